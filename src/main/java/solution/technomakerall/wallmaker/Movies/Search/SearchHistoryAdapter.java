/*
 * Shows saved search texts as RecyclerView rows and handles taps on a row's text and on its cross
 * button. When stored history exists, tapping the text hides the passed-in layout, fills the
 * search box with a title-cased copy and shows the first matching SearchActivity.productList movie
 * in the results list. Tapping the cross reads the "searchHistory" JSON from SharedPreferences,
 * removes the entry at the row's position, saves it back, shares the list through
 * SearchActivity.MessageList and sets a new adapter over it on searchRecyclerView. Each holder
 * gets the adapter's views and lists, and its listeners look up the row by getAdapterPosition() at
 * tap time.
 */
package solution.technomakerall.wallmaker.Movies.Search;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import solution.technomakerall.wallmaker.Adapter.MoreListAdapter;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.R;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.RecyclerViewHolder> {
    private List<JustAddedMessages> historyList;
    private Activity activity;
    private List<JustAddedMessages> orginialTextList;
    private RecyclerView searchRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayout layout;
    private AutoCompleteTextView textView;

    /**
     * exampleList is what the rows display and what a tap on a row looks up, by adapter position.
     * orginialList is passed along but not read.
     */
    public SearchHistoryAdapter(Activity activity, List<JustAddedMessages> orginialList, List<JustAddedMessages> exampleList, RecyclerView searchRecyclerView, RecyclerView recyclerView, LinearLayout layout, AutoCompleteTextView textView) {
        this.historyList = exampleList;
        this.activity = activity;
        this.orginialTextList = orginialList;
        this.searchRecyclerView = searchRecyclerView;
        this.recyclerView = recyclerView;
        this.layout = layout;
        this.textView = textView;
    }

    @Override
    public SearchHistoryAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each new holder gets the same lists and views, and its click listeners close over them.
        View view = LayoutInflater.from(activity).inflate(R.layout.search_history_layout, viewGroup, false);
        return new RecyclerViewHolder(view, activity, orginialTextList, historyList, searchRecyclerView, recyclerView, layout, textView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int position) {
        recyclerViewHolder.searchName.setText(historyList.get(position).getSearchText());
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return (historyList == null) ? 0 : historyList.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView searchName;

        /**
         * Listeners are attached once per holder; the row they act on is read with
         * getAdapterPosition() when the tap happens, so a rebound holder acts on its current row.
         */
        public RecyclerViewHolder(View view, final Activity activity, final List<JustAddedMessages> orginalList, final List<JustAddedMessages> exampleList, final RecyclerView searchRecyclerView, final RecyclerView recyclerView, final LinearLayout layout, final AutoCompleteTextView textView) {
            super(view);
            searchName = view.findViewById(R.id.searchText);
            RelativeLayout crossButton = view.findViewById(R.id.crossButton);

            searchName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<JustAddedMessages> MessageList = null;
                    try {
                        SharedPreferences pref = activity.getSharedPreferences("WallmakerAllValues", Activity.MODE_PRIVATE);
                        Gson gson = new Gson();
                        // Reads the stored history only to check that it is non-empty; the text
                        // searched for comes from exampleList, not from this stored copy.
                        String json = pref.getString("searchHistory", null);
                        Type type = new TypeToken<List<JustAddedMessages>>() {
                        }.getType();
                        if (json != null) {
                            try {
                                MessageList = gson.fromJson(json, type);
                            } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e2) {
                                e2.printStackTrace();
                            }
                        }
                    } catch (NullPointerException | NoSuchMethodError e2) {
                        e2.printStackTrace();
                    }
                    if (MessageList == null)
                        MessageList = new ArrayList<>();

                    if (MessageList.size() > 0) {
                        try {
                            // Hides layout and reveals the results list before the lookup, so a
                            // lookup that finds nothing leaves an empty results list showing.
                            layout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            String textTitle = exampleList.get(getAdapterPosition()).getSearchText();
                            // The box shows a title-cased form of the saved text, while the lookup
                            // below uses the saved text as stored.
                            textView.setText(toCamelCase(textTitle));

                            List tempList = new ArrayList<>();
                            // Case-insensitive match on the movie name; the loop breaks on the
                            // first hit, so tempList holds zero or one movie.
                            for (int i = 0; i < SearchActivity.productList.size(); ++i) {
                                if (textTitle.equalsIgnoreCase(SearchActivity.productList.get(i).getMovieName())) {
                                    try {
                                        tempList.add(SearchActivity.productList.get(i));
                                        break;
                                    } catch (IndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            try {
                                // Always replaces the results adapter, even with an empty
                                // tempList, so an earlier result is cleared.
                                recyclerView.setAdapter(new MoreListAdapter(activity, tempList, 22));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (NullPointerException | IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            crossButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<JustAddedMessages> MessageList = null;
                    try {
                        SharedPreferences pref = activity.getSharedPreferences("WallmakerAllValues", Activity.MODE_PRIVATE);
                        Gson gson = new Gson();
                        String json = pref.getString("searchHistory", null);
                        Type type = new TypeToken<List<JustAddedMessages>>() {
                        }.getType();
                        if (json != null) {
                            try {
                                MessageList = gson.fromJson(json, type);
                            } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e2) {
                                e2.printStackTrace();
                            }
                        }
                    } catch (NullPointerException | NoSuchMethodError e2) {
                        e2.printStackTrace();
                    }
                    if (MessageList == null)
                        MessageList = new ArrayList<>();

                    try {
                        if (MessageList.size() > 0) {
                            layout.setVisibility(View.VISIBLE);
                            // Removes by the row's position from the stored list, so the stored
                            // order has to match the displayed order. For example, with stored [x,
                            // y, z], tapping the cross on the second row leaves [x, z].
                            MessageList.remove(getAdapterPosition());
                            SharedPreferences preferences = activity.getSharedPreferences("WallmakerAllValues", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            Gson gson = new Gson();
                            try {
                                // The shortened list is saved before the screen is updated, so a
                                // later read of "searchHistory" already lacks the entry.
                                editor.putString("searchHistory", gson.toJson(MessageList));
                                editor.apply();
                            } catch (ClassCastException | IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                            // Hands the same list object to SearchActivity so its copy matches
                            // what is saved.
                            SearchActivity.MessageList = MessageList;
                            // layout shows only while entries remain; removing the last one hides
                            // it.
                            if (MessageList.size() > 0) {
                                layout.setVisibility(View.VISIBLE);
                            } else {
                                layout.setVisibility(View.GONE);
                            }
                            // A new adapter over the stored list replaces this one, so rows rebind
                            // from the saved data.
                            searchRecyclerView.setAdapter(new SearchHistoryAdapter(activity, orginalList, MessageList, searchRecyclerView, recyclerView, layout, textView));
                        } else {
                            // With nothing stored, an empty list is saved and shared and layout
                            // hidden, even though a row was tapped.
                            SearchActivity.MessageList = MessageList;
                            SharedPreferences preferences = activity.getSharedPreferences("WallmakerAllValues", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            Gson gson = new Gson();
                            try {
                                editor.putString("searchHistory", gson.toJson(MessageList));
                                editor.apply();
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            }

                            layout.setVisibility(View.GONE);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        // An out-of-range position ends the handler here with nothing saved.
                        e.printStackTrace();
                    }
                }
            });
        }

        /*
         * below code converts String into Camel Case String
         * example:- wAllMaKer => Wallmaker
         * */
        private String toCamelCase(String str) {

            // Null in, null out.
            if (str == null)
                return null;

            StringBuilder camelCaseString = new StringBuilder(str.length());

            // Splits on single spaces, so doubled spaces give empty words that add no letters;
            // every other word gets an upper-case first letter and a lower-case rest.
            for (String word : str.split(" ")) {
                if (!word.isEmpty()) {
                    camelCaseString.append(Character.toUpperCase(word.charAt(0)));
                    camelCaseString.append(word.substring(1).toLowerCase());
                }
                // A space follows each word until the result is as long as the input, which stops
                // after the last word. For example, "the dark knight" (15 chars) gives The, space
                // (4), Dark, space (9), then Knight reaches 15 with no space: The Dark Knight.
                if (!(camelCaseString.length() == str.length()))
                    camelCaseString.append(" ");
            }
            return camelCaseString.toString();
        }
    }
}
