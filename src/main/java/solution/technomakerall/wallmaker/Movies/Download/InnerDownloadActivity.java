/*
 * Builds the download screen from intent extras. It shows the title, loads a poster with a
 * fallback and adds one button for each usable download link. A tap checks the storage permission
 * where the Android version needs it, builds a file name from the title and the link's extension,
 * and starts DownloadSongService into the folder that DownloadManagerOwn lists.
 */
package solution.technomakerall.wallmaker.Movies.Download;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;

import solution.technomakerall.wallmaker.Lib.DownloadSongService;
import solution.technomakerall.wallmaker.R;

/** The download screen of both detail screens: title, poster and one button per download link. */
public class InnerDownloadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_download);
        final String movieName = getIntent().getStringExtra("movieName");
        ((TextView) findViewById(R.id.movieName)).setText(movieName);
        // Loads driveImageVerticalPoster, and if that load fails Glide loads imageVericalPoster
        // instead.
        Glide.with(this).load(getIntent().getStringExtra("driveImageVerticalPoster"))
                .error(Glide.with(this).load(getIntent().getStringExtra("imageVericalPoster")))
                .into((ImageView) findViewById(R.id.poster));
        LinearLayout buttonLayout = findViewById(R.id.buttonLayout);
        String[] links = {getIntent().getStringExtra("downloadUrlFirst"), getIntent().getStringExtra("downloadUrlSecond")};
        for (final String url : links) {
            // Skips links that are null, empty or "FALSE" in any letter case, so either link may
            // produce no button.
            if (url == null || url.isEmpty() || url.equalsIgnoreCase("FALSE")) {
                continue;
            }
            Button button = new Button(this);
            // The number is the layout's child count plus one when the button is created, so a
            // skipped link leaves no gap in the numbering.
            button.setText("Download " + (buttonLayout.getChildCount() + 1));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before Android 10 the public Download folder needs the storage permission.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(InnerDownloadActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // This tap only asks for the permission and starts nothing, so the user
                        // taps again after granting it.
                        ActivityCompat.requestPermissions(InnerDownloadActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        return;
                    }
                    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                    // Keeps letters, digits, spaces and parentheses, then adds the URL's
                    // extension. For example, "Spider-Man: Home (2021)" with a link ending in
                    // ".mkv" becomes "SpiderMan Home (2021).mkv".
                    String name = movieName.replaceAll("[^a-zA-Z0-9 ()]", "") + (extension.isEmpty() ? "" : "." + extension);
                    // Passes DownloadManagerOwn.FOLDER so that the finished file shows up in that
                    // screen's list.
                    startService(DownloadSongService.getDownloadService(InnerDownloadActivity.this, url, DownloadManagerOwn.FOLDER, name));
                    Toast.makeText(InnerDownloadActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                }
            });
            buttonLayout.addView(button);
        }
    }
}
