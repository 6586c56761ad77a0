/*
 * Shows web series in a fragment: a poster pager above a single three-column grid row, both built
 * from preference lists read with JustAddedActivity.readList. The fragment registers itself as a
 * preference listener when its view is created and rebuilds the matching widget whenever
 * "webSeriesTopPoster" or "webSeriesList" changes. Each resume refreshes both lists, and the
 * listener is removed with the view.
 */
package solution.technomakerall.wallmaker.Movies.WebSeries;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import solution.technomakerall.wallmaker.Adapter.FullListAdapter;
import solution.technomakerall.wallmaker.Movies.Movie.Home.ViewPagerAdapter;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedActivity;
import solution.technomakerall.wallmaker.R;

/**
 * "Web Series" tab: the "webSeriesTopPoster" posters in a pager (a play tap opens the series),
 * then the "webSeriesList" series, three per row.
 */
public class WebSeriesActivity extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    private ViewPager viewPager;
    private RecyclerView recyclerView;
    private SharedPreferences pref;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the movie-tab layout for its pager and its rows container.
        View view = inflater.inflate(R.layout.fragment_movie, container, false);
        viewPager = view.findViewById(R.id.homeViewPager);
        LinearLayout rowsLayout = view.findViewById(R.id.rowsLayout);
        // One row is inflated and added by hand, titled "Web Series", instead of a list of rows.
        View row = inflater.inflate(R.layout.list_row_layout, rowsLayout, false);
        ((TextView) row.findViewById(R.id.rowTitle)).setText("Web Series");
        recyclerView = row.findViewById(R.id.rowRecyclerView);
        // Three series per grid line.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rowsLayout.addView(row);
        pref = requireActivity().getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
        // Registered here and removed in onDestroyView, so callbacks stop once these views are
        // gone.
        pref.registerOnSharedPreferenceChangeListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both keys are replayed as if they had changed, so data written while the fragment was
        // paused is shown.
        onSharedPreferenceChanged(pref, "webSeriesTopPoster");
        onSharedPreferenceChanged(pref, "webSeriesList");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("webSeriesTopPoster".equals(key)) {
            // Each change builds a new adapter from the stored list instead of updating the old
            // one.
            viewPager.setAdapter(new ViewPagerAdapter(getActivity(), JustAddedActivity.readList(sharedPreferences, key), 1));
        } else if ("webSeriesList".equals(key)) {
            recyclerView.setAdapter(new FullListAdapter(getActivity(), JustAddedActivity.readList(sharedPreferences, key), 0));
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so no callback reaches views that are being torn down.
        pref.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroyView();
    }
}
