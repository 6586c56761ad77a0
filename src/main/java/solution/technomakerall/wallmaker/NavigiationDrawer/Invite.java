/*
 * Shows an invite screen where the user shares either a download link or the installed APK, under
 * a banner image. While the static firstTimeFlag is true, each onStart fetches the link from a
 * Firebase database or from SplashActivity.mixList, chosen by the stored setting firebaseUseOrNot.
 * A link whose showOrNot value is "false" is wrapped in a Dynamic Link and shortened by ShortLink;
 * any other value means the link is used as is. Each route that gets a link stores it in the
 * static urlLink, shows it, cancels the 20-second slow-network timer and makes the share button
 * clickable. The preferences file WallmakerAllValues holds the settings and cached values these
 * methods share.
 */
package solution.technomakerall.wallmaker.NavigiationDrawer;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import solution.technomakerall.wallmaker.Network.NetworkError;
import solution.technomakerall.wallmaker.R;
import solution.technomakerall.wallmaker.SplashActivity;

public class Invite extends AppCompatActivity{
    /**
     * Loading dialog shown from onCreate. It closes when a banner image is ready, when the timer
     * finishes, or in onPause or onStop.
     */
    private ProgressDialog bar;
    private ImageView shareImage;
    private      Button copyButton;
   private   ProgressBar linkBar;
    /**
     * Static, so it outlives this activity instance within the process, and a later visit shows
     * the link at once. An empty value means no link is known yet: the spinner stays visible and
     * the share button stays unclickable.
     */
    private static String urlLink="";
    /**
     * Only a successful ShortLink clears this. Until then every onStart fetches the link again,
     * including when the link was taken as is.
     */
    private static boolean firstTimeFlag=true;
       private RelativeLayout shareButton;
        private TextView shareButtonText;
        private TextView sharelinkText;
        /**
         * Made anew on each share click. sendInvitation cancels it, and shareApkFile cancels it
         * after the copy.
         */
        private ProgressDialog progressDialog;
        private NetworkError internetCheck=new NetworkError();

