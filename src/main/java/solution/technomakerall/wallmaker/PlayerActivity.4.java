package solution.technomakerall.wallmaker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import solution.technomakerall.wallmaker.Movies.Movie.Home.DetailActivity;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.Movies.WebSeries.WebDetailActivity;

/**
 * Activity that shows one slider poster and opens its detail screen on tap. It can also show an
 * app-close dialog, configured either through Firebase or through SplashActivity.mixList.
 */
public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {


    private ImageView poster;

    private Firebase ref;

    // Shows the cached slider poster first, then refreshes it from the server.
    private void getNavigationSliderPosterURLfromDatabase() {
        // Starts empty so the size check below still works when the preferences read or the parse
        // fails.
        List<JustAddedMessages> list = new ArrayList<>();


        try {
            SharedPreferences prefs = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = prefs.getString("sliderNavigationList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (json != null){
                try {
                    // Only runs when a cached list exists. A null from getString means nothing has
                    // been cached yet.
                    list = gson.fromJson(json, type);
                }

                catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e) { e.printStackTrace(); }
            }

        }
        catch (NullPointerException | IncompatibleClassChangeError e) { e.printStackTrace(); }


        // Gson can return null, for instance for an empty string. Resetting here keeps list.size()
        // below from throwing.
        if (list == null) { list = new ArrayList<>(); }


        // Only the first entry is used. It drives both the poster image and the click target.
        if (list.size() > 0) {
            JustAddedMessages singleList = list.get(0);

            // The check is on the plain horizontal URL, but Glide loads the drive URL first. The
            // plain URL is only used by the Picasso fallback.
            if (singleList.getImageUrlHorizontal() != null) {
                try {
                    Glide.with(PlayerActivity.this).load(singleList.getDriveImageUrlHorizontal()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {


                            try {

                                // Fallback load of the plain horizontal URL, resized to 400 x 400,
                                // with the banner drawable shown while loading and on error.
                                Picasso.get().load(singleList.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(poster);
                            }

                            catch (IllegalArgumentException | NullPointerException er) { er.printStackTrace(); }

                            // Returning true marks the failure as handled, so Glide does not put
                            // its own error image into poster. Picasso owns the view from here.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable into poster
                            // itself.
                            return false;
                        }
                    }).into(poster);

                }
                catch (IllegalArgumentException| NullPointerException e) { e.printStackTrace(); }

            }

            // Copied into locals so the anonymous click listener can capture them. Each listener
            // keeps the values of the entry it was built from.
            String finalIndustry = singleList.getIndustry();
            String finalHorizontalImage = singleList.getImageUrlHorizontal();
            String finalDriveHorizontalImage = singleList.getDriveImageUrlHorizontal();
            String finalKey = singleList.getKey();
            String finalPath = singleList.getPath();
            String finalMovieUrl = singleList.getVideoUrl();
            String finalMovieUrlSecond = singleList.getVideoUrlSecond();
            String finaldownloadUrlFirst = singleList.getDownloadUrlFirst();
            String finaldownloadUrlSecond = singleList.getDownloadUrlSecond();
            String finalDirectUrlFirst = singleList.getDirectLinkFirst();
            String finalDirectUrlSecond = singleList.getDirectLinkSecond();
            String finalActivity = singleList.getActivity();
            String finalMovieName = singleList.getMovieName();
            String finalImbd = singleList.getImbd();
            String finalVerticalImage = singleList.getImageUrlVertical();
            String finalDriveVerticalImage = singleList.getDriveImageUrlVertical();
            String finalCatergory = singleList.getCatergory();
            String finalHtmlFile = singleList.getHtmlFile();
            String finalRating = singleList.getRating();
            String finalEpisode = singleList.getLatest();
            String finalLatestCatergory = singleList.getLatestCatergory();


            // This listener is replaced at the end of the server refresh when that refresh returns
            // at least one entry. The last listener set wins.
            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // A null industry makes the tap do nothing.
                        if (finalIndustry != null) {
                            //if the item is webseries
                            if (finalIndustry.equalsIgnoreCase("webSeries")) {
                                // In this branch "url" carries the horizontal image. In the movie
                                // branch the same key carries the video URL, so the meaning of the
                                // key depends on the target activity.
                                Intent intent = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                intent.putExtra("url", finalHorizontalImage);
                                intent.putExtra("DriveUrl", finalDriveHorizontalImage);
                                intent.putExtra("verticalImage", finalVerticalImage);
                                intent.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                intent.putExtra("key", finalKey);
                                intent.putExtra("episodeNo", finalEpisode);
                                intent.putExtra("flag", "1");
                                // The entry's path is passed under the key "season" here, but
                                // under "path" for movies.
                                intent.putExtra("season", finalPath);
                                intent.putExtra("videoUrl", finalMovieUrl);
                                intent.putExtra("urlSecond", finalMovieUrlSecond);
                                intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                intent.putExtra("activity", finalActivity);
                                intent.putExtra("fullName", finalMovieName);
                                intent.putExtra("recentBackFlag", 3);
                                startActivity(intent);
                                // Only the web-series branch finishes this activity. After opening
                                // a movie, back returns here.
                                finish();

                            }


                            //if the item is movie
                            else {
                                Intent intent = new Intent(PlayerActivity.this, DetailActivity.class);
                                intent.putExtra("url", finalMovieUrl);
                                intent.putExtra("urlSecond", finalMovieUrlSecond);
                                intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                intent.putExtra("movieName", finalMovieName);
                                intent.putExtra("imbd", finalImbd);
                                intent.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                intent.putExtra("imageVericalPoster", finalVerticalImage);
                                intent.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                intent.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                intent.putExtra("Catergory", finalCatergory);
                                intent.putExtra("activity", finalActivity);
                                intent.putExtra("shareUrl", finalHtmlFile);
                                intent.putExtra("rating", finalRating);
                                intent.putExtra("Industry", finalIndustry);
                                intent.putExtra("latest", finalEpisode);
                                intent.putExtra("key", finalKey);
                                intent.putExtra("path", finalPath);
                                intent.putExtra("latestCatergory", finalLatestCatergory);
                                startActivity(intent);
                            }
                        }
                    }
                    catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        }



        SharedPreferences prefsPath = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        // "false" is the sentinel for "no base URL stored". In that case no request is made (see
        // the check in doInBackground).
        String path = prefsPath.getString("urlPath",  "false");

        try {
            // Local task class so it can capture path and reach poster. Its result is the raw
            // response body, or null.
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {

                    // The action string passed to executeOnExecutor. Only "getAllMovieData"
                    // triggers a request.
                    String paramAction = params[0];

                    if (path != null) {
                        if (paramAction.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                            // path is used as a plain prefix, so it must already end with the
                            // separator the server expects.
                            String link = path + "PhpFile/sliderPoster.php";
                            try {
                                URL url = new URL(link);
                                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                                con.setRequestMethod("POST");
                                con.setDoOutput(true);
                                con.setDoInput(true);
                                // Five-second connect and read timeouts. A timeout raises an
                                // IOException, which is caught and ends in a null result.
                                con.setReadTimeout(5000);
                                con.setConnectTimeout(5000);

                                OutputStream os = con.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                // referNo is always sent as "false" by this call.
                                String notificationNo = "false";
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(notificationNo, "UTF-8");
                                writer.write(data);
                                writer.flush();
                                writer.close();
                                os.close();

                                InputStream is = con.getInputStream();
                                // The body is decoded as ISO-8859-1 while the request is written
                                // as UTF-8. readLine drops line breaks and lines are joined with
                                // nothing between them.
                                BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.ISO_8859_1));
                                StringBuilder stringBuilder = new StringBuilder();
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    stringBuilder.append(line);
                                }
                                reader.close();
                                is.close();
                                con.disconnect();
                                return stringBuilder.toString();

                            }

                            catch (IOException | NullPointerException | IllegalArgumentException er) { er.printStackTrace(); }

                        }
                    }

                    // Null means no path, a different action, or a failed request. onPostExecute
                    // then changes nothing and the cached poster stays.
                    return null;
                }
                @Override
                protected void onPostExecute(String result) {

                    // Runs on the main thread, so poster can be changed here directly.
                    if (result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A body without "sliderPosterList", or one that is not JSON, throws
                            // JSONException. This is caught below, and both the cache and the
                            // poster are left untouched.
                            JSONArray array = jsonObject.getJSONArray("sliderPosterList");
                            List<JustAddedMessages> list = new ArrayList<>();

                            try {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);

                                    try {
                                        // The arguments are positional and must follow the order
                                        // of the JustAddedMessages constructor. A missing key
                                        // makes getString throw JSONException. The inner catch
                                        // does not handle that, so one bad entry aborts the whole
                                        // loop, the cache write and the poster update.
                                        list.add(new JustAddedMessages(object.getString("activity"), object.getString("ImageUrlHorizontal"), object.getString("ImageUrlVertical"), object.getString("videoUrl"), object.getString("videoUrlSecond"), object.getString("downloadUrlOne"), object.getString("downloadUrlSecond"), object.getString("directOne"), object.getString("directSecond"), object.getString("movieName"), object.getString("imbd"), object.getString("catergory"), object.getString("rating"), object.getString("htmlFile"), object.getString("Industry"), object.getString("latest"), object.getString("latestCatergory"), object.getString("keyName"), object.getString("pathName"), object.getString("driveImageUrlHorizontal"), object.getString("driveImageUrlVertical")));
                                    }

                                    catch (NullPointerException | ArrayIndexOutOfBoundsException e) { e.printStackTrace(); }
                                }


                                try {
                                    // The cache is written before the empty check. An empty server
                                    // list overwrites the cache with "[]", and the next cached
                                    // pass then shows nothing.
                                    SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(list);
                                    editor.putString("sliderNavigationList", json);
                                    editor.apply();
                                }
                                catch (OutOfMemoryError | NullPointerException | NoSuchMethodError e) { e.printStackTrace(); }


                                // With no entries, the poster and click listener from the cached
                                // pass stay as they were.
                                if (list.isEmpty()) {
                                    return;
                                }

                                // Same handling as the cached pass, now with fresh server data.
                                JustAddedMessages singleList = list.get(0);

                                if (singleList.getImageUrlHorizontal() != null) {
                                    try {
                                        Glide.with(PlayerActivity.this).load(singleList.getDriveImageUrlHorizontal()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {


                                                try {

                                                    Picasso.get().load(singleList.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(poster);
                                                }

                                                catch (IllegalArgumentException | NullPointerException er) { er.printStackTrace(); }

                                                return true;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                return false;
                                            }
                                        }).into(poster);

                                    }
                                    catch (IllegalArgumentException| NullPointerException e) { e.printStackTrace(); }

                                }


                                // Same field set as the cached pass. The imbd value goes into a
                                // local named finalimbd here.
                                String finalimbd = singleList.getImbd();
                                String finalIndustry = singleList.getIndustry();
                                String finalHorizontalImage = singleList.getImageUrlHorizontal();
                                String finalDriveHorizontalImage = singleList.getDriveImageUrlHorizontal();
                                String finalKey = singleList.getKey();
                                String finalPath = singleList.getPath();
                                String finalMovieUrl = singleList.getVideoUrl();
                                String finalMovieUrlSecond = singleList.getVideoUrlSecond();
                                String finaldownloadUrlFirst = singleList.getDownloadUrlFirst();
                                String finaldownloadUrlSecond = singleList.getDownloadUrlSecond();
                                String finalDirectUrlFirst = singleList.getDirectLinkFirst();
                                String finalDirectUrlSecond = singleList.getDirectLinkSecond();
                                String finalActivity = singleList.getActivity();
                                String finalMovieName = singleList.getMovieName();
                                String finalVerticalImage = singleList.getImageUrlVertical();
                                String finalDriveVerticalImage = singleList.getDriveImageUrlVertical();
                                String finalCatergory = singleList.getCatergory();
                                String finalHtmlFile = singleList.getHtmlFile();
                                String finalRating = singleList.getRating();
                                String finalEpisode = singleList.getLatest();
                                String finalLatestCatergory = singleList.getLatestCatergory();

                                // Replaces the listener set from the cached list, so taps now open
                                // the server's first entry.
                                poster.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        try {
                                            if (finalIndustry != null) {
                                                //if the item is webseries
                                                if (finalIndustry.equalsIgnoreCase("webSeries")) {
                                                    Intent intent = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                                    intent.putExtra("url", finalHorizontalImage);
                                                    intent.putExtra("DriveUrl", finalDriveHorizontalImage);
                                                    intent.putExtra("verticalImage", finalVerticalImage);
                                                    intent.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                                    intent.putExtra("key", finalKey);
                                                    intent.putExtra("episodeNo", finalEpisode);
                                                    intent.putExtra("flag", "1");
                                                    intent.putExtra("season", finalPath);
                                                    intent.putExtra("videoUrl", finalMovieUrl);
                                                    intent.putExtra("urlSecond", finalMovieUrlSecond);
                                                    intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                                    intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                                    intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                                    intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                                    intent.putExtra("activity", finalActivity);
                                                    intent.putExtra("fullName", finalMovieName);
                                                    intent.putExtra("recentBackFlag", 3);
                                                    startActivity(intent);
                                                    // As in the cached pass, only the web-series target
                                                    // finishes this activity.
                                                    finish();

                                                }


                                                //if the item is movie
                                                else {
                                                    Intent intent = new Intent(PlayerActivity.this, DetailActivity.class);
                                                    intent.putExtra("url", finalMovieUrl);
                                                    intent.putExtra("urlSecond", finalMovieUrlSecond);
                                                    intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                                    intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                                    intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                                    intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                                    intent.putExtra("movieName", finalMovieName);
                                                    intent.putExtra("imbd", finalimbd);
                                                    intent.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                                    intent.putExtra("imageVericalPoster", finalVerticalImage);
                                                    intent.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                                    intent.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                                    intent.putExtra("Catergory", finalCatergory);
                                                    intent.putExtra("activity", finalActivity);
                                                    intent.putExtra("shareUrl", finalHtmlFile);
                                                    intent.putExtra("rating", finalRating);
                                                    intent.putExtra("Industry", finalIndustry);
                                                    intent.putExtra("latest", finalEpisode);
                                                    intent.putExtra("key", finalKey);
                                                    intent.putExtra("path", finalPath);
                                                    intent.putExtra("latestCatergory", finalLatestCatergory);
                                                    startActivity(intent);
                                                }
                                            }
                                        }

                                        catch (NullPointerException e) { e.printStackTrace(); }

                                    }
                                });
                            }

                            catch (JSONException | NullPointerException er) { er.printStackTrace(); }

                        }

                        catch (JSONException | NullPointerException er) { er.printStackTrace(); }


                    }
                }
            }

            loginUser lg = new loginUser();
            // Run on the thread pool instead of the default serial executor, so other tasks in the
            // app cannot queue this request.
            lg.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }

        catch (NullPointerException e) { e.printStackTrace(); }


    }



    /**
     * Shows an app-close dialog for each child of the Firebase node whose "value" is "true". Does
     * nothing while "mixData" is missing or still "false".
     */
    private void appClose() {
        String mixData = "false";

        try {
            SharedPreferences syncPref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            mixData = syncPref.getString("mixData", "false");
        }
        catch (NullPointerException e) { e.printStackTrace(); }


        if (mixData != null && !mixData.equalsIgnoreCase("false")) {
            // The node name is appended directly to the stored base. The reference is kept in the
            // ref field.
            ref = new Firebase(mixData + "wallmakerappClose");
            // Keeps a local copy of the node synced, so the listener can fire from cached data.
            ref.keepSynced(true);
            // A value listener stays attached and fires again on every change. The dialog can
            // therefore be shown more than once, once per matching child each time.
            ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    for (DataSnapshot dataSnapshot1: dataSnapshot.getChildren()) {
                        try {
                            // A child without "value", "text" or "imageUrl" gives a null getValue.
                            // The resulting NullPointerException is caught, and only that child is
                            // skipped.
                            String returnedValue = dataSnapshot1.child("value").getValue().toString();
                            // Case-sensitive, so "True" does not show the dialog.
                            if (returnedValue.equals("true")) {
                                String appCloseTextDaa = dataSnapshot1.child("text").getValue().toString();
                                String imageUrl = dataSnapshot1.child("imageUrl").getValue().toString();
                                showDialogBoxAppClose(appCloseTextDaa, imageUrl);
                            }
                        }

                        catch (NullPointerException e) { e.printStackTrace(); }

                    }
                }

                // Cancellation is ignored. No dialog is shown and nothing is retried.
                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Same dialog, driven by values already loaded into SplashActivity.mixList. If mixList or the
     * close value is null, the exception is caught and no dialog is shown.
     */
    private void appCloseMySql() {
        try {
            String returnedValue = SplashActivity.mixList.getAppCloseValue();
            String appCloseTextDaa = SplashActivity.mixList.getAppCloseText();
            String imageUrl = SplashActivity.mixList.getAdmobAppCloseImageUrl();

            // Exact, case-sensitive match, as in the Firebase variant.
            if (returnedValue.equals("true")) {
                showDialogBoxAppClose(appCloseTextDaa, imageUrl);
            }
        }

        catch (NullPointerException e) { e.printStackTrace(); }
    }


}
