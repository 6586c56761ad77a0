package solution.technomakerall.wallmaker.Movies.Player;

/** Plays a Google Drive link in the Youtube WebView, as the file's preview page. */
public class DrivePlayer extends Youtube {

    /** A /file/d/<id>/view link becomes /file/d/<id>/preview, the page that plays in place. */
    @Override
    protected String link(String url) {
        return url.replace("/view", "/preview");
    }
}
