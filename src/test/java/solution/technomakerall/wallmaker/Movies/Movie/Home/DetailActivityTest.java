/*
 * End-to-end Robolectric tests of DetailActivity against a backend chosen by Backend.pointApp in
 * "firebase" or "own" mode. Each test runs start(), which launches the real SplashActivity so the
 * app's settings come from that backend. It then builds the detail screen from the same intent a
 * home-grid tap produces. tap() posts an htmlFile to the backend's notificationMovie.php, builds a
 * JustAddedMessages from the first movieList record and clicks it inside a FullListAdapter.
 * Assertions read views, started intents and toasts, using Backend.waitFor for background loads;
 * the save test also reads and cleans the backend playlist through the Firebase client.
 */
package solution.technomakerall.wallmaker.Movies.Movie.Home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import solution.technomakerall.wallmaker.Adapter.FullListAdapter;
import solution.technomakerall.wallmaker.Adapter.MoreListAdapter;
import solution.technomakerall.wallmaker.Adapter.ShortListAdapter;
import solution.technomakerall.wallmaker.Backend;
import solution.technomakerall.wallmaker.Movies.Download.InnerDownloadActivity;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.InfinitePagerAdapter;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.Movies.Player.DrivePlayer;
import solution.technomakerall.wallmaker.Movies.Player.TrailerPlayer;
import solution.technomakerall.wallmaker.Movies.Player.VideoPlayer;
import solution.technomakerall.wallmaker.Movies.Player.Youtube;
import solution.technomakerall.wallmaker.Movies.WebSeries.WebDetailActivity;
import solution.technomakerall.wallmaker.R;
import solution.technomakerall.wallmaker.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * Backend URL returned by pointApp. Paths such as "files/sample.mp4" and
     * "PhpFile/notificationMovie.php" are appended to it directly.
     */
    private String base;

    /** Points the app at the backend in this mode and runs the real start, which stores the settings. */
    private void start(String mode) throws InterruptedException {
        base = Backend.pointApp(RuntimeEnvironment.getApplication(), mode);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Blocks until the splash screen is finishing, so the stored settings exist before any
        // detail screen opens.
        Backend.waitFor(splash::isFinishing);
        shadowOf(splash).getNextStartedActivity(); // the home screen
        WebDetailActivity.MovieDataOnlineLoadFirstTime = true; // a fresh process has fetched no full list yet
    }

    private Intent tap(String htmlFile) throws Exception {
        return tap(base, htmlFile);
    }

    /** The intent a tap on this seeded title in a home grid (FullListAdapter) starts. */
    public static Intent tap(String base, String htmlFile) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST. The body is the form field
        // "htmlFile=<name>", written without URL encoding, so the seeded names are plain slugs
        // such as "iron-harbor".
        HttpURLConnection conn = (HttpURLConnection) new URL(base + "PhpFile/notificationMovie.php").openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(("htmlFile=" + htmlFile).getBytes(StandardCharsets.UTF_8));
        }
        JSONObject r;
        try (InputStream in = conn.getInputStream()) {
            // A Scanner delimited by \A reads the whole response as one token. Only the first
            // record of the movieList array is used.
            r = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("movieList").getJSONObject(0);
        }
        // Every field is read with getString, so a record missing any of these keys throws
        // JSONException before any activity is built.
        JustAddedMessages movie = new JustAddedMessages(r.getString("activity"), r.getString("ImageUrlHorizontal"),
                r.getString("ImageUrlVertical"), r.getString("videoUrl"), r.getString("videoUrlSecond"), r.getString("downloadUrlOne"),
                r.getString("downloadUrlSecond"), r.getString("directOne"), r.getString("directSecond"), r.getString("movieName"),
                r.getString("imbd"), r.getString("catergory"), r.getString("rating"), r.getString("htmlFile"), r.getString("Industry"),
                r.getString("latest"), r.getString("latestCatergory"), r.getString("keyName"), r.getString("pathName"),
                r.getString("driveImageUrlHorizontal"), r.getString("driveImageUrlVertical"));
        // A bare Activity hosts a one-item grid, so the click goes through FullListAdapter's own
        // handler, as on the home screen.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(home);
        grid.setLayoutManager(new LinearLayoutManager(home));
        grid.setAdapter(new FullListAdapter(home, Collections.singletonList(movie), 0));
        // Without this layout pass the grid has no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageClick).performClick();
        // Returns whatever intent the click started; open() hands it to DetailActivity.
        return shadowOf(home).getNextStartedActivity();
    }

    private DetailActivity open(String htmlFile) throws Exception {
        return Robolectric.buildActivity(DetailActivity.class, tap(htmlFile)).setup().get();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts shown in each row of a list, once it has rows. */
    private static List<String> rows(Activity activity, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        // Lets posted main-thread work run first. waitFor then polls until an adapter with at
        // least one row exists, since an adapter set with zero rows does not count.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getChildAt(i), row);
            // Each row's texts are joined by single spaces and trimmed. For example, name,
            // category and print become "Desert Run Action HD 720p".
            rows.add(row.toString().trim());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs work the click posted. The method returns null when nothing was started,
        // which the missing-link test relies on.
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** htmlFile of each entry of the user's playlist on the backend, by key. */
    private Map<String, String> playlist() throws InterruptedException {
        Map<String, String> entries = new HashMap<>();
        // A one-element array, so the anonymous listener can flag completion. It is set only in
        // onDataChange, so a cancelled read leaves it false.
        boolean[] read = {false};
        new Firebase(base + "recent/wallmakerPlaylist/PRI98036").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Maps each child key to its htmlFile value, for example "1" to "blue-mile".
                for (DataSnapshot entry : snapshot.getChildren()) entries.put(entry.getKey(), (String) entry.child("htmlFile").getValue());
                read[0] = true;
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        Backend.waitFor(() -> read[0]);
        return entries;
    }

    @Test
    public void showsTheTappedTitlesData() throws Exception {
        start("firebase");
        DetailActivity detail = open("iron-harbor");
        assertEquals("Iron Harbor", text(detail, R.id.nameText));
        assertEquals("HD 1080p", text(detail, R.id.printText));
        assertEquals("English", text(detail, R.id.languageText));
        assertEquals("Hollywood", text(detail, R.id.IndustryText));
        assertEquals("Action", text(detail, R.id.catergoryText));
        // Together with the lines above, these are the seeded values of the iron-harbor record as
        // the screen formats them.
        assertEquals("7.4/10", text(detail, R.id.ratingText));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.newImage).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.trailerButton).getVisibility());
    }

    @Test
    public void ownServerModeRefreshesTheRecord() throws Exception {
        start("own");
        // Overwrites the "url" extra with "FALSE". In own mode the screen must still reach the
        // record's real link and show the play layout, with server 1 playing files/sample.mp4.
        Intent stale = tap("iron-harbor").putExtra("url", "FALSE");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, stale).setup().get();
        Backend.waitFor(() -> detail.findViewById(R.id.videoPlayLayout).getVisibility() == View.VISIBLE);
        Intent player = click(detail, R.id.button1);
        assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(base + "files/sample.mp4", player.getStringExtra("url"));
    }

    @Test
    public void serversAndTrailerOpenThePlayerTheActivityFieldNames() throws Exception {
        start("firebase");
        DetailActivity detail = open("iron-harbor");
        // The play button must reveal the server buttons. button1 and button2 then start a player
        // for the first and second video links.
        click(detail, R.id.playLayout);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.playerServerLayout).getVisibility());
        Intent player = click(detail, R.id.button1);
        assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(base + "files/sample.mp4", player.getStringExtra("url"));

        // Each seeded record makes the same buttons start a different player class: VideoPlayer,
        // Youtube and DrivePlayer.
        player = click(open("laugh-lane"), R.id.button2);
        assertEquals(Youtube.class.getName(), player.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=mv02alt", player.getStringExtra("url"));
        player = click(open("night-signal"), R.id.button1);
        assertEquals(DrivePlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(base + "drive/file/d/mv03play/view", player.getStringExtra("url"));

        // Reuses the first iron-harbor screen, whose trailer button was shown as visible in the
        // first test.
        Intent trailer = click(detail, R.id.trailerButton);
        assertEquals(TrailerPlayer.class.getName(), trailer.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=mv01trailer", trailer.getStringExtra("url"));
    }

    @Test
    public void missingLinkSaysTryTheOtherServer() throws Exception {
        start("firebase");
        // desert-run has no second link, so server 2 must start nothing and show a toast pointing
        // to server 1 instead.
        assertNull(click(open("desert-run"), R.id.button2));
        assertEquals("Try On Server 1 to Play Video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadOpensTheDownloadScreen() throws Exception {
        start("firebase");
        // The download icon must pass the record's video link and title as extras to
        // InnerDownloadActivity.
        Intent download = click(open("iron-harbor"), R.id.downloadIcon);
        assertEquals(InnerDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(base + "files/sample.mp4", download.getStringExtra("videoUrl"));
        assertEquals("Iron Harbor", download.getStringExtra("movieName"));
    }

    @Test
    public void shareOpensAChooserWithTheLink() throws Exception {
        start("firebase");
        Intent chooser = click(open("iron-harbor"), R.id.shareButton);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and the shared text is read
        // from that inner intent.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Movie Name : Iron Harbor\nLink : https://links.example/?link=iron-harbor&apn=solution.technomakerall.wallmaker"));
    }

    @Test
    public void partsRowShowsTheOtherPartsInOrderInBothModes() throws Exception {
        // start() runs on every pass, so the second iteration re-points the app at the own backend
        // and expects identical rows.
        for (String mode : Arrays.asList("firebase", "own")) {
            start(mode);
            DetailActivity detail = open("the-long-voyage-part-2");
            List<String> parts = rows(detail, R.id.partsRecyclerView);
            assertTrue(((RecyclerView) detail.findViewById(R.id.partsRecyclerView)).getAdapter() instanceof ShortListAdapter);
            assertEquals(2, parts.size());
            // The title is shortened to its first 13 characters plus "...", so "The Long Voyage"
            // becomes "The Long Voya...", followed by " Part- N". Part 2, the one opened, is
            // absent, and parts 1 and 3 follow in order.
            assertTrue(parts.get(0), parts.get(0).startsWith("The Long Voya... Part- 1"));
            assertTrue(parts.get(1), parts.get(1).startsWith("The Long Voya... Part- 3"));
            assertEquals(View.GONE, detail.findViewById(R.id.partsProgressBar).getVisibility());
        }
    }

    @Test
    public void partsSpinnerStopsWhenTheKeyHasNoOtherPart() throws Exception {
        start("own");
        // Replaces the "key" extra with "Solo", for which no other part exists. The spinner must
        // still go GONE, and no adapter may be set.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, tap("iron-harbor").putExtra("key", "Solo")).setup().get();
        Backend.waitFor(() -> detail.findViewById(R.id.partsProgressBar).getVisibility() == View.GONE);
        assertNull(((RecyclerView) detail.findViewById(R.id.partsRecyclerView)).getAdapter());
    }

    @Test
    public void recommendationsShowTitlesOfTheSameCategoryAndRefreshReplacesThem() throws Exception {
        start("firebase");
        DetailActivity detail = open("iron-harbor");
        List<String> titles = rows(detail, R.id.recyclerView);
        assertTrue(titles.toString(), titles.contains("Desert Run Action HD 720p"));
        assertTrue(((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter() instanceof MoreListAdapter);

        SwipeRefreshLayout refresh = detail.findViewById(R.id.refreshPage);
        // Reads SwipeRefreshLayout's private mListener field to call onRefresh directly instead of
        // simulating a swipe gesture. This depends on that field name in the library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Waits until the refresh indicator is cleared, which marks the reload as finished.
        Backend.waitFor(() -> !refresh.isRefreshing());
        titles = rows(detail, R.id.recyclerView);
        assertTrue(titles.toString(), titles.contains("Blue Mile Action HD 1080p")); // from the full list, not in "latest"
        // After the refresh the rows must contain no duplicates and must not include the open
        // title itself.
        assertEquals(titles.size(), new HashSet<>(titles).size());
        assertFalse(titles.toString().contains("Iron Harbor"));
    }

    @Test
    public void ownAdPagerAdvancesWhenSuggestionsAreOff() throws Exception {
        start("firebase");
        // commit() writes synchronously, so the flag is stored before the screen below reads its
        // settings.
        RuntimeEnvironment.getApplication().getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE).edit()
                .putString("suggestionListShowOrNot", "false").commit();
        ViewPager pager = open("iron-harbor").findViewById(R.id.viewPager);
        // Waits for the infinite pager with four pages. Ten seconds of looper time must then move
        // it off its first page.
        Backend.waitFor(() -> pager.getAdapter() instanceof InfinitePagerAdapter && pager.getAdapter().getCount() == 4);
        int first = pager.getCurrentItem();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(pager.getCurrentItem() != first);
    }

    @Test
    public void saveStoresInThePlaylistUnsaveRemovesAndReopenShowsSaved() throws Exception {
        start("firebase");
        // The finally block removes every iron-harbor entry, so a failed run does not leave the
        // save in the shared backend playlist for later tests.
        try {
            DetailActivity detail = open("iron-harbor");
            click(detail, R.id.savegrey);
            Backend.waitFor(() -> detail.findViewById(R.id.saveblue).isClickable()); // the write is done
            // Exactly one matching entry proves a single save writes one playlist entry.
            assertEquals(1, Collections.frequency(playlist().values(), "iron-harbor"));

            DetailActivity reopened = open("iron-harbor");
            // A reopened screen must read the saved state and show the blue (saved) icon in place
            // of the grey one.
            Backend.waitFor(() -> reopened.findViewById(R.id.saveblue).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, reopened.findViewById(R.id.savegrey).getVisibility());

            click(reopened, R.id.saveblue);
            // The grey icon returns right after the click, before the backend removal. The wait
            // below polls the playlist until the entry is actually gone.
            assertEquals(View.VISIBLE, reopened.findViewById(R.id.savegrey).getVisibility());
            Backend.waitFor(() -> {
                try {
                    return !playlist().containsValue("iron-harbor");
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            });
            // TreeMap orders the remaining entries by key. This checks that the seeded entries 1
            // and 2 are untouched by the unsave.
            assertEquals("{1=blue-mile, 2=quiet-house}", new TreeMap<>(playlist()).toString());
        } finally {
            for (Map.Entry<String, String> entry : playlist().entrySet()) {
                // Deletes each leftover child directly by its key under the playlist path.
                if ("iron-harbor".equals(entry.getValue())) new Firebase(base + "recent/wallmakerPlaylist/PRI98036/" + entry.getKey()).removeValue();
            }
        }
    }
}
