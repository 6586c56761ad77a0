/*
 * Shows the user's recent-watch list as a two-column grid, taken first from a JSON cache in
 * SharedPreferences and otherwise from Firebase. onStart runs the internet check and then
 * getRecentListData(), which parses the cached list, drops duplicates, reverses it and installs a
 * RecentListAdapter. Only when the cache yields no rows does it call getRecentList().
 * getRecentList() builds a Firebase path from the stored "recent" base and "myRefer" values, reads
 * it once, rewrites the cache and rebuilds the adapter. Pull-to-refresh reaches the same Firebase
 * read after a delay, and both loaders share the recyclerView, adapter and refreshLayout fields.
 */
package solution.technomakerall.wallmaker.Movies.Recent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.Network.NetworkError;
import solution.technomakerall.wallmaker.R;

public class WatchLaterActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Used across the lifecycle: checkInternet in onStart, cancelDailogBox in onPause and
     * ondestory in onStop.
     */
    private NetworkError internetCheck = new NetworkError();
    private SwipeRefreshLayout refreshLayout;
    /**
     * Never updated in place; each load builds a new RecentListAdapter and sets it on
     * recyclerView.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Starts hidden; its click hides it again and takes the list back to the first row.
     */
    private RelativeLayout scrollUpImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_later);

        RelativeLayout backButton = findViewById(R.id.backButton);
        // Back Button Click on backButton Arrow
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        // Two columns, so rows fill left to right in the newest-first order the loaders produce.
        recyclerView.setLayoutManager(new GridLayoutManager(WatchLaterActivity.this, 2));
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 20 scrolled-off item views ready for reuse without rebinding, before they
        // move to the recycled view pool.
        recyclerView.setItemViewCacheSize(20);

        scrollUpImage = findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollUpImage.setVisibility(View.GONE);
                // scrollToPosition(0) right after the smooth scroll stops that animation and jumps
                // to the first row, so the list ends at the top even when it is far down.
                recyclerView.smoothScrollToPosition(0);
                recyclerView.scrollToPosition(0);
            }
        });

        /*
         * Below code Implement SwipeRefresh Layout
         * */
        refreshLayout = findViewById(R.id.refreshList);
        refreshLayout.setColorScheme(R.color.holo_light_primary);
        refreshLayout.setOnRefreshListener(new androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the spinner straight away, before the delayed reload starts.
                refreshLayout.setRefreshing(true);
                // The reload starts 2000 ms after the pull. The spinner is switched off when the
                // answer arrives (onDataChange or onCancelled), or at once when "recent" is unset.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRecentList();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getRecentListData() runs after checkInternet returns, whatever that check finds, so
        // cached rows can appear without a network.
        internetCheck.checkInternet(WatchLaterActivity.this);
        getRecentListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Plays the slide-up animation each time the screen comes back to the front.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    public void onBackPressed() {
        // Both the arrow and the system back key end here: RecentActivity is started explicitly
        // and this screen finished, with a slide-down animation, instead of the default back
        // behaviour.
        startActivity(new Intent(WatchLaterActivity.this, RecentActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    protected void onStop() {
        // Releases the network helper before the framework's onStop runs.
        internetCheck.ondestory(WatchLaterActivity.this);
        try {
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    private void getRecentListData() {
        List<JustAddedMessages> MessageList = new ArrayList<>();
        try {
            // Same preferences file and key that getRecentList() writes, so this reads the list
            // from the last Firebase answer.
            SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = pref.getString("recentAllList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (json != null) {
                try {
                    // On malformed JSON the exception is logged and MessageList stays the empty
                    // list created above; a null result from Gson is caught by the null check
                    // below.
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
        // Duplicates are matched on getHtmlFile(), ignoring case, and the last (newest) occurrence
        // wins: an entry with a later duplicate is removed and i-- re-checks the index that the
        // removal shifted into. Example: [A, B, a] becomes [B, a].
        if (MessageList.size() > 0) {

            //Remove Duplicate Items
            for (int i = 0; i < MessageList.size(); i++) {
                JustAddedMessages justAddedMessages = MessageList.get(i);
                final String htmlFile = justAddedMessages.getHtmlFile();
                for (int j = i + 1; j < MessageList.size(); j++) {
                    JustAddedMessages laterEntry = MessageList.get(j);
                    final String htmlFileTwo = laterEntry.getHtmlFile();
                    if (htmlFile.equalsIgnoreCase(htmlFileTwo)) {
                        MessageList.remove(i);
                        i--;
                        break;
                    }
                }
            }

            //Reverse a ArrayList
            List<JustAddedMessages> newestFirst = new ArrayList<>();
            // Walks from the last index down, so entries appended later are shown first: [B, a]
            // becomes a, B.
            for (int i = MessageList.size() - 1; i >= 0; --i) {
                newestFirst.add(MessageList.get(i));
            }
            adapter = new RecentListAdapter(WatchLaterActivity.this, newestFirst);
            recyclerView.setAdapter(adapter);

        } else {
            // An empty or unreadable cache falls back to a one-time Firebase read.
            getRecentList();
        }
    }

    // It retrieve RecentList from Firebase
    private void getRecentList() {
        SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        // The stored "myRefer" value, or the fixed default when none is stored, becomes the last
        // segment of the Firebase path.
        final String myRefer = pref.getString("myRefer", "PRI98036");
        boolean recentSet = false;
        try {
            // The legacy Firebase client needs an Android context before a Firebase reference is
            // created below.
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        String recentBaseUrl = "false";
        try {
            recentBaseUrl = pref.getString("recent", "false");
            // Any value other than "false" (in any case) marks the base URL as set; a read failure
            // also sets the flag, but recentBaseUrl then keeps its initial "false", so the check
            // below still returns.
            if ((recentBaseUrl == null) || !recentBaseUrl.equalsIgnoreCase("false")) {
                recentSet = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            recentSet = true;
        }
        // Only a non-null base that is not "false" passes; for example, "FALSE" returns here. The
        // spinner is stopped because no listener will do it.
        if ((recentBaseUrl == null) || (!recentSet) || recentBaseUrl.equalsIgnoreCase("false")) {
            refreshLayout.setRefreshing(false);
            return;
        }

        // The base and "wallmakerRecentWatch/" are joined with no separator added, so the stored
        // base must end with its own slash; for example, base B/ and refer R give
        // B/wallmakerRecentWatch/R.
        Firebase recentListRef = new Firebase(recentBaseUrl + "wallmakerRecentWatch/" + myRefer);
        // Asks the Firebase client to keep this path synced locally, so later reads can be served
        // from its local copy.
        recentListRef.keepSynced(true);
        // One read per call (onStart with an empty cache, or a pull-to-refresh); the listener is
        // dropped after it fires, so calls never pile up listeners.
        recentListRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The spinner stops as soon as any answer arrives, before the rows are parsed.
                refreshLayout.setRefreshing(false);
                // A fresh list per answer: the cache is replaced with this answer's rows, not
                // merged with older ones.
                List<JustAddedMessages> MessageList = new ArrayList<>();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    try {
                        // Every field is required: a missing child gives getValue() null,
                        // toString() throws, and the whole entry is skipped while later children
                        // still parse.
                        final String activity = postSnapshot.child("activity").getValue().toString();
                        final String horizontalImage = postSnapshot.child("ImageUrlHorizontal").getValue().toString();
                        final String verticalImage = postSnapshot.child("ImageUrlVertical").getValue().toString();
                        final String videoUrl = postSnapshot.child("videoUrl").getValue().toString();
                        final String videoUrlSecond = postSnapshot.child("videoUrlSecond").getValue().toString();
                        final String downloadUrl = postSnapshot.child("downloadUrlOne").getValue().toString();
                        final String downloadUrlSecond = postSnapshot.child("downloadUrlSecond").getValue().toString();
                        final String directLinkFirst = postSnapshot.child("directOne").getValue().toString();
                        final String directLinkSecond = postSnapshot.child("directSecond").getValue().toString();
                        final String movieName = postSnapshot.child("movieName").getValue().toString();
                        final String imbdRating = postSnapshot.child("imbd").getValue().toString();
                        final String movieCategory = postSnapshot.child("catergory").getValue().toString();
                        final String linkRating = postSnapshot.child("rating").getValue().toString();
                        final String htmlFile = postSnapshot.child("htmlFile").getValue().toString();
                        final String industry = postSnapshot.child("Industry").getValue().toString();
                        final String latest = postSnapshot.child("latest").getValue().toString();
                        final String latestCatergory = postSnapshot.child("latestCatergory").getValue().toString();
                        final String key = postSnapshot.child("keyName").getValue().toString();
                        final String path = postSnapshot.child("pathName").getValue().toString();
                        final String horizontalDriveImageUrl = postSnapshot.child("driveImageUrlHorizontal").getValue().toString();
                        final String verticalDriveImageUrl = postSnapshot.child("driveImageUrlVertical").getValue().toString();

                        // Add data in POJO Class
                        MessageList.add(new JustAddedMessages(activity, horizontalImage, verticalImage, videoUrl, videoUrlSecond, downloadUrl, downloadUrlSecond, directLinkFirst, directLinkSecond,
                                movieName, imbdRating, movieCategory, linkRating, htmlFile, industry, latest, latestCatergory, key, path,
                                horizontalDriveImageUrl, verticalDriveImageUrl));
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    // Add data in MySharedPreferences
                    try {
                        // This block sits inside the child loop. The cache write, the dedupe, the
                        // reversal and the adapter are redone after each parsed child, using the
                        // rows read so far, with the same newest-wins and newest-first rules as
                        // getRecentListData().
                        if (MessageList.size() > 0) {

                            // The cache is rewritten with every answer, so the next onStart
                            // shows what this load showed.
                            SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            Gson gson = new Gson();
                            // Written before the dedupe below, so the cache may still hold
                            // duplicates; getRecentListData() removes them on read.
                            editor.putString("recentAllList", gson.toJson(MessageList));
                            editor.apply();
                            //Remove Duplicate Items
                            for (int i = 0; i < MessageList.size(); i++) {
                                JustAddedMessages justAddedMessages = MessageList.get(i);
                                final String htmlFile = justAddedMessages.getHtmlFile();
                                for (int j = i + 1; j < MessageList.size(); j++) {
                                    JustAddedMessages laterEntry = MessageList.get(j);
                                    final String htmlFileTwo = laterEntry.getHtmlFile();
                                    if (htmlFile.equalsIgnoreCase(htmlFileTwo)) {
                                        MessageList.remove(i);
                                        i--;
                                        break;
                                    }
                                }
                            }

                            //Reverse a ArrayList
                            List<JustAddedMessages> newestFirst = new ArrayList<>();
                            for (int i = MessageList.size() - 1; i >= 0; --i) {
                                newestFirst.add(MessageList.get(i));
                            }
                            try {
                                // Replaces the adapter once per parsed child within this single
                                // callback; the pass for the last child leaves the adapter holding
                                // the full answer.
                                adapter = new RecentListAdapter(WatchLaterActivity.this, newestFirst);
                                recyclerView.setAdapter(adapter);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                // On a cancelled or refused read only the spinner stops; the current list and the
                // cache stay as they were.
                refreshLayout.setRefreshing(false);
            }
        });
    }
}
