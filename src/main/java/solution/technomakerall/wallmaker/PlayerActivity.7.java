package solution.technomakerall.wallmaker;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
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

/**
 * Loads movie data either from Firebase or from the own server. It stores the data as JSON in the
 * "WallmakerAllValues" preferences and then reveals the player screen. The steps run in a fixed
 * chain: all movies, then the latest list, then the banner.
 */
public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {

    //All Variable Declaration
    public ViewPager viewPager;
    private List<JustAddedMessages> list;
    /**
     * These views are static so the callbacks below can reach them. If they are unset when a
     * callback runs, the NullPointerException is caught and the remaining visibility changes are
     * skipped.
     */
    public static LinearLayout loadingLayout;
    public static RelativeLayout searchButton, downloadListButton,silderLinear;
    public static ImageView backButton;

    private void getDataFromFirebaseBase() {
        boolean errorInSharePref=true;
        String url="false";
        //For Load All Data From Firebase Server
        try {
            // The Firebase client needs the Android context before any Firebase reference is
            // created below.
            Firebase.setAndroidContext(PlayerActivity.this);
        }catch (NullPointerException error){
            error.printStackTrace();
        }
        try {
            SharedPreferences pref = getSharedPreferences("WallmakerAllValues", 0);
            url=pref.getString("all","false");
        }catch (NullPointerException error){
            error.printStackTrace();
            errorInSharePref=false;
        }
        // The string "false" stands for an unset URL. Loading stops when the value is unset, null,
        // or the preferences could not be read. In those cases the loading layout is never hidden.
        if(errorInSharePref){
            if(url==null||url.equalsIgnoreCase("false")){
                return;
            }
        }else{
            return;
        }
        final List<JustAddedMessages> searchList = new ArrayList<>();
        // The stored value is used as a prefix. It must already end where "allMovie" can be
        // appended directly.
        Firebase latestTabDatabase = new Firebase(url+"allMovie");
        latestTabDatabase.keepSynced(true);
        // addValueEventListener stays registered. Every later change to "allMovie" runs this whole
        // chain again, and each run calls LatestList, which registers one more listener on
        // "latestTab".
        latestTabDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                //dataSnapshot is the "allMovie" node with all children
                String[] name=new String[(int) dataSnapshot.getChildrenCount()];
                int n=0;
                for (DataSnapshot trainSnapshot : dataSnapshot.getChildren()) {
                    //Get Data From Firebase
                    try{
                        // The name is stored and n advanced before the entry is built. If a later
                        // field is missing, the name stays in searchNameList even though its entry
                        // is dropped from AllListMovieData, so the two saved lists can drift out
                        // of step by index.
                        name[n]=trainSnapshot.child("movieName").getValue().toString();
                        n++;
                        JustAddedMessages post = new JustAddedMessages(trainSnapshot.child("activity").getValue().toString(), trainSnapshot.child("ImageUrlHorizontal").getValue().toString(),
                                trainSnapshot.child("ImageUrlVertical").getValue().toString(), trainSnapshot.child("videoUrl").getValue().toString(),
                                trainSnapshot.child("videoUrlSecond").getValue().toString(), trainSnapshot.child("downloadUrlOne").getValue().toString(),
                                trainSnapshot.child("downloadUrlSecond").getValue().toString(), trainSnapshot.child("directOne").getValue().toString(),
                                trainSnapshot.child("directSecond").getValue().toString(), trainSnapshot.child("movieName").getValue().toString(),
                                trainSnapshot.child("imbd").getValue().toString(),
                                trainSnapshot.child("catergory").getValue().toString(),trainSnapshot.child("rating").getValue().toString(),trainSnapshot.child("htmlFile").getValue().toString(),
                                trainSnapshot.child("Industry").getValue().toString(),trainSnapshot.child("latest").getValue().toString(),trainSnapshot.child("latestCatergory").getValue().toString(),
                                trainSnapshot.child("keyName").getValue().toString(),trainSnapshot.child("pathName").getValue().toString(),
                                trainSnapshot.child("driveImageUrlHorizontal").getValue().toString(),trainSnapshot.child("driveImageUrlVertical").getValue().toString());
                        searchList.add(post);
                    }catch (NullPointerException error){
                        error.printStackTrace();
                    }
                }
                try {
                    SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues", 0).edit();
                    //Load All Messgese In Json
                    Gson gson = new Gson();
                    String json = gson.toJson(searchList);
                    String json1 = gson.toJson(name);
                    editor.putString("AllListMovieData", json);
                    editor.putString("searchNameList",json1);
                    editor.apply();
                    // The flag is cleared only after both JSON strings were queued for saving. If
                    // serialising fails, it stays set.
                    WebDetailActivity.MovieDataOnlineLoadFirstTime=false;
                }catch (NullPointerException exception){
                    exception.printStackTrace();
                }catch (NoSuchMethodError exception1){
                    exception1.printStackTrace();
                }catch (OutOfMemoryError exception1){
                    exception1.printStackTrace();
                }catch (JsonSyntaxException exception2){
                    exception2.printStackTrace();
                }catch (ClassCastException exception3){
                    exception3.printStackTrace();
                }
                // Any value of "databaseUseOrNot" other than "false" (in any letter case) switches
                // the latest list to the own server. Otherwise it comes from Firebase.
                boolean databastUse=false;
                SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", 0);
                String selectedUrl = sharedPreferences.getString("databaseUseOrNot","false");
                if(selectedUrl.equalsIgnoreCase("false")){
                    databastUse=false;
                }else{
                    databastUse=true;
                }
                if(databastUse==false){
                    LatestList();
                }else {
                    LatestListFromOwnDatabse();
                }
            }



            @Override
            public void onCancelled(FirebaseError firebaseError) {


            }
        });

    }

    /**
     * Own-server variant of getDataFromFirebaseBase. It fetches "movieList" over HTTP and saves it
     * under the same preference keys.
     */
    private void getAllDataFromDatabase() {
        SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", 0);
        // "false" is the default for a missing "urlPath". The background task treats it as no
        // server configured and returns null.
        final String path= sharedPreferences.getString("urlPath","false");
        try {

            // doInBackground runs off the main thread. onPostExecute runs on the main thread,
            // which is what allows the view changes further down the chain.
            class loginUser extends AsyncTask<String,Void,String> {
                @Override
                protected void onPreExecute() {

                }
                @Override
                protected String doInBackground(String... Strings) {
                    String type = Strings[0];
                    String backup_databse_url="";
                    if(path!=null){
                        backup_databse_url=path+"PhpFile/allData.php";
                    }else {
                        return null;
                    }
                    String data;
                    // The type string must match the argument passed at execution, or no request
                    // is sent and null is returned.
                    if(type.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                        URL url;
                        try {
                            url = new URL(backup_databse_url);
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.setRequestMethod("POST");
                            connection.setDoOutput(true);
                            connection.setDoInput(true);
                            // Both timeouts are 5 * 1000 = 5000 ms, so a dead server fails after
                            // about five seconds per phase.
                            connection.setReadTimeout(5 * 1000);
                            connection.setConnectTimeout(5 * 1000);
                            String user_id_set = "false";
                            OutputStream os = connection.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            // The request body is the form-encoded pair referNo=false.
                            data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(user_id_set, "UTF-8");
                            writer.write(data);
                            writer.flush();
                            writer.close();
                            os.close();

                            InputStream inputStream = connection.getInputStream();
                            // readLine drops line breaks, so the response lines are joined with no
                            // separator. JSON parsing is unaffected by this.
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));

                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                sb.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            connection.disconnect();
                            return sb.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException  exception_first) {
                            exception_first.printStackTrace();
                        }
                    }
                    return null;
                }
                @Override
                protected void onPostExecute(String result) {

                    // A null result means the request failed or was skipped, and nothing is saved.
                    if(result!=null){
                        try{
                            JSONObject root = new JSONObject(result);

                            //init the JSONArray "movieList"
                            JSONArray jsonArray = root.getJSONArray("movieList");

                            String[] name=new String[jsonArray.length()];
                            int x=0;
                            //looping through each object and get the attributes values
                            try {
                                List<JustAddedMessages> messagelist = new ArrayList<JustAddedMessages>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i); // for get Json Value And Check
                                    try {
                                        // obj.getString throws JSONException, not
                                        // NullPointerException, for a missing key. That exception
                                        // is not caught per row. It ends the whole loop at the
                                        // outer catch, so nothing is saved and LatestList is never
                                        // started.
                                        JustAddedMessages rankPullList= new JustAddedMessages(obj.getString("id"),obj.getString("activity"), obj.getString("ImageUrlHorizontal"), obj.getString("ImageUrlVertical"),obj.getString("videoUrl"),obj.getString("videoUrlSecond"),
                                                obj.getString("downloadUrlOne"), obj.getString("downloadUrlSecond"),obj.getString("directOne"),
                                                obj.getString("directSecond"), obj.getString("movieName"), obj.getString("imbd"),
                                                obj.getString("catergory"),obj.getString("rating"),obj.getString("htmlFile"),
                                                obj.getString("Industry"),obj.getString("latest"),obj.getString("latestCatergory"),
                                                obj.getString("keyName"),obj.getString("pathName"),obj.getString("driveImageUrlHorizontal"),obj.getString("driveImageUrlVertical"));
                                        messagelist.add(rankPullList);
                                        // Here the name is recorded only after the entry was
                                        // added, so the two lists stay aligned. Slots for skipped
                                        // rows remain null at the end of the array.
                                        name[x]=obj.getString("movieName");
                                        x++;
                                    } catch (NullPointerException exception) {
                                        exception.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences.Editor editor_status = getSharedPreferences("WallmakerAllValues", 0).edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(messagelist);
                                    String json1 = gson.toJson(name);
                                    editor_status.putString("AllListMovieData", json);
                                    editor_status.putString("searchNameList",json1);
                                    editor_status.apply();
                                    // Same flag as in the Firebase path. It is cleared only after
                                    // both lists were queued for saving.
                                    WebDetailActivity.MovieDataOnlineLoadFirstTime=false;
                                }catch (NullPointerException exception){
                                    exception.printStackTrace();
                                }catch (NoSuchMethodError exception2){
                                    exception2.printStackTrace();
                                }catch (OutOfMemoryError exception2){
                                    exception2.printStackTrace();
                                }catch (JsonSyntaxException exception2){
                                    exception2.printStackTrace();
                                }catch (ClassCastException exception2){
                                    exception2.printStackTrace();
                                }

                                // Same switch as in the Firebase path. An own-server fetch can
                                // still hand over to the Firebase latest list when the flag is
                                // "false".
                                boolean databastUse=false;
                                SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", 0);
                                String selectedUrl = sharedPreferences.getString("databaseUseOrNot","false");
                                if(selectedUrl.equalsIgnoreCase("false")){
                                    databastUse=false;
                                }else{
                                    databastUse=true;
                                }
                                if(databastUse==false){
                                    LatestList();
                                }else {
                                    LatestListFromOwnDatabse();
                                }
                            } catch (JSONException | NullPointerException exception) {
                                exception.printStackTrace();
                            }
                        }catch (JSONException | NullPointerException error1){
                            error1.printStackTrace();
                        }
                    }
                }
            }
            loginUser rrr = new loginUser();
            // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
            // waiting in the serial queue.
            rrr.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException error){
            error.printStackTrace();
        }


    }

    /**
     * Loads the "latestTab" node from the Firebase URL stored under "movie". It saves the list as
     * "latestListShow", reveals the screen, and then starts the banner load.
     */
    private void LatestList() {
        boolean errorInSharePref=true;
        String url="false";
        //For Load Latest Data From Firebase Server
        try {
            Firebase.setAndroidContext(PlayerActivity.this);
        }catch (NullPointerException error){
            error.printStackTrace();
        }
        try {
            SharedPreferences pref = getSharedPreferences("WallmakerAllValues", 0);
            // This reads "movie", not "all", so the latest list can live in a different Firebase
            // database from the full movie list.
            url=pref.getString("movie","false");
        }catch (NullPointerException error){
            error.printStackTrace();
            errorInSharePref=false;
        }
        if(errorInSharePref){
            if(url==null||url.equalsIgnoreCase("false")){
                return;
            }
        }else{
            return;
        }

        final List<JustAddedMessages> movieMessagelist = new ArrayList<>();
        // As with "allMovie", the stored value must end where "latestTab" can be appended
        // directly.
        Firebase latestTabDatabase = new Firebase(url+"latestTab");
        latestTabDatabase.keepSynced(true);
        // This listener also stays registered, so each change to "latestTab" saves the list again
        // and starts another banner load.
        latestTabDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                //dataSnapshot is the "latestTab" node with all children
                for (DataSnapshot trainSnapshot : dataSnapshot.getChildren()) {
                    //Get Data From Firebase
                    try{
                        JustAddedMessages post = new JustAddedMessages(trainSnapshot.child("activity").getValue().toString(), trainSnapshot.child("ImageUrlHorizontal").getValue().toString(),
                                trainSnapshot.child("ImageUrlVertical").getValue().toString(), trainSnapshot.child("videoUrl").getValue().toString(),
                                trainSnapshot.child("videoUrlSecond").getValue().toString(), trainSnapshot.child("downloadUrlOne").getValue().toString(),
                                trainSnapshot.child("downloadUrlSecond").getValue().toString(), trainSnapshot.child("directOne").getValue().toString(),
                                trainSnapshot.child("directSecond").getValue().toString(), trainSnapshot.child("movieName").getValue().toString(),
                                trainSnapshot.child("imbd").getValue().toString(),
                                trainSnapshot.child("catergory").getValue().toString(),trainSnapshot.child("rating").getValue().toString(),trainSnapshot.child("htmlFile").getValue().toString(),
                                trainSnapshot.child("Industry").getValue().toString(),trainSnapshot.child("latest").getValue().toString(),trainSnapshot.child("latestCatergory").getValue().toString(),
                                trainSnapshot.child("keyName").getValue().toString(),trainSnapshot.child("pathName").getValue().toString(),
                                trainSnapshot.child("driveImageUrlHorizontal").getValue().toString(),trainSnapshot.child("driveImageUrlVertical").getValue().toString());
                        movieMessagelist.add(post);
                    }catch (NullPointerException error){
                        error.printStackTrace();
                    }
                }
                try {
                    SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues", 0).edit();
                    //Load All Messgese In Json
                    Gson gson = new Gson();
                    String json = gson.toJson(movieMessagelist);
                    editor.putString("latestListShow", json);
                    // The flag is set to false after a successful load so other screens can tell
                    // that the first load has finished.
                    editor.putBoolean("movieFirstTimeLoadDataComplete",false);
                    editor.apply();
                    // The views are revealed only after the list was queued for saving, so a
                    // screen that reads "latestListShow" finds data. If the views are null, the
                    // banner load below still runs, because it sits outside this try.
                    silderLinear.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                    downloadListButton.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                }catch (NullPointerException exception){
                    exception.printStackTrace();
                }catch (NoSuchMethodError exception1){
                    exception1.printStackTrace();
                }catch (OutOfMemoryError exception1){
                    exception1.printStackTrace();
                }catch (JsonSyntaxException exception2){
                    exception2.printStackTrace();
                }
                SharedPreferences pref = getSharedPreferences("WallmakerAllValues", 0);
                String selectedUrl = pref.getString("databaseUseOrNot", "false");
                // A null value skips the banner load entirely.
                if(selectedUrl!=null){
                    if(selectedUrl.equalsIgnoreCase("false")){
                        getBannerUrl();
                    }else {
                        getBannerUrlFromOwnDatabase();
                    }
                }
            }
            @Override
            public void onCancelled(FirebaseError firebaseError) {


            }
        });

    }

    /**
     * Own-server variant of LatestList. It fetches "latestList" from PhpFile/latest.php and then
     * follows the same steps.
     */
    private void LatestListFromOwnDatabse() {
        SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", 0);
        final String path= sharedPreferences.getString("urlPath","false");
        try {

            class loginUser extends AsyncTask<String,Void,String> {
                @Override
                protected void onPreExecute() {

                }
                @Override
                protected String doInBackground(String... Strings) {
                    String type = Strings[0];
                    String backup_databse_url="";
                    if(path!=null){
                        backup_databse_url=path+"PhpFile/latest.php";
                    }else {
                        return null;
                    }
                    String data;
                    // The same type string as in getAllDataFromDatabase is reused here. It must
                    // match the argument passed at execution below.
                    if(type.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                        URL url;
                        try {
                            url = new URL(backup_databse_url);
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.setRequestMethod("POST");
                            connection.setDoOutput(true);
                            connection.setDoInput(true);
                            connection.setReadTimeout(5 * 1000);
                            connection.setConnectTimeout(5 * 1000);
                            String user_id_set = "false";
                            OutputStream os = connection.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(user_id_set, "UTF-8");
                            writer.write(data);
                            writer.flush();
                            writer.close();
                            os.close();

                            InputStream inputStream = connection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));

                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                sb.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            connection.disconnect();
                            return sb.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException  exception_first) {
                            exception_first.printStackTrace();
                        }
                    }
                    return null;
                }
                @Override
                protected void onPostExecute(String result) {

                    if(result!=null){
                        try{
                            JSONObject root = new JSONObject(result);

                            //init the JSONArray "latestList"
                            JSONArray jsonArray = root.getJSONArray("latestList");
                            //looping through each object and get the attributes values
                            try {
                                List<JustAddedMessages> messagelist = new ArrayList<JustAddedMessages>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i); // for get Json Value And Check
                                    try {
                                        // Latest entries are built without an id, matching the
                                        // Firebase latest list. A missing key throws
                                        // JSONException, which skips the save, the view reveal and
                                        // the banner load.
                                        JustAddedMessages rankPullList= new JustAddedMessages(obj.getString("activity"), obj.getString("ImageUrlHorizontal"), obj.getString("ImageUrlVertical"),obj.getString("videoUrl"),obj.getString("videoUrlSecond"),
                                                obj.getString("downloadUrlOne"), obj.getString("downloadUrlSecond"),obj.getString("directOne"),
                                                obj.getString("directSecond"), obj.getString("movieName"), obj.getString("imbd"),
                                                obj.getString("catergory"),obj.getString("rating"),obj.getString("htmlFile"),
                                                obj.getString("Industry"),obj.getString("latest"),obj.getString("latestCatergory"),
                                                obj.getString("keyName"),obj.getString("pathName"),obj.getString("driveImageUrlHorizontal"),obj.getString("driveImageUrlVertical"));
                                        messagelist.add(rankPullList);
                                    } catch (NullPointerException exception) {
                                        exception.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues", 0).edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(messagelist);
                                    editor.putString("latestListShow", json);
                                    editor.putBoolean("movieFirstTimeLoadDataComplete",false);
                                    editor.apply();
                                    silderLinear.setVisibility(View.VISIBLE);
                                    viewPager.setVisibility(View.VISIBLE);
                                    searchButton.setVisibility(View.VISIBLE);
                                    downloadListButton.setVisibility(View.VISIBLE);
                                    backButton.setVisibility(View.VISIBLE);
                                    loadingLayout.setVisibility(View.GONE);
                                }catch (NullPointerException exception){
                                    exception.printStackTrace();
                                }catch (NoSuchMethodError exception1){
                                    exception1.printStackTrace();
                                }catch (OutOfMemoryError exception1){
                                    exception1.printStackTrace();
                                }catch (JsonSyntaxException exception2){
                                    exception2.printStackTrace();
                                }
                                SharedPreferences pref = getSharedPreferences("WallmakerAllValues", 0);
                                String selectedUrl = pref.getString("databaseUseOrNot", "false");
                                if(selectedUrl!=null){
                                    if(selectedUrl.equalsIgnoreCase("false")){
                                        getBannerUrl();
                                    }else {
                                        getBannerUrlFromOwnDatabase();
                                    }
                                }
                            } catch (JSONException | NullPointerException exception) {
                                exception.printStackTrace();
                            }
                        }catch (JSONException | NullPointerException error1){
                            error1.printStackTrace();
                        }
                    }
                }
            }
            loginUser rrr = new loginUser();
            // Runs in parallel on the thread pool. The result is handled in onPostExecute on the
            // main thread.
            rrr.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException error){
            error.printStackTrace();
        }


    }

}
