/*
 * Shows the detail screen of one web-series season or episode. It reads the caller's extras and
 * loads the posters with Glide, falling back to Picasso. It then fetches episode rows from either
 * the Firebase "webSeries" node or the own server and matches them by key, season path and
 * episodeNo. That match step fills the shared string fields and the episode and season strips, and
 * every later action reads those fields: playVideo, the download screen, the trailer, sharing and
 * the playlist save. recommenderList fills the area below from stored flags, and interstitials are
 * shown as soon as they load.
 */
package solution.technomakerall.wallmaker.Movies.WebSeries;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DatabaseError;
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
import solution.technomakerall.wallmaker.Adapter.ShortListAdapter;
import solution.technomakerall.wallmaker.Lib.MyTouchListener;
import solution.technomakerall.wallmaker.Lib.RoundRectCornerImageView;
import solution.technomakerall.wallmaker.Movies.Download.InnerDownloadActivity;
import solution.technomakerall.wallmaker.Movies.Movie.Home.DetailActivity;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.InfinitePagerAdapter;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.InfiniteViewPager;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.Movies.Player.DrivePlayer;
import solution.technomakerall.wallmaker.Movies.Player.TrailerPlayer;
import solution.technomakerall.wallmaker.Movies.Player.VideoPlayer;
import solution.technomakerall.wallmaker.Movies.Player.Youtube;
import solution.technomakerall.wallmaker.Network.NetworkError;
import solution.technomakerall.wallmaker.PlayerActivity;
import solution.technomakerall.wallmaker.R;
import solution.technomakerall.wallmaker.SplashActivity;

/**
 * Every clickable view of the layout, including the two server buttons, is routed to the single
 * onClick below, which switches on the view id. A new button needs both a setOnClickListener(this)
 * in onCreate and a case there.
 */
