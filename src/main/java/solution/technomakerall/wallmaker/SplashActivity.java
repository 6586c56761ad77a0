/*
 * Launches the app once two independent loads are done: MixDataTask fetches mix settings on a
 * thread pool, and Invite.GetWebSeriesPath runs alongside it. openHome is the only way forward. It
 * is called from the preference listener on any key change and from MixDataTask's completion, and
 * it proceeds when the task has finished and a "movie" value is stored, whichever happens last.
 * homeOpened stops it from starting PlayerActivity twice.
 */
package solution.technomakerall.wallmaker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import solution.technomakerall.wallmaker.Adapter.MixList;
import solution.technomakerall.wallmaker.Movies.Extra.NewInformationActivity;
import solution.technomakerall.wallmaker.NavigiationDrawer.Invite;

/**
 * The launcher. Loads the mix settings from the own server and the database paths from Firebase,
 * then opens PlayerActivity once the settings were tried and the "movie" path is known.
 */
public class SplashActivity extends AppCompatActivity {
    public static MixList mixList;
    public static String ADMOB_BANNER_ID;
    private SharedPreferences preferences;
    /**
     * mixDataTried becomes true whether the fetch succeeded, failed or was skipped, so a missing
     * server does not block the launch.
     */
    private boolean mixDataTried, homeOpened;
    /**
     * The key is ignored and every change checks again. It is held in a field because
     * SharedPreferences keeps its listeners only weakly.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener pathListener = (sharedPreferences, key) -> openHome();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        preferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        // Registered before either load starts, so no write of "movie" is missed.
        preferences.registerOnSharedPreferenceChangeListener(pathListener);
        Invite.GetWebSeriesPath(this);
        // The thread pool executor keeps this task from queuing behind other AsyncTasks on the
        // serial default executor.
        new MixDataTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, preferences.getString("mysqlPathForAllPath", "false"));
    }

    @Override
    protected void onDestroy() {
        preferences.unregisterOnSharedPreferenceChangeListener(pathListener);
        super.onDestroy();
    }

    private void openHome() {
        // Example: if the task is done but "movie" is still "false", this waits for the listener;
        // if "movie" was stored first, the task's onPostExecute opens home.
        if (mixDataTried && !homeOpened && !preferences.getString("movie", "false").equalsIgnoreCase("false")) {
            homeOpened = true;
            startActivity(new Intent(this, PlayerActivity.class));
            finish();
        }
    }

    /**
     * Static, so the activity is reached only through the explicit field.
     */
    private static class MixDataTask extends AsyncTask<String, Void, String> {
        private final SplashActivity activity;

        MixDataTask(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(String... mysqlPath) {
            // With no stored path the fetch is skipped and null is returned, which onPostExecute
            // treats like a failed fetch.
            return mysqlPath[0].equalsIgnoreCase("false") ? null : NewInformationActivity.fetchMixData(mysqlPath);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                try {
                    // Only the first element of "allMixDataList" is saved.
                    NewInformationActivity.saveMixData(activity, new JSONObject(result).getJSONArray("allMixDataList").getJSONObject(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Set even after a JSONException, so a bad reply still lets openHome proceed.
            activity.mixDataTried = true;
            activity.openHome();
        }
    }
}
