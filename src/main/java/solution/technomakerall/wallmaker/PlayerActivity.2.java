package solution.technomakerall.wallmaker;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.FirebaseException;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.NavigiationDrawer.ChatMessages;

/**
 * Screen holding the view pager, search, download list and back buttons, plus a banner ad, rating
 * prompt, chat sync and flexible in-app updates. onStateUpdate reacts to install progress.
 */
public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {
    public static LinearLayout loadingLayout;
    public ViewPager viewPager;
    public static RelativeLayout searchButton,silderLinear,downloadListButton;
    public static ImageView backButton;
    private AppUpdateManager appUpdateManager;

    private List<JustAddedMessages> list;
    private ImageView adImageView;
    private  Firebase ref;
    /**
     * Static, so the value outlives this activity instance for the whole process.
     */
    private static boolean firstTimeLoadingLayout = true;

    private void adsLayout(){
        SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        // The default "false" means no base path is stored.
        String path = pref.getString("urlPath", "false");
        try {
            class HttpGetAsyncTask extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                    // Runs on the UI thread
                }

                @Override
                protected String doInBackground(String... params) {
                    String actionToPerform = params[0];
                    String result = null;
                    // The request runs only for "getAllMovieData" with a stored path. Otherwise
                    // result stays null and onPostExecute does nothing.
                    if (path != null && actionToPerform.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                        // The stored path is joined as is, so it must end with "/".
                        String Url = path+"PhpFile/bannerAdLayout.php";
                        URL url = null;
                        try {
                            url = new URL(Url);
                            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            // Both timeouts are 5000 ms. A timeout surfaces as an IOException,
                            // caught below, and leaves result null.
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);

                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            // Form-encoded body, e.g. "referNo=false".
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));

                            String line = "";
                            StringBuilder stringBuilder = new StringBuilder();
                            // readLine strips line breaks, so a multi-line response is joined into
                            // one string.
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }

                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();

                            result = stringBuilder.toString();
                        }catch (IOException | NullPointerException | IllegalArgumentException e1) {
                            e1.printStackTrace();
                        }
                    }

                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    if(result != null){
                        try {
                            // Expected shape: an object whose "bannerAdList" array holds items
                            // with "imageUrl" and "advertismentUrl".
                            JSONObject s = new JSONObject(result);

                            JSONArray jsonArray = s.getJSONArray("bannerAdList");
                            List<JustAddedMessages> list = new ArrayList<>();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    try {
                                        // A missing key throws JSONException, which the outer
                                        // handler catches. One incomplete entry therefore drops
                                        // the whole list, and nothing is cached.
                                        list.add(new JustAddedMessages(obj.getString("imageUrl"),obj.getString("advertismentUrl")));
                                    }catch (NullPointerException e){
                                        e.printStackTrace();
                                    }
                                }
                            try {
                                SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).edit();
                                // The list is cached first because adShowinLayout reads banners
                                // only from preferences, never from this result.
                                editor.putString("bannerAdLayoutList", new Gson().toJson(list));
                                editor.apply();
                                adShowinLayout();
                            } catch (NullPointerException |NoSuchMethodError | OutOfMemoryError | JsonSyntaxException |ClassCastException e) {
                                e.printStackTrace();
                            }

                            }catch (JSONException | NullPointerException e){
                                e.printStackTrace();
                            }
                        } catch (JSONException  | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            HttpGetAsyncTask task = new HttpGetAsyncTask();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Shows one random cached banner and makes a click open its advertisement link.
     */
    private void adShowinLayout(){
        List<JustAddedMessages> ratingList = new ArrayList<>();
        try {
            SharedPreferences prefData = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            final Gson gson = new Gson();
            final String json = prefData.getString("bannerAdLayoutList", null);
            final Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if(json != null) {
                ratingList = gson.fromJson(json,type);
            }
        }catch (JsonSyntaxException |NullPointerException | IllegalArgumentException | OutOfMemoryError  e) {
            e.printStackTrace();
        }
        // fromJson can yield null, e.g. for empty input. Normalizing here keeps size() below from
        // throwing.
        if(ratingList == null){
            ratingList = new ArrayList<>();
        }
        if(ratingList.size() >0){
            Random random = new Random();
            // nextInt(size) yields 0..size-1, and size is at least 1 here. For example, 3 cached
            // banners give index 0, 1 or 2.
            JustAddedMessages addedMessages =ratingList.get(random.nextInt(ratingList.size()));
            // Any URL containing ".gif" is loaded with asGif so the animation plays. The
            // placeholder shows until the image arrives.
            if(addedMessages.getImageUrl().contains(".gif")){
                try {
                    Glide.with(PlayerActivity.this).asGif()
                            .load(addedMessages.getImageUrl())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.banner_hoirzontal_image))
                            .into(adImageView);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    Glide.with(PlayerActivity.this)
                            .load(addedMessages.getImageUrl())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.banner_hoirzontal_image))
                            .into(adImageView);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = addedMessages.getAdverstimentUrl();
                    // Play Store links go to whichever app handles ACTION_VIEW.
                    if(link.contains("play.google.com")){
                        try {
                            Uri uri = Uri.parse(link);
                            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }catch (ActivityNotFoundException e){
                            e.printStackTrace();
                        }
                    }else {
                        // Other links try two browser packages in turn. If neither is installed,
                        // the click does nothing.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.UCMobile.intl");
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            intent.setPackage("com.android.chrome");
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException activityNotFoundException) {
                                activityNotFoundException.printStackTrace();
                            }

                        }
                    }
                }
            });
        }else{
            // With no cached banners, fetch them. adsLayout calls back here after caching a list.
            adsLayout();
        }


    }

    /**
     * Hides the content until the first data load completes, then starts that load from the source
     * chosen in preferences.
     */
    private void FirstTimeLoaderLayout() {
        loadingLayout.setVisibility(View.GONE);
        SharedPreferences pref = Objects.requireNonNull(getSharedPreferences("WallmakerAllValues", MODE_PRIVATE));
        boolean firstTimeDataLoadComplete = pref.getBoolean("movieFirstTimeLoadDataComplete", true);
        // The stored flag defaults to true, so a fresh install hides the content and shows only
        // the loading layout until something stores false.
        if (firstTimeDataLoadComplete){// show loading layout until all data is complete
            silderLinear.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            downloadListButton.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);

            // The default "false" selects LatestList, and any other stored value selects
            // LatestListFromOwnDatabse.
            String databaseUse = pref.getString("databaseUseOrNot","false");
            if(databaseUse != null){
                if(databaseUse.equalsIgnoreCase("false")){
                    LatestList();
                }else{
                    LatestListFromOwnDatabse();
                }
            }
        } else{// show layout when all data is uploaded
            // Both branches reveal the same views. Only the first one also clears the static flag,
            // and because it is static it stays cleared for later instances in the same process.
            if(firstTimeLoadingLayout) {
                silderLinear.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                downloadListButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                firstTimeLoadingLayout = false;
            }else {
                silderLinear.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                downloadListButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Starts a flexible update when the store reports one, with result code 100.
     */
    private void updateAppThroughtPlayStoreApi() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        InstallStateUpdatedListener installStateUpdatedListener = state -> {
        };
        appUpdateManager.registerListener(installStateUpdatedListener);

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // Only flexible updates are started. Request code 100 is matched in onActivityResult.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            this,
                            100);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // A declined or failed flow restarts the check, so the prompt returns for as long
                // as an update is available.
                if (resultCode != RESULT_OK) {
                    updateAppThroughtPlayStoreApi();
                }else{
                    Toast.makeText(this, "Update is Complete Please Restart the App", Toast.LENGTH_LONG).show();
                }
        }
    }

   @Override
    public void onStateUpdate(InstallState state) {
        // Only a finished download is acted on, and earlier install states are ignored.
        if (state.installStatus() ==InstallStatus.DOWNLOADED){
            popupSnackbarForCompleteUpdate();
        }

    }

    /* Displays the snackbar notification and call to action. */
    private void popupSnackbarForCompleteUpdate() {
        // Indefinite length keeps the bar up until the user taps RESTART, which installs the
        // downloaded update through completeUpdate. The layout must contain
        // overview_coordinator_layout.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.overview_coordinator_layout),
                        "Wallmakez Update is Completed.",
                        Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.white_light));
        snackbar.show();
    }


    /**
     * Reads a remote flag under the stored "mixData" root. The listener fires on every change, and
     * keepSynced keeps the value cached locally. With the default "false" nothing is read.
     */
    private void  showRatingBox(){

        String path = "false";
        try {
            Firebase.setAndroidContext(PlayerActivity.this);
            SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            path = pref.getString("mixData", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if(path != null && !path.equalsIgnoreCase("false")) {
            // mixData is concatenated directly, so it must end with "/".
            String reference = path + "wallmakershowRatingBox";

            Firebase mRootRef = new Firebase(reference);
            mRootRef.keepSynced(true);
            mRootRef.addValueEventListener(new com.firebase.client.ValueEventListener() {
                @Override
                public void onDataChange(com.firebase.client.DataSnapshot snapshot) {
                    SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                    boolean showRatingBox = pref.getBoolean("showRatingBox", true);
                    if (snapshot.child("value").getValue().toString().equals("true")) {
                        if(showRatingBox) {
                            showRatingDialog();
                        }
                    } else {
                        // Any remote value other than "true" resets the local flag. A user who
                        // already answered is asked again once the remote value returns to "true".
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putBoolean("showRatingBox", true);
                        editor.apply();

                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Same rule as showRatingBox, but the remote flag comes from SplashActivity.mixList instead of
     * Firebase.
     */
    private void mysqlShowRatingBox(){
        SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        boolean showRatingBox = pref.getBoolean("showRatingBox",true);
        if(SplashActivity.mixList.getShowRatingBoxValue().equals("true")){
            if(showRatingBox) {
                showRatingDialog();
            }
        }else{
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("showRatingBox",true);
            editor.apply();
        }
    }

    private void showRatingDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(PlayerActivity.this);
        builder1.setCancelable(false);
        // Outside touches are ignored, but the back key cancels the dialog without storing
        // anything, so it can appear again on the next trigger.
        builder1.setOnKeyListener((dialog, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    return true;
                }
            }
            return false;
        });
        builder1.setMessage("If you enjoy playing the app, would you mind taking a moment to rate it? Thank you for your support!")
                .setCancelable(false)
                .setPositiveButton("RATE IT NOW", (dialog, id) -> {
                    SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    // This is stored before leaving the app, so the dialog is not shown again
                    // while the remote value stays "true".
                    editor.putBoolean("showRatingBox",false);
                    editor.apply();

                    try {
                        // The market scheme opens the store app. When no app handles it, the web
                        // details page is tried instead.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Uri marketUri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                        startActivity(myAppLinkToMarket);
                    }
                })
                .setNegativeButton("NO THANKS", (dialog, id) -> {
                    dialog.cancel();
                    try {
                        SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putBoolean("showRatingBox", false);
                        editor.apply();
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                });
        AlertDialog alert = builder1.create();
        alert.setTitle("Rate this App");
        alert.show();
    }


    /**
     * Mirrors the chat thread for this user's refer code into preferences, and the listener reruns
     * on every change. A fixed default refer code is used when none is stored.
     */
    private void getAllChatMessage(){

        SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        String referCode = pref.getString("myRefer", "PRI98036");
        String path = "false";
        try {
            path = pref.getString("mixData", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        if(path != null && !path.equalsIgnoreCase("false")) {
            // For example, mixData "R/" with refer code "AB1" gives "R/wallmakerChatMessage/AB1".
            path = path + "wallmakerChatMessage/"+referCode;
            try {
                ref = new Firebase(path);

            } catch (FirebaseException e) {
                e.printStackTrace();
            }
            ref.keepSynced(true);
            ref.addValueEventListener(new com.firebase.client.ValueEventListener() {

                @Override
                public void onDataChange(com.firebase.client.DataSnapshot snapshot) {
                    List<ChatMessages> list = new ArrayList<>();
                    for (com.firebase.client.DataSnapshot ds : snapshot.getChildren()) {
                        try {
                            // A child missing any of the five fields throws NullPointerException
                            // and is skipped. The other children are kept.
                            list.add(new ChatMessages(
                                    ds.child("message").getValue().toString(),
                                    ds.child("time").getValue().toString(),
                                    ds.child("date").getValue().toString(),
                                    ds.child("whoSend").getValue().toString(),
                                    ds.child("seen").getValue().toString()
                            ));
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    // An empty thread only clears firstMessageSendOrNot. A "MyObject" list cached
                    // earlier is left as it is.
                    if (list.size() == 0) {
                        try {
                            SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).edit();
                            editor.putBoolean("firstMessageSendOrNot", false);
                            editor.apply();
                        } catch (NullPointerException | NoSuchMethodError e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).edit();
                            editor.putString("MyObject", new Gson().toJson(list));
                            editor.putBoolean("firstMessageSendOrNot", true);
                            editor.apply();
                        } catch (NullPointerException | NoSuchMethodError e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

}
