package solution.technomakerall.wallmaker.Movies.Extra;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import solution.technomakerall.wallmaker.Adapter.FullListAdapter;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedActivity;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.R;

/**
 * The whole list behind a "more" tile: the titles of the all-movie list "AllListMovieData" whose
 * latestCatergory, catergory or Industry is the word the extra "name" stands for. The list is
 * loaded by the home tabs (ShortMoviesActivity starts PlayerActivity's loader when it is not
 * stored); it shows here as soon as it is stored.
 */
public class MoreActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    private RecyclerView recyclerView;
    private SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_list);
        recyclerView = findViewById(R.id.listRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        pref = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
        pref.registerOnSharedPreferenceChangeListener(this);
        onSharedPreferenceChanged(pref, "AllListMovieData");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("AllListMovieData".equals(key)) {
            recyclerView.setAdapter(new FullListAdapter(this, moreList(JustAddedActivity.readList(sharedPreferences, key),
                    getIntent().getStringExtra("name")), 1));
        }
    }

    @Override
    protected void onDestroy() {
        pref.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /** The names FullListAdapter sends back to the word they were made from ("popularList" -> "popular"). */
    private static List<JustAddedMessages> moreList(List<JustAddedMessages> allList, String name) {
        String word = name.equals("NewPrintList") ? "justAddedNewList" : name.equals("animation") ? "Animated"
                : name.equals("webSeriesHot") ? "Adult" : name.replaceFirst("(?i)^webSeries|List$", "");
        boolean webSeries = name.toLowerCase().startsWith("webseries");
        List<JustAddedMessages> list = new ArrayList<>();
        for (JustAddedMessages messages : allList) {
            if (webSeries == messages.getIndustry().equalsIgnoreCase("webSeries") && (word.equalsIgnoreCase(messages.getLatestCatergory())
                    || word.equalsIgnoreCase(messages.getCatergory()) || word.equalsIgnoreCase(messages.getIndustry()))) {
                list.add(messages);
            }
        }
        return list;
    }
}
