/*
 * Shows the "justAdded" list in a two-column grid through FullListAdapter in mode 1. onResume
 * shows what is stored now. The listener, registered in onCreateView and removed in onDestroyView,
 * replaces the adapter each time the key is written. readList is shared: MoreActivity,
 * MovieFragment and ShortMoviesActivity parse their stored lists with it.
 */
package solution.technomakerall.wallmaker.Movies.Movie.JustAdded;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import solution.technomakerall.wallmaker.Adapter.FullListAdapter;
import solution.technomakerall.wallmaker.R;

/**
 * "Just Added" tab: the list the load chain stores under "justAdded", two wide tiles per row.
 * The list is read again on resume and whenever the chain stores it anew.
 */
public class JustAddedActivity extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    private RecyclerView recyclerView;
    private SharedPreferences pref;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.listRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        pref = requireActivity().getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
        pref.registerOnSharedPreferenceChangeListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener fires only on later writes, so it is called directly to show the value
        // already stored.
        onSharedPreferenceChanged(pref, "justAdded");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("justAdded".equals(key)) {
            // A new adapter is set on each write, so the whole grid is rebuilt from the fresh
            // list.
            recyclerView.setAdapter(new FullListAdapter(getActivity(), readList(sharedPreferences, key), 1));
        }
    }

    @Override
    public void onDestroyView() {
        pref.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroyView();
    }

    /** The Gson list stored under key, or an empty list while nothing is stored. */
    public static List<JustAddedMessages> readList(SharedPreferences sharedPreferences, String key) {
        // getString returns null for an absent key, and Gson returns null when given null JSON.
        List<JustAddedMessages> list = new Gson().fromJson(sharedPreferences.getString(key, null),
                new TypeToken<List<JustAddedMessages>>() {}.getType());
        // An empty list instead of null lets callers loop over the result without a null check.
        return list == null ? new ArrayList<>() : list;
    }
}
