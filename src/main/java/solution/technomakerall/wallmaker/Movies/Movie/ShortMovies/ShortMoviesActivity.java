/*
 * Lists the short movies vertically through ShortMovieAdapter. When "AllListMovieData" is absent
 * and the host is a PlayerActivity, onCreateView starts the load. Until the key is stored, an
 * empty ExpandableListAdapter in mode 2 shows the loading rows. The listener, registered before
 * the load starts, rebuilds the list when the load stores the key. The list is read again on
 * resume.
 */
package solution.technomakerall.wallmaker.Movies.Movie.ShortMovies;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import solution.technomakerall.wallmaker.Adapter.ExpandableListAdapter;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedActivity;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.PlayerActivity;
import solution.technomakerall.wallmaker.R;

/**
 * "Short Movies" tab: the Industry "short movie" titles of the all-movie list "AllListMovieData".
 * While that list is not stored, the loading rows show and the hosting PlayerActivity loads it
 * from the source "databaseUseOrNot" picks.
 */
public class ShortMoviesActivity extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    private RecyclerView recyclerView;
    private SharedPreferences pref;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.listRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pref = requireActivity().getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
        // Registered before the load starts, so a store made by the load still reaches the
        // listener.
        pref.registerOnSharedPreferenceChangeListener(this);
        // Under any other host no load starts here, and the loading rows stay until something else
        // stores the key.
        if (pref.getString("AllListMovieData", null) == null && getActivity() instanceof PlayerActivity) {
            // An absent "databaseUseOrNot" counts as "false" and selects getDataFromFirebaseBase.
            // Any other value selects getAllDataFromDatabase.
            if (pref.getString("databaseUseOrNot", "false").equalsIgnoreCase("false")) {
                ((PlayerActivity) getActivity()).getDataFromFirebaseBase();
            } else {
                ((PlayerActivity) getActivity()).getAllDataFromDatabase();
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener fires only on later writes, so it is called directly to show the value
        // already stored.
        onSharedPreferenceChanged(pref, "AllListMovieData");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (!"AllListMovieData".equals(key)) return;
        // Absent key: the loading rows show until the load stores the list.
        if (sharedPreferences.getString(key, null) == null) {
            recyclerView.setAdapter(new ExpandableListAdapter(new ArrayList<>(), getActivity(), 2));
            return;
        }
        List<JustAddedMessages> shortMovies = new ArrayList<>();
        for (JustAddedMessages messages : JustAddedActivity.readList(sharedPreferences, key)) {
            // The constant is the receiver, so a row with a null industry is skipped; "Short
            // Movie" matches too.
            if ("short movie".equalsIgnoreCase(messages.getIndustry())) {
                shortMovies.add(messages);
            }
        }
        // A stored list with no short movies gives an empty list here, not the loading rows.
        recyclerView.setAdapter(new ShortMovieAdapter(getActivity(), shortMovies, 0));
    }

    @Override
    public void onDestroyView() {
        pref.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroyView();
    }
}
