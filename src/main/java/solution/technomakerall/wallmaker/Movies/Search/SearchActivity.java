/*
 * Keeps a movie catalogue and a search history in preferences, filters the catalogue as the user
 * types, and shows either suggestions, results or the history. onCreate reads both lists with
 * readList; if the catalogue is empty, loadAllMovies fetches it from the own server or from
 * Firebase, and loaded caches it and reruns showMatches. Every text change calls showMatches,
 * which refills matches and suggestions in the same order, so a suggestion's position is the same
 * index into matches. search then shows matches as results and, for an exact title, puts a history
 * entry first. productList and MessageList are static, so they outlive any one instance.
 */
package solution.technomakerall.wallmaker.Movies.Search;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import solution.technomakerall.wallmaker.Adapter.ExpandableListAdapter;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.R;

/**
 * Search over the all-movie list ("AllListMovieData"): typing lists matching titles, a search shows
 * them as results, and a whole title searched is added to "searchHistory", shown while the box is empty.
 */
public class SearchActivity extends Activity {
    /**
     * The catalogue being searched. readList in onCreate and loaded replace it as a whole rather
     * than adding to it.
     */
    public static List<JustAddedMessages> productList = new ArrayList<>();
    /**
     * Search history, newest first because search inserts at index 0. This same list object is
     * handed to SearchHistoryAdapter.
     */
    public static List<JustAddedMessages> MessageList = new ArrayList<>();
    /**
     * Backs the suggestion adapter. It is final and refilled in place, so notifyDataSetChanged on
     * the one adapter picks up each new set.
     */
    private final ArrayList<SearchList> suggestions = new ArrayList<>();
    /**
     * The movies behind the current suggestions, in the same order. search shows these as they
     * were left by the last showMatches and does not filter again.
     */
    private final List<JustAddedMessages> matches = new ArrayList<>();
    private AutoCompleteTextView searchBox;
    private ListView suggestionList;
    private RecyclerView resultList, historyList;
    private LinearLayout historyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchBox = findViewById(R.id.searchBox);
        suggestionList = findViewById(R.id.suggestionList);
        resultList = findViewById(R.id.resultList);
        historyList = findViewById(R.id.historyList);
        historyLayout = findViewById(R.id.historyLayout);

