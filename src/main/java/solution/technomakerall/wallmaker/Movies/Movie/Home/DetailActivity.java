/*
 * Shows one movie's details from the values passed in the launching Intent. From here the user can
 * play it on one of two servers, download it, watch a trailer, share a short link, like it, and
 * add it to or remove it from a playlist. onCreate binds the views, fills them through
 * setWallmakerAllValues, checks the playlist, and then, depending on stored flags, builds a
 * recommendation list, an image ad pager or a native ad. Movie lists come either from Firebase or
 * from an HTTP server, chosen by preference flags, and are cached as JSON in the
 * WallmakerAllValues preferences that most methods read back. Timers, listeners and network
 * callbacks all share the fields on the main thread, so the order in which they arrive decides
 * what the screen shows.
 */
package solution.technomakerall.wallmaker.Movies.Movie.Home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solution.technomakerall.wallmaker.Adapter.AdlayoutPageAdapter;
import solution.technomakerall.wallmaker.Adapter.MoreListAdapter;
import solution.technomakerall.wallmaker.Adapter.ShortListAdapter;
import solution.technomakerall.wallmaker.Lib.RoundRectCornerImageView;
import solution.technomakerall.wallmaker.Movies.Download.InnerDownloadActivity;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.InfinitePagerAdapter;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.InfiniteViewPager;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.Movies.Player.DrivePlayer;
import solution.technomakerall.wallmaker.Movies.Player.TrailerPlayer;
import solution.technomakerall.wallmaker.Movies.Player.VideoPlayer;
import solution.technomakerall.wallmaker.Movies.Player.Youtube;
import solution.technomakerall.wallmaker.Movies.WebSeries.WebDetailActivity;
import solution.technomakerall.wallmaker.Network.NetworkError;
import solution.technomakerall.wallmaker.PlayerActivity;
import solution.technomakerall.wallmaker.R;
import solution.technomakerall.wallmaker.SplashActivity;

/**
 * The activity is the click listener for every tappable view wired in onCreate, and onClick
 * dispatches on the view id. A new clickable view needs both a setOnClickListener(this) call and a
 * matching case in onClick, or its taps do nothing.
 */
