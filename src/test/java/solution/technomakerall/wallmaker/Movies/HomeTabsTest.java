/*
 * Robolectric tests of the home tabs (just added, movie home, web series, short movies) and of the
 * "more" list. All of them are driven by JSON lists that store() writes into the
 * "WallmakerAllValues" shared preferences under the key each screen reads. Fixtures come from
 * movie(), which sets "FALSE" for every link and varies only name, category, industry and latest
 * category. show() hosts a fragment in a bare FragmentActivity. texts() lays a view out and
 * gathers every TextView string, so assertions can see which rows were bound. Several tests store
 * data after the fragment is already shown, checking that screens pick up later preference
 * changes.
 */
package solution.technomakerall.wallmaker.Movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solution.technomakerall.wallmaker.Adapter.ExpandableListAdapter;
import solution.technomakerall.wallmaker.Movies.Extra.MoreActivity;
import solution.technomakerall.wallmaker.Movies.Movie.Home.MovieFragment;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedActivity;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.Movies.Movie.ShortMovies.ShortMovieAdapter;
import solution.technomakerall.wallmaker.Movies.Movie.ShortMovies.ShortMoviesActivity;
import solution.technomakerall.wallmaker.Movies.WebSeries.WebSeriesActivity;
import solution.technomakerall.wallmaker.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Arguments are positional in the JustAddedMessages constructor order used by
     * DetailActivityTest.tap. The name fills movieName, is reused as htmlFile (name + ".html") and
     * as keyName ("key" + name). The fixed values are imbd "7", rating "HD" and pathName "1", and
     * all six link fields are "FALSE".
     */
    private static JustAddedMessages movie(String name, String catergory, String industry, String latestCatergory) {
        return new JustAddedMessages("1", "", "", "FALSE", "FALSE", "FALSE", "FALSE", "FALSE", "FALSE", name, "7",
                catergory, "HD", name + ".html", industry, "FALSE", latestCatergory, "key" + name, "1", "", "");
    }

    /**
     * Serialises all fixtures as one Gson JSON array under key, replacing any earlier value for
     * that key.
     */
    private static void store(String key, JustAddedMessages... list) {
        RuntimeEnvironment.getApplication().getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE)
                .edit().putString(key, new Gson().toJson(Arrays.asList(list))).apply();
        // Runs work that the preference change posted to the main thread, such as change
        // listeners, before the test reads any views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FragmentActivity show(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously under the activity's content view, so
        // getView() is non-null when show returns. The idle then runs whatever the fragment posted
        // while starting.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Every text shown under view, laid out first so the lists bind their rows. */
    private static List<String> texts(View view) {
        // The 4000 px height leaves room for many rows, but RecyclerView binds only rows that fit.
        // Entries past that height would be missing from the result.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Walks depth-first, each parent before its children, so the texts come back in view
        // order. Subclasses of TextView such as Button are included too.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Before
    public void noDriveImages() {
        RuntimeEnvironment.getApplication().getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE)
                .edit().putString("driveImageShowOrNot", "false").apply();
    }

    @Test
    public void justAddedShowsTheListStoredAfterItIsShown() {
        JustAddedActivity fragment = new JustAddedActivity();
        show(fragment);
        // Nothing is stored under "justAdded" yet, so the list starts empty. The store below must
        // then reach a fragment that is already on screen.
        assertEquals(0, ((RecyclerView) fragment.getView()).getAdapter().getItemCount());

        store("justAdded", movie("Dune Part Two", "Action", "Hollywood", "Latest"), movie("Heat", "Crime", "Hollywood", "Latest"));
        List<String> texts = texts(fragment.getView());
        assertTrue(texts.contains("Dune Part Two"));
        assertTrue(texts.contains("Heat"));
    }

    @Test
    public void movieFragmentGroupsRowsByCategoryAndMoreOpensMoreActivity() {
        store("MovieHomePoster", movie("Poster One", "Action", "Bollywood", "Latest"), movie("Poster Two", "Action", "Bollywood", "Latest"));
        // Four entries in two latest categories, "popular" three times and "Action" once. The two
        // rows are expected in the order each category first appears, so "popular" comes before
        // "Action" even though it would sort after it.
        store("latestListShow", movie("Pop1", "Drama", "Bollywood", "popular"), movie("Pop2", "Drama", "Bollywood", "popular"),
                movie("Fight", "Action", "Hollywood", "Action"), movie("Pop3", "Drama", "Bollywood", "popular"));
        MovieFragment fragment = new MovieFragment();
        FragmentActivity activity = show(fragment);

        ViewPager posters = fragment.getView().findViewById(R.id.homeViewPager);
        // Two poster fixtures give two pager pages.
        assertEquals(2, posters.getAdapter().getCount());
        // Five seconds of main-looper time are enough for the poster auto-scroll to move from page
        // 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, posters.getCurrentItem());
        // AutoStopScroll is called on a new, never-shown instance. The shown fragment's pager is
        // nevertheless expected to stay on page 1 for five more seconds.
        new MovieFragment().AutoStopScroll(); // as ViewPagerAdapter does on a poster tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, posters.getCurrentItem());

        LinearLayout rows = fragment.getView().findViewById(R.id.rowsLayout);
        assertEquals(2, rows.getChildCount());
        assertEquals("popular", ((TextView) rows.getChildAt(0).findViewById(R.id.rowTitle)).getText().toString());
        assertEquals("Action", ((TextView) rows.getChildAt(1).findViewById(R.id.rowTitle)).getText().toString());
        // The Action row holds "Fight" although its industry is Hollywood while the popular
        // entries are Bollywood, so rows are split by latest category alone.
        assertTrue(texts(rows.getChildAt(1)).contains("Fight"));

        RecyclerView popular = rows.getChildAt(0).findViewById(R.id.rowRecyclerView);
        assertTrue(texts(popular).containsAll(Arrays.asList("Pop1", "Pop2")));
        // Position 2 is the third cell, after Pop1 and Pop2 checked above. Its oneMoreLayout must
        // open MoreActivity with "popularList", which is the row title "popular" followed by
        // "List".
        popular.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.oneMoreLayout).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("popularList", more.getStringExtra("name"));
    }

    @Test
    public void posterTapOnATitleWithoutIndustryShowsThePlayRow() {
        // A null industry exercises the poster tap on a title that has no industry at all.
        store("MovieHomePoster", movie("Untold", "Action", null, "Latest"));
        MovieFragment fragment = new MovieFragment();
        show(fragment);
        // Called only for its layout pass, which makes the ViewPager create its first page as
        // child 0.
        texts(fragment.getView());
        View page = ((ViewPager) fragment.getView().findViewById(R.id.homeViewPager)).getChildAt(0);
        page.findViewById(R.id.imageView).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.playLayout).getVisibility());
    }

    @Test
    public void webSeriesShowsTopPostersAndSeriesList() {
        store("webSeriesTopPoster", movie("Top Series", "Thriller", "webSeries", "webSeries"));
        store("webSeriesList", movie("Dark", "Thriller", "webSeries", "webSeries"), movie("Ozark", "Crime", "webSeries", "webSeries"));
        WebSeriesActivity fragment = new WebSeriesActivity();
        show(fragment);

        // One top-poster entry gives exactly one pager page, and both series-list entries must
        // also be on screen.
        assertEquals(1, ((ViewPager) fragment.getView().findViewById(R.id.homeViewPager)).getAdapter().getCount());
        assertTrue(texts(fragment.getView()).containsAll(Arrays.asList("Top Series", "Dark", "Ozark")));
    }

    @Test
    public void shortMoviesShowLoadingThenOnlyShortMoviesOfTheAllMovieList() {
        ShortMoviesActivity fragment = new ShortMoviesActivity();
        show(fragment);
        // Before any "AllListMovieData" is stored, the list's adapter is an ExpandableListAdapter.
        // After the store below it must show the short movies instead.
        assertTrue(((RecyclerView) fragment.getView()).getAdapter() instanceof ExpandableListAdapter);

        // Industries "Short Movie" and "short movie" are both kept while "Bollywood" is dropped,
        // so the industry match ignores case.
        store("AllListMovieData", movie("The Gift", "Drama", "Short Movie", "FALSE"), movie("Sholay", "Action", "Bollywood", "Latest"),
                movie("Chutney!", "Thriller", "short movie", "FALSE"));
        List<String> texts = texts(fragment.getView());
        // The stored name "Chutney!" is expected to be shown as "Chutney", without the exclamation
        // mark.
        assertTrue(texts.containsAll(Arrays.asList("The Gift", "Chutney")));
        assertFalse(texts.contains("Sholay"));
    }

    @Test
    public void shortMovieRowReboundToAnEntryWithoutNameKeepsNoOldName() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The second entry's name is "FALSE". Binding it into the same holder after "The Gift"
        // must clear the name to "", not leave the recycled text behind.
        ShortMovieAdapter adapter = new ShortMovieAdapter(activity, Arrays.asList(movie("The Gift", "Drama", "short movie", "FALSE"),
                movie("FALSE", "Drama", "short movie", "FALSE")), 0);
        // Adapter methods are called directly with a throwaway FrameLayout as parent and no
        // RecyclerView, so one holder can be bound twice in a row.
        ShortMovieAdapter.RecyclerViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void moreActivityShowsTheWholeListTheNameStandsFor() {
        // "popularList" must match only the popular entry whose industry is not webSeries, giving
        // "Pop Movie" but not "Pop Series". "webSeriesAction" must match the webSeries Action
        // entry "Hunt", even though its latest category is "FALSE", and not Hollywood's "Fight".
        store("AllListMovieData", movie("Pop Movie", "Drama", "Bollywood", "popular"), movie("Pop Series", "Drama", "webSeries", "popular"),
                movie("Fight", "Action", "Hollywood", "Latest"), movie("Hunt", "Action", "webSeries", "FALSE"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("name", "popularList");
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("Pop Movie"), names(activity));

        // Overwrites the name extra on the same intent and builds a second, separate activity from
        // it.
        intent.putExtra("name", "webSeriesAction");
        assertEquals(Arrays.asList("Hunt"), names(Robolectric.buildActivity(MoreActivity.class, intent).setup().get()));
    }

    private static List<String> names(MoreActivity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.listRecyclerView);
        // Called for its layout pass only, so the RecyclerView has bound children to read. Only
        // rows within the 4000 px height are counted.
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.movieName)).getText().toString());
        }
        return names;
    }
}
