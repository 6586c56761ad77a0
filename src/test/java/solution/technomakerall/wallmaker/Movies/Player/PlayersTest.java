/*
 * Runs each player activity under Robolectric with the extras a play tap sends, and checks what
 * the player does with the url it gets. VideoPlayer sets the VideoView path and seeks to the
 * passed time. Youtube, DrivePlayer and TrailerPlayer each load a rewritten address into their
 * WebView, which loadedUrl reads back. A url of "FALSE" must make the player refuse to play.
 */
package solution.technomakerall.wallmaker.Movies.Player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import solution.technomakerall.wallmaker.R;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /** The extras every list/detail caller sends with a play tap (flag int, activity, names). */
    private Intent play(Class<? extends Activity> player, String url, String activity) {
        // The intent names the player class directly, so buildActivity hands it over as the
        // launching intent. Only url and "activity" differ between the callers built here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), player);
        intent.putExtra("url", url);
        intent.putExtra("movieName", "Big Buck Bunny");
        intent.putExtra("flag", 0);
        intent.putExtra("key", "k1");
        intent.putExtra("path", "1");
        intent.putExtra("Catergory", "Action");
        intent.putExtra("activity", activity);
        intent.putExtra("rating", "HD 720p");
        intent.putExtra("Industry", "Hollywood");
        intent.putExtra("htmlFile", "bunny.html");
        return intent;
    }

    private String loadedUrl(Activity activity) {
        // The WebView shadow records the last loadUrl argument, so the check sees the rewritten
        // address even though nothing is fetched.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void videoPlayerFromRecentListPlaysUrlAtCurrentTime() {
        Intent intent = play(VideoPlayer.class, "http://localhost/bunny.mp4", "1");
        intent.putExtra("catergoryFlag", 0);
        // currentTime is passed as a String of milliseconds. The assertion expects
        // getCurrentPosition to return 5000, so the player must have parsed it and sought before
        // setup returned.
        intent.putExtra("currentTime", "5000");
        Activity activity = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();

        VideoView videoView = activity.findViewById(R.id.videoView);
        assertEquals("http://localhost/bunny.mp4", shadowOf(videoView).getVideoPath());
        assertEquals(5000, videoView.getCurrentPosition());
        assertEquals("Big Buck Bunny", ((TextView) activity.findViewById(R.id.playerTitle)).getText().toString());
    }

    @Test
    public void youtubeFromDetailLoadsEmbedPage() {
        Activity activity = Robolectric.buildActivity(Youtube.class,
                play(Youtube.class, "https://www.youtube.com/watch?v=abc123", "2")).setup().get();
        // The watch?v=abc123 form becomes embed/abc123. The id after "v=" is kept and the rest of
        // the address is replaced.
        assertEquals("https://www.youtube.com/embed/abc123", loadedUrl(activity));
    }

    @Test
    public void drivePlayerFromHomeLoadsPreviewPage() {
        Activity activity = Robolectric.buildActivity(DrivePlayer.class,
                play(DrivePlayer.class, "https://drive.google.com/file/d/xyz/view?usp=sharing", "3")).setup().get();
        // Only the "view" segment changes, to "preview". The file id and the query string stay as
        // they were.
        assertEquals("https://drive.google.com/file/d/xyz/preview?usp=sharing", loadedUrl(activity));
    }

    @Test
    public void trailerPlayerFromDetailLoadsEmbedPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrailerPlayer.class);
        intent.putExtra("url", "https://youtu.be/abc123");
        Activity activity = Robolectric.buildActivity(TrailerPlayer.class, intent).setup().get();
        // The short youtu.be form gives the same embed address as the watch form in the Youtube
        // test, so both forms map to the one id.
        assertEquals("https://www.youtube.com/embed/abc123", loadedUrl(activity));
    }

    @Test
    public void falseUrlIsRefused() {
        Activity activity = Robolectric.buildActivity(VideoPlayer.class,
                play(VideoPlayer.class, "FALSE", "1")).setup().get();
        // Setup still completes for "FALSE", but by then the activity must have called finish and
        // shown the toast naming the other server.
        assertTrue(activity.isFinishing());
        assertEquals("Try On Server 2 to Play Video", ShadowToast.getTextOfLatestToast());
    }
}