        // The adapter keeps this list object, so showMatches must clear and refill it rather than
        // assign a new list.
        suggestionList.setAdapter(new SearchAdapter(this, suggestions));
        suggestionList.setOnItemClickListener((parent, view, position, id) -> {
            // setText fires afterTextChanged, so showMatches filters again by the full title
            // before search runs. For example, tapping a title "Up" leaves matches holding every
            // title that contains "up".
            searchBox.setText(suggestions.get(position).getName());
            search();
        });
        // Returning true consumes every editor action, including when search returns early on an
        // empty box.
        searchBox.setOnEditorActionListener((view, actionId, event) -> {
            search();
            return true;
        });
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit rebuilds both lists from the whole catalogue.
                showMatches();
            }
        });

        // Both lists must be loaded before showMatches at the end of onCreate, because it reads
        // both of them.
        productList = readList("AllListMovieData");
        MessageList = readList("searchHistory");
        if (productList.isEmpty()) {
            // An empty ExpandableListAdapter fills the result area while the catalogue loads;
            // loaded hides resultList again.
            resultList.setAdapter(new ExpandableListAdapter(new ArrayList<String>(), this, 1));
            loadAllMovies();
        }
        // With the box still empty, this shows the history, if there is any, and hides the
        // suggestions.
        showMatches();
    }

    private List<JustAddedMessages> readList(String key) {
        List<JustAddedMessages> list = null;
        try {
            // A missing key gives a null string, and Gson returns null for it. Malformed JSON
            // throws instead and is caught below, so both cases end as an empty list.
            list = new Gson().fromJson(getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).getString(key, null),
                    new TypeToken<List<JustAddedMessages>>() {
                    }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<JustAddedMessages>() : list;
    }

    /**
     * Titles containing the typed text become suggestions; an empty box shows the history instead.
     */
    private void showMatches() {
        // Trimmed and lower-cased so the contains test below ignores case. For example, "  BAT "
        // becomes "bat" and matches "The Batman".
        String text = searchBox.getText().toString().trim().toLowerCase();
        matches.clear();
        suggestions.clear();
        for (JustAddedMessages movie : productList) {
            // Empty text matches nothing, so an empty box leaves both lists empty instead of
            // listing the whole catalogue.
            if (!text.isEmpty() && movie.getMovieName().toLowerCase().contains(text)) {
                matches.add(movie);
                suggestions.add(new SearchList(movie.getMovieName(), movie.getDriveImageUrlVertical(), movie.getImageUrlVertical()));
            }
        }
        ((BaseAdapter) suggestionList.getAdapter()).notifyDataSetChanged();
        suggestionList.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        // History is visible only while the box is empty and at least one entry exists.
        historyLayout.setVisibility(text.isEmpty() && !MessageList.isEmpty() ? View.VISIBLE : View.GONE);
        if (text.isEmpty()) {
            // A new adapter is built each time the box is empty, so entries that search added
            // since then appear.
            historyList.setAdapter(new SearchHistoryAdapter(this, MessageList, MessageList, historyList, resultList, historyLayout, searchBox));
            // While the catalogue is still loading, resultList stays visible with its empty
            // placeholder adapter.
            if (!productList.isEmpty())
                resultList.setVisibility(View.GONE);
        }
    }

    private void search() {
        // Case is kept here because the comparison below uses equalsIgnoreCase.
        String text = searchBox.getText().toString().trim();
        if (text.isEmpty())
            return;
        // matches was filtered by this same trimmed text, so a catalogue title equal to it is
        // always among them. Searching the same title again adds another entry.
        for (JustAddedMessages movie : matches) {
            // The history finds a tapped entry by its whole title, so only a whole title is kept.
            if (movie.getMovieName().equalsIgnoreCase(text)) {
                // JustAddedMessages has no constructor for a history entry; Gson fills searchText by name.
                JsonObject entry = new JsonObject();
                entry.addProperty("searchText", movie.getMovieName());
                MessageList.add(0, new Gson().fromJson(entry, JustAddedMessages.class));
                // The whole history is serialised again and saved on each addition; apply writes
                // it in the background.
                getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).edit().putString("searchHistory", new Gson().toJson(MessageList)).apply();
                break;
            }
        }
        suggestionList.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        // Copied so that a later showMatches, which clears matches, leaves the shown results as
        // they are.
        resultList.setAdapter(new SearchListAdapter(this, new ArrayList<>(matches), 22));
    }

    /**
     * Loads the all-movie list as PlayerActivity does: own server (allData.php) unless
     * databaseUseOrNot is "false", else the Firebase node <all>allMovie.
     */
    private void loadAllMovies() {
        SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        final String path = pref.getString("urlPath", "false");
        final String all = pref.getString("all", "false");
        // A missing databaseUseOrNot reads as "false" and selects the Firebase branch. Any other
        // value selects the server.
        if (!pref.getString("databaseUseOrNot", "false").equalsIgnoreCase("false")) {
            // The request runs on its own thread, and the list is handed back with runOnUiThread
            // because loaded touches views.
            new Thread(() -> {
                try {
                    // urlPath is joined directly to the file path. Its default "false" gives a
                    // string that new URL rejects with MalformedURLException, an IOException,
                    // which is caught below.
                    HttpURLConnection connection = (HttpURLConnection) new URL(path + "PhpFile/allData.php").openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(5 * 1000);
                    connection.setReadTimeout(5 * 1000);
                    // The form body is written before the response is read, which sends the POST.
                    connection.getOutputStream().write("referNo=false".getBytes(StandardCharsets.UTF_8));
                    // The "\\A" delimiter makes next return the whole stream as one token. The
                    // reply must be a JSON object holding a "movieList" array.
                    JSONArray rows = new JSONObject(new Scanner(connection.getInputStream(), "ISO-8859-1").useDelimiter("\\A").next()).getJSONArray("movieList");
                    final List<JustAddedMessages> list = new ArrayList<>();
                    for (int i = 0; i < rows.length(); i++)
                        addRow(list, rows.getJSONObject(i));
                    runOnUiThread(() -> loaded(list));
                } catch (IOException | JSONException | RuntimeException e) {
                    e.printStackTrace();
                }
            }).start();
        } else if (!all.equalsIgnoreCase("false")) {
            Firebase.setAndroidContext(this);
            // Reads the node once rather than keeping a listener.
            new Firebase(all + "allMovie").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    List<JustAddedMessages> list = new ArrayList<>();
                    for (DataSnapshot row : dataSnapshot.getChildren())
                        addRow(list, new JSONObject((Map) row.getValue()));
                    loaded(list);
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }

    /** A record missing any of the 21 keys is skipped. */
    private void addRow(List<JustAddedMessages> list, JSONObject row) {
        try {
            // The keys are read in the order of the JustAddedMessages constructor's parameters; a
            // change on either side must keep that order.
            list.add(new JustAddedMessages(row.getString("activity"), row.getString("ImageUrlHorizontal"), row.getString("ImageUrlVertical"),
                    row.getString("videoUrl"), row.getString("videoUrlSecond"), row.getString("downloadUrlOne"), row.getString("downloadUrlSecond"),
                    row.getString("directOne"), row.getString("directSecond"), row.getString("movieName"), row.getString("imbd"),
                    row.getString("catergory"), row.getString("rating"), row.getString("htmlFile"), row.getString("Industry"), row.getString("latest"),
                    row.getString("latestCatergory"), row.getString("keyName"), row.getString("pathName"),
                    row.getString("driveImageUrlHorizontal"), row.getString("driveImageUrlVertical")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loaded(List<JustAddedMessages> list) {
        // Caching under "AllListMovieData" lets the next onCreate skip loading altogether.
        productList = list;
        getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).edit().putString("AllListMovieData", new Gson().toJson(list)).apply();
        resultList.setVisibility(View.GONE);
        // Runs the filter again so that text typed during the load gets its suggestions.
        showMatches();
    }
}
