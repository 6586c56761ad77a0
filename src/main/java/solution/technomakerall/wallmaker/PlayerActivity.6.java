package solution.technomakerall.wallmaker;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.iid.FirebaseInstanceId;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import solution.technomakerall.wallmaker.Lib.MyTouchListener;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.NavigiationDrawer.ShareAdapter;

/**
 * Video player screen that also registers the device, resolves the share link, and offers a
 * one-time box for sharing the app as an APK or as a text invitation.
 */
public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {

    private static String shareUrlLink;
    private Dialog dialog;
    private List<JustAddedMessages> list;
    private boolean whichFileShare = false;
    private RecyclerView.Adapter adapter;
    BroadcastReceiver onComplete;

    private static boolean shortLinkMovieFlag = true;


    //get refer number
    private void getReferNumber() {
        String macAdress = checkMacStatus();
        String date = Date();
        PackageInfo packageInfo = null;
        String version;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // "0" is sent as the version when this package's own info cannot be read.
            version = "0";
        }
        // The token can be null if it has not been generated yet. HashMap accepts the null and it
        // is pushed as-is.
        String deviceToken = FirebaseInstanceId.getInstance().getToken();

        final Map<String, String> mum = new HashMap<>();
        mum.put("Date", date);
        mum.put("token", deviceToken);
        mum.put("version", version);
        mum.put("appName", "Wallmakez");
        // Holds the ANDROID_ID from checkMacStatus, not a hardware MAC address.
        mum.put("macAddress", macAdress);
        String userDetailPath = "false";
        boolean activityFetchData = false;

        //check if a user detail path is stored
        SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
        try {
            userDetailPath = preferences.getString("userDetail", "false");
            // "false" is the sentinel for "no path stored", both as the default and as a stored
            // value.
            if (userDetailPath != null && userDetailPath.equalsIgnoreCase("false")) {
                GetWebSeriesPath();
            } else {
                activityFetchData = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            activityFetchData = true;
        }

        // push the user details when a database path is stored
        if (activityFetchData && !userDetailPath.equalsIgnoreCase("false")) {
            StringBuilder firebasePath = new StringBuilder(userDetailPath);
            // Strips the final character of the stored path before it is used as the database URL,
            // so a stored value ending in '/' is used without that slash. The stored value must
            // not be empty, because deleteCharAt(-1) would throw StringIndexOutOfBoundsException,
            // and only NullPointerException is caught above.
            firebasePath.deleteCharAt(userDetailPath.length() - 1);
            DatabaseReference mdatabase = FirebaseDatabase.getInstance(firebasePath.toString()).getReference();
            // push() generates the key on the client, so the same key is the record's child name
            // and the stored referral value.
            final String pushId = mdatabase.push().getKey();
            if (pushId != null) {
                DatabaseReference databaseReference = mdatabase.child("userDetail").child(pushId);
                databaseReference.setValue(mum).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        try {
                            SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            // Written only after the server accepts the record, so myRefer always
                            // holds a key that was actually saved.
                            editor.putBoolean("activityFetchData", false);
                            editor.putString("myRefer", pushId);
                            editor.apply();

                        } catch (OutOfMemoryError | NullPointerException|NoSuchMethodError|IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
            }
        }

    }

    /**
     * Day-month-year with a 24-hour clock, in the device's default time zone and locale.
     */
    private String Date() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        return sdf.format(cal.getTime());
    }

    //get android id
    private String checkMacStatus() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void getShareApplication() {
        String firebasePath = "false";
        try {
            firebasePath = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE)
                    .getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (firebasePath != null) {
            if (!firebasePath.equalsIgnoreCase("false")) {
                // The stored mixData value is used as a prefix with no separator added. Unlike
                // userDetail, it is expected to keep its trailing slash so that
                // "wallmakerShareBox" becomes a child path.
                Firebase refdata_videos = new Firebase(firebasePath + "wallmakerShareBox");
                refdata_videos.keepSynced(true);
                // A value listener fires on every change of this node, not once. The box can
                // reappear on each update until shareApkBox becomes true.
                refdata_videos.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            boolean ShareApkBox = preferences.getBoolean("shareApkBox", false);
                            boolean playVideoFirstTime = preferences.getBoolean("playVideoFirstTime", false);
                            // A missing "value" or "apkFileName" child makes getValue() null. The
                            // NullPointerException is caught and nothing is shown or saved.
                            String boxValue = dataSnapshot.child("value").getValue().toString();
                            String downloadLink = dataSnapshot.child("apkFileName").getValue().toString();

                            if (boxValue.equalsIgnoreCase("true")) {
                                // The box is offered only after a video has played at least once
                                // and only if it was never dismissed or used before.
                                if (!ShareApkBox && playVideoFirstTime) {
                                    showShareDailogBox(downloadLink);
                                }
                            } else {
                                // When the server switch is off, the dismissal flag is reset, so
                                // turning the switch back on shows the box again.
                                editor.putBoolean("shareApkBox", false);
                                editor.apply();
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {
                    }
                });

            }
        }
    }

    private void mysqlgetShareApplication() {
        try {
            SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            boolean ShareApkBox = preferences.getBoolean("shareApkBox", false);
            boolean playVideoFirstTime = preferences.getBoolean("playVideoFirstTime", false);
            // A null mixList or a null field ends in the NullPointerException catch, with no box
            // and no preference change.
            String boxValue = SplashActivity.mixList.getShareBoxValue();
            String downloadLink = SplashActivity.mixList.getShareBoxApkFileName();

            if (boxValue.equalsIgnoreCase("true")) {
                if (!ShareApkBox && playVideoFirstTime) {
                    showShareDailogBox(downloadLink);
                }
            } else {
                editor.putBoolean("shareApkBox", false);
                editor.apply();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void showShareDailogBox(final String apkName) {
        list = new ArrayList<>();
        final View dialogView = LayoutInflater.from(PlayerActivity.this)
                .inflate(R.layout.sharelayout, null);
        dialog = new Dialog(PlayerActivity.this, R.style.CustomAlertDialog);
        try {
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        this.dialog.setContentView(dialogView);
        WindowManager.LayoutParams param = new  WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(78));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            param.copyFrom(Objects.requireNonNull(this.dialog.getWindow()).getAttributes());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(this.dialog.getWindow()).setAttributes(param);
        }
        this.dialog.setCancelable(true);
        // The back button can close the box but a touch outside it cannot. Every cancel path marks
        // shareApkBox true.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("shareApkBox", true);
                editor.apply();
            }
        });
        RecyclerView recyclerView = this.dialog.findViewById(R.id.shareIconList);
        RadioButton appButton = this.dialog.findViewById(R.id.button_2);
        RadioButton textButton = this.dialog.findViewById(R.id.button_1);
        ImageView crossImage = this.dialog.findViewById(R.id.crossButton);

        List<JustAddedMessages> planList = new ArrayList<>();
        list = getPlanTextList(planList, "application/vnd.android.package-archive");
        // Three share targets per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ShareAdapter(PlayerActivity.this, list);
        recyclerView.setAdapter(adapter);
        appButton.setChecked(true);
        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uses cancel() rather than dismiss() so the OnCancelListener runs and records
                    // shareApkBox, which keeps the box from being offered again.
                    dialog.cancel();
                } catch (WindowManager.BadTokenException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // whichFileShare true means the tapped app receives a text invitation. False means
                // it receives the extracted APK.
                whichFileShare = true;
                List<JustAddedMessages> textList = new ArrayList<>();
                list = getPlanTextList(textList, "text/plain");
                adapter = new ShareAdapter(PlayerActivity.this, list);
                // The grid switches to apps that accept plain text. A new adapter replaces the old
                // one rather than updating it.
                recyclerView.setAdapter(adapter);

            }
        });
        appButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichFileShare = false;
                List<JustAddedMessages> textList = new ArrayList<>();
                list = getPlanTextList(textList, "application/vnd.android.package-archive");
                adapter = new ShareAdapter(PlayerActivity.this, list);
                recyclerView.setAdapter(adapter);

            }
        });
        recyclerView.addOnItemTouchListener(new MyTouchListener(PlayerActivity.this
                , recyclerView, new MyTouchListener.OnTouchActionListener() {
            @Override
            public void onLeftSwipe(View view, int position) {
            }

            @Override
            public void onRightSwipe(View view, int position) {

            }

            @Override
            public void onClick(View view, int position) {
                try {
                    // A negative position means the touch landed outside any item, so nothing is
                    // shared.
                    if (position >= 0) {
                        try {
                            dialog.cancel();
                            SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("shareApkBox", true);
                            editor.apply();
                        } catch (WindowManager.BadTokenException | IllegalStateException e) {
                            e.printStackTrace();
                        }
                        JustAddedMessages messages = null;
                        try {
                            // The list and adapter are always replaced together by the toggle
                            // buttons, so position indexes the list currently shown. A stale index
                            // only logs and falls through to the toast.
                            messages = list.get(position);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        String packageName = null;
                        try {
                            if (messages != null) {
                                packageName = messages.getPackageName();
                            }
                            try {
                                if (packageName != null) {

                                    if (!whichFileShare) {
                                        shareApkFile(packageName, apkName);
                                    } else {
                                        sendInvitation(packageName);
                                    }
                                } else
                                    Toast.makeText(PlayerActivity.this, "Something is Wrong please try again", Toast.LENGTH_LONG).show();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }));
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to the list it is given and returns that same list. Each matching activity adds its
     * own entry, so an app exposing several ACTION_SEND activities for this type appears more than
     * once.
     */
    private List<JustAddedMessages> getPlanTextList(List<JustAddedMessages> messagesList, String type) {
        final PackageManager pm = getPackageManager();
        final Intent main = new Intent(Intent.ACTION_SEND, null);
        main.setType(type);
        final List<ResolveInfo> launchables = pm.queryIntentActivities(main, 0);
        for (ResolveInfo a : launchables) {
            final ApplicationInfo info = a.activityInfo.applicationInfo;
            final Drawable icon = info.loadIcon(pm);
            final String appName = (String) info.loadLabel(pm).toString();
            final String pckgName = info.packageName;
            JustAddedMessages appCategory = new JustAddedMessages(icon, appName, pckgName);
            messagesList.add(appCategory);

        }
        return messagesList;
    }

    private void shareApkFile(String packageName, String apkName) {
        Context context = getApplicationContext();
        // sourceDir is the path of this app's installed APK. That file is copied and offered under
        // the server-supplied apkName.
        String AppName = context.getApplicationInfo().sourceDir;
        File file = new File(AppName);

        try {
            File dir = new File(getExternalCacheDir() + "/ExtractedApk");
            if (!dir.isDirectory())
                if (!dir.mkdirs())
                    return;

            File output = new File(dir.getPath() + "/" + apkName + ".apk");
            // An existing file of the same name is reused. FileOutputStream truncates it, so old
            // contents never survive the copy.
            if (!output.exists()) {
                if (!output.createNewFile())
                    return;
            }

            InputStream inputStream = new FileInputStream(file);

            OutputStream outputStream = new FileOutputStream(output);
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1 KB chunks. read() returns -1 at end of file, which ends the loop.
            while ((len = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }
            inputStream.close();
            outputStream.close();

            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Restricts the share to the app the user tapped in the grid.
                intent.setPackage(packageName);
                intent.setType("application/vnd.android.package-archive");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(output));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();

        }

    }

    private void sendInvitation(String packageName) {
        // shareUrlLink is filled asynchronously by the link listeners and ShortLink. Until one of
        // them finishes, string concatenation puts the text "null" in the body.
        String body = "Install this Amazing App to Watch Movies & WebSeries and Much More " + '\n' + shareUrlLink;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Install Amazing Wallmakez App");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        sharingIntent.putExtra(Intent.EXTRA_HTML_TEXT, body);
        sharingIntent.setPackage(packageName);
        startActivity(sharingIntent);
    }

    private void downloadFromOtherWebSite() {
        try {
            // The legacy Firebase client needs the Android context set before any Firebase
            // reference is created below.
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        String firebasePath = "false";
        try {
            firebasePath = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE)
                    .getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (firebasePath != null) {
            if (!firebasePath.equalsIgnoreCase("false")) {
                Firebase refdata_videos = new Firebase(firebasePath + "wallmakerappDownloadLink");
                refdata_videos.keepSynced(true);
                refdata_videos.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            String showFireBaseValue = dataSnapshot.child("showOrNot").getValue().toString();
                            String firebaseShowLink = dataSnapshot.child("link").getValue().toString();
                            // A showOrNot of "false" means the link is wrapped in a long dynamic
                            // link and shortened. Any other value uses the link exactly as stored.
                            if (showFireBaseValue.equalsIgnoreCase("false")) {
                                // Dynamic Link query parameters: link is the target, apn is the
                                // Android package to open, and amv is the minimum app version
                                // code.
                                String url
                                        = "https://links.example/?link=" + firebaseShowLink
                                        + "&apn=solution.technomakerall.wallmaker&amv=1";
                                ShortLink(url);
                            } else {
                                shareUrlLink = firebaseShowLink;
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {
                    }
                });

            } else {
                // With no mixData path stored, a path lookup is requested instead of reading the
                // link.
                GetWebSeriesPath();
            }

        }
    }

    private void mysqlDownloadFromOtherWebSite() {
        try {
            String showFireBaseValue = SplashActivity.mixList.getAppDownloadLinkShowOrNot();
            String firebaseShowLink = SplashActivity.mixList.getAppDownloadLinklink();
            if (showFireBaseValue.equalsIgnoreCase("false")) {
                String url
                        = "https://links.example/?link=" + firebaseShowLink
                        + "&apn=solution.technomakerall.wallmaker&amv=1";
                ShortLink(url);
            } else {
                shareUrlLink = firebaseShowLink;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    private void ShortLink(String url) {
        // Cleared as soon as a short link is requested, regardless of whether creation later
        // succeeds.
        shortLinkMovieFlag = false;
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(url))
                .setDomainUriPrefix("links.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(PlayerActivity.this
                        , new OnCompleteListener<ShortDynamicLink>() {
                            @Override
                            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                if (task.isSuccessful()) {
                                    // Short link created
                                    Uri shortLink = null;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        shortLink = Objects.requireNonNull(task.getResult()).getShortLink();
                                    }
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        Uri flowchartLink = Objects.requireNonNull(task.getResult()).getPreviewLink();
                                    }
                                    // On failure, or below KitKat, shortLink stays null and
                                    // shareUrlLink keeps whatever value it had before.
                                    if (shortLink != null) {
                                        shareUrlLink = shortLink.toString();
                                    }
                                }
                            }
                        });

    }
}
