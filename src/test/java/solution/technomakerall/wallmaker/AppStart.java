package solution.technomakerall.wallmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedActivity;

/**
 * The app's start on this machine (not a test: run it with tools/start.sh). Starts the stand-in
 * backend, points the settings at it, runs the app from SplashActivity under Robolectric as its
 * host, and saves a screenshot of each screen it reaches (target/screens/) with the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private int shots;

    @Test
    public void start() throws Exception {
        String mode = System.getProperty("mode", "firebase");
        System.out.println("backend (" + mode + "): " + Backend.pointApp(RuntimeEnvironment.getApplication(), mode));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("splash", splash);
        Backend.waitFor(splash::isFinishing);
        Intent home = shadowOf(splash).getNextStartedActivity();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, home).setup().get();
        Backend.waitFor(() -> player.findViewById(R.id.loadingLayout).getVisibility() != View.VISIBLE);
        settle(player, () -> false); // 3 s for the network images
        TabLayout tabs = player.findViewById(R.id.tab_layout);
        ViewPager pager = player.findViewById(R.id.pager);
        boolean[] scrolling = {false};
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrolling[0] = state != ViewPager.SCROLL_STATE_IDLE;
            }
        });
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select(); // each tab's page is another than the one shown, so the pager scrolls
            settle(player, () -> !scrolling[0]);
            show("home-" + tabs.getTabAt(i).getText(), player);
        }

        // Two titles of the Just Added page played from their detail screens; then the drawer's
        // screens, the recent-watch list among them, as a tap on each of their rows opens them.
        SharedPreferences prefs = player.getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
        Backend.waitFor(() -> prefs.getString("myRefer", null) != null);
        RecyclerView justAdded = player.getSupportFragmentManager().getFragments().stream().filter(page -> page instanceof JustAddedActivity)
                .findFirst().get().getView().findViewById(R.id.listRecyclerView);
        for (int i = 0; i < 2; i++) {
            justAdded.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image).performClick();
            Activity detail = open(shadowOf(player).getNextStartedActivity(), "detail");
            detail.findViewById(R.id.playLayout).performClick();
            detail.findViewById(R.id.button1).performClick();
            open(shadowOf(detail).getNextStartedActivity(), "player");
        }
        PlayerActivity.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView drawer = player.findViewById(R.id.recyclerView);
        for (String row : new String[]{"New Info", "Invite Friends", "Recently Watched"}) {
            for (int i = 0; i < drawer.getChildCount(); i++) {
                if (((TextView) drawer.getChildAt(i).findViewById(R.id.sliderTitle)).getText().toString().equals(row)) {
                    drawer.getChildAt(i).performClick();
                    open(shadowOf(player).getNextStartedActivity(), row);
                }
            }
        }
    }

    /** Runs the activity the app started and shows it once its network images had time to load. */
    private Activity open(Intent intent, String name) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle(activity, () -> false);
        show(name, activity);
        return activity;
    }

    /**
     * Lets the main looper and the app's background work run, drawing a frame at each step (which
     * moves on animations such as a pager's scroll), until the condition holds or 3 s have passed.
     */
    private static void settle(Activity activity, BooleanSupplier condition) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(frame);
        }
    }

    private void show(String name, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++shots) + "-" + name.replace(' ', '_') + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + "):" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
