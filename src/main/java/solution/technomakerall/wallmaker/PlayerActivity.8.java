package solution.technomakerall.wallmaker;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.Movies.WebSeries.WebDetailActivity;

public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {
    private List<JustAddedMessages> list;
    private Firebase ref;
    /**
     * This is the first stage of a chain. It reads movieBanner from Firebase and saves it under
     * MovieHomePoster. It then starts the just-added stage from Firebase or from the own database,
     * as databaseUseOrNot says.
     */
    private void getBannerUrl(){
        final List<JustAddedMessages> tempList = new ArrayList<>();
        try {
            // setAndroidContext is called before any Firebase reference is built here. A
            // NullPointerException from it is only logged, and the method carries on.
            Firebase.setAndroidContext(PlayerActivity.this);
        } catch (NullPointerException npe){
            npe.printStackTrace();
        }
        boolean checkPath = false;
        String path = "false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            path = sharedPreferences.getString("movie", "false");
            // A stored "false", in any letter case, means no base path is set. In that case
            // nothing is fetched and the chain stops here.
            if(path == null || !path.equalsIgnoreCase("false")){
                checkPath = true;
            }
        } catch (NullPointerException npe){
            npe.printStackTrace();
            checkPath = true;
        }
        // Fetching needs both the flag and a real path. The flag is also set when reading
        // preferences throws, but path then still holds "false" and nothing is fetched.
        if(checkPath && !path.equalsIgnoreCase("false")) {
            // The stored path is joined with no separator, so it must end in a slash for
            // movieBanner to be a child location.
            String copyJustAdded = path + "movieBanner";
            final Firebase ref = new Firebase(copyJustAdded);
            // keepSynced keeps this location's local copy current even when no listener is
            // attached.
            ref.keepSynced(true);
            // This listener fires once with the current data and again on every later change under
            // movieBanner. Each firing reruns the save and starts the next stage again.
            ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Any child lacking one of these 21 fields gets null from getValue(), and
                    // toString() throws. The catch below skips just that child, so only complete
                    // entries are saved. Keys must match the stored names exactly, case included.
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        try {
                            final String activity = dataSnapshot1.child("activity").getValue().toString();
                            final String horizonatalUrl = dataSnapshot1.child("ImageUrlHorizontal").getValue().toString();
                            final String verticalUrl = dataSnapshot1.child("ImageUrlVertical").getValue().toString();
                            final String videoPath = dataSnapshot1.child("videoUrl").getValue().toString();
                            final String videoPathSecond = dataSnapshot1.child("videoUrlSecond").getValue().toString();
                            final String downloadPath = dataSnapshot1.child("downloadUrlOne").getValue().toString();
                            final String downloadSecond = dataSnapshot1.child("downloadUrlSecond").getValue().toString();
                            final String directLinkPath = dataSnapshot1.child("directOne").getValue().toString();
                            final String directLinkPathSecond = dataSnapshot1.child("directSecond").getValue().toString();
                            final String movieNameOne = dataSnapshot1.child("movieName").getValue().toString();
                            final String imbdOne = dataSnapshot1.child("imbd").getValue().toString();
                            final String catergoryOne = dataSnapshot1.child("catergory").getValue().toString();
                            final String ratingOne = dataSnapshot1.child("rating").getValue().toString();
                            final String htmlFileOne = dataSnapshot1.child("htmlFile").getValue().toString();
                            final String industryOne = dataSnapshot1.child("Industry").getValue().toString();
                            final String latestOne = dataSnapshot1.child("latest").getValue().toString();
                            final String latestCatergoryOne = dataSnapshot1.child("latestCatergory").getValue().toString();
                            final String keyName = dataSnapshot1.child("keyName").getValue().toString();
                            final String pathName = dataSnapshot1.child("pathName").getValue().toString();
                            final String driveHorizontal = dataSnapshot1.child("driveImageUrlHorizontal").getValue().toString();
                            final String driveVertical = dataSnapshot1.child("driveImageUrlVertical").getValue().toString();
                            // Argument order must match the JustAddedMessages constructor; all 21
                            // values are passed as strings.
                            tempList.add(new JustAddedMessages(activity, horizonatalUrl,
                                    verticalUrl, videoPath, videoPathSecond, downloadPath, downloadSecond,
                                    directLinkPath, directLinkPathSecond, movieNameOne, imbdOne,
                                    catergoryOne, ratingOne, htmlFileOne, industryOne, latestOne, latestCatergoryOne, keyName, pathName,
                                    driveHorizontal, driveVertical));
                        } catch (NullPointerException npe){
                            npe.printStackTrace();
                        }
                    }
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // so reads in this process see the new list straight away.
                    try {
                        SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(tempList);
                        editor.putString("MovieHomePoster", json);
                        editor.apply();
                    } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException also){
                        also.printStackTrace();
                    }
                    // The source for the next stage is reread on every firing. Any value other
                    // than "false", with case ignored, picks the own-database path.
                    SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                    String decidePath = sharedPreferences.getString("databaseUseOrNot","false");
                    if(decidePath != null) {
                        if (decidePath.equalsIgnoreCase("false")) {
                            getJustAddedData();
                        } else {
                            getJustAddedDataFromOwnDatabase();
                        }
                    }
                }
                // On cancel, nothing is saved and the later stages are not started.
                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }

    /**
     * This is the own-database counterpart of getBannerUrl. It posts to movieTopBanner.php and
     * expects a JSON object holding a movieTopBannerList array with the same 21 keys. It saves
     * under the same preference key, so readers need not know which source fed it.
     */
    private void getBannerUrlFromOwnDatabase(){
        SharedPreferences getPath = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        final String urlpath = getPath.getString("urlPath","false");
        try {
            // String type,  void type,  String type
            class loginUser extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }
                @Override
                protected void onPostExecute(String result) {
                    // A null result means the request was skipped or failed. The stored banner
                    // list is then left as it was and the chain stops.
                    if(result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The inner catch covers a reply without movieTopBannerList; the outer
                            // one covers a reply that is not a JSON object. Both end without
                            // saving.
                            try {
                                JSONArray jsonArray = jsonObject.getJSONArray("movieTopBannerList");
                                final List<JustAddedMessages> postList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj2 = jsonArray.getJSONObject(i);
                                    // Only a NullPointerException is caught here. A missing key
                                    // makes getString throw JSONException, which escapes to the
                                    // catch after the loop. One incomplete entry therefore drops
                                    // the whole list, nothing is saved and the next stage is not
                                    // started.
                                    try {
                                        String activity = obj2.getString("activity");
                                        String horizonatalUrl = obj2.getString("ImageUrlHorizontal");
                                        String verticalUrl = obj2.getString("ImageUrlVertical");
                                        String videoPath = obj2.getString("videoUrl");
                                        String videoPathSecond = obj2.getString("videoUrlSecond");
                                        String downloadPath = obj2.getString("downloadUrlOne");
                                        String secondDownload = obj2.getString("downloadUrlSecond");
                                        String directLinkPath = obj2.getString("directOne");
                                        String directSecondPath = obj2.getString("directSecond");
                                        String movieNameOne = obj2.getString("movieName");
                                        String imbdOne = obj2.getString("imbd");
                                        String catergoryOne = obj2.getString("catergory");
                                        String ratingOne = obj2.getString("rating");
                                        String htmlFileOne = obj2.getString("htmlFile");
                                        String industryOne = obj2.getString("Industry");
                                        String latestOne = obj2.getString("latest");
                                        String latestCatOne = obj2.getString("latestCatergory");
                                        String keyNameOne = obj2.getString("keyName");
                                        String pathNameOne = obj2.getString("pathName");
                                        String driveHorizontal = obj2.getString("driveImageUrlHorizontal");
                                        String driveVertical = obj2.getString("driveImageUrlVertical");
                                        postList.add(new JustAddedMessages(activity,
                                                horizonatalUrl, verticalUrl, videoPath, videoPathSecond,
                                                downloadPath, secondDownload, directLinkPath, directSecondPath,
                                                movieNameOne, imbdOne, catergoryOne, ratingOne, htmlFileOne,
                                                industryOne, latestOne, latestCatOne, keyNameOne, pathNameOne,
                                                driveHorizontal, driveVertical));
                                    } catch (NullPointerException throwable1) {
                                        throwable1.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(postList);
                                    editor.putString("MovieHomePoster", json);
                                    editor.apply();
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException also) {
                                    also.printStackTrace();
                                }
                                SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                                String decidePath = sharedPreferences.getString("databaseUseOrNot","false");
                                if(decidePath != null) {
                                    if (decidePath.equalsIgnoreCase("false")) {
                                        getJustAddedData();
                                    } else {
                                        getJustAddedDataFromOwnDatabase();
                                    }
                                }
                            } catch (JSONException | NullPointerException also) {
                                also.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException jsonException){
                            jsonException.printStackTrace();
                        }
                    }
                }
                @Override
                protected String doInBackground(String... params) {
                    String getmethod = params[0];

                    // Work is done only for the "getAllMovieData" command with a configured base
                    // URL. Otherwise null is returned and onPostExecute does nothing.
                    if (urlpath != null && getmethod.equals("getAllMovieData") && !urlpath.equalsIgnoreCase("false")) {
                        // urlpath is joined directly, so it must end with a slash. A base ending
                        // in "/api/" gives ".../api/PhpFile/movieTopBanner.php".
                        String urlWebSite = urlpath + "PhpFile/movieTopBanner.php";
                        try {
                            //Url on Which you want to connect
                            URL url = new URL(urlWebSite);

                            // Make http Connection
                            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST"); // Send post data here by POST METHOD
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            // Connect and read each give up after 5000 ms. A timeout is an
                            // IOException and ends in the null return below.
                            httpURLConnection.setReadTimeout(5000);

                            httpURLConnection.setConnectTimeout(5000);
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream,
                                    StandardCharsets.UTF_8));
                            // The form body is always referNo=false, and URL encoding leaves both
                            // parts unchanged.
                            String postData = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(postData);

                            bufferedWriter.flush();
                            // The body must be fully written and closed before getInputStream(),
                            // which sends the request and waits for the reply.
                            bufferedWriter.close();
                            outputStream.close();

                            InputStream inputStream = httpURLConnection.getInputStream();

                            // The reply is decoded as ISO-8859-1, one character per byte.
                            // Non-ASCII UTF-8 text therefore arrives as several characters per
                            // symbol.
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            String line;
                            StringBuilder result = new StringBuilder();
                            // readLine drops line breaks, so a multi-line JSON reply is joined
                            // into one line. JSON needs no newlines between tokens, so parsing is
                            // unaffected.
                            while ((line = bufferedReader.readLine()) != null) {
                                result.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();

                            httpURLConnection.disconnect();
                            return result.toString();


                        } catch (IOException | NullPointerException | IllegalArgumentException iOException) { // catch post data error
                            // Any failure here, including a status of 400 or above that makes
                            // getInputStream throw, leads to the null return.
                            iOException.printStackTrace();
                        }
                    }
                    return null;
                }
            }
            loginUser loginUser= new loginUser();
            // THREAD_POOL_EXECUTOR lets this run beside other AsyncTasks instead of queuing behind
            // them. onPostExecute still runs on the main thread, so the preference writes and the
            // next stage happen there.
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        }catch (NullPointerException npe){
            npe.printStackTrace();
        }
    }


    /**
     * This is the second stage. It reads the latest node, saves it as justAdded and then starts
     * the web-series stage from the source that databaseUseOrNot selects.
     */
    private void getJustAddedData(){
        final List<JustAddedMessages> listMessage;
        listMessage = new ArrayList<>();
        boolean checkPath = false;
        String path = "false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            path = sharedPreferences.getString("movie", "false");
            if (path == null || !path.equalsIgnoreCase("false")) {
                checkPath = true;
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
            checkPath = true;
        }
        // This is the same guard as in getBannerUrl, with a null check added before the
        // comparison.
        if(path != null && checkPath && !path.equalsIgnoreCase("false")) {
            // latest is joined directly onto the stored path, which must therefore end in a slash.
            String copyJustAdded = path + "latest";
            Firebase ref = new Firebase(copyJustAdded);
            ref.keepSynced(true);
            ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        try {
                            String activity = dataSnapshot1.child("activity").getValue().toString();
                            String horizonatalUrl = dataSnapshot1.child("ImageUrlHorizontal").getValue().toString();
                            String verticalUrl = dataSnapshot1.child("ImageUrlVertical").getValue().toString();
                            String videoPath = dataSnapshot1.child("videoUrl").getValue().toString();
                            String videoPathSecond = dataSnapshot1.child("videoUrlSecond").getValue().toString();
                            String downloadPath = dataSnapshot1.child("downloadUrlOne").getValue().toString();
                            String downloadSecond = dataSnapshot1.child("downloadUrlSecond").getValue().toString();
                            String directLinkPath = dataSnapshot1.child("directOne").getValue().toString();
                            String directLinkPathSecond = dataSnapshot1.child("directSecond").getValue().toString();
                            String movieNameOne = dataSnapshot1.child("movieName").getValue().toString();
                            String imbdOne = dataSnapshot1.child("imbd").getValue().toString();
                            String catergoryOne = dataSnapshot1.child("catergory").getValue().toString();
                            String ratingOne = dataSnapshot1.child("rating").getValue().toString();
                            String htmlFileOne = dataSnapshot1.child("htmlFile").getValue().toString();
                            String industryOne = dataSnapshot1.child("Industry").getValue().toString();
                            String latestOne = dataSnapshot1.child("latest").getValue().toString();
                            String latestCateOne = dataSnapshot1.child("latestCatergory").getValue().toString();
                            String keyNameOne = dataSnapshot1.child("keyName").getValue().toString();
                            String pathNameOne = dataSnapshot1.child("pathName").getValue().toString();
                            String driveHorizontal = dataSnapshot1.child("driveImageUrlHorizontal").getValue().toString();
                            String driveVertical = dataSnapshot1.child("driveImageUrlVertical").getValue().toString();
                            listMessage.add(new JustAddedMessages(activity, horizonatalUrl,
                                    verticalUrl, videoPath, videoPathSecond, downloadPath, downloadSecond,
                                    directLinkPath, directLinkPathSecond, movieNameOne, imbdOne, catergoryOne, ratingOne,
                                    htmlFileOne, industryOne, latestOne, latestCateOne, keyNameOne, pathNameOne, driveHorizontal,
                                    driveVertical));
                        } catch (NullPointerException npe){
                            npe.printStackTrace();
                        }
                    }
                    try {
                        SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(listMessage);
                        // Both sources write justAdded, so its readers need not know which one fed
                        // it.
                        editor.putString("justAdded", json);
                        editor.apply();
                    } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException also){
                        also.printStackTrace();
                    }
                    // The web-series stage is chosen afresh on every firing of this listener.
                    SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                    String decidePath = sharedPreferences.getString("databaseUseOrNot","false");
                    if(decidePath.equalsIgnoreCase("false")){
                        getWebSeries();
                    } else {
                        WebSeriesListFromOwnDatabase();
                    }


                }
                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }

    /**
     * This is the own-database counterpart of getJustAddedData. It posts to justAdded.php and
     * expects a justAddedList array, then hands over to the web-series stage.
     */
    private void getJustAddedDataFromOwnDatabase(){
        SharedPreferences getPath = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        final String urlPath = getPath.getString("urlPath","false");
        try {
            // String type,  void type,  String type
            class loginUser extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }
                @Override
                protected void onPostExecute(String result) {
                    // A null result leaves justAdded untouched and stops the chain at this stage.
                    if(result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("justAddedList");
                            final List<JustAddedMessages> postList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj2 = jsonArray.getJSONObject(i);
                                // Only a NullPointerException is caught here. A missing key makes
                                // getString throw JSONException, which goes to the outer catch.
                                // The whole reply is then discarded, justAdded keeps its old value
                                // and the web-series stage is not started.
                                try {
                                    String activity = obj2.getString("activity");
                                    String horizonatalUrl = obj2.getString("ImageUrlHorizontal");
                                    String verticalUrl = obj2.getString("ImageUrlVertical");
                                    String videoPath = obj2.getString("videoUrl");
                                    String videoPathSecond = obj2.getString("videoUrlSecond");
                                    String downloadPath = obj2.getString("downloadUrlOne");
                                    String secondDownload = obj2.getString("downloadUrlSecond");
                                    String directLinkPath = obj2.getString("directOne");
                                    String directSecondPath = obj2.getString("directSecond");
                                    String movieNameOne = obj2.getString("movieName");
                                    String imbdOne = obj2.getString("imbd");
                                    String catergoryOne = obj2.getString("catergory");
                                    String ratingOne = obj2.getString("rating");
                                    String htmlFileOne = obj2.getString("htmlFile");
                                    String industryOne = obj2.getString("Industry");
                                    String latestOne = obj2.getString("latest");
                                    String latestCatOne = obj2.getString("latestCatergory");
                                    String keyNameOne = obj2.getString("keyName");
                                    String pathNameOne = obj2.getString("pathName");
                                    String driveHorizontal = obj2.getString("driveImageUrlHorizontal");
                                    String driveVertical = obj2.getString("driveImageUrlVertical");
                                    postList.add(new JustAddedMessages(activity,
                                            horizonatalUrl, verticalUrl, videoPath, videoPathSecond,
                                            downloadPath, secondDownload, directLinkPath, directSecondPath,
                                            movieNameOne, imbdOne, catergoryOne, ratingOne, htmlFileOne,
                                            industryOne, latestOne, latestCatOne, keyNameOne, pathNameOne,driveHorizontal, driveVertical));
                                } catch (NullPointerException throwable1) {
                                    throwable1.printStackTrace();
                                }
                            }
                            try {
                                SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                Gson gson = new Gson();
                                // The list is saved even when empty, replacing any earlier
                                // justAdded value.
                                String json = gson.toJson(postList);
                                editor.putString("justAdded", json);
                                editor.apply();
                            } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException also) {
                                also.printStackTrace();
                            }
                            SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                            String decidePath = sharedPreferences.getString("databaseUseOrNot","false");
                            if(decidePath != null) {
                                if (decidePath.equalsIgnoreCase("false")) {
                                    getWebSeries();
                                } else {
                                    WebSeriesListFromOwnDatabase();
                                }
                            }

                        } catch (JSONException | NullPointerException also) {
                            also.printStackTrace();
                        }
                    }
                }
                @Override
                protected String doInBackground(String... params) {
                    String getmethod = params[0];

                    if (urlPath != null && getmethod.equals("getAllMovieData") && !urlPath.equalsIgnoreCase("false")) {
                        // urlPath must end with a slash, because justAdded.php is appended
                        // directly.
                        String urlWebSite = urlPath + "PhpFile/justAdded.php";
                        try {
                            //Url on Which you want to connect
                            URL url = new URL(urlWebSite);

                            // Make http Connection
                            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST"); // Send post data here by POST METHOD
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);

                            httpURLConnection.setConnectTimeout(5000);
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream,
                                    StandardCharsets.UTF_8));
                            String postData = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(postData);

                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            InputStream inputStream = httpURLConnection.getInputStream();

                            // As in the banner request, the reply is read one character per byte,
                            // with line breaks dropped.
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            String line;
                            StringBuilder result = new StringBuilder();
                            while ((line = bufferedReader.readLine()) != null) {
                                result.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();

                            httpURLConnection.disconnect();
                            return result.toString();


                        } catch (IOException | NullPointerException | IllegalArgumentException iOException) { // catch post data error
                            iOException.printStackTrace();
                        }
                    }
                    return null;
                }
            }
            loginUser loginUser= new loginUser();
            // The task runs on the shared thread pool; its result is handled on the main thread.
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        }catch (NullPointerException npe){
            npe.printStackTrace();
        }
    }

    /**
     * This is the third stage. It reads webSeries into webSeriesList and then starts the
     * home-banner stage. When no base path is stored, GetWebSeriesPath() is called instead and
     * nothing is read here.
     */
    private void getWebSeries(){
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException npe){
            npe.printStackTrace();
        }
        boolean checkPath = false;
        String path = "false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            path = sharedPreferences.getString("movie", "false");
            // A stored "false" hands over to GetWebSeriesPath(), and this method then reads
            // nothing.
            if(path != null && path.equalsIgnoreCase("false")){
                GetWebSeriesPath();
            } else {
                checkPath = true;
            }
        } catch (NullPointerException npe){
            npe.printStackTrace();
            checkPath = true;
        }
        if(checkPath && !path.equalsIgnoreCase("false")) {
            final List<JustAddedMessages> tempList = new ArrayList<>();
            String webSeriesPath = path + "webSeries";
            // Unlike the other stages, this reference is kept in the ref field.
            ref = new Firebase(webSeriesPath);
            ref.keepSynced(true);
            ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A child missing any field is skipped by the catch below, so only complete
                    // entries are saved.
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        try {
                            final String activity = dataSnapshot1.child("activity").getValue().toString();
                            final String horizonatalUrl = dataSnapshot1.child("ImageUrlHorizontal").getValue().toString();
                            final String verticalUrl = dataSnapshot1.child("ImageUrlVertical").getValue().toString();
                            final String videoPath = dataSnapshot1.child("videoUrl").getValue().toString();
                            final String videoPathSecond = dataSnapshot1.child("videoUrlSecond").getValue().toString();
                            final String downloadPath = dataSnapshot1.child("downloadUrlOne").getValue().toString();
                            final String secondDownload = dataSnapshot1.child("downloadUrlSecond").getValue().toString();
                            final String directLinkPath = dataSnapshot1.child("directOne").getValue().toString();
                            final String directSecondPath = dataSnapshot1.child("directSecond").getValue().toString();
                            final String movieNameOne = dataSnapshot1.child("movieName").getValue().toString();
                            final String imbdOne = dataSnapshot1.child("imbd").getValue().toString();
                            final String catergoryOne = dataSnapshot1.child("catergory").getValue().toString();
                            final String ratingOne = dataSnapshot1.child("rating").getValue().toString();
                            final String htmlFileOne = dataSnapshot1.child("htmlFile").getValue().toString();
                            final String industryOne = dataSnapshot1.child("Industry").getValue().toString();
                            final String latestOne = dataSnapshot1.child("latest").getValue().toString();
                            final String latestCatOne = dataSnapshot1.child("latestCatergory").getValue().toString();
                            final String keyNameOne = dataSnapshot1.child("keyName").getValue().toString();
                            final String pathNameOne = dataSnapshot1.child("pathName").getValue().toString();
                            final String driveHorizontal = dataSnapshot1.child("driveImageUrlHorizontal").getValue().toString();
                            final String driveVertical = dataSnapshot1.child("driveImageUrlVertical").getValue().toString();
                            tempList.add(new JustAddedMessages(activity, horizonatalUrl,
                                    verticalUrl, videoPath, videoPathSecond, downloadPath, secondDownload,
                                    directLinkPath, directSecondPath, movieNameOne, imbdOne, catergoryOne, ratingOne,
                                    htmlFileOne, industryOne, latestOne, latestCatOne, keyNameOne, pathNameOne, driveHorizontal,
                                    driveVertical));
                        } catch (NullPointerException npe){
                            npe.printStackTrace();
                        }
                    }
                    try {
                        // An empty result saves nothing and does not start the next stage, so an
                        // earlier stored list is kept.
                        if(tempList.size() > 0) {
                            SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            Gson gson = new Gson();
                            try {
                                String json = gson.toJson(tempList);
                                editor.putString("webSeriesList", json);
                                editor.apply();
                                // The flag is cleared only when the list was handed to the editor
                                // without an exception.
                                WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                            } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException also) {
                                also.printStackTrace();
                            }
                            // The next stage starts even if saving above failed, because that
                            // failure is caught inside.
                            String decidePath = sharedPreferences.getString("databaseUseOrNot","false");
                            if(decidePath.equalsIgnoreCase("false")){
                                homeBannerAndName();
                            } else {
                                webSeriesTopBannerFromOwnDatabase();
                            }
                        }
                    } catch (OutOfMemoryError outOfMemoryError){
                        outOfMemoryError.printStackTrace();
                    } catch (NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException exception){
                        exception.printStackTrace();
                    }

                }
                // On cancel, webSeriesList is not touched and the home-banner stage is not
                // started.
                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }
}
