package solution.technomakerall.wallmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashLoadsSettingsAndOpensHome() throws InterruptedException {
        Backend.pointApp(RuntimeEnvironment.getApplication(), "firebase");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.waitFor(splash::isFinishing);
        SharedPreferences preferences = splash.getSharedPreferences("WallmakerAllValues", Activity.MODE_PRIVATE);
        System.out.println(preferences.getAll());
        assertTrue(splash.isFinishing());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), home.getComponent().getClassName());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, home).setup().get();
        Backend.waitFor(() -> preferences.getString("webSeriesTopPoster", null) != null);
        System.out.println(preferences.getAll().keySet());
    }
}
