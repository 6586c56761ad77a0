/*
 * Holds one record in any of several shapes. Each constructor fills one group of fields and leaves
 * the rest null, and showFacbookAd false. There are no setters, so a row does not change after
 * construction or parsing. Gson reads stored lists back by field name; no constructor takes no
 * arguments, so Gson builds rows without running one, and any field missing from the JSON stays
 * null or false.
 */
package solution.technomakerall.wallmaker.Movies.Movie.JustAdded;

import android.graphics.drawable.Drawable;

/**
 * One row of every movie / web-series list. Lists of it are stored in preferences with Gson, so the
 * field names are the stored JSON names. Rows of the search history ("searchText") and of the
 * recent list ("currentTime", "totalTime") get those fields only from the stored JSON.
 */
public class JustAddedMessages {

    /**
     * Set only by the 22-argument constructor.
     */
    private String id;
    private String activity;
    private String imageUrlHorizontal;
    private String imageUrlVertical;
    private String videoUrl;
    private String videoUrlSecond;
    private String downloadUrlFirst;
    private String downloadUrlSecond;
    private String directLinkFirst;
    private String directLinkSecond;
    private String movieName;
    private String imbd;
    /**
     * MoreActivity matches its word against this, latestCatergory and industry, ignoring case.
     */
    private String catergory;
    private String rating;
    private String htmlFile;
    /**
     * ShortMoviesActivity keeps rows whose value is "short movie" in any case. MoreActivity
     * compares it with "webSeries", ignoring case.
     */
    private String industry;
    private String latest;
    /**
     * MovieFragment builds one row per distinct value, in first-seen order.
     */
    private String latestCatergory;
    private String key;
    private String path;
    private String driveImageUrlHorizontal;
    private String driveImageUrlVertical;

    // Ad banner rows.
    private String imageUrl;
    /**
     * Read through getAdverstimentUrl; the stored JSON name follows this field, not the getter.
     */
    private String advertismentUrl;

    // Share dialog rows. A Drawable can't be written as JSON, so Gson skips it.
    private transient Drawable icon;
    private String appName;
    private String packageName;

    private String searchText;
    private String currentTime;
    private String totalTime;
    /**
     * Set by no constructor; it is true only when stored JSON carries true.
     */
    private boolean showFacbookAd;

    /**
     * Leaves id null, as well as the ad, share and stored-only fields.
     */
    public JustAddedMessages(String activity, String imageUrlHorizontal, String imageUrlVertical, String videoUrl,
                             String videoUrlSecond, String downloadUrlFirst, String downloadUrlSecond,
                             String directLinkFirst, String directLinkSecond, String movieName, String imbd,
                             String catergory, String rating, String htmlFile, String industry, String latest,
                             String latestCatergory, String key, String path, String driveImageUrlHorizontal,
                             String driveImageUrlVertical) {
        this.activity = activity;
        this.imageUrlHorizontal = imageUrlHorizontal;
        this.imageUrlVertical = imageUrlVertical;
        this.videoUrl = videoUrl;
        this.videoUrlSecond = videoUrlSecond;
        this.downloadUrlFirst = downloadUrlFirst;
        this.downloadUrlSecond = downloadUrlSecond;
        this.directLinkFirst = directLinkFirst;
        this.directLinkSecond = directLinkSecond;
        this.movieName = movieName;
        this.imbd = imbd;
        this.catergory = catergory;
        this.rating = rating;
        this.htmlFile = htmlFile;
        this.industry = industry;
        this.latest = latest;
        this.latestCatergory = latestCatergory;
        this.key = key;
        this.path = path;
        this.driveImageUrlHorizontal = driveImageUrlHorizontal;
        this.driveImageUrlVertical = driveImageUrlVertical;
    }

    public JustAddedMessages(String id, String activity, String imageUrlHorizontal, String imageUrlVertical,
                             String videoUrl, String videoUrlSecond, String downloadUrlFirst,
                             String downloadUrlSecond, String directLinkFirst, String directLinkSecond,
                             String movieName, String imbd, String catergory, String rating, String htmlFile,
                             String industry, String latest, String latestCatergory, String key, String path,
                             String driveImageUrlHorizontal, String driveImageUrlVertical) {
        // Fills the same 21 fields through the shorter constructor, then adds id.
        this(activity, imageUrlHorizontal, imageUrlVertical, videoUrl, videoUrlSecond, downloadUrlFirst,
                downloadUrlSecond, directLinkFirst, directLinkSecond, movieName, imbd, catergory, rating,
                htmlFile, industry, latest, latestCatergory, key, path, driveImageUrlHorizontal,
                driveImageUrlVertical);
        this.id = id;
    }

    /**
     * An ad banner row: every title field stays null.
     */
    public JustAddedMessages(String imageUrl, String advertismentUrl) {
        this.imageUrl = imageUrl;
        this.advertismentUrl = advertismentUrl;
    }

    /**
     * A share dialog row: only the icon and app fields are set.
     */
    public JustAddedMessages(Drawable icon, String appName, String packageName) {
        this.icon = icon;
        this.appName = appName;
        this.packageName = packageName;
    }

    public String getActivity() {
        return activity;
    }

    public String getImageUrlHorizontal() {
        return imageUrlHorizontal;
    }

    public String getImageUrlVertical() {
        return imageUrlVertical;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoUrlSecond() {
        return videoUrlSecond;
    }

    public String getDownloadUrlFirst() {
        return downloadUrlFirst;
    }

    public String getDownloadUrlSecond() {
        return downloadUrlSecond;
    }

    public String getDirectLinkFirst() {
        return directLinkFirst;
    }

    public String getDirectLinkSecond() {
        return directLinkSecond;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getImbd() {
        return imbd;
    }

    public String getCatergory() {
        return catergory;
    }

    public String getRating() {
        return rating;
    }

    public String getHtmlFile() {
        return htmlFile;
    }

    public String getIndustry() {
        return industry;
    }

    public String getLatest() {
        return latest;
    }

    public String getLatestCatergory() {
        return latestCatergory;
    }

    public String getKey() {
        return key;
    }

    public String getPath() {
        return path;
    }

    public String getDriveImageUrlHorizontal() {
        return driveImageUrlHorizontal;
    }

    public String getDriveImageUrlVertical() {
        return driveImageUrlVertical;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAdverstimentUrl() {
        return advertismentUrl;
    }

    /**
     * Non-null only for rows built in memory with the three-argument constructor.
     */
    public Drawable getIcon() {
        return icon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public boolean isShowFacbookAd() {
        return showFacbookAd;
    }
}
