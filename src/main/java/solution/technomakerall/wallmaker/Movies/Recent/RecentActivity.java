package solution.technomakerall.wallmaker.Movies.Recent;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import solution.technomakerall.wallmaker.PlayerActivity;

/**
 * Where WatchLaterActivity's back leads (it starts this screen and finishes itself): the home
 * screen the list was opened from, reached the way DetailActivity's back reaches it, clearing
 * the screens above it.
 */
public class RecentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent home = new Intent(this, PlayerActivity.class);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
        finish();
    }
}
