/*
 * Checks three list adapters under Robolectric: a page of AdlayoutPageAdapter, a row of
 * ShortListAdapter and a row of MoreListAdapter. Each test builds a plain activity as the
 * adapters' context. It then makes the adapter bind real views, either through
 * ViewPager.instantiateItem or through a RecyclerView given an exact size and laid out. Last, it
 * clicks a view or binds a row again. Outcomes are read from the activity's shadow, where a null
 * next started activity means no startActivity call was made, or from the bound TextView.
 */
package solution.technomakerall.wallmaker.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.R;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    /** Picasso takes its context from its provider, which a device creates at start. */
    @Before
    public void picasso() {
        // Robolectric gives every test a new application, so the provider is registered again
        // before each one.
        Robolectric.setupContentProvider(PicassoProvider.class, "solution.technomakerall.wallmaker.com.squareup.picasso");
    }

    private static JustAddedMessages movie(String name) {
        // Only the name changes between items, and it also feeds the link and key fields, so two
        // items built from different names never match. The test on untitled rows passes "FALSE"
        // as the name and expects an empty title.
        return new JustAddedMessages("1", "", "", "FALSE", "FALSE", "FALSE", "FALSE", "FALSE", "FALSE", name, "7",
                "Action", "HD", name + ".html", "Bollywood", "FALSE", "Latest", "key" + name, "1", "", "");
    }

    private static Activity activity() {
        // setup() runs the activity through create, start and resume, so it can inflate views and
        // its shadow records any activity it starts.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The list laid out with this adapter, so it binds its rows. */
    private static RecyclerView shown(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The holders only exist after a measure and layout pass, so without this step
        // findViewHolderForAdapterPosition returns null.
        layout(list);
        return list;
    }

    private static void layout(View view) {
        // Exact specs do not depend on any parent, and the height is large enough for the one or
        // two rows used here to be laid out at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    @Test
    public void ownAdWithoutLinkShowsButOpensNothing() {
        Activity activity = activity();
        AdlayoutPageAdapter adapter = new AdlayoutPageAdapter(activity,
                Collections.singletonList(new JustAddedMessages("http://localhost/ad.jpg", null)));
        // instantiateItem inflates the page, adds it to the pager and returns the page view.
        View page = (View) adapter.instantiateItem(new ViewPager(activity), 0);
        page.findViewById(R.id.imageView).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void posterTappedWhileItsItemIsRemovedOpensNothing() {
        Activity activity = activity();
        List<JustAddedMessages> list = new ArrayList<>(Arrays.asList(movie("Inception"), movie("Tenet")));
        RecyclerView row = shown(activity, new ShortListAdapter(activity, list, 0));
        // The poster view is taken while row 1 is still bound, so the later click reaches a
        // handler whose item is no longer in the list.
        View poster = row.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image);
        list.remove(1); // the row is not laid out again yet
        // This click must neither throw for the missing index nor open a detail screen.
        poster.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void recycledRowOfUntitledItemShowsNoOldTitle() {
        Activity activity = activity();
        List<JustAddedMessages> list = new ArrayList<>(Collections.singletonList(movie("Inception")));
        MoreListAdapter adapter = new MoreListAdapter(activity, list, 4);
        RecyclerView rows = shown(activity, adapter);
        // The item is replaced at the same position. notifyDataSetChanged followed by a new layout
        // binds the same row again, so a bind that left the title alone would still show
        // "Inception".
        list.set(0, movie("FALSE"));
        adapter.notifyDataSetChanged();
        layout(rows);
        TextView title = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.movieName);
        assertEquals("", title.getText().toString());
    }
}
