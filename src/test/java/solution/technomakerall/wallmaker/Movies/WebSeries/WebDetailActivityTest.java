/*
 * Tests WebDetailActivity, the screen for one season of a web series, against the test backend in
 * both its Firebase and own-server modes. start points the app at a backend and runs
 * SplashActivity, and with home also runs the home screen until it has stored "webSeriesList".
 * open builds the intent a season header row sends, then loaded waits until the name progress bar
 * is gone and the episode list has an adapter. laidOut sizes a list so that its children exist,
 * tapEpisode sends a touch pair to a row, and both click overloads return the intent the click
 * started. Each test that changes backend data puts it back in finally.
 */
package solution.technomakerall.wallmaker.Movies.WebSeries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import solution.technomakerall.wallmaker.Backend;
import solution.technomakerall.wallmaker.Movies.Download.InnerDownloadActivity;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.InfinitePagerAdapter;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.Movies.Player.DrivePlayer;
import solution.technomakerall.wallmaker.Movies.Player.TrailerPlayer;
import solution.technomakerall.wallmaker.Movies.Player.VideoPlayer;
import solution.technomakerall.wallmaker.Movies.Player.Youtube;
import solution.technomakerall.wallmaker.PlayerActivity;
import solution.technomakerall.wallmaker.R;
import solution.technomakerall.wallmaker.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class WebDetailActivityTest {
    /**
     * Set by start. Every test must call start before open, because open builds all its image
     * addresses from it.
     */
    private String base;
    private SharedPreferences prefs;

    @Before
    public void freshSeriesList() {
        // The Firebase list is cached in a static for the process; each test reads the backend again.
        WebDetailActivity.allEpisodeListFlag = true;
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
    }

    /** Points the app at the backend and starts it from SplashActivity; with home, until the home stored its web-series list. */
    private void start(String mode, boolean home) throws InterruptedException {
        base = Backend.pointApp(RuntimeEnvironment.getApplication(), mode);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.waitFor(splash::isFinishing);
        Intent homeIntent = shadowOf(splash).getNextStartedActivity();
        if (home) {
            // The home is launched with the splash's intent, as on a real start.
            Robolectric.buildActivity(PlayerActivity.class, homeIntent).setup();
            // The suggestion list is drawn from "webSeriesList", so waiting here means the detail
            // screen opened next has suggestions to show.
            Backend.waitFor(() -> prefs.getString("webSeriesList", null) != null);
        }
    }

    /** The extras a home list puts for a season header row ("WebDetail set"). */
    private ActivityController<WebDetailActivity> open(String key, String season, String episodeNo) throws InterruptedException {
        // All image extras point at images on this backend so image loads resolve. An empty
        // episodeNo is accepted and gives the first episode, as a later test shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebDetailActivity.class)
                .putExtra("url", base + "images/h-black.png").putExtra("DriveUrl", base + "images/h-black.png")
                .putExtra("verticalImage", base + "images/v-black.png").putExtra("driveVerticalImage", base + "images/v-black.png")
                .putExtra("key", key).putExtra("episodeNo", episodeNo).putExtra("activity", "FALSE").putExtra("videoUrl", "FALSE")
                .putExtra("flag", "1").putExtra("fullName", key).putExtra("season", season).putExtra("recentBackFlag", 2);
        // The controller is returned rather than the activity, so a test can drive further
        // lifecycle steps.
        ActivityController<WebDetailActivity> controller = Robolectric.buildActivity(WebDetailActivity.class, intent).setup();
        loaded(controller.get());
        return controller;
    }

    private static void loaded(WebDetailActivity activity) throws InterruptedException {
        // Both conditions must hold: the name bar hidden and the episode adapter set.
        Backend.waitFor(() -> activity.findViewById(R.id.movieNameProgresBar).getVisibility() == View.GONE
                && ((RecyclerView) activity.findViewById(R.id.episodeList)).getAdapter() != null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int count(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A list without an adapter counts 0, so a count taken before data arrives does not throw.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Measuring and laying out at a fixed 1080x800 makes the RecyclerView create and place its
        // child views, which getChildAt and findViewByPosition need.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        return list;
    }

    private static void tapEpisode(Activity activity, int position) {
        RecyclerView list = laidOut(activity, R.id.episodeList);
        View row = list.getLayoutManager().findViewByPosition(position);
        // This is the row's centre; for example, a row at left 0 and width 1080 gives x = 540.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Episode rows react to touch events, so a down and an up at the same point are sent 20 ms
        // apart rather than calling performClick.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets the click's posted work finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Shared by the Firebase and own-server tests, so both modes must give the same season 1
     * screen.
     */
    private void assertOpensDarkCitySeasonOne(WebDetailActivity activity) {
        assertEquals("DarkCity", text(activity, R.id.nameText));
        assertEquals("1", text(activity, R.id.seasonText));
        assertEquals("1", text(activity, R.id.episodeText));
        assertEquals("8.2/10", text(activity, R.id.ratingText));
        assertEquals("English", text(activity, R.id.languageText));
        assertEquals("Thriller, Crime", text(activity, R.id.catergoryText));
        assertEquals(4, count(activity, R.id.episodeList));
        assertEquals(1, count(activity, R.id.seasonList));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seasonTxt).getVisibility());
        // The season strip holds only the other season, so its single row's intent asks for "S2".
        Intent season = click(laidOut(activity, R.id.seasonList).getChildAt(0).findViewById(R.id.imageClick), activity);
        assertEquals("S2", season.getStringExtra("season"));
    }

    /**
     * Unlike click(activity, id), this overload does not idle the looper before reading the
     * started intent.
     */
    private static Intent click(View view, Activity activity) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensSeriesWithEpisodesAndOtherSeasonFromFirebase() throws InterruptedException {
        start("firebase", true);
        WebDetailActivity activity = open("DarkCity", "S1", "1").get();
        assertOpensDarkCitySeasonOne(activity);
        // suggestions: the season headers of the home's web-series list
        assertEquals(5, count(activity, R.id.recommenderList));
    }

    @Test
    public void opensSeriesWithEpisodesAndOtherSeasonFromOwnServer() throws InterruptedException {
        start("own", true);
        // Same screen checks on the own server. The suggestion count is asserted only in Firebase
        // mode.
        assertOpensDarkCitySeasonOne(open("DarkCity", "S1", "1").get());
    }

    @Test
    public void episodeTapSwitchesEpisodeWithOneListenerAfterRestarts() throws Exception {
        start("firebase", false);
        ActivityController<WebDetailActivity> controller = open("DarkCity", "S1", "1");
        // Two full stop-restart cycles. The check below expects exactly one item touch listener,
        // so restarts must not add another one each time.
        controller.pause().stop().restart().start().resume().pause().stop().restart().start().resume();
        WebDetailActivity activity = controller.get();
        // mOnItemTouchListeners is private in RecyclerView and is read by reflection.
        Field listeners = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
        listeners.setAccessible(true);
        assertEquals(1, ((List<?>) listeners.get(activity.findViewById(R.id.episodeList))).size());

        // Position 2 is the third episode. The tap must switch the screen to episode 3 of the same
        // season, and its play button to that episode's YouTube address.
        tapEpisode(activity, 2);
        Backend.waitFor(() -> text(activity, R.id.episodeText).equals("3"));
        // The switch reloads the screen, so loaded is waited on again before play is clicked.
        loaded(activity);
        assertEquals("1", text(activity, R.id.seasonText));
        Intent play = click(activity, R.id.button1);
        assertEquals(Youtube.class.getName(), play.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=ws1-darkcity-s1-e3play", play.getStringExtra("url"));

        // opened without an episode number it shows the first episode, and a tap on another switches too
        WebDetailActivity first = open("DarkCity", "S1", "").get();
        // Position 1 gives episode 2 on a screen opened with no episode number.
        tapEpisode(first, 1);
        Backend.waitFor(() -> text(first, R.id.episodeText).equals("2"));
    }

    @Test
    public void seasonRowOpensThatSeason() throws InterruptedException {
        start("firebase", false);
        WebDetailActivity activity = open("DarkCity", "S1", "1").get();
        // The season row's intent is launched as its own screen, which must show season 2 with
        // four episodes.
        Intent season = click(laidOut(activity, R.id.seasonList).getChildAt(0).findViewById(R.id.imageClick), activity);
        WebDetailActivity second = Robolectric.buildActivity(WebDetailActivity.class, season).setup().get();
        loaded(second);
        assertEquals("2", text(second, R.id.seasonText));
        assertEquals(4, count(second, R.id.episodeList));
        // From season 2, the strip lists S1 as the other season.
        Intent back = click(laidOut(second, R.id.seasonList).getChildAt(0).findViewById(R.id.imageClick), second);
        assertEquals("S1", back.getStringExtra("season"));
        Intent play = click(second, R.id.button1);
        // The player gets the name as "<key> Season-<n> Episode <m>".
        assertEquals("DarkCity Season-2 Episode 1", play.getStringExtra("movieName"));
    }

    @Test
    public void playOpensThePlayerTheEpisodeNames() throws InterruptedException {
        start("firebase", false);
        WebDetailActivity first = open("DarkCity", "S1", "1").get();
        Intent play = click(first, R.id.button1);
        // Season 1 episode 1 plays a file in VideoPlayer, passing the season as "path" and the
        // episode number as "episode".
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(base + "files/sample.mp4", play.getStringExtra("url"));
        assertEquals("S1", play.getStringExtra("path"));
        assertEquals("1", play.getStringExtra("episode"));

        WebDetailActivity drive = open("GreenValley", "S1", "2").get();
        play = click(drive, R.id.button1);
        assertEquals(DrivePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(base + "drive/file/d/ws1-greenvalley-s1-e2play/view", play.getStringExtra("url"));
        // GreenValley S1 E2 has no link on server 2. button2 starts nothing and shows a toast
        // pointing to server 1.
        assertEquals(null, click(drive, R.id.button2));
        assertEquals("Try On Server 1 to Play Video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trailerDownloadShareAndBack() throws InterruptedException {
        start("firebase", false);
        WebDetailActivity activity = open("DarkCity", "S1", "1").get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trailerButton).getVisibility());
        Intent trailer = click(activity, R.id.trailerButton);
        assertEquals(TrailerPlayer.class.getName(), trailer.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=ws1-darkcity-s1-e1trailer", trailer.getStringExtra("url"));

        // The download screen gets the episode's first file address and the same
        // season-and-episode name as play.
        Intent download = click(activity, R.id.downloadIcon);
        assertEquals(InnerDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(base + "files/sample.mp4", download.getStringExtra("downloadUrlFirst"));
        assertEquals("DarkCity Season-1 Episode 1", download.getStringExtra("movieName"));

        Intent share = click(activity, R.id.shareButton);
        // Share is wrapped in a chooser. The text sits in the inner intent under EXTRA_INTENT, and
        // must hold both the name line and the link line.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String message = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(message, message.contains("WebSeries Name : DarkCity Season-1 Episode 1"));
        assertTrue(message, message.contains("Link : https://links.example/?link=dark-city-s1-e1&"));

        // The cross button must finish the screen.
        click(activity, R.id.crossButton);
        assertTrue(activity.isFinishing());
    }

    /** Writes (or with null removes) through the legacy client and waits for the backend's answer. */
    private static void write(Firebase ref, Object value) throws InterruptedException {
        // Holds the flag that the completion lambda sets and the wait reads.
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        ref.setValue(value, (error, firebase) -> done.set(true));
        Backend.waitFor(done::get);
    }

    private List<String> playlist() throws InterruptedException {
        AtomicReference<List<String>> files = new AtomicReference<>();
        // The playlist is read under this install's "myRefer", or PRI98036 when none is stored.
        new Firebase(base + "recent/wallmakerPlaylist/" + prefs.getString("myRefer", "PRI98036")).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                List<String> list = new ArrayList<>();
                for (DataSnapshot entry : snapshot.getChildren()) {
                    // String.valueOf turns a missing htmlFile into "null" instead of throwing.
                    list.add(String.valueOf(entry.child("htmlFile").getValue()));
                }
                files.set(list);
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        Backend.waitFor(() -> files.get() != null);
        return files.get();
    }

    @Test
    public void saveStoresTheEpisodeInThePlaylistAndUnsaveRemovesIt() throws InterruptedException {
        start("firebase", false);
        try {
        WebDetailActivity activity = open("DarkCity", "S1", "2").get();
        // The episode must not be in the playlist before the save, or the later check would prove
        // nothing.
        assertFalse(playlist().contains("dark-city-s1-e2"));
        click(activity, R.id.savegrey);
        // Both the blue icon and the playlist entry are waited on, since the save reaches the
        // backend later than the click.
        Backend.waitFor(() -> activity.findViewById(R.id.saveblue).getVisibility() == View.VISIBLE);
        Backend.waitFor(() -> {
            try {
                // playlist declares InterruptedException, so the condition lambda rethrows it as
                // an AssertionError.
                return playlist().contains("dark-city-s1-e2");
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });

        // a new screen of the saved episode shows it saved, and unsave there removes it
        WebDetailActivity again = open("DarkCity", "S1", "2").get();
        // A new screen of the same episode must read the saved state from the backend and show the
        // blue icon.
        Backend.waitFor(() -> again.findViewById(R.id.saveblue).getVisibility() == View.VISIBLE);
        click(again, R.id.saveblue);
        assertEquals(View.VISIBLE, again.findViewById(R.id.savegrey).getVisibility());
        Backend.waitFor(() -> {
            try {
                return !playlist().contains("dark-city-s1-e2");
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // Unsave removes only its own entry; the two seeded entries stay.
        assertTrue(playlist().containsAll(List.of("blue-mile", "quiet-house")));
        } finally {
            // the entry this test adds after the two seeded ones, if unsave did not remove it
            write(new Firebase(base + "recent/wallmakerPlaylist/PRI98036/3"), null);
        }
    }

    @Test
    public void ownAdPagerShowsTheServedAdsWhenSuggestionsAreOff() throws InterruptedException {
        start("own", false);
        // With suggestions off, the screen must show the own-banner layout instead of the
        // suggestion list.
        prefs.edit().putString("suggestionListShowOrNot", "false").commit();
        WebDetailActivity activity = open("DarkCity", "S1", "1").get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ownBannerLayout).getVisibility());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The wait is for an InfinitePagerAdapter whose getRealCount is 4, the number of ads
        // served, rather than for getCount.
        Backend.waitFor(() -> pager.getAdapter() instanceof InfinitePagerAdapter && ((InfinitePagerAdapter) pager.getAdapter()).getRealCount() == 4);
    }

    @Test
    public void pullToRefreshShowsTheChangedData() throws Exception {
        start("firebase", false);
        WebDetailActivity activity = open("DarkCity", "S1", "1").get();
        // The imbd field of the season 1 header, whose seeded value 8.2 is shown as "8.2/10".
        Firebase imbd = new Firebase(base + "movie/webSeries/ws0-darkcity-s1/imbd");
        // The rating is changed after the screen has loaded, so only a refresh can show "9.1/10".
        // finally writes 8.2 back.
        write(imbd, "9.1");
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.refreshPage))).onRefresh();
            Backend.waitFor(() -> text(activity, R.id.ratingText).equals("9.1/10"));
        } finally {
            write(imbd, "8.2");
        }
    }

    @Test
    public void suggestionSamplingEndsWhenFewerThanThirtyRowsQualify() throws InterruptedException {
        start("firebase", false);
        // 32 header rows, three of them of the series on screen: 28 of the 31 sampled indexes qualify
        List<JustAddedMessages> rows = new ArrayList<>();
        // The first three rows use key DarkCity, the series on screen, and so do not qualify.
        for (int i = 0; i < 32; i++) {
            String key = i < 3 ? "DarkCity" : "Series" + i;
            String image = base + "images/h-black.png";
            rows.add(new JustAddedMessages("FALSE", image, image, "FALSE", "FALSE", "FALSE", "FALSE", "Drama", "FALSE", key + " S1", "7",
                    "Drama", "English", key + "-s1", "webSeries", "FALSE", "webSeries", key, "S1", image, image));
        }
        // Writing "webSeriesList" directly stands for the home's stored list, and suggestions are
        // switched on.
        prefs.edit().putString("webSeriesList", new Gson().toJson(rows)).putString("suggestionListShowOrNot", "true").commit();
        WebDetailActivity activity = open("DarkCity", "S1", "1").get();
        // Sampling must end with the 28 rows it found rather than keep waiting for thirty. The
        // loading bar must be hidden afterwards.
        assertEquals(28, count(activity, R.id.recommenderList));
        assertEquals(View.GONE, activity.findViewById(R.id.loadingBarLayout).getVisibility());
    }

    @Test
    public void seasonStripOrdersSeasonTwoBeforeSeasonTenAndSkipsShortPaths() throws InterruptedException {
        start("firebase", false);
        Firebase webSeries = new Firebase(base + "movie/webSeries");
        AtomicReference<Map<String, Object>> header = new AtomicReference<>();
        // The season 2 header is read once so it can be copied for the extra seasons.
        webSeries.child("ws0-darkcity-s2").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onDataChange(DataSnapshot snapshot) {
                header.set((Map<String, Object>) snapshot.getValue());
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        Backend.waitFor(() -> header.get() != null);
        // The copies are given a new HashMap each, so changing pathName does not touch the read
        // header.
        Map<String, Object> seasonTen = new HashMap<>(header.get());
        seasonTen.put("pathName", "S10");
        Map<String, Object> noNumber = new HashMap<>(header.get());
        noNumber.put("pathName", "S");
        // Two more headers are written: one for S10, and one whose path "S" has no number.
        write(webSeries.child("ws0-darkcity-s10"), seasonTen);
        write(webSeries.child("ws0-darkcity-s"), noNumber);
        try {
            WebDetailActivity activity = open("DarkCity", "S1", "1").get();
            RecyclerView seasons = laidOut(activity, R.id.seasonList);
            // Two rows: S1 is on screen, and the "S" header is left out. As strings, "S10" sorts
            // before "S2", so S2 coming first shows that seasons are ordered by their number.
            assertEquals(2, count(activity, R.id.seasonList));
            assertEquals("S2", click(seasons.getChildAt(0).findViewById(R.id.imageClick), activity).getStringExtra("season"));
            assertEquals("S10", click(seasons.getChildAt(1).findViewById(R.id.imageClick), activity).getStringExtra("season"));
        } finally {
            // Both added headers are deleted so that later tests see the seeded two seasons.
            write(webSeries.child("ws0-darkcity-s10"), null);
            write(webSeries.child("ws0-darkcity-s"), null);
        }
    }
}
