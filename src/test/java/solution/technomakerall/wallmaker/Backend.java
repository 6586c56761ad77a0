package solution.technomakerall.wallmaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in backend (stubs/backend/server.js) once per data mode for the test run, and
 * points the app's settings at it.
 */
public final class Backend {
    private static final Map<String, String> BASES = new HashMap<>();

    private Backend() {
    }

    /** The base URL ("http://localhost:PORT/") of a running backend in this mode ("firebase" or "own"). */
    public static synchronized String start(String mode) {
        String base = BASES.get(mode);
        if (base != null) {
            return base;
        }
        try {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            ProcessBuilder builder = new ProcessBuilder("node", "stubs/backend/server.js").redirectErrorStream(true);
            builder.environment().put("PORT", String.valueOf(port));
            builder.environment().put("DATA_MODE", mode);
            Process process = builder.start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = output.readLine()) != null && !line.startsWith("backend ready")) {
                System.out.println(line);
            }
            if (line == null) {
                throw new IllegalStateException("the backend stopped before it was ready");
            }
            Thread drain = new Thread(() -> output.lines().forEach(System.out::println));
            drain.setDaemon(true);
            drain.start();
            base = "http://localhost:" + port + "/";
            BASES.put(mode, base);
            return base;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the main looper and the app's background work run until the condition holds (30 s at
     * most); the main looper's clock moves on with the real one.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Starts the backend in this mode and points the app's database root and own server at it.
     * Also creates the manifest's library providers, which a device starts with the app and
     * Robolectric does not, and empties FileProvider's static cache of folders, which a new app
     * process starts without (an earlier test's folders are gone).
     */
    public static String pointApp(Context context, String mode) {
        Robolectric.setupContentProvider(PicassoProvider.class, "solution.technomakerall.wallmaker.com.squareup.picasso");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "solution.technomakerall.wallmaker.firebaseinitprovider");
        try {
            Field folders = FileProvider.class.getDeclaredField("sCache");
            folders.setAccessible(true);
            ((Map<?, ?>) folders.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        String base = start(mode);
        context.getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE).edit()
                .putString("firebasePath", base + "path")
                .putString("mysqlPathForAllPath", base)
                .commit();
        return base;
    }
}