public class DetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Wide backdrop image. It is loaded from driveHorizontalImage, with horizontalImage as the
     * Picasso fallback. Tapping it opens or closes the server chooser, just as the play button
     * does.
     */
    private ImageView blurImageView;
    private RoundRectCornerImageView verticalImageView;
    /**
     * Hidden while the server chooser is open. Every path that hides playerServerLayout shows this
     * button and backButton again, so the three views must change together.
     */
    private RelativeLayout playButton;
    /**
     * Its visibility is set by the downloadButtonShowOrNot preference and the activity value in
     * setWallmakerAllValues. A tap is handled by the downloadIcon case in onClick.
     */
    private ImageView downloadButton;
    /**
     * Hidden until setWallmakerAllValues finds a directLinkSecond other than FALSE. That value is
     * then sent to TrailerPlayer.
     */
    private RelativeLayout trailerButton;
    private RelativeLayout backButton;

    /**
     * Poster URLs. Glide tries the drive pair first and Picasso loads the other pair when Glide
     * fails. For the short movie category, setWallmakerAllValues copies the horizontal values into
     * both vertical fields before any image is requested.
     */
    private String horizontalImage;
    private String verticalImage;
    private String driveHorizontalImage;
    private String driveVerticalImage;

    /**
     * Movie fields read from the Intent extras in setWallmakerAllValues. In database mode,
     * UpdateVideoUrlFromSearchActivity overwrites them with the first entry of the server reply.
     * They are copied into the player, download and playlist payloads, so a new field has to be
     * added to each of those places to travel with the movie.
     */
    private String catergory;
    private String rating;
    private String Industry;
    /**
     * Selects the player in playVideo: 1 opens VideoPlayer, 2 opens the Youtube class, and any
     * other non-empty value opens DrivePlayer. The value 2 also hides the download button. An
     * empty value makes playVideo do nothing.
     */
    private String activity;
    /**
     * Identifies the movie to the server and in the playlist. It is posted to the PHP endpoints,
     * compared with each playlist entry's htmlFile, and passed to ShortLink as the link target. It
     * is filled from the shareUrl extra.
     */
    private String htmlFile;
    /**
     * The URLs that button1 and button2 play. The value FALSE, in any letter case, makes the
     * button show a toast pointing to the other server instead of playing.
     */
    private String videoUrl;
    private String videoUrlSecond;
    /**
     * key groups the parts of one series, and FALSE (the default) means there are no parts, so no
     * parts lookup starts. path is this part's label: it is shown in the parts row and, in the
     * parts lists, parsed as an integer for sorting.
     */
    private String key;
    private String path;
    private String downloadUrlFirst;
    private String downloadUrlSecond;
    /**
     * directLinkFirst is shown as the language label. directLinkSecond is the trailer URL, and any
     * value other than FALSE, including an empty one, shows the trailer button.
     */
    private String directLinkFirst;
    private String directLinkSecond;
    /**
     * Shown trimmed when longer than 55 characters. It is also compared, ignoring case, to keep
     * this movie out of its own recommendations. UpdateVideoUrlFromSearchActivity turns the value
     * FALSE into an empty string.
     */
    private String movieName;
    /**
     * Shown with a /10 suffix. The values FALSE and NA show N/A, and an empty value leaves the
     * label as the layout set it.
     */
    private String imbdRating;

    private TextView movieNameText;
    private TextView languageNameText;
    private TextView IndustryNameText;
    private TextView catergoryNameText;
    private TextView imbdNameText;
    /**
     * Shows the rating field, except that FALSE, English and Hindi all show HD 720p.
     */
    private TextView printNameText;
    /**
     * Shows path in the parts row when path is neither null nor FALSE.
     */
    private TextView upperPartText;
    /**
     * Horizontal list of the other parts, filled by getVideoPartsForDataBase or
     * getVideoPartsForFirebaseOffline. Nested scrolling is off, so vertical swipes go to the outer
     * scroll view.
     */
    private RecyclerView partsRecyclerView;
    /**
     * Row that holds upperPartText. It is visible only when path is set.
     */
    private TableRow partsTextRow;
    /**
     * Heading above the parts list. It is shown only after at least one part with a numeric path
     * has been placed in the list.
     */
    private TextView partText;
    /**
     * Visible from onCreate until a parts answer is handled or a branch decides there are no
     * parts.
     */
    private ProgressBar partsProgressBar;
    /**
     * Hidden in onCreate and again at each start of recommendedList.
     */
    private TextView loadDataText;
    /**
     * Created on each share tap and kept so that the ShortLink callback or sendInvitation can
     * cancel it.
     */
    private ProgressDialog progressBar;

    /**
     * Each pair is two stacked icons, and the state is whichever icon is visible. The like pair is
     * only swapped on screen. The save pair also drives playlist writes, and
     * checkVideoSaveAlreadyORNot can switch it to blue.
     */
    private ImageView likeGrey;
    private ImageView likeBlue;
    private ImageView saveGrey;
    private ImageView saveBlue;
    /**
     * Shown only when the latest extra equals yes, ignoring case.
     */
    private ImageView NewPrintImage;

    /**
     * Button that scrolls back to the top. It is shown by the app bar offset listener when the bar
     * is fully collapsed and the suggestion list is enabled.
     */
    private RelativeLayout scrollUpImage;

    /**
     * Loading overlay for the recommendation area. It is hidden at start, in both ad branches of
     * onCreate, and whenever getRandomList finishes.
     */
    private RelativeLayout loadBarLayout;

    /**
     * Shared movie list that checkCatergory and checkIndustry filter. recommendedList fills it
     * from the preference cache, and the two just-added fetches replace it. Several methods
     * declare a local list with the same name, which hides this field inside them.
     */
    private List<JustAddedMessages> productList;
    /**
     * The sample shown in the recommendation list. getRandomList replaces it on each run.
     */
    private List<JustAddedMessages> randomList;

    /**
     * Set by a tap on download and cleared in onStart. When the AdMob interstitial closes while it
     * is true, the download screen opens.
     */
    private boolean downloadActivityFlag = false;

    /**
     * Pull-to-refresh around the page. onCreate enables it for suggestions and disables it in both
     * ad branches.
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * Caps the refresh spinner at 10 s. It is created on each pull, and it is cancelled once a
     * list is shown or a full list is cached.
     */
    private CountDownTimer loadDataTimer;

    /**
     * Matches for this movie's category or industry, rebuilt by checkCatergory or checkIndustry
     * just before getRandomList samples it.
     */
    private List<JustAddedMessages> catergoryList;

    /**
     * Vertical recommendation list fed by getRandomList through MoreListAdapter.
     */
    private RecyclerView recyclerView;

    /**
     * Server chooser holding button1 and button2. While it is visible, the back and play buttons
     * are hidden. Touching the page, scrolling, tapping most controls and onStart all close it
     * again.
     */
    private  RelativeLayout playerServerLayout;

    /**
     * Holds the server buttons. In database mode it stays hidden behind videoUrlProgressBar until
     * the movie record arrives or videoUrlTimer ends.
     */
    private LinearLayout videoPlayLayout;
    private ProgressBar videoUrlProgressBar;
    /**
     * In database mode, shows the play buttons after 3 s if no movie record has arrived. A
     * non-null server reply cancels it.
     */
    private CountDownTimer videoUrlTimer;

    /**
     * Null unless setWallmakerAllValues set up the parts retry loop. onDestroy cancels it.
     */
    private CountDownTimer partsDataTimer;

    /**
     * Facebook interstitial. It is loaded on every fifth call to adCountLogic or when the AdMob
     * interstitial fails to load, shown as soon as it loads, and destroyed in onDestroy.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * AdMob interstitial. It is created from a stored or fetched unit id and, through
     * FirstadManage, shown as soon as it loads.
     */
    private InterstitialAd FirstInterstitialAd;
    /**
     * Connectivity helper. It checks in onStart, cancels its dialog in onPause and releases itself
     * in onStop.
     */
    private NetworkError internetCheck = new NetworkError();

    /**
     * Taken from the backFlag extra. A value of 5 sends back presses to PlayerActivity, and the
     * value is also passed on to MoreListAdapter.
     */
    private int backFlag = 0;

    /**
     * Static, so every instance of this screen shares the pager position and it survives leaving
     * the screen. showImageAdapter starts from it, and the auto-scroll and AutoStopScroll move it.
     */
    private static int imagePosition = 0;
    private PagerAdapter pageAdapter;
    /**
     * Main-thread handler and runnable for the 5 s pager auto-advance. AutoStartScroll replaces
     * both, and AutoStopScroll clears what is queued on the handler.
     */
    private Handler handler ;
    private Runnable runnable;
    private InfiniteViewPager viewPager;

    /**
     * Its offset listener decides when scrollUpImage shows. scrollImageView is cleared by a tap on
     * that button so the next collapsed callback skips showing it once.
     */
    private AppBarLayout appBarLayout;
    private boolean scrollImageView = true;

    /**
     * Public and static, so it counts onStart calls across all instances of this screen.
     * adCountLogic resets it to 0 when it reaches 5.
     */
    public static int AdCounter = 0;

    /**
     * Legacy Firebase listeners kept so that the save and delete callbacks can remove themselves
     * after one pass. checkVideoSaveAlreadyORNot stores its listener here too, and
     * saveVideotoDatabase later overwrites that reference.
     */
    private ValueEventListener refListener;
    private ValueEventListener refDeleteListener;

    /**
     * Builds the page in a fixed order: views and click routing, pager and scroll behaviour,
     * refresh handling, then setWallmakerAllValues. checkVideoSaveAlreadyORNot runs after that so
     * htmlFile is already set. The suggestion or ad area comes next, then ad setup. FirstadManage
     * runs last, so an AdMob interstitial created earlier in this method gets its listener before
     * its asynchronous load can finish.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate, and requestWindowFeature before
        // setContentView, because the platform reads both while the window is created. Requesting
        // a window feature after content is set throws.
        setTheme(R.style.moveInformation);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // An inflation failure is only logged. The lookups in the next block would then fail and
        // are caught there, but the lookups outside that block would throw.
        try {
            setContentView(R.layout.activity_detail);
        }catch (OutOfMemoryError | RuntimeException e){
            e.printStackTrace();
        }

        // Initial state. The server buttons wait behind videoUrlProgressBar until a video URL is
        // known, the parts row and part label are hidden, and the parts spinner shows until a
        // parts answer is handled.
        try {
            videoUrlProgressBar = findViewById(R.id.videoUrlProgressBar);
            videoUrlProgressBar.setVisibility(View.VISIBLE);
            // MULTIPLY multiplies each pixel of the spinner's indeterminate drawable by the
            // white_light colour, which tints the spinner.
            videoUrlProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white_light),
                    PorterDuff.Mode.MULTIPLY);
            videoPlayLayout = findViewById(R.id.videoPlayLayout);
            videoPlayLayout.setVisibility(View.GONE);

            loadBarLayout = findViewById(R.id.loadingBarLayout);
            loadBarLayout.setVisibility(View.GONE);
            refreshLayout = findViewById(R.id.refreshPage);
            loadDataText = findViewById(R.id.dataLoadText);
            loadDataText.setVisibility(View.GONE);
            blurImageView = findViewById(R.id.BlurImageView);
            playButton = findViewById(R.id.playLayout);
            likeGrey = findViewById(R.id.likegrey);
            likeBlue = findViewById(R.id.likeblue);
            saveGrey = findViewById(R.id.savegrey);
            saveBlue = findViewById(R.id.saveblue);

            ImageView shareButton = findViewById(R.id.shareButton);
            RelativeLayout likeLayout = findViewById(R.id.likelayout);
            LinearLayout shareLayout = findViewById(R.id.shareLayout);
            appBarLayout = findViewById(R.id.appBarLayout);

            backButton = findViewById(R.id.crossButton);

            downloadButton = findViewById(R.id.downloadIcon);
            verticalImageView = findViewById(R.id.verticalPoster);
            partText = findViewById(R.id.partText);
            partText.setVisibility(View.GONE);
            partsProgressBar = findViewById(R.id.partsProgressBar);
            partsProgressBar.setVisibility(View.VISIBLE);

            trailerButton = findViewById(R.id.trailerButton);
            trailerButton.setVisibility(View.GONE);
            LinearLayout downloadLayout = findViewById(R.id.downloadLayout);

            partsTextRow = findViewById(R.id.row7);
            partsTextRow.setVisibility(View.GONE);
            upperPartText = findViewById(R.id.partTxt);

            // The parts list scrolls horizontally, and nested scrolling is off so the outer scroll
            // view keeps vertical gestures. setHasFixedSize tells the list that adapter changes do
            // not alter its own size.
            partsRecyclerView = findViewById(R.id.partsRecyclerView);
            partsRecyclerView.setHasFixedSize(true);
            partsRecyclerView.setNestedScrollingEnabled(false);
            // The layout manager is attached before auto-measure and smooth scrollbar settings are
            // changed on it.
            final LinearLayoutManager partsManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            partsRecyclerView.setLayoutManager(partsManager);
            partsManager.setAutoMeasureEnabled(false);
            partsManager.setSmoothScrollbarEnabled(true);

            NewPrintImage = findViewById(R.id.newImage);

            movieNameText = findViewById(R.id.nameText);
            printNameText = findViewById(R.id.printText);
            languageNameText = findViewById(R.id.languageText);
            IndustryNameText = findViewById(R.id.IndustryText);
            catergoryNameText = findViewById(R.id.catergoryText);
            imbdNameText = findViewById(R.id.ratingText);

            // Like and save start grey. checkVideoSaveAlreadyORNot may later turn save blue once
            // the playlist has been read.
            likeGrey.setVisibility(View.VISIBLE);
            likeBlue.setVisibility(View.GONE);
            saveGrey.setVisibility(View.VISIBLE);
            saveBlue.setVisibility(View.GONE);

            // All these views go to onClick. likeLayout repeats the like icon action and
            // shareLayout repeats the share icon action, so a tap on the surrounding area does the
            // same thing.
            downloadButton.setOnClickListener(this);
            playButton.setOnClickListener(this);
            likeGrey.setOnClickListener(this);
            likeBlue.setOnClickListener(this);
            saveGrey.setOnClickListener(this);
            saveBlue.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            likeLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);
            blurImageView.setOnClickListener(this);
            trailerButton.setOnClickListener(this);

        }catch (RuntimeException e){
            e.printStackTrace();
        }

        // Any touch on the root closes the server chooser. Returning true marks the touch as
        // consumed by this listener, so the layout's own touch handling does not run.
        CoordinatorLayout firstRootlayout = findViewById(R.id.firstRootLayout);
        firstRootlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        // Ad image pager. The page margin and padding values are raw pixels, so their physical
        // size differs between screens.
        viewPager = findViewById(R.id.viewPager);
        viewPager.setClipToPadding(true);
        viewPager.setPageMargin(5);
        viewPager.setPadding(5,0,5,0);
        viewPager.setScrollDurationFactor(3);

        // The chooser starts hidden. button1 plays videoUrl and button2 plays videoUrlSecond, and
        // both go through onClick.
        playerServerLayout = findViewById(R.id.playerServerLayout);
        playerServerLayout.setVisibility(View.GONE);
        Button firstButton = findViewById(R.id.button1);
        Button secondButton = findViewById(R.id.button2);

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);

        scrollUpImage = findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        // Recommendation list. Nested scrolling is off so it scrolls with the page instead of on
        // its own.
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setNestedScrollingEnabled(false);
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        manager.setAutoMeasureEnabled(false);
        manager.setSmoothScrollbarEnabled(true);

        // Together these calls put the page at its top when it opens.
        final NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
        nestedScrollView.getParent().requestChildFocus(nestedScrollView, nestedScrollView);
        nestedScrollView.setNestedScrollingEnabled(true);
        nestedScrollView.setSmoothScrollingEnabled(true);
        nestedScrollView.fullScroll(View.FOCUS_UP);
        nestedScrollView.scrollTo(0,0);

        // Any scroll of the page closes the server chooser and restores the back and play buttons.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        });

        LinearLayout bottomLayout = findViewById(R.id.bottomLayout);

        // scrollImageView is cleared before the app bar expands. The offset callbacks that follow
        // therefore do not show the button again, and the first collapsed callback after this tap
        // only resets the flag. Both scroll calls target 0,0, and the app bar expands with
        // animation.
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollImageView = false;
                nestedScrollView.scrollTo(0,0);
                nestedScrollView.smoothScrollTo(0,0);
                appBarLayout.setExpanded(true, true);
                scrollUpImage.setVisibility(View.GONE);
            }
        });

        // The button shows only when suggestionListShowOrNot is true and the app bar is fully
        // collapsed, that is, when |verticalOffset| equals getTotalScrollRange(). With a range of
        // 600 px, an offset of -600 shows the button and -599 hides it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The preference is read on every offset change, so a changed setting takes effect
                // without recreating the screen.
                String Allcondition = Objects.requireNonNull(getSharedPreferences("WallmakerAllValues",
                        Context.MODE_PRIVATE)).getString("suggestionListShowOrNot","");
                if (Allcondition != null && Allcondition.equals("true")) {
                    if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                        if (scrollImageView) {
                            scrollUpImage.setVisibility(View.VISIBLE);
                        }
                        scrollImageView = true;
                    }
                    else
                        scrollUpImage.setVisibility(View.GONE);
                }
            }
        });

        // Touches on the bottom area also close the chooser and are consumed, like the root
        // listener above.
        bottomLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        appBarLayout.setExpanded(true);

        // The legacy Firebase client needs a context before any reference is created. The fetch
        // methods below repeat this call before they create their own references.
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        // A pull reloads recommendations only when suggestionListShowOrNot or
        // playerSugggestionList is true; otherwise the spinner stops at once. If
        // WebDetailActivity.MovieDataOnlineLoadFirstTime is still true, the full movie list is
        // fetched first and the fetch ends in recommendedList. Otherwise recommendedList works
        // from the cache straight away.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            refreshLayout.setRefreshing(true);
            SharedPreferences sharePref = Objects.requireNonNull(getSharedPreferences("WallmakerAllValues",
                    Context.MODE_PRIVATE));
            String Allcondition = sharePref.getString("suggestionListShowOrNot","");
            String playerCondition = sharePref.getString("playerSugggestionList","");

            if (Allcondition != null) {
                // Either flag is enough, and each is compared ignoring case.
                if (Allcondition.equalsIgnoreCase("true") || playerCondition.equalsIgnoreCase("true")){

                    if (WebDetailActivity.MovieDataOnlineLoadFirstTime) {

                        // A new timer is created on each pull. After 10 s its onFinish stops the
                        // spinner if neither fetch has cancelled it.
                        loadDataTimer = new CountDownTimer(10000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                refreshLayout.setRefreshing(false);
                            }
                        };
                        loadDataTimer.start();

                        // databaseUseOrNot false, which is also the default, means Firebase. Any
                        // other value means the HTTP server.
                        String databaseCondition = sharePref.getString("databaseUseOrNot", "false");

                        if (databaseCondition != null) {
                            if (databaseCondition.equalsIgnoreCase("false")) {
                                getDataFromFirebaseBase(false);
                            }
                            else {
                                getAllDataFromDatabase();
                            }
                        }
                    }

                    else {
                        // The full list is already cached, so recommendations are rebuilt without
                        // a network request.
                        recommendedList();
                    }
                }
                else {
                    // Suggestions are off, so the pull only shows the spinner briefly.
                    refreshLayout.setRefreshing(false);
                }
            }
            }
        });
        refreshLayout.setColorScheme(R.color.holo_light_primary);

        // Created here and loaded later, by adCountLogic or by the AdMob failure listener. Its
        // listener is set in FirstadManage.
        interstitialAd =  new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");

        RelativeLayout bannerLayout = findViewById(R.id.banner_container_layout);
        RelativeLayout ownBannerLayout = findViewById(R.id.ownBannerLayout);

        // Both banner areas start hidden until the decision below picks one of them.
        bannerLayout.setVisibility(View.GONE);
        ownBannerLayout.setVisibility(View.GONE);

        TextView recommendList = findViewById(R.id.recemenderListText);

        // The fields must be filled before the playlist check, because that check compares
        // playlist entries with htmlFile.
        setWallmakerAllValues();
        checkVideoSaveAlreadyORNot();

        // Decides what fills the lower area. When suggestionListShowOrNot is true, recommendations
        // are shown. Otherwise playerSugggestionList may still build the list, and
        // adLayoutShowOrNot picks the image ad pager for true or a Facebook native ad for any
        // other value, including empty.
        SharedPreferences pref = Objects.requireNonNull(getSharedPreferences("WallmakerAllValues",
                MODE_PRIVATE));
        String Allconditions = pref.getString("suggestionListShowOrNot","");
        if (Allconditions != null) {
            if (Allconditions.equals("true")) {
                bannerLayout.setVisibility(View.GONE);
                recommendList.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.setEnabled(true);
                recommendedList();
            }
            else {

                // Even when it is built here, the list stays out of view, because both branches
                // below hide recyclerView. getRandomList still stores the sample in preferences.
                String playerSuggestion = pref.getString("playerSugggestionList","");
                String adLayoutCondition = pref.getString("adLayoutShowOrNot","");

                if (playerSuggestion != null) {
                    if (playerSuggestion.equals("true")) {
                        recommendedList();
                    }
                }

                if (adLayoutCondition != null) {
                    if (adLayoutCondition.equalsIgnoreCase("true")) {
                        // Image ad pager branch. The recommendation views are hidden and
                        // refreshing is disabled, so a pull does nothing here.
                        bannerLayout.setVisibility(View.GONE);
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        recommendList.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        loadBarLayout.setVisibility(View.GONE);
                        // The null check matters because loadDataTimer is created only by a pull
                        // to refresh, and no pull has happened yet during onCreate.
                        if (loadDataTimer != null)
                            loadDataTimer.cancel();
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setEnabled(false);

                        // Shows the cached ad images or fetches them from the server.
                        adShowinLayout();
                    }
                    else {

                        ownBannerLayout.setVisibility(View.GONE);
                        bannerLayout.setVisibility(View.VISIBLE);
                        // dpToPx converts a fixed 500 dp to pixels, for example 1000 px at density
                        // 2.0. setMargins takes pixels, so the top margin is 30 px whatever the
                        // screen density.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx());
                        layoutParams.setMargins(0, 30, 0, 0);
                        bannerLayout.setLayoutParams(layoutParams);

                        recommendList.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        loadBarLayout.setVisibility(View.GONE);

                        // Same teardown as the pager branch. The suggestion area is hidden and
                        // pull to refresh is switched off.
                        if (loadDataTimer != null)
                            loadDataTimer.cancel();
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setEnabled(false);

                        // The native ad is drawn with NativeAdView's template in dark colours and
                        // added with a fixed height of 1000 px once it loads. Load errors are
                        // ignored, so the banner container stays empty.
                        final RelativeLayout facebook_layout_showAd = findViewById(R.id.banner_container);
                        final NativeAd nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
                        NativeAdListener nativeAdListener = new NativeAdListener() {
                            boolean flag = true;

                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, AdError error) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                                        .setBackgroundColor(Color.BLACK)
                                        .setTitleTextColor(Color.WHITE)
                                        .setDescriptionTextColor(Color.LTGRAY)
                                        .setButtonColor(Color.WHITE)
                                        .setButtonTextColor(Color.BLACK);

                                // render builds the view from the loaded ad and the colour
                                // attributes above. This runs in onAdLoaded because the ad has
                                // content only after loading.
                                View adView = NativeAdView.render(DetailActivity.this, nativeAd, viewAttributes);

                                facebook_layout_showAd.addView(adView, new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        1000
                                ));
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        };

                        // The listener is set before loadAd so that a fast load still reaches
                        // onAdLoaded. An IllegalArgumentException from loading is only logged.
                        nativeAd.setAdListener(nativeAdListener);
                        try {
                            nativeAd.loadAd();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }

        // An interstitial id cached by an earlier run is used straight away. Without one, the ids
        // are fetched: firebaseUseOrNot true, which is also the default, reads them from Firebase,
        // and any other value reads them from SplashActivity.mixList. Both paths store the ids and
        // create and load the interstitial.
        String admobInterstitialId = pref.getString("admobinterstitialId",null);

        // The Mobile Ads SDK is initialised with the app id before any interstitial is created
        // below.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        if (admobInterstitialId != null){
            // The load is asynchronous, so its onAdLoaded arrives after onCreate returns, by which
            // time FirstadManage has attached the listener that shows the ad.
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(admobInterstitialId);
            FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
        }else {
            try {
                String databaseCondition = getSharedPreferences("WallmakerAllValues",
                        Context.MODE_PRIVATE).getString("firebaseUseOrNot", "true");
                if (databaseCondition != null) {
                    if (databaseCondition.equalsIgnoreCase("true")) {
                        getAdmobId();
                    }
                    else {
                        getMysqlAdmobId();
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }

        // Sets the listeners on whichever interstitials exist at this point. getAdmobId calls it
        // again after its asynchronous fetch creates the AdMob ad.
        FirstadManage();
    }

    /**
     * Runs on every return to the screen. It checks connectivity, clears downloadActivityFlag so
     * that a later ad close does not act on an old download tap, closes the server chooser, and
     * counts this start toward the Facebook interstitial.
     */
    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
        downloadActivityFlag = false;
        if (playerServerLayout.getVisibility() == View.VISIBLE){
            playerServerLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }
        adCountLogic();
    }

    /**
     * The slide-up transition is applied on every resume, not only on first opening.
     */
    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    /**
     * The connectivity dialog is cancelled when the screen leaves the foreground, so it is not
     * left attached to a paused window.
     */
    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    /**
     * Stops the pager auto-scroll before calling super.onStop. If AutoStopScroll throws
     * IllegalArgumentException, super.onStop still runs in the catch, because an activity that
     * skips it makes the platform throw.
     */
    @Override
    protected void onStop(){

        internetCheck.ondestory(this);
        try {
            AutoStopScroll();
            super.onStop();
        }catch (IllegalArgumentException e) {
            super.onStop();
        }
    }
    /**
     * The Facebook interstitial is destroyed here to release its resources with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(interstitialAd!=null)
        {
            interstitialAd.destroy();
        }
        // The parts retry loop would otherwise keep requesting after the screen is gone.
        if (partsDataTimer != null)
            partsDataTimer.cancel();
    }

    /**
     * A backFlag of 5 opens PlayerActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes activities
     * above an existing PlayerActivity in the task, and then finishes this screen. Any other value
     * uses normal back. The slide-down transition applies in both cases.
     */
    @Override
    public void onBackPressed() {

        if (backFlag == 5) {
            Intent startHome = new Intent(this, PlayerActivity.class);
            startHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startHome);
            finish();
        }
        else {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    /**
     * Counts calls in the static AdCounter and loads the Facebook interstitial on every fifth one.
     * Starting from 0, calls 1 to 4 only count, and call 5 resets the counter to 0 and loads. The
     * listener from FirstadManage shows the ad when it loads. onStart and both id fetches call
     * this, so a fetch adds one to the count.
     */
    private void adCountLogic(){

        AdCounter++;

        if (AdCounter == 5){
            AdCounter = 0;

            if (interstitialAd != null) {
                try {
                    // Loading can throw IllegalArgumentException or IllegalStateException. Either
                    // is only logged, and the count has already been reset.
                    interstitialAd.loadAd();
                } catch (IllegalArgumentException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Reads the ad unit ids from the Firebase node wallmakeradmob under the stored mixData path,
     * caches them in preferences and sets up the AdMob interstitial. addValueEventListener stays
     * attached, so each later change to that node repeats the whole body and creates and loads
     * another interstitial. With no mixData stored, nothing is requested.
     */
    private void getAdmobId(){
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // Starts as false so that a failed preference read leaves the method doing nothing.
        String path = "false";
        try {
            path = getSharedPreferences("WallmakerAllValues",
                    Context.MODE_PRIVATE).getString("mixData", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        if (path != null && !path.equalsIgnoreCase("false")) {
            Firebase mRef = new Firebase(path+"wallmakeradmob");
            // keepSynced keeps this node mirrored in the client's local cache, so later reads can
            // be answered offline.
            mRef.keepSynced(true);
            mRef.addValueEventListener(new com.firebase.client.ValueEventListener() {
                @Override
                public void onDataChange(final com.firebase.client.DataSnapshot dataSnapshot) {

                    try {
                        // A missing child makes getValue() return null and toString() throw. One
                        // absent id therefore skips the whole update, including every stored
                        // value.
                        String admobinterstitialId = dataSnapshot.child("interstitialld").getValue().toString();
                        String admobVideoId = dataSnapshot.child("videold").getValue().toString();
                        String admobAppodealId = dataSnapshot.child("appodealld").getValue().toString();
                        String admobBannerId = dataSnapshot.child("bannerid").getValue().toString();
                        String admobNativeId = dataSnapshot.child("nativeid").getValue().toString();

                        SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues",
                                Context.MODE_PRIVATE).edit();

                        // onCreate checks admobinterstitialId, so after one successful fetch,
                        // later launches load the ad directly and skip this fetch. The other keys
                        // are stored for other screens to read.
                        editor.putString("admobinterstitialId", admobinterstitialId);
                        editor.putString("admobvideoId", admobVideoId);
                        editor.putString("appodealld", admobAppodealId);
                        editor.putString("bannerId", admobBannerId);
                        editor.putString("nativeId", admobNativeId);

                        editor.apply();

                        // Stored in a static field of SplashActivity, so every screen that reads
                        // it sees the new banner id.
                        SplashActivity.ADMOB_BANNER_ID = admobBannerId;

                        // A new interstitial object is created on each callback, replacing any
                        // earlier one held in the field.
                        FirstInterstitialAd = new InterstitialAd(DetailActivity.this);
                        FirstInterstitialAd.setAdUnitId(admobinterstitialId);
                        // onCreate attached the listeners before this ad existed.
                        FirstadManage();
                        AdRequest adRequest = new AdRequest.Builder().build();
                        FirstInterstitialAd.loadAd(adRequest);
                        // Adds one to AdCounter, the same as an onStart.
                        adCountLogic();

                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Copies the ad ids already held by SplashActivity.mixList into preferences and loads the
     * interstitial. It runs synchronously inside onCreate before FirstadManage, so the listener
     * attached there covers this ad. A null mixList ends in the caught NullPointerException with
     * nothing stored.
     */
    private void getMysqlAdmobId(){
        try {
            String admobinterstitialId = SplashActivity.mixList.getAdmobInterstitialid();
            String admobVideoId = SplashActivity.mixList.getAdmobVideoid();
            String admobAppodealId = SplashActivity.mixList.getAdmobAppodealid();
            String admobBannerId = SplashActivity.mixList.getAdmobBannerid();
            String admobNativeId = SplashActivity.mixList.getAdmobNativeid();

            SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues",
                    Context.MODE_PRIVATE).edit();

            editor.putString("admobinterstitialId", admobinterstitialId);
            editor.putString("admobvideoId", admobVideoId);
            editor.putString("appodealld", admobAppodealId);
            editor.putString("bannerId", admobBannerId);
            editor.putString("nativeId", admobNativeId);

            editor.apply();

            // Shares the banner id through SplashActivity's static field, the same as the Firebase
            // path.
            SplashActivity.ADMOB_BANNER_ID = admobBannerId;

            FirstInterstitialAd = new InterstitialAd(DetailActivity.this);
            FirstInterstitialAd.setAdUnitId(admobinterstitialId);
            AdRequest adRequest = new AdRequest.Builder().build();
            FirstInterstitialAd.loadAd(adRequest);
            adCountLogic();

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Attaches listeners to both interstitials. The AdMob ad is shown as soon as it loads, a
     * failed AdMob load falls back to loading the Facebook ad, and closing the AdMob ad opens the
     * download screen if download was tapped since the last onStart. The Facebook ad is also shown
     * on load. Calling this again sets new listeners on the same ads.
     */
    private void FirstadManage() {

        if(FirstInterstitialAd!=null) {
            try {
                FirstInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        FirstInterstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // Fallback to the Facebook interstitial, whose own listener shows it once
                        // it loads.
                        if (interstitialAd != null)
                            interstitialAd.loadAd();
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                        // Builds the same extras as the download tap in onClick, with key, path,
                        // episode, latest and latestCatergory all sent as the string false.
                        if (downloadActivityFlag) {
                            Intent download = new Intent(DetailActivity.this, InnerDownloadActivity.class);
                            download.putExtra("videoUrl", videoUrl);
                            download.putExtra("movieName", movieName);
                            download.putExtra("key","false");
                            download.putExtra("path","false");
                            download.putExtra("episode","false");
                            download.putExtra("imageHorizontalPoster", horizontalImage);
                            download.putExtra("imageVericalPoster",verticalImage);
                            download.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            download.putExtra("driveImageVerticalPoster",driveVerticalImage);
                            download.putExtra("Catergory", catergory);
                            download.putExtra("rating", rating);
                            download.putExtra("Industry", Industry);
                            download.putExtra("latestCatergory","false");
                            download.putExtra("latest","false");
                            download.putExtra("htmlFile",htmlFile);
                            download.putExtra("videoUrlSecond",videoUrlSecond);
                            download.putExtra("downloadUrlFirst",downloadUrlFirst);
                            download.putExtra("downloadUrlSecond",downloadUrlSecond);
                            download.putExtra("directLinkFirst",directLinkFirst);
                            download.putExtra("directLinkSecond",directLinkSecond);
                            download.putExtra("activity",activity);

                            startActivity(download);
                        }
                    }
                });
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        if (interstitialAd != null) {
            // The Facebook listener shows the ad in onAdLoaded. Errors, displays, dismissals,
            // clicks and impressions take no action.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    // Show the ad
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Interstitial ad was clicked.
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Interstitial ad impression logged!
                }
            });
        }
    }

    /**
     * Fetches the ad image list from nativeAdLayout.php on the stored server, caches it as JSON
     * under nativeAdLayoutList and shows it in the pager. The request runs on an AsyncTask and the
     * reply is handled in onPostExecute on the main thread, where views may be changed. With no
     * urlPath stored (default false), doInBackground returns null and nothing happens.
     */
    private void adsLayout(){
        String databaseUrl = getSharedPreferences("WallmakerAllValues",
                Context.MODE_PRIVATE).getString("urlPath","false");

        try {
            // The task class is local so it can read the effectively final databaseUrl. Like every
            // task in this file, it is a non-static inner class, so it keeps a reference to the
            // activity until it finishes.
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(String... params) {
                    String type = params[0];

                    // The stored value is used as a prefix, and the script path is appended to it
                    // directly.
                    String urlPath = databaseUrl;

                    if (urlPath != null && type.equals("getAllMovieData")) {
                        if (!urlPath.equalsIgnoreCase("false")) {

                            urlPath = urlPath + "PhpFile/nativeAdLayout.php";

                            try {
                                // A form-encoded POST with referNo=false as the body and 5 s
                                // connect and read timeouts. The writer is flushed and closed
                                // before getInputStream, so the body is sent before the reply is
                                // read.
                                URL url = new URL(urlPath);
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                conn.setReadTimeout(5000);
                                conn.setConnectTimeout(5000);

                                OutputStream outputStream = conn.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" +
                                        URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = conn.getInputStream();
                                // The reply is decoded as ISO-8859-1, one character per byte.
                                // readLine drops line breaks, so a multi-line reply is joined into
                                // one string before JSON parsing.
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));

                                String line = "";
                                StringBuilder response = new StringBuilder();
                                while ((line = bufferedReader.readLine()) != null) {
                                    response.append(line);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                conn.disconnect();
                                return response.toString();
                            }catch (IOException | NullPointerException | IllegalArgumentException e){
                                e.printStackTrace();
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {

                    if (result != null) {
                        try {

                            // The reply must be an object holding a nativeAdList array. Each
                            // element supplies imageUrl and advertismentUrl. A missing key throws
                            // JSONException, which is caught outside the loop, so one bad element
                            // drops the whole list.
                            JSONArray jsonArray = new JSONObject(result).getJSONArray("nativeAdList");

                            List<JustAddedMessages> adList = new ArrayList<>();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    try {
                                        adList.add(new JustAddedMessages(jsonObject.getString("imageUrl"),
                                                jsonObject.getString("advertismentUrl")));
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }

                                try {
                                    // The list is cached before it is shown, so adShowinLayout can
                                    // use it without a request next time.
                                    SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues",
                                            Context.MODE_PRIVATE).edit();
                                    String nativeAdLayoutList = new Gson().toJson(adList);
                                    editor.putString("nativeAdLayoutList", nativeAdLayoutList);

                                    editor.apply();

                                    // The fetched list is shown as it is; an empty reply leaves
                                    // the pager empty instead of fetching again.
                                    showImageAdapter(adList.size(), adList);

                                }catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException | ClassCastException e){
                                    e.printStackTrace();
                                }

                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            loginUser loginUser = new loginUser();
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the ad images. The cached nativeAdLayoutList is preferred, and a fetch happens only
     * when the cache is missing, unreadable or empty. An empty adapter is set first, so the pager
     * has an adapter even when the fetch later fails. A non-empty cache is used as it is and is
     * not refreshed here.
     */
    private void adShowinLayout() {

        List<JustAddedMessages> productList = new ArrayList<>();
        InfinitePagerAdapter pageAdapter = new InfinitePagerAdapter(new AdlayoutPageAdapter(this, productList));
        viewPager.setAdapter(pageAdapter);

        try {
            SharedPreferences prefs = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String jsonObject = prefs.getString("nativeAdLayoutList", null);
            // The anonymous TypeToken subclass keeps the generic List<JustAddedMessages> type,
            // which Gson needs to build list elements of the right class.
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (jsonObject != null) {
                productList = gson.fromJson(jsonObject, type);
            }

        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }

        // fromJson returns null for the JSON text null, so the list is replaced with an empty one
        // before size() is called.
        if (productList == null)
            productList = new ArrayList<>();

        if (productList.size() > 0){
            showImageAdapter(productList.size(), productList);
        }else {
            adsLayout();
        }
    }

    /**
     * Wraps the list in InfinitePagerAdapter, restores the static imagePosition, tracks page
     * changes and starts the 5 s auto-advance. Dragging pauses the auto-advance, and settling
     * restarts it from the current position.
     */
    private void showImageAdapter(int size, List<JustAddedMessages> productList) {

        try {
            pageAdapter = new InfinitePagerAdapter(new AdlayoutPageAdapter(this, productList));
            viewPager.setAdapter(pageAdapter);
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        try {
            // Out-of-range positions are caught here, which can happen because imagePosition is
            // shared across instances and lists.
            viewPager.setCurrentItem(imagePosition);
        }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The shared position follows the page the user lands on, so the next tick
                // advances from there.
                imagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:// Stop Scroll When View Pager is in Touch.
                        AutoStopScroll();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:// Start Auto-Scroll when Touch is release from the View Pager.
                        AutoStartScroll();
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

        });

        // Auto-advance starts as soon as the adapter is set.
        AutoStartScroll();
    }

    /**
     * Clears any earlier callbacks, then posts a runnable that advances the pager every 5000 ms
     * and posts itself again. When imagePosition equals pageAdapter.getCount() it goes back to 0,
     * so with a count of 3 the positions run 1, 2, 3, 0, 1 and onward. A new Handler on the
     * calling thread's looper, the main thread here, replaces the old one.
     */
    private void AutoStartScroll() {

        AutoStopScroll();
        handler = new Handler();

        runnable = new Runnable() {
            public void run() {
                try {
                    // pageAdapter is the field set by showImageAdapter. If it is still null, the
                    // NullPointerException is caught and the runnable still posts itself again.
                    if (pageAdapter.getCount() == imagePosition) {
                        imagePosition = 0;

                        viewPager.setCurrentItem(imagePosition);

                    } else {
                        imagePosition = imagePosition + 1;
                        viewPager.setCurrentItem(imagePosition);
                    }
                }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }

                    // Posting again from inside run keeps the loop going until AutoStopScroll
                    // removes the callbacks.
                    handler.postDelayed(this, 5000);
                }
        };

        handler.postDelayed(runnable, 5000);
    }

    //Stop Auto Scrolling if View is Closed.
    public  void AutoStopScroll() {
        // Each call also steps imagePosition back by one, without going below 0. AutoStartScroll
        // calls this first, so every restart moves the shared position back one before the next
        // tick moves it forward again; onStop does the same.
        imagePosition = imagePosition - 1;
        if (imagePosition < 0){
            imagePosition = 0;
        }
        try {
            if (handler != null) {
                if (runnable != null) {
                    // removeCallbacksAndMessages(null) removes every callback and message still
                    // queued on this handler.
                    handler.removeCallbacks(runnable);
                    handler.removeCallbacksAndMessages(runnable);
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Most cases first close the server chooser if it is open, so tapping another control also
     * dismisses it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            // Opens the server chooser if it is closed, otherwise closes it. In database mode a
            // still-visible videoUrlProgressBar means the movie record has not arrived, so it is
            // requested again with a toast for when it is ready. In Firebase mode the server
            // buttons show at once.
            case R.id.playLayout: {
                if (playerServerLayout.getVisibility() == View.GONE) {
                    playerServerLayout.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);

                    String databaseCondition = getSharedPreferences("WallmakerAllValues",
                            Context.MODE_PRIVATE).getString("databaseUseOrNot", "false");

                    if (databaseCondition != null) {
                        if (databaseCondition.equalsIgnoreCase("true")) {
                            if (videoUrlProgressBar.getVisibility() == View.VISIBLE) {
                                UpdateVideoUrlFromSearchActivity(true);
                            }
                        }
                        else {
                            videoUrlProgressBar.setVisibility(View.GONE);
                            videoPlayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
            }
            break;

            case R.id.button1:{
                // A videoUrl of FALSE, in any case, means server 1 has no video, and the toast
                // points to server 2. Null and any other value go to playVideo.
                if (videoUrl != null) {
                    if(videoUrl.equalsIgnoreCase("FALSE"))
                        Toast.makeText(this,"Try On Server 2 to Play Video",Toast.LENGTH_SHORT).show();
                    else {
                        playVideo(videoUrl);
                    }
                }
                else {
                    playVideo(videoUrl);
                }
            }
            break;

            case R.id.button2:{

                // The same rule for server 2: FALSE points the user to server 1.
                if (videoUrlSecond != null) {
                    if(videoUrlSecond.equalsIgnoreCase("FALSE"))
                        Toast.makeText(this,"Try On Server 1 to Play Video",Toast.LENGTH_SHORT).show();
                    else {
                        playVideo(videoUrlSecond);
                    }
                }
                else {
                    playVideo(videoUrlSecond);
                }
            }
            break;

            // The backdrop image toggles the chooser exactly as the play layout does, including
            // the database-mode refetch.
            case R.id.BlurImageView:{
                if (playerServerLayout.getVisibility() == View.GONE) {
                    playerServerLayout.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);

                    String databaseCondition = getSharedPreferences("WallmakerAllValues",
                            Context.MODE_PRIVATE).getString("databaseUseOrNot", "false");

                    if (databaseCondition != null) {
                        if (databaseCondition.equalsIgnoreCase("true")) {
                            if (videoUrlProgressBar.getVisibility() == View.VISIBLE) {
                                UpdateVideoUrlFromSearchActivity(true);
                            }
                        }
                        else {
                            videoUrlProgressBar.setVisibility(View.GONE);
                            videoPlayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
            }
            break;

            // The like cases only swap the grey and blue icons on screen; nothing is stored for
            // them. The save cases also add the movie to the playlist (grey to blue) or remove it
            // (blue to grey). Three ids share the like logic and two share the save logic.
            case R.id.likegrey:{
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (likeGrey.getVisibility()==View.VISIBLE){
                    likeGrey.setVisibility(View.GONE);
                    likeBlue.setVisibility(View.VISIBLE);
                }
                else{
                    likeGrey.setVisibility(View.VISIBLE);
                    likeBlue.setVisibility(View.GONE);
                }
            }
            break;

            case R.id.likeblue:{
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (likeGrey.getVisibility()==View.VISIBLE){
                    likeGrey.setVisibility(View.GONE);
                    likeBlue.setVisibility(View.VISIBLE);
                }
                else{
                    likeGrey.setVisibility(View.VISIBLE);
                    likeBlue.setVisibility(View.GONE);
                }
            }
            break;

            case R.id.likelayout:{
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (likeGrey.getVisibility()==View.VISIBLE){
                    likeGrey.setVisibility(View.GONE);
                    likeBlue.setVisibility(View.VISIBLE);
                }
                else{
                    likeGrey.setVisibility(View.VISIBLE);
                    likeBlue.setVisibility(View.GONE);
                }
            }
            break;

            // The icon is switched before the playlist is written or cleared, so the screen shows
            // the new state even if the remote call fails.
            case R.id.savegrey:{
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (saveGrey.getVisibility()==View.VISIBLE){
                    saveBlue.setVisibility(View.VISIBLE);
                    saveGrey.setVisibility(View.GONE);
                    saveVideotoDatabase();
                }
                else
                {
                    saveBlue.setVisibility(View.GONE);
                    saveGrey.setVisibility(View.VISIBLE);
                    deleteVideoToDatabase(htmlFile);
                }
            }
            break;

            case R.id.saveblue:{
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (saveGrey.getVisibility()==View.VISIBLE){
                    saveBlue.setVisibility(View.VISIBLE);
                    saveGrey.setVisibility(View.GONE);
                    saveVideotoDatabase();
                }
                else
                {
                    saveBlue.setVisibility(View.GONE);
                    saveGrey.setVisibility(View.VISIBLE);
                    deleteVideoToDatabase(htmlFile);
                }
            }
            break;
            // The close button behaves exactly like the system back button, including the backFlag
            // check.
            case R.id.crossButton:{
                onBackPressed();
            }
            break;
            // A new dialog is created on each tap and kept in progressBar so the ShortLink
            // callback can cancel it. Touches outside the dialog do not close it.
            case R.id.shareButton:{
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }

                progressBar = new ProgressDialog(this);
                progressBar.setMessage("Please Wait...");
                progressBar.setCanceledOnTouchOutside(false);
                progressBar.show();
                ShortLink(htmlFile);
            }
            break;
            case R.id.shareLayout:{
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }

                progressBar = new ProgressDialog(this);
                progressBar.setMessage("Please Wait...");

                progressBar.setCanceledOnTouchOutside(false);
                progressBar.show();
                ShortLink(htmlFile);
            }
            break;
            // downloadActivityFlag is set before the status check. Even when the status is neither
            // 1 nor 2, a later close of the AdMob interstitial therefore opens the download
            // screen. Status 3 hides this button in setWallmakerAllValues.
            case R.id.downloadIcon:{
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                downloadActivityFlag=true;
                SharedPreferences sharedPreferences = Objects.requireNonNull(getSharedPreferences("WallmakerAllValues",
                        Context.MODE_PRIVATE));

                String downloadButtonStatus = sharedPreferences.getString("downloadButtonShowOrNot","");

                if (downloadButtonStatus != null && !downloadButtonStatus.equals("")) {
                    if (downloadButtonStatus.equalsIgnoreCase("1") || downloadButtonStatus.equalsIgnoreCase("2")) {
                        Intent download = new Intent(DetailActivity.this, InnerDownloadActivity.class);
                        download.putExtra("videoUrl", videoUrl);
                        download.putExtra("movieName", movieName);
                        download.putExtra("key","false");
                        download.putExtra("path","false");
                        download.putExtra("episode","false");
                        download.putExtra("imageHorizontalPoster", horizontalImage);
                        download.putExtra("imageVericalPoster",verticalImage);
                        download.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                        download.putExtra("driveImageVerticalPoster",driveVerticalImage);
                        download.putExtra("Catergory", catergory);
                        download.putExtra("rating", rating);
                        download.putExtra("Industry", Industry);
                        download.putExtra("latestCatergory","false");
                        download.putExtra("latest","false");
                        download.putExtra("htmlFile",htmlFile);
                        download.putExtra("videoUrlSecond",videoUrlSecond);
                        download.putExtra("downloadUrlFirst",downloadUrlFirst);
                        download.putExtra("downloadUrlSecond",downloadUrlSecond);
                        download.putExtra("directLinkFirst",directLinkFirst);
                        download.putExtra("directLinkSecond",directLinkSecond);
                        download.putExtra("activity",activity);

                        startActivity(download);
                    }
                }
            }
            break;
            // directLinkSecond is sent as the trailer url. setWallmakerAllValues shows this button
            // only when that value is not FALSE.
            case R.id.trailerButton:{

                Intent video = new Intent(this, TrailerPlayer.class);
                video.putExtra("url",directLinkSecond);
                startActivity(video);
            }
            break;
        }
    }
    /**
     * Copies the launch extras into the fields, starts the video URL and parts lookups for the
     * chosen data source, then fills the labels, buttons and posters. The labels and posters use
     * the values held when this runs. A later server record only replaces the fields used by taps
     * and does not redraw them.
     */
    private void setWallmakerAllValues(){

        NewPrintImage.setVisibility(View.GONE);
        String latest = "";

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // Bundle.getString with a default returns the default when the key is absent or
                // holds null.
                videoUrl = extras.getString("url", "");
                videoUrlSecond = extras.getString("urlSecond", "");
                downloadUrlFirst = extras.getString("downloadUrlFirst", "");
                downloadUrlSecond = extras.getString("downloadUrlSecond", "");
                directLinkFirst = extras.getString("directLinkFirst", "");
                directLinkSecond = extras.getString("directLinkSecond", "");
                movieName = extras.getString("movieName", "");
                imbdRating = extras.getString("imbd", "");
                horizontalImage = extras.getString("imageHorizontalPoster", "");
                verticalImage = extras.getString("imageVericalPoster", "");
                driveHorizontalImage = extras.getString("driveImageHorizontalPoster", "");
                driveVerticalImage = extras.getString("driveImageVerticalPoster", "");
                catergory = extras.getString("Catergory", "");
                activity = extras.getString("activity", "");
                rating = extras.getString("rating", "");
                Industry = extras.getString("Industry", "");
                htmlFile = extras.getString("shareUrl", "");
                latest = extras.getString("latest", "");
                // Stays 0 unless the caller sets it. onBackPressed reads the value.
                backFlag = extras.getInt("backFlag", 0);
                key = extras.getString("key", "FALSE");
                path = extras.getString("path", "FALSE");

                SharedPreferences sharedPreferences= getSharedPreferences("WallmakerAllValues",
                        Context.MODE_PRIVATE);
                // The same databaseUseOrNot flag chooses between a server lookup and the cached
                // Firebase list for both the video record and the parts.
                String databaseCondition = sharedPreferences.getString("databaseUseOrNot", "false");

                if (databaseCondition != null) {
                    if (databaseCondition.equalsIgnoreCase("true")) {
                        videoUrlProgressBar.setVisibility(View.VISIBLE);
                        videoPlayLayout.setVisibility(View.GONE);

                        // Created before the lookup below, which starts it. If no reply comes
                        // within 3 s, onFinish shows the server buttons with the fields still
                        // holding the extras.
                        videoUrlTimer = new CountDownTimer(3000,1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }
                            @Override
                            public void onFinish() {
                                videoUrlProgressBar.setVisibility(View.GONE);
                                videoPlayLayout.setVisibility(View.VISIBLE);
                            }
                        };
                        // false means no toast when this first record arrives.
                        UpdateVideoUrlFromSearchActivity(false);

                        // The parts row shows this part's label unless path is null or FALSE, in
                        // any case.
                        if (path != null) {
                            if (!path.equalsIgnoreCase("FALSE")) {
                                partsTextRow.setVisibility(View.VISIBLE);
                                upperPartText.setText(path);

                            } else {
                                partsTextRow.setVisibility(View.GONE);
                            }
                        }else{
                            partsTextRow.setVisibility(View.GONE);
                        }

                        // Parts are looked up only when movieSuggesionPartsShowOrNot is true and
                        // key is not FALSE. Otherwise the parts area is hidden, or only its
                        // spinner is hidden when key is FALSE.
                        String moviePartsCondition = sharedPreferences.getString("movieSuggesionPartsShowOrNot","");
                        if (moviePartsCondition != null){
                            if (moviePartsCondition.equalsIgnoreCase("true")){

                                if (!key.equalsIgnoreCase("FALSE")) {

                                    // This is a retry loop. getVideoPartsForDataBase starts this
                                    // timer, and when the timer ends it calls
                                    // getVideoPartsForDataBase again, which restarts the timer.
                                    // Only a non-null server reply or onDestroy cancels it, so
                                    // the request repeats every 3 s until one gets through.
                                    partsDataTimer = new CountDownTimer(3000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        @Override
                                        public void onFinish() {
                                            getVideoPartsForDataBase();
                                        }

                                    };
                                    // The first call starts the timer, so the loop is running from
                                    // here on.
                                    getVideoPartsForDataBase();

                                } else {
                                    partsProgressBar.setVisibility(View.GONE);
                                }
                            }
                            else {
                                partText.setVisibility(View.GONE);
                                partsProgressBar.setVisibility(View.GONE);
                                partsRecyclerView.setVisibility(View.GONE);
                            }
                        }
                        else {
                            partText.setVisibility(View.GONE);
                            partsProgressBar.setVisibility(View.GONE);
                            partsRecyclerView.setVisibility(View.GONE);
                        }
                    }

                    else {
                        if (path != null) {
                            if (!path.equalsIgnoreCase("FALSE")) {
                                partsTextRow.setVisibility(View.VISIBLE);
                                upperPartText.setText(path);

                            } else {
                                partsTextRow.setVisibility(View.GONE);
                            }
                        }else{
                            partsTextRow.setVisibility(View.GONE);
                        }

                        String moviePartsCondition = sharedPreferences.getString("movieSuggesionPartsShowOrNot","");
                        if (moviePartsCondition != null){
                            if (moviePartsCondition.equalsIgnoreCase("true")){

                                if (!key.equalsIgnoreCase("FALSE")) {

                                    // The offline lookup runs 500 ms later on the main thread. It
                                    // uses the cached full list or fetches that list first.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getVideoPartsForFirebaseOffline();
                                        }
                                    }, 500);

                                } else {
                                    partsProgressBar.setVisibility(View.GONE);
                                }

                            }
                            else {
                                partText.setVisibility(View.GONE);
                                partsProgressBar.setVisibility(View.GONE);
                                partsRecyclerView.setVisibility(View.GONE);
                            }
                        }
                        else {
                            partText.setVisibility(View.GONE);
                            partsProgressBar.setVisibility(View.GONE);
                            partsRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
        // Only the exact text yes, ignoring case, shows the new-print badge.
        if (!latest.equalsIgnoreCase("") && latest.equalsIgnoreCase("yes")){
            NewPrintImage.setVisibility(View.VISIBLE);
        }

        // Names longer than 55 characters are cut to their first 50 characters plus ..., so a
        // 60-character name shows as 53 characters. Names of 51 to 55 characters are shown whole.
        if (!movieName.equalsIgnoreCase("")) {
            String shownName = movieName;
            if (shownName.length() > 55) {
                final StringBuilder buf = new StringBuilder();
                final char[] chars = shownName.toCharArray();
                for (int i = 0; i < 50; ++i) {
                    buf.append(chars[i]);
                }
                buf.append("...");
                shownName = buf.toString();
            }
            movieNameText.setText(shownName);
        }
        else {
            movieNameText.setText("N/A");
        }

        if (!rating.equalsIgnoreCase("")){

            // FALSE, English and Hindi, compared ignoring case, all show HD 720p. Any other
            // non-empty rating is shown as it is.
            if (rating.equalsIgnoreCase("FALSE") || (rating.equalsIgnoreCase("English") || rating.equalsIgnoreCase("Hindi"))){
                printNameText.setText("HD 720p");
            }
            else {
                printNameText.setText(rating);
            }
        }
        else {
            printNameText.setText("N/A");

        }

        // The directLinkFirst value fills the language label, and FALSE shows N/A.
        if (!directLinkFirst.equalsIgnoreCase("")){

            if (directLinkFirst.equalsIgnoreCase("FALSE")) {
                languageNameText.setText("N/A");
            }
            else{
                languageNameText.setText(directLinkFirst);
            }
        }
        else {
            languageNameText.setText("N/A");
        }

        if (!Industry.equalsIgnoreCase("")){
           // HollywoodEnglish, ignoring case, is shown as Hollywood. Other industries are shown as
           // they are.
           if (Industry.equalsIgnoreCase("HollywoodEnglish")){
               IndustryNameText.setText("Hollywood");
           }
           else {
               IndustryNameText.setText(Industry);
           }
        }
        else {
            IndustryNameText.setText("N/A");

        }

        // For the short movie category, the vertical poster uses the horizontal images. This must
        // happen before the Glide loads below, which read these fields.
        if (!catergory.equalsIgnoreCase("")){
            if (!catergory.equalsIgnoreCase("FALSE")){
                if (catergory.equalsIgnoreCase("short movie")){
                    driveVerticalImage = driveHorizontalImage;
                    verticalImage = horizontalImage;
                }
                catergoryNameText.setText(catergory);
            }
            else {
                catergoryNameText.setText("N/A");
            }
        }

        else {
            catergoryNameText.setText("N/A");
        }

        // A rating of 7.5 shows as 7.5/10. FALSE or NA shows N/A. An empty value leaves the
        // label's layout text.
        if (!imbdRating.equalsIgnoreCase("")){
            if(!imbdRating.equalsIgnoreCase("FALSE")&&!imbdRating.equalsIgnoreCase("NA")) {
                imbdNameText.setText(imbdRating+"/10");
            }
            else {
               imbdNameText.setText("N/A");
            }
        }

        // The trailer button shows for any directLinkSecond other than FALSE, including an empty
        // value.
        if (directLinkSecond != null){
            if (!directLinkSecond.equalsIgnoreCase("FALSE")){
                trailerButton.setVisibility(View.VISIBLE);
            }
            else {
                trailerButton.setVisibility(View.GONE);
            }
        }
        else {
            trailerButton.setVisibility(View.GONE);
        }

        SharedPreferences sharedPreferences= Objects.requireNonNull(getSharedPreferences("WallmakerAllValues",
                MODE_PRIVATE));
        // Status 3 hides the download button. Otherwise an activity of 2 hides it and any other
        // non-empty activity shows it. An empty status or an empty activity leaves the layout's
        // default visibility.
        String downloadButtonStatus = sharedPreferences.getString("downloadButtonShowOrNot","");

        if (downloadButtonStatus != null && !downloadButtonStatus.equals("")) {
            if (downloadButtonStatus.equalsIgnoreCase("3")) {
               downloadButton.setVisibility(View.GONE);
            }
            else {
                try {
                    if (!activity.equalsIgnoreCase("")) {
                        if (activity.equalsIgnoreCase("2")) {
                            downloadButton.setVisibility(View.GONE);
                        } else {
                            downloadButton.setVisibility(View.VISIBLE);
                        }
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        }

        // Glide tries the drive image first. On failure, the listener loads horizontalImage with
        // Picasso at 400 by 400 with placeholder and error images, and returns true so Glide skips
        // its own failure handling for this view. onResourceReady returns false so Glide still
        // sets the image. An empty horizontalImage leaves the view as Glide left it.
        try {
            Glide.with(this)
                    .load(driveHorizontalImage)
                    .apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (!horizontalImage.isEmpty()) {
                                try {
                                    Picasso.get()
                                            .load(horizontalImage)
                                            .error(R.drawable.banner_hoirzontal_image)
                                            .resize(400, 400)
                                            .placeholder(R.drawable.banner_hoirzontal_image)
                                            .into(blurImageView);
                                }catch (IllegalArgumentException | NullPointerException e1){
                                    e1.printStackTrace();
                                }
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(blurImageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }

        // The same fallback for the vertical poster, loaded by Picasso at 200 by 200 with the
        // bannerimage placeholder and error image.
        try {
            Glide.with(this)
                    .load(driveVerticalImage)
                    .apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (!verticalImage.isEmpty()) {
                                try {
                                    Picasso.get()
                                            .load(verticalImage)
                                            .error(R.drawable.bannerimage)
                                            .resize(200, 200)
                                            .placeholder(R.drawable.bannerimage)
                                            .into(verticalImageView);
                                } catch (IllegalArgumentException | NullPointerException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            return true;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(verticalImageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Asks getMovieParts.php for the parts that share this movie's key, posting htmlFile and key
     * as partName. The parts are shown sorted by numeric path and cached under movieParts. Each
     * call restarts partsDataTimer first, so if no reply arrives the timer calls this again. A
     * non-null reply cancels the timer, and a reply with no parts still hides the spinner.
     */
    private void getVideoPartsForDataBase(){

        if (partsDataTimer != null)
            partsDataTimer.start();

        String path = getSharedPreferences("WallmakerAllValues",
                Context.MODE_PRIVATE).getString("urlPath","false");

        try {
            // The same local-task shape as adsLayout. The task captures the effectively final path
            // and reads htmlFile and key from the activity when it runs.
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {
                    String type = params[0];

                    String urlPath = path;

                    if (urlPath != null && type.equals("getAllMovieData")) {
                        if (!urlPath.equalsIgnoreCase("false")) {

                            urlPath = urlPath + "PhpFile/getMovieParts.php";

                            try {
                                URL url = new URL(urlPath);
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                conn.setReadTimeout(5000);
                                conn.setConnectTimeout(5000);

                                OutputStream outputStream = conn.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // The body is form-encoded and each value is URL-encoded, so
                                // spaces or & inside htmlFile or key cannot split the fields.
                                String data = URLEncoder.encode("htmlFile", "UTF-8") + "=" +
                                        URLEncoder.encode(htmlFile, "UTF-8")+"&"+
                                        URLEncoder.encode("partName", "UTF-8") + "=" +
                                        URLEncoder.encode(key, "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = conn.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));

                                String line = "";
                                StringBuilder response = new StringBuilder();
                                while ((line = bufferedReader.readLine()) != null) {
                                    response.append(line);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                conn.disconnect();
                                return response.toString();
                            }catch (IOException | NullPointerException | IllegalArgumentException e){
                                e.printStackTrace();
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {

                    if (result != null) {
                        // Any non-null reply ends the retry loop, even one that fails to parse
                        // below.
                        if (partsDataTimer != null)
                            partsDataTimer.cancel();
                        try {
                            // Each element needs all 21 keys read below. A missing key throws
                            // JSONException, which is caught after the loop, so no part is shown
                            // and the parts spinner stays visible.
                            JSONArray jsonArray = new JSONObject(result).getJSONArray("partsList");
                            try {
                                if (jsonArray.length() >= 0) {
                                    List<JustAddedMessages> partsList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        try {
                                            partsList.add(new JustAddedMessages(jsonObject.getString("activity"),
                                                    jsonObject.getString("ImageUrlHorizontal"),
                                                    jsonObject.getString("ImageUrlVertical"),
                                                    jsonObject.getString("videoUrl"),
                                                    jsonObject.getString("videoUrlSecond"),
                                                    jsonObject.getString("downloadUrlOne"),
                                                    jsonObject.getString("downloadUrlSecond"),
                                                    jsonObject.getString("directOne"),
                                                    jsonObject.getString("directSecond"),
                                                    jsonObject.getString("movieName"),
                                                    jsonObject.getString("imbd"),
                                                    jsonObject.getString("catergory"),
                                                    jsonObject.getString("rating"),
                                                    jsonObject.getString("htmlFile"),
                                                    jsonObject.getString("Industry"),
                                                    jsonObject.getString("latest"),
                                                    jsonObject.getString("latestCatergory"),
                                                    jsonObject.getString("keyName"),
                                                    jsonObject.getString("pathName"),
                                                    jsonObject.getString("driveImageUrlHorizontal"),
                                                    jsonObject.getString("driveImageUrlVertical")
                                            ));
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if (partsList.size() > 0) {
                                        // There is one slot per part. Each path that parses as an
                                        // int is stored. Parts whose path is not a whole number
                                        // get no slot and are left out of the row.
                                        int dataSortList[] = new int[partsList.size()];
                                        int countDataIndex = 0;
                                        for (int count = 0; count < partsList.size(); count++) {
                                            try {
                                                dataSortList[countDataIndex] = Integer.parseInt(String.valueOf(partsList.get(count).getPath()));
                                                countDataIndex++;

                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        if (countDataIndex > 0) {

                                            List<JustAddedMessages> sortList = new ArrayList<>();

                                            // An exchange sort into ascending order: for each k,
                                            // any later smaller value is swapped into slot k. [3,
                                            // 1, 2] becomes [1, 3, 2] at k = 0 and [1, 2, 3] at k
                                            // = 1. Slots left unfilled by unparsed paths hold 0
                                            // and sort to the front.
                                            for (int k = 0; k < partsList.size(); k++) {
                                                int temp;
                                                for (int m = k + 1; m < partsList.size(); m++) {

                                                    if (dataSortList[k] > dataSortList[m]) {
                                                        temp = dataSortList[k];
                                                        dataSortList[k] = dataSortList[m];
                                                        dataSortList[m] = temp;
                                                    }

                                                }
                                            }

                                            // For each sorted number, the first part not yet taken
                                            // whose path equals its decimal text is taken. Paths
                                            // "3", "1", "2" give the row order 1, 2, 3. A path
                                            // such as "01" parses to 1 but is looked up as "1", so
                                            // it is not matched.
                                            for (int partCount = 0; partCount < dataSortList.length; partCount++) {
                                                String datakey = String.valueOf(dataSortList[partCount]);

                                                for (int i = 0; i < partsList.size(); i++) {
                                                    if (datakey.equalsIgnoreCase(partsList.get(i).getPath()) && !sortList.contains(partsList.get(i))) {
                                                        sortList.add(partsList.get(i));
                                                        break;
                                                    }
                                                }
                                            }

                                            // The sorted parts are cached under movieParts before
                                            // the adapter is set, and a failed write is only
                                            // logged.
                                            try {
                                                SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues",
                                                        Context.MODE_PRIVATE).edit();
                                                String adapterList = new Gson().toJson(sortList);
                                                editor.putString("movieParts", adapterList);
                                                editor.apply();
                                            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError e) {
                                                e.printStackTrace();
                                            }
                                            // The row is rebuilt from the sorted list. The spinner
                                            // below is hidden whether or not any part matched.
                                            ShortListAdapter adapter = new ShortListAdapter(DetailActivity.this,
                                                    sortList, 1, false, true);
                                            partsRecyclerView.setAdapter(adapter);

                                            partText.setVisibility(View.VISIBLE);
                                        }
                                        else {
                                            partText.setVisibility(View.GONE);
                                        }
                                    }
                                    // An empty list also ends the loading state.
                                    partsProgressBar.setVisibility(View.GONE);
                                }
                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            loginUser loginUser = new loginUser();
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Fetches this movie's full record from notificationMovie.php by htmlFile, overwrites the
     * fields with the first entry and then shows the server buttons. videoUrlTimer is restarted
     * first, so the buttons appear after 3 s even without a reply. message adds a toast, used when
     * play was tapped while the record was still loading.
     */
    private void UpdateVideoUrlFromSearchActivity(boolean message){

        if (videoUrlTimer != null)
            videoUrlTimer.start();

        String finalpath = getSharedPreferences("WallmakerAllValues",
                Context.MODE_PRIVATE).getString("urlPath","false");
        try {
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {
                    String type = params[0];

                    String urlPath = finalpath;

                    if (urlPath != null && type.equals("getAllMovieData")) {
                        if (!urlPath.equalsIgnoreCase("false")) {

                            // The fetch goes to notificationMovie.php with htmlFile as the only
                            // posted field.
                            urlPath = urlPath + "PhpFile/notificationMovie.php";

                            try {
                                URL url = new URL(urlPath);
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                conn.setReadTimeout(5000);
                                conn.setConnectTimeout(5000);

                                OutputStream outputStream = conn.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                String data = URLEncoder.encode("htmlFile", "UTF-8") + "=" +
                                        URLEncoder.encode(htmlFile, "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = conn.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));

                                String line = "";
                                StringBuilder response = new StringBuilder();
                                while ((line = bufferedReader.readLine()) != null) {
                                    response.append(line);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                conn.disconnect();
                                return response.toString();
                            }catch (IOException | NullPointerException | IllegalArgumentException e){
                                e.printStackTrace();
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {

                    if (result != null) {
                        if (videoUrlTimer != null)
                            videoUrlTimer.cancel();

                        try {
                            JSONArray jsonArray = new JSONObject(result).getJSONArray("movieList");
                            try {
                                // An empty movieList changes nothing. The timer has already been
                                // cancelled, so the spinner stays until a later tap on play
                                // restarts the lookup.
                                if (jsonArray.length() > 0) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                                    // Every field below is replaced, so the next play, download,
                                    // share or save uses the server's values instead of the
                                    // extras.
                                    activity = jsonObject.getString("activity");
                                    videoUrl = jsonObject.getString("videoUrl");
                                    videoUrlSecond = jsonObject.getString("videoUrlSecond");
                                    downloadUrlFirst = jsonObject.getString("downloadUrlOne");
                                    downloadUrlSecond = jsonObject.getString("downloadUrlSecond");
                                    directLinkFirst = jsonObject.getString("directOne");
                                    directLinkSecond = jsonObject.getString("directSecond");
                                    movieName = jsonObject.getString("movieName");
                                    imbdRating = jsonObject.getString("imbd");
                                    catergory = jsonObject.getString("catergory");
                                    horizontalImage = jsonObject.getString("ImageUrlHorizontal");
                                    verticalImage = jsonObject.getString("ImageUrlVertical");
                                    rating = jsonObject.getString("rating");
                                    htmlFile = jsonObject.getString("htmlFile");
                                    Industry = jsonObject.getString("Industry");
                                    driveHorizontalImage = jsonObject.getString("driveImageUrlHorizontal");
                                    driveVerticalImage = jsonObject.getString("driveImageUrlVertical");
                                    key = jsonObject.getString("keyName");
                                    path = jsonObject.getString("pathName");

                                    // A name stored as FALSE becomes empty, which the share text
                                    // and the recommendation filters then use.
                                    if (movieName.equalsIgnoreCase("FALSE"))
                                        movieName = "";

                                    if (message)
                                        Toast.makeText(DetailActivity.this, "Your Video is Ready Go and Play", Toast.LENGTH_SHORT).show();

                                    videoUrlProgressBar.setVisibility(View.GONE);
                                    videoPlayLayout.setVisibility(View.VISIBLE);

                                }
                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            loginUser loginUser = new loginUser();
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        }catch (NullPointerException | RejectedExecutionException e){
            e.printStackTrace();
        }
    }

    /**
     * Finds the other parts of this movie in the cached AllListMovieData: entries whose key equals
     * this key ignoring case and whose htmlFile differs. If the full list has not been loaded in
     * this process, it fetches it first through getDataFromFirebaseBase(true), which calls back
     * here once the flag is cleared. Matches are sorted and cached as in the database path. With
     * an empty cache only the spinner is hidden, and with no matches the whole parts area is
     * hidden.
     */
    private void getVideoPartsForFirebaseOffline(){
        if (WebDetailActivity.MovieDataOnlineLoadFirstTime){
            getDataFromFirebaseBase(true);
        }
        else {

            List<JustAddedMessages> productList = new ArrayList<>();

            try {
                SharedPreferences prefs = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                Gson gson = new Gson();
                String jsonObject = prefs.getString("AllListMovieData", null);
                Type type = new TypeToken<List<JustAddedMessages>>() {
                }.getType();
                if (jsonObject != null) {
                    productList = gson.fromJson(jsonObject, type);
                }
            } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
                e.printStackTrace();
            }

            if (productList == null)
                productList = new ArrayList<>();

            if (productList.size() > 0) {

                List<JustAddedMessages> partsList = new ArrayList<>();
                for (int searchData = 0; searchData < productList.size(); searchData++) {

                    // Excluding the entry with this movie's htmlFile keeps the current part out of
                    // its own parts row.
                    if (productList.get(searchData).getKey().equalsIgnoreCase(key) && !productList.get(searchData).getHtmlFile().equalsIgnoreCase(htmlFile))
                        partsList.add(productList.get(searchData));
                }

                    if (partsList.size() > 0) {
                        int dataSortList[] = new int[partsList.size()];
                        int countDataIndex = 0;
                        for (int count = 0; count < partsList.size(); count++) {
                            try {
                                dataSortList[countDataIndex] = Integer.parseInt(String.valueOf(partsList.get(count).getPath()));
                                countDataIndex++;

                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        if (countDataIndex > 0) {

                            List<JustAddedMessages> sortList = new ArrayList<>();

                            // The same ascending exchange sort and value-to-entry matching as the
                            // database path, so both paths give the same row order for the same
                            // paths.
                            for (int k = 0; k < partsList.size(); k++) {
                                int temp;
                                for (int m = k + 1; m < partsList.size(); m++) {

                                    if (dataSortList[k] > dataSortList[m]) {
                                        temp = dataSortList[k];
                                        dataSortList[k] = dataSortList[m];
                                        dataSortList[m] = temp;
                                    }

                                }
                            }

                            for (int partCount = 0; partCount < dataSortList.length; partCount++) {
                                String datakey = String.valueOf(dataSortList[partCount]);

                                for (int i = 0; i < partsList.size(); i++) {
                                    if (datakey.equalsIgnoreCase(partsList.get(i).getPath()) && !sortList.contains(partsList.get(i))) {
                                        sortList.add(partsList.get(i));
                                        break;
                                    }
                                }
                            }

                            try {
                                SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues",
                                        Context.MODE_PRIVATE).edit();
                                String adapterList = new Gson().toJson(sortList);
                                editor.putString("movieParts", adapterList);
                                editor.apply();
                            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError e) {
                                e.printStackTrace();
                            }

                            ShortListAdapter adapter = new ShortListAdapter(DetailActivity.this,
                                    sortList, 1, false, true);
                            partsRecyclerView.setAdapter(adapter);

                            partText.setVisibility(View.VISIBLE);
                        }
                        else {
                            partText.setVisibility(View.GONE);
                        }

                        partsProgressBar.setVisibility(View.GONE);
                    }else {
                        partText.setVisibility(View.GONE);
                        partsProgressBar.setVisibility(View.GONE);
                        partsRecyclerView.setVisibility(View.GONE);
                    }
            }
            else {
                partsProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the source list for recommendations in this order: AllListMovieData, then
     * latestListShow, then justAdded, all from preferences. If all three are empty it starts a
     * network fetch, using Firebase when databaseUseOrNot is false and the server otherwise, and
     * returns without filtering; that fetch's callback runs the same category dispatch. Otherwise
     * it filters by the movie's category at once.
     */
    private void recommendedList(){
        loadDataText.setVisibility(View.GONE);

        try {
            SharedPreferences prefs = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String jsonObject = prefs.getString("AllListMovieData", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (jsonObject != null) {
                // The field productList is replaced here, so checkCatergory and checkIndustry read
                // whichever list was loaded last.
                productList = gson.fromJson(jsonObject, type);
            }
        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (productList == null)
            productList = new ArrayList<>();

        boolean listReadyOrNot = true;
            if (productList.size() < 1) {

                try {
                    SharedPreferences prefs = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                    Gson gson = new Gson();
                    String jsonObject = prefs.getString("latestListShow", null);
                    Type type = new TypeToken<List<JustAddedMessages>>() {
                    }.getType();
                    if (jsonObject != null) {
                        productList = gson.fromJson(jsonObject, type);
                    }
                } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
                    e.printStackTrace();
                }

                if (productList == null)
                    productList = new ArrayList<>();

                if (productList.size() < 1) {
                    try {
                        SharedPreferences prefs = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                        Gson gson = new Gson();
                        String jsonObject = prefs.getString("justAdded", null);
                        Type type = new TypeToken<List<JustAddedMessages>>() {
                        }.getType();
                        if (jsonObject != null) {
                            productList = gson.fromJson(jsonObject, type);
                        }
                    } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }

                if (productList == null)
                    productList = new ArrayList<>();

                // listReadyOrNot false stops the dispatch below. The network callback does the
                // filtering once its list arrives.
                if (productList.size() < 1) {
                    listReadyOrNot = false;
                    loadDataText.setVisibility(View.GONE);
                    String databaseCondition = getSharedPreferences("WallmakerAllValues",
                            Context.MODE_PRIVATE).getString("databaseUseOrNot", "false");

                    if (databaseCondition != null) {
                        if (databaseCondition.equalsIgnoreCase("false")) {
                            getJustAddedData();
                        } else {
                            getJustAddedDataFromOwnDatabase();
                        }
                    }
                }
            }

            if (listReadyOrNot) {

                // A String switch matches case-sensitively, which is why both spellings are
                // listed. checkCatergory then compares ignoring case, so both spellings behave the
                // same. short movie is matched by industry instead, and any category not listed
                // leaves the recommendation list and spinner unchanged.
                switch (catergory) {
                    case "Action": {
                        checkCatergory("Action");
                    }
                    break;
                    case "action": {
                        checkCatergory("action");
                    }
                    break;

                    case "Drama": {
                        checkCatergory("Drama");
                    }
                    break;
                    case "drama": {
                        checkCatergory("drama");
                    }
                    break;
                    case "Comedy": {
                        checkCatergory("Comedy");
                    }
                    break;
                    case "comedy": {
                        checkCatergory("comedy");
                    }
                    break;

                    case "Romance": {
                        checkCatergory("Romance");
                    }
                    break;
                    case "romance": {
                        checkCatergory("romance");
                    }
                    break;

                    case "Thriller": {
                        checkCatergory("Thriller");
                    }
                    break;
                    case "thriller": {
                        checkCatergory("thriller");
                    }
                    break;
                    case "Horror": {
                        checkCatergory("Horror");
                    }
                    break;
                    case "horror": {
                        checkCatergory("horror");
                    }
                    break;
                    case "motivational": {
                        checkCatergory("motivational");
                    }
                    break;
                    case "Motivational": {
                        checkCatergory("Motivational");
                    }
                    break;
                    case "Animation": {
                        checkCatergory("Animation");
                    }
                    break;
                    case "animation": {
                        checkCatergory("animation");
                    }
                    break;

                    case "Animated": {
                        checkCatergory("Animated");
                    }
                    break;
                    case "Fantacy": {
                        checkCatergory("Fantacy");
                    }
                    break;
                    case "fantacy": {
                        checkCatergory("fantacy");
                    }
                    break;
                    case "Fantasy": {
                        checkCatergory("Fantasy");
                    }
                    break;
                    case "fantasy": {
                        checkCatergory("fantasy");
                    }
                    break;

                    case "Adult": {
                        checkCatergory("Adult");
                    }
                    break;
                    case "short movie": {
                        checkIndustry();
                    }
                    break;
                    case "Punjabi": {
                        checkCatergory("Punjabi");
                    }
                    break;
                    case "punjabi": {
                        checkCatergory("punjabi");
                    }
                    break;
                    case "South": {
                        checkCatergory("South");
                    }
                    break;
                    case "south": {
                        checkCatergory("south");
                    }
                    break;
                }

            }
    }

    /**
     * Listens on the Firebase node latest under the stored movie path, rebuilds productList on
     * each change and dispatches by category. The listener stays attached, so each later change to
     * that node replaces the recommendation list again.
     */
    private void getJustAddedData() {
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // pathMissing stays true when no path is stored or reading it failed; nothing is requested then.
        boolean pathMissing = true;
        String path = "false";
        try {
            path = getSharedPreferences("WallmakerAllValues",
                    Context.MODE_PRIVATE).getString("movie", "false");
            if (path != null) {
                if (!path.equalsIgnoreCase("false")) {
                    pathMissing = false;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            pathMissing = true;
        }

        if (path != null && !pathMissing) {
            if (!path.equalsIgnoreCase("false")) {

                // keepSynced mirrors the node locally so that repeated opens can be answered from
                // the client cache.
                Firebase mRef = new Firebase(path + "latest");
                mRef.keepSynced(true);
                mRef.addValueEventListener(new com.firebase.client.ValueEventListener() {
                    @Override
                    public void onDataChange(final com.firebase.client.DataSnapshot dataSnapshot) {

                        // The field is replaced, not appended to, so each callback starts from the
                        // current snapshot alone.
                        productList = new ArrayList<>();
                        for (final com.firebase.client.DataSnapshot postSnapShot : dataSnapshot.getChildren()) {
                            try {
                                // A missing child makes getValue() null. The NullPointerException
                                // is caught for each entry, so only that entry is skipped.
                                productList.add(new JustAddedMessages(postSnapShot.child("activity").getValue().toString(),
                                        postSnapShot.child("ImageUrlHorizontal").getValue().toString(),
                                        postSnapShot.child("ImageUrlVertical").getValue().toString(),
                                        postSnapShot.child("videoUrl").getValue().toString(),
                                        postSnapShot.child("videoUrlSecond").getValue().toString(),
                                        postSnapShot.child("downloadUrlOne").getValue().toString(),
                                        postSnapShot.child("downloadUrlSecond").getValue().toString(),
                                        postSnapShot.child("directOne").getValue().toString(),
                                        postSnapShot.child("directSecond").getValue().toString(),
                                        postSnapShot.child("movieName").getValue().toString(),
                                        postSnapShot.child("imbd").getValue().toString(),
                                        postSnapShot.child("catergory").getValue().toString(),
                                        postSnapShot.child("rating").getValue().toString(),
                                        postSnapShot.child("htmlFile").getValue().toString(),
                                        postSnapShot.child("Industry").getValue().toString(),
                                        postSnapShot.child("latest").getValue().toString(),
                                        postSnapShot.child("latestCatergory").getValue().toString(),
                                        postSnapShot.child("keyName").getValue().toString(),
                                        postSnapShot.child("pathName").getValue().toString(),
                                        postSnapShot.child("driveImageUrlHorizontal").getValue().toString(),
                                        postSnapShot.child("driveImageUrlVertical").getValue().toString()));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            // A null catergory would make the switch throw. The
                            // NullPointerException is caught and the list stays unshown.
                            switch (catergory) {
                                case "Action": {
                                    checkCatergory("Action");
                                }
                                break;
                                case "action": {
                                    checkCatergory("action");
                                }
                                break;

                                case "Drama": {
                                    checkCatergory("Drama");
                                }
                                break;
                                case "drama": {
                                    checkCatergory("drama");
                                }
                                break;
                                case "Comedy": {
                                    checkCatergory("Comedy");
                                }
                                break;
                                case "comedy": {
                                    checkCatergory("comedy");
                                }
                                break;

                                case "Romance": {
                                    checkCatergory("Romance");
                                }
                                break;
                                case "romance": {
                                    checkCatergory("romance");
                                }
                                break;

                                case "Thriller": {
                                    checkCatergory("Thriller");
                                }
                                break;
                                case "thriller": {
                                    checkCatergory("thriller");
                                }
                                break;
                                case "Horror": {
                                    checkCatergory("Horror");
                                }
                                break;
                                case "horror": {
                                    checkCatergory("horror");
                                }
                                break;
                                case "motivational": {
                                    checkCatergory("motivational");
                                }
                                break;
                                case "Motivational": {
                                    checkCatergory("Motivational");
                                }
                                break;
                                case "Animation": {
                                    checkCatergory("Animation");
                                }
                                break;
                                case "animation": {
                                    checkCatergory("animation");
                                }
                                break;

                                case "Animated": {
                                    checkCatergory("Animated");
                                }
                                break;
                                case "Fantacy": {
                                    checkCatergory("Fantacy");
                                }
                                break;
                                case "fantacy": {
                                    checkCatergory("fantacy");
                                }
                                break;
                                case "Fantasy": {
                                    checkCatergory("Fantasy");
                                }
                                break;
                                case "fantasy": {
                                    checkCatergory("fantasy");
                                }
                                break;

                                case "Adult": {
                                    checkCatergory("Adult");
                                }
                                break;
                                case "short movie": {
                                    checkIndustry();
                                }
                                break;
                                case "Punjabi": {
                                    checkCatergory("Punjabi");
                                }
                                break;
                                case "punjabi": {
                                    checkCatergory("punjabi");
                                }
                                break;
                                case "South": {
                                    checkCatergory("South");
                                }
                                break;
                                case "south": {
                                    checkCatergory("south");
                                }
                                break;
                            }
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }
        }
    }

    /**
     * Fetches justAddedList from justAdded.php on the stored server, replaces productList with it
     * and dispatches by category, the same way the Firebase path does. A missing key in any
     * element throws JSONException, which is caught outside the loop, so no dispatch happens.
     */
    private void getJustAddedDataFromOwnDatabase(){
        String path = getSharedPreferences("WallmakerAllValues",
                Context.MODE_PRIVATE).getString("urlPath","false");
        try {
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {
                    String type = params[0];

                    String urlPath = path;

                    if (urlPath != null && type.equals("getAllMovieData")) {
                        if (!urlPath.equalsIgnoreCase("false")) {

                            urlPath = urlPath + "PhpFile/justAdded.php";

                            try {
                                URL url = new URL(urlPath);
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                conn.setReadTimeout(5000);
                                conn.setConnectTimeout(5000);

                                OutputStream outputStream = conn.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" +
                                        URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = conn.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));

                                String line = "";
                                StringBuilder response = new StringBuilder();
                                while ((line = bufferedReader.readLine()) != null) {
                                    response.append(line);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                conn.disconnect();
                                return response.toString();
                            }catch (IOException | NullPointerException | IllegalArgumentException e){
                                e.printStackTrace();
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {

                    if (result != null) {
                        try {
                            JSONArray jsonArray = new JSONObject(result).getJSONArray("justAddedList");
                            // The field is replaced only after the reply parses as an object with
                            // justAddedList, so a malformed reply leaves the earlier list in
                            // place.
                            productList = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                try {
                                    productList.add(new JustAddedMessages(jsonObject.getString("activity"),
                                            jsonObject.getString("ImageUrlHorizontal"),
                                            jsonObject.getString("ImageUrlVertical"),
                                            jsonObject.getString("videoUrl"),
                                            jsonObject.getString("videoUrlSecond"),
                                            jsonObject.getString("downloadUrlOne"),
                                            jsonObject.getString("downloadUrlSecond"),
                                            jsonObject.getString("directOne"),
                                            jsonObject.getString("directSecond"),
                                            jsonObject.getString("movieName"),
                                            jsonObject.getString("imbd"),
                                            jsonObject.getString("catergory"),
                                            jsonObject.getString("rating"),
                                            jsonObject.getString("htmlFile"),
                                            jsonObject.getString("Industry"),
                                            jsonObject.getString("latest"),
                                            jsonObject.getString("latestCatergory"),
                                            jsonObject.getString("keyName"),
                                            jsonObject.getString("pathName"),
                                            jsonObject.getString("driveImageUrlHorizontal"),
                                            jsonObject.getString("driveImageUrlVertical")));
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }

                            try {

                                switch (catergory) {
                                    case "Action": {
                                        checkCatergory("Action");
                                    }
                                    break;
                                    case "action": {
                                        checkCatergory("action");
                                    }
                                    break;

                                    case "Drama": {
                                        checkCatergory("Drama");
                                    }
                                    break;
                                    case "drama": {
                                        checkCatergory("drama");
                                    }
                                    break;
                                    case "Comedy": {
                                        checkCatergory("Comedy");
                                    }
                                    break;
                                    case "comedy": {
                                        checkCatergory("comedy");
                                    }
                                    break;

                                    case "Romance": {
                                        checkCatergory("Romance");
                                    }
                                    break;
                                    case "romance": {
                                        checkCatergory("romance");
                                    }
                                    break;

                                    case "Thriller": {
                                        checkCatergory("Thriller");
                                    }
                                    break;
                                    case "thriller": {
                                        checkCatergory("thriller");
                                    }
                                    break;
                                    case "Horror": {
                                        checkCatergory("Horror");
                                    }
                                    break;
                                    case "horror": {
                                        checkCatergory("horror");
                                    }
                                    break;
                                    case "motivational": {
                                        checkCatergory("motivational");
                                    }
                                    break;
                                    case "Motivational": {
                                        checkCatergory("Motivational");
                                    }
                                    break;
                                    case "Animation": {
                                        checkCatergory("Animation");
                                    }
                                    break;
                                    case "animation": {
                                        checkCatergory("animation");
                                    }
                                    break;

                                    case "Animated": {
                                        checkCatergory("Animated");
                                    }
                                    break;
                                    case "Fantacy": {
                                        checkCatergory("Fantacy");
                                    }
                                    break;
                                    case "fantacy": {
                                        checkCatergory("fantacy");
                                    }
                                    break;
                                    case "Fantasy": {
                                        checkCatergory("Fantasy");
                                    }
                                    break;
                                    case "fantasy": {
                                        checkCatergory("fantasy");
                                    }
                                    break;

                                    case "Adult": {
                                        checkCatergory("Adult");
                                    }
                                    break;
                                    case "short movie": {
                                        checkIndustry();
                                    }
                                    break;
                                    case "Punjabi": {
                                        checkCatergory("Punjabi");
                                    }
                                    break;
                                    case "punjabi": {
                                        checkCatergory("punjabi");
                                    }
                                    break;
                                    case "South": {
                                        checkCatergory("South");
                                    }
                                    break;
                                    case "south": {
                                        checkCatergory("south");
                                    }
                                    break;
                                }

                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }

                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            loginUser loginUser = new loginUser();
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Collects the entries whose category equals name ignoring case and whose movieName differs
     * from this movie's, then samples them. With name Action, entries Action/A, action/B and
     * Drama/C, and this movie named A, only B is kept.
     */
    private void checkCatergory(String name) {

        catergoryList = new ArrayList<>();

        for (int i = 0; i < productList.size(); i++) {
            JustAddedMessages listmsg = productList.get(i);
            if (name.equalsIgnoreCase(listmsg.getCatergory()) && !movieName.equalsIgnoreCase(listmsg.getMovieName())) {

                catergoryList.add(listmsg);

            }
        }
        getRandomList();
    }

    /**
     * Like checkCatergory, but it matches entries whose industry is short movie, ignoring case.
     */
    private void checkIndustry() {

        catergoryList = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            JustAddedMessages listmsg = productList.get(i);
            if ("short movie".equalsIgnoreCase(listmsg.getIndustry()) && !movieName.equalsIgnoreCase(listmsg.getMovieName())) {
                catergoryList.add(listmsg);

            }
        }
        getRandomList();
    }

    /**
     * Replaces randomList with a sample of catergoryList, stores it in preferences and
     * shows it in the recommendation list.
     */
    private void getRandomList(){

        if (productList == null)
            productList = new ArrayList<>();

        // A new list each time, so a refresh or a repeated callback does not add a second sample.
        randomList = new ArrayList<>();

        // The sample size depends on the match count. More than 40 matches gives 40 draws, 21 to
        // 39 gives 30 draws, and any other count (0 to 20, or exactly 40) takes every match in
        // order. Repeated indexes are dropped, so a sample can hold fewer entries than the number
        // of draws.
        if (catergoryList.size() > 40){
            int selectedKeys[] = new int[40];
            int selectedCount = 0;

            for (int draw = 0; draw < 40; draw++) {
                //Random Data
                Random random = new Random();
                int min = 0;
                int max = catergoryList.size() - 1;
                // nextInt(max - min + 1) + min gives an index from 0 to size - 1. With 45 entries,
                // the index runs from 0 to 44.
                int randomKey = random.nextInt(max - min + 1) + min;
                selectedKeys[selectedCount] = randomKey;
                selectedCount++;

                // Every draw is checked against the earlier ones, and a repeated index is dropped
                // rather than drawn again.
                boolean repeated = false;
                for (int earlier = 0; earlier < (selectedCount - 1); earlier++) {
                    if (selectedKeys[earlier] == randomKey) {
                        repeated = true;
                        break;
                    }
                }
                if (repeated) {
                    selectedCount--;

                }
                else {
                    JustAddedMessages entry = catergoryList.get(randomKey);
                    if (!entry.getMovieName().equalsIgnoreCase(movieName)) {
                        randomList.add(entry);
                    }
                }
            }
        }
        else if (catergoryList.size() > 20 && catergoryList.size() < 40){
            // Up to 30 draws, each compared with the earlier ones exactly as in the branch above.
            int selectedKeys[] = new int[30];
            int selectedCount = 0;
            for (int draw = 0; draw < 30; draw++) {
                //Random Data
                Random random = new Random();
                int min = 0;
                int max = catergoryList.size() - 1;

                // With 25 matches, max is 24 and the index runs from 0 to 24.
                int randomKey = random.nextInt(max - min + 1) + min;
                selectedKeys[selectedCount] = randomKey;
                selectedCount++;

                boolean repeated = false;
                for (int earlier = 0; earlier < (selectedCount - 1); earlier++) {
                    if (selectedKeys[earlier] == randomKey) {
                        repeated = true;
                        break;
                    }
                }
                if (repeated) {
                    selectedCount--;
                }
                else {
                    JustAddedMessages entry = catergoryList.get(randomKey);
                    if (!entry.getMovieName().equalsIgnoreCase(movieName)) {
                        randomList.add(entry);
                    }
                }
            }
        }
        else {
            for (int i=0; i<catergoryList.size(); i++){
                JustAddedMessages entry = catergoryList.get(i);
                if (!entry.getMovieName().equalsIgnoreCase(movieName)) {
                    randomList.add(entry);
                }
            }
        }

        // The sample is stored as playerSuggestionList, a different key from the
        // playerSugggestionList flag read in onCreate. It is shown through MoreListAdapter
        // together with backFlag.
        try {
            SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues",
                    Context.MODE_PRIVATE).edit();
            Gson gson = new Gson();
            String playerDataList = gson.toJson(randomList);
            editor.putString("playerSuggestionList", playerDataList);
            editor.apply();

            final MoreListAdapter adapter = new MoreListAdapter(DetailActivity.this, randomList, backFlag,true);
            recyclerView.setAdapter(adapter);

        }catch (NullPointerException e){
            e.printStackTrace();
        }


        // The loading state ends here even when the sample is empty.
        loadBarLayout.setVisibility(View.GONE);
        if (loadDataTimer != null)
            loadDataTimer.cancel();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Opens the player chosen by activity with the given URL and the movie fields. 1 opens
     * VideoPlayer, which also gets key, path, directLinkSecond and catergoryFlag. 2 opens the
     * Youtube class. Any other non-empty value opens DrivePlayer. A null or empty activity opens
     * nothing.
     */
    private void playVideo(String playVideoUrl) {

        try {
            if (activity != null) {
                if (!activity.equalsIgnoreCase("")) {
                    switch (activity) {
                        case "1": {
                            Intent intent = new Intent(DetailActivity.this, VideoPlayer.class);
                            intent.putExtra("url", playVideoUrl);
                            intent.putExtra("movieName", movieName);
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);
                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("activity", activity);
                            intent.putExtra("rating", rating);
                            intent.putExtra("Industry", Industry);
                            intent.putExtra("catergoryFlag", 0);
                            intent.putExtra("htmlFile", htmlFile);
                            intent.putExtra("key",key);
                            intent.putExtra("path",path);
                            intent.putExtra("directLinkSecond",directLinkSecond);

                            intent.putExtra("flag", 0);
                            startActivity(intent);
                        }
                        break;

                        case "2": {
                            Intent intent = new Intent(DetailActivity.this, Youtube.class);
                            intent.putExtra("url", playVideoUrl);
                            intent.putExtra("movieName", movieName);
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);
                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("activity", activity);
                            intent.putExtra("rating", rating);
                            intent.putExtra("Industry", Industry);
                            intent.putExtra("htmlFile", htmlFile);
                            intent.putExtra("flag", 0);
                            startActivity(intent);
                        }
                        break;
                        default: {
                            Intent intent = new Intent(DetailActivity.this, DrivePlayer.class);
                            intent.putExtra("url", playVideoUrl);
                            intent.putExtra("movieName", movieName);
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);
                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("activity", activity);
                            intent.putExtra("rating", rating);
                            intent.putExtra("Industry", Industry);
                            intent.putExtra("htmlFile", htmlFile);
                            intent.putExtra("flag", 0);
                            startActivity(intent);
                        }
                        break;
                    }
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Cancels the share dialog if it is showing, then offers the movie name and short link as
     * plain text and HTML text through the system chooser.
     */
    private void sendInvitation(String url) {
        if(progressBar!=null){
            if(progressBar.isShowing()){
                progressBar.cancel();
            }
        }
        String message = "Watch Amazing Movies & WebSeries from Wallmakez App \n\nMovie Name : "+movieName+"\nLink : "+url+" \n\nUse this Link to Watch -"+movieName;

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Watch Amazing Movies & WebSeries from Wallmakez App");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        sharingIntent.putExtra(android.content.Intent.EXTRA_HTML_TEXT, message);
        startActivity(Intent.createChooser(sharingIntent, "Share With"));
    }

    /**
     * Builds a long link that carries text, unencoded, as its link parameter, asks Firebase
     * Dynamic Links for a short version and shares that. The result arrives on the main thread
     * through addOnCompleteListener(this, ...), and the Tasks API removes that listener when this
     * activity stops.
     */
    private void ShortLink(String text){

        String url = "https://links.example/?link="+text+"&apn=solution.technomakerall.wallmaker&amv=1&efr=1";

        FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(Uri.parse(url))
                .setDomainUriPrefix("links.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = null;

                            // The SDK checks guard Objects.requireNonNull, which the platform
                            // provides from API 19 (KITKAT) on. Below that level shortLink stays
                            // null and nothing is shared.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                shortLink = Objects.requireNonNull(task.getResult()).getShortLink();
                            }
                            Uri previewLink = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                previewLink = Objects.requireNonNull(task.getResult()).getPreviewLink();
                            }
                            if (shortLink != null) {
                                sendInvitation(shortLink.toString());
                            }
                        } else {

                            // On failure the dialog is cancelled and a long toast asks the user to
                            // try again.
                            if(progressBar!=null){
                                if(progressBar.isShowing()){
                                    progressBar.cancel();
                                }
                            }
                            Toast.makeText(DetailActivity.this, "Something Wrong Please try Again",Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Loads the full movie list from the Firebase node allMovie under the stored all path and
     * caches it as AllListMovieData, with the names stored as searchNameList. It then clears
     * WebDetailActivity.MovieDataOnlineLoadFirstTime and goes on to the parts lookup (child true)
     * or to recommendations (child false). The listener stays attached, so each later change
     * repeats the cache write and the follow-up call.
     */
    private void getDataFromFirebaseBase(boolean child){
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        boolean pathMissing = true;
        String path = "false";
        try {
            path = getSharedPreferences("WallmakerAllValues",
                    Context.MODE_PRIVATE).getString("all", "false");
            if (path != null) {
                if (!path.equalsIgnoreCase("false")) {
                    pathMissing = false;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            pathMissing = true;
        }

        if (path != null && !pathMissing) {
            if (!path.equalsIgnoreCase("false")) {

                Firebase mRef = new Firebase(path + "allMovie");
                mRef.keepSynced(true);
                mRef.addValueEventListener(new com.firebase.client.ValueEventListener() {
                    @Override
                    public void onDataChange(final com.firebase.client.DataSnapshot dataSnapshot) {
                        // There is one slot per child. nameIndex advances even when a child fails, so
                        // each name stays at its child's position and a failed child leaves null
                        // in its slot.
                        final String[] searchNameArray = new String[(int) dataSnapshot.getChildrenCount()];
                        int nameIndex = 0;

                        // A local list, not the field. recommendedList and the offline parts
                        // lookup read it back from preferences after the write below.
                        List<JustAddedMessages> productList = new ArrayList<>();

                        for (final com.firebase.client.DataSnapshot postSnapShot : dataSnapshot.getChildren()) {
                            try {
                                searchNameArray[nameIndex] = postSnapShot.child("movieName").getValue().toString();
                                productList.add(new JustAddedMessages(postSnapShot.child("activity").getValue().toString(),
                                        postSnapShot.child("ImageUrlHorizontal").getValue().toString(),
                                        postSnapShot.child("ImageUrlVertical").getValue().toString(),
                                        postSnapShot.child("videoUrl").getValue().toString(),
                                        postSnapShot.child("videoUrlSecond").getValue().toString(),
                                        postSnapShot.child("downloadUrlOne").getValue().toString(),
                                        postSnapShot.child("downloadUrlSecond").getValue().toString(),
                                        postSnapShot.child("directOne").getValue().toString(),
                                        postSnapShot.child("directSecond").getValue().toString(),
                                        postSnapShot.child("movieName").getValue().toString(),
                                        postSnapShot.child("imbd").getValue().toString(),
                                        postSnapShot.child("catergory").getValue().toString(),
                                        postSnapShot.child("rating").getValue().toString(),
                                        postSnapShot.child("htmlFile").getValue().toString(),
                                        postSnapShot.child("Industry").getValue().toString(),
                                        postSnapShot.child("latest").getValue().toString(),
                                        postSnapShot.child("latestCatergory").getValue().toString(),
                                        postSnapShot.child("keyName").getValue().toString(),
                                        postSnapShot.child("pathName").getValue().toString(),
                                        postSnapShot.child("driveImageUrlHorizontal").getValue().toString(),
                                        postSnapShot.child("driveImageUrlVertical").getValue().toString()));

                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            nameIndex++;
                        }
                        try {
                            SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues",
                                    Context.MODE_PRIVATE).edit();
                            Gson gson = new Gson();
                            String justAdded = gson.toJson(productList);

                            String searchArray = gson.toJson(searchNameArray);

                            editor.putString("AllListMovieData", justAdded);
                            editor.putString("searchNameList", searchArray);
                            editor.apply();

                            // Once this static flag is false, later pulls and parts lookups in
                            // this process use the cache without fetching.
                            WebDetailActivity.MovieDataOnlineLoadFirstTime = false;

                            if (loadDataTimer != null)
                                loadDataTimer.cancel();
                            if (refreshLayout != null)
                                refreshLayout.setRefreshing(false);
                            // child true came from the offline parts lookup, which is called again
                            // now that the cache is filled.
                            if (child){
                                getVideoPartsForFirebaseOffline();
                            }
                            else {
                                recommendedList();
                            }
                        }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {
                    }
                });
            }
        }
    }

    /**
     * Fetches movieList from allData.php on the stored server, caches it as AllListMovieData with
     * the names as searchNameList, clears the first-load flag and rebuilds recommendations. This
     * request sets no connect or read timeout, so the platform defaults apply.
     */
    private void getAllDataFromDatabase(){
        String path = getSharedPreferences("WallmakerAllValues",
                Context.MODE_PRIVATE).getString("urlPath","false");
        try {
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {
                    String type = params[0];

                    String urlPath = path;

                    if (urlPath != null && type.equals("getAllMovieData")) {
                        if (!urlPath.equalsIgnoreCase("false")) {

                            urlPath = urlPath + "PhpFile/allData.php";

                            try {
                                URL url = new URL(urlPath);
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);

                                OutputStream outputStream = conn.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" +
                                        URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = conn.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));

                                String line = "";
                                StringBuilder response = new StringBuilder();
                                while ((line = bufferedReader.readLine()) != null) {
                                    response.append(line);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                conn.disconnect();
                                return response.toString();
                            }catch (IOException | NullPointerException | IllegalArgumentException e){
                                e.printStackTrace();
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {

                    if (result != null) {
                        try {
                            JSONArray jsonArray = new JSONObject(result).getJSONArray("movieList");
                            // One name slot for each element, indexed in step with the elements.
                            final String searchNameArray[] = new String[jsonArray.length()];
                            List<JustAddedMessages> productList = new ArrayList<>();
                            try {
                                int nameIndex = 0;

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    try {
                                        // nameIndex advances even when an entry fails, so
                                        // each name stays at its entry's position.
                                        searchNameArray[nameIndex] = jsonObject.getString("movieName");
                                        // This reply also carries an id, passed first to a
                                        // 22-argument JustAddedMessages constructor, unlike the
                                        // 21-argument one used elsewhere. A missing key in any
                                        // element throws JSONException, which is caught outside
                                        // the loop and loses the whole list.
                                        productList.add(new JustAddedMessages(jsonObject.getString("id"),
                                                jsonObject.getString("activity"),
                                                jsonObject.getString("ImageUrlHorizontal"),
                                                jsonObject.getString("ImageUrlVertical"),
                                                jsonObject.getString("videoUrl"),
                                                jsonObject.getString("videoUrlSecond"),
                                                jsonObject.getString("downloadUrlOne"),
                                                jsonObject.getString("downloadUrlSecond"),
                                                jsonObject.getString("directOne"),
                                                jsonObject.getString("directSecond"),
                                                jsonObject.getString("movieName"),
                                                jsonObject.getString("imbd"),
                                                jsonObject.getString("catergory"),
                                                jsonObject.getString("rating"),
                                                jsonObject.getString("htmlFile"),
                                                jsonObject.getString("Industry"),
                                                jsonObject.getString("latest"),
                                                jsonObject.getString("latestCatergory"),
                                                jsonObject.getString("keyName"),
                                                jsonObject.getString("pathName"),
                                                jsonObject.getString("driveImageUrlHorizontal"),
                                                jsonObject.getString("driveImageUrlVertical")));

                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                    nameIndex++;
                                }

                                try {
                                    SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues",
                                            Context.MODE_PRIVATE).edit();
                                    Gson gson = new Gson();
                                    String justAdded = gson.toJson(productList);

                                    String searchArray = gson.toJson(searchNameArray);

                                    editor.putString("AllListMovieData", justAdded);
                                    editor.putString("searchNameList", searchArray);
                                    editor.apply();

                                    WebDetailActivity.MovieDataOnlineLoadFirstTime = false;

                                    if (loadDataTimer != null)
                                        loadDataTimer.cancel();
                                    refreshLayout.setRefreshing(false);
                                    recommendedList();
                                }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException e){
                                    e.printStackTrace();
                                }
                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            loginUser loginUser = new loginUser();
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Converts a fixed 500 dp to pixels using the system display density: 500 × 2.0 gives 1000 px.
     * The cast truncates, so 500 × 2.625 = 1312.5 gives 1312.
     */
    private int dpToPx() {
        return (int) (500 * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The reverse conversion, with integer truncation: 1000 px at density 2.0 gives 500, and 1001
     * px also gives 500.
     */
    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Highlights the download icon with a title and description until the user taps the target.
     * That tap stores movieDownloadTarget as false, so the highlight does not appear again. The
     * preference defaults to true, so it shows on first use.
     */
    private void firstTimeShowTapTarget(){
        final SharedPreferences sharedPref = getSharedPreferences("WallmakerAllValues",
                Context.MODE_PRIVATE);

        if (sharedPref.getBoolean("movieDownloadTarget",true)) {

            TapTargetView.showFor(DetailActivity.this,                 // `this` is an Activity
                    TapTarget.forView(findViewById(R.id.downloadIcon), "Download", "One Click to Download Any Movies & WebSeries")
                            .outerCircleColor(R.color.colorPrimaryDark)      // Specify a color for the outer circle
                            .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.white_light)   // Specify a color for the target circle
                            .titleTextSize(25)                  // Specify the size (in sp) of the title text
                            .titleTextColor(R.color.white_light)      // Specify the color of the title text
                            .descriptionTextSize(18)            // Specify the size (in sp) of the description text
                            .descriptionTextColor(R.color.light_gray)  // Specify the color of the description text
                            .textColor(R.color.white_light)            // Specify a color for both the title and description text
                            .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                            .dimColor(R.color.colorPrimaryDark)            // Dim behind the view with the given color
                            .drawShadow(true)                   // Whether to draw a drop shadow or not
                            .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                            .tintTarget(true)                   // Whether to tint the target view's color
                            .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                            .targetRadius(60),                  // Specify the target radius (in dp)
                    new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels

                        boolean doubleTapFlag = true;

                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);


                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putBoolean("movieDownloadTarget",false);
                            editor.apply();


                        }
                    });
        }
    }

    /**
     * Capitalises the first letter of each space-separated word and lowercases the rest, so the
     * DARK knight becomes The Dark Knight. An empty string returns empty, because split gives one
     * empty word and the length check skips it.
     */
    private String firstLetterCaps(String data) {
        String[] words = data.split(" ");
        StringBuilder sb = new StringBuilder();
        if (words[0].length() > 0) {
            sb.append(Character.toUpperCase(words[0].charAt(0)));
            sb.append(words[0].subSequence(1, words[0].length()).toString().toLowerCase());
            for (int i = 1; i < words.length; i++) {
                sb.append(" ");
                sb.append(Character.toUpperCase(words[i].charAt(0)));
                sb.append(words[i].subSequence(1, words[i].length()).toString().toLowerCase());
            }
        }
        return sb.toString();
    }

    /**
     * Appends this movie to the playlist at wallmakerPlaylist under the user's refer value. refer
     * defaults to a fixed string when myRefer is unset. The playlist is read once with the legacy
     * client and written with the FirebaseDatabase SDK. Once it holds more than 50 entries, each
     * save also removes the oldest, so a playlist of 51 stays at 51.
     */
    private void saveVideotoDatabase(){
        // The icons take no taps until the write below has finished, so a second tap cannot
        // register another one-pass listener before this one has removed itself.
        saveGrey.setClickable(false);
        saveBlue.setClickable(false);

        SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues",
                Context.MODE_PRIVATE);
        final String refer = sharedPreferences.getString("myRefer","PRI98036");

        boolean recentLinkMissing = true;
        String recentLink = "false";

        try {
            // With no recent link stored, nothing is read or written.
            recentLink = sharedPreferences.getString("recent", "false");
            if (recentLink != null) {
                if (!recentLink.equalsIgnoreCase("false")) {

                    recentLinkMissing = false;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (recentLink != null && !recentLinkMissing) {
            if (!recentLink.equalsIgnoreCase("false")) {
                final String checkRecentLink = recentLink;
                // The legacy reference appends the path straight to the stored link, with that
                // link's last character kept.
                final Firebase ref = new Firebase(recentLink + "wallmakerPlaylist/" + refer);
                refListener = ref.addValueEventListener(new com.firebase.client.ValueEventListener() {
                    @Override
                    public void onDataChange(com.firebase.client.DataSnapshot dataSnapshot) {

                        // Playlist entries use integer keys, and Firebase orders keys that parse
                        // as 32-bit integers numerically, ahead of other keys. The loop leaves
                        // newKey at the last key plus one and keyList[0] at the oldest key. For
                        // example, keys "1" to "51" (51 entries) remove "1" and write the new
                        // entry under "52".
                        int databaseLength = (int) dataSnapshot.getChildrenCount();
                        if (databaseLength > 50) {
                            String newKey = "false";
                            String[] keyList = new String[databaseLength];
                            int count = 0;
                            for (com.firebase.client.DataSnapshot postDatasnapShot : dataSnapshot.getChildren()) {
                                newKey = postDatasnapShot.getKey();
                                keyList[count] = newKey;
                                count++;
                                // A key that is not an integer leaves newKey equal to that key, so
                                // when the last key is not numeric the new entry is written over
                                // it.
                                try {
                                    int keyNumber = Integer.parseInt(newKey);
                                    keyNumber++;
                                    newKey = Integer.toString(keyNumber);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The entry stores display and play fields only. latest,
                            // latestCatergory, key and path are written empty, and the vertical
                            // image goes under the ImageUrlVerical name.
                            Map<String, Object> taskMap = new HashMap<>();
                            taskMap.put("catergory", catergory);
                            taskMap.put("activity", activity);
                            taskMap.put("htmlFile", htmlFile);
                            taskMap.put("ImageUrlHorizontal", horizontalImage);
                            taskMap.put("ImageUrlVerical", verticalImage);
                            taskMap.put("driveImageUrlHorizontal", driveHorizontalImage);
                            taskMap.put("driveImageUrlVertical", driveVerticalImage);
                            taskMap.put("movieName", movieName);
                            taskMap.put("rating", rating);
                            taskMap.put("videoUrl", videoUrl);
                            taskMap.put("videoUrlSecond", videoUrlSecond);
                            taskMap.put("Industry", Industry);
                            taskMap.put("latest", "");
                            taskMap.put("latestCatergory", "");
                            taskMap.put("key", "");
                            taskMap.put("path", "");

                            // The last character of the stored link is dropped before it is passed
                            // as the database URL to FirebaseDatabase.getInstance.
                            StringBuilder sb = new StringBuilder(checkRecentLink);
                            sb.deleteCharAt(checkRecentLink.length() - 1);

                            final DatabaseReference databaseReference = FirebaseDatabase
                                    .getInstance(sb.toString())
                                    .getReference();

                            // The removal of the oldest entry is not awaited. Only the result of
                            // the write below re-enables the icons.
                            databaseReference
                                    .child("wallmakerPlaylist")
                                    .child(refer)
                                    .child(keyList[0])
                                    .removeValue();

                            databaseReference
                                    .child("wallmakerPlaylist")
                                    .child(refer)
                                    .child(newKey)
                                    .setValue(taskMap)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            saveGrey.setClickable(true);
                                            saveBlue.setClickable(true);
                                        }
                                    })
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            saveGrey.setClickable(true);
                                            saveBlue.setClickable(true);
                                        }
                                    });
                        }
                        else {
                            // With no children newKey stays 0, so the first entry goes under 1.
                            // With keys 1 to 7, the new entry goes under 8.
                            String newKey = "0";
                            for (com.firebase.client.DataSnapshot postDatasnapShot : dataSnapshot.getChildren()) {
                                newKey = postDatasnapShot.getKey();
                            }

                            try {
                                int keyNumber = Integer.parseInt(newKey);
                                keyNumber++;
                                newKey = Integer.toString(keyNumber);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            Map<String, Object> taskMap = new HashMap<>();
                            taskMap.put("catergory", catergory);
                            taskMap.put("activity", activity);
                            taskMap.put("htmlFile", htmlFile);
                            taskMap.put("ImageUrlHorizontal", horizontalImage);
                            taskMap.put("ImageUrlVerical", verticalImage);
                            taskMap.put("driveImageUrlHorizontal", driveHorizontalImage);
                            taskMap.put("driveImageUrlVertical", driveVerticalImage);
                            taskMap.put("movieName", movieName);
                            taskMap.put("rating", rating);
                            taskMap.put("videoUrl", videoUrl);
                            taskMap.put("videoUrlSecond", videoUrlSecond);
                            taskMap.put("Industry", Industry);
                            taskMap.put("latest", "");
                            taskMap.put("latestCatergory", "");
                            taskMap.put("key", "");
                            taskMap.put("path", "");

                            StringBuilder sb = new StringBuilder(checkRecentLink);
                            sb.deleteCharAt(checkRecentLink.length() - 1);

                            final DatabaseReference databaseReference = FirebaseDatabase
                                    .getInstance(sb.toString())
                                    .getReference();

                            // The null check applies only in this branch. The branch above passes
                            // refer straight to child.
                            if(refer != null){
                                databaseReference
                                        .child("wallmakerPlaylist")
                                        .child(refer)
                                        .child(newKey)
                                        .setValue(taskMap)
                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                saveGrey.setClickable(true);
                                                saveBlue.setClickable(true);
                                            }
                                        })
                                        .addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                saveGrey.setClickable(true);
                                                saveBlue.setClickable(true);
                                            }
                                        });
                            }
                        }

                        // Removing the listener after its first callback makes this a one-time
                        // read, so later changes, including the write above, do not run it again.
                        ref.removeEventListener(refListener);
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }
        }
    }

    /**
     * Removes the first playlist entry whose htmlFile equals this movie's htmlFile field, read
     * once with the same one-pass listener pattern as saveVideotoDatabase. On failure the icons
     * are re-enabled and a toast is shown. With no match, nothing is removed.
     */
    private void deleteVideoToDatabase(final String deletehtmlFile){

        boolean recentLinkSet = false;
        String recentLink = "false";
        SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues",
                Context.MODE_PRIVATE);
        final String refer = sharedPreferences.getString("myRefer","PRI98036");

        try {
            recentLink = sharedPreferences.getString("recent", "false");

            if (recentLink != null) {
                if (!recentLink.equalsIgnoreCase("false")) {

                    recentLinkSet = true;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (recentLink != null && recentLinkSet) {
            if (!recentLink.equalsIgnoreCase("false")) {
                final String checkRecentLink = recentLink;
                final Firebase ref = new Firebase(recentLink + "wallmakerPlaylist/" + refer);
                refDeleteListener = ref.addValueEventListener(new com.firebase.client.ValueEventListener() {
                    @Override
                    public void onDataChange(com.firebase.client.DataSnapshot dataSnapshot) {

                        for (com.firebase.client.DataSnapshot postDatasnapShot : dataSnapshot.getChildren()) {

                            try {
                                // Entries with an empty htmlFile are skipped. A missing htmlFile
                                // throws NullPointerException, which is caught for that entry
                                // only.
                                if (!postDatasnapShot.child("htmlFile").getValue().toString().equalsIgnoreCase("")) {
                                    if (postDatasnapShot.child("htmlFile").getValue().toString().equals(htmlFile)) {

                                        String child = postDatasnapShot.getKey();

                                        StringBuilder sb = new StringBuilder(checkRecentLink);
                                        sb.deleteCharAt(checkRecentLink.length() - 1);

                                        DatabaseReference databaseReference = FirebaseDatabase
                                                .getInstance(sb.toString())
                                                .getReference();

                                        databaseReference
                                                .child("wallmakerPlaylist")
                                                .child(Objects.requireNonNull(refer))
                                                .child(child)
                                                .removeValue()
                                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                    @Override
                                                    public void onSuccess(Void aVoid) {

                                                        saveGrey.setClickable(true);
                                                        saveBlue.setClickable(true);
                                                    }
                                                })
                                                .addOnFailureListener(new OnFailureListener() {
                                                    @Override
                                                    public void onFailure(@NonNull Exception e) {

                                                        saveGrey.setClickable(true);
                                                        saveBlue.setClickable(true);
                                                        Toast.makeText(DetailActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                                                    }
                                                });
                                        // Only the first match is removed, even if the playlist
                                        // holds the same movie twice.
                                        break;
                                    }
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        if(dataSnapshot.exists()){

                        }

                        ref.removeEventListener(refDeleteListener);
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }
        }
    }

    /**
     * Turns the save icon blue when any playlist entry has this movie's htmlFile. It runs from
     * onCreate after setWallmakerAllValues, so htmlFile already holds the shareUrl extra. With no
     * recent link stored, the icon stays grey.
     */
    private void checkVideoSaveAlreadyORNot(){
        boolean recentLinkSet = false;
        String recentLink = "false";
        SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues",
                Context.MODE_PRIVATE);

        final String refer = sharedPreferences.getString("myRefer","PRI98036");
        try {
            recentLink = sharedPreferences.getString("recent", "false");

            if (recentLink != null) {
                if (!recentLink.equalsIgnoreCase("false")) {
                    recentLinkSet = true;
                }
            }
        } catch (NullPointerException e) {

            e.printStackTrace();
        }

        if (recentLink != null && recentLinkSet) {
            if (!recentLink.equalsIgnoreCase("false")) {

                Firebase ref = new Firebase(recentLink + "wallmakerPlaylist/" + refer);
                // This listener is not removed in this method, so each later playlist change,
                // including this screen's own saves, runs the loop again. The loop only switches
                // the icon to blue, and the grey state comes from the click handlers.
                refListener = ref.addValueEventListener(new com.firebase.client.ValueEventListener() {
                    @Override
                    public void onDataChange(com.firebase.client.DataSnapshot dataSnapshot) {

                        for (com.firebase.client.DataSnapshot postDatasnapShot : dataSnapshot.getChildren()) {

                            try {
                                String htmlFileCheck = postDatasnapShot.child("htmlFile").getValue().toString();
                                if (!htmlFileCheck.equalsIgnoreCase("")) {

                                    // The comparison is exact and case-sensitive, unlike most
                                    // string checks in this screen.
                                    if (htmlFileCheck.equals(htmlFile)) {
                                        saveBlue.setVisibility(View.VISIBLE);
                                        saveGrey.setVisibility(View.GONE);
                                    }
                                }
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }
        }
    }
}
