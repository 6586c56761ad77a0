/*
 * Builds the Movies tab from two stored JSON lists: the pager gets "MovieHomePoster" and the rows
 * get "latestListShow". onResume shows what is stored now, and the listener rebuilds either part
 * whenever its key is written again. The 5 s auto-advance is started in onResume and stopped in
 * onPause. handler and runnable are static, so every instance shares them. AutoStartScroll removes
 * any earlier callback before it posts a new one.
 */
package solution.technomakerall.wallmaker.Movies.Movie.Home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import solution.technomakerall.wallmaker.Adapter.FullListAdapter;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedActivity;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.R;

/**
 * "Movies" tab: the "MovieHomePoster" posters in a pager that turns every 5 s, then one row per
 * latestCatergory of "latestListShow", each ending in the "more" tile that opens MoreActivity.
 */
public class MovieFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    // Static because ViewPagerAdapter stops the scroll through a new MovieFragment.
    private static Handler handler;
    /**
     * The runnable last posted; AutoStopScroll can remove only this one, so it must always be the
     * one on the handler.
     */
    private static Runnable runnable;
    private ViewPager viewPager;
    private LinearLayout rowsLayout;
    private SharedPreferences pref;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie, container, false);
        viewPager = view.findViewById(R.id.homeViewPager);
        rowsLayout = view.findViewById(R.id.rowsLayout);
        pref = requireActivity().getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
        // Registered here and removed in onDestroyView, so rebuilds reach the views for as long as
        // they exist, paused or not.
        pref.registerOnSharedPreferenceChangeListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener fires only on later writes, so it is called directly to show the values
        // already stored.
        onSharedPreferenceChanged(pref, "MovieHomePoster");
        onSharedPreferenceChanged(pref, "latestListShow");
        // Called after both lists are shown; the first page turn comes 5 s later.
        AutoStartScroll();
    }

    @Override
    public void onPause() {
        // Stopped before super.onPause so no page turn runs while the tab is paused.
        AutoStopScroll();
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("MovieHomePoster".equals(key)) {
            viewPager.setAdapter(new ViewPagerAdapter(getActivity(), JustAddedActivity.readList(sharedPreferences, key), 0));
        } else if ("latestListShow".equals(key)) {
            // LinkedHashMap keeps categories in first-seen order: categories A, B, A give row A
            // with two titles, then row B with one.
            Map<String, List<JustAddedMessages>> groups = new LinkedHashMap<>();
            for (JustAddedMessages messages : JustAddedActivity.readList(sharedPreferences, key)) {
                // A null latestCatergory is a legal LinkedHashMap key, so titles without one form
                // a single group.
                if (!groups.containsKey(messages.getLatestCatergory())) {
                    groups.put(messages.getLatestCatergory(), new ArrayList<>());
                }
                groups.get(messages.getLatestCatergory()).add(messages);
            }
            // Cleared first, so a rebuild replaces the rows instead of appending a second set.
            rowsLayout.removeAllViews();
            for (Map.Entry<String, List<JustAddedMessages>> group : groups.entrySet()) {
                // Inflated unattached with rowsLayout as parent for its layout params; addView
                // below attaches it.
                View row = getLayoutInflater().inflate(R.layout.list_row_layout, rowsLayout, false);
                ((TextView) row.findViewById(R.id.rowTitle)).setText(group.getKey());
                RecyclerView recyclerView = row.findViewById(R.id.rowRecyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                // The last tile of a row is the "more" tile (a lone title stays a title).
                recyclerView.setAdapter(new FullListAdapter(getActivity(), group.getValue(), 0, true,
                        group.getValue().size() > 1, group.getKey()));
                rowsLayout.addView(row);
            }
        }
    }

    @Override
    public void onDestroyView() {
        pref.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroyView();
    }

    public void AutoStartScroll() {
        AutoStopScroll();
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
                    // Wraps to the first page: with 3 posters on page 2, (2 + 1) % 3 = 0.
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getCount());
                }
                // Reposts itself, so it keeps ticking every 5 s until AutoStopScroll removes it.
                handler.postDelayed(this, 5000);
            }
        };
        handler.postDelayed(runnable, 5000);
    }

    public void AutoStopScroll() {
        // handler is null until the first AutoStartScroll, so a stop before any start does
        // nothing.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
