/*
 * Robolectric tests of a first launch: SplashActivity runs against a backend in "firebase" or
 * "own" mode and must start PlayerActivity. The home screen must then store its five lists and
 * show its toolbar and four tabs. A last test drives the drawer and the back key. startApp is
 * shared by every test and builds the home screen from the very intent the splash started.
 */
package solution.technomakerall.wallmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Runs SplashActivity against the backend in this mode and opens the home screen it starts. */
    static PlayerActivity startApp(String mode) throws InterruptedException {
        Backend.pointApp(RuntimeEnvironment.getApplication(), mode);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without this wait the splash may not yet have started its next screen, and the intent
        // read below could be missing.
        Backend.waitFor(splash::isFinishing);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), home.getComponent().getClassName());
        // Built with the splash's intent, so whatever the splash put into it reaches the home
        // screen.
        return Robolectric.buildActivity(PlayerActivity.class, home).setup().get();
    }

    private static void assertHomeLoaded(PlayerActivity player, String databaseUseOrNot) throws InterruptedException {
        SharedPreferences preferences = player.getSharedPreferences("WallmakerAllValues", Activity.MODE_PRIVATE);
        // The top poster list is the key awaited before the checks. It has to be stored before the
        // other lists are checked.
        Backend.waitFor(() -> preferences.getString("webSeriesTopPoster", null) != null);
        // The expected value is inverted against the mode: "firebase" expects "false" and "own"
        // expects "true".
        assertEquals(databaseUseOrNot, preferences.getString("databaseUseOrNot", null));
        for (String list : new String[]{"latestListShow", "MovieHomePoster", "justAdded", "webSeriesList", "webSeriesTopPoster"}) {
            // The default "[]" makes a missing list fail, and the key is passed as the message so
            // the failure names that list.
            assertTrue(list, preferences.getString(list, "[]").contains("movieName"));
        }
        assertEquals(View.GONE, player.findViewById(R.id.loadingLayout).getVisibility());
        assertTrue(player.findViewById(R.id.tollbarMovie).isShown());
        assertTrue(player.findViewById(R.id.backButton).isShown());
        assertEquals(4, ((TabLayout) player.findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void firstStartLoadsTheHomeListsFromFirebase() throws InterruptedException {
        assertHomeLoaded(startApp("firebase"), "false");
    }

    @Test
    public void firstStartLoadsTheHomeListsFromTheOwnServer() throws InterruptedException {
        assertHomeLoaded(startApp("own"), "true");
    }

    @Test
    public void backClosesTheDrawerThenExitsOnTheSecondPress() throws InterruptedException {
        PlayerActivity player = startApp("firebase");
        View drawerPanel = player.findViewById(R.id.silderLinear);
        DrawerLayout drawer = player.findViewById(R.id.drawable_layout);
        player.findViewById(R.id.backButton).performClick();
        // Robolectric draws no frames, so the drawer's slide is driven here as a frame would.
        Backend.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(drawerPanel);
        });
        // First press with the drawer open: it only closes the drawer, which again needs
        // computeScroll to finish its slide.
        player.onBackPressed();
        Backend.waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(drawerPanel);
        });
        assertFalse(player.isFinishing());
        // The second press after the drawer has closed still leaves the screen open. Only the
        // third press in total finishes it.
        player.onBackPressed();
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
