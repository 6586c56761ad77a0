/*
 * Tests the recently-watched list, WatchLaterActivity, against a backend seeded with four rows for
 * the install "PRI98036". Before each test the app is pointed at the Firebase-mode backend and
 * SplashActivity is run to its end, keeping the intent it starts as home. The helpers open the
 * list and wait until the adapter holds an exact row count, read titles from bound holders, write
 * or delete backend rows from seed records, and play a title from its detail screen. Each test
 * that adds rows deletes them in finally, so later tests still see the seeded four.
 */
package solution.technomakerall.wallmaker.Movies.Recent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.client.Firebase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import solution.technomakerall.wallmaker.Backend;
import solution.technomakerall.wallmaker.Movies.Movie.Home.DetailActivity;
import solution.technomakerall.wallmaker.Movies.Movie.Home.DetailActivityTest;
import solution.technomakerall.wallmaker.Movies.Player.DrivePlayer;
import solution.technomakerall.wallmaker.Movies.Player.VideoPlayer;
import solution.technomakerall.wallmaker.Movies.Player.Youtube;
import solution.technomakerall.wallmaker.PlayerActivity;
import solution.technomakerall.wallmaker.R;
import solution.technomakerall.wallmaker.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class RecentTest {
    /** The seeded rows of myRefer PRI98036 (mv01, mv09, sm02, ws1-darkcity-s1-e2), newest first. */
    private static final List<String> SEEDED = Arrays.asList("Dark City S1 E2", "Last Bus", "Paper Kings", "Iron Harbor");
    /**
     * Backend root returned by pointApp. Every Firebase path and expected file address in these
     * tests is appended directly to it.
     */
    private String base;
    /**
     * The intent SplashActivity starts when it ends. Tests launch PlayerActivity with it so the
     * home screen gets the extras a real start gives.
     */
    private Intent home;

    @Before
    public void startApp() throws InterruptedException {
        base = Backend.pointApp(RuntimeEnvironment.getApplication(), "firebase");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The next started activity is read only after the splash is finishing; before that, home
        // could still be null.
        Backend.waitFor(splash::isFinishing);
        home = shadowOf(splash).getNextStartedActivity();
    }

    private WatchLaterActivity open(int rows) throws InterruptedException {
        WatchLaterActivity list = Robolectric.buildActivity(WatchLaterActivity.class).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        // setup returns before the list is filled. Waiting for the exact count, not just for an
        // adapter, keeps titles from reading a partly filled list.
        Backend.waitFor(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == rows);
        return list;
    }

    private RecyclerView.ViewHolder row(Activity list, int position) {
        // Idling the main looper first lets pending layout run, so
        // findViewHolderForAdapterPosition returns a bound holder rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position);
    }

    private List<String> titles(Activity list) {
        List<String> titles = new ArrayList<>();
        // The loop bound comes from the adapter, but each title is read through a bound holder, so
        // every row must be laid out at the same time.
        for (int i = 0; i < ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).itemView.findViewById(R.id.movieName)).getText().toString());
        }
        return titles;
    }

    /** Writes (or with null removes) a row of PRI98036's recent list on the backend, as seed record `id`. */
    private void putRow(String key, String id) throws Exception {
        // The seed file is read relative to the working directory. {BASE} is replaced with the
        // current backend root so any stored urls point at this backend, and the record is taken
        // from "records" by id.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8).replace("{BASE}", base);
        // A null id sends null to setValue, which deletes the node at key. The finally blocks undo
        // their rows this way.
        Object record = id == null ? null : ((Map<?, ?>) new Gson().fromJson(seed, Map.class).get("records")).get(id);
        // A one-element array lets the completion lambda set a flag that the wait then reads.
        boolean[] done = {false};
        new Firebase(base + "recent/wallmakerRecentWatch/PRI98036/" + key).setValue(record, (error, ref) -> done[0] = true);
        Backend.waitFor(() -> done[0]);
    }

    /** Opens this title's detail screen, taps the button and runs the player it starts. */
    private Intent play(String htmlFile, int button) throws Exception {
        // DetailActivityTest.tap builds the intent a list sends for this htmlFile on this backend.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, DetailActivityTest.tap(base, htmlFile)).setup().get();
        detail.findViewById(button).performClick();
        // Idling runs the work the click posted, so the player intent has been started before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent player = shadowOf(detail).getNextStartedActivity();
        // The started player is launched with its own intent, as a real tap would do. The first
        // test relies on these launches to put rows into the recent list.
        Robolectric.buildActivity(Class.forName(player.getComponent().getClassName()).asSubclass(Activity.class), player).setup();
        return player;
    }

    @Test
    public void playedTitlesShowNewestFirstAndReopenTheirPlayer() throws Exception {
        // The home screen registers this install, which gives it a recent list of its own.
        Robolectric.buildActivity(PlayerActivity.class, home).setup();
        // The plays below wait until the home screen has stored "myRefer" in prefs, so they happen
        // only after this install has its id.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
        Backend.waitFor(() -> prefs.getString("myRefer", null) != null);
        play("iron-harbor", R.id.button1);
        Intent played = play("night-signal", R.id.button1);
        play("night-signal", R.id.trailerButton); // a trailer is no title's play

        // Two plays give two rows, latest first, so Night Signal leads Iron Harbor.
        WatchLaterActivity list = open(2);
        assertEquals(Arrays.asList("Night Signal", "Iron Harbor"), titles(list));
        // Tapping a row's image must start the same player class, with the same url, that the
        // original play used.
        row(list, 0).itemView.findViewById(R.id.imageClick).performClick();
        Intent player = shadowOf(list).getNextStartedActivity();
        assertEquals(played.getComponent(), player.getComponent());
        assertEquals(played.getStringExtra("url"), player.getStringExtra("url"));
    }

    @Test
    public void cacheStartShowsSameRowsWithoutBackend() throws InterruptedException {
        // The first open loads from the backend. The second runs with "recent" set to "false" and
        // must show the same four titles in the same order.
        open(4);
        RuntimeEnvironment.getApplication().getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE)
                .edit().putString("recent", "false").commit();
        assertEquals(SEEDED, titles(open(4)));
    }

    @Test
    public void pullToRefreshReloadsWithNewAndRewatchedRows() throws Exception {
        WatchLaterActivity list = open(4);
        try {
            // Rows written after the list has loaded stay off screen until a refresh, so the next
            // check still expects only the seeded four.
            putRow("zz1", "mv03");
            putRow("zz2", "mv09");
            assertEquals(SEEDED, titles(list));

            SwipeRefreshLayout refresh = list.findViewById(R.id.refreshList);
            // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
            // field is read by reflection and called as a pull would call it.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            // Advancing main-looper time by 2000 ms runs any delayed work the refresh posted,
            // before waiting for the spinner to stop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            Backend.waitFor(() -> !refresh.isRefreshing());
            // zz2, written last, holds mv09 (Paper Kings) again. Paper Kings therefore leads and
            // appears once, with zz1's Night Signal next, then the other three seeded rows: five
            // rows in all, not six.
            assertEquals(Arrays.asList("Paper Kings", "Night Signal", "Dark City S1 E2", "Last Bus", "Iron Harbor"), titles(list));
        } finally {
            putRow("zz1", null);
            putRow("zz2", null);
        }
    }

    @Test
    public void rowOpensThePlayerItsActivityNamesWithItsUrl() throws Exception {
        putRow("zz1", "mv03");
        try {
            // With zz1 added there are five rows. Only the first three are tapped, one each for
            // the Drive, direct-file and YouTube players.
            WatchLaterActivity list = open(5);
            String[][] expected = {
                    {DrivePlayer.class.getName(), base + "drive/file/d/mv03play/view", "Night Signal"},
                    {VideoPlayer.class.getName(), base + "files/sample.mp4", "Dark City S1 E2"},
                    {Youtube.class.getName(), "https://www.youtube.com/watch?v=sm02play", "Last Bus"}};
            for (int i = 0; i < expected.length; i++) {
                row(list, i).itemView.findViewById(R.id.imageClick).performClick();
                Intent player = shadowOf(list).getNextStartedActivity();
                // The player class, url and name must each match what that row stored. Each tap
                // consumes one started intent, so the rows are checked in order.
                assertEquals(expected[i][0], player.getComponent().getClassName());
                assertEquals(expected[i][1], player.getStringExtra("url"));
                assertEquals(expected[i][2], player.getStringExtra("movieName"));
            }
        } finally {
            putRow("zz1", null);
        }
    }

    @Test
    public void reboundRowHidesItsBarAndATapWithoutPositionDoesNothing() throws InterruptedException {
        List<Map<String, String>> stored = new ArrayList<>();
        // The list shows stored entries last-first. That makes "a" (50 of 100) row 0 with its bar
        // shown, "b" with activity "false" row 1, and "c", whose total "x" does not parse, row 2.
        for (String[] r : new String[][]{{"c", "1", "x"}, {"b", "false", "100"}, {"a", "1", "100"}}) {
            stored.add(Map.of("htmlFile", r[0], "movieName", r[0], "catergory", "Drama", "activity", r[1], "totalTime", r[2], "currentTime", "50"));
        }
        // Entries are put straight into "recentAllList". open(3) then waits for these three rows,
        // not the backend's four.
        RuntimeEnvironment.getApplication().getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE)
                .edit().putString("recentAllList", new Gson().toJson(stored)).commit();
        WatchLaterActivity list = open(3);
        RecyclerView.Adapter adapter = ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        RecyclerView.ViewHolder holder = row(list, 0);
        ProgressBar bar = holder.itemView.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // the holder reused for the entry of activity "false", and for the one whose times do not parse
        for (int position = 1; position <= 2; position++) {
            // Binding row 0 first makes the bar visible on this holder. Each GONE check then shows
            // that the rebind hides a bar left from an earlier row.
            adapter.bindViewHolder(holder, 0);
            adapter.bindViewHolder(holder, position);
            assertEquals(View.GONE, bar.getVisibility());
        }

        // a tap while the list has changed and the row's new position is not known yet
        adapter.notifyDataSetChanged();
        // No idle runs between the change and the taps, so the layout that would restore positions
        // has not happened. Both click targets, imageClick and image, must then start nothing.
        holder.itemView.findViewById(R.id.imageClick).performClick();
        holder.itemView.findViewById(R.id.image).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void drawerRowOpensTheList() {
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, home).setup().get();
        // The drawer list is brought up by clicking PlayerActivity's static backButton, then
        // idling so its rows are laid out.
        PlayerActivity.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView drawer = player.findViewById(R.id.recyclerView);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            // The row is found by its title rather than by position, so the drawer order can
            // change without breaking the test.
            if (((TextView) drawer.getChildAt(i).findViewById(R.id.sliderTitle)).getText().toString().equals("Recently Watched")) {
                drawer.getChildAt(i).performClick();
            }
        }
        assertEquals(WatchLaterActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesThroughRecentActivityToHome() throws InterruptedException {
        WatchLaterActivity list = open(4);
        // Back finishes the list and starts RecentActivity. That activity finishes at once and
        // starts PlayerActivity, and the flags check compares the whole value, so only
        // FLAG_ACTIVITY_CLEAR_TOP may be set.
        list.onBackPressed();
        assertTrue(list.isFinishing());
        Intent recent = shadowOf(list).getNextStartedActivity();
        assertEquals(RecentActivity.class.getName(), recent.getComponent().getClassName());

        RecentActivity recentActivity = Robolectric.buildActivity(RecentActivity.class, recent).setup().get();
        assertTrue(recentActivity.isFinishing());
        Intent next = shadowOf(recentActivity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
    }
}
