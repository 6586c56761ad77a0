package solution.technomakerall.wallmaker.Movies.Player;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import solution.technomakerall.wallmaker.R;

/**
 * Plays the media "url" extra in a VideoView, resuming at "currentTime" where given. Youtube,
 * DrivePlayer and TrailerPlayer reuse the refusal and title code and only change layout() and play().
 */
public class VideoPlayer extends AppCompatActivity {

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
        play(url);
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
