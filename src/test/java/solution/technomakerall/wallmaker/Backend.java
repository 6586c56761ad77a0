package solution.technomakerall.wallmaker;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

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

    /** Starts the backend in this mode and points the app's database root and own server at it. */
    public static String pointApp(Context context, String mode) {
        String base = start(mode);
        context.getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE).edit()
                .putString("firebasePath", base + "path")
                .putString("mysqlPathForAllPath", base)
                .commit();
        return base;
    }
}
