/*
 * Lists the file names from Download/DownloadManager/ once in onCreate. A tap hands the file at
 * that position to VideoPlayer. The names are not read again while the screen stays open.
 */
package solution.technomakerall.wallmaker.Movies.Download;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import solution.technomakerall.wallmaker.Movies.Player.VideoPlayer;
import solution.technomakerall.wallmaker.R;

/** Lists the files in Download/DownloadManager/ and plays a tapped one with VideoPlayer. */
public class DownloadManagerOwn extends AppCompatActivity {
    // The folder PlayerActivity's update download names; movie downloads go there too.
    public static final String FOLDER = "DownloadManager/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager_own);
        // listFiles returns null when the folder is missing or cannot be read, and that case is
        // turned into an empty list.
        File[] found = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FOLDER).listFiles();
        final File[] files = found == null ? new File[0] : found;
        // Names are filled in the same order as files, so a list position indexes straight into
        // files.
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }
        ListView listView = findViewById(R.id.downloadList);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DownloadManagerOwn.this, VideoPlayer.class);
                // The local file path is sent under the "url" extra, the same key a remote address
                // would use.
                intent.putExtra("url", files[position].getPath());
                intent.putExtra("movieName", files[position].getName());
                startActivity(intent);
            }
        });
    }
}
