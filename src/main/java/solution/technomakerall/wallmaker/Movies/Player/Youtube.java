package solution.technomakerall.wallmaker.Movies.Player;

import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import solution.technomakerall.wallmaker.R;

/** Plays a YouTube link as its embed page in a WebView. DrivePlayer only changes link(). */
public class Youtube extends VideoPlayer {

    private WebView webView;

    @Override
    protected int layout() {
        return R.layout.activity_web_player;
    }

    @Override
    protected void play(String url) {
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(link(url));
    }

    /** A watch?v=<id>, youtu.be/<id> or embed/<id> link becomes the embed page of <id>. */
    protected String link(String url) {
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("v");
        if (id == null) {
            id = uri.getLastPathSegment();
        }
        return "https://www.youtube.com/embed/" + id;
    }

    @Override
    protected void onDestroy() {
        // Stops the page's playback when back leaves the player.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
