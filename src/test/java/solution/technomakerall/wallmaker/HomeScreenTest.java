/*
 * Runs the home screen end to end against the local backend from Backend, in "firebase" or "own"
 * data mode. Each test goes through SplashActivity, pointed at the backend by Backend.pointApp,
 * and opens PlayerActivity with the intent the splash started. Some tests change served data
 * through the legacy Firebase client and then wait, using Backend.waitFor, for the app to react.
 * They check dialogs through ShadowDialog, narrowed to the activity that owns them, and started
 * activities or services through shadows. They also check the prefs file "WallmakerAllValues". One
 * backend process serves every test of a mode, so each value a test writes is put back in a
 * finally block.
 */
package solution.technomakerall.wallmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import solution.technomakerall.wallmaker.Lib.DownloadSongService;
import solution.technomakerall.wallmaker.Movies.Download.DownloadManagerOwn;
import solution.technomakerall.wallmaker.Movies.Extra.NewInformationActivity;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.Movies.Player.VideoPlayer;
import solution.technomakerall.wallmaker.Movies.Recent.WatchLaterActivity;
import solution.technomakerall.wallmaker.NavigiationDrawer.ChatWithAdmin;
import solution.technomakerall.wallmaker.NavigiationDrawer.Invite;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Set by splash() and used to build the URLs the tests expect. It stays null in a test that
     * never calls splash().
     */
    private String base;

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
    }

    /** Runs SplashActivity against the backend in this mode; returns the intent it opens the home screen with. */
    private Intent splash(String mode) throws InterruptedException {
        // Must run before the splash is built so the app reads the backend's URLs from prefs
        // instead of whatever was there before.
        base = Backend.pointApp(RuntimeEnvironment.getApplication(), mode);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes once it has opened the home screen, and its shadow keeps the intent
        // it used. waitFor fails the test after 30 s.
        Backend.waitFor(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    private PlayerActivity home(String mode) throws InterruptedException {
        // Passing the splash's intent gives PlayerActivity the same extras it gets after a real
        // start.
        return Robolectric.buildActivity(PlayerActivity.class, splash(mode)).setup().get();
    }

    /** Changes served data through the legacy Firebase client and waits until the backend has it. */
    private void write(String mode, String path, Object value) throws InterruptedException {
        // The legacy client needs an Android context before any reference is made.
        Firebase.setAndroidContext(RuntimeEnvironment.getApplication());
        AtomicBoolean done = new AtomicBoolean();
        // The completion callback sets the flag, and waitFor keeps idling the main looper while it
        // polls that flag, for up to 30 s.
        new Firebase(Backend.start(mode) + path).setValue(value, (error, ref) -> done.set(true));
        Backend.waitFor(done::get);
    }

    /** The showing dialog of this activity that holds the view, or null. */
    private static Dialog shown(PlayerActivity owner, int viewId) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dismissed dialogs and ones from earlier activities in the
            // same test, so a match must be showing and built on this owner. Its context is a
            // wrapper whose base is the activity.
            if (dialog.isShowing() && dialog.findViewById(viewId) != null && ((ContextWrapper) dialog.getContext()).getBaseContext() == owner) {
                // No break, so the last matching dialog in the list wins.
                found = dialog;
            }
        }
        return found;
    }

    /** Taps each drawer row; returns "label: what it started (class or page), or the toast it showed". */
    private static List<String> tapRows(PlayerActivity player) {
        RecyclerView rows = player.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = rows.getAdapter();
        List<String> results = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Rows are created and bound directly rather than laid out, so every row is tapped
            // whether or not it would fit on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            holder.itemView.performClick();
            // Reading the next started activity also removes it, so each tap sees only its own
            // start.
            Intent started = shadowOf(player).getNextStartedActivity();
            // Three cases: nothing started gives the latest toast text, an implicit intent gives
            // its data URI, and an explicit intent gives the class name plus " flag" when its
            // boolean extra "flag" is true. The Version row starts nothing and shows a toast.
            String result = started == null ? ShadowToast.getTextOfLatestToast()
                    : started.getComponent() == null ? started.getDataString()
                    : started.getComponent().getClassName() + (started.getBooleanExtra("flag", false) ? " flag" : "");
            results.add(((TextView) holder.itemView.findViewById(R.id.sliderTitle)).getText() + ": " + result);
        }
        return results;
    }

    @Test
    public void drawerRowsStartWhatTheyName() throws InterruptedException {
        // One splash intent serves both home screens built in this test.
        Intent start = splash("firebase");
        List<String> rows = tapRows(Robolectric.buildActivity(PlayerActivity.class, start).setup().get());
        List<String> expected = Arrays.asList("Movie Suggestion: " + ChatWithAdmin.class.getName(), "Invite Friends: " + Invite.class.getName(),
                "Privacy Policy: https://links.example/privacy-policy", "Download Manager: " + DownloadManagerOwn.class.getName() + " flag",
                "Recently Watched: " + WatchLaterActivity.class.getName(), "Join Telegram: https://links.example/telegram",
                "New Info: " + NewInformationActivity.class.getName() + " flag",
                "Check For Update: market://details?id=solution.technomakerall.wallmaker", "Version 3.0: Version 3.0");
        assertEquals(expected, rows);

        // The pref is written before the second home screen is built, so that screen builds its
        // drawer without the New Info row.
        prefs().edit().putString("newInfoShowIconOrNot", "false").commit();
        List<String> withoutNewInfo = new ArrayList<>(expected);
        // This is remove(int), so it drops index 6, the New Info entry, not an object.
        withoutNewInfo.remove(6);
        assertEquals(withoutNewInfo, tapRows(Robolectric.buildActivity(PlayerActivity.class, start).setup().get()));
    }

    @Test
    public void updateDialogDownloadsTheApkIntoTheInstallerOrOpensTheUrl() throws InterruptedException {
        PlayerActivity player = home("firebase");
        // Grants the storage permission so the download is not held back by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As on a device, the public folders (Download) lie in the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        try {
            // Turning this backend value on makes the open home screen show the update dialog.
            write("firebase", "mixData/wallmakerappVersion/version1/showDialogBoxOrNot", "true");
            Backend.waitFor(() -> shown(player, R.id.update) != null);
            shown(player, R.id.update).findViewById(R.id.update).performClick();
            Intent download = shadowOf(player).getNextStartedService();
            assertEquals(DownloadSongService.class.getName(), download.getComponent().getClassName());
            assertEquals(base + "files/Wallmakez.apk", download.getStringExtra("url"));

            // Robolectric records a started service but does not run it, so the test creates it
            // from the same intent and calls onStartCommand with flags 0 and start id 1.
            Robolectric.buildService(DownloadSongService.class, download).create().startCommand(0, 1);
            // peek leaves the intent in place, so the next line still receives it.
            Backend.waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
            Intent installer = shadowOf(player).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals("application/vnd.android.package-archive", installer.getType());
            // The URI comes from the app's FileProvider, and the read-grant flag lets the
            // installer open it.
            assertEquals("content://solution.technomakerall.wallmaker.provider/DownloadManager/Wallmakez", installer.getDataString());
            assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            try (Cursor apk = player.getContentResolver().query(installer.getData(), null, null, null, null)) {
                assertTrue(apk.moveToFirst());
                // A size above zero shows the APK was actually written to the file the URI names.
                assertTrue(apk.getLong(apk.getColumnIndex(OpenableColumns.SIZE)) > 0);
            }

            // With flag "1", the dialog fills the width and its update button opens the APK URL as
            // a view intent instead of starting the download.
            write("firebase", "mixData/wallmakerappVersion/version1/flag", "1");
            Backend.waitFor(() -> shown(player, R.id.update) != null);
            assertEquals(WindowManager.LayoutParams.MATCH_PARENT, shown(player, R.id.update).getWindow().getAttributes().width);
            shown(player, R.id.update).findViewById(R.id.update).performClick();
            assertEquals(base + "files/Wallmakez.apk", shadowOf(player).getNextStartedActivity().getDataString());
        } finally {
            // Put back so later tests on the shared backend start with no update dialog.
            write("firebase", "mixData/wallmakerappVersion/version1/showDialogBoxOrNot", "false");
            write("firebase", "mixData/wallmakerappVersion/version1/flag", "2");
        }
    }

    @Test
    public void appCloseDialogFromTheOwnServerExitFinishes() throws InterruptedException {
        // The value is set before the home screen exists, so the close dialog has to come from the
        // first check on the own server.
        write("own", "mixData/wallmakerappClose/close1/value", "true");
        try {
            PlayerActivity player = home("own");
            Backend.waitFor(() -> shown(player, R.id.exit) != null);
            Dialog dialog = shown(player, R.id.exit);
            assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().height);
            dialog.findViewById(R.id.exit).performClick();
            assertTrue(player.isFinishing());
        } finally {
            write("own", "mixData/wallmakerappClose/close1/value", "false");
        }
    }

    @Test
    public void ratingBoxOpensTheStorePageAndIsNotAskedAgain() throws InterruptedException {
        PlayerActivity player = home("firebase");
        try {
            write("firebase", "mixData/wallmakershowRatingBox/value", "true");
            // android.R.id.button1 is the positive button of an AlertDialog, which is how the
            // rating box is found.
            Backend.waitFor(() -> shown(player, android.R.id.button1) != null);
            ((AlertDialog) shown(player, android.R.id.button1)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs work posted by the click before its results are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("market://details?id=solution.technomakerall.wallmaker", shadowOf(player).getNextStartedActivity().getDataString());
            // The stored false is what keeps the box from being asked again.
            assertFalse(prefs().getBoolean("showRatingBox", true));
        } finally {
            write("firebase", "mixData/wallmakershowRatingBox/value", "false");
        }
    }

    @Test
    public void shareBoxShowsOnTheHomeScreenAfterTheFirstVideoPlay() throws InterruptedException {
        PlayerActivity player = home("firebase");
        try {
            write("firebase", "mixData/wallmakerShareBox/value", "true");
            // The backend already serves true here, yet no dialog shows because no video has been
            // played.
            assertNull(shown(player, R.id.shareIconList));

            // Starting the player with a video URL counts as the first play.
            Robolectric.buildActivity(VideoPlayer.class, new Intent().putExtra("url", base + "files/sample.mp4")).setup();
            // The share check runs when a home screen starts, so a new one is built instead of
            // reusing the first.
            PlayerActivity again = Robolectric.buildActivity(PlayerActivity.class).setup().get();
            Backend.waitFor(() -> shown(again, R.id.shareIconList) != null);
        } finally {
            write("firebase", "mixData/wallmakerShareBox/value", "false");
        }
    }

    @Test
    public void firstStartRegistersTheInstallAndKeepsItsReferNumber() throws InterruptedException {
        home("firebase");
        // myRefer appears once the install is registered, which happens after the home screen
        // starts.
        Backend.waitFor(() -> prefs().getString("myRefer", null) != null);
        String refer = prefs().getString("myRefer", null);
        AtomicReference<DataSnapshot> record = new AtomicReference<>();
        new Firebase(base + "userDetail/" + refer).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                record.set(snapshot);
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        Backend.waitFor(() -> record.get() != null);
        // The record is removed after it is read, so the next run registers a fresh install.
        new Firebase(base + "userDetail/" + refer).removeValue();
        assertEquals("Wallmakez", record.get().child("appName").getValue());
        assertEquals("3.0", record.get().child("version").getValue());
        // The false flag marks the install as registered.
        assertFalse(prefs().getBoolean("activityFetchData", true));
    }

    @Test
    public void registeredInstallMirrorsItsChatMessages() throws InterruptedException {
        Intent start = splash("firebase");
        // The install is marked as already registered under a fixed refer number, so the home
        // screen skips registration and fetches that number's chat.
        prefs().edit().putBoolean("activityFetchData", false).putString("myRefer", "PRI98036").commit();
        Robolectric.buildActivity(PlayerActivity.class, start).setup();
        // The mirrored chat is stored as JSON under MyObject, so finding a known message text
        // proves it arrived.
        Backend.waitFor(() -> prefs().getString("MyObject", "").contains("Season 3 is coming soon"));
        assertTrue(prefs().getBoolean("firstMessageSendOrNot", false));
    }

    @Test
    public void firstTapOnJustAddedShowsItsPage() throws InterruptedException {
        PlayerActivity player = home("firebase");
        ((TabLayout) player.findViewById(R.id.tab_layout)).getTabAt(0).view.performClick();
        assertEquals(0, ((ViewPager) player.findViewById(R.id.pager)).getCurrentItem());
    }

    /** The titles of the list the Just Added page shows. */
    private List<String> justAdded() {
        return names("justAdded");
    }

    /** The titles of the list stored under this pref. */
    private List<String> names(String key) {
        List<String> names = new ArrayList<>();
        // An absent pref reads as "[]", which gives an empty list.
        for (JustAddedMessages movie : new Gson().fromJson(prefs().getString(key, "[]"), JustAddedMessages[].class)) {
            names.add(movie.getMovieName());
        }
        return names;
    }

    @Test
    public void aChangeOfTheLatestNodeLeavesJustAddedWithTheNewItemsOnly() throws InterruptedException {
        home("firebase");
        // Waits for the first fetch to store the list before any change is made.
        Backend.waitFor(() -> justAdded().contains("Desert Run"));
        List<String> expected = new ArrayList<>(justAdded());
        // The expected list keeps the same order and length with one title renamed. Equality
        // therefore shows the item was replaced in place, with the old title gone and nothing
        // added twice.
        expected.set(expected.indexOf("Desert Run"), "Desert Run Redux");
        try {
            write("firebase", "movie/latest/mv04/movieName", "Desert Run Redux");
            Backend.waitFor(() -> justAdded().contains("Desert Run Redux"));
            assertEquals(expected, justAdded());
        } finally {
            write("firebase", "movie/latest/mv04/movieName", "Desert Run");
        }
    }

    @Test
    public void aRestartedHomeScreenListensOnceAndAClosedOneNoMore() throws InterruptedException {
        ActivityController<PlayerActivity> home = Robolectric.buildActivity(PlayerActivity.class, splash("firebase")).setup();
        PlayerActivity player = home.get();
        Backend.waitFor(() -> names("webSeriesTopPoster").contains("Dark City Season 1"));
        home.pause().stop().start().resume(); // onStart checks app close, update, share and rating again
        try {
            write("firebase", "mixData/wallmakerappClose/close1/value", "true");
            Backend.waitFor(() -> shown(player, R.id.exit) != null);
            // distinct() drops repeat entries of the same dialog. A count of 1 shows the restart
            // did not attach a second listener that shows another close dialog.
            assertEquals(1, ShadowDialog.getShownDialogs().stream().distinct().filter(dialog -> dialog.isShowing() && dialog.findViewById(R.id.exit) != null
                    && ((ContextWrapper) dialog.getContext()).getBaseContext() == player).count());
            write("firebase", "mixData/wallmakerappClose/close1/value", "false");
            // The dialog is dismissed so the later null check is not met by this one.
            shown(player, R.id.exit).dismiss();

            // After destroy, changes to served lists and to the close value must no longer reach
            // prefs or dialogs.
            home.pause().stop().destroy();
            List<String> latest = names("latestListShow"), posters = names("webSeriesTopPoster");
            write("firebase", "movie/latestTab/mv01/movieName", "Iron Harbor Redux");
            write("firebase", "movie/webSeriesTopPoster/ws0-darkcity-s1/movieName", "Dark City Redux");
            write("firebase", "mixData/wallmakerappClose/close1/value", "true");
            assertEquals(latest, names("latestListShow"));
            assertEquals(posters, names("webSeriesTopPoster"));
            assertNull(shown(player, R.id.exit));
        } finally {
            write("firebase", "movie/latestTab/mv01/movieName", "Iron Harbor");
            write("firebase", "movie/webSeriesTopPoster/ws0-darkcity-s1/movieName", "Dark City Season 1");
            write("firebase", "mixData/wallmakerappClose/close1/value", "false");
        }
    }

    @Test
    public void sharingTheApkHandsTheChosenAppAContentUri() throws Exception {
        // Registers one app that handles ACTION_SEND for an APK, so the share box lists exactly
        // one target.
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.name = "com.example.chat.Share";
        chat.activityInfo.applicationInfo = new ApplicationInfo();
        chat.activityInfo.packageName = chat.activityInfo.applicationInfo.packageName = "com.example.chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("application/vnd.android.package-archive"), chat);
        Intent start = splash("firebase");
        // Set before the home screen starts, in place of playing a video as the share box test
        // does.
        prefs().edit().putBoolean("playVideoFirstTime", true).commit();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, start).setup().get();
        try {
            write("firebase", "mixData/wallmakerShareBox/value", "true");
            Backend.waitFor(() -> shown(player, R.id.shareIconList) != null);
            RecyclerView apps = shown(player, R.id.shareIconList).findViewById(R.id.shareIconList);
            // The list in the dialog is laid out by hand so its first row exists as a child with a
            // position.
            apps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            apps.layout(0, 0, 1080, 800);
            View app = apps.getChildAt(0);
            long now = SystemClock.uptimeMillis();
            // A tap is a down and up pair 20 ms apart, one pixel inside the first row's top-left
            // corner.
            apps.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, app.getLeft() + 1, app.getTop() + 1, 0));
            apps.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, app.getLeft() + 1, app.getTop() + 1, 0));
        } finally {
            write("firebase", "mixData/wallmakerShareBox/value", "false");
        }
        // Read after the finally block, since the share was started during the tap.
        Intent send = shadowOf(player).getNextStartedActivity();
        assertEquals("com.example.chat", send.getPackage());
        Uri apk = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", apk.getScheme());
        assertEquals("solution.technomakerall.wallmaker.provider", apk.getAuthority());
        try (Cursor copy = player.getContentResolver().query(apk, null, null, null, null)) {
            assertTrue(copy.moveToFirst());
            assertEquals("Wallmakez.apk", copy.getString(copy.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The shared file has the same size as the app's installed APK at sourceDir, so it is
            // a full copy served under the name Wallmakez.apk.
            assertEquals(new File(player.getApplicationInfo().sourceDir).length(), copy.getLong(copy.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
