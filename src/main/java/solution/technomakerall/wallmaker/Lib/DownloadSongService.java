/*
 * Each start request gets its own background thread. That thread streams the URL into a file,
 * announces the saved path through an app-only broadcast and then calls stopSelf with its own
 * start id. Because stopSelf(startId) stops the service only when that id is the newest start, an
 * earlier download finishing does not end the service while a later request is still pending. The
 * static helper builds the start intent that carries the url, folder and name extras.
 */
package solution.technomakerall.wallmaker.Lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads "url" on a background thread to Download/&lt;folder&gt;&lt;name&gt; of external storage, then
 * sends DOWNLOAD_COMPLETE (extra "path") to this app and stops itself.
 */
public class DownloadSongService extends Service {
    public static final String DOWNLOAD_COMPLETE = "solution.technomakerall.wallmaker.DOWNLOAD_COMPLETE";

    public static Intent getDownloadService(Context context, String url, String folder, String name) {
        return new Intent(context, DownloadSongService.class).putExtra("url", url).putExtra("folder", folder).putExtra("name", name);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The folder and name are joined with no separator, so the folder must end in "/".
                // For example, "DownloadManager/" + "Movie.mp4" becomes
                // Download/DownloadManager/Movie.mp4.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        intent.getStringExtra("folder") + intent.getStringExtra("name"));
                // Creates the folder when it is missing. If it is already present, mkdirs returns
                // false and the return value is ignored.
                file.getParentFile().mkdirs();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(intent.getStringExtra("url")).openConnection();
                    // try-with-resources closes both streams even if the copy throws.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // setPackage limits delivery to receivers in this app.
                    sendBroadcast(new Intent(DOWNLOAD_COMPLETE).setPackage(getPackageName()).putExtra("path", file.getPath()));
                } catch (IOException e) {
                    e.printStackTrace();
                    // Deletes the partly written file so that a failed download does not appear as
                    // finished.
                    file.delete();
                }
                stopSelf(startId);
            }
        }).start();
        // If the process is killed, the service is not restarted and the request is not
        // redelivered.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service works only through startService.
        return null;
    }
}
