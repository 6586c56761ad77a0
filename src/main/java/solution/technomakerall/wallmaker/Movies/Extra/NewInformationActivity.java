/*
 * Shows a screen with a title, a message and an image, loaded either from a Firebase location or
 * from a PHP endpoint, depending on the stored "firebaseUseOrNot" setting. onCreate shows a
 * progress dialog and then picks one source. The Firebase path registers a value listener, and
 * onDestroy removes it. The other path runs a local AsyncTask that calls fetchMixData and parses
 * the first reply item with saveMixData; when the reply is null it retries with fallback domain
 * endings. saveMixData also writes settings back to the "WallmakerAllValues" preferences and
 * SplashActivity statics, and those settings decide which source and path the next visit uses.
 */
package solution.technomakerall.wallmaker.Movies.Extra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solution.technomakerall.wallmaker.Adapter.MixList;
import solution.technomakerall.wallmaker.Network.NetworkError;
import solution.technomakerall.wallmaker.R;
import solution.technomakerall.wallmaker.SplashActivity;

@SuppressWarnings("ALL")
public class NewInformationActivity extends AppCompatActivity {
    /**
     * Shown in onCreate and cancelled only when data arrives, either in the Firebase listener or
     * in onPostExecute.
     */
    private ProgressDialog progressDialog;
    private TextView title ,message;
    private ImageView imageView;
    /**
     * Used across the lifecycle: checkInternet in onStart, cancelDailogBox in onPause and
     * ondestory in onStop.
     */
    private NetworkError internetCheck = new NetworkError();
    /**
     * Set only on the Firebase path, and only when a usable "movie" base URL is stored; otherwise
     * it stays null.
     */
    private Firebase firebaseGetNewInformation;
    /**
     * Non-null only after the Firebase listener is registered, which is why onDestroy checks it
     * before removing it.
     */
    private ValueEventListener newInformationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_information);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        try {
            // The HTML font tag colours the toolbar title white; the catch covers a missing action
            // bar on this call only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml("<font color='#ffffff'>New Information</font>"));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before either fetch starts, and touches outside it do not dismiss
        // it.
        progressDialog.show();
        title = findViewById(R.id.title);
        message = findViewById(R.id.message);
        imageView = findViewById(R.id.imageView);

        SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        // The default "true" means the Firebase path is chosen when saveMixData has never stored
        // this key; any other value, compared case-insensitively, selects the PHP path.
        String value = sharedPreferences.getString("firebaseUseOrNot","true");
        if(value!=null) {
            if(value.equalsIgnoreCase("true")){
                getNewInformationDataFromFirebase();
            }
            else {
                getNewInformationDataFromMysql();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //checking for internet connection
        internetCheck.checkInternet(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //changing the transition effect for activity
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

    }

    @Override
    protected void onPause() {
        super.onPause();
        //will close the dialogbox of no internet
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        // Runs before super.onStop. If super.onStop throws IllegalArgumentException it is called a
        // second time, and an exception from that second call propagates.
        internetCheck.ondestory(this);
        try {
            super.onStop();
        } catch (IllegalArgumentException ignored) {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener would otherwise keep this screen and its views alive and keep updating them.
        if (newInformationListener != null)
            firebaseGetNewInformation.removeEventListener(newInformationListener);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Applied after super.onBackPressed, so the slide-down transition mirrors the slide-up one
        // set in onResume.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Routing the home button through onBackPressed gives it the same slide-down transition;
        // super's result is still returned for every item.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void getNewInformationDataFromFirebase() {
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }
        // "false" acts as the marker for a missing setting; movieSet becomes true only when the
        // stored "movie" value is non-null and not "false", ignoring case.
        String movieBaseUrl = "false";
        boolean movieSet = false;
        try {
            movieBaseUrl = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE).getString("movie", "false");
            if (movieBaseUrl != null) {
                if (!movieBaseUrl.equalsIgnoreCase("false")) {
                    movieSet = true;
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();

        }
        if (movieBaseUrl != null) {
            if (movieSet == true && !movieBaseUrl.equalsIgnoreCase("false")) {
                // The child name is appended with no separator, so the stored base URL must
                // already end with "/" for the reference to point at wallmakerNewInformationTitle
                // beneath it.
                firebaseGetNewInformation = new Firebase(movieBaseUrl + "wallmakerNewInformationTitle");
                // Keeps a local copy of this location synchronized, so the listener can receive
                // cached data as well as network data.
                firebaseGetNewInformation.keepSynced(true);
                // A value listener fires once with the current data and then again on every remote
                // change, so the title, message and image refresh while the listener stays
                // registered, until onDestroy removes it.
                newInformationListener = firebaseGetNewInformation.addValueEventListener(new ValueEventListener() {


                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        try {
                            progressDialog.cancel();
                            // The dialog is cancelled before the values are read. If any child is
                            // absent, getValue returns null, toString throws, and the catch below
                            // leaves the views unchanged.
                            String title = dataSnapshot.child("title").getValue().toString();
                            String message = dataSnapshot.child("message").getValue().toString();
                            String imageUrl = dataSnapshot.child("imageUrl").getValue().toString();
                            NewInformationActivity.this.title.setText(title);
                            NewInformationActivity.this.message.setText(message);
                            try {
                                // Returning true from onLoadFailed marks the failure as handled,
                                // so Glide does not pass it to the target. Returning false from
                                // onResourceReady lets Glide put the drawable into imageView as
                                // usual.
                                Glide.with(NewInformationActivity.this).load(imageUrl).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return true;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                }).into(imageView);
                            } catch (IllegalArgumentException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    // A cancelled read does nothing here, so the dialog and the views keep their
                    // current state.
                    @Override
                    public void onCancelled(@NonNull FirebaseError firebaseError) {

                    }
                });
            }
        }
    }

    private void getNewInformationDataFromMysql() {
        // A one-element array lets the local task class replace the path for retries while the
        // variable itself stays effectively final.
        String mysqlPath[] = new String[]{
                getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE).getString("mysqlPathForAllPath", "false")
        };
        // fallback domain endings, minus the one already in the stored path
        List<String> list = new ArrayList<>();
        list.add("dev");
        list.add("net");
        list.add("org");
        list.add("info");
        // Removes at most one ending: the first one the stored path contains anywhere, not only at
        // its domain. For example, a path containing "net" but not "dev" leaves dev, org, info as
        // the retry order. A stored "false" contains none, so all four remain.
        for (int i = 0; i < list.size(); i++) {
            if (mysqlPath[0] != null) {
                if (mysqlPath[0].contains(list.get(i))) {
                    list.remove(i);
                    break;
                }
            }

        }
        // Declared inside the method so it can capture mysqlPath and list; each retry starts a
        // fresh instance, because an AsyncTask can run only once.
        class MixDataTask extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... strings) {

                // Only the "getAppMixData" command is accepted. Any other argument returns null,
                // which onPostExecute treats the same as a failed request and answers with a
                // fallback retry.
                if (!strings[0].equals("getAppMixData")) {
                    return null;
                }
                // A stored "false" skips the request, but the null result still triggers the
                // fallback endings, so the first real request goes to the dev ending.
                if (mysqlPath[0].equalsIgnoreCase("false")) {
                    return null;
                }
                // Runs on the background thread; the network call must stay here, because
                // onPostExecute runs on the main thread.
                return fetchMixData(mysqlPath);
            }

            @Override
            protected void onPostExecute(String result) {
                // Only a null result leads to a retry; a non-null reply that is not valid JSON is
                // just printed, and no other domain is tried.
                if (result != null) {
                    try {
                        JSONObject reply = new JSONObject(result);
                        // Throws JSONException when the reply lacks the "allMixDataList" array;
                        // the outer catch handles that.
                        JSONArray jsonArray = reply.getJSONArray("allMixDataList");

                        try {
                            // Only the first array item is used; an empty array throws
                            // JSONException, which the catch below handles.
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            // Parses the item, stores its settings and publishes it on
                            // SplashActivity before any view is touched.
                            MixList mixList = saveMixData(NewInformationActivity.this, jsonObject);
                            // A null here means storing the settings failed, so the dialog and
                            // views are left as they are.
                            if (mixList == null) {
                                return;
                            }

                            try {
                                progressDialog.cancel();
                                title.setText(mixList.getNewInformationTitle());
                                message.setText(mixList.getNewInformationMessage());
                                try {
                                    // The same listener behaviour as the Firebase branch: failures
                                    // are swallowed, and success lets Glide set the image.
                                    Glide.with(NewInformationActivity.this).load(mixList.getNewInformationImageUrl()).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return true;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    }).into(imageView);
                                } catch (IllegalArgumentException | NullPointerException e) {
                                    e.printStackTrace();
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }


                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }


                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!list.isEmpty()) {
                        // Each retry uses the next remaining ending and removes it from the list,
                        // so retries are bounded by the list size: with four endings and one
                        // removed, there are at most three. When the list is empty, nothing
                        // further runs.
                        mysqlPath[0] = "https://backend." + list.get(0) + ".example/";
                        list.remove(0);
                        // Called from onPostExecute on the main thread, which starting an
                        // AsyncTask requires.
                        new MixDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
                    }


                }

            }
        }
        try {
            // The thread pool executor lets this task run alongside other AsyncTasks instead of
            // queueing behind them on the serial executor.
            new MixDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");

        } catch (NullPointerException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts movieName=wallmaker to the getAllMixData.php endpoint under mysqlPath[0] and returns
     * the reply, or null on any failure. SplashActivity loads the mix settings the same way.
     */
    public static String fetchMixData(String[] mysqlPath) {
        // The script path is appended directly, so mysqlPath[0] must end with "/"; the fallback
        // URLs built in onPostExecute do.
        String databaseUrlPath = mysqlPath[0] + "PhpFile/getAllMixData.php";


        HttpURLConnection httpUrlConnection = null;
        try {
            URL url = new URL(databaseUrlPath);

            httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setRequestMethod("POST");
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setDoInput(true);
            // Both the connect and read limits are 5000 ms; a timeout raises an IOException, which
            // the catch turns into a null return.
            httpUrlConnection.setReadTimeout(5000);
            httpUrlConnection.setConnectTimeout(5000);
            OutputStream outputStream = httpUrlConnection.getOutputStream();

            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
            // Sends a form-encoded body with the single pair movieName=wallmaker, written as
            // UTF-8.
            String data = URLEncoder.encode("movieName", "UTF-8") + "=" + URLEncoder.encode("wallmaker", "UTF-8");
            bufferedWriter.write(data);
            bufferedWriter.flush();
            bufferedWriter.close();
            outputStream.close();
            InputStream inputStream = httpUrlConnection.getInputStream();
            // The reply is decoded as ISO-8859-1, not the UTF-8 used for the request body.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));

            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // readLine strips line terminators, so a multi-line reply is joined into one string
            // without the breaks.
            while ((line = bufferedReader.readLine()) != null) {

                stringBuilder.append(line);
            }
            bufferedReader.close();
            inputStream.close();
            // The finally block disconnects again on this success path as well.
            httpUrlConnection.disconnect();
            return stringBuilder.toString();


        } catch (IllegalArgumentException | NullPointerException | IOException e) {
            e.printStackTrace();

        } finally {
            // A failed write or read releases the connection and its streams as well.
            if (httpUrlConnection != null)
                httpUrlConnection.disconnect();
        }
        // Reached only when one of the caught exceptions was thrown; a null here sends the caller
        // into its fallback path.
        return null;
    }

    /**
     * Builds the MixList from one getAllMixData.php item, stores the settings it carries and
     * publishes it on SplashActivity. Returns null when reading the settings fails.
     */
    public static MixList saveMixData(Context context, JSONObject jsonObject) throws JSONException {
        // Every key is required: getString throws JSONException for any missing one, and the
        // exception propagates to the caller. All arguments are strings, so their order must match
        // the MixList constructor parameters by position; the compiler cannot catch a swap.
        MixList mixList = new MixList(
                jsonObject.getString("id"),
                jsonObject.getString("AppName"),
                jsonObject.getString("AppSize"),
                jsonObject.getString("AppSizeUrl"),
                jsonObject.getString("FinalAppCloseAnyText"),
                jsonObject.getString("FinalAppCloseAppName"),
                jsonObject.getString("FinalAppCloseButtonText"),
                jsonObject.getString("FinalAppCloseContact"),
                jsonObject.getString("FinalAppCloseDownloadLink"),
                jsonObject.getString("FinalAppCloseDownloadLocation"),
                jsonObject.getString("FinalAppCloseDownloadThroughButtonLink"),
                jsonObject.getString("FinalAppCloseFlag"),
                jsonObject.getString("FinalAppCloseSubTitle"),
                jsonObject.getString("FinalAppCloseTitle"),
                jsonObject.getString("ShareBoxApkFileName"),
                jsonObject.getString("ShareBoxValue"),
                jsonObject.getString("TopMessagesMessage"),
                jsonObject.getString("TopMessageText"),
                jsonObject.getString("TopMessageValue"),
                jsonObject.getString("AdmobAdLayout"),
                jsonObject.getString("AdmobAppClose"),
                jsonObject.getString("AdmobAppodealid"),
                jsonObject.getString("AdmobBannerid"),
                jsonObject.getString("AdmobDatabaseUse"),
                jsonObject.getString("AdmobDownloadButtonShowOrNot"),
                jsonObject.getString("AdmobForPathFirebaseUseOrNot"),
                jsonObject.getString("AdmobInterstitialid"),
                jsonObject.getString("AdmobMovieParts"),
                jsonObject.getString("AdmobNativeid"),
                jsonObject.getString("AdmobPathUrl"),
                jsonObject.getString("AdmobPlayerSuggestionList"),
                jsonObject.getString("AppMobSuggestionList"),
                jsonObject.getString("AdmobUrlPath"),
                jsonObject.getString("AdmobVideoid"),
                jsonObject.getString("AdmobWebSeriesSeason"),
                jsonObject.getString("AppCloseImageUrl"),
                jsonObject.getString("AppCloseText"),
                jsonObject.getString("AppCloseValue"),
                jsonObject.getString("AppDownloadLinklink"),
                jsonObject.getString("AppDownloadLinkShowOrNot"),
                jsonObject.getString("AppVersionAppName"),
                jsonObject.getString("AppVersionBackButtonPress"),
                jsonObject.getString("AppVersionFlag"),
                jsonObject.getString("AppVersionImageUrl"),
                jsonObject.getString("AppVersionPlayStoreUpdateShow"),
                jsonObject.getString("AppVersionShowDialogBoxOrNot"),
                jsonObject.getString("AppVersionSize"),
                jsonObject.getString("AppVersionText"),
                jsonObject.getString("AppVersionUrl"),
                jsonObject.getString("AppVersionValue"),
                jsonObject.getString("DownloadOtherApkFileApkUrl"),
                jsonObject.getString("DownloadOtherApkFileAppName"),
                jsonObject.getString("DownloadOtherApkFileText"),
                jsonObject.getString("DownloadOtherApkFileValue"),
                jsonObject.getString("NavigationSliderPosterImageUrl"),
                jsonObject.getString("NewInstructionDialogBoxImageUrl"),
                jsonObject.getString("NewInstructionDialogBoxText"),
                jsonObject.getString("NewInstructionDialogBoxValue"),
                jsonObject.getString("OnlyLatestListValue"),
                jsonObject.getString("OnlyLatestListWebSeriesValue"),
                jsonObject.getString("ShareImageImageUrl"),
                jsonObject.getString("ShareImageShareText"),
                jsonObject.getString("ShowRatingBoxValue"),
                jsonObject.getString("NewInformationTitle"),
                jsonObject.getString("NewInformationMessage"),
                jsonObject.getString("NewInformationImageUrl"),
                jsonObject.getString("NewInfoShowIconOrNot")


        );

        // Only NullPointerException is caught here; it makes the method return null even though
        // mixList was built.
        try {
            String admobIntId = mixList.getAdmobInterstitialid();
            String admobVideoId = mixList.getAdmobVideoid();
            String admobAppodealId = mixList.getAdmobAppodealid();
            String admobBannerId = mixList.getAdmobBannerid();
            String admobNativeId = mixList.getAdmobNativeid();
            String urlPath = mixList.getAdmobUrlPath();
            String databaseUseOrNot = mixList.getAdmobDatabaseUse();
            String admobUrlPathForAllPath = mixList.getAdmobPathUrl();
            String admobForFirebaseUseOrNot = mixList.getAdmobForPathFirebaseUseOrNot();
            String admobSuggestionListShowOrNot = mixList.getAppMobSuggestionList();
            String playerSuggestionListShowOrNot = mixList.getAdmobPlayerSuggestionList();
            String adLayoutShowOrNot = mixList.getAdmobAdLayout();
            String downloadButtonShowOrNot = mixList.getAdmobDownloadButtonShowOrNot();
            String admobWebSeriesSeasonShowOrNot = mixList.getAdmobWebSeriesSeason();
            String admobMovieSuggestionPartsShowOrNot = mixList.getAdmobMovieParts();
            String newInfoShowIconOrNot = mixList.getNewInfoShowIconOrNotValue();
            // Shares the "WallmakerAllValues" preferences that NewInformationActivity reads in
            // onCreate and in getNewInformationDataFromMysql.
            SharedPreferences preferences = context.getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("admobinterstitialId", admobIntId);
            editor.putString("admobvideoId", admobVideoId);
            editor.putString("appodealld", admobAppodealId);
            editor.putString("bannerId", admobBannerId);
            editor.putString("nativeId", admobNativeId);
            editor.putString("urlPath", urlPath);
            editor.putString("databaseUseOrNot", databaseUseOrNot);
            // This key and "firebaseUseOrNot" below decide which source and base path the activity
            // uses on its next creation.
            editor.putString("mysqlPathForAllPath", admobUrlPathForAllPath);
            editor.putString("firebaseUseOrNot", admobForFirebaseUseOrNot);
            editor.putString("suggestionListShowOrNot", admobSuggestionListShowOrNot);
            editor.putString("playerSugggestionList", playerSuggestionListShowOrNot);
            editor.putString("adLayoutShowOrNot", adLayoutShowOrNot);
            editor.putString("downloadButtonShowOrNot", downloadButtonShowOrNot);
            editor.putString("webSeriesSeasonShowOrNot", admobWebSeriesSeasonShowOrNot);
            editor.putString("movieSuggesionPartsShowOrNot", admobMovieSuggestionPartsShowOrNot);
            editor.putString("newInfoShowIconOrNot", newInfoShowIconOrNot);
            // apply commits to memory at once and writes to disk in the background, so readers in
            // this process see the new values immediately.
            editor.apply();
            // Publishes the banner id and the whole MixList as static state on SplashActivity,
            // replacing any previous values, for code that reads them from there.
            SplashActivity.ADMOB_BANNER_ID = admobBannerId;
            SplashActivity.mixList = mixList;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
        return mixList;
    }
}
