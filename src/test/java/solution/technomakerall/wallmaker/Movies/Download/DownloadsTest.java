/*
 * Robolectric tests of the movie download flow. DownloadSongService fetches a backend file into
 * the shared downloads folder and broadcasts when it is done. InnerDownloadActivity turns its link
 * extras into buttons that start that service. DownloadManagerOwn lists that folder's files and
 * opens a tapped one in VideoPlayer. The folder field is the one place both the first test (where
 * the file is written) and the third test (where the list reads) look.
 */
package solution.technomakerall.wallmaker.Movies.Download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import solution.technomakerall.wallmaker.Backend;
import solution.technomakerall.wallmaker.Lib.DownloadSongService;
import solution.technomakerall.wallmaker.Movies.Player.VideoPlayer;
import solution.technomakerall.wallmaker.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The public Downloads directory joined with DownloadManagerOwn.FOLDER. The first test expects
     * the service's output here, and the third seeds a file here before the list screen is built.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), DownloadManagerOwn.FOLDER);

    @Test
    public void serviceDownloadsIntoFolderAndReportsCompletion() throws Exception {
        String url = Backend.start("firebase") + "files/sample.mp4";
        DownloadSongService service = Robolectric.buildService(DownloadSongService.class,
                DownloadSongService.getDownloadService(app, url, DownloadManagerOwn.FOLDER, "Movie.mp4")).create().startCommand(0, 1).get();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Waits at most 100 × 50 ms, about 5 seconds, while no broadcast has been seen. If none
        // ever arrives, sent.get(0) below fails with an index error rather than an assertion
        // message.
        for (int i = 0; i < 100 && sent.isEmpty(); i++) {
            Thread.sleep(50);
        }
        File file = new File(folder, "Movie.mp4");
        assertEquals(DownloadSongService.DOWNLOAD_COMPLETE, sent.get(0).getAction());
        assertEquals(file.getPath(), sent.get(0).getStringExtra("path"));
        // The saved bytes must equal the stub file under stubs/backend/files/sample.mp4 exactly,
        // so a truncated or partial write fails here.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/sample.mp4")), Files.readAllBytes(file.toPath()));
        // After the download the service is expected to have stopped itself, not merely finished
        // its work.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void innerDownloadShowsOneButtonPerLinkAndTapStartsService() {
        Intent intent = new Intent(app, InnerDownloadActivity.class);
        // The colon in this title must be dropped from the file name, giving "Big Buck Bunny.mp4"
        // in the check below.
        intent.putExtra("movieName", "Big: Buck Bunny");
        // A first link of "FALSE" must produce no button, so the layout holds exactly one child
        // and that child belongs to the second link.
        intent.putExtra("downloadUrlFirst", "FALSE");
        intent.putExtra("downloadUrlSecond", "http://localhost/files/bunny.mp4");
        InnerDownloadActivity activity = Robolectric.buildActivity(InnerDownloadActivity.class, intent).setup().get();

        LinearLayout buttons = activity.findViewById(R.id.buttonLayout);
        assertEquals(1, buttons.getChildCount());
        buttons.getChildAt(0).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadSongService.class.getName(), started.getComponent().getClassName());
        assertEquals("http://localhost/files/bunny.mp4", started.getStringExtra("url"));
        assertEquals("Big Buck Bunny.mp4", started.getStringExtra("name"));
    }

    @Test
    public void downloadListShowsFileAndTapPlaysIt() throws Exception {
        folder.mkdirs();
        File file = new File(folder, "Bunny.mp4");
        // Creates an empty file; only its name matters to the list.
        new FileOutputStream(file).close();
        DownloadManagerOwn activity = Robolectric.buildActivity(DownloadManagerOwn.class,
                new Intent(app, DownloadManagerOwn.class).putExtra("flag", true)).setup().get();

        ListView list = activity.findViewById(R.id.downloadList);
        assertEquals("Bunny.mp4", list.getAdapter().getItem(0));
        // A null view with position 0 and id 0 simulates a tap on the first row. The started
        // intent is read from the activity's own shadow.
        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), started.getComponent().getClassName());
        assertEquals(file.getPath(), started.getStringExtra("url"));
    }
}
