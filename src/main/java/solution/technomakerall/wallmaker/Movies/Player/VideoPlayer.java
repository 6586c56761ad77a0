package solution.technomakerall.wallmaker.Movies.Player;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.client.Firebase;

import java.util.HashMap;
import java.util.Map;

import solution.technomakerall.wallmaker.R;

/**
 * Plays the media "url" extra in a VideoView, resuming at "currentTime" where given. Youtube,
 * DrivePlayer and TrailerPlayer reuse the refusal and title code and only change layout() and play().
 */
public class VideoPlayer extends AppCompatActivity {
    /** Each key of a recent-watch row, as WatchLaterActivity reads it, and the extra its value comes from. */
    private static final String[][] RECENT_KEYS = {
            {"activity", "activity"}, {"ImageUrlHorizontal", "imageHorizontalPoster"}, {"ImageUrlVertical", "imageVericalPoster"},
            {"videoUrl", "url"}, {"videoUrlSecond", "urlSecond"}, {"downloadUrlOne", "downloadUrlFirst"},
            {"downloadUrlSecond", "downloadUrlSecond"}, {"directOne", "directLinkFirst"}, {"directSecond", "directLinkSecond"},
            {"movieName", "movieName"}, {"imbd", "imbd"}, {"catergory", "Catergory"}, {"rating", "rating"},
            {"htmlFile", "htmlFile"}, {"Industry", "Industry"}, {"latest", "latest"}, {"latestCatergory", "latestCatergory"},
            {"keyName", "key"}, {"pathName", "path"}, {"driveImageUrlHorizontal", "driveImageHorizontalPoster"},
            {"driveImageUrlVertical", "driveImageVerticalPoster"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        // "FALSE" marks a missing link. The list callers pass the server 1 link unchecked, so the
        // refusal says what the detail screens say for a missing server 1 link.
        if (url == null || url.equalsIgnoreCase("FALSE")) {
            Toast.makeText(this, "Try On Server 2 to Play Video", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(layout());
        String movieName = getIntent().getStringExtra("movieName");
        if (movieName != null && !movieName.equalsIgnoreCase("FALSE")) {
            ((TextView) findViewById(R.id.playerTitle)).setText(movieName);
        }
        // Read by PlayerActivity's share-app box, which is offered only after a first video play.
        getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).edit().putBoolean("playVideoFirstTime", true).apply();
        addToRecent();
        play(url);
    }

    /**
     * Pushes the played title to the user's recent-watch list. A play without a title's data (no
     * "htmlFile", such as a trailer or a downloaded file) adds nothing.
     */
    private void addToRecent() {
        SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        String recent = preferences.getString("recent", "false");
        if (getIntent().getStringExtra("htmlFile") == null || recent.equalsIgnoreCase("false")) {
            return;
        }
        Map<String, Object> row = new HashMap<>();
        for (String[] key : RECENT_KEYS) {
            // A missing value is stored as "", since the list skips a row that lacks a key.
            String value = getIntent().getStringExtra(key[1]);
            row.put(key[0], value == null ? "" : value);
        }
        Firebase.setAndroidContext(this);
        new Firebase(recent + "wallmakerRecentWatch/" + preferences.getString("myRefer", "PRI98036")).push().setValue(row);
        // The list shows its cached rows while it has any, so the cache is dropped to load this row.
        preferences.edit().remove("recentAllList").apply();
    }

    protected int layout() {
        return R.layout.activity_video_player;
    }

    protected void play(String url) {
        VideoView videoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(url);
        // RecentListAdapter passes the saved position as a String of milliseconds.
        String currentTime = getIntent().getStringExtra("currentTime");
        if (currentTime != null) {
            videoView.seekTo(Integer.parseInt(currentTime));
        }
        videoView.start();
    }
}