        /**
         * True shares the link and false shares the APK. The two radio buttons set it and the
         * share click reads it.
         */
        private boolean whichFileShare=true;
    /**
     * A new timer is started on each onStart and cancelled in onStop. Any code that gets a link or
     * an image cancels it so that its onFinish toast does not appear.
     */
    private CountDownTimer countDownTimer;
    // The listeners onStart adds; onStop removes them, and the next onStart adds them again.
    private Firebase refeShowOrNotlink, refShareImage;
    private ValueEventListener linkListener, shareImageListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        Toolbar mToolbar=findViewById(R.id.tool_bar);
        setSupportActionBar(mToolbar);
        mToolbar.setTitle("Invite Friends");
        setSupportActionBar(mToolbar);
        // java.util.Objects exists only from API 19, hence the version check. requireNonNull
        // throws if the theme gives no action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);}
        linkBar=findViewById(R.id.linkProgressBar);
        shareButtonText=findViewById(R.id.shareButtonText);
        RadioButton shareLinkRadio=findViewById(R.id.shareLink);
        RadioButton shareApkRadio=findViewById(R.id.shareApk);
        shareImage=findViewById(R.id.shareImage);
        sharelinkText=findViewById(R.id.sharelinkText);
       copyButton=findViewById(R.id.taptoCopy);
       shareButton=findViewById(R.id.shareButton);
       shareButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The radio choice at click time decides which share runs.
               progressDialog=new ProgressDialog(Invite.this);
               progressDialog.setMessage("Please Wait...");
               progressDialog.setCanceledOnTouchOutside(false);
               progressDialog.show();
               if(whichFileShare){
                   sendInvitation();}
               else{
                 shareApkFile();
               }
           }
       });
       // After setOnClickListener, which makes the view clickable: no link yet, no share.
       shareButton.setClickable(!urlLink.equalsIgnoreCase(""));
       copyButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               copyShareLink();
           }
       });


        // Shown on every create, even when urlLink is already known, because it waits for the
        // banner image rather than the link.
        bar=new ProgressDialog(this);
        bar.setMessage("Please Wait...");
        bar.setCanceledOnTouchOutside(false);
        bar.show();
        // An earlier visit in the same process leaves urlLink set. The spinner is then hidden and
        // the link shown straight away.
        if(urlLink.equalsIgnoreCase("")) {
            linkBar.setVisibility(View.VISIBLE); }
       else {
            linkBar.setVisibility(View.GONE);
        }
        sharelinkText.setText(urlLink);
        // Matches the initial whichFileShare value of true, so link sharing is the default.
        shareLinkRadio.setChecked(true);
        shareLinkRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the link row again, which the APK choice hides.
                whichFileShare=true;
                sharelinkText.setVisibility(View.VISIBLE);
                copyButton.setVisibility(View.VISIBLE);
                shareButtonText.setText("share invite link");
            }
        });
        shareApkRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whichFileShare=false;
                sharelinkText.setVisibility(View.GONE);
                copyButton.setVisibility(View.GONE);
                shareButtonText.setText("share Apk");
            }
        });




    }

    @Override
    protected void onStart() {
        super.onStart();
        // Begins the NetworkError check. onPause calls cancelDailogBox and onStop calls ondestory
        // on the same object.
        internetCheck.checkInternet(this);

        // Runs 20000 ms with 1000 ms ticks. onTick does nothing, so only the end matters: if
        // nothing cancels the timer within 20 s, onFinish closes bar and shows the slow-connection
        // toast.
        countDownTimer=new CountDownTimer(20000, 1000) {

            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                bar.cancel();
                Toast.makeText(Invite.this, "Your internet connection is very slow please check it and try again", Toast.LENGTH_LONG).show();
            }

        }.start();
        if (firstTimeFlag){

            try {
                SharedPreferences source = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                // A missing key defaults to "true", so Firebase is the default source. Any value
                // other than "true" (ignoring case) selects the mixList route.
                String useFirebase = source.getString("firebaseUseOrNot", "true");

                if (useFirebase != null) {
                    if (useFirebase.equalsIgnoreCase("true")) {
                        downloadFromOtherWebSite();
                    } else{
                        mysqlDownloadFromOtherWebSite();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();

            }

        }
        // Runs on every start, whatever firstTimeFlag is, so the banner is refreshed each time.
        offlineDataShow();}



    @Override
    protected void onResume() {
        super.onResume();
        // Plays the slide-in animation on each resume, not only on first entry.
        overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dialogs are closed here so they do not stay tied to a window that is going away.
        internetCheck.cancelDailogBox();
        if(bar!=null && bar.isShowing()) {
            bar.cancel();
        }
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        // If super.onStop throws IllegalArgumentException, it is called a second time. A second
        // throw propagates.
        try {
            super.onStop();
        } catch (IllegalArgumentException ex) {
            super.onStop();
        }
        try {

            // BadTokenException is caught for a dialog whose window is already gone.
            if (bar!=null) {
                bar.cancel();
            }
            if (countDownTimer!=null){
                countDownTimer.cancel();
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        // Each listener is non-null only after its fetch method has registered it. The matching
        // Firebase reference is set in the same step.
        if (linkListener!=null){
            refeShowOrNotlink.removeEventListener(linkListener);
        }
        if (shareImageListener!=null){
            refShareImage.removeEventListener(shareImageListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_down);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu m){
        return super.onCreateOptionsMenu(m);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id =item.getItemId();
        // The toolbar's up arrow goes through onBackPressed so that the slide-down animation
        // plays.
        if (id==android.R.id.home){
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);}

    /**
     * Shows the cached banner first, if there is one, and then asks the current source for a fresh
     * one. That fetch also updates the cache.
     */
    private void offlineDataShow(){
        SharedPreferences source=getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        // This is null until getImageUrl or mysqlGetImageUrl has stored a URL, as on a first run.
        // The cached load is then skipped.
        String imageUrl=source.getString("ImageUrlShare",null);
              if (imageUrl!=null){
            try {
                // The bundled banner drawable is shown while loading and if the load fails.
                Glide
                        .with(this)
                        .load(imageUrl)
                        .apply(new RequestOptions()
                                .error(R.drawable.banner_hoirzontal_image)
                                .placeholder(R.drawable.banner_hoirzontal_image))
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (countDownTimer!=null){
                                    countDownTimer.cancel();
                                }
                                // Returning true tells Glide the failure was handled here, so it
                                // does not apply the error drawable to the target. Only the timer
                                // is stopped; bar is left as it is.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                try {
                                    if (bar!=null){
                                        bar.cancel();}
                                    if (countDownTimer!=null){
                                        countDownTimer.cancel();
                                    }
                                } catch (WindowManager.BadTokenException e) {
                                    e.printStackTrace();
                                }
                                // Returning false lets Glide place the drawable into shareImage as
                                // usual.
                                return false;
                            }
                        })
                        .into(shareImage);
            } catch (IllegalArgumentException ex) {
                // Glide.with throws IllegalArgumentException for an activity that is already
                // destroyed. The exception is only logged.
                ex.printStackTrace();
            } catch (NullPointerException e2) {
                e2.printStackTrace();
            }}
        // Uses the same source choice as onStart, but runs whatever firstTimeFlag is.
        try {
        SharedPreferences source2=getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        String useFirebase=source2.getString("firebaseUseOrNot","true");

        if (useFirebase!=null) {
            if (useFirebase.equalsIgnoreCase("true")) {
                getImageUrl();
            }
            else{
                mysqlGetImageUrl();
            }
        }
    } catch (NullPointerException e) {
        e.printStackTrace();

    }

    }
   /**
    * Shares the installed APK itself. It is copied from the app's sourceDir into the external
    * cache as ExtractedApk/Wallmakez.apk, overwriting any earlier copy, and the copy is attached
    * as a content Uri of the app's FileProvider (a file Uri throws on Android 7 and later).
    */
   private void shareApkFile(){
        String pathapp = getApplicationContext().getApplicationInfo().sourceDir;//path of the installed APK
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/vnd.android.package-archive");
        File file = new File(pathapp);
        
       try {
            // The copy goes into the external cache, where the app can write without a storage
            // permission.
            File destination = new File(getExternalCacheDir() + "/ExtractedApk");

            // If the folder neither exists nor can be created, nothing is copied or shared.
            if (destination.isDirectory() || destination.mkdirs()) {
                destination = new File(destination.getPath() + "/" + "Wallmakez.apk");
              // An existing file is reused. FileOutputStream truncates it, so no old bytes remain
              // after the copy.
              if (destination.exists() || destination.createNewFile()) {
                    // Both streams are closed even when a read or write fails.
                    try (InputStream in = new FileInputStream(file);
                         OutputStream out = new FileOutputStream(destination)) {
                        byte[] buf = new byte[1024];
                        int len;
                        // read returns -1 at the end of the stream, which ends the loop. Each pass
                        // writes only the len bytes actually read.
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    }
                    if(progressDialog!=null){
                        progressDialog.cancel();
                    }

                    // The authority has to match the one the FileProvider is registered under, or
                    // getUriForFile throws IllegalArgumentException.
                    shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "solution.technomakerall.wallmaker.provider", destination));
                    // Without this flag, the receiving app cannot open the content Uri.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share app via"));
                }
            }
        } catch (IOException e) {
            // A failed copy is only logged, and no chooser opens.
            e.printStackTrace();
            
        }
   }

    /**
     * Copies what sharelinkText shows: urlLink, or an empty string before a link arrives.
     */
    private void copyShareLink() {
        String linkText=sharelinkText.getText().toString();
        // Below API 11, only the text-based ClipboardManager exists. ClipData was added in
        // Honeycomb.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(linkText);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("share Link", linkText);
            clipboard.setPrimaryClip(clip);

        }

       Toast.makeText(this, "Link is copy", Toast.LENGTH_LONG).show();
    }
    /**
     * urlLink is appended as is; the share button is clickable only once it is set.
     * The same text goes in EXTRA_TEXT and EXTRA_HTML_TEXT, so apps reading either one get it.
     */
    private void sendInvitation() {
        String msg = "Install this Amazing App to Watch Movies & WebSeries and Much More \n" + urlLink;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Install Amazing Wallmakez App");
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        intent.putExtra(Intent.EXTRA_HTML_TEXT, msg);
        startActivity(Intent.createChooser(intent, "Share With"));
        // The dialog is closed after the chooser has been started.
        if (progressDialog!=null) {
            progressDialog.cancel();
        }
    }


    /**
     * Reads the stored mixData base. "false" is both the default and the sign that the base is not
     * known yet. In that case GetWebSeriesPath fetches and stores it, and the link is loaded on a
     * later start.
     */
    private void downloadFromOtherWebSite() {
        try {
            // The legacy Firebase client needs its Android context set before any Firebase
            // reference is created.
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
String mixData=null;
try {
    SharedPreferences source=getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
    // A missing key yields "false", which sends control to GetWebSeriesPath below.
    mixData=source.getString("mixData","false");

} catch (NullPointerException e) {
    e.printStackTrace();
    mixData="false";

}
        if (mixData!=null){
        if (!mixData.equalsIgnoreCase("false")) {
            // The node name is appended with no separator, so the stored base has to end with its
            // own path separator.
            refeShowOrNotlink = new Firebase(mixData+"wallmakerappDownloadLink");
            // Keeps this node cached locally, so the listener can fire from the cache when
            // offline.
            refeShowOrNotlink.keepSynced(true);
            // The returned listener is kept for removal in onStop. It fires once with the current
            // value and again on every change.
            linkListener = refeShowOrNotlink.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        // getValue returns null for a missing child, so toString throws. The catch
                        // below then leaves the link unset until the timer ends.
                        String show=dataSnapshot.child("showOrNot").getValue().toString();
                        String linkString=dataSnapshot.child("link").getValue().toString();
                        // "false" means the raw link is not shown directly. It is put into a long
                        // Dynamic Link with the package name and amv=1, then shortened.
                        if (show.equalsIgnoreCase("false")){
                            // Uri.encode escapes the link's own ?, & and =, so it stays whole
                            // inside the link parameter.
                            String appDownloadlink="https://invite.links.example/?link="+Uri.encode(linkString)+"" +
                                    "&apn=solution.technomakerall.wallmaker&amv=1";
                            ShortLink(appDownloadlink);

                        }else{
                            // Any other value shares the stored link unchanged. firstTimeFlag
                            // stays true, so the next start fetches it again.
                            urlLink=linkString;
                            linkBar.setVisibility(View.GONE);
                            sharelinkText.setText(urlLink);
                            if (countDownTimer!=null){
                                countDownTimer.cancel();
                            }
                            shareButton.setClickable(true);


                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                }

                // Errors are ignored. The spinner stays until data arrives or the timer ends.
                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        } else{
            GetWebSeriesPath(this);
        }}



    }

    /**
     * Makes the same choice as the Firebase listener, but reads the values once from
     * SplashActivity.mixList. If mixList or a value is null, the NullPointerException is caught
     * and only logged.
     */
    private void mysqlDownloadFromOtherWebSite() {
        try {
            String show=SplashActivity.mixList.getAppDownloadLinkShowOrNot();
            String linkString=SplashActivity.mixList.getAppDownloadLinklink();
            if (show.equalsIgnoreCase("false")){
                String appDownloadlink="https://invite.links.example/?link="+Uri.encode(linkString)+"" +
                        "&apn=solution.technomakerall.wallmaker&amv=1";
                ShortLink(appDownloadlink);

            }else{
                urlLink=linkString;
                linkBar.setVisibility(View.GONE);
                sharelinkText.setText(urlLink);
                if (countDownTimer!=null){
                    countDownTimer.cancel();
                }
                shareButton.setClickable(true);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks Firebase Dynamic Links to shorten the long link. The result arrives asynchronously on
     * the main thread.
     */
    private void ShortLink(String longLink) {
        // The prefix passed here has to be the same domain as the long link built by the callers.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(longLink))
                .setDomainUriPrefix("https://invite.links.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(Invite.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink=null;
                            Uri previewLink=null;
                            // Objects needs API 19. Below it both values stay null, and urlLink
                            // keeps whatever it held before.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                shortLink = Objects.requireNonNull(task.getResult()).getShortLink();}
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                previewLink = Objects.requireNonNull(task.getResult()).getPreviewLink();}
                            // Cleared only on success, so later starts in this process skip the
                            // fetch and reuse urlLink.
                            firstTimeFlag=false;
                            // With a null short link, urlLink is unchanged but the button still
                            // becomes clickable.
                            if (shortLink != null) {
                                urlLink=shortLink.toString();}
                            linkBar.setVisibility(View.GONE);
                            sharelinkText.setText(urlLink);
                            if (countDownTimer!=null){
                                countDownTimer.cancel();
                            }
                            shareButton.setClickable(true);
                        }else{
                            // firstTimeFlag stays true on failure, so the next onStart tries
                            // again.
                            Toast.makeText(Invite.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
    /**
     * Loads the database root named by the setting firebasePath and copies seven child values into
     * preferences. Among them is mixData, which the fetch methods use as their base.
     */
    public static void GetWebSeriesPath(Context context) {
        try {
            Firebase.setAndroidContext(context);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The database root is the setting "firebasePath", which a run points at its own server.
        Firebase refeWebPath = new Firebase(context.getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).getString("firebasePath", "https://your-project-id.firebaseio.com/path"));

        // The listener is not kept anywhere. It stays attached and writes the values again on
        // every change under the root.
        refeWebPath.keepSynced(true);
        refeWebPath.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // All reads come before the editor is used. A missing child throws before anything
                // is written, so either all seven values are stored or none is.
                try {
                    DataSnapshot webPath = dataSnapshot.child("webSeries");
                    String webSeriesPath = webPath.getValue().toString();
                    webPath = dataSnapshot.child("movie");
                    String movie = webPath.getValue().toString();
                    webPath = dataSnapshot.child("all");
                    String allData = webPath.getValue().toString();
                    webPath = dataSnapshot.child("recent");

                    String recent = webPath.getValue().toString();
                    webPath = dataSnapshot.child("mixData");
                    String mixData=webPath.getValue().toString();
                    webPath = dataSnapshot.child("userDetail");
                    String userDetail=webPath.getValue().toString();
                    webPath = dataSnapshot.child("driveImageShowOrNot");
                    String driveImageShowOrNot=webPath.getValue().toString();
                    // The context given by the caller is used here, not an activity field, since
                    // the method is static.
                    SharedPreferences.Editor editor=context.getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).edit();
                    editor.putString("driveImageShowOrNot",driveImageShowOrNot);
                    editor.putString("webSeriesPath", webSeriesPath);
                    editor.putString("all", allData);
                    editor.putString("recent", recent);
                    editor.putString("movie", movie);
                    editor.putString("userDetail",userDetail);
                    editor.putString("mixData",mixData);
                    // apply writes in the background. A read right after this call in the same
                    // process still sees the new values.
                    editor.apply();

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }

    /**
     * Same Firebase flow as downloadFromOtherWebSite, for the banner instead. When mixData is
     * "false" there is no fallback, and only the cached banner, if any, is shown.
     */
    private void getImageUrl() {
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // If the preference lookup throws, mixData stays null and no fetch happens.
        String  mixData=null;

        try {
            SharedPreferences source=getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            mixData=source.getString("mixData","false");

        } catch (NullPointerException e) {
            e.printStackTrace();

        }
        if (mixData!=null) {
            if (!mixData.equalsIgnoreCase("false")) {
                // Same concatenation as the link node: the base has to end with its own separator.
                refShareImage = new Firebase(mixData+"wallmakershareImage");
                refShareImage.keepSynced(true);
                shareImageListener = refShareImage.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            // A missing imageUrl or shareText child throws here, before the cache
                            // is touched.
                            String imageUrl=dataSnapshot.child("imageUrl").getValue().toString();
                            String shareText=dataSnapshot.child("shareText").getValue().toString();
                            // The cached URL lets offlineDataShow show this banner on the next
                            // start before any fetch. inviteText is stored too, though this class
                            // does not read it.
                            SharedPreferences.Editor editor=getSharedPreferences("WallmakerAllValues",MODE_PRIVATE).edit();
                            editor.putString("ImageUrlShare",imageUrl);
                            editor.putString("inviteText",shareText);
                            editor.apply();

                            try {
                                Glide
                                        .with(Invite.this)
                                        .load(imageUrl)
                                        .apply(new RequestOptions()
                                                .error(R.drawable.banner_hoirzontal_image)
                                                .placeholder(R.drawable.banner_hoirzontal_image))
                                        .listener(new RequestListener<Drawable>() {

                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                if (countDownTimer!=null){
                                                    countDownTimer.cancel();
                                                }
                                                // Returning true means the bundled error drawable is
                                                // not applied to the target. shareImage keeps its
                                                // placeholder, and bar stays open.
                                                return true;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                try {
                                                    // bar is set in onCreate before onStart runs, so it
                                                    // is not null by the time this callback runs.
                                                    bar.cancel();
                                                    if (countDownTimer!=null){
                                                        countDownTimer.cancel();
                                                    }
                                                } catch (WindowManager.BadTokenException e) {
                                                    e.printStackTrace();
                                                }
                                                return false;
                                            }
                                        })
                                        .into(shareImage);
                            } catch (IllegalArgumentException ex) {
                                ex.printStackTrace();
                            } catch (NullPointerException e2) {
                                e2.printStackTrace();
                            }
                        } catch (NullPointerException e1) {
                            e1.printStackTrace();

                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }
        }


    }

    /**
     * Takes the banner from SplashActivity.mixList instead of Firebase, caches it like
     * getImageUrl, and loads it once. There is no listener, so nothing here needs removing in
     * onStop.
     */
    private void mysqlGetImageUrl() {
        try {
            String imageUrl=SplashActivity.mixList.getShareImageImageUrl();
            String shareText=SplashActivity.mixList.getShareImageShareText();
        // putString with a null value removes the key. A null imageUrl therefore clears the cache,
        // and offlineDataShow skips the cached load next time.
        SharedPreferences.Editor editor=getSharedPreferences("WallmakerAllValues",MODE_PRIVATE).edit();
        editor.putString("ImageUrlShare",imageUrl);
        editor.putString("inviteText",shareText);
        editor.apply();

        try {
            Glide
                    .with(this)
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .error(R.drawable.banner_hoirzontal_image)
                            .placeholder(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (countDownTimer!=null){
                                countDownTimer.cancel();
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // Closes bar once the banner is shown. A failed load leaves it
                                // open until the timer ends or the activity pauses.
                                bar.cancel();
                                if (countDownTimer!=null){
                                    countDownTimer.cancel();
                                }
                            } catch (WindowManager.BadTokenException e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    })
                    .into(shareImage);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }} catch (NullPointerException e1) {
            e1.printStackTrace();

        }

    }


}