public class WebDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds whichever RecyclerView adapter was set last. The suggestion grid, the episode strip
     * and the season strip each assign it, so it does not keep a reference to any one list.
     */
    private RecyclerView.Adapter adapter;
    private RoundRectCornerImageView verticalImageView;
    private LinearLayoutManager episodeLayoutManager;
    /**
     * Whole Firebase "webSeries" list, static so it outlives this screen. Once allEpisodeListFlag
     * is false, getInnerKey rebuilds from it instead of reading Firebase again. Every read
     * replaces it rather than appending to it.
     */
    private static List<JustAddedMessages> allEpisodeList;
    /**
     * True until a Firebase read of "webSeries" has delivered data, and
     * getWebSeriesListFromFirebase then sets it false. Being public and static, it stays false for
     * later instances of this screen too.
     */
    public static boolean allEpisodeListFlag = true;
    private RelativeLayout likeLayout, crossButton, playButton,facebookBannerLayout,playerServerLayout,scrollUpImage;
    private RelativeLayout loadingLayout;
    /**
     * key is the series key and path the season (for example "S2"), both compared ignoring case
     * against each row. episodeNo is the 1-based episode as text, "" for the first one, or
     * "Complete". activity picks the player in playVideo ("1", "2", or anything else). The URL and
     * image fields start from the extras and are overwritten by the matched row in
     * getDataFromAllDataAndWebSeries.
     */
    private String horizontalPoster, verticalImage, key, path,videoUrlSecond,
            episodeNo, activity, videoUrl,catergory,saveMovieName,driveHorizontalPoster,driveVerticalImage,
            savePath,downloadUrlFirst,downloadUrlSecond,directLinkFirst,directLinkSecond,driveHorizontalImage,
            htmlFile,horizontalImage;
    /**
     * Kept so the playlist listener of saveVideotoDatabase can remove itself after its first
     * delivery, which turns a continuous listener into a one-shot read. refDeleteListener does the
     * same for deleteVideoToDatabase.
     */
    private ValueEventListener refListener;
    private ValueEventListener refDeleteListener;
    private ImageView saveBlueButton, saveGreyButton, likeGreyButton, likeBlueButton,downloadButton;
    private ImageView imageView;
    private LinearLayout buttonLayout;
    private TextView movieText,episodeText,seasonText,episodeNameText,seasonNameText,
            languageText,ratingText,catergoryText;
    private InfiniteViewPager viewPager;
    private InterstitialAd FirstInterstitialAd;
    /**
     * loadDataTimer only ends the pull-to-refresh spinner after 10 seconds and is cancelled early
     * once data arrives. webSeriesEpisodeCountTimer is the 3-second retry of the own-server
     * episode request.
     */
    private CountDownTimer loadDataTimer,webSeriesEpisodeCountTimer;
    /**
     * Read from the "recentBackFlag" extra with default 1. The value 5 makes back open
     * PlayerActivity instead of returning to the previous screen.
     */
    private int homeBackFlag;
    private  TableLayout detailListLayout;
    /**
     * Page of the ad pager, static so a new instance resumes on the same page. onPageSelected
     * records it, AutoStartScroll advances it and AutoStopScroll steps it back by one.
     */
    private static int imagePosition;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private RecyclerView recomendedList;
    private ProgressDialog progressBar;
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout trailerButton;
    private ProgressBar movieProgressBar;
    /**
     * firstTimeLoadData becomes false after the first completed build in
     * getDataFromAllDataAndWebSeries. The places that test it call getInnerKey and recommenderList
     * in either case.
     */
    public static boolean MovieDataOnlineLoadFirstTime=true,firstTimeLoadData=true,webSeriesDataOnlineLoadFirsTime=true;
    private NetworkError internetCheck = new NetworkError();
    /**
     * Set by the download tap and cleared on every onStart. While it is true, closing the AdMob
     * interstitial opens InnerDownloadActivity, so the ad shown after a download tap leads on to
     * the download screen.
     */
    private boolean downloadActivityFlag=false;
    private LinearLayout bottomLayout;
    /**
     * episodeMessage holds the matched episode rows of the current season in list order, so index
     * i is episode i+1; the episode tap handler relies on this. seasonMessage holds the header
     * rows of this series' other seasons. Both are rebuilt on each build.
     */
    private List<JustAddedMessages> episodeMessage,seasonMessage;
    /**
     * Handler and Runnable of the ad pager's 5-second auto-advance. AutoStopScroll removes
     * everything queued on this handler.
     */
    private Handler handler;
    private Runnable runnable;
    private PagerAdapter pageAdapter;
    /**
     * Cleared by a tap on the scroll-up button so that the next full collapse of the app bar does
     * not show the button again. That collapse sets it back to true.
     */
    private boolean scrollImageView=true;
    private RecyclerView episodeList,seasonList;
    /**
     * Instance field, so a recreated screen (a new instance) adds its own listener once.
     */
    private boolean episodeTouchAdded=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before any content view is set, otherwise the
        // platform throws. The fullscreen flag then hides the status bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // onCreate already runs on the main thread, so runOnUiThread runs the inflation at
            // once rather than later. If inflation runs out of memory, the error is only printed
            // and the findViewById calls below return null.
            runOnUiThread(new Runnable() {
                public void run() {
                    setContentView(R.layout.activity_web_detail);
                }
            });
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }
        //    getLike and layout


        try {
            // The overlay stays up until the suggestion or ad area is filled (or found empty).
            loadingLayout = findViewById(R.id.loadingBarLayout);
            loadingLayout.setVisibility(View.VISIBLE);
            likeLayout = findViewById(R.id.likelayout);
            crossButton = findViewById(R.id.crossButton);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        trailerButton=findViewById(R.id.trailerButton);
        refreshLayout=findViewById(R.id.refreshPage);
        buttonLayout=findViewById(R.id.buttonLayout);
        imageView=findViewById(R.id.BlurImageView);
        playButton=findViewById(R.id.playLayout);
        movieText=findViewById(R.id.nameText);
        episodeText=findViewById(R.id.episodeTxt);
        seasonText=findViewById(R.id.seasonTxt);
        episodeNameText=findViewById(R.id.episodeText);
        seasonNameText=findViewById(R.id.seasonText);
        languageText=findViewById(R.id.languageText);
        ratingText=findViewById(R.id.ratingText);
        catergoryText=findViewById(R.id.catergoryText);
        verticalImageView=findViewById(R.id.verticalPoster);
        downloadButton=findViewById(R.id.downloadIcon);
        detailListLayout=findViewById(R.id.detailListLayout);
        movieProgressBar=findViewById(R.id.movieNameProgresBar);
        // Tints the title spinner. It stays visible until getDataFromAllDataAndWebSeries hides it
        // after the episode rows arrive.
        movieProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white_light), PorterDuff.Mode.MULTIPLY);
        movieProgressBar.setVisibility(View.VISIBLE);


        // The buttons, detail table and strip titles stay hidden until data is matched, when
        // getDataFromAllDataAndWebSeries shows them. startEpisodeList hides the bottom part again
        // during an episode switch.
        downloadButton.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        trailerButton.setVisibility(View.GONE);
        detailListLayout.setVisibility(View.GONE);
        episodeText.setVisibility(View.GONE);
        seasonText.setVisibility(View.GONE);


        LinearLayout downloadLayout = findViewById(R.id.downloadLayout);
        saveGreyButton = findViewById(R.id.savegrey);
        saveBlueButton = findViewById(R.id.saveblue);
        ImageView shareButton = findViewById(R.id.shareButton);
        likeGreyButton = findViewById(R.id.likegrey);
        likeBlueButton = findViewById(R.id.likeblue);


        // All of these route to onClick. The save and like pairs are two overlapping icons whose
        // visibility is swapped to show the state.
        saveGreyButton.setOnClickListener(this);
        saveBlueButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        likeGreyButton.setOnClickListener(this);
        likeBlueButton.setOnClickListener(this);
        imageView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        crossButton.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        trailerButton.setOnClickListener(this);


        //    This Episode List
        episodeList = findViewById(R.id.episodeList);
        episodeList.setHasFixedSize(true);
        episodeList.setNestedScrollingEnabled(false);
        // Horizontal strip of the current season's episodes. Its layout manager is kept in a field
        // because getDataFromAllDataAndWebSeries scrolls it to the selected episode.
        episodeLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        episodeList.setLayoutManager(episodeLayoutManager);
        episodeLayoutManager.setAutoMeasureEnabled(false);
        episodeLayoutManager.setSmoothScrollbarEnabled(true);
        //    This season List
        seasonList = findViewById(R.id.seasonList);
        seasonList.setHasFixedSize(true);
        seasonList.setNestedScrollingEnabled(false);
        LinearLayoutManager seasonLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        seasonList.setLayoutManager(seasonLayoutManager);
        seasonLayoutManager.setAutoMeasureEnabled(false);
        seasonLayoutManager.setSmoothScrollbarEnabled(true);
        //  This Recomender List
        recomendedList = findViewById(R.id.recommenderList);
        recomendedList.setHasFixedSize(true);
        recomendedList.setNestedScrollingEnabled(false);
        // Suggestion grid with three columns, filled by getRandomList.
        GridLayoutManager suggestionLayoutManager=new GridLayoutManager(this,3);
        recomendedList.setLayoutManager(suggestionLayoutManager);
        suggestionLayoutManager.setAutoMeasureEnabled(false);
        suggestionLayoutManager.setSmoothScrollbarEnabled(true);
        // Native-ad container, hidden until recommenderList picks the native-ad case.
        facebookBannerLayout=findViewById(R.id.banner_container_layout);
        facebookBannerLayout.setVisibility(View.GONE);


        viewPager=findViewById(R.id.viewPager);
        viewPager.setClipToPadding(true);
        viewPager.setPageMargin(5);
        viewPager.setPadding(5, 0, 5, 0);
        viewPager.setScrollDurationFactor(3.0);

        // The bottom banner ad is requested once per creation, independent of the interstitial
        // logic below.
        AdRequest mAdRequest = new AdRequest.Builder().build();
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(mAdRequest);



        try {
            // The legacy Firebase client needs an Android context before any new Firebase(url) is
            // built, as the playlist and ad-id methods do.
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the spinner and starts a 10-second timer whose only job is to hide it
                // again. A completed load cancels this timer and hides the spinner itself.
                refreshLayout.setRefreshing(true);
                loadDataTimer = new CountDownTimer(10000, 1000) {

                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {

                        refreshLayout.setRefreshing(false);
                    }
                };
                loadDataTimer.start();

                SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                // Chooses the source: "false" (the default) reads the Firebase list, and any other
                // value uses the own server. Unlike getInnerKey, the Firebase side here always
                // reads again, whatever allEpisodeListFlag says.
                String databaseStatus = preferences.getString("databaseUseOrNot", "false");
                if (databaseStatus != null) {
                    if (databaseStatus.equalsIgnoreCase("false")) {
                        getWebSeriesListFromFirebase();
                    } else {
                        //                    webSeriesEpisodeCountTimer logic
                        // A retry still pending is stopped first, so onDestroy's cancel reaches
                        // the only timer left.
                        if (webSeriesEpisodeCountTimer != null) {
                            webSeriesEpisodeCountTimer.cancel();
                        }
                        // Each finish calls getWebSeriesEpisodeList, which starts the timer again.
                        // The request therefore repeats every 3 seconds until a non-null reply
                        // cancels it in onPostExecute.
                        webSeriesEpisodeCountTimer = new CountDownTimer(3000, 1000) {
                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                getWebSeriesEpisodeList();
                            }
                        };
                        // The first attempt runs at once, and the fetch itself starts the timer
                        // for the retry.
                        getWebSeriesEpisodeList();
                    }
                }

            }
        });
        refreshLayout.setColorScheme(R.color.holo_light_primary);

        //    insterstitial Ad
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");



        //    get ad id
        SharedPreferences preferences=getSharedPreferences("WallmakerAllValues",MODE_PRIVATE);
        // AdMob interstitial id saved by an earlier getAdmobId or getMysqlAdmobId. With an id
        // stored, the ad is requested now, and the listener attached in onStart shows it once it
        // loads.
        String addId=preferences.getString("admobinterstitialId",null);

        //  Admob
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        if(addId!=null){
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(addId);
            AdRequest adrequest = new AdRequest.Builder().build();
            FirstInterstitialAd.loadAd(adrequest);
        }else {
            //    get ad id
            try {
                SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                // Without a stored id, the id comes from the Firebase "wallmakeradmob" node when
                // "firebaseUseOrNot" is "true" (the default), and otherwise from
                // SplashActivity.mixList. Both paths store it for the next screen.
                String firebaseStatus = sharedPreferences.getString("firebaseUseOrNot", "true");
                if (firebaseStatus != null) {
                    if (firebaseStatus.equalsIgnoreCase("true")) {
                        getAdmobId();
                    } else {
                        getMysqlAdmobId();
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }


        // close player and server layout when touching outside of it
        CoordinatorLayout layout = findViewById(R.id.firstRootLayout);
        // Any touch on the root closes the open server chooser and restores the cross and play
        // buttons. Returning true consumes the touch.
        layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);

                }
                return true;
            }
        });


        //  player and server
        playerServerLayout=findViewById(R.id.playerServerLayout);
        playerServerLayout.setVisibility(View.GONE);

        // Server 1 and server 2 buttons inside the chooser; onClick plays videoUrl or
        // videoUrlSecond.
        Button button1=findViewById(R.id.button1);
        Button button2=findViewById(R.id.button2);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        scrollUpImage=findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);

        //   this nestedScrollView is for auromate scrolling to top position
        NestedScrollView nestedScrollView=findViewById(R.id.nestedScrollView);
        // Requesting focus for the scroll view and scrolling to 0,0 makes the screen open at the
        // top, rather than where a focused child would scroll it.
        nestedScrollView.getParent().requestChildFocus(nestedScrollView,nestedScrollView);
        nestedScrollView.setNestedScrollingEnabled(true);
        nestedScrollView.setSmoothScrollingEnabled(true);
        nestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
        nestedScrollView.scrollTo(0,0);

        // Scrolling also closes the chooser, the same way a touch outside it does.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //        For Player layout close when touch outside
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);

                }
            }
        });



        AppBarLayout appBarLayout=findViewById(R.id.appBarLayout);
        // Holds the episode, season and suggestion parts. It stays hidden until
        // getDataFromAllDataAndWebSeries shows it.
        bottomLayout=findViewById(R.id.bottomLayout);
        bottomLayout.setVisibility(View.GONE);

        // Returns to the top by resetting both the scroll view and the app bar. The button then
        // stays hidden until the next full collapse.
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollImageView=false;
                nestedScrollView.scrollTo(0,0);
                nestedScrollView.smoothScrollTo(0,0);
                appBarLayout.setExpanded(true, true);
                scrollUpImage.setVisibility(View.GONE);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The app bar is fully collapsed when the absolute offset equals its total scroll
                // range; for example, offset -600 with range 600 gives 0. Only then, and only when
                // the suggestion grid is in use, is the scroll-up button shown.
                if ((Math.abs(verticalOffset)-appBarLayout.getTotalScrollRange()) == 0
                        && Objects.requireNonNull(getSharedPreferences("WallmakerAllValues", MODE_PRIVATE)).getString("suggestionListShowOrNot", "").equals("true")) {
                    if((Math.abs(verticalOffset)-appBarLayout.getTotalScrollRange()) == 0)
                    {
                        if(scrollImageView) {
                            scrollUpImage.setVisibility(View.VISIBLE);
                        }
                        scrollImageView=true;
                    }else {

                        scrollUpImage.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Touches on the bottom part also close the chooser and are consumed.
        bottomLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);

                }
                return true;
            }
        });

        appBarLayout.setExpanded(true);


        // The "flag" extra is required: without it requireNonNull throws, the catch below swallows
        // the exception, and nothing loads. "0" means the caller passed the full set of URLs. Any
        // other value passes only posters, key, episode and the season under "season", and the
        // video URLs stay empty until the match step fills them.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null) {
            try {
                String flag=Objects.requireNonNull(bundle.getString("flag"));
                if (flag.equalsIgnoreCase("0")) {
                    horizontalPoster=bundle.getString("url","");
                    driveHorizontalPoster=bundle.getString("DriveUrl", "");
                    verticalImage =bundle.getString("verticalImage","");
                    driveVerticalImage=bundle.getString("driveVerticalImage","");
                    key=bundle.getString("key","");
                    episodeNo=bundle.getString("episodeNo","");
                    activity=bundle.getString("activity","");
                    videoUrl=bundle.getString("videoUrl","");
                    videoUrlSecond=bundle.getString("urlSecond","");
                    downloadUrlFirst=bundle.getString("downloadUrlFirst","");
                    downloadUrlSecond=bundle.getString("downloadUrlSecond","");
                    directLinkFirst=bundle.getString("directLinkFirst","");
                    directLinkSecond=bundle.getString("directLinkSecond","");
                    homeBackFlag=bundle.getInt("recentBackFlag",1);
                    path=bundle.getString("path","");



                    // Loading is posted 100 ms later so it runs after onCreate has returned.
                    // getInnerKey fetches the episode rows and recommenderList fills the area
                    // below.
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (firstTimeLoadData) {
                                getInnerKey();
                                recommenderList();
                            } else {
                                getInnerKey();
                                recommenderList();
                            }
                        }
                    },100);

                } else {
                    videoUrl = "";
                    videoUrlSecond = "";
                    horizontalPoster=bundle.getString("url","");
                    driveHorizontalPoster=bundle.getString("DriveUrl", "");
                    verticalImage =bundle.getString("verticalImage","");
                    driveVerticalImage=bundle.getString("driveVerticalImage","");
                    key=bundle.getString("key","");
                    episodeNo=bundle.getString("episodeNo","");
                    // In this branch the season comes from the "season" extra rather than "path".
                    path=bundle.getString("season","");
                    homeBackFlag=bundle.getInt("recentBackFlag",1);
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (firstTimeLoadData) {
                                getInnerKey();
                                recommenderList();
                            } else {
                                getInnerKey();
                                recommenderList();
                            }
                        }
                    },100);
                }
                try {
                    // The poster is tried from the drive URL first. On failure, and only when
                    // horizontalPoster is not empty, Picasso loads that URL at 400x400 with the
                    // default banner image as placeholder and error image. Returning true marks
                    // the failure as handled so Glide applies no failure handling of its own;
                    // returning false on success lets Glide set the image.
                    Glide.with(this)
                            .load(driveHorizontalPoster)
                            .apply(new RequestOptions())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if(!horizontalPoster.isEmpty()) {
                                        try {
                                            Picasso.get().load(horizontalPoster)
                                                    .error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(imageView);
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
                            .into(imageView);
                }catch (IllegalArgumentException | NullPointerException e){
                    e.printStackTrace();
                }


                try {
                    // Same two-step load for the vertical poster: the drive URL first, then
                    // verticalImage at 200x200.
                    Glide.with(this)
                            .load(driveVerticalImage)
                            .apply(new RequestOptions())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if(!verticalImage.isEmpty()) {
                                        try {
                                            Picasso.get().load(verticalImage)
                                                    .error(R.drawable.bannerimage).resize(200,200).placeholder(R.drawable.bannerimage).into(verticalImageView);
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
            }catch (NullPointerException e){
                // Also reached when the "flag" extra is missing.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checks connectivity on every start. onPause closes its dialog and onStop releases it.
        internetCheck.checkInternet(this);
        // Cleared so that an ad closed after returning from another screen does not open the
        // download screen.
        downloadActivityFlag=false;
        //        For Player layout close when touch outside
        if (playerServerLayout.getVisibility() == View.VISIBLE) {
            playerServerLayout.setVisibility(View.GONE);
            crossButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }

        // Listeners are attached before adCountLogic may start a Facebook load, so that ad is
        // shown as soon as it loads.
        FirstadManage();
        adCountLogic();




        // A tap on an episode switches this screen to that episode instead of opening a new
        // screen. The listener is added on the first start only.
        if (!episodeTouchAdded) {
        episodeTouchAdded=true;
        episodeList.addOnItemTouchListener(new MyTouchListener(this, episodeList, new MyTouchListener.OnTouchActionListener() {
            @Override
            public void onLeftSwipe(View view, int position) {

            }

            @Override
            public void onRightSwipe(View view, int position) {

            }

            @Override
            public void onClick(View view, int position) {
                // A position below 0 means the tap landed outside any item.
                if (position >= 0) {
                    try {
                        int episode = 0;
                        try {
                            // An empty episodeNo shows the first episode. One that is "Complete"
                            // or otherwise non-numeric stays 0, and episode taps are ignored.
                            episode = episodeNo.equalsIgnoreCase("") ? 1 : Integer.parseInt(episodeNo);
                        }catch (NumberFormatException | StringIndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                        // A tap on the episode already shown does nothing. With episodeNo "3",
                        // position 2 maps to episode 3 and is ignored, while position 4 switches
                        // to episode "5" using that row's posters, key and path.
                        if (episode > 0 && episode!=position+1) {
                            JustAddedMessages justAddedMessages = episodeMessage.get(position);
                            if(justAddedMessages!=null) {
                                startEpisodeList(justAddedMessages.getImageUrlHorizontal(), justAddedMessages.getDriveImageUrlHorizontal(), justAddedMessages.getKey(), justAddedMessages.getPath(), Integer.toString(position + 1));
                            }
                        }
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                }
            }
        }));
        }

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Applies the slide-up animation each time the screen comes forward.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the connectivity dialog while the screen is not in front.
        internetCheck.cancelDailogBox();
    }
    @Override
    protected void onStop() {
        // Releases the connectivity check and stops the ad pager. If stopping throws
        // IllegalArgumentException, super.onStop still runs, which the platform requires of every
        // activity.
        internetCheck.ondestory(this);
        try {
            AutoStopScroll();
            super.onStop();
        }
        catch (IllegalArgumentException e)
        {
            super.onStop();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroys the Facebook interstitial so it no longer calls back into this screen.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Stops the own-server retries of this screen.
        if (webSeriesEpisodeCountTimer != null) {
            webSeriesEpisodeCountTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {

        // With recentBackFlag 5, back clears the task above PlayerActivity and finishes this
        // screen. The slide-down animation is applied in both cases.
        if(homeBackFlag==5) {
            Intent intent = new Intent(this, PlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        else{
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);

    }


    /**
     * Counts in the static DetailActivity.AdCounter. When the count reaches 5, it resets to 0 and
     * loads the Facebook interstitial, which the listener from FirstadManage shows once loaded.
     * For example, calls one to four load nothing and the fifth loads an ad. getAdmobId and
     * getMysqlAdmobId also call it, so fetching ids advances the count too.
     */
    private void adCountLogic(){
        DetailActivity.AdCounter++;
        if (DetailActivity.AdCounter == 5) {
            DetailActivity.AdCounter = 0; // Reset counter.
            if (interstitialAd != null) {
                try {
                    interstitialAd.loadAd();
                }catch (IllegalArgumentException | IllegalStateException e){
                    e.printStackTrace();
                }

            }

        }
    }
    /**
     * Attaches show-on-load listeners to both interstitials. It must run after an ad object exists
     * and before its load completes, which is why both onStart and getAdmobId call it.
     */
    private void FirstadManage(){

        if (FirstInterstitialAd!= null)
        {
            try {
                FirstInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Shows the AdMob ad the moment it has loaded.
                        FirstInterstitialAd.show();
                    }
                    @Override
                    public void onAdClosed() {
                        // After a download tap, the closed ad leads to InnerDownloadActivity with
                        // the same extras as the download tap in onClick. All of them are read
                        // from the fields at close time.
                        if(downloadActivityFlag) {
                            Intent intent = new Intent(WebDetailActivity.this, InnerDownloadActivity.class);
                            intent.putExtra("activity",activity);
                            intent.putExtra("videoUrl", videoUrl);
                            intent.putExtra("movieName", saveMovieName);
                            intent.putExtra("key", key);
                            intent.putExtra("path", path);
                            intent.putExtra("imageHorizontalPoster",horizontalImage);
                            intent.putExtra("imageVericalPoster",verticalImage);
                            intent.putExtra("driveImageHorizontalPoster",driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster",driveVerticalImage);
                            intent.putExtra("Catergory",catergory);
                            intent.putExtra("rating","false");
                            intent.putExtra("Industry","webSeries");
                            intent.putExtra("latestCatergory","false");
                            intent.putExtra("latest","false");
                            intent.putExtra("htmlFile",htmlFile);
                            intent.putExtra("videoUrlSecond", videoUrlSecond);
                            intent.putExtra("downloadUrlFirst",downloadUrlFirst);
                            intent.putExtra("downloadUrlSecond",downloadUrlSecond);
                            intent.putExtra("directLinkFirst",directLinkFirst);
                            intent.putExtra("directLinkSecond",directLinkSecond);
                            intent.putExtra("activity",activity);
                            startActivity(intent);
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdOpened() {

                    }
                });
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }

        if (interstitialAd != null) {
            // The Facebook interstitial, loaded by adCountLogic, is also shown as soon as it
            // loads; load errors are ignored.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }
            });
        }
    }



    /**
     * Reads the ad ids from the legacy Firebase database whose base URL is stored as "mixData". It
     * saves the ids, then creates, wires and requests a new AdMob interstitial.
     */
    private void getAdmobId(){
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        String adDatabaseUrl="false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            // "false" (the default) means no base URL is set, and nothing is read.
            adDatabaseUrl = sharedPreferences.getString("mixData", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if(adDatabaseUrl!=null) {
            if (!adDatabaseUrl.equalsIgnoreCase("false")) {

                // A continuous listener on the base URL plus "wallmakeradmob". Each delivery,
                // including later changes on the server, stores the five ids, replaces the
                // interstitial and requests it again. keepSynced keeps the node cached locally.
                Firebase refDataCount = new Firebase(adDatabaseUrl + "wallmakeradmob");
                refDataCount.keepSynced(true);
                refDataCount.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        try {
                            // A missing child makes getValue() null and toString() throw. The
                            // catch then skips the whole delivery, so nothing is stored.
                            String interstitialld=snapshot.child("interstitialld").getValue().toString();
                            String videold=snapshot.child("videold").getValue().toString();
                            String appodealld=snapshot.child("appodealld").getValue().toString();
                            String bannerid=snapshot.child("bannerid").getValue().toString();
                            String nativeid=snapshot.child("nativeid").getValue().toString();

                            SharedPreferences preferences=getSharedPreferences("WallmakerAllValues",MODE_PRIVATE);
                            SharedPreferences.Editor editor=preferences.edit();
                            editor.putString("admobinterstitialId",interstitialld);
                            editor.putString("admobvideoId",videold);
                            editor.putString("appodealld",appodealld);
                            editor.putString("bannerId",bannerid);
                            editor.putString("nativeId",nativeid);
                            editor.apply();    //    static add banner id

                            //      ADD Id for Banner
                            SplashActivity.ADMOB_BANNER_ID=bannerid;

                            FirstInterstitialAd= new InterstitialAd(WebDetailActivity.this);
                            FirstInterstitialAd.setAdUnitId(interstitialld);
                            // onStart attached the listeners before this ad existed.
                            FirstadManage();

                            AdRequest adrequest = new AdRequest.Builder().build();
                            FirstInterstitialAd.loadAd(adrequest);
                            // Each delivery also advances the shared ad counter.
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
    }


    /**
     * Reads the ids from SplashActivity.mixList. If that object is null, the NullPointerException
     * is caught and no ad is created.
     */
    private void getMysqlAdmobId(){
        try {
            String interstitialld=SplashActivity.mixList.getAdmobInterstitialid();
            String videold=SplashActivity.mixList.getAdmobVideoid();
            String appodealld=SplashActivity.mixList.getAdmobAppodealid();
            String bannerid=SplashActivity.mixList.getAdmobBannerid();
            String nativeid=SplashActivity.mixList.getAdmobNativeid();

            SharedPreferences preferences=getSharedPreferences("WallmakerAllValues",MODE_PRIVATE);
            SharedPreferences.Editor editor=preferences.edit();
            editor.putString("admobinterstitialId",interstitialld);
            editor.putString("admobvideoId",videold);
            editor.putString("appodealld",appodealld);
            editor.putString("bannerId",bannerid);
            editor.putString("nativeId",nativeid);
            editor.apply();    //    static add banner id

            //      ADD Id for Banner
            SplashActivity.ADMOB_BANNER_ID=bannerid;
            // Admob
            FirstInterstitialAd= new InterstitialAd(this);
            // Only called from onCreate, before onStart, so the FirstadManage call in onStart
            // attaches the show-on-load listener to this ad.
            FirstInterstitialAd.setAdUnitId(interstitialld);

            AdRequest adrequest = new AdRequest.Builder().build();
            FirstInterstitialAd.loadAd(adrequest);
            adCountLogic();
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }


    /**
     * Switches this screen to another episode in place: the spinner shows, the bottom part hides,
     * the identifying fields are replaced, the poster reloads, and after 200 ms the rows are
     * matched again. On the Firebase source with a cached list, no request is made. On the own
     * server, the episode list is requested again with the new key and season.
     */
    private void startEpisodeList(String horizontalPoster,String driveHorizontalPoster,String key,String path,String episodeNo){
        movieProgressBar.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        // The Picasso fallbacks read horizontalPoster, so it takes the new episode's poster.
        this.horizontalImage =this.horizontalPoster=horizontalPoster;
        this.driveHorizontalPoster=driveHorizontalPoster;
        this.key=key;
        this.path=path;
        this.episodeNo=episodeNo;

        try {
            Glide.with(this)
                    .load(this.driveHorizontalPoster)
                    .apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if(!WebDetailActivity.this.horizontalPoster.isEmpty()) {
                                try {
                                    Picasso.get().load(WebDetailActivity.this.horizontalPoster)
                                            .error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(imageView);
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
                    .into(imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }

            // Both branches post the same work 200 ms later.
            if (firstTimeLoadData) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        getInnerKey();
                        recommenderList();
                    }
                }, 200);

            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        getInnerKey();
                        recommenderList();
                    }
                }, 200);
            }

    }





    /**
     * Chooses what fills the area under the episodes from stored flags. "suggestionListShowOrNot"
     * "true" gives the suggestion grid. Otherwise, "adLayoutShowOrNot" "true" gives the own
     * image-ad pager, and any other value gives a Facebook native ad. Each case ends by hiding the
     * loading overlay.
     */
    private void recommenderList() {

        RelativeLayout bannerLayout = findViewById(R.id.ownBannerLayout);
        // The own banner pager stays hidden unless the second case picks it.
        bannerLayout.setVisibility(View.GONE);
        final TextView recomenderText=findViewById(R.id.recemenderListText);

        SharedPreferences sharedPreferences = Objects.requireNonNull(getSharedPreferences("WallmakerAllValues", MODE_PRIVATE));
        String suggestionStatus = sharedPreferences.getString("suggestionListShowOrNot", "");



        if (suggestionStatus != null) {
            if (suggestionStatus.equals("true")) {
                //   store suggestion list
                facebookBannerLayout.setVisibility(View.GONE);
                recomenderText.setVisibility(View.VISIBLE);
                recomendedList.setVisibility(View.VISIBLE);

                //   predefine
                List<JustAddedMessages> justAddedMessagesList = new ArrayList<>();

                //    get source list
                Gson gson = new Gson();
                // "webSeriesList" holds the stored web-series list as JSON. When it is absent,
                // Gson returns null for the null string, and the null check below skips the list.
                String json = sharedPreferences.getString("webSeriesList", null);
                Type type = new TypeToken<List<JustAddedMessages>>() {
                }.getType();
                justAddedMessagesList = gson.fromJson(json, type);


                //    check Null object and fatch into list
                if (justAddedMessagesList != null) {
                    try {
                        if (justAddedMessagesList.size() > 0) {

                            //      Fetch List into ArrayList object
                            List<JustAddedMessages> fetchDetailList = new ArrayList<>();
                            // Takes only the leading run of rows whose activity is "FALSE" and
                            // stops at the first other one; activities FALSE, FALSE, 1, FALSE give
                            // two rows. A row with a null activity throws, and the catch below
                            // skips the grid.
                            for (int i = 0; i < justAddedMessagesList.size(); i++)
                            {
                                if(justAddedMessagesList.get(i).getActivity().equalsIgnoreCase("FALSE"))
                                {
                                    fetchDetailList.add(justAddedMessagesList.get(i));
                                }else {
                                    break;
                                }
                            }

                            // getRandomList sets the grid adapter, hides the overlay and cancels
                            // the refresh timer.
                            getRandomList(fetchDetailList);

                        }
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }
                // With no stored list, or rows it could not read, getRandomList never ran; the
                // overlay goes away here too.
                loadingLayout.setVisibility(View.GONE);
            } else {
                // second  banner logic
                String adFlagName = sharedPreferences.getString("adLayoutShowOrNot", "");
                if (adFlagName != null) {
                    if (adFlagName.equalsIgnoreCase("true")) {
                        facebookBannerLayout.setVisibility(View.GONE);
                        // Image-ad pager case: the overlay and refresh timer end here, because no
                        // suggestion list is loaded in this case.
                        bannerLayout.setVisibility(View.VISIBLE);
                        recomenderText.setVisibility(View.GONE);
                        recomendedList.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                        if (loadDataTimer != null) {
                            loadDataTimer.cancel();
                        }
                        adShowinLayout();

                    }
                    else {
                        try {
                            bannerLayout.setVisibility(View.GONE);
                            facebookBannerLayout.setVisibility(View.VISIBLE);
                            recomenderText.setVisibility(View.GONE);
                            recomendedList.setVisibility(View.GONE);
                            try {
                                // Makes the container 500 dp tall with a 30 px top margin; at
                                // density 2.0, dpToPx gives 1000 px.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx());
                                params.setMargins(0, 30, 0, 0);
                                facebookBannerLayout.setLayoutParams(params);
                            }catch (ClassCastException e){
                                e.printStackTrace();
                            }

                            loadingLayout.setVisibility(View.GONE);
                            if (loadDataTimer != null) {
                                loadDataTimer.cancel();
                            }

                            final RelativeLayout adContainer = findViewById(R.id.banner_container);
                            // When it loads, the native ad is rendered into banner_container with
                            // a black background and light text, 1000 px tall. Load errors leave
                            // the container empty.
                            final NativeAd nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
                            nativeAd.setAdListener(new NativeAdListener() {
                                boolean test1 = true;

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
                                    View adView = NativeAdView.render(WebDetailActivity.this, nativeAd, viewAttributes);
                                    adContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }


                            });
                            try {
                                nativeAd.loadAd();
                            }catch (IllegalArgumentException e){
                                e.printStackTrace();
                            }
                        }catch (ClassCastException e){
                            e.printStackTrace();
                        }
                    }


                }
            }
        }
    }

    /**
     * Fetches the image-ad list from the own server, stores it, and then shows it through
     * adShowinLayout. "urlPath" is the server base URL, and "false" or null means no request and a
     * null result.
     */
    private void adsLayout() {
        String urlPath;
        SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        urlPath = preferences.getString("urlPath", "false");
        try {
            // Local AsyncTask: the request runs on the thread pool, and onPostExecute runs on the
            // main thread, where preferences and views are touched.
            class loginUser extends AsyncTask<String, Void, String> {

                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {
                    String methodValue = params[0];

                    if (urlPath != null) {
                        // The request runs only for the fixed method name passed to
                        // executeOnExecutor and a base URL other than "false".
                        if (methodValue.equals("getAllMovieData") && !urlPath.equalsIgnoreCase("false")) {
                            String path = urlPath + "PhpFile/nativeAdLayout.php";
                            try {
                                // The body posts referNo with the value "false", form-encoded.
                                String referNo = "false";
                                URL url = new URL(path);
                                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                // Connect and read each give up after 5 seconds. The IOException
                                // is caught and the task returns null, which onPostExecute
                                // ignores.
                                httpURLConnection.setReadTimeout(5000);
                                httpURLConnection.setConnectTimeout(5000);
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                String userData = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(referNo, "UTF-8");
                                bufferedWriter.write(userData);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();

                                InputStream input=httpURLConnection.getInputStream();
                                // The reply is read as ISO-8859-1, and its lines are joined
                                // without line breaks before being parsed as JSON.
                                BufferedReader in = new BufferedReader(new InputStreamReader(input, StandardCharsets.ISO_8859_1));

                                StringBuilder sb = new StringBuilder();
                                String line;
                                while ((line = in.readLine()) != null) {
                                    sb.append(line);
                                }
                                in.close();

                                input.close();
                                httpURLConnection.disconnect();


                                return sb.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    if (result!=null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Expects an object with a "nativeAdList" array of rows holding
                            // "imageUrl" and "advertismentUrl". A row lacking either throws
                            // JSONException, which is caught outside the loop, so no list is
                            // stored at all.
                            JSONArray jsonArray = jsonObject.getJSONArray("nativeAdList");
                            List<JustAddedMessages> adList=new ArrayList<>();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject adRow = jsonArray.getJSONObject(i);
                                    try {
                                        adList.add(new JustAddedMessages(adRow.getString("imageUrl"), adRow.getString("advertismentUrl")));

                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }

                                try {
                                    SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    Gson gson = new Gson();
                                    // Stored as JSON under "nativeAdLayoutList" even when empty.
                                    // An empty stored list makes the next adShowinLayout fetch
                                    // again.
                                    editor.putString("nativeAdLayoutList", gson.toJson(adList));
                                    editor.apply();
                                    // Called only after a non-empty list is stored, so
                                    // adShowinLayout reads the new list rather than fetching again.
                                    if (adList.size() > 0) {
                                        adShowinLayout();
                                    }
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException | ClassCastException e) {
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


            loginUser task = new loginUser();

            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the stored image-ad list in the pager. When none is stored, it fetches one from the
     * server, and that request calls back here once a non-empty list is saved.
     */
    private void adShowinLayout(){
        // An empty pager adapter is set first, so the pager never keeps an earlier list while the
        // stored one is read.
        List<JustAddedMessages> bannerList = new ArrayList<>();

        //    set into Adapter only
        AdlayoutPageAdapter adapter = new AdlayoutPageAdapter(this, bannerList);
        InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter(adapter);
        viewPager.setAdapter(infinitePagerAdapter);

        //    get stored list
        try {
            SharedPreferences sharedPreferences=getSharedPreferences("WallmakerAllValues",MODE_PRIVATE);
            Gson gson=new Gson();
            String json=sharedPreferences.getString("nativeAdLayoutList",null);
            Type type=new TypeToken<List<JustAddedMessages>>() {}.getType();
            if(json!=null) {
                // A stored list that fails to parse leaves bannerList as the empty list created
                // above.
                bannerList = gson.fromJson(json, type);
            }
        }catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | java.lang.OutOfMemoryError e){
            e.printStackTrace();
        }

            // Gson gives null for the JSON text "null", hence the extra check.
            if (bannerList == null) {
                bannerList = new ArrayList<>();
            }

            // With stored ads, the pager shows them. With none, it fetches, and adsLayout calls
            // back here after saving a non-empty list.
            if (bannerList.size() > 0) {
                showImageAdapter(bannerList.size(), bannerList);
            } else {
                adsLayout();
            }


    }

    /**
     * Puts the ad list behind InfinitePagerAdapter, restores the last page from the static
     * imagePosition, and starts the 5-second auto-advance. A drag by the user stops the
     * auto-advance, and settling starts it again.
     */
    private void showImageAdapter(int size,List<JustAddedMessages> bannerList) {

        try {
            pageAdapter = new InfinitePagerAdapter(new AdlayoutPageAdapter(this, bannerList));
            viewPager.setAdapter(pageAdapter);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        try {
            viewPager.setCurrentItem(imagePosition);
        }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }
        // Each load shows the pager again, so the listener of the previous load is dropped first.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the page so the auto-advance and a later screen continue from it.
                imagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    AutoStopScroll();
                    //you know that the user is touching now!
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    AutoStartScroll();

                    //you know that the display is now animating a page swap!
                }
            }

        });

        AutoStartScroll();

        //  auto swipe after 5 sec
    }


    /**
     * Stops any earlier cycle first, so only one runnable is queued. Each run moves one page on
     * and queues itself again 5 seconds later.
     */
    private void AutoStartScroll() {
        AutoStopScroll();
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                try {
                    // Wraps to page 0 when the position equals the adapter count. With count 3,
                    // position 2 goes to 3, and the next run goes to 0.
                    if (pageAdapter.getCount() == imagePosition) {
                        imagePosition = 0;
                    } else {
                        imagePosition = imagePosition + 1;
                    }

                    viewPager.setCurrentItem(imagePosition);
                }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }

                // Reposting from inside run keeps the cycle going until AutoStopScroll removes it.
                handler.postDelayed(this, 5000);
            }
        };

        handler.postDelayed(runnable, 5000);

    }

    /**
     * Public because onStop also calls it. It steps imagePosition back by one, never below 0, then
     * clears the pending runnable. removeCallbacksAndMessages(null) empties everything queued on
     * this handler.
     */
    public void AutoStopScroll() {
        imagePosition = imagePosition - 1;
        if (imagePosition < 0) {
            imagePosition = 0;
        }
        try {
            if(handler!=null&&runnable!=null) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(runnable);
                handler.removeCallbacks(null);
                handler.removeCallbacksAndMessages(null);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }


    /**
     * Converts a fixed 500 dp to pixels with the system display density: 2.0 gives 1000 and 2.75
     * gives 1375.
     */
    private int dpToPx() {
        return (int) (Resources.getSystem().getDisplayMetrics().density * 500.0F);
    }
    /**
     * Fills the suggestion grid. With 32 or more rows it shows up to 30 picked at random;
     * otherwise it shows all rows as given. It then hides the loading overlay and cancels the
     * refresh timer.
     */
    private void getRandomList(List<JustAddedMessages> fetchDetailList) {
        List<JustAddedMessages> randomList = new ArrayList<>();
        // listSize is one less than the row count, so sampling starts only at 32 rows; 31 rows
        // give 30 and take the else branch. Candidate indexes run from 0 to listSize - 1.
        int listSize = (fetchDetailList.size()-1);
        if(listSize>30) {


            try {
                // Reference list of indexes into the source list.
                List<Integer> randomNumbers = new ArrayList<>(listSize);

                for (int i = 0; i < listSize; i++) {
                    randomNumbers.add(i);
                }

                Random randomGenerator = new Random();
                int count = 0;
                // We want 30 number only. Every pass removes one index, so the loop ends when the
                // indexes run out even if fewer than 30 entries qualify.
                while (randomNumbers.size() > 0 && count != 30) {
                    // Draws without replacement: a random slot of the remaining candidates is
                    // removed each pass, so no row is picked twice. Rows whose key equals the
                    // shown series are skipped and not counted. For example, 40 rows with 3 of
                    // this series yield 30 rows of other series.
                    int index = randomGenerator.nextInt(randomNumbers.size());
                    {
                        int randomNumber = randomNumbers.remove(index);
                        try {
                            if (!fetchDetailList.get(randomNumber).getKey().equals(key)) {

                                randomList.add(fetchDetailList.get(randomNumber));
                                count++;
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }

                    }
                }

            } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
            }


            //  set into Adapter Class
            try {
                adapter = new ShortListAdapter(this, randomList, 0);
                recomendedList.setAdapter(adapter);
            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }else {
            //  set into Adapter Class
            try {
                // In this branch, rows of the series being shown are not filtered out.
                adapter = new ShortListAdapter(this, fetchDetailList, 0);
                recomendedList.setAdapter(adapter);
            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        loadingLayout.setVisibility(View.GONE);
        if (loadDataTimer != null) {
            loadDataTimer.cancel();
        }

    }
    /**
     * Starts the episode-row load from the source chosen by "databaseUseOrNot". "false" reads
     * Firebase the first time and afterwards reuses the static allEpisodeList 200 ms later. Any
     * other value queries the own server with a 3-second retry timer. Every path ends in
     * getDataFromAllDataAndWebSeries.
     */
    private void getInnerKey() {

        SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        String databaseStatus = sharedPreferences.getString("databaseUseOrNot", "false");
        if (databaseStatus != null) {
            if (databaseStatus.equalsIgnoreCase("false")) {
                if(allEpisodeListFlag) {
                    getWebSeriesListFromFirebase();
                }
                else{
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // path is read when the post runs, so an episode switch that changed
                            // it before then is taken into account.
                            getDataFromAllDataAndWebSeries(path, allEpisodeList);
                        }
                    },200);

                }
            } else {
                //                    webSeriesEpisodeCountTimer logic
                // A retry still pending (an episode switch) is stopped first, so onDestroy's
                // cancel reaches the only timer left.
                if (webSeriesEpisodeCountTimer != null) {
                    webSeriesEpisodeCountTimer.cancel();
                }
                // Same retry timer as the pull-to-refresh path: onFinish fetches again, and the
                // fetch restarts the timer.
                webSeriesEpisodeCountTimer = new CountDownTimer(3000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        getWebSeriesEpisodeList();
                    }
                };
                getWebSeriesEpisodeList();
            }
        }
    }
    /**
     * Posts key and season to the own server and builds the screen from the reply. The retry timer
     * starts before every request, and a non-null reply cancels it. A null result (no base URL, a
     * timeout or an I/O error) leaves the timer running, so the request repeats every 3 seconds
     * until a reply arrives or onDestroy cancels it.
     */
    private void getWebSeriesEpisodeList() {


        if (webSeriesEpisodeCountTimer != null) {
            webSeriesEpisodeCountTimer.start();
        }

        SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        String databasePath = preferences.getString("urlPath", "false");
        try {
            class loginUser extends AsyncTask<String, Void, String> {


                @Override
                protected String doInBackground(String... params) {
                    String methodValue = params[0];
                    if (databasePath != null) {
                        if (methodValue.equals("getAllMovieData") && !databasePath.equalsIgnoreCase("false")) {
                            String path = databasePath + "PhpFile/webSeriesEpisodeList.php";
                            try {
                                // key and season are read on the background thread at request
                                // time, so a retry after an episode switch sends the new values.
                                String key = WebDetailActivity.this.key;
                                String season = WebDetailActivity.this.path;

                                URL url = new URL(path);
                                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                httpURLConnection.setReadTimeout(5000);
                                httpURLConnection.setConnectTimeout(5000);
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // Builds a form body such as key=X&season=S2, with both values
                                // URL-encoded as UTF-8.
                                String userData = URLEncoder.encode("key", "UTF-8") + "=" + URLEncoder.encode(key, "UTF-8")
                                        + "&" + URLEncoder.encode("season", "UTF-8") + "=" + URLEncoder.encode(season, "UTF-8");
                                bufferedWriter.write(userData);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();

                                InputStream input=httpURLConnection.getInputStream();
                                BufferedReader in = new BufferedReader(new InputStreamReader(input, StandardCharsets.ISO_8859_1));

                                StringBuilder sb = new StringBuilder();
                                String line;
                                while ((line = in.readLine()) != null) {
                                    sb.append(line);
                                }
                                in.close();

                                input.close();
                                httpURLConnection.disconnect();
                                return sb.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    return null;

                }

                @Override
                protected void onPostExecute(String result) {
                    if (result != null) {
                        // Once a reply arrives, the retry stops even if the reply then fails to
                        // parse, so a malformed reply is not retried.
                        if (webSeriesEpisodeCountTimer != null) {
                            webSeriesEpisodeCountTimer.cancel();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Each row needs all 21 named fields. One missing field throws
                            // JSONException, which is caught outside the loop, and the whole reply
                            // is dropped.
                            JSONArray jsonArray = jsonObject.getJSONArray("webSeriesEpisodeList");
                            List<JustAddedMessages> justAddedMessagesList=new ArrayList<>();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject episodeRow = jsonArray.getJSONObject(i);
                                    try {
                                        justAddedMessagesList.add( new JustAddedMessages(episodeRow.getString("activity"),
                                                episodeRow.getString("ImageUrlHorizontal"),
                                                episodeRow.getString("ImageUrlVertical"),
                                                episodeRow.getString("videoUrl"),
                                                episodeRow.getString("videoUrlSecond"),
                                                episodeRow.getString("downloadUrlOne"),
                                                episodeRow.getString("downloadUrlSecond"),
                                                episodeRow.getString("directOne"),
                                                episodeRow.getString("directSecond"),
                                                episodeRow.getString("movieName"),
                                                episodeRow.getString("imbd"),
                                                episodeRow.getString("catergory"),
                                                episodeRow.getString("rating"),
                                                episodeRow.getString("htmlFile"),
                                                episodeRow.getString("Industry"),
                                                episodeRow.getString("latest"),
                                                episodeRow.getString("latestCatergory"),
                                                episodeRow.getString("keyName"),
                                                episodeRow.getString("pathName"),
                                                episodeRow.getString("driveImageUrlHorizontal"),
                                                episodeRow.getString("driveImageUrlVertical")));

                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }

                                try {
                                    // Ends the refresh spinner and its timer before building.
                                    if (loadDataTimer != null) {
                                        loadDataTimer.cancel();
                                    }
                                    if (refreshLayout.isRefreshing()) {
                                        refreshLayout.setRefreshing(false);
                                    }

                                    // The reply holds rows for this key and season, and they go
                                    // through the same matching as the full Firebase list. The
                                    // other seasons come from the stored web-series list.
                                    addOtherSeasons(justAddedMessagesList);
                                    getDataFromAllDataAndWebSeries(path, justAddedMessagesList);
                                } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException e) {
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

                @Override
                protected void onPreExecute() {
                }

            }


            loginUser task = new loginUser();

            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        }


    }

    /**
     * Adds to an own-server reply the header rows of this series' other seasons, taken from
     * "webSeriesList" (the home's copy of webSeriesNew.php), for seasons the reply has no row of.
     */
    private void addOtherSeasons(List<JustAddedMessages> replyList) {
        // Gson returns null for an absent list, which the null check below handles.
        try {
            String json = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).getString("webSeriesList", null);
            List<JustAddedMessages> storedList = new Gson().fromJson(json, new TypeToken<List<JustAddedMessages>>() {}.getType());
            List<String> seasons = new ArrayList<>();
            // Seasons of the reply are collected in lower case, so "s2" and "S2" count as one
            // season.
            for (JustAddedMessages row : replyList) {
                seasons.add(row.getPath().toLowerCase());
            }
            if (storedList != null) {
                for (JustAddedMessages row : storedList) {
                    // Only rows whose latest is "FALSE" and whose key matches are taken, each
                    // season once. For example, reply rows of S2 plus stored rows of S1, S2 and S3
                    // add S1 and S3. The rows are added to the reply list itself, so they also end
                    // up in "playerSuggestionList".
                    if (row.getLatest().equalsIgnoreCase("FALSE") && row.getKey().equalsIgnoreCase(key)
                            && !seasons.contains(row.getPath().toLowerCase())) {
                        seasons.add(row.getPath().toLowerCase());
                        replyList.add(row);
                    }
                }
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole "webSeries" node once from the database whose URL is stored under "movie",
     * caches it in allEpisodeList, and builds the screen. A stored value of "false" (the default)
     * skips the read.
     */
    private void getWebSeriesListFromFirebase() {

        //        Set Context It is important
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        //    get movie database
        String movieDatabaseUrl = "false";
        // movieUrlNull ends up true for a usable stored URL. It is also true in the null and
        // exception cases, which the null check below then stops.
        boolean movieUrlNull = false;
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            movieDatabaseUrl = sharedPreferences.getString("movie", "false");
            if (movieDatabaseUrl != null) {
                if (!movieDatabaseUrl.equalsIgnoreCase("false")) {
                    movieUrlNull = true;
                }
            } else {
                movieUrlNull = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            movieUrlNull = true;
        }

        if (movieDatabaseUrl != null) {
            if (movieUrlNull) {
                if (!movieDatabaseUrl.equalsIgnoreCase("false")) {

                    try {
                        // drop the trailing character of the stored database url
                        StringBuilder builder = new StringBuilder(movieDatabaseUrl);
                        int lastElementPostion = movieDatabaseUrl.length() - 1;
                        builder.deleteCharAt(lastElementPostion);
                        String newMovieString = builder.toString();

                        // The newer client is given the URL without its last character. An empty
                        // stored URL makes deleteCharAt(-1) throw; the catch below absorbs it, so
                        // nothing loads.
                        DatabaseReference ref = FirebaseDatabase.getInstance(newMovieString).getReference();
                        // A single read, not a listener, so later server changes reach this screen
                        // only through pull-to-refresh.
                        ref.child("webSeries").addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                            @Override
                            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                                //   get List
                                allEpisodeList=new ArrayList<>();
                                // The static list has just been replaced. An empty node therefore
                                // leaves an empty cache with allEpisodeListFlag still true, and
                                // the next getInnerKey reads again.
                                if (dataSnapshot.exists()) {

                                    for (com.google.firebase.database.DataSnapshot ds : dataSnapshot.getChildren()) {
                                        try {
                                            // requireNonNull makes any missing field throw. The
                                            // catch skips just that row and keeps the rest.
                                            String activity = Objects.requireNonNull(ds.child("activity").getValue()).toString();
                                            String ImageUrlHorizontal =Objects.requireNonNull( ds.child("ImageUrlHorizontal").getValue()).toString();
                                            String ImageUrlVertical = Objects.requireNonNull(ds.child("ImageUrlVertical").getValue()).toString();
                                            String videoUrl = Objects.requireNonNull(ds.child("videoUrl").getValue()).toString();
                                            String videoUrlSecond =Objects.requireNonNull( ds.child("videoUrlSecond").getValue()).toString();
                                            String downloadUrlOne = Objects.requireNonNull(ds.child("downloadUrlOne").getValue()).toString();
                                            String downloadUrlSecond = Objects.requireNonNull(ds.child("downloadUrlSecond").getValue()).toString();
                                            String directOne = Objects.requireNonNull(ds.child("directOne").getValue()).toString();
                                            String directSecond = Objects.requireNonNull(ds.child("directSecond").getValue()).toString();
                                            String movieName = Objects.requireNonNull(ds.child("movieName").getValue()).toString();
                                            String imbd = Objects.requireNonNull(ds.child("imbd").getValue()).toString();
                                            String catergory = Objects.requireNonNull(ds.child("catergory").getValue()).toString();
                                            String rating = Objects.requireNonNull(ds.child("rating").getValue()).toString();
                                            String htmlFile = Objects.requireNonNull(ds.child("htmlFile").getValue()).toString();
                                            String Industry = Objects.requireNonNull(ds.child("Industry").getValue()).toString();
                                            String latest = Objects.requireNonNull(ds.child("latest").getValue()).toString();
                                            String latestCatergory = Objects.requireNonNull(ds.child("latestCatergory").getValue()).toString();
                                            String keyName = Objects.requireNonNull(ds.child("keyName").getValue()).toString();
                                            String pathName =Objects.requireNonNull( ds.child("pathName").getValue()).toString();
                                            String driveImageUrlHorizontal = Objects.requireNonNull(ds.child("driveImageUrlHorizontal").getValue()).toString();
                                            String driveImageUrlVertical =Objects.requireNonNull( ds.child("driveImageUrlVertical").getValue()).toString();


                                            allEpisodeList.add(new JustAddedMessages(activity, ImageUrlHorizontal
                                                    , ImageUrlVertical, videoUrl, videoUrlSecond, downloadUrlOne, downloadUrlSecond,
                                                    directOne, directSecond, movieName, imbd, catergory, rating,
                                                    htmlFile, Industry, latest, latestCatergory,
                                                    keyName, pathName,
                                                    driveImageUrlHorizontal, driveImageUrlVertical));

                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (loadDataTimer != null) {
                                        loadDataTimer.cancel();
                                    }
                                    if (refreshLayout.isRefreshing()) {
                                        refreshLayout.setRefreshing(false);
                                    }
                                    // From here on, getInnerKey reuses allEpisodeList instead of
                                    // reading again, including on later instances of this screen.
                                    allEpisodeListFlag = false;

                                    getDataFromAllDataAndWebSeries(path, allEpisodeList);


                                }

                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });
                    } catch (StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                }

            }
        }
    }
    /**
     * Builds the screen from one row list. It shows the hidden parts, stores the list, and matches
     * rows by key and season path to fill the fields, titles and strips. It then reloads the
     * posters and sets the trailer, download and save state. key and path are compared ignoring
     * case.
     */
    private void getDataFromAllDataAndWebSeries(String path, List<JustAddedMessages> justAddedMessagesList) {
        int episodeFlag=0;
        try {
            // seasonMessage and episodeMessage are new lists on each call, so a rebuild after an
            // episode switch starts clean.
            seasonMessage=new ArrayList<>();
            this.savePath=path;
            episodeMessage=new ArrayList<>();

            movieProgressBar.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            trailerButton.setVisibility(View.VISIBLE);
            detailListLayout.setVisibility(View.VISIBLE);
            episodeText.setVisibility(View.VISIBLE);
            seasonText.setVisibility(View.VISIBLE);

            SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            SharedPreferences.Editor editor= preferences.edit();
            Gson gson=new Gson();
            String json=gson.toJson(justAddedMessagesList);
            // The whole input list is stored as JSON under "playerSuggestionList"; when it comes
            // from Firebase, this includes other series.
            editor.putString("playerSuggestionList",json);
            editor.apply();

            firstTimeLoadData = false;

            String latest = "", matchedPath = "", rating = "";
            if (justAddedMessagesList != null) {
                // With a null key, the loop is skipped and no field is taken from any row.
                if (key != null) {

                    boolean firstTimeCheck = true;
                    for (int i = 0; i < justAddedMessagesList.size(); i++) {
                        JustAddedMessages justAddedMessages = justAddedMessagesList.get(i);
                        if (firstTimeCheck) {
                            // Handles the first header row (latest "FALSE") of this series and
                            // season. It shows that row's imbd value as "x/10" and its
                            // directLinkFirst value with a space after each comma, so "A,B"
                            // becomes "A, B". Later header rows are ignored.
                            if(justAddedMessages.getLatest().equalsIgnoreCase("FALSE")) {
                                if (justAddedMessages.getKey().equalsIgnoreCase(key)) {
                                    if (justAddedMessages.getPath().equalsIgnoreCase(path)) {

                                        String directLinkFirst = justAddedMessagesList.get(i).getDirectLinkFirst();
                                        StringBuilder builder = new StringBuilder();

                                        for (int j = 0; j < directLinkFirst.length(); j++) {
                                            char c = directLinkFirst.charAt(j);
                                            builder.append(c);
                                            if (c == ',') {
                                                builder.append(" ");
                                            }
                                        }
                                        ratingText.setText(justAddedMessagesList.get(i).getImbd() + "/10");
                                        catergoryText.setText(builder.toString());
                                        firstTimeCheck = false;
                                    }
                                }
                            }
                        }



                        // Episode rows are those whose latest is not "FALSE". Each one matching
                        // key and season counts as the next episode number and is appended to
                        // episodeMessage.
                        if (!justAddedMessages.getLatest().equalsIgnoreCase("FALSE")) {
                            if (justAddedMessages.getKey().equalsIgnoreCase(key)) {
                                if (justAddedMessages.getPath().equalsIgnoreCase(path)) {

                                    try {
                                        episodeFlag++;
                                        // latest keeps the value of the last matching episode row
                                        // and is used below to detect a complete season.
                                        latest = justAddedMessages.getLatest();
                                        try {
                                            episodeMessage.add(justAddedMessagesList.get(i));
                                            // Selects the row that drives play, download and save:
                                            // the first episode when episodeNo is empty, otherwise
                                            // the row whose count equals episodeNo, so "3" picks
                                            // the third matching row. With no such row, the fields
                                            // keep their previous values.
                                            if (episodeNo.equalsIgnoreCase("") && episodeFlag == 1) {

                                                this.activity = justAddedMessages.getActivity();
                                                this.videoUrl = justAddedMessages.getVideoUrl();
                                                this.videoUrlSecond = justAddedMessages.getVideoUrlSecond();
                                                this.htmlFile = justAddedMessages.getHtmlFile();
                                                this.horizontalImage = justAddedMessages.getImageUrlHorizontal();
                                                this.verticalImage = justAddedMessages.getImageUrlVertical();
                                                this.driveHorizontalImage = justAddedMessages.getDriveImageUrlHorizontal();
                                                this.driveVerticalImage = justAddedMessages.getDriveImageUrlVertical();
                                                this.downloadUrlFirst = justAddedMessages.getDownloadUrlFirst();
                                                this.downloadUrlSecond = justAddedMessages.getDownloadUrlSecond();
                                                this.directLinkFirst = justAddedMessages.getDirectLinkFirst();
                                                this.directLinkSecond = justAddedMessages.getDirectLinkSecond();
                                                rating = justAddedMessages.getRating();
                                                this.catergory = justAddedMessages.getCatergory();
                                            } else if (episodeNo.equalsIgnoreCase(Integer.toString(episodeFlag))) {

                                                this.activity = justAddedMessages.getActivity();
                                                this.videoUrl = justAddedMessages.getVideoUrl();
                                                this.videoUrlSecond = justAddedMessages.getVideoUrlSecond();
                                                this.htmlFile = justAddedMessages.getHtmlFile();
                                                this.horizontalImage = justAddedMessages.getImageUrlHorizontal();
                                                this.verticalImage = justAddedMessages.getImageUrlVertical();
                                                this.driveHorizontalImage = justAddedMessages.getDriveImageUrlHorizontal();
                                                this.driveVerticalImage = justAddedMessages.getDriveImageUrlVertical();
                                                this.downloadUrlFirst = justAddedMessages.getDownloadUrlFirst();
                                                this.downloadUrlSecond = justAddedMessages.getDownloadUrlSecond();
                                                this.directLinkFirst = justAddedMessages.getDirectLinkFirst();
                                                this.directLinkSecond = justAddedMessages.getDirectLinkSecond();
                                                rating = justAddedMessages.getRating();
                                                this.catergory = justAddedMessages.getCatergory();
                                            }
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                        }
                                        // matchedPath is set to path whenever at least one episode row
                                        // matched. The single-row branch below therefore also
                                        // treats a path of "Complete" as a complete season.
                                        matchedPath = path;


                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }

                        //   other seasons of the same series
                        if (justAddedMessages.getIndustry().equalsIgnoreCase("webSeries") &&
                                justAddedMessages.getVideoUrl().equalsIgnoreCase("FALSE")) {
                            if (justAddedMessages.getKey().equalsIgnoreCase(key)) {
                                // A row counts as another season when it is a web-series row with
                                // videoUrl "FALSE", the same key, and a path that is neither the
                                // current one nor "Complete".
                                if (!justAddedMessages.getPath().equalsIgnoreCase(path)
                                        && !justAddedMessages.getPath().equalsIgnoreCase("Complete")) {

                                    try {
                                        seasonMessage.add(justAddedMessagesList.get(i));
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }



                }
            }

            episodeText.setVisibility(View.VISIBLE);//
            // With two or more episode rows, the title, season digits and episode number are
            // shown, and saveMovieName names the episode for saving, sharing and the players. With
            // episodeNo empty, these texts stay as they were.
            if (episodeFlag >= 2) {
                if (!episodeNo.equalsIgnoreCase("")) {
                    // One fixed key value is shown as a longer fixed title; any other key is shown
                    // as it is.
                    if (key.equalsIgnoreCase("GOT")) {
                        movieText.setText("Game of Thrones");
                    } else {
                        movieText.setText(key);
                    }


                    StringBuilder builder = new StringBuilder(path);
                    // Turns a path such as "S2" into "Season-2" by inserting after the first
                    // character. With key "X", path "S2" and episode "4", saveMovieName becomes "X
                    // Season-2 Episode 4". An empty path stays empty.
                    if (path.length() > 0) builder.insert(1, "eason-");
                    String saveString=builder.toString();
                    saveMovieName=key+" "+ saveString +" Episode "+episodeNo;
                    // Only the digits of the path are shown, so "S12" shows "12".
                    seasonNameText.setText(path.replaceAll("[^0-9]",""));
                    // A "Complete" episodeNo hides the episode label and names the whole season,
                    // for example "X Season-2 Complete".
                    if (episodeNo.equalsIgnoreCase("Complete")) {
                        episodeText.setVisibility(View.GONE);
                        saveMovieName=key+" "+ saveString +" Complete";
                        episodeNameText.setText("Complete");
                    }else {
                        // The selected row's rating field is shown in languageText unless it is
                        // "FALSE" or empty.
                        if (!rating.equalsIgnoreCase("FALSE")&&!rating.equalsIgnoreCase("")) {
                            episodeNameText.setText(episodeNo);
                            languageText.setText(rating);
                        } else {
                            episodeNameText.setText(episodeNo);
                        }
                    }

                }

            } else {
                // With zero or one episode row, the season is treated as complete when the last
                // matched row's latest or the path is "Complete"; otherwise it is treated as its
                // first episode.
                episodeText.setVisibility(View.GONE);
                if(key.equalsIgnoreCase("GOT"))
                {
                    movieText.setText("Game of Thrones");
                }else {
                    movieText.setText(key);
                }

                if( latest.equalsIgnoreCase("Complete")|| matchedPath.equalsIgnoreCase("Complete")) {
                    String saveString=path;
                    if(path.length()>0) {
                        try {
                            StringBuilder builder = new StringBuilder(path);
                            // Path "S3" with key "X" gives the save name "X Season-3 Complete".
                            builder.insert(1, "eason-");
                             saveString=builder.toString();
                        }catch (StringIndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                    }
                    saveMovieName=key+" "+ saveString +" Complete";
                    if (!rating.equalsIgnoreCase("FALSE") && !rating.equalsIgnoreCase("")) {
                        seasonNameText.setText(path.replaceAll("[^0-9]",""));
                        episodeNameText.setText("Complete");
                        languageText.setText(rating);
                    } else {
                        episodeNameText.setText("Complete");
                    }
                }else {
                    try {
                        if (path != null) {
                            String saveString=path;
                            if(path.length()>0) {
                                try {
                                    StringBuilder builder = new StringBuilder(path);
                                    builder.insert(1, "eason-");
                                     saveString=builder.toString();
                                }catch (StringIndexOutOfBoundsException e){
                                    e.printStackTrace();
                                }
                            }
                            // Names it episode 1, for example "X Season-3 Episode 1".
                            saveMovieName=key+" "+ saveString +" Episode 1";//
                            seasonNameText.setText(path.replaceAll("[^0-9]",""));
                            if (!rating.equalsIgnoreCase("FALSE")&&!rating.equalsIgnoreCase("")) {
                                episodeNameText.setText("Episode-1");
                                languageText.setText(rating);
                            } else {
                                episodeNameText.setText("Episode-1");
                            }


                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // the episode list below is still filled for this case
                    episodeFlag = 2;
                }

            }
            downloadButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            // The episode strip is filled for two or more rows, or for the single-episode case
            // that set episodeFlag to 2, but never when episodeNo is "Complete".
            if (episodeFlag > 1 && !episodeNo.equalsIgnoreCase("Complete")) {
                try {
                    // EpisodeAdapter receives episodeNo along with the rows.
                    adapter = new EpisodeAdapter(this, episodeMessage,episodeNo);
                    episodeList.setAdapter(adapter);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }


                //     scroll to that position
                int scrollPosition =0;
                int episodeNumber=0;
                try {
                    // A non-numeric episodeNo leaves 0, and the strip starts at its beginning.
                    episodeNumber = Integer.parseInt(episodeNo);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                // Scrolls so the selected episode has earlier ones before it: episode 7 scrolls to
                // position 5, and episodes 1 to 3 scroll to position 0. The offset argument is in
                // pixels and equals the row count, for example 12 px for 12 rows.
                if(episodeNumber>3){
                    scrollPosition=episodeNumber-2;
                }
                if (episodeMessage != null && episodeMessage.size() > 0) {
                    episodeLayoutManager.scrollToPosition(scrollPosition);
                    episodeLayoutManager.scrollToPositionWithOffset(scrollPosition,episodeMessage.size());
                    episodeLayoutManager.setSmoothScrollbarEnabled(true);
                }

            }

            //    season List
            SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            // The season strip shows only when "webSeriesSeasonShowOrNot" is "true" and there is
            // at least one other season. sortSeasonList then orders the seasons and sets the
            // adapter.
            String itemFlag = sharedPreferences.getString("webSeriesSeasonShowOrNot", "");
            if (itemFlag != null) {
                if (itemFlag.equalsIgnoreCase("true")) {

                    //    check list and show season text
                    if(seasonMessage!=null)
                    {
                        if (seasonMessage.size()>0)
                        {
                            //    season text is Visible
                            seasonText.setVisibility(View.VISIBLE);

                            //   arrange those season in order
                            try {
                                sortSeasonList();
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }

                        }
                        else {
                            seasonText.setVisibility(View.GONE);
                        }
                    }
                }else {
                    seasonText.setVisibility(View.GONE);
                }
            }else {
                seasonText.setVisibility(View.GONE);
            }

            try {


                // The posters reload with the current fields: the horizontal drive URL from the
                // extras or the episode switch, and the vertical images from the matched row.
                Glide.with(this)
                        .load(driveHorizontalPoster)
                        .apply(new RequestOptions())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if(!horizontalPoster.isEmpty()) {
                                    try {
                                        Picasso.get().load(horizontalPoster)
                                                .error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(imageView);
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
                        .into(imageView);
            }catch (IllegalArgumentException | NullPointerException e){
                e.printStackTrace();
            }

            try {

                Glide.with(this)
                        .load(driveVerticalImage)
                        .apply(new RequestOptions())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if(!verticalImage.isEmpty()){
                                    try {
                                        Picasso.get().load(verticalImage)
                                                .error(R.drawable.bannerimage).resize(200,200).placeholder(R.drawable.bannerimage).into(verticalImageView);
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
                        .into(verticalImageView);
            }catch (IllegalArgumentException | NullPointerException e){
                e.printStackTrace();
            }


            /*    Check trailerLink and show Trailer Button     */
            if (directLinkSecond != null) {
                // The trailer URL is directLinkSecond of the matched row, or of the extras when no
                // row matched. "FALSE" or null hides the button.
                if (!directLinkSecond.equalsIgnoreCase("FALSE")) {
                    trailerButton.setVisibility(View.VISIBLE);
                } else {
                    trailerButton.setVisibility(View.GONE);
                }
            } else {
                trailerButton.setVisibility(View.GONE);
            }
            String statusItem;
            SharedPreferences preferences2 = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            // "3" hides the download icon, any other non-empty value shows it, and an empty value
            // leaves it visible as set above.
            statusItem = preferences2.getString("downloadButtonShowOrNot", "");
            if (statusItem != null) {
                if (!statusItem.equals("")) {
                    if (statusItem.equalsIgnoreCase("3")) {
                        downloadButton.setVisibility(View.GONE);
                    } else {
                        downloadButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The save icon shows whether the episode now on screen is in the playlist.
            checkVideoSaveAlreadyORNot();


        }catch (NullPointerException e){
            // Any NullPointerException stops the build at that point and leaves the rest of the
            // screen as it was.
            e.printStackTrace();
        }

    }



    /**
     * Orders the other seasons by the number in their path and hands them to the season strip.
     * With a single entry, the list is used as it stands.
     */
    private void sortSeasonList() {
        // One slot per season entry.
        int[] seasonlist=new int[seasonMessage.size()];
        List<JustAddedMessages> sortedSeasons=new ArrayList<>();

        // With two or more entries, the paths are sorted by number; a single entry goes to the
        // adapter unchanged.
        if (seasonMessage.size()>1) {
            String[] season=new String[seasonMessage.size()];
            for (int j = 0; j < seasonMessage.size(); j++) {

                JustAddedMessages justAddedMessage = seasonMessage.get(j);

                try {
                    // The digits of the path are the season number, so "S4" gives 4 and "S10"
                    // gives 10. A path without digits throws NumberFormatException and keeps 0.
                    seasonlist[j] = Integer.parseInt(justAddedMessage.getPath().replaceAll("[^0-9]",""));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }



            int i, later, temp;
            // Exchange sort, ascending: each slot is compared with all later ones and swapped when
            // larger. So 3, 1, 10 becomes 1, 3, 10, with 10 after 3 because the values are
            // numbers.
            for (i = 0; i < seasonMessage.size(); i++) {
                for (later = i + 1; later < seasonMessage.size(); later++) {
                    if (seasonlist[i] > seasonlist[later]) {
                        temp = seasonlist[i];
                        seasonlist[i] = seasonlist[later];
                        seasonlist[later] = temp;
                    }
                }
            }

            for (int j = 0; j < seasonMessage.size(); j++) {
                try {
                    // Rebuilds the season name as "S" followed by the number. It must match an
                    // entry's path (ignoring case) to be kept.
                    season[j] = "S" + seasonlist[j];
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }



            //  here for showing purpose
            for(int k=0;k<season.length;k++)
            {
                // Example: paths S3, S1 and S10 come out as S1, S3, S10. A path "S01" gives number
                // 1 and the name "S1", which does not match, so that entry is not shown. Two
                // entries both named "S2" give the first of them twice.
                String seasonName=season[k];
                for(int m=0;m<seasonMessage.size();m++)
                {
                    // Each rebuilt name takes the first entry whose path matches. Entries whose
                    // path is not in the "S<number>" form are not added to the sorted list.
                    if(seasonName.equalsIgnoreCase(seasonMessage.get(m).getPath()))
                    {
                        sortedSeasons.add(seasonMessage.get(m));
                        break;
                    }
                }
            }

            //    set Season into Adapter
            try {
                adapter = new ShortListAdapter(this, sortedSeasons, 1, true);
                seasonList.setAdapter(adapter);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }else {
            try {
                adapter = new ShortListAdapter(this, seasonMessage, 1, true);
                seasonList.setAdapter(adapter);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the player chosen by activity: "1" opens VideoPlayer, "2" opens Youtube, and any other
     * non-empty value opens DrivePlayer. Each player gets the url plus the fields needed to save
     * or list the episode. "path" carries savePath (the season of the last build), and "latest"
     * carries episodeNo. A null or empty activity opens nothing.
     */
    private void playVideo(String url){
        if (activity != null) {
            try {
                if (!activity.equalsIgnoreCase("")) {
                    switch (activity) {
                        case "1":
                            Intent intent = new Intent(this, VideoPlayer.class);
                            intent.putExtra("url", url);
                            intent.putExtra("movieName",saveMovieName);
                            intent.putExtra("flag", 0);
                            // Only VideoPlayer also receives catergoryFlag 1 and the trailer URL.
                            intent.putExtra("catergoryFlag", 1);
                            intent.putExtra("key", key);
                            intent.putExtra("path", savePath);
                            intent.putExtra("episode", episodeNo);
                            intent.putExtra("imageHorizontalPoster",horizontalImage);
                            intent.putExtra("imageVericalPoster",verticalImage);
                            intent.putExtra("driveImageHorizontalPoster",driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster",driveVerticalImage);
                            intent.putExtra("Catergory",catergory);
                            intent.putExtra("activity",activity);
                            intent.putExtra("rating","false");
                            intent.putExtra("Industry","webSeries");
                            intent.putExtra("latestCatergory","false");
                            intent.putExtra("directLinkSecond",directLinkSecond);
                            intent.putExtra("latest",episodeNo);
                            intent.putExtra("htmlFile", htmlFile);
                            startActivity(intent);
                            break;
                        case "2":
                            Intent intent1 = new Intent(this, Youtube.class);
                            intent1.putExtra("url",url);
                            intent1.putExtra("movieName",saveMovieName);
                            intent1.putExtra("flag", 0);
                            intent1.putExtra("key", key);
                            intent1.putExtra("path", savePath);
                            intent1.putExtra("episode", episodeNo);
                            intent1.putExtra("imageHorizontalPoster",horizontalImage);
                            intent1.putExtra("imageVericalPoster",verticalImage);
                            intent1.putExtra("driveImageHorizontalPoster",driveHorizontalImage);
                            intent1.putExtra("driveImageVerticalPoster",driveVerticalImage);
                            intent1.putExtra("Catergory",catergory);
                            intent1.putExtra("activity",activity);
                            intent1.putExtra("rating","false");
                            intent1.putExtra("Industry","webSeries");
                            intent1.putExtra("latestCatergory","false");
                            intent1.putExtra("latest",episodeNo);
                            intent1.putExtra("htmlFile", htmlFile);
                            startActivity(intent1);
                            break;
                        default:
                            Intent intent2 = new Intent(this, DrivePlayer.class);
                            intent2.putExtra("url",url);
                            intent2.putExtra("movieName",saveMovieName);
                            intent2.putExtra("flag", 0);
                            intent2.putExtra("key", key);
                            intent2.putExtra("path", savePath);
                            intent2.putExtra("episode", episodeNo);
                            intent2.putExtra("imageHorizontalPoster",horizontalImage);
                            intent2.putExtra("imageVericalPoster",verticalImage);
                            intent2.putExtra("driveImageHorizontalPoster",driveHorizontalImage);
                            intent2.putExtra("driveImageVerticalPoster",driveVerticalImage);
                            intent2.putExtra("Catergory",catergory);
                            intent2.putExtra("activity", activity);
                            intent2.putExtra("rating", "false");
                            intent2.putExtra("Industry", "webSeries");
                            intent2.putExtra("latestCatergory", "false");
                            intent2.putExtra("latest", episodeNo);
                            intent2.putExtra("htmlFile", htmlFile);
                            startActivity(intent2);
                            break;
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }










    @Override
    public void onClick(View v) {
        // Switches on view ids. Most cases first close the server chooser so it does not stay open
        // behind another action.
        switch (v.getId()) {

            case R.id.crossButton:
                onBackPressed();
                break;
            case R.id.BlurImageView:
                // The poster and the play layout both toggle the server chooser; while it is open,
                // the cross and play buttons are hidden.
                if(playerServerLayout.getVisibility()==View.GONE)
                {
                    playerServerLayout.setVisibility(View.VISIBLE);
                    crossButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                }
                else {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.playLayout:
                if(playerServerLayout.getVisibility()==View.GONE)
                {
                    playerServerLayout.setVisibility(View.VISIBLE);
                    crossButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                }
                else {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.button1:
                // start videoplayer activity
                if(videoUrl!=null){
                    // "FALSE" marks a server with no video and shows a hint toward the other
                    // server. A null URL is still passed to playVideo.
                    if(!videoUrl.equalsIgnoreCase("FALSE")){
                        playVideo(videoUrl);
                    } else {
                        Toast.makeText(this, "Try On Server 2 to Play Video", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    playVideo(videoUrl);
                }

                break;
            case R.id.button2:
                if(videoUrlSecond!=null){
                    if(!videoUrlSecond.equalsIgnoreCase("FALSE")){
                        playVideo(videoUrlSecond);
                    }else {
                        Toast.makeText(this, "Try On Server 1 to Play Video", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    playVideo(videoUrlSecond);
                }


                break;
            case R.id.downloadIcon:
                //  start download activity
                if(playerServerLayout.getVisibility()==View.VISIBLE)
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // Marks the download tap, so the AdMob interstitial opens the download screen when
                // it closes.
                downloadActivityFlag=true;

                String downloadStatus = Objects.requireNonNull(getSharedPreferences("WallmakerAllValues", MODE_PRIVATE)).getString("downloadButtonShowOrNot", "");
                if (downloadStatus != null) {
                    if (!downloadStatus.equals("")) {
                        // "1" and "2" open the download screen at once; other values only leave
                        // the mark set above.
                        if (downloadStatus.equalsIgnoreCase("1") || downloadStatus.equalsIgnoreCase("2")) {

                            Intent intent2 = new Intent(this, InnerDownloadActivity.class);
                            intent2.putExtra("activity",activity);
                            intent2.putExtra("videoUrl",videoUrl);
                            intent2.putExtra("movieName",saveMovieName);
                            intent2.putExtra("key",key);
                            intent2.putExtra("path",path);
                            intent2.putExtra("imageHorizontalPoster",horizontalImage);
                            intent2.putExtra("imageVericalPoster",verticalImage);
                            intent2.putExtra("driveImageHorizontalPoster",driveHorizontalImage);
                            intent2.putExtra("driveImageVerticalPoster",driveVerticalImage);
                            intent2.putExtra("Catergory",catergory);
                            intent2.putExtra("rating","false");
                            intent2.putExtra("Industry","webSeries");
                            intent2.putExtra("latestCatergory","false");
                            intent2.putExtra("latest","false");
                            intent2.putExtra("htmlFile",htmlFile);
                            intent2.putExtra("videoUrlSecond",videoUrlSecond);
                            intent2.putExtra("downloadUrlFirst",downloadUrlFirst);
                            intent2.putExtra("downloadUrlSecond",downloadUrlSecond);
                            intent2.putExtra("directLinkFirst",directLinkFirst);
                            intent2.putExtra("directLinkSecond",directLinkSecond);
                            intent2.putExtra("activity",activity);
                            startActivity(intent2);

                        }
                    }
                }


                break;
            case R.id.trailerButton:
                // The trailer button plays directLinkSecond and is visible only when that value is
                // not "FALSE".
                Intent intent1 = new Intent(this, TrailerPlayer.class);
                intent1.putExtra("url",directLinkSecond);
                startActivity(intent1);
                break;
            case R.id.likelayout:
                if(playerServerLayout.getVisibility()==View.VISIBLE)
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);

                }
                // Like taps only swap which icon is visible. Nothing is stored.
                if(likeGreyButton.getVisibility()==View.VISIBLE){
                    likeGreyButton.setVisibility(View.GONE);
                    likeBlueButton.setVisibility(View.VISIBLE);
                }else {
                    likeGreyButton.setVisibility(View.VISIBLE);
                    likeBlueButton.setVisibility(View.GONE);
                }
                break;
            // The grey and blue like icons behave the same as the like layout.
            case R.id.likegrey:

                if(playerServerLayout.getVisibility()==View.VISIBLE)
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);

                }
                if(likeGreyButton.getVisibility()==View.VISIBLE){
                    likeGreyButton.setVisibility(View.GONE);
                    likeBlueButton.setVisibility(View.VISIBLE);
                }else {
                    likeGreyButton.setVisibility(View.VISIBLE);
                    likeBlueButton.setVisibility(View.GONE);
                }

                break;
            case R.id.likeblue:

                if(playerServerLayout.getVisibility()==View.VISIBLE)
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);

                }
                if(likeGreyButton.getVisibility()==View.VISIBLE){
                    likeGreyButton.setVisibility(View.GONE);
                    likeBlueButton.setVisibility(View.VISIBLE);
                }else {
                    likeGreyButton.setVisibility(View.VISIBLE);
                    likeBlueButton.setVisibility(View.GONE);
                }

                break;
            case R.id.shareButton:
                if(playerServerLayout.getVisibility()==View.VISIBLE)
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);

                }
                 // setCanceledOnTouchOutside(false) stops outside taps from closing the waiting
                 // dialog. sendInvitation or the failure path closes it.
                 progressBar = new ProgressDialog(this);
                            progressBar.setMessage("Please Wait...");
                            progressBar.setCanceledOnTouchOutside(false);
                            progressBar.show();

                            // htmlFile identifies the episode in the shared link.
                            ShortLink(htmlFile);

                break;
            case R.id.savegrey:

                if(playerServerLayout.getVisibility()==View.VISIBLE)
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);

                }
                // Save stores this episode in the playlist.
                if(saveGreyButton.getVisibility() == View.VISIBLE)
                {
                    saveGreyButton.setVisibility(View.GONE);
                    saveBlueButton.setVisibility(View.VISIBLE);
                    saveVideotoDatabase();
                }else
                {
                    saveGreyButton.setVisibility(View.VISIBLE);
                    saveBlueButton.setVisibility(View.GONE);

                }

                break;

            case R.id.saveblue:

                if(playerServerLayout.getVisibility()==View.VISIBLE)
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);

                }
                if(saveGreyButton.getVisibility() == View.VISIBLE)
                {
                    saveBlueButton.setVisibility(View.VISIBLE);
                    saveGreyButton.setVisibility(View.GONE);
                }else {
                    // Unsave removes this episode's playlist entry.
                    saveBlueButton.setVisibility(View.GONE);
                    saveGreyButton.setVisibility(View.VISIBLE);
                    // deleteVideoToDatabase matches on the htmlFile field.
                    deleteVideoToDatabase(htmlFile);
                }

                break;


            default:
                break;
        }
    }


    /**
     * Closes the waiting dialog and offers a plain-text message with the series name and short
     * link through the system chooser. The same text goes into both EXTRA_TEXT and
     * EXTRA_HTML_TEXT.
     */
    private void sendInvitation(String link) {

        if(progressBar!=null) {
            if (progressBar.isShowing()) {
                progressBar.cancel();
            }
        }

        String msg = "Watch Amazing Movies & WebSeries from Wallmakez App " + "\n\n" + "WebSeries Name : " + saveMovieName + "\n" + "Link : " + link + " " + "\n\n" + "Use this Link to Watch -" + saveMovieName;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Watch Amazing Movies & WebSeries from Wallmakez App");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
        sharingIntent.putExtra(android.content.Intent.EXTRA_HTML_TEXT, msg);
        startActivity(Intent.createChooser(sharingIntent, "Share With"));

    }
    /**
     * Asks Firebase Dynamic Links to shorten a long link built from the given value and the app
     * package. The listener is scoped to this activity, so it is removed if the activity stops
     * first.
     */
    private void ShortLink(String link){
        // generating short link
        String domainlink = "links.example";
        String deeplink = "https://links.example/?link=" + link + "&apn=solution.technomakerall.wallmaker&amv=1&efr=1";

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(deeplink))
                .setDomainUriPrefix(domainlink)
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // Success with a short link opens the share chooser; failure closes the
                        // dialog and shows a toast.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = null;
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
                                shortLink = Objects.requireNonNull(task.getResult()).getShortLink();
                            }
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
                                Objects.requireNonNull(task.getResult()).getPreviewLink();
                            }
                            if(shortLink!=null) {
                                sendInvitation(shortLink.toString());
                            }
                        } else {
                            if(progressBar!=null) {
                                if (progressBar.isShowing()) {
                                    progressBar.cancel();
                                }
                            }
                            Toast.makeText(WebDetailActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }


    /**
     * Adds the current episode to the user's playlist under "wallmakerPlaylist" plus the refer
     * code from "myRefer" (with a fixed default), in the database stored as "recent". It reads the
     * playlist once to pick the next numeric key and to trim it, then writes with the newer
     * client.
     */
    private void saveVideotoDatabase() {
        int flagName=0;
        int flagName1=1;
        SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        String referNo = preferences.getString("myRefer", "PRI98036");
        String recommenderPath = "false";
        try {
            recommenderPath = preferences.getString("recent", "false");
            // A null or non-"false" value enables saving; a null value then fails the null check
            // below.
            if (recommenderPath == null || !recommenderPath.equalsIgnoreCase("false")) {
                flagName = 1;
            }
            flagName1 = flagName;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (recommenderPath != null && flagName1!=0) {
            if (!recommenderPath.equalsIgnoreCase("false")) {
                Firebase ref = new Firebase(recommenderPath + "wallmakerPlaylist/" + referNo);
                String finalRecommenderPath = recommenderPath;
                // A continuous listener that is removed at the end of its first delivery, so it
                // acts as one read. The field lets the callback reach its own registration.
                refListener = ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        int countNumberChild = (int) dataSnapshot.getChildrenCount();
                        // With more than 50 entries, the first child in snapshot order is removed
                        // and the new one added, so the playlist stays at 51 once it has reached
                        // that size.
                        if (countNumberChild > 50) {
                            String[] keys = new String[countNumberChild];
                            int keyNo = 0;
                            String saveKeyInt="false";
                            for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                saveKeyInt = ds.getKey();
                                keys[keyNo] = saveKeyInt;
                                keyNo++;
                                try {
                                    // Each pass turns the current key into key + 1, so after the
                                    // loop saveKeyInt is the last child's key plus one. A
                                    // non-numeric last key is kept as it is, and that entry is
                                    // overwritten.
                                    int keyCountNo = Integer.parseInt(saveKeyInt);

                                    keyCountNo = keyCountNo + 1;
                                    saveKeyInt = Integer.toString(keyCountNo);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }

                            Map<String, Object> userData = new HashMap<>();
                            userData.put("catergory", catergory);
                            userData.put("activity", activity);
                            userData.put("htmlFile", htmlFile);
                            userData.put("ImageUrlHorizontal", horizontalImage);
                            userData.put("ImageUrlVerical", verticalImage);
                            userData.put("driveImageUrlHorizontal", driveHorizontalImage);
                            userData.put("driveImageUrlVertical", driveVerticalImage);
                            userData.put("movieName", saveMovieName);
                            userData.put("rating", "false");
                            userData.put("videoUrl", videoUrl);
                            userData.put("videoUrlSecond", videoUrlSecond);
                            userData.put("Industry", "webSeries");
                            userData.put("latest", episodeNo);
                            userData.put("latestCatergory", "");
                            userData.put("key", key);
                            userData.put("path", savePath);

                            StringBuilder builder = new StringBuilder(finalRecommenderPath);
                            int lastElementPostion = finalRecommenderPath.length() - 1;
                            // The newer client gets the stored URL without its last character, as
                            // in getWebSeriesListFromFirebase.
                            builder.deleteCharAt(lastElementPostion);
                            String newMovieString = builder.toString();

                            DatabaseReference mFirebaseInstance = FirebaseDatabase.getInstance(newMovieString).getReference();


                            if (referNo != null) {
                                mFirebaseInstance.child("wallmakerPlaylist").child(referNo).child(keys[0]).removeValue();
                            }
                            if (referNo != null) {
                                mFirebaseInstance.child("wallmakerPlaylist").child(referNo).child(saveKeyInt).setValue(userData).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        saveGreyButton.setClickable(true);
                                        saveBlueButton.setClickable(true);
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        saveGreyButton.setClickable(true);
                                        saveBlueButton.setClickable(true);

                                    }
                                });
                            }
                        } else {
                            // With up to 50 entries, the new key is the last child's key plus one:
                            // keys 0 to 7 give 8, and an empty playlist gives "0" + 1 = 1.
                            String saveKeyInt = "0";
                            for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                saveKeyInt = ds.getKey();
                            }
                            try {
                                int keyCountNo = Integer.parseInt(saveKeyInt);

                                keyCountNo = keyCountNo + 1;
                                saveKeyInt = Integer.toString(keyCountNo);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            Map<String, Object> userData = new HashMap<>();
                            userData.put("catergory", catergory);
                            userData.put("activity", activity);
                            userData.put("htmlFile", htmlFile);
                            userData.put("ImageUrlHorizontal", horizontalImage);
                            userData.put("ImageUrlVerical", verticalImage);
                            userData.put("driveImageUrlHorizontal", driveHorizontalImage);
                            userData.put("driveImageUrlVertical", driveVerticalImage);
                            userData.put("movieName", saveMovieName);
                            userData.put("rating", "false");
                            userData.put("videoUrl", videoUrl);
                            userData.put("videoUrlSecond", videoUrlSecond);
                            userData.put("Industry", "webSeries");
                            userData.put("latest", episodeNo);
                            userData.put("latestCatergory", "");
                            userData.put("key", key);
                            userData.put("path", savePath);

                            StringBuilder builder = new StringBuilder(finalRecommenderPath);
                            int lastElementPostion = finalRecommenderPath.length() - 1;
                            builder.deleteCharAt(lastElementPostion);
                            String newMovieString = builder.toString();

                            DatabaseReference mFirebaseInstance = FirebaseDatabase.getInstance(newMovieString).getReference();

                            if (referNo != null) {
                                mFirebaseInstance.child("wallmakerPlaylist").child(referNo).child(saveKeyInt).setValue(userData).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        saveGreyButton.setClickable(true);
                                        saveBlueButton.setClickable(true);
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        saveGreyButton.setClickable(true);
                                        saveBlueButton.setClickable(true);
                                    }
                                });
                            }
                        }

                        // Removing the listener here means the write just made does not trigger
                        // another save.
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
     * Removes the first playlist entry whose htmlFile exactly equals the current htmlFile
     * (case-sensitive), using the same database and refer code as saving. A failed removal shows a
     * toast.
     */
    private void deleteVideoToDatabase(String videoName) {
        int flagName=0;
        int flagName1=1;
        SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        String referNo = preferences.getString("myRefer", "PRI98036");
        String recommenderPath = "false";
        try {
            recommenderPath = preferences.getString("recent", "false");
            if (recommenderPath == null || !recommenderPath.equalsIgnoreCase("false")) {
                flagName = 1;
            }
            flagName1 = flagName;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (recommenderPath != null && flagName1!=0) {

            if (!recommenderPath.equalsIgnoreCase("false")) {
                Firebase ref = new Firebase(recommenderPath + "wallmakerPlaylist/" + referNo);
                String finalRecommenderPath = recommenderPath;
                refDeleteListener = ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {


                        String saveKeyInt;
                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                            try {
                                String imageStringName = ds.child("htmlFile").getValue().toString();
                                // Entries with an empty htmlFile are skipped; a missing one throws
                                // and is caught per child.
                                if (!imageStringName.equalsIgnoreCase("")) {
                                    if (imageStringName.equals(htmlFile)) {
                                        saveKeyInt = ds.getKey();
                                        StringBuilder builder = new StringBuilder(finalRecommenderPath);
                                        int lastElementPostion = finalRecommenderPath.length() - 1;
                                        builder.deleteCharAt(lastElementPostion);
                                        String newMovieString = builder.toString();

                                        DatabaseReference mFirebaseInstance = FirebaseDatabase.getInstance(newMovieString).getReference();


                                        if (referNo != null) {
                                            mFirebaseInstance.child("wallmakerPlaylist").child(referNo).child(saveKeyInt).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    saveGreyButton.setClickable(true);
                                                    saveBlueButton.setClickable(true);
                                                }
                                            }).addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(Exception e) {
                                                    saveGreyButton.setClickable(true);
                                                    saveBlueButton.setClickable(true);
                                                    Toast.makeText(WebDetailActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                                                }
                                            });
                                        }
                                        break;
                                    }
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        dataSnapshot.exists();

                        // One-shot, as in saveVideotoDatabase.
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
     * Sets the save icons from the playlist of the stored refer code. With "recent" unset
     * ("false"), the icons are left as they are.
     */
    private void checkVideoSaveAlreadyORNot() {
        SharedPreferences preferences=getSharedPreferences("WallmakerAllValues",MODE_PRIVATE);
        String refer=preferences.getString("myRefer","PRI98036");
        String recommenderPath = "false";
        boolean flag=true;
        try {
            recommenderPath = preferences.getString("recent", "false");
            flag = !recommenderPath.equalsIgnoreCase("false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (flag && !recommenderPath.equalsIgnoreCase("false")) {
            Firebase ref=new Firebase(recommenderPath+"wallmakerPlaylist/"+refer);
            // Read once per built episode: blue when its htmlFile is in the playlist, else grey.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Starts grey so an episode switch does not keep the previous episode's blue
                    // state.
                    saveGreyButton.setVisibility(View.VISIBLE);
                    saveBlueButton.setVisibility(View.GONE);

                    for(DataSnapshot ds : dataSnapshot.getChildren()){
                        try {
                            String movieIdName = ds.child("htmlFile").getValue().toString();
                            if (!movieIdName.equalsIgnoreCase("")) {
                                // This comparison ignores case, so "Ep1" and "ep1" count as the
                                // same saved entry.
                                if (movieIdName.equalsIgnoreCase(htmlFile)) {
                                    saveBlueButton.setVisibility(View.VISIBLE);
                                    saveGreyButton.setVisibility(View.GONE);
                                }
                            }
                        } catch (NullPointerException e) {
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
