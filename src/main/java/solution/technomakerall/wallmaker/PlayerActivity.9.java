package solution.technomakerall.wallmaker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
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
import solution.technomakerall.wallmaker.Movies.Movie.Home.MovieFragment;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedActivity;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.Movies.Movie.ShortMovies.ShortMoviesActivity;
import solution.technomakerall.wallmaker.Movies.WebSeries.WebDetailActivity;
import solution.technomakerall.wallmaker.Movies.WebSeries.WebSeriesActivity;

public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {
    private List<JustAddedMessages> list;
    private ProgressDialog pDialog;

    //get Web series data from Own Database here starts
    private void WebSeriesListFromOwnDatabase() {
        // Fetches the web series list, caches it as JSON under "webSeriesList", then loads the top
        // banner from the source picked by "databaseUseOrNot".
        SharedPreferences sharedPreferences;
        sharedPreferences = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
        // "false" is the sentinel for no stored base path. With it, doInBackground returns null
        // and no request is made.
        String getUrlPath = sharedPreferences.getString("urlPath", "false");
        try {
            class loginUser extends AsyncTask<String, Void, String> {

                //This method is to Extract a Data From PHP File // Here Data means String
                protected String doInBackground(String... details) {

                    String type = details[0];

                    if (type.equals("getAllMovieData") && !getUrlPath.equalsIgnoreCase("false")) {

                        // urlPath is joined with no separator, so it must end in "/". A stored
                        // base "B/" gives "B/PhpFile/webSeriesNew.php".
                        String connstr=getUrlPath+"PhpFile/webSeriesNew.php";

                        try {

                            URL url;
                            HttpURLConnection httpURLConnection;

                            url = new URL(connstr);
                            //Donn't Make a Connection But Open it
                            httpURLConnection = (HttpURLConnection) url.openConnection();

                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            // Both limits are 5000 ms. A stalled server ends in
                            // SocketTimeoutException, an IOException, and a null result: at most
                            // about 5 s to connect, plus 5 s for each blocked read.
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);

                            OutputStream outputStream = httpURLConnection.getOutputStream();

                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

                            // The body is the single form-encoded pair "referNo=false".
                            String post_data =
                                    URLEncoder.encode("referNo", "UTF-8")
                                            + "=" + URLEncoder.encode("false", "UTF-8");

                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            // Reading the response sends the request once the body is closed. A
                            // non-2xx status throws IOException here and yields null.
                            InputStream inputStream = httpURLConnection.getInputStream();
                            // readLine strips line breaks, so a multi-line response is joined with
                            // no separators; the JSON parse does not depend on them. Bytes decode
                            // as ISO-8859-1, one char per byte.
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            StringBuilder stringBuilder = new StringBuilder();
                            String response;
                            while ((response = bufferedReader.readLine()) != null) {
                                stringBuilder.append(response);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            return stringBuilder.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }

                protected void onPreExecute() {
                }

                //function onPostExecute work after doInBackground work
                protected void onPostExecute(String result) {
                    // A null result skips all work and leaves the cache and the dialog unchanged.
                    // This covers no stored base path, a network error, a bad status and a
                    // timeout.
                    if (result != null) {
                        try {
                            //Json Formate
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("webSeriesList");

                            List<JustAddedMessages> list = new ArrayList<>();

                            // A missing key in any entry throws JSONException, which jumps to the
                            // catch below and ends the loop. Storing happens only after the loop,
                            // so one incomplete entry means nothing is cached and the top banner
                            // is not fetched.
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jo = jsonArray.getJSONObject(i);

                                    //Here We have Given Value From the Json Formate Which Comes From Online Database
                                    final String act = jo.getString("activity");
                                    final String img = jo.getString("ImageUrlHorizontal");
                                    final String Imagev = jo.getString("ImageUrlVertical");
                                    final String vid = jo.getString("videoUrl");
                                    final String vid2 = jo.getString("videoUrlSecond");
                                    final String down = jo.getString("downloadUrlOne");
                                    final String down2 = jo.getString("downloadUrlSecond");
                                    final String subOne = jo.getString("directOne");
                                    final String subTwo = jo.getString("directSecond");
                                    final String MovieName = jo.getString("movieName");
                                    final String imbd = jo.getString("imbd");
                                    final String Catergory = jo.getString("catergory");
                                    final String rating = jo.getString("rating");
                                    final String htmlFile = jo.getString("htmlFile");
                                    final String Industry = jo.getString("Industry");
                                    final String latest = jo.getString("latest");
                                    final String latestCatergory = jo.getString("latestCatergory");
                                    final String keyName = jo.getString("keyName");
                                    final String pathName = jo.getString("pathName");
                                    final String driveImageUrlHorizontal = jo.getString("driveImageUrlHorizontal");
                                    final String driveImageUrlVertical = jo.getString("driveImageUrlVertical");

                                    try {
                                        // Twenty-one string values, passed in the same order in
                                        // all three places that build JustAddedMessages.
                                        JustAddedMessages uploadInfo = new JustAddedMessages(act, img, Imagev, vid, vid2, down, down2, subOne, subTwo, MovieName, imbd, Catergory, rating, htmlFile, Industry, latest, latestCatergory, keyName, pathName,driveImageUrlHorizontal,driveImageUrlVertical
                                        );// put value in arrayList
                                        list.add(uploadInfo);// adding data to arrayList
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }

                                try {
                                // An empty "webSeriesList" array leaves the previously cached
                                // value in place and skips the banner fetch as well.
                                if (list.size() > 0) {
                                    // Mode 0 is MODE_PRIVATE, so this is the same
                                    // "WallmakerAllValues" file the base path was read from.
                                    SharedPreferences prefs = PlayerActivity.this.getSharedPreferences("WallmakerAllValues", 0);
                                    SharedPreferences.Editor editor;
                                    editor = prefs.edit();

                                    // Get Gson object

                                    Gson gson = new Gson();
                                        // webSeriesDataOnlineLoadFirsTime is cleared only if
                                        // serialising and storing succeed. If an exception is
                                        // thrown here, the flag keeps its old value.
                                        try {
                                    //Here all values of the list go into a JSON string
                                    String yourJson = gson.toJson(list);
                                    editor.putString("webSeriesList", yourJson);
                                    editor.apply();
                                    // online data has been stored, so from now on it is loaded from shared preferences
                                    WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                                        }catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e){
                                            e.printStackTrace();
                                        }
                                    //Here we are Comparing Which Server We have Switched to for Data Storage
                                    if(prefs.getString("databaseUseOrNot", "false").equalsIgnoreCase("false")) {
                                       homeBannerAndName();
                                    }else{
                                        webSeriesTopBannerFromOwnDatabase();
                                    }

                                }
                                }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError |JsonSyntaxException | ClassCastException e){
                                    e.printStackTrace();
                                }
                            } catch (NullPointerException |JSONException e) {
                                e.printStackTrace();
                            }
                        }catch (JSONException |NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            loginUser LoginUser = new loginUser();
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // waiting in the default serial queue. "getAllMovieData" must match the check in
            // doInBackground, or no request is made.
            LoginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    //get Web series data from Own Database here ends

    //Here it takes the Web Series top poster data from Firebase
    private void homeBannerAndName() {
        // Builds the banner list from Firebase and caches it under "webSeriesTopPoster", the same
        // key the PHP banner fetch writes.
        List<JustAddedMessages> list = new ArrayList<>();
        String getValueIsNull;
        boolean nullCheck = true;
        try {
        SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", 0);
        // "movie" holds the Firebase base reference. "false", which is also the default, means
        // there is none, and nothing is subscribed.
        getValueIsNull = sharedPreferences.getString("movie", "false");
        if (getValueIsNull == null || getValueIsNull.equalsIgnoreCase("false")) {
            nullCheck = false;
        }
        }catch (IllegalArgumentException | NullPointerException e){
            getValueIsNull = "false";
            e.printStackTrace();
        }
        if (getValueIsNull != null && nullCheck && !getValueIsNull.equalsIgnoreCase("false")) {
            //Here We Call the references of webSeries inside movie
            Firebase ref = new Firebase(getValueIsNull + "webSeriesTopPoster");
            // keepSynced keeps this location cached on the device, so the listener can fire from
            // the local copy without network.
            ref.keepSynced(true);
            // A value listener fires once with the current data and again on every change, and it
            // is not removed here. Each firing runs this body again and rewrites
            // "webSeriesTopPoster".
            ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {


                        try {


                            // A missing child makes getValue return null, so toString throws
                            // NullPointerException. The catch below skips only that snapshot, and
                            // the loop goes on with the rest.
                            final String act = snapshot.child("activity").getValue().toString();
                            final String img = snapshot.child("ImageUrlHorizontal").getValue().toString();
                            final String Imagev = snapshot.child("ImageUrlVertical").getValue().toString();
                            final String vid = snapshot.child("videoUrl").getValue().toString();
                            final String vid2 = snapshot.child("videoUrlSecond").getValue().toString();
                            final String down = snapshot.child("downloadUrlOne").getValue().toString();
                            final String down2 = snapshot.child("downloadUrlSecond").getValue().toString();
                            final String subOne = snapshot.child("directOne").getValue().toString();
                            final String subTwo = snapshot.child("directSecond").getValue().toString();
                            final String MovieName = snapshot.child("movieName").getValue().toString();
                            final String imbd = snapshot.child("imbd").getValue().toString();
                            final String Catergory = snapshot.child("catergory").getValue().toString();
                            final String rating = snapshot.child("rating").getValue().toString();
                            final String htmlFile = snapshot.child("htmlFile").getValue().toString();
                            final String Industry = snapshot.child("Industry").getValue().toString();
                            final String latest = snapshot.child("latest").getValue().toString();
                            final String latestCategory = snapshot.child("latestCatergory").getValue().toString();
                            final String keyName = snapshot.child("keyName").getValue().toString();
                            final String pathName = snapshot.child("pathName").getValue().toString();
                            final String driveImageUrlHorizontal = snapshot.child("driveImageUrlHorizontal").getValue().toString();
                            final String driveImageUrlVertical = snapshot.child("driveImageUrlVertical").getValue().toString();

                            try {
                                JustAddedMessages uploadInfo = new JustAddedMessages(act, img, Imagev, vid, vid2, down, down2, subOne, subTwo, MovieName, imbd, Catergory, rating, htmlFile, Industry, latest, latestCategory, keyName, pathName,driveImageUrlHorizontal,driveImageUrlVertical
                                );// put value in arrayList

                                list.add(uploadInfo);// adding data to arrayList
                            }catch (IllegalStateException | NullPointerException e){
                                e.printStackTrace();
                            }

                        } catch (IllegalStateException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        SharedPreferences prefs = PlayerActivity.this.getSharedPreferences("WallmakerAllValues", 0);
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        // Get Gson object
                        Gson gson = new Gson();
                        // An empty snapshot still stores "[]", which replaces any banners cached
                        // earlier. The own-database list fetch keeps the old value instead.
                        String yourJson = gson.toJson(list);
                        editor.putString("webSeriesTopPoster", yourJson);
                        editor.apply();
                    } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The toast shows only while the dialog is open, so later change callbacks
                        // close nothing and stay silent.
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.cancel();
                            Toast.makeText(PlayerActivity.this, "Your Data Load Successfully!!!", Toast.LENGTH_LONG).show();
                        }
                    }catch (IllegalArgumentException | IllegalStateException e){
                        e.printStackTrace();
                    }
                }
                // When the listener is cancelled, nothing is stored and the dialog stays open.
                @Override public void onCancelled(FirebaseError error) { }
            });
        }
    }

    //Here it will take values of top poster Of Web Series From Own DataBase
    private void webSeriesTopBannerFromOwnDatabase() {
        // Fetches top-banner entries from the PHP endpoint and caches them under
        // "webSeriesTopPoster".
        SharedPreferences sharedPreferences;
        sharedPreferences = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
        String getUrlPath = sharedPreferences.getString("urlPath", "false");
        try {
            class loginUser extends AsyncTask<String, Void, String> {

                //This method is to Extract a Data From PHP File // Here Data means String
                protected String doInBackground(String... details) {

                    String type = details[0];
                    // Unlike the list fetch, the base path is also checked for null before it is
                    // used.
                    if (getUrlPath != null && type.equals("getAllMovieData") && !getUrlPath.equalsIgnoreCase("false")) {

                        String connstr=getUrlPath+"PhpFile/webSeriesTopBanner.php";

                        try {

                            URL url;
                            HttpURLConnection httpURLConnection;

                            url = new URL(connstr);
                            //Donn't Make a Connection But Open it
                            httpURLConnection = (HttpURLConnection) url.openConnection();

                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);

                            OutputStream outputStream = httpURLConnection.getOutputStream();

                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

                            String post_data =URLEncoder.encode("referNo", "UTF-8")
                                            + "=" + URLEncoder.encode("false", "UTF-8");

                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            StringBuilder stringBuilder = new StringBuilder();
                            String response;
                            while ((response = bufferedReader.readLine()) != null) {
                                stringBuilder.append(response);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            return stringBuilder.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }

                protected void onPreExecute() {
                }

                //function onPostExecute work after doInBackground work
                protected void onPostExecute(String result) {
                    if (result != null) {
                        try {
                            //Json Formate
                            JSONObject jsonObject = new JSONObject(result);
                            // The response must hold the top-level key "webSeriesTopBannerList".
                            // Without it JSONException is caught below and nothing is stored.
                            JSONArray jsonArray = jsonObject.getJSONArray("webSeriesTopBannerList");

                            List<JustAddedMessages> list = new ArrayList<>();
                            try {
                                // Entries before a malformed one are already stored here, because
                                // storing happens after each entry rather than once at the end.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jo = jsonArray.getJSONObject(i);

                                    //Here We have Given Value From the Json Formate Which Comes From Online Database
                                    final String act = jo.getString("activity");
                                    final String img = jo.getString("ImageUrlHorizontal");
                                    final String Imagev = jo.getString("ImageUrlVertical");
                                    final String vid = jo.getString("videoUrl");
                                    final String vid2 = jo.getString("videoUrlSecond");
                                    final String down = jo.getString("downloadUrlOne");
                                    final String down2 = jo.getString("downloadUrlSecond");
                                    final String subOne = jo.getString("directOne");
                                    final String subTwo = jo.getString("directSecond");
                                    final String MovieName = jo.getString("movieName");
                                    final String imbd = jo.getString("imbd");
                                    final String Catergory = jo.getString("catergory");
                                    final String rating = jo.getString("rating");
                                    final String htmlFile = jo.getString("htmlFile");
                                    final String Industry = jo.getString("Industry");
                                    final String latest = jo.getString("latest");
                                    final String latestCatergory = jo.getString("latestCatergory");
                                    final String keyName = jo.getString("keyName");
                                    final String pathName = jo.getString("pathName");
                                    final String driveImageUrlHorizontal = jo.getString("driveImageUrlHorizontal");
                                    final String driveImageUrlVertical = jo.getString("driveImageUrlVertical");

                                    try {
                                        JustAddedMessages uploadInfo = new JustAddedMessages(act, img, Imagev, vid, vid2, down, down2, subOne, subTwo, MovieName, imbd, Catergory, rating, htmlFile, Industry, latest, latestCatergory, keyName, pathName,driveImageUrlHorizontal,driveImageUrlVertical
                                        );// put value in arrayList
                                        list.add(uploadInfo);// adding data to arrayList
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }

                                    // the list so far is stored after every item
                                    try {
                                    SharedPreferences prefs = PlayerActivity.this.getSharedPreferences("WallmakerAllValues", 0);
                                    SharedPreferences.Editor editor;
                                    editor = prefs.edit();
                                    // Get Gson object

                                    Gson gson = new Gson();
                                    String yourJson = gson.toJson(list);
                                    editor.putString("webSeriesTopPoster", yourJson);
                                    editor.apply();
                                    }catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e){
                                        e.printStackTrace();
                                    }
                                    try {
                                        // Inside the loop the dialog is cancelled on the first
                                        // entry. isShowing is false after that, so the toast
                                        // appears at most once per fetch. An empty array leaves
                                        // the dialog as it is.
                                        if (pDialog != null && pDialog.isShowing()) {
                                            pDialog.cancel();
                                            Toast.makeText(PlayerActivity.this, "Your Data Load Successfully!!!", Toast.LENGTH_LONG).show();
                                        }
                                    }catch (IllegalArgumentException | IllegalStateException e){
                                        e.printStackTrace();
                                    }
                                }
                            }catch (JSONException | NullPointerException e){
                                e.printStackTrace();
                            }

                        }catch (JSONException |NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            loginUser LoginUser = new loginUser();
            LoginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    //by this code after some settings we can easily turn off or on the screen auto rotate permission from user
    private void appPermissionDialogBox(){
        // Any exception from the calls below ends in the short "Permission NOT Granted" toast.
        try {
            if (PlayerActivity.this.checkSystemWritePermission()) {
                PlayerActivity.setAutoOrientationEnabled(PlayerActivity.this);
                // UNSPECIFIED lets the system pick the orientation, so the device rotation setting
                // applies. This runs only when checkSystemWritePermission passes; otherwise a
                // toast asks the user to turn the setting on.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                Toast.makeText(PlayerActivity.this, "Allow modify system settings ==> ON ", Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            Toast.makeText(PlayerActivity.this,"Permission NOT Granted", Toast.LENGTH_SHORT).show();
        }
    }

    private void CallDailogBoxWhenPermissionNotGranted() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PlayerActivity.this
                , R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Allow Permission");
        alertDialogBuilder.setMessage("Press Allow Button to Granted Screen Rotation Sensor Permission Which Help us to Rotation Screen Automatically when you see the Movie, If You Press Cancel So do Manually.");

        alertDialogBuilder.setPositiveButton("Allow",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        try {
                            // The dialog is cancelled before openAndroidPermissionsMenu runs.
                            arg0.cancel();
                            openAndroidPermissionsMenu();
                        }catch (IllegalArgumentException e){
                            e.printStackTrace();
                        }
                    }
                });
        alertDialogBuilder.setNegativeButton("Deny", new

                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try{
                            // Deny only dismisses the dialog, and the orientation stays as it is.
                            dialog.cancel();
                        }catch (IllegalArgumentException e){
                            e.printStackTrace();
                        }
                    }
                });
        // Showing Alert Message
        alertDialogBuilder.show();
    }

    //Here this is the Pager View For the ViewPager Of The Main Activity
    static class PagerAdapter extends FragmentPagerAdapter {

        //In this pager adapter we will set how many Tab we have or ho many TabFragment we have
        int mNumOfTabs;
        /**
         * Fragments are created once, eagerly, when the adapter is built. Positions 0 to 3 map to
         * JustAddedActivity, MovieFragment, WebSeriesActivity and ShortMoviesActivity, in that
         * order.
         */
        private List<Fragment> fragments;

        PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
            fragments = new ArrayList<>();
            fragments.add(new JustAddedActivity());
            fragments.add(new MovieFragment());
            fragments.add(new WebSeriesActivity());
            fragments.add(new ShortMoviesActivity());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // NumOfTabs must be at most 4, the size of fragments, or getItem throws
            // IndexOutOfBoundsException. A smaller count hides the trailing fragments.
            return mNumOfTabs;
        }
    }
}
