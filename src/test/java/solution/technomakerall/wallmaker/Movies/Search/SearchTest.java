/*
 * Tests SearchActivity against a movie list stored in prefs under "AllListMovieData", with no
 * backend. Typing filters the suggestions, a search fills the result list, a result tap opens
 * DetailActivity, and a suggestion the user picks goes into a history that shows when the box is
 * empty. movie builds an entry with fixed fields apart from name, html file, industry and key. row
 * idles the main looper before taking a child view of a bound holder. The tests read the static
 * SearchActivity.MessageList as the kept history.
 */
package solution.technomakerall.wallmaker.Movies.Search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import solution.technomakerall.wallmaker.Movies.Movie.Home.DetailActivity;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.R;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private SharedPreferences prefs;

    private JustAddedMessages movie(String name, String industry) {
        // The name also forms htmlFile (name + ".html") and key ("k-" + name), so each title gets
        // its own ids. "FALSE" fills the link fields.
        return new JustAddedMessages("1", "http://localhost/h.jpg", "http://localhost/v.jpg", "http://localhost/v.mp4", "FALSE", "FALSE", "FALSE",
                "FALSE", "FALSE", name, "8", "Action", "HD", name + ".html", industry, "FALSE", "movie", "k-" + name, "1",
                "http://localhost/dh.jpg", "http://localhost/dv.jpg");
    }

    @Before
    public void storeAllMovies() {
        // Picasso takes its context from its provider, which a device creates at start.
        Robolectric.setupContentProvider(PicassoProvider.class);
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
        // The second title uses industry "webSeries", so the search list holds both a movie and a
        // series.
        prefs.edit().putString("AllListMovieData", new Gson().toJson(Arrays.asList(
                movie("The Dark Knight", "Hollywood"), movie("Sacred Games", "webSeries")))).commit();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(Activity activity, int list, int position, int id) {
        idle();
        // Idling first lets the RecyclerView lay out, so a holder exists at the position.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void partOfTitleFindsItOpensDetailAndThePickedTitleIsKeptInHistory() {
        Activity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AutoCompleteTextView box = activity.findViewById(R.id.searchBox);
        ListView suggestions = activity.findViewById(R.id.suggestionList);
        // Lowercase "dark" still gives the one suggestion "The Dark Knight", so matching ignores
        // case and finds a word inside the title.
        box.setText("dark");
        assertEquals(1, suggestions.getAdapter().getCount());

        // IME_ACTION_SEARCH searches the typed text, as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(activity, R.id.resultList, 0, R.id.imageClick).performClick();
        assertEquals(DetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A part of a title finds no title when tapped in the history, so it is not kept.
        assertTrue(SearchActivity.MessageList.isEmpty());

        // Picking suggestion 0 puts the full title into history. Once the box is emptied, the
        // history layout shows.
        suggestions.performItemClick(null, 0, 0);
        box.setText("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.historyLayout).getVisibility());
        // Tapping the history row fills the box with its title and searches for it, so result row
        // 0 opens that title.
        row(activity, R.id.historyList, 0, R.id.searchText).performClick();
        assertEquals("The Dark Knight", box.getText().toString());
        row(activity, R.id.resultList, 0, R.id.imageClick).performClick();
        assertEquals("The Dark Knight", shadowOf(activity).getNextStartedActivity().getStringExtra("movieName"));
    }

    @Test
    public void resultRowReboundToAnEntryWithoutNameKeepsNoOldTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One holder is bound to a real title and then to an entry named "FALSE". The check shows
        // that the name view is cleared rather than left with "The Dark Knight".
        SearchListAdapter adapter = new SearchListAdapter(activity, Arrays.asList(movie("The Dark Knight", "Hollywood"), movie("FALSE", "Hollywood")), 22);
        // A plain FrameLayout is enough as the parent the row is inflated into.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.movieName)).getText().toString());
    }

    @Test
    public void removingHistoryRowThenTappingLaterRowSearchesItsOwnTerm() {
        Activity first = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AutoCompleteTextView box = first.findViewById(R.id.searchBox);
        // Full titles searched with the search key are kept. finish and a new SearchActivity then
        // show the history as stored.
        for (String term : new String[]{"The Dark Knight", "Sacred Games"}) {
            box.setText(term);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        first.finish();

        // History, newest first: Sacred Games, The Dark Knight.
        Activity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Removing row 0 (Sacred Games) moves The Dark Knight to row 0. Tapping it must search its
        // own term, not the removed one, and leave one history entry.
        row(activity, R.id.historyList, 0, R.id.crossButton).performClick();
        row(activity, R.id.historyList, 0, R.id.searchText).performClick();

        assertEquals("The Dark Knight", ((TextView) activity.findViewById(R.id.searchBox)).getText().toString());
        assertEquals(1, SearchActivity.MessageList.size());
        row(activity, R.id.resultList, 0, R.id.imageClick).performClick();
        assertEquals("The Dark Knight", shadowOf(activity).getNextStartedActivity().getStringExtra("movieName"));
    }
}
