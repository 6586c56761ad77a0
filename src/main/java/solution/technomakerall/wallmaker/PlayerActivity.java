/*
 * Runs the app's main browsing screen: a four-page pager of catalogue fragments under a tab strip,
 * a side drawer with a menu and a slider poster, a banner ad, and several server-driven prompts
 * (update, app close, rating, share). Catalogue data comes in through a chain of stages: latest
 * list, home banner, just added, web series, then the web-series top poster. A stage caches its
 * result as Gson JSON in the "WallmakerAllValues" preferences and then starts the next stage. The
 * preference "databaseUseOrNot" picks, for each stage, a Firebase value listener or a POST to a
 * PHP endpoint, and "firebaseUseOrNot" picks whether ads and prompts come from Firebase or from
 * SplashActivity.mixList. Firebase listeners are added through listen, so a repeated start keeps
 * one listener per location, and onDestroy removes them all. onStart reruns GetWebSeriesPath on
 * every return to the screen, while static flags limit the ad-id, short-link and
 * first-interstitial work to once per process.
 */
package solution.technomakerall.wallmaker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.firebase.client.Firebase;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import solution.technomakerall.wallmaker.Adapter.sliderRecylerAdapter;
import solution.technomakerall.wallmaker.Movies.Download.DownloadManagerOwn;
import solution.technomakerall.wallmaker.Movies.Extra.NewInformationActivity;
import solution.technomakerall.wallmaker.Movies.Movie.Home.MovieFragment;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedActivity;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.Movies.Movie.ShortMovies.ShortMoviesActivity;
import solution.technomakerall.wallmaker.Movies.Search.SearchActivity;
import solution.technomakerall.wallmaker.Movies.WebSeries.WebSeriesActivity;
import solution.technomakerall.wallmaker.Network.NetworkError;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.view.KeyEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.client.FirebaseError;
import com.firebase.client.FirebaseException;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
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
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import solution.technomakerall.wallmaker.NavigiationDrawer.ChatMessages;
import solution.technomakerall.wallmaker.NavigiationDrawer.Invite;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.firebase.client.DataSnapshot;
import com.firebase.client.ValueEventListener;
import com.squareup.picasso.Picasso;
import solution.technomakerall.wallmaker.Movies.Movie.Home.DetailActivity;
import solution.technomakerall.wallmaker.Movies.WebSeries.WebDetailActivity;
import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import solution.technomakerall.wallmaker.Lib.DownloadSongService;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.iid.FirebaseInstanceId;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import solution.technomakerall.wallmaker.Lib.MyTouchListener;
import solution.technomakerall.wallmaker.NavigiationDrawer.ShareAdapter;
import android.content.pm.ActivityInfo;

/**
 * Main player activity. It sets up the layout, the ads, the drawer menu,
 * the tabs and the pager, and it handles the activity lifecycle.
 */
public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {

    /**
     * Request code sent with the WRITE_EXTERNAL_STORAGE request in requestPermission.
     * onRequestPermissionsResult acts only on results that carry this code, and on a grant it
     * starts the APK download that the update dialog asked for.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Labels of the drawer menu. onCreate appends either eight or nine entries, depending on
     * "newInfoShowIconOrNot", and hands the list to sliderRecylerAdapter together with an icon
     * array. Entry i gets icon i, so the labels and icons must keep the same length and order.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Shared by two lists: onCreate sets it to the drawer menu adapter, and showShareDailogBox
     * reassigns it each time the share grid is filled or switched. After the share dialog has
     * opened, this field no longer refers to the drawer adapter.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Kept as fields so onPause can cancel whichever is still showing. appCloseDialog is set by
     * showDialogBoxAppClose, dialog by showShareDailogBox and updatDialog by updateDialogBox; each
     * new show replaces the reference, so only the latest dialog of each kind is tracked.
     */
    private Dialog appCloseDialog,dialog,updatDialog;
    /**
     * The four-tab strip. mTabLayout_config reads its measured width after layout to choose fixed
     * or scrollable tabs.
     */
    private TabLayout tabLayout;
    /**
     * Public static, so it always holds the view from the most recently created instance. Tapping
     * it opens the drawer, and FirstTimeLoaderLayout hides it while the first data load is
     * pending.
     */
    public static ImageView backButton;
    /**
     * silderLinear is the drawer panel; the other two are toolbar buttons. All three are hidden
     * while the first catalogue load is pending and shown again by the latest-list stage.
     */
    public static RelativeLayout silderLinear,downloadListButton,searchButton;
    private DrawerLayout drawerLayout;
    /**
     * Internet check helper, driven by the lifecycle: checkInternet in onStart, cancelDailogBox in
     * onPause and ondestory in onStop.
     */
    private NetworkError internetCheck = new NetworkError();
    /**
     * Guards the buttons that launch another screen: the first tap clears it and a second tap
     * before onStart runs again launches nothing. onStart sets it back to true, so the buttons
     * work again once the user returns here.
     */
    private boolean doubleTapFlag = true;
    /**
     * Set by the first Back press outside the drawer and cleared by a Handler 2000 ms later. A
     * second Back within that window finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Full-screen loading view, shown while the first catalogue load is pending and hidden when
     * the latest-list stage delivers.
     */
    public static LinearLayout loadingLayout;
    /**
     * Both flags are static, so they outlive this instance for the rest of the process. adFlag
     * stays true until an ad configuration has been read; while it is true, GetWebSeriesPath
     * fetches ad ids and the share link. firstTimeLoadingLayout only records that the content has
     * been revealed once.
     */
    private static boolean firstTimeLoadingLayout = true,adFlag= true;
    /**
     * poster shows the first slider entry in the drawer header and opens its detail screen on tap;
     * adImageView shows the app's own banner when that mode is on.
     */
    private ImageView poster,adImageView;
    /**
     * Chooses what a tap in the share grid sends: false shares this app's APK file, true sends the
     * invitation text. The two radio buttons of the share dialog set it.
     */
    private boolean whichFileShare = false;
    /**
     * Static, once-per-process flags. ShortLink clears shortLinkMovieFlag before it asks for a
     * short link, so later starts skip the share-link lookup. adlister clears startFlag when it
     * shows the first interstitial, so later loads are preloaded and not shown.
     */
    private static boolean shortLinkMovieFlag = true,startFlag = true;
    /**
     * Most recent database location created by one of several loaders. Each loader overwrites it;
     * the listener bookkeeping lives in valueListeners, not here.
     */
    private Firebase ref;
    /**
     * Link placed in the invitation text. It is set either directly from the configured link or
     * from a generated short link, and stays null until one of them arrives.
     */
    private static String shareUrlLink;
    public ViewPager viewPager;
    private ProgressDialog pDialog;
    /**
     * Created in onResume and again in updateAppThroughtPlayStoreApi. The snackbar's RESTART
     * action calls completeUpdate on whichever instance this field holds at that moment.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Request code for the flexible update flow; onActivityResult starts the flow again when the
     * result under this code is not RESULT_OK.
     */
    private final int MY_REQUEST_CODE = 100;
    /**
     * Download URL from the last update dialog, kept so onRequestPermissionsResult can start the
     * download after the permission is granted.
     */
    private String appDownloadLink;
    /**
     * Full file name from the update configuration. APP_NAME below is that name cut at its first
     * dot, and it is the name the APK is saved under.
     */
    public static String apkFileName;
    /**
     * Saved file name of the update APK, under Downloads/DownloadManager. updateDialogBox sets it
     * and the download receiver checks it. Until updateDialogBox runs it is null, and string
     * concatenation then yields the text null, which no real download path matches.
     */
    private String APP_NAME;
    /**
     * Interstitial created by getAdmobId or getMysqlAdmobId; adlister attaches the callbacks that
     * show it and preload the next one.
     */
    private InterstitialAd FirstInterstitialAd;
    /**
     * Entries shown in the share grid. A tap looks up the tapped position here, so it must be
     * replaced together with the adapter whenever the share type changes.
     */
    private List<JustAddedMessages> list;
    // The value listeners this screen keeps on the database, by location; see listen.
    private final Map<Firebase, ValueEventListener> valueListeners = new HashMap<>();
    /**
     * Registered in onCreate for DownloadSongService.DOWNLOAD_COMPLETE and unregistered in
     * onDestroy. Broadcasts arrive on the main thread and only while this instance exists, so a
     * download that finishes after the screen is destroyed opens no installer.
     */
    BroadcastReceiver onComplete=new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            // Built the same way the download is requested in updateDialogBox ("DownloadManager/"
            // plus APP_NAME). If either side changes, the comparison below never matches and no
            // installer opens.
            File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "DownloadManager" + "/" + APP_NAME);
            // The service reports every download (movies too), so only the update's APK opens the installer.
            if (!apkFile.getPath().equals(intent.getStringExtra("path"))) return;
            Toast.makeText(PlayerActivity.this,"Downloading Complete", Toast.LENGTH_LONG).show();
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // The installer can read the content Uri only with this read grant.
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A content Uri from the app's FileProvider: Android 7 and later refuse a file Uri.
            installIntent.setDataAndType(FileProvider.getUriForFile(ctxt, ctxt.getPackageName() + ".provider", apkFile), "application/vnd.android.package-archive");
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(installIntent);
        }
    };

    /**
     * Sets the window to full screen without a title, then builds the screen in order: ad banner
     * choice, drawer menu, toolbar buttons, tabs and pager, the start page taken from the extras,
     * poster size, the loading state, and the download receiver. Last, it either registers this
     * install with the server or starts the chat listener. The views must be found before
     * FirstTimeLoaderLayout runs, because it toggles them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; the framework throws if content
        // was set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);

        try {
            // An empty builder installs a VM policy with no checks, replacing whatever policy was
            // active for the process.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        } catch (NullPointerException nullPointer) {
            nullPointer.printStackTrace();
        }

        try {
            // The Audience Network SDK is initialised here, before the AdView below is created and
            // loaded.
            AudienceNetworkAds.initialize(this);
            AudienceNetworkAds.isInAdsProcess(this);
            // Must run before any Firebase location is built; several loaders repeat it as well.
            Firebase.setAndroidContext(this);
        } catch (NullPointerException nullPointer) {
            nullPointer.printStackTrace();
        }

        RelativeLayout ownBannerLayout = findViewById(R.id.ownBannerLayout), adverstimentLayout = findViewById(R.id.adverstimentLayout);
        adImageView = findViewById(R.id.imageView);

        SharedPreferences sharedPreferences = Objects.requireNonNull(this.getSharedPreferences("WallmakerAllValues", MODE_PRIVATE));
        // A missing key reads as "", which takes the else branch, so the third-party banner is the
        // default.
        String adLayoutShowing = sharedPreferences.getString("adLayoutShowOrNot", "");
        if (adLayoutShowing != null) {
            if (adLayoutShowing.equalsIgnoreCase("true")) {
                adverstimentLayout.setVisibility(View.GONE);
                ownBannerLayout.setVisibility(View.VISIBLE);
                // Shows a cached own banner, or fetches the banner list when none is cached.
                adShowinLayout();
            } else {
                adverstimentLayout.setVisibility(View.VISIBLE);
                ownBannerLayout.setVisibility(View.GONE);
                // The network banner is created in code and added to banner_container, which the
                // else branch has just made visible.
                AdView adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                LinearLayout adContainer = findViewById(R.id.banner_container);
                adContainer.addView(adView);
                adView.loadAd();
            }
        }

        loadingLayout = findViewById(R.id.loadingLayout);
        RelativeLayout tollbarMovie = findViewById(R.id.tollbarMovie);
        tollbarMovie.setVisibility(View.VISIBLE);
        silderLinear = findViewById(R.id.silderLinear);
        // Consumes clicks so they do not reach the views behind the drawer.
        silderLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        drawerLayout = findViewById(R.id.drawable_layout);
        silderLinear.setGravity(Gravity.NO_GRAVITY);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Falls back to "0" when the package lookup fails; the value ends up as the last menu
        // label, "Version " plus this string.
        String version = "0";
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        RelativeLayout newInformationLayout = findViewById(R.id.newInformationButton);
        // Hidden by default. Only the "newInfoShowIconOrNot" = "true" branch below shows it.
        newInformationLayout.setVisibility(View.GONE);

        newInformationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same single-launch guard as the other toolbar buttons; onStart re-arms it.
                if (doubleTapFlag) {
                    doubleTapFlag = false;
                    Intent newInformationIntent = new Intent(PlayerActivity.this, NewInformationActivity.class);
                    newInformationIntent.putExtra("flag", true);
                    startActivity(newInformationIntent);
                }
            }
        });
        String newInfoShowingOrNot = sharedPreferences.getString("newInfoShowIconOrNot", "");
        if (newInfoShowingOrNot != null) {
            // The two menus differ only by "New Info". With it on, index 6 is "New Info" with the
            // info icon and "Check For Update" moves to index 7; with it off, index 6 is "Check
            // For Update".
            if (newInfoShowingOrNot.equalsIgnoreCase("true")) {
                newInformationLayout.setVisibility(View.VISIBLE);
                String[] menuOptions = {"Movie Suggestion", "Invite Friends", "Privacy Policy", "Download Manager", "Recently Watched", "Join Telegram", "New Info", "Check For Update", "Version " + version};
                arrayList.addAll(Arrays.asList(menuOptions));
                try {
                    adapter = new sliderRecylerAdapter(arrayList, new int[]{R.drawable.moviesuggestion, R.drawable.invite, R.drawable.privacy, R.drawable.downlaodbut, android.R.drawable.ic_menu_recent_history, R.drawable.tgram, R.drawable.info, R.drawable.updateicon, R.drawable.version}, this);
                    recyclerView.setAdapter(adapter);
                } catch (NullPointerException nullPointer) {
                    nullPointer.printStackTrace();
                }
            }else {
                newInformationLayout.setVisibility(View.GONE);
                String[] menuOptions = {"Movie Suggestion", "Invite Friends", "Privacy Policy", "Download Manager", "Recently Watched", "Join Telegram", "Check For Update", "Version " + version};
                arrayList.addAll(Arrays.asList(menuOptions));
                try {
                    adapter = new sliderRecylerAdapter(arrayList, new int[]{R.drawable.moviesuggestion, R.drawable.invite, R.drawable.privacy, R.drawable.downlaodbut, android.R.drawable.ic_menu_recent_history, R.drawable.tgram, R.drawable.updateicon, R.drawable.version}, this);
                    recyclerView.setAdapter(adapter);
                } catch (NullPointerException nullPointer) {
                    nullPointer.printStackTrace();
                }
            }
        }
        backButton = findViewById(R.id.backButton);
        // The only way in the shown code to open the drawer besides a swipe: a tap opens
        // silderLinear.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(silderLinear);
            }
        });

        searchButton = findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doubleTapFlag) {
                    doubleTapFlag = false;
                    Intent searchIntent = new Intent(PlayerActivity.this, SearchActivity.class);
                    startActivity(searchIntent);
                }
            }
        });

        downloadListButton = findViewById(R.id.downloadListButton);
        downloadListButton.setVisibility(View.VISIBLE);
        downloadListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doubleTapFlag) {
                    doubleTapFlag = false;
                    Intent downloadListIntent = new Intent(PlayerActivity.this, DownloadManagerOwn.class);
                    downloadListIntent.putExtra("flag", true);
                    startActivity(downloadListIntent);
                }
            }
        });

        // Tabs are added in the same order as PagerAdapter's fragments, so tab i maps to page i.
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Just Added"));
        tabLayout.addTab(tabLayout.newTab().setText("Movies"));
        tabLayout.addTab(tabLayout.newTab().setText("Web Series"));
        tabLayout.addTab(tabLayout.newTab().setText("Short Movies"));
        // Posted, not run at once, so the tab strip has been laid out and getWidth returns its
        // real width.
        tabLayout.post(mTabLayout_config);

        viewPager = findViewById(R.id.pager);
        // The count passed in must not exceed the four fragments PagerAdapter creates, or getItem
        // would index past its list.
        PagerAdapter adapter = new PagerAdapter
                (getSupportFragmentManager(),4);
        viewPager.setAdapter(adapter);
        // Keeps the tab selection in step with swipes; the tab listener below does the reverse.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Page 1 (Movies) is the default; the intent extras below may move it.
        viewPager.setCurrentItem(1);
        // With four pages, a limit of 4 keeps every fragment alive instead of recreating pages on
        // swipe.
        viewPager.setOffscreenPageLimit(4);

        tabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        Bundle bundle = getIntent().getExtras();

        try {
            if (bundle != null) {

                // Maps the caller's flag to a page: 0 to Movies (1), 1 to Web Series (2), 2 to
                // Short Movies (3), 3 to Just Added (0). A missing flag reads as 0; any other
                // value leaves the page set on the line above.
                int flag = bundle.getInt("flag", 0);
                if (flag == 0) {
                    viewPager.setCurrentItem(1);
                } else if (flag == 1) {
                    viewPager.setCurrentItem(2);
                } else if (flag == 2) {
                    viewPager.setCurrentItem(3);
                } else if (flag == 3){
                    viewPager.setCurrentItem(0);
                }
            } else {
                viewPager.setCurrentItem(1);
            }
        } catch (NullPointerException nullPointer) {
            nullPointer.printStackTrace();
        }

        poster = findViewById(R.id.poster);
        // Poster height is the screen height scaled by 200/640 in dp. Example: a 1920 px screen at
        // density 3 is 640 dp, giving 200 dp, which dpToPx turns into 600 px.
        int height = (int) (pxToDp(getWindowManager().getDefaultDisplay().getHeight()) / 640f * 200);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(height));
        poster.setLayoutParams(layoutParams);
        // Runs after all views and the pager exist, because it hides or shows them and may start
        // the first catalogue load.
        FirstTimeLoaderLayout();
        // From Android 13, a receiver registered at runtime must say whether other apps may send
        // to it; RECEIVER_NOT_EXPORTED accepts only this app's broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(onComplete, new IntentFilter(DownloadSongService.DOWNLOAD_COMPLETE), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(onComplete, new IntentFilter(DownloadSongService.DOWNLOAD_COMPLETE));
        }
        // activityFetchData is cleared once the install is registered under userDetail (myRefer set).
        if (sharedPreferences.getBoolean("activityFetchData", true)) {
            // Pushes this install's details and stores the new key as "myRefer"; the chat listener
            // is started only on creations after that.
            getReferNumber();
        } else {
            // Listens for this user's chat messages, keyed by the stored refer code.
            getAllChatMessage();
        }
    }


    /**
     * Re-arms the single-launch guard, checks connectivity, and reruns GetWebSeriesPath on every
     * start. Its listeners go through listen, so a repeated start does not stack duplicate
     * callbacks.
     */
    @Override
    protected void onStart(){
        super.onStart();
        doubleTapFlag = true;
        internetCheck.checkInternet(this);
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException nullPointer) {
            nullPointer.printStackTrace();
        }
        GetWebSeriesPath();
    }

    /**
     * Catches a flexible update that finished downloading while the app was in the background and
     * shows the restart snackbar for it.
     */
    @Override
    protected void onResume(){
        super.onResume();
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            }
        });
    }

    /**
     * Closes any of the three dialogs that is still showing. cancel, not dismiss, also runs their
     * cancel listeners, so a share dialog closed here records "shareApkBox" as true.
     */
    @Override
    protected void onPause(){
        super.onPause();
        internetCheck.cancelDailogBox();
        try{
            if (appCloseDialog!=null) {
                if (appCloseDialog.isShowing()) {
                    appCloseDialog.cancel();
                }
            }
            if (dialog!=null) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
            if (updatDialog!=null) {
                if (updatDialog.isShowing()) {
                    updatDialog.cancel();
                }
            }
        } catch (IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The internet helper is told to tear down before super.onStop. If the first super call throws
     * IllegalArgumentException, it is made once more.
     */
    @Override
    protected void onStop(){
        internetCheck.ondestory(this);
        try {
            super.onStop();
        }catch (IllegalArgumentException e){
            super.onStop();
        }
    }

    /**
     * Unregisters the download receiver from onCreate and removes every value listener added
     * through listen. After this, database changes no longer reach this instance's views.
     */
    @Override
    public void onDestroy(){
        unregisterReceiver(onComplete);
        for (Map.Entry<Firebase, ValueEventListener> listener : valueListeners.entrySet()) {
            listener.getKey().removeEventListener(listener.getValue());
        }
        super.onDestroy();
    }

    /**
     * Adds the listener at ref in place of the one this screen added there before, so a loader
     * that runs again (on each start, or on each firing of the stage before it) keeps one
     * listener per location. onDestroy removes them all.
     */
    private void listen(Firebase ref, ValueEventListener listener) {
        // addValueEventListener returns the listener it was given, so the map keeps the registered
        // one. put returns the listener previously stored under an equal key, and that one is then
        // taken off the location.
        ValueEventListener before = valueListeners.put(ref, ref.addValueEventListener(listener));
        if (before != null) {
            ref.removeEventListener(before);
        }
    }

    /**
     * Closes the drawer if it is open. Otherwise the first press shows a toast and arms the flag,
     * and a second press within 2 s finishes the activity. If drawerLayout is null, Back does
     * nothing here.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(silderLinear)) {
                drawerLayout.closeDrawer(silderLinear);
            } else {
                if (doubleBackToExitPressedOnce) {
                    finish();
                }
                if (!doubleBackToExitPressedOnce) {
                    Toast.makeText(this, "Press once again to exit", Toast.LENGTH_SHORT).show();
                }
                doubleBackToExitPressedOnce = true;
                // Created on the UI thread, so the reset runs on the main looper 2000 ms later,
                // whatever was pressed in between.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    //Here this is the Pager View For the ViewPager Of The Main Activity
    static class PagerAdapter extends FragmentPagerAdapter {

        //In this pager adapter we will set how many Tab we have or ho many TabFragment we have
        int mNumOfTabs;
        /**
         * Created once, eagerly, in the constructor. getItem hands back these same instances
         * instead of building a new fragment per call.
         */
        private List<Fragment> fragments;

        /**
         * Order here is page order: 0 Just Added, 1 Movies, 2 Web Series, 3 Short Movies. It must
         * match the tabs added in onCreate.
         */
        PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
            fragments = new ArrayList<>();
            fragments.add(new JustAddedActivity());
            fragments.add(new MovieFragment());
            fragments.add(new WebSeriesActivity());
            fragments.add(new ShortMoviesActivity());
        }

        @Override
        public Fragment getItem(int position) {
            // Valid positions are 0 to 3; a larger count from the constructor would throw here.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
    /**
     * If the tab strip is narrower than the screen, the tabs are fixed and stretched to fill it;
     * otherwise they scroll. Example: a strip 900 px wide on a 1080 px screen becomes fixed and
     * filled.
     */
    Runnable mTabLayout_config = new Runnable() {
        @Override
        public void run() {
            int tabLayoutWidth = tabLayout.getWidth();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int deviceWidth = metrics.widthPixels;
            if ( tabLayoutWidth < deviceWidth ) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }
    };


    /**
     * Uses the system display density and truncates. Example: 200 dp at density 2.75 is 550 px; 11
     * dp at 2.75 is 30.25, giving 30.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Inverse of dpToPx, also truncated. Example: 1920 px at density 3 gives 640 dp.
     */
    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }


    /**
     * POSTs "referNo=false" to the stored base path plus "PhpFile/bannerAdLayout.php". It reads
     * the "bannerAdList" array of imageUrl and advertismentUrl pairs, caches it as
     * "bannerAdLayoutList", and calls adShowinLayout when the list is not empty. With no base path
     * stored ("false"), nothing is requested.
     */
    private void adsLayout(){
        SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        String path = pref.getString("urlPath", "false");
        try {
            class HttpGetAsyncTask extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                    // Runs on the UI thread
                }

                @Override
                protected String doInBackground(String... params) {
                    // Only the "getAllMovieData" action sends a request; any other action returns
                    // null and onPostExecute does nothing.
                    String actionToPerform = params[0];
                    String result = null;
                    if (path != null && actionToPerform.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                        String Url = path+"PhpFile/bannerAdLayout.php";
                        URL url = null;
                        try {
                            url = new URL(Url);
                            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            // Five-second limits; a timeout is an IOException, caught below, which
                            // leaves result null.
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);

                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            InputStream inputStream = httpURLConnection.getInputStream();
                            // Decoded as ISO-8859-1, which maps each byte to one char. readLine
                            // drops line breaks, which JSON does not need between tokens.
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));

                            String line = "";
                            StringBuilder stringBuilder = new StringBuilder();
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }

                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();

                            result = stringBuilder.toString();
                        }catch (IOException | NullPointerException | IllegalArgumentException e1) {
                            e1.printStackTrace();
                        }
                    }

                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    // Null means the request was skipped or failed; the cached banners then stay
                    // as they were.
                    if(result != null){
                        try {
                            JSONObject response = new JSONObject(result);

                            JSONArray jsonArray = response.getJSONArray("bannerAdList");
                            List<JustAddedMessages> list = new ArrayList<>();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    try {
                                        // A missing key throws JSONException, which skips just
                                        // that entry.
                                        list.add(new JustAddedMessages(obj.getString("imageUrl"),obj.getString("advertismentUrl")));
                                    }catch (NullPointerException | JSONException e){
                                        e.printStackTrace();
                                    }
                                }
                            try {
                                SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).edit();
                                // Written even when empty, so an empty server list clears the old
                                // cached banners.
                                editor.putString("bannerAdLayoutList", new Gson().toJson(list));
                                editor.apply();
                                // Calling back only for a non-empty list stops a loop:
                                // adShowinLayout with an empty cache calls adsLayout again.
                                if (list.size() > 0) adShowinLayout();
                            } catch (NullPointerException |NoSuchMethodError | OutOfMemoryError | JsonSyntaxException |ClassCastException e) {
                                e.printStackTrace();
                            }

                            }catch (JSONException | NullPointerException e){
                                e.printStackTrace();
                            }
                        } catch (JSONException  | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            HttpGetAsyncTask task = new HttpGetAsyncTask();
            // THREAD_POOL_EXECUTOR runs this in parallel with the other loaders' tasks instead of
            // queuing behind them on the serial default executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Reads the cached banner list, shows one entry picked at random in adImageView, and makes a
     * tap open its link. With an empty or unreadable cache, it fetches the list instead.
     */
    private void adShowinLayout(){
        List<JustAddedMessages> bannerList = new ArrayList<>();
        try {
            SharedPreferences prefData = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            final Gson gson = new Gson();
            final String json = prefData.getString("bannerAdLayoutList", null);
            final Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if(json != null) {
                // fromJson returns null for a stored "null", which the check below turns into an
                // empty list.
                bannerList = gson.fromJson(json,type);
            }
        }catch (JsonSyntaxException |NullPointerException | IllegalArgumentException | OutOfMemoryError  e) {
            e.printStackTrace();
        }
        if(bannerList == null){
            bannerList = new ArrayList<>();
        }
        if(bannerList.size() >0){
            // nextInt(size) gives an index from 0 to size - 1; with 3 banners that is 0, 1 or 2.
            Random random = new Random();
            JustAddedMessages banner =bannerList.get(random.nextInt(bannerList.size()));
            // GIF URLs are loaded with asGif so they animate; other images load as still
            // drawables. Both show the same placeholder while loading.
            if(banner.getImageUrl().contains(".gif")){
                try {
                    Glide.with(PlayerActivity.this).asGif()
                            .load(banner.getImageUrl())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.banner_hoirzontal_image))
                            .into(adImageView);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    Glide.with(PlayerActivity.this)
                            .load(banner.getImageUrl())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.banner_hoirzontal_image))
                            .into(adImageView);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = banner.getAdverstimentUrl();
                    // Play Store links open through a plain ACTION_VIEW, which the system routes
                    // to the store. Other links are pinned to one browser package, then a second
                    // if the first is missing; if neither is installed, the tap does nothing.
                    if(link.contains("play.google.com")){
                        try {
                            Uri uri = Uri.parse(link);
                            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }catch (ActivityNotFoundException e){
                            e.printStackTrace();
                        }
                    }else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.UCMobile.intl");
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            intent.setPackage("com.android.chrome");
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException activityNotFoundException) {
                                activityNotFoundException.printStackTrace();
                            }

                        }
                    }
                }
            });
        }else{
            // With no cached banners, fetch them. adsLayout calls back here after caching a
            // non-empty list.
            adsLayout();
        }


    }

    /**
     * The stored flag "movieFirstTimeLoadDataComplete" defaults to true and stays true until a
     * latest-list stage stores false. While it is true, the content and buttons are hidden behind
     * the loading view and the first catalogue load starts here. Once it is false, the content
     * shows at once and the catalogue refresh comes from elsewhere.
     */
    private void FirstTimeLoaderLayout() {
        loadingLayout.setVisibility(View.GONE);
        SharedPreferences pref = Objects.requireNonNull(getSharedPreferences("WallmakerAllValues", MODE_PRIVATE));
        boolean firstTimeDataLoadComplete = pref.getBoolean("movieFirstTimeLoadDataComplete", true);
        if (firstTimeDataLoadComplete){// show loading layout until all data is complete
            silderLinear.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            downloadListButton.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);

            // A missing or "false" value selects the Firebase source; any other value selects the
            // PHP endpoints.
            String databaseUse = pref.getString("databaseUseOrNot","false");
            if(databaseUse != null){
                if(databaseUse.equalsIgnoreCase("false")){
                    LatestList();
                }else{
                    LatestListFromOwnDatabse();
                }
            }
        } else{// show layout when all data is uploaded
            // Both branches show the same views; the only difference is that the static flag is
            // cleared the first time.
            if(firstTimeLoadingLayout) {
                silderLinear.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                downloadListButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                firstTimeLoadingLayout = false;
            }else {
                silderLinear.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                downloadListButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Registers this activity as install-state listener so onStateUpdate hears DOWNLOADED. Then,
     * if an update is available and a flexible update is allowed, it starts the flow, whose result
     * comes back to onActivityResult under MY_REQUEST_CODE. Each call makes a new manager and
     * registers again.
     */
    private void updateAppThroughtPlayStoreApi() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(this);

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            this,
                            MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A result other than RESULT_OK under MY_REQUEST_CODE (for example, the user declines) starts
     * the flow again, so the prompt comes back until it is accepted. Other request codes are left
     * to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MY_REQUEST_CODE:
                if (resultCode != RESULT_OK) {
                    updateAppThroughtPlayStoreApi();
                }else{
                    Toast.makeText(this, "Update is Complete Please Restart the App", Toast.LENGTH_LONG).show();
                }
        }
    }

   /**
    * Called by the update manager as the flexible download progresses; only the DOWNLOADED state
    * leads to the restart prompt.
    */
   @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() ==InstallStatus.DOWNLOADED){
            popupSnackbarForCompleteUpdate();
        }

    }

    /* Displays the snackbar notification and call to action. */
    private void popupSnackbarForCompleteUpdate() {
        // LENGTH_INDEFINITE keeps the snackbar up until the user acts. RESTART calls
        // completeUpdate, which installs the downloaded update and restarts the app.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.overview_coordinator_layout),
                        "Wallmakez Update is Completed.",
                        Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.white_light));
        snackbar.show();
    }


    /**
     * Listens on the stored "mixData" path plus "wallmakershowRatingBox". When its "value" child
     * is "true" and the local "showRatingBox" flag (default true) is still set, the rating dialog
     * shows. Any other value sets the local flag back to true, so a user who declined is asked
     * again after the server turns the prompt off and on.
     */
    private void  showRatingBox(){

        String path = "false";
        try {
            Firebase.setAndroidContext(PlayerActivity.this);
            SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            path = pref.getString("mixData", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if(path != null && !path.equalsIgnoreCase("false")) {
            String reference = path + "wallmakershowRatingBox";

            Firebase mRootRef = new Firebase(reference);
            mRootRef.keepSynced(true);
            listen(mRootRef, new com.firebase.client.ValueEventListener() {
                @Override
                public void onDataChange(com.firebase.client.DataSnapshot snapshot) {
                    SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                    boolean showRatingBox = pref.getBoolean("showRatingBox", true);
                    // String.valueOf turns a missing value into the text "null", so a missing
                    // child takes the else branch instead of throwing.
                    if (String.valueOf(snapshot.child("value").getValue()).equals("true")) {
                        if(showRatingBox) {
                            showRatingDialog();
                        }
                    } else {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putBoolean("showRatingBox", true);
                        editor.apply();

                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Same decision as showRatingBox, with the server value taken from SplashActivity.mixList
     * instead of a listener; it runs once per start, not on each remote change.
     */
    private void mysqlShowRatingBox(){
        SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        boolean showRatingBox = pref.getBoolean("showRatingBox",true);
        if(SplashActivity.mixList.getShowRatingBoxValue().equals("true")){
            if(showRatingBox) {
                showRatingDialog();
            }
        }else{
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("showRatingBox",true);
            editor.apply();
        }
    }

    /**
     * Both buttons store "showRatingBox" = false, so the dialog does not come back until the
     * server value resets it. Back cancels through the key listener without storing anything, so
     * the dialog can appear again on a later start.
     */
    private void showRatingDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(PlayerActivity.this);
        builder1.setCancelable(false);
        builder1.setOnKeyListener((dialog, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    return true;
                }
            }
            return false;
        });
        builder1.setMessage("If you enjoy playing the app, would you mind taking a moment to rate it? Thank you for your support!")
                .setCancelable(false)
                .setPositiveButton("RATE IT NOW", (dialog, id) -> {
                    SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("showRatingBox",false);
                    editor.apply();

                    try {
                        // The market scheme opens the store app; if no app handles it, the catch
                        // opens the store's web page for this package instead.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Uri marketUri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                        startActivity(myAppLinkToMarket);
                    }
                })
                .setNegativeButton("NO THANKS", (dialog, id) -> {
                    dialog.cancel();
                    try {
                        SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putBoolean("showRatingBox", false);
                        editor.apply();
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                });
        AlertDialog alert = builder1.create();
        alert.setTitle("Rate this App");
        alert.show();
    }


    /**
     * Listens on the "mixData" path plus "wallmakerChatMessage/" plus this user's refer code; a
     * fixed default code is used when none is stored. Each firing rebuilds the message list. An
     * empty result stores "firstMessageSendOrNot" = false and leaves "MyObject" untouched; a
     * non-empty one stores the list under "MyObject" and sets the flag to true.
     */
    private void getAllChatMessage(){

        SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        String referCode = pref.getString("myRefer", "PRI98036");
        String path = "false";
        try {
            path = pref.getString("mixData", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        if(path != null && !path.equalsIgnoreCase("false")) {
            path = path + "wallmakerChatMessage/"+referCode;
            try {
                // A malformed path makes the constructor throw FirebaseException, which is printed
                // here.
                ref = new Firebase(path);

            } catch (FirebaseException e) {
                e.printStackTrace();
            }
            ref.keepSynced(true);
            listen(ref, new com.firebase.client.ValueEventListener() {

                @Override
                public void onDataChange(com.firebase.client.DataSnapshot snapshot) {
                    List<ChatMessages> list = new ArrayList<>();
                    for (com.firebase.client.DataSnapshot ds : snapshot.getChildren()) {
                        // Any of the five children missing makes getValue return null and toString
                        // throw, so that message is skipped.
                        try {
                            list.add(new ChatMessages(
                                    ds.child("message").getValue().toString(),
                                    ds.child("time").getValue().toString(),
                                    ds.child("date").getValue().toString(),
                                    ds.child("whoSend").getValue().toString(),
                                    ds.child("seen").getValue().toString()
                            ));
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    if (list.size() == 0) {
                        try {
                            SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).edit();
                            editor.putBoolean("firstMessageSendOrNot", false);
                            editor.apply();
                        } catch (NullPointerException | NoSuchMethodError e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).edit();
                            editor.putString("MyObject", new Gson().toJson(list));
                            editor.putBoolean("firstMessageSendOrNot", true);
                            editor.apply();
                        } catch (NullPointerException | NoSuchMethodError e) {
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

    /**
     * Shows the cached slider entry at once, then listens on the "movie" path plus "sliderPoster"
     * to refresh both the cache and the poster. Only the first entry of the list is ever shown,
     * and a tap on the poster opens that entry's detail screen.
     */
    private void getNavigationSliderPosterURL(){
        List<JustAddedMessages> backUpList = new ArrayList<>();
        SharedPreferences preferences;
        try {
            preferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = preferences.getString("sliderNavigationList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            if(json != null){
                try {
                    backUpList = gson.fromJson(json, type);
                }catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e){
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException | IncompatibleClassChangeError e) {
            e.printStackTrace();
        }

        if(backUpList == null){
            backUpList = new ArrayList<>();
        }

        if(backUpList.size() > 0){
            // Index 0 is the poster entry; the rest of the cached list is not shown here.
            JustAddedMessages firstEntry = backUpList.get(0);

                /*Slider  */
            if( firstEntry.getImageUrlHorizontal()!= null){
                try {
                    Glide.with(this)
                            .load(firstEntry.getDriveImageUrlHorizontal())
                            .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    try {
                                        Picasso.get()
                                                .load(firstEntry.getImageUrlHorizontal())
                                                .error(R.drawable.banner_hoirzontal_image)
                                                .resize(400, 400)
                                                .placeholder(R.drawable.banner_hoirzontal_image)
                                                .into(poster);
                                    } catch (IllegalArgumentException | NullPointerException exception) {
                                        exception.printStackTrace();
                                    }

                                    // Returning true tells Glide the failure is handled, so it
                                    // does not put its own error drawable over what Picasso loads.
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(poster);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Copied into finals because the click listener below captures them. They describe the
            // entry as it was when the listener was set; a later refresh installs a new listener.
            final String finalIndustry = firstEntry.getIndustry();
            final String finalHorizontalImage = firstEntry.getImageUrlHorizontal();
            final String finalDriveHorizontalImage = firstEntry.getDriveImageUrlHorizontal();
            final String finalKey = firstEntry.getKey();
            final String finalPath = firstEntry.getPath();
            final String finalMovieUrl = firstEntry.getVideoUrl();
            final String finalMovieUrlSecond = firstEntry.getVideoUrlSecond();
            final String finaldownloadUrlFirst = firstEntry.getDownloadUrlFirst();
            final String finaldownloadUrlSecond = firstEntry.getDownloadUrlSecond();
            final String finalDirectUrlFirst = firstEntry.getDirectLinkFirst();
            final String finalDirectUrlSecond = firstEntry.getDirectLinkSecond();
            final String finalActivity = firstEntry.getActivity();
            final String finalMovieName = firstEntry.getMovieName();
            final String finalImbd = firstEntry.getImbd();
            final String finalVerticalImage = firstEntry.getImageUrlVertical();
            final String finalDriveVerticalImage = firstEntry.getDriveImageUrlVertical();
            final String finalCatergory = firstEntry.getCatergory();
            final String finalHtmlFile = firstEntry.getHtmlFile();
            final String finalRating = firstEntry.getRating();
            final String finalEpisode = firstEntry.getLatest();
            final String finalLatestCatergory = firstEntry.getLatestCatergory();

            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // A null industry makes the tap do nothing. "webSeries" (any case) opens
                        // the web-series detail screen; every other value opens the movie detail
                        // screen.
                        if(finalIndustry != null){
                            if (finalIndustry.equalsIgnoreCase("webSeries")) {
                                Intent intent = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                intent.putExtra("url", finalHorizontalImage);
                                intent.putExtra("DriveUrl", finalDriveHorizontalImage);
                                intent.putExtra("verticalImage", finalVerticalImage);
                                intent.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                intent.putExtra("key", finalKey);
                                intent.putExtra("episodeNo", finalEpisode);
                                intent.putExtra("flag", "1");
                                intent.putExtra("season", finalPath);
                                intent.putExtra("videoUrl", finalMovieUrl);
                                intent.putExtra("urlSecond", finalMovieUrlSecond);
                                intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                intent.putExtra("activity", finalActivity);
                                intent.putExtra("fullName", finalMovieName);
                                // Extras are read back by exact key, so these spellings, including
                                // "fullName" and "recentBackFlag", form the contract with
                                // WebDetailActivity.
                                intent.putExtra("recentBackFlag",5);
                                startActivity(intent);
                                // Only the web-series route closes this activity; recentBackFlag 5
                                // makes Back there open it again. After the movie route, Back
                                // returns here.
                                finish();
                            } else {
                                // Extras are looked up by exact key, so spellings such as
                                // "imageVericalPoster" and "Catergory" must stay as DetailActivity
                                // reads them.
                                Intent intent = new Intent(PlayerActivity.this, DetailActivity.class);
                                intent.putExtra("url", finalMovieUrl);
                                intent.putExtra("urlSecond", finalMovieUrlSecond);
                                intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                intent.putExtra("movieName", finalMovieName);
                                intent.putExtra("imbd", finalImbd);
                                intent.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                intent.putExtra("imageVericalPoster", finalVerticalImage);
                                intent.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                intent.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                intent.putExtra("Catergory", finalCatergory);
                                intent.putExtra("activity", finalActivity);
                                intent.putExtra("shareUrl", finalHtmlFile);
                                intent.putExtra("rating", finalRating);
                                intent.putExtra("Industry", finalIndustry);
                                intent.putExtra("latest", finalEpisode);
                                intent.putExtra("key", finalKey);
                                intent.putExtra("path", finalPath);
                                intent.putExtra("latestCatergory", finalLatestCatergory);
                                startActivity(intent);
                            }
                        }
                    } catch (NullPointerException exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }

        /*Live data*/
        String movie;
        try {
            // A missing key reads as "false", which skips the live listener and leaves only the
            // cached poster.
            movie = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).getString("movie", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
            movie = "false";
        }

        if(movie != null && !movie.equalsIgnoreCase("false")){

            ref = new Firebase(movie + "sliderPoster");
            ref.keepSynced(true);
            listen(ref, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    List<JustAddedMessages> movieList = new ArrayList<>();
                    for(DataSnapshot snapshot : dataSnapshot.getChildren()){
                        try {
                            // A missing child throws on toString, skipping the whole entry, so
                            // only complete entries reach the cache.
                            String activity = snapshot.child("activity").getValue().toString();
                            String imageUrlHorizontal = snapshot.child("ImageUrlHorizontal").getValue().toString();
                            String imageUrlVertical = snapshot.child("ImageUrlVertical").getValue().toString();
                            String videoUrl = snapshot.child("videoUrl").getValue().toString();
                            String videoUrlSecond = snapshot.child("videoUrlSecond").getValue().toString();
                            String downloadUrlFirst = snapshot.child("downloadUrlOne").getValue().toString();
                            String downloadUrlSecond = snapshot.child("downloadUrlSecond").getValue().toString();
                            String directLinkFirst = snapshot.child("directOne").getValue().toString();
                            String directLinkSecond = snapshot.child("directSecond").getValue().toString();
                            String movieName = snapshot.child("movieName").getValue().toString();
                            String imbd = snapshot.child("imbd").getValue().toString();
                            String catergory = snapshot.child("catergory").getValue().toString();
                            String rating = snapshot.child("rating").getValue().toString();
                            String htmlFile = snapshot.child("htmlFile").getValue().toString();
                            String industry= snapshot.child("Industry").getValue().toString();
                            String latest = snapshot.child("latest").getValue().toString();
                            String latestCatergory = snapshot.child("latestCatergory").getValue().toString();
                            String key= snapshot.child("keyName").getValue().toString();
                            String path= snapshot.child("pathName").getValue().toString();
                            String driveImageUrlHorizontal = snapshot.child("driveImageUrlHorizontal").getValue().toString();
                            String driveImageUrlVertical = snapshot.child("driveImageUrlVertical").getValue().toString();

                            movieList.add(new JustAddedMessages(activity,imageUrlHorizontal,imageUrlVertical,videoUrl,videoUrlSecond
                                    ,downloadUrlFirst,downloadUrlSecond,directLinkFirst,directLinkSecond,movieName,imbd,catergory,rating,htmlFile,industry,latest,
                                    latestCatergory,key,path,driveImageUrlHorizontal,driveImageUrlVertical));
                        }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                    }

                    // Stored before the empty check, so an empty node clears the cache while the
                    // poster on screen stays as it was.
                    try {
                        SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(movieList);
                        editor.putString("sliderNavigationList",json);
                        editor.apply();
                    } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError e) {
                        e.printStackTrace();
                    }

                    if (movieList.isEmpty()) {
                        return;
                    }

                    /*Slider  */
                    JustAddedMessages messages = movieList.get(0);
                    // Same drive-first, Picasso-fallback load as the cached path, now for the
                    // fresh first entry.
                    if( messages.getImageUrlHorizontal()!= null){
                        try {
                            Glide.with(PlayerActivity.this)
                                    .load(messages.getDriveImageUrlHorizontal())
                                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            try {
                                                Picasso.get()
                                                        .load(messages.getImageUrlHorizontal())
                                                        .error(R.drawable.banner_hoirzontal_image)
                                                        .resize(400, 400)
                                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                                        .into(poster);
                                            } catch (IllegalArgumentException | NullPointerException exception) {
                                                exception.printStackTrace();
                                            }

                                            return true;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    })
                                    .into(poster);
                        } catch (IllegalArgumentException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    final String finalIndustry = messages.getIndustry();
                    final String finalHorizontalImage = messages.getImageUrlHorizontal();
                    final String finalDriveHorizontalImage = messages.getDriveImageUrlHorizontal();
                    final String finalKey = messages.getKey();
                    final String finalPath = messages.getPath();
                    final String finalMovieUrl = messages.getVideoUrl();
                    final String finalMovieUrlSecond = messages.getVideoUrlSecond();
                    final String finaldownloadUrlFirst = messages.getDownloadUrlFirst();
                    final String finaldownloadUrlSecond = messages.getDownloadUrlSecond();
                    final String finalDirectUrlFirst = messages.getDirectLinkFirst();
                    final String finalDirectUrlSecond = messages.getDirectLinkSecond();
                    final String finalActivity = messages.getActivity();
                    final String finalMovieName = messages.getMovieName();
                    final String finalImbd = messages.getImbd();
                    final String finalVerticalImage = messages.getImageUrlVertical();
                    final String finalDriveVerticalImage = messages.getDriveImageUrlVertical();
                    final String finalCatergory = messages.getCatergory();
                    final String finalHtmlFile = messages.getHtmlFile();
                    final String finalRating = messages.getRating();
                    final String finalEpisode = messages.getLatest();
                    final String finalLatestCatergory = messages.getLatestCatergory();

                    // Replaces the earlier click listener, so a tap always opens the newest first
                    // entry.
                    poster.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if(finalIndustry != null){
                                    if (finalIndustry.equalsIgnoreCase("webSeries")) {
                                        Intent intent = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                        intent.putExtra("url", finalHorizontalImage);
                                        intent.putExtra("DriveUrl", finalDriveHorizontalImage);
                                        intent.putExtra("verticalImage", finalVerticalImage);
                                        intent.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                        intent.putExtra("key", finalKey);
                                        intent.putExtra("episodeNo", finalEpisode);
                                        intent.putExtra("flag", "1");
                                        intent.putExtra("season", finalPath);
                                        intent.putExtra("videoUrl", finalMovieUrl);
                                        intent.putExtra("urlSecond", finalMovieUrlSecond);
                                        intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                        intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                        intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                        intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                        intent.putExtra("activity", finalActivity);
                                        intent.putExtra("fullName", finalMovieName);
                                        intent.putExtra("recentBackFlag",5);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(PlayerActivity.this, DetailActivity.class);
                                        intent.putExtra("url", finalMovieUrl);
                                        intent.putExtra("urlSecond", finalMovieUrlSecond);
                                        intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                        intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                        intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                        intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                        intent.putExtra("movieName", finalMovieName);
                                        intent.putExtra("imbd", finalImbd);
                                        intent.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                        intent.putExtra("imageVericalPoster", finalVerticalImage);
                                        intent.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                        intent.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                        intent.putExtra("Catergory", finalCatergory);
                                        intent.putExtra("activity", finalActivity);
                                        intent.putExtra("shareUrl", finalHtmlFile);
                                        intent.putExtra("rating", finalRating);
                                        intent.putExtra("Industry", finalIndustry);
                                        intent.putExtra("latest", finalEpisode);
                                        intent.putExtra("key", finalKey);
                                        intent.putExtra("path", finalPath);
                                        intent.putExtra("latestCatergory", finalLatestCatergory);
                                        startActivity(intent);
                                    }
                                }
                            } catch (NullPointerException exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }

    }

    // Shows the cached slider poster first, then refreshes it from the server.
    private void getNavigationSliderPosterURLfromDatabase() {
        // Entries come back in the order the server sends; as in the Firebase variant, only index
        // 0 is used.
        List<JustAddedMessages> list = new ArrayList<>();


        try {
            SharedPreferences prefs = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = prefs.getString("sliderNavigationList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (json != null){
                try {
                    list = gson.fromJson(json, type);
                }

                catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e) { e.printStackTrace(); }
            }

        }
        catch (NullPointerException | IncompatibleClassChangeError e) { e.printStackTrace(); }


        // fromJson can return null for a stored "null"; an empty list skips the cached display.
        if (list == null) { list = new ArrayList<>(); }


        if (list.size() > 0) {
            JustAddedMessages firstEntry = list.get(0);

            if (firstEntry.getImageUrlHorizontal() != null) {
                try {
                    Glide.with(PlayerActivity.this).load(firstEntry.getDriveImageUrlHorizontal()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {


                            try {

                                Picasso.get().load(firstEntry.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(poster);
                            }

                            catch (IllegalArgumentException | NullPointerException er) { er.printStackTrace(); }

                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(poster);

                }
                catch (IllegalArgumentException| NullPointerException e) { e.printStackTrace(); }

            }

            // Not declared final, but never reassigned, so the anonymous listener may capture
            // them.
            String finalIndustry = firstEntry.getIndustry();
            String finalHorizontalImage = firstEntry.getImageUrlHorizontal();
            String finalDriveHorizontalImage = firstEntry.getDriveImageUrlHorizontal();
            String finalKey = firstEntry.getKey();
            String finalPath = firstEntry.getPath();
            String finalMovieUrl = firstEntry.getVideoUrl();
            String finalMovieUrlSecond = firstEntry.getVideoUrlSecond();
            String finaldownloadUrlFirst = firstEntry.getDownloadUrlFirst();
            String finaldownloadUrlSecond = firstEntry.getDownloadUrlSecond();
            String finalDirectUrlFirst = firstEntry.getDirectLinkFirst();
            String finalDirectUrlSecond = firstEntry.getDirectLinkSecond();
            String finalActivity = firstEntry.getActivity();
            String finalMovieName = firstEntry.getMovieName();
            String finalImbd = firstEntry.getImbd();
            String finalVerticalImage = firstEntry.getImageUrlVertical();
            String finalDriveVerticalImage = firstEntry.getDriveImageUrlVertical();
            String finalCatergory = firstEntry.getCatergory();
            String finalHtmlFile = firstEntry.getHtmlFile();
            String finalRating = firstEntry.getRating();
            String finalEpisode = firstEntry.getLatest();
            String finalLatestCatergory = firstEntry.getLatestCatergory();


            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        if (finalIndustry != null) {
                            //if the item is webseries
                            if (finalIndustry.equalsIgnoreCase("webSeries")) {
                                Intent intent = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                intent.putExtra("url", finalHorizontalImage);
                                intent.putExtra("DriveUrl", finalDriveHorizontalImage);
                                intent.putExtra("verticalImage", finalVerticalImage);
                                intent.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                intent.putExtra("key", finalKey);
                                intent.putExtra("episodeNo", finalEpisode);
                                intent.putExtra("flag", "1");
                                intent.putExtra("season", finalPath);
                                intent.putExtra("videoUrl", finalMovieUrl);
                                intent.putExtra("urlSecond", finalMovieUrlSecond);
                                intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                intent.putExtra("activity", finalActivity);
                                intent.putExtra("fullName", finalMovieName);
                                intent.putExtra("recentBackFlag", 5);
                                startActivity(intent);
                                // Only the web-series branch finishes this activity; recentBackFlag
                                // 5 makes back there open it again. After opening a movie, back
                                // returns here.
                                finish();

                            }


                            //if the item is movie
                            else {
                                Intent intent = new Intent(PlayerActivity.this, DetailActivity.class);
                                intent.putExtra("url", finalMovieUrl);
                                intent.putExtra("urlSecond", finalMovieUrlSecond);
                                intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                intent.putExtra("movieName", finalMovieName);
                                intent.putExtra("imbd", finalImbd);
                                intent.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                intent.putExtra("imageVericalPoster", finalVerticalImage);
                                intent.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                intent.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                intent.putExtra("Catergory", finalCatergory);
                                intent.putExtra("activity", finalActivity);
                                intent.putExtra("shareUrl", finalHtmlFile);
                                intent.putExtra("rating", finalRating);
                                intent.putExtra("Industry", finalIndustry);
                                intent.putExtra("latest", finalEpisode);
                                intent.putExtra("key", finalKey);
                                intent.putExtra("path", finalPath);
                                intent.putExtra("latestCatergory", finalLatestCatergory);
                                startActivity(intent);
                            }
                        }
                    }
                    catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        }



        SharedPreferences prefsPath = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        // Read once here and captured by the task below; a later change to "urlPath" does not
        // affect a task already running.
        String path = prefsPath.getString("urlPath",  "false");

        try {
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {

                    String paramAction = params[0];

                    if (path != null) {
                        // Requests "PhpFile/sliderPoster.php" under the base path only when one is
                        // stored and the action matches.
                        if (paramAction.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                            String link = path + "PhpFile/sliderPoster.php";
                            try {
                                URL url = new URL(link);
                                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                                con.setRequestMethod("POST");
                                con.setDoOutput(true);
                                con.setDoInput(true);
                                con.setReadTimeout(5000);
                                con.setConnectTimeout(5000);

                                OutputStream os = con.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                writer.write(data);
                                writer.flush();
                                writer.close();
                                os.close();

                                InputStream is = con.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.ISO_8859_1));
                                StringBuilder stringBuilder = new StringBuilder();
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    stringBuilder.append(line);
                                }
                                reader.close();
                                is.close();
                                con.disconnect();
                                // Returns the whole body as one string; any IOException falls
                                // through to return null.
                                return stringBuilder.toString();

                            }

                            catch (IOException | NullPointerException | IllegalArgumentException er) { er.printStackTrace(); }

                        }
                    }

                    return null;
                }
                @Override
                protected void onPostExecute(String result) {

                    if (result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A body that is not JSON, or lacks "sliderPosterList", throws
                            // JSONException, caught at the outer level, so neither the cache nor
                            // the poster changes.
                            JSONArray array = jsonObject.getJSONArray("sliderPosterList");
                            List<JustAddedMessages> list = new ArrayList<>();

                            try {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);

                                    try {
                                        // The arguments are positional and must follow the order
                                        // of the JustAddedMessages constructor. A missing key
                                        // makes getString throw JSONException, which skips just
                                        // that entry.
                                        list.add(new JustAddedMessages(object.getString("activity"), object.getString("ImageUrlHorizontal"), object.getString("ImageUrlVertical"), object.getString("videoUrl"), object.getString("videoUrlSecond"), object.getString("downloadUrlOne"), object.getString("downloadUrlSecond"), object.getString("directOne"), object.getString("directSecond"), object.getString("movieName"), object.getString("imbd"), object.getString("catergory"), object.getString("rating"), object.getString("htmlFile"), object.getString("Industry"), object.getString("latest"), object.getString("latestCatergory"), object.getString("keyName"), object.getString("pathName"), object.getString("driveImageUrlHorizontal"), object.getString("driveImageUrlVertical")));
                                    }

                                    catch (NullPointerException | ArrayIndexOutOfBoundsException | JSONException e) { e.printStackTrace(); }
                                }


                                try {
                                    // Written before the empty check, as in the Firebase variant,
                                    // so an empty response clears the cached slider list.
                                    SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(list);
                                    editor.putString("sliderNavigationList", json);
                                    editor.apply();
                                }
                                catch (OutOfMemoryError | NullPointerException | NoSuchMethodError e) { e.printStackTrace(); }


                                if (list.isEmpty()) {
                                    return;
                                }

                                JustAddedMessages firstEntry = list.get(0);

                                // Same drive-first, Picasso-fallback load as the Firebase variant.
                                if (firstEntry.getImageUrlHorizontal() != null) {
                                    try {
                                        Glide.with(PlayerActivity.this).load(firstEntry.getDriveImageUrlHorizontal()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {


                                                try {

                                                    Picasso.get().load(firstEntry.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(poster);
                                                }

                                                catch (IllegalArgumentException | NullPointerException er) { er.printStackTrace(); }

                                                return true;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                return false;
                                            }
                                        }).into(poster);

                                    }
                                    catch (IllegalArgumentException| NullPointerException e) { e.printStackTrace(); }

                                }


                                String finalimbd = firstEntry.getImbd();
                                String finalIndustry = firstEntry.getIndustry();
                                String finalHorizontalImage = firstEntry.getImageUrlHorizontal();
                                String finalDriveHorizontalImage = firstEntry.getDriveImageUrlHorizontal();
                                String finalKey = firstEntry.getKey();
                                String finalPath = firstEntry.getPath();
                                String finalMovieUrl = firstEntry.getVideoUrl();
                                String finalMovieUrlSecond = firstEntry.getVideoUrlSecond();
                                String finaldownloadUrlFirst = firstEntry.getDownloadUrlFirst();
                                String finaldownloadUrlSecond = firstEntry.getDownloadUrlSecond();
                                String finalDirectUrlFirst = firstEntry.getDirectLinkFirst();
                                String finalDirectUrlSecond = firstEntry.getDirectLinkSecond();
                                String finalActivity = firstEntry.getActivity();
                                String finalMovieName = firstEntry.getMovieName();
                                String finalVerticalImage = firstEntry.getImageUrlVertical();
                                String finalDriveVerticalImage = firstEntry.getDriveImageUrlVertical();
                                String finalCatergory = firstEntry.getCatergory();
                                String finalHtmlFile = firstEntry.getHtmlFile();
                                String finalRating = firstEntry.getRating();
                                String finalEpisode = firstEntry.getLatest();
                                String finalLatestCatergory = firstEntry.getLatestCatergory();

                                // Installs a listener bound to the fresh first entry, replacing
                                // the one set from the cache.
                                poster.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        try {
                                            if (finalIndustry != null) {
                                                //if the item is webseries
                                                if (finalIndustry.equalsIgnoreCase("webSeries")) {
                                                    Intent intent = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                                    intent.putExtra("url", finalHorizontalImage);
                                                    intent.putExtra("DriveUrl", finalDriveHorizontalImage);
                                                    intent.putExtra("verticalImage", finalVerticalImage);
                                                    intent.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                                    intent.putExtra("key", finalKey);
                                                    intent.putExtra("episodeNo", finalEpisode);
                                                    intent.putExtra("flag", "1");
                                                    intent.putExtra("season", finalPath);
                                                    intent.putExtra("videoUrl", finalMovieUrl);
                                                    intent.putExtra("urlSecond", finalMovieUrlSecond);
                                                    intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                                    intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                                    intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                                    intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                                    intent.putExtra("activity", finalActivity);
                                                    intent.putExtra("fullName", finalMovieName);
                                                    intent.putExtra("recentBackFlag", 5);
                                                    startActivity(intent);
                                                    finish();

                                                }


                                                //if the item is movie
                                                else {
                                                    Intent intent = new Intent(PlayerActivity.this, DetailActivity.class);
                                                    intent.putExtra("url", finalMovieUrl);
                                                    intent.putExtra("urlSecond", finalMovieUrlSecond);
                                                    intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                                    intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                                    intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                                    intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                                    intent.putExtra("movieName", finalMovieName);
                                                    intent.putExtra("imbd", finalimbd);
                                                    intent.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                                    intent.putExtra("imageVericalPoster", finalVerticalImage);
                                                    intent.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                                    intent.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                                    intent.putExtra("Catergory", finalCatergory);
                                                    intent.putExtra("activity", finalActivity);
                                                    intent.putExtra("shareUrl", finalHtmlFile);
                                                    intent.putExtra("rating", finalRating);
                                                    intent.putExtra("Industry", finalIndustry);
                                                    intent.putExtra("latest", finalEpisode);
                                                    intent.putExtra("key", finalKey);
                                                    intent.putExtra("path", finalPath);
                                                    intent.putExtra("latestCatergory", finalLatestCatergory);
                                                    startActivity(intent);
                                                }
                                            }
                                        }

                                        catch (NullPointerException e) { e.printStackTrace(); }

                                    }
                                });
                            }

                            catch (JSONException | NullPointerException er) { er.printStackTrace(); }

                        }

                        catch (JSONException | NullPointerException er) { er.printStackTrace(); }


                    }
                }
            }

            loginUser task = new loginUser();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }

        catch (NullPointerException e) { e.printStackTrace(); }


    }



    /**
     * Listens on the "mixData" path plus "wallmakerappClose". Each child whose "value" is "true"
     * opens an app-close dialog with its text and image. If several children match, each opens its
     * own dialog and appCloseDialog keeps only the last.
     */
    private void appClose() {
        String mixData = "false";

        try {
            SharedPreferences syncPref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            mixData = syncPref.getString("mixData", "false");
        }
        catch (NullPointerException e) { e.printStackTrace(); }


        if (mixData != null && !mixData.equalsIgnoreCase("false")) {
            ref = new Firebase(mixData + "wallmakerappClose");
            ref.keepSynced(true);
            listen(ref, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    for (DataSnapshot child: dataSnapshot.getChildren()) {
                        try {
                            // A child missing "value", "text" or "imageUrl" throws on toString and
                            // is skipped.
                            String returnedValue = child.child("value").getValue().toString();
                            if (returnedValue.equals("true")) {
                                String appCloseText = child.child("text").getValue().toString();
                                String imageUrl = child.child("imageUrl").getValue().toString();
                                showDialogBoxAppClose(appCloseText, imageUrl);
                            }
                        }

                        catch (NullPointerException e) { e.printStackTrace(); }

                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Same check as appClose, read once from SplashActivity.mixList; a missing value throws
     * NullPointerException, which is caught, and no dialog appears.
     */
    private void appCloseMySql() {
        try {
            String returnedValue = SplashActivity.mixList.getAppCloseValue();
            String appCloseText = SplashActivity.mixList.getAppCloseText();
            String imageUrl = SplashActivity.mixList.getAdmobAppCloseImageUrl();

            if (returnedValue.equals("true")) {
                showDialogBoxAppClose(appCloseText, imageUrl);
            }
        }

        catch (NullPointerException e) { e.printStackTrace(); }
    }




    /**
     * Full-screen dialog that cannot be dismissed by Back or by touching outside. Its Exit button
     * closes it and finishes the activity. It is shown before the image loads and shown again once
     * the image is ready.
     */
    private void showDialogBoxAppClose(String text, String imageUrl) {
        LayoutInflater inflater=LayoutInflater.from(this);
        @SuppressLint({"InflateParams", "LocalSuppress"}) View view=inflater.inflate(R.layout.appcloselayout,null);
        appCloseDialog=new Dialog(this, R.style.CustomAlertDialog);
        appCloseDialog.setContentView(view);
        WindowManager.LayoutParams layoutParams=new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);

        // Copies the window's current attributes, then forces both dimensions to MATCH_PARENT so
        // the dialog covers the screen.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            layoutParams.copyFrom(Objects.requireNonNull(appCloseDialog.getWindow()).getAttributes());
            layoutParams.width = layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(appCloseDialog.getWindow()).setAttributes(layoutParams);
        }
        appCloseDialog.setCancelable(false);
        appCloseDialog.setCanceledOnTouchOutside(false);
        // Show can throw BadTokenException when this activity's window is gone, for example if the
        // listener fires after the screen has closed.
        try {
            appCloseDialog.show();
        }
        catch (WindowManager.BadTokenException | IllegalStateException e)
        {
            e.printStackTrace();
        }

        TextView textView=view.findViewById(R.id.text);
        ImageView imageView=view.findViewById(R.id.imageView);
        textView.setText(text);
        try {
            Glide.with(this)
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.posterround).error(R.drawable.posterround))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide put the error drawable in place when the
                            // image fails.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                appCloseDialog.show();
                            }catch (WindowManager.BadTokenException e)
                            {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    })
                    .into(imageView);
        }catch (IllegalArgumentException | NullPointerException e)
        {
            e.printStackTrace();
        }
        Button cancel=view.findViewById(R.id.exit);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exiting the dialog also finishes the activity.
                appCloseDialog.cancel();
                finish();
            }
        });
    }
    /**
     * Listens on the "mixData" path plus "wallmakerappVersion". For each child it compares the
     * server's integer "value" with this app's versionName read as a number, and shows the update
     * dialog when they differ and "showDialogBoxOrNot" is "true". Any missing field or unparsable
     * size makes that child show nothing.
     */
    private void appUpdateCode() {
        String url;
        try {
            url = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE).getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
            url = "false";
        }
        if (url != null && !url.equalsIgnoreCase("false")) {
            ref = new Firebase(url + "wallmakerappVersion");
            ref.keepSynced(true);
            listen(ref, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            String showDialogBoxOrNot="false";
                            int value=0;
                            try {
                                // If "value" does not parse, the next line never runs, so
                                // showDialogBoxOrNot stays "false" and no dialog appears.
                                value=Integer.parseInt(child.child("value").getValue().toString());
                                showDialogBoxOrNot=child.child("showDialogBoxOrNot").getValue().toString();
                            }catch (NumberFormatException e)
                            {
                                e.printStackTrace();
                            }
                            int appCurrentVersionCode=0;
                            try {
                                PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                String appCurrentVersion = pinfo.versionName;
                                try {
                                    // versionName is parsed as a double and truncated: "3.5"
                                    // becomes 3. A name such as "3.5.1" does not parse and stays
                                    // 0, so any nonzero server value then differs.
                                    appCurrentVersionCode = (int) Double.parseDouble(appCurrentVersion);
                                }catch (NumberFormatException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            catch (PackageManager.NameNotFoundException e)
                            {
                                e.printStackTrace();
                            }
                            try {
                                if (showDialogBoxOrNot.equalsIgnoreCase("true"))
                                {
                                    // The test is "differs", not "is newer", so a server value
                                    // below the installed version also shows the dialog.
                                    if (value!=appCurrentVersionCode)
                                    {
                                        // "size" is parsed as a long; a non-numeric size throws
                                        // NumberFormatException, caught below, so no dialog
                                        // appears.
                                        updateDialogBox(child.child("text").getValue().toString(), child.child("flag").getValue().toString(), child.child("url").getValue().toString(), Long.parseLong(child.child("size").getValue().toString()),child.child("appName").getValue().toString(),child.child("backButtonPress").getValue().toString(),child.child("playstoreUpdateShow").getValue().toString(),child.child("imageUrl").getValue().toString());
                                    }
                                }
                            } catch (NullPointerException | NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                    }
                }
                @Override
                public void onCancelled(FirebaseError firebaseError) {}
            });
        }
    }
    /**
     * Same version comparison as appUpdateCode, with every field taken once from
     * SplashActivity.mixList instead of a listener.
     */
    private void mysqlappUpdateCode() {
        String showDialogBoxOrNot="false";
        int value=0;
        try {
            // A value that does not parse leaves value at 0 and showDialogBoxOrNot at "false", so
            // no dialog.
            value=Integer.parseInt(SplashActivity.mixList.getAppVersionValue());
            showDialogBoxOrNot=SplashActivity.mixList.getAppVersionShowDialogBoxOrNot();
        }catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        int appCurrentVersionCode=0;
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String appCurrentVersion = pinfo.versionName;
            try {
                appCurrentVersionCode = (int) Double.parseDouble(appCurrentVersion);
            }catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        try {
            if (showDialogBoxOrNot.equalsIgnoreCase("true"))
            {
                if (value!=appCurrentVersionCode)
                {
                    updateDialogBox(SplashActivity.mixList.getAppVersionText(),SplashActivity.mixList.getAppVersionFlag(), SplashActivity.mixList.getAppVersionUrl(), Long.parseLong(SplashActivity.mixList.getAppVersionSize()),SplashActivity.mixList.getAppVersionAppName(),SplashActivity.mixList.getAppVersionBackButtonPress(),SplashActivity.mixList.getAppVersionPlayStoreUpdateShow(),SplashActivity.mixList.getAppVersionImageUrl());
                }
            }
        } catch (NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the full-screen update dialog, remembers the download URL and file name for later
     * steps, and wires the Update button. The button chooses among three routes: the in-app Play
     * update, opening a store URL, or downloading the APK directly. The size argument is not read
     * here.
     */
    private void updateDialogBox(String text, String flag, String url, long size, String appName,String backButtonPress,String playStoreApiButton, String imageUrl) {
        LayoutInflater inflater=LayoutInflater.from(this);
        @SuppressLint({"InflateParams", "LocalSuppress"}) View view=inflater.inflate(R.layout.updatelayout,null);
        updatDialog=new Dialog(this, R.style.CustomAlertDialog);
        updatDialog.setContentView(view);
        WindowManager.LayoutParams layoutParams=new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            layoutParams.copyFrom(Objects.requireNonNull(updatDialog.getWindow()).getAttributes());
            layoutParams.width = layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(updatDialog.getWindow()).setAttributes(layoutParams);
        }
        // "true" makes the dialog mandatory: neither Back nor an outside touch closes it.
        if (backButtonPress.equalsIgnoreCase("true")) {
            updatDialog.setCancelable(false);
            updatDialog.setCanceledOnTouchOutside(false);
        }
        else {
            updatDialog.setCancelable(true);
            updatDialog.setCanceledOnTouchOutside(true);

        }
        try {
            if (updatDialog != null) {
                if (updatDialog.isShowing()) {
                    updatDialog.cancel();
                }
                updatDialog.show();
            }
        }
        catch (WindowManager.BadTokenException | IllegalStateException e)
        {
            e.printStackTrace();
        }
        // Kept in fields so the permission callback and the download receiver can use them after
        // this dialog is gone.
        appDownloadLink =url;
        apkFileName= appName;
        APP_NAME="";
        // Copies appName up to the first dot. Example: "MovieApp.v2.apk" gives "MovieApp"; a name
        // without a dot is kept whole.
        for (int i=0;i< appName.length();i++)
        {
            char c= appName.charAt(i);
            if (c=='.')
            {
                break;
            }
            else
            {
                APP_NAME+=c;
            }
        }
        TextView textView=view.findViewById(R.id.text);
        textView.setText(text);
        ImageView imageView=view.findViewById(R.id.imageView);
        try {
            Glide
                    .with(this)
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.bannerimage))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning true stops Glide from setting an error drawable, so the
                            // placeholder stays when the image fails.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }catch (IllegalArgumentException | NullPointerException e)
        {
            e.printStackTrace();
        }
        Button button=view.findViewById(R.id.update);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatDialog.cancel();
                // A null flag makes the button only close the dialog.
                if (flag!=null) {
                    // "playstoreUpdateShow" = "true" wins over the flag and uses the flexible
                    // in-app update.
                    if (playStoreApiButton.equalsIgnoreCase("true"))
                    {
                        //this line do check version and patch update
                        updateAppThroughtPlayStoreApi();
                    }
                    else if (flag.equalsIgnoreCase("1")) {
                        //this line direct through play store
                        goUpdateThroughPlayStore(url);
                    } else {
                        // From Android 6 storage access is a runtime permission; on older versions
                        // the manifest grant is enough and the download starts directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            //this line download Apk file
                            if (checkPermission()) {
                                Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();

                                // Saved as "DownloadManager/" plus APP_NAME, the path the
                                // onComplete receiver compares against.
                                startService(DownloadSongService.getDownloadService(PlayerActivity.this, url, "DownloadManager" + "/", APP_NAME));

                            } else {

                                // The download then starts from onRequestPermissionsResult if the
                                // user grants.
                                requestPermission(); // Code for permission
                            }
                        } else {
                            Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();

                            startService(DownloadSongService.getDownloadService(PlayerActivity.this, url, "DownloadManager" + "/", APP_NAME));
                        }
                    }
                }
            }
        });
    }
    /**
     * Opens the given URL with ACTION_VIEW; if no app can handle it, nothing happens apart from
     * the printed exception.
     */
    private void goUpdateThroughPlayStore(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * True only if WRITE_EXTERNAL_STORAGE is already granted.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this,WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both branches send the same request. When the system reports that a rationale should be
     * shown (an earlier denial without "don't ask again"), a toast explains the need first.
     */
    private void requestPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this,"Write External Storage permission allows us to do store Apk. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();

            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Only one permission is requested, so the loop sees one result. A grant starts the download
     * with the URL and name saved by updateDialogBox; a denial shows two toasts. An empty result
     * array, as after an interrupted request, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            for (int res : grantResults) {
                if (res == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
                    Toast.makeText(this,"Downloading Failed", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Downloading start", Toast.LENGTH_LONG).show();
                    startService(DownloadSongService.getDownloadService(PlayerActivity.this,appDownloadLink,"DownloadManager"+"/", APP_NAME));

                }

            }
        }
    }

    /**
     * Keeps only ASCII letters, digits, spaces and parentheses, dropping everything else. Example:
     * "Spider-Man: 2 (2004)" becomes "SpiderMan 2 (2004)". A null name throws
     * NullPointerException.
     */
    public static String validMovieName(String name) {
        StringBuilder validName=new StringBuilder();
        char c;
        for(int i=0;i<name.length();i++)
        {
            c=name.charAt(i);
            if ((c>='a' && c<='z') || (c>='A' && c<='Z') || (c>='0' && c<='9') ||(c==' ') || (c=='(') || (c==')')) {
                validName.append(c);
            }
        }
        return validName.toString();
    }
    /**
     * Listens on the "mixData" path plus "wallmakeradmob" and copies the ad unit ids into
     * preferences and SplashActivity.ADMOB_BANNER_ID. It clears adFlag so GetWebSeriesPath stops
     * asking again in this process, then creates and loads an interstitial. The child keys must
     * keep the exact spellings used in the database.
     */
    private void getAdmobId() {
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        String url;
        try {
            url = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE).getString("mixData", "false");
        } catch (NullPointerException | StackOverflowError e) {
            e.printStackTrace();
            url = "false";
        }
        if (url != null && !url.equalsIgnoreCase("false")) {
            Firebase firebase = new Firebase(url + "wallmakeradmob");
            firebase.keepSynced(true);
            listen(firebase, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        String interstitialId = dataSnapshot.child("interstitialld").getValue().toString();
                        String videoId = dataSnapshot.child("videold").getValue().toString();
                        String appodealid = dataSnapshot.child("appodealld").getValue().toString();
                        String bannerId = dataSnapshot.child("bannerid").getValue().toString();
                        String nativeId = dataSnapshot.child("nativeid").getValue().toString();

                        SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("admobinterstitialId", interstitialId);
                        editor.putString("admobvideoId", videoId);
                        editor.putString("appodealld", appodealid);
                        editor.putString("bannerId", bannerId);
                        editor.putString("nativeId", nativeId);
                        editor.apply();
                        SplashActivity.ADMOB_BANNER_ID = bannerId;
                        // adFlag is static, so no later instance in this process repeats the ad-id
                        // lookup.
                        adFlag = false;
                        FirstInterstitialAd = new InterstitialAd(PlayerActivity.this);
                        FirstInterstitialAd.setAdUnitId(interstitialId);
                        FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
                        // Loading is asynchronous, so right after loadAd the ad is normally not
                        // ready; the first show is left to adlister's onAdLoaded.
                        if (FirstInterstitialAd.isLoaded()) {
                            FirstInterstitialAd.show();
                        }
                        adlister();
                    } catch (NullPointerException e) {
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
     * Same steps as getAdmobId, with the ids read once from SplashActivity.mixList; a missing
     * mixList entry throws NullPointerException, which is caught, and no ad is set up.
     */
    private void getMysqlAdmobId() {
        try {
            String interstitialId = SplashActivity.mixList.getAdmobInterstitialid();
            String videoId = SplashActivity.mixList.getAdmobVideoid();
            String appodealid = SplashActivity.mixList.getAdmobAppodealid();
            String bannerId = SplashActivity.mixList.getAdmobBannerid();
            String nativeId = SplashActivity.mixList.getAdmobNativeid();
            SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("admobinterstitialId", interstitialId);
            editor.putString("admobvideoId", videoId);
            editor.putString("appodealld", appodealid);
            editor.putString("bannerId", bannerId);
            editor.putString("nativeId", nativeId);
            editor.apply();
            SplashActivity.ADMOB_BANNER_ID = bannerId;
            adFlag = false;
            FirstInterstitialAd = new InterstitialAd(PlayerActivity.this);
            FirstInterstitialAd.setAdUnitId(interstitialId);
            FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
            if (FirstInterstitialAd.isLoaded()) {
                FirstInterstitialAd.show();
            }
            adlister();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * onAdLoaded shows the ad only while the static startFlag is set, so only the first
     * interstitial per process is shown. onAdClosed loads the next one, which is then kept without
     * being shown.
     */
    private void adlister()
    {
        FirstInterstitialAd.setAdListener(new AdListener(){
            public void onAdLoaded() {
                // Shown once per start of the app; onAdClosed only preloads the next one.
                if (startFlag) {
                    startFlag = false;
                    FirstInterstitialAd.show();
                }
            }
            // Shows the ad only if one is already loaded at the time the failure is reported.
            public void onAdFailedToLoad(int errorCode){
                // Code to be executed when an ad request fails.
                if (FirstInterstitialAd!=null) {
                    if (FirstInterstitialAd.isLoaded()) {
                        FirstInterstitialAd.show();
                    }
                }
            }
            public void onAdOpened() {

            }

            public void onAdLeftApplication() {

            }

            public void onAdClosed() {
                FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }



    /**
     * Settings.System.canWrite exists from Android 6; on older versions this returns false.
     */
    private boolean checkSystemWritePermission() {
        boolean retVal = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                retVal = Settings.System.canWrite(this);
            }
        }
        catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
        }
        return retVal;
    }
    /**
     * Writes 0 to the accelerometer-rotation system setting, which the platform reads as
     * auto-rotate off. It needs the modify-system-settings grant that checkSystemWritePermission
     * tests.
     */
    private static void setAutoOrientationEnabled(Context context) {
        Settings.System.putInt(context.getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 0);
    }
    /**
     * Opens the system screen where the user grants this package the right to modify system
     * settings; it does nothing below Android 6.
     */
    private void openAndroidPermissionsMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Runs on every start. While adFlag is set, it fetches ad ids, and while shortLinkMovieFlag is
     * set, the share link, from Firebase or mixList as "firebaseUseOrNot" says (default Firebase).
     * It then refreshes the slider poster from Firebase or PHP as "databaseUseOrNot" says. Last
     * come the update, app-close, share and rating checks.
     */
    private void GetWebSeriesPath() {
        String firebaseSourceOrNot;
        String databaseUseOrNot;
        if (adFlag) {
            try {
                firebaseSourceOrNot = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE).getString("firebaseUseOrNot", "true");
                if (firebaseSourceOrNot!=null)
                {
                    if (firebaseSourceOrNot.equalsIgnoreCase("true")) {
                        getAdmobId();
                        if (shortLinkMovieFlag) {
                            downloadFromOtherWebSite();
                        }
                    }
                    else {
                        getMysqlAdmobId();
                        if (shortLinkMovieFlag) {
                            mysqlDownloadFromOtherWebSite();
                        }
                    }
                }
            } catch (NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
        // A missing key reads as "false", which picks the Firebase slider loader.
        databaseUseOrNot=getSharedPreferences("WallmakerAllValues",Context.MODE_PRIVATE).getString("databaseUseOrNot","false");
        if (databaseUseOrNot!=null) {
            if (databaseUseOrNot.equalsIgnoreCase("false"))
            {
                getNavigationSliderPosterURL();
            }
            else {
                getNavigationSliderPosterURLfromDatabase();
            }
        }
        try {
            // Read again because the first read happens only while adFlag is set.
            firebaseSourceOrNot=getSharedPreferences("WallmakerAllValues",Context.MODE_PRIVATE).getString("firebaseUseOrNot","true");
            if (firebaseSourceOrNot!=null) {
                if (firebaseSourceOrNot.equalsIgnoreCase("true")) {
                    appUpdateCode();
                    appClose();
                    getShareApplication();
                    showRatingBox();
                } else {
                    mysqlappUpdateCode();
                    appCloseMySql();
                    mysqlgetShareApplication();
                    mysqlShowRatingBox();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }



    //get refer number
    private void getReferNumber() {
        // When a "userDetail" database path is stored, pushes this install's date, token, version,
        // app name and device id as a new child under "userDetail". On success it stores the
        // generated key as "myRefer" and clears "activityFetchData". Without a path it asks
        // Invite.GetWebSeriesPath for one. A failure leaves the flag set, so the next onCreate
        // tries again.
        String macAdress = checkMacStatus();
        String date = Date();
        PackageInfo packageInfo = null;
        String version;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "0";
        }
        // May be null before a token has been generated; the map then carries a null token.
        String deviceToken = FirebaseInstanceId.getInstance().getToken();

        final Map<String, String> userDetails = new HashMap<>();
        userDetails.put("Date", date);
        userDetails.put("token", deviceToken);
        userDetails.put("version", version);
        userDetails.put("appName", "Wallmakez");
        userDetails.put("macAddress", macAdress);
        String userDetailPath = "false";
        boolean activityFetchData = false;

        //check if a user detail path is stored
        SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
        try {
            userDetailPath = preferences.getString("userDetail", "false");
            // "false" means no path has been stored yet; the push below is skipped on this run.
            if (userDetailPath != null && userDetailPath.equalsIgnoreCase("false")) {
                Invite.GetWebSeriesPath(PlayerActivity.this);
            } else {
                activityFetchData = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            activityFetchData = true;
        }

        // push the user details when a database path is stored
        if (activityFetchData && !userDetailPath.equalsIgnoreCase("false")) {
            StringBuilder firebasePath = new StringBuilder(userDetailPath);
            // Drops the last character, so a stored path such as "a/b/" becomes "a/b" before it is
            // used as the database URL.
            firebasePath.deleteCharAt(userDetailPath.length() - 1);
            DatabaseReference mdatabase = FirebaseDatabase.getInstance(firebasePath.toString()).getReference();
            // push().getKey() makes a unique, time-ordered key on the client; it becomes both the
            // record's key and this user's refer code.
            final String pushId = mdatabase.push().getKey();
            if (pushId != null) {
                DatabaseReference databaseReference = mdatabase.child("userDetail").child(pushId);
                databaseReference.setValue(userDetails).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        try {
                            SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("activityFetchData", false);
                            editor.putString("myRefer", pushId);
                            editor.apply();

                        } catch (OutOfMemoryError | NullPointerException|NoSuchMethodError|IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    // Failures are ignored; "activityFetchData" stays true, so the push is retried
                    // on a later creation.
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
            }
        }

    }

    /**
     * Formats the current time as "dd-MM-yyyy HH:mm:ss" in the device's default time zone.
     */
    private String Date() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        return sdf.format(cal.getTime());
    }

    //get android id
    private String checkMacStatus() {
        // Returns ANDROID_ID, which getReferNumber stores under the key "macAddress".
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Listens on the "mixData" path plus "wallmakerShareBox". The share dialog opens when "value"
     * is "true", the user has not yet closed or used it ("shareApkBox" false), and
     * "playVideoFirstTime" is set. Any other value resets "shareApkBox" to false, so the prompt
     * can return when the server turns it on again.
     */
    private void getShareApplication() {
        String firebasePath = "false";
        try {
            firebasePath = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE)
                    .getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (firebasePath != null) {
            if (!firebasePath.equalsIgnoreCase("false")) {
                Firebase shareBoxRef = new Firebase(firebasePath + "wallmakerShareBox");
                shareBoxRef.keepSynced(true);
                listen(shareBoxRef, new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            boolean ShareApkBox = preferences.getBoolean("shareApkBox", false);
                            boolean playVideoFirstTime = preferences.getBoolean("playVideoFirstTime", false);
                            String boxValue = dataSnapshot.child("value").getValue().toString();
                            // "apkFileName" names the file the APK is copied to before sharing.
                            String downloadLink = dataSnapshot.child("apkFileName").getValue().toString();

                            if (boxValue.equalsIgnoreCase("true")) {
                                if (!ShareApkBox && playVideoFirstTime) {
                                    showShareDailogBox(downloadLink);
                                }
                            } else {
                                editor.putBoolean("shareApkBox", false);
                                editor.apply();
                            }
                        } catch (NullPointerException e) {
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
     * Same rule as getShareApplication, read once per start from SplashActivity.mixList.
     */
    private void mysqlgetShareApplication() {
        try {
            SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            boolean ShareApkBox = preferences.getBoolean("shareApkBox", false);
            boolean playVideoFirstTime = preferences.getBoolean("playVideoFirstTime", false);
            String boxValue = SplashActivity.mixList.getShareBoxValue();
            String downloadLink = SplashActivity.mixList.getShareBoxApkFileName();

            if (boxValue.equalsIgnoreCase("true")) {
                if (!ShareApkBox && playVideoFirstTime) {
                    showShareDailogBox(downloadLink);
                }
            } else {
                editor.putBoolean("shareApkBox", false);
                editor.apply();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a grid of apps that accept ACTION_SEND: APK-capable apps by default, plain-text apps
     * after the text radio button. Tapping an app closes the dialog, stores "shareApkBox" = true
     * and shares. Closing by the cross, Back or onPause also stores true through the cancel
     * listener, so the prompt is not offered again until the server resets it.
     */
    private void showShareDailogBox(final String apkName) {
        list = new ArrayList<>();
        final View dialogView = LayoutInflater.from(PlayerActivity.this)
                .inflate(R.layout.sharelayout, null);
        dialog = new Dialog(PlayerActivity.this, R.style.CustomAlertDialog);
        try {
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        this.dialog.setContentView(dialogView);
        WindowManager.LayoutParams param = new  WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(78));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            param.copyFrom(Objects.requireNonNull(this.dialog.getWindow()).getAttributes());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(this.dialog.getWindow()).setAttributes(param);
        }
        this.dialog.setCancelable(true);
        // Outside touches do not close it, though Back does.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("shareApkBox", true);
                editor.apply();
            }
        });
        RecyclerView recyclerView = this.dialog.findViewById(R.id.shareIconList);
        RadioButton appButton = this.dialog.findViewById(R.id.button_2);
        RadioButton textButton = this.dialog.findViewById(R.id.button_1);
        ImageView crossImage = this.dialog.findViewById(R.id.crossButton);

        List<JustAddedMessages> planList = new ArrayList<>();
        // The grid starts in APK mode, matching the checked app button and whichFileShare = false.
        list = getPlanTextList(planList, "application/vnd.android.package-archive");
        // Three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ShareAdapter(PlayerActivity.this, list);
        recyclerView.setAdapter(adapter);
        appButton.setChecked(true);
        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.cancel();
                } catch (WindowManager.BadTokenException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichFileShare = true;
                List<JustAddedMessages> textList = new ArrayList<>();
                list = getPlanTextList(textList, "text/plain");
                adapter = new ShareAdapter(PlayerActivity.this, list);
                recyclerView.setAdapter(adapter);

            }
        });
        appButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichFileShare = false;
                List<JustAddedMessages> textList = new ArrayList<>();
                list = getPlanTextList(textList, "application/vnd.android.package-archive");
                adapter = new ShareAdapter(PlayerActivity.this, list);
                recyclerView.setAdapter(adapter);

            }
        });
        // Of the touch callbacks, only onClick acts; swipes are ignored.
        recyclerView.addOnItemTouchListener(new MyTouchListener(PlayerActivity.this
                , recyclerView, new MyTouchListener.OnTouchActionListener() {
            @Override
            public void onLeftSwipe(View view, int position) {
            }

            @Override
            public void onRightSwipe(View view, int position) {

            }

            @Override
            public void onClick(View view, int position) {
                try {
                    // Negative positions are ignored.
                    if (position >= 0) {
                        try {
                            dialog.cancel();
                            SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("shareApkBox", true);
                            editor.apply();
                        } catch (WindowManager.BadTokenException | IllegalStateException e) {
                            e.printStackTrace();
                        }
                        JustAddedMessages messages = null;
                        try {
                            // Looks up the tapped position in the current list, so the list and
                            // the adapter must match the mode selected.
                            messages = list.get(position);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        String packageName = null;
                        try {
                            if (messages != null) {
                                packageName = messages.getPackageName();
                            }
                            try {
                                if (packageName != null) {

                                    // whichFileShare decides whether the chosen app gets the APK
                                    // file or the invitation text.
                                    if (!whichFileShare) {
                                        shareApkFile(packageName, apkName);
                                    } else {
                                        sendInvitation(packageName);
                                    }
                                } else
                                    Toast.makeText(PlayerActivity.this, "Something is Wrong please try again", Toast.LENGTH_LONG).show();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }));
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the package manager for activities that handle ACTION_SEND with the given MIME type and
     * appends one entry per activity with its app's icon, label and package. An app with several
     * such activities appears several times. The list passed in is filled and returned.
     */
    private List<JustAddedMessages> getPlanTextList(List<JustAddedMessages> messagesList, String type) {
        final PackageManager pm = getPackageManager();
        final Intent main = new Intent(Intent.ACTION_SEND, null);
        main.setType(type);
        final List<ResolveInfo> launchables = pm.queryIntentActivities(main, 0);
        for (ResolveInfo resolveInfo : launchables) {
            final ApplicationInfo info = resolveInfo.activityInfo.applicationInfo;
            final Drawable icon = info.loadIcon(pm);
            final String appName = info.loadLabel(pm).toString();
            final String pckgName = info.packageName;
            messagesList.add(new JustAddedMessages(icon, appName, pckgName));

        }
        return messagesList;
    }

    /**
     * Copies this app's own installed APK (its sourceDir) to "ExtractedApk/" plus the configured
     * name plus ".apk" in the external cache, then sends it to the chosen package. If the folder
     * or file cannot be created, it returns without sharing. FileOutputStream truncates an
     * existing copy before writing.
     */
    private void shareApkFile(String packageName, String apkName) {
        Context context = getApplicationContext();
        File file = new File(context.getApplicationInfo().sourceDir);

        try {
            File dir = new File(getExternalCacheDir() + "/ExtractedApk");
            if (!dir.isDirectory())
                if (!dir.mkdirs())
                    return;

            File output = new File(dir.getPath() + "/" + apkName + ".apk");
            if (!output.exists()) {
                if (!output.createNewFile())
                    return;
            }

            InputStream inputStream = new FileInputStream(file);

            OutputStream outputStream = new FileOutputStream(output);
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop; chunks are 1 KB.
            while ((len = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }
            inputStream.close();
            outputStream.close();

            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Without the read grant, the receiving app cannot open the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setPackage(packageName);
                intent.setType("application/vnd.android.package-archive");
                // A content Uri from the app's FileProvider: Android 7 and later refuse to hand
                // another app a file Uri.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", output));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();

        }

    }

    /**
     * Sends the invitation text with shareUrlLink to the chosen package; before a link is known,
     * the text ends with the word null.
     */
    private void sendInvitation(String packageName) {
        String body = "Install this Amazing App to Watch Movies & WebSeries and Much More " + '\n' + shareUrlLink;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Install Amazing Wallmakez App");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        sharingIntent.putExtra(Intent.EXTRA_HTML_TEXT, body);
        sharingIntent.setPackage(packageName);
        startActivity(sharingIntent);
    }

    /**
     * Listens on the "mixData" path plus "wallmakerappDownloadLink". When "showOrNot" is "false",
     * it wraps "link" in a long dynamic link and shortens it; otherwise it uses "link" as the
     * share link as is. With no "mixData" path stored, it asks Invite.GetWebSeriesPath for the
     * paths.
     */
    private void downloadFromOtherWebSite() {
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        String firebasePath = "false";
        try {
            firebasePath = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE)
                    .getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (firebasePath != null) {
            if (!firebasePath.equalsIgnoreCase("false")) {
                Firebase downloadLinkRef = new Firebase(firebasePath + "wallmakerappDownloadLink");
                downloadLinkRef.keepSynced(true);
                listen(downloadLinkRef, new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            String showFireBaseValue = dataSnapshot.child("showOrNot").getValue().toString();
                            String firebaseShowLink = dataSnapshot.child("link").getValue().toString();
                            if (showFireBaseValue.equalsIgnoreCase("false")) {
                                // The long link carries the stored link, this app's package (apn)
                                // and a minimum app version of 1 (amv).
                                String url
                                        = "https://links.example/?link=" + firebaseShowLink
                                        + "&apn=solution.technomakerall.wallmaker&amv=1";
                                ShortLink(url);
                            } else {
                                shareUrlLink = firebaseShowLink;
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {
                    }
                });

            } else {
                Invite.GetWebSeriesPath(PlayerActivity.this);
            }

        }
    }

    /**
     * Same choice as downloadFromOtherWebSite, read once from SplashActivity.mixList.
     */
    private void mysqlDownloadFromOtherWebSite() {
        try {
            String showFireBaseValue = SplashActivity.mixList.getAppDownloadLinkShowOrNot();
            String firebaseShowLink = SplashActivity.mixList.getAppDownloadLinklink();
            if (showFireBaseValue.equalsIgnoreCase("false")) {
                String url
                        = "https://links.example/?link=" + firebaseShowLink
                        + "&apn=solution.technomakerall.wallmaker&amv=1";
                ShortLink(url);
            } else {
                shareUrlLink = firebaseShowLink;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears shortLinkMovieFlag first, so later starts skip the share-link lookup even if
     * shortening fails. On success, the short link becomes shareUrlLink; on failure, the link
     * stays as it was.
     */
    private void ShortLink(String url) {
        shortLinkMovieFlag = false;
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(url))
                .setDomainUriPrefix("links.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(PlayerActivity.this
                        , new OnCompleteListener<ShortDynamicLink>() {
                            @Override
                            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                if (task.isSuccessful()) {
                                    // Short link created
                                    Uri shortLink = null;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        shortLink = Objects.requireNonNull(task.getResult()).getShortLink();
                                    }
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        Uri flowchartLink = Objects.requireNonNull(task.getResult()).getPreviewLink();
                                    }
                                    if (shortLink != null) {
                                        shareUrlLink = shortLink.toString();
                                    }
                                }
                            }
                        });

    }

    /**
     * Public entry point that listens on the "all" path plus "allMovie". Each firing caches the
     * full catalogue as "AllListMovieData" and the names as "searchNameList", marks the online
     * movie data as loaded for WebDetailActivity, and then starts the latest-list stage.
     */
    public void getDataFromFirebaseBase() {
        boolean errorInSharePref=true;
        String url="false";
        //For Load All Data From Firebase Server
        try {
            Firebase.setAndroidContext(PlayerActivity.this);
        }catch (NullPointerException error){
            error.printStackTrace();
        }
        try {
            SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            url=pref.getString("all","false");
        }catch (NullPointerException error){
            error.printStackTrace();
            errorInSharePref=false;
        }
        if(errorInSharePref){
            // With no "all" path stored, nothing is loaded; the catch path above returns as well.
            if(url==null||url.equalsIgnoreCase("false")){
                return;
            }
        }else{
            return;
        }
        final List<JustAddedMessages> searchList = new ArrayList<>();
        Firebase latestTabDatabase = new Firebase(url+"allMovie");
        latestTabDatabase.keepSynced(true);
        // The listener stays registered until the screen is destroyed. Every later change to
        // "allMovie" runs this whole chain again, and each run calls LatestList, which puts a new
        // listener on "latestTab" in place of its last one.
        listen(latestTabDatabase, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                searchList.clear(); // each firing rebuilds the list from the whole node
                //dataSnapshot is the "allMovie" node with all children
                String[] name=new String[(int) dataSnapshot.getChildrenCount()];
                int n=0;
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    //Get Data From Firebase
                    try{
                        // The name is stored only after its entry was added, so the two saved
                        // lists stay aligned by index. Slots of skipped children stay null at the
                        // end of the array.
                        JustAddedMessages post = new JustAddedMessages(snapshot.child("activity").getValue().toString(), snapshot.child("ImageUrlHorizontal").getValue().toString(),
                                snapshot.child("ImageUrlVertical").getValue().toString(), snapshot.child("videoUrl").getValue().toString(),
                                snapshot.child("videoUrlSecond").getValue().toString(), snapshot.child("downloadUrlOne").getValue().toString(),
                                snapshot.child("downloadUrlSecond").getValue().toString(), snapshot.child("directOne").getValue().toString(),
                                snapshot.child("directSecond").getValue().toString(), snapshot.child("movieName").getValue().toString(),
                                snapshot.child("imbd").getValue().toString(),
                                snapshot.child("catergory").getValue().toString(),snapshot.child("rating").getValue().toString(),snapshot.child("htmlFile").getValue().toString(),
                                snapshot.child("Industry").getValue().toString(),snapshot.child("latest").getValue().toString(),snapshot.child("latestCatergory").getValue().toString(),
                                snapshot.child("keyName").getValue().toString(),snapshot.child("pathName").getValue().toString(),
                                snapshot.child("driveImageUrlHorizontal").getValue().toString(),snapshot.child("driveImageUrlVertical").getValue().toString());
                        searchList.add(post);
                        name[n]=snapshot.child("movieName").getValue().toString();
                        n++;
                    }catch (NullPointerException error){
                        error.printStackTrace();
                    }
                }
                try {
                    SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).edit();
                    //Load All Messgese In Json
                    Gson gson = new Gson();
                    String json = gson.toJson(searchList);
                    // Gson writes every slot, so skipped children leave trailing nulls; 5 children
                    // with 1 skipped give 4 names followed by null.
                    String namesJson = gson.toJson(name);
                    editor.putString("AllListMovieData", json);
                    editor.putString("searchNameList",namesJson);
                    editor.apply();
                    // Tells WebDetailActivity that the movie data is now in preferences.
                    WebDetailActivity.MovieDataOnlineLoadFirstTime=false;
                }catch (NullPointerException exception){
                    exception.printStackTrace();
                }catch (NoSuchMethodError exception1){
                    exception1.printStackTrace();
                }catch (OutOfMemoryError exception1){
                    exception1.printStackTrace();
                }catch (JsonSyntaxException exception2){
                    exception2.printStackTrace();
                }catch (ClassCastException exception3){
                    exception3.printStackTrace();
                }
                boolean databaseUse=false;
                SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                String selectedUrl = sharedPreferences.getString("databaseUseOrNot","false");
                // getString uses the default "false" when the key is missing, so a fresh install
                // takes the Firebase branch.
                if(selectedUrl.equalsIgnoreCase("false")){
                    databaseUse=false;
                }else{
                    databaseUse=true;
                }
                if(databaseUse==false){
                    LatestList();
                }else {
                    LatestListFromOwnDatabse();
                }
            }



            @Override
            public void onCancelled(FirebaseError firebaseError) {


            }
        });

    }

    /**
     * PHP counterpart of getDataFromFirebaseBase: POSTs to "PhpFile/allData.php", parses
     * "movieList" rows into entries that also carry an "id", caches the same two keys, then starts
     * the latest-list stage.
     */
    public void getAllDataFromDatabase() {
        SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        final String path= sharedPreferences.getString("urlPath","false");
        try {

            class loginUser extends AsyncTask<String,Void,String> {
                @Override
                protected void onPreExecute() {

                }
                @Override
                protected String doInBackground(String... Strings) {
                    String type = Strings[0];
                    String backup_databse_url="";
                    if(path!=null){
                        backup_databse_url=path+"PhpFile/allData.php";
                    }else {
                        // A null base path ends the task without a request.
                        return null;
                    }
                    String data;
                    if(type.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                        URL url;
                        try {
                            url = new URL(backup_databse_url);
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.setRequestMethod("POST");
                            connection.setDoOutput(true);
                            connection.setDoInput(true);
                            connection.setReadTimeout(5 * 1000);
                            connection.setConnectTimeout(5 * 1000);
                            OutputStream os = connection.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            writer.write(data);
                            writer.flush();
                            writer.close();
                            os.close();

                            InputStream inputStream = connection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));

                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                sb.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            connection.disconnect();
                            return sb.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException  exception_first) {
                            exception_first.printStackTrace();
                        }
                    }
                    return null;
                }
                @Override
                protected void onPostExecute(String result) {

                    if(result!=null){
                        try{
                            JSONObject root = new JSONObject(result);

                            //init the JSONArray "movieList"
                            JSONArray jsonArray = root.getJSONArray("movieList");

                            // Sized to the whole array, so rows skipped below leave null slots at
                            // the end of the stored names.
                            String[] name=new String[jsonArray.length()];
                            int x=0;
                            //looping through each object and get the attributes values
                            try {
                                List<JustAddedMessages> messagelist = new ArrayList<JustAddedMessages>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i); // for get Json Value And Check
                                    try {
                                        // obj.getString throws JSONException for a missing
                                        // key, which skips just that row.
                                        JustAddedMessages entry= new JustAddedMessages(obj.getString("id"),obj.getString("activity"), obj.getString("ImageUrlHorizontal"), obj.getString("ImageUrlVertical"),obj.getString("videoUrl"),obj.getString("videoUrlSecond"),
                                                obj.getString("downloadUrlOne"), obj.getString("downloadUrlSecond"),obj.getString("directOne"),
                                                obj.getString("directSecond"), obj.getString("movieName"), obj.getString("imbd"),
                                                obj.getString("catergory"),obj.getString("rating"),obj.getString("htmlFile"),
                                                obj.getString("Industry"),obj.getString("latest"),obj.getString("latestCatergory"),
                                                obj.getString("keyName"),obj.getString("pathName"),obj.getString("driveImageUrlHorizontal"),obj.getString("driveImageUrlVertical"));
                                        messagelist.add(entry);
                                        // Stored after the entry is added, keeping names and
                                        // entries aligned by index.
                                        name[x]=obj.getString("movieName");
                                        x++;
                                    } catch (NullPointerException | JSONException exception) {
                                        exception.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(messagelist);
                                    String namesJson = gson.toJson(name);
                                    editor.putString("AllListMovieData", json);
                                    editor.putString("searchNameList",namesJson);
                                    editor.apply();
                                    WebDetailActivity.MovieDataOnlineLoadFirstTime=false;
                                }catch (NullPointerException exception){
                                    exception.printStackTrace();
                                }catch (NoSuchMethodError exception2){
                                    exception2.printStackTrace();
                                }catch (OutOfMemoryError exception2){
                                    exception2.printStackTrace();
                                }catch (JsonSyntaxException exception2){
                                    exception2.printStackTrace();
                                }catch (ClassCastException exception2){
                                    exception2.printStackTrace();
                                }

                                boolean databaseUse=false;
                                SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                                String selectedUrl = sharedPreferences.getString("databaseUseOrNot","false");
                                if(selectedUrl.equalsIgnoreCase("false")){
                                    databaseUse=false;
                                }else{
                                    databaseUse=true;
                                }
                                if(databaseUse==false){
                                    LatestList();
                                }else {
                                    LatestListFromOwnDatabse();
                                }
                            } catch (JSONException | NullPointerException exception) {
                                exception.printStackTrace();
                            }
                        }catch (JSONException | NullPointerException error1){
                            error1.printStackTrace();
                        }
                    }
                }
            }
            loginUser task = new loginUser();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException error){
            error.printStackTrace();
        }


    }

    /**
     * Listens on the "movie" path plus "latestTab". Each firing caches the list as
     * "latestListShow", stores "movieFirstTimeLoadDataComplete" = false so later starts skip the
     * loading screen, reveals the content, and starts the home-banner stage.
     */
    private void LatestList() {
        boolean errorInSharePref=true;
        String url="false";
        //For Load Latest Data From Firebase Server
        try {
            Firebase.setAndroidContext(PlayerActivity.this);
        }catch (NullPointerException error){
            error.printStackTrace();
        }
        try {
            SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            url=pref.getString("movie","false");
        }catch (NullPointerException error){
            error.printStackTrace();
            errorInSharePref=false;
        }
        if(errorInSharePref){
            if(url==null||url.equalsIgnoreCase("false")){
                return;
            }
        }else{
            return;
        }

        final List<JustAddedMessages> movieMessagelist = new ArrayList<>();
        Firebase latestTabDatabase = new Firebase(url+"latestTab");
        latestTabDatabase.keepSynced(true);
        listen(latestTabDatabase, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                movieMessagelist.clear(); // each firing rebuilds the list from the whole node
                //dataSnapshot is the "latestTab" node with all children
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    //Get Data From Firebase
                    try{
                        JustAddedMessages post = new JustAddedMessages(snapshot.child("activity").getValue().toString(), snapshot.child("ImageUrlHorizontal").getValue().toString(),
                                snapshot.child("ImageUrlVertical").getValue().toString(), snapshot.child("videoUrl").getValue().toString(),
                                snapshot.child("videoUrlSecond").getValue().toString(), snapshot.child("downloadUrlOne").getValue().toString(),
                                snapshot.child("downloadUrlSecond").getValue().toString(), snapshot.child("directOne").getValue().toString(),
                                snapshot.child("directSecond").getValue().toString(), snapshot.child("movieName").getValue().toString(),
                                snapshot.child("imbd").getValue().toString(),
                                snapshot.child("catergory").getValue().toString(),snapshot.child("rating").getValue().toString(),snapshot.child("htmlFile").getValue().toString(),
                                snapshot.child("Industry").getValue().toString(),snapshot.child("latest").getValue().toString(),snapshot.child("latestCatergory").getValue().toString(),
                                snapshot.child("keyName").getValue().toString(),snapshot.child("pathName").getValue().toString(),
                                snapshot.child("driveImageUrlHorizontal").getValue().toString(),snapshot.child("driveImageUrlVertical").getValue().toString());
                        movieMessagelist.add(post);
                    }catch (NullPointerException error){
                        error.printStackTrace();
                    }
                }
                try {
                    SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).edit();
                    //Load All Messgese In Json
                    Gson gson = new Gson();
                    String json = gson.toJson(movieMessagelist);
                    editor.putString("latestListShow", json);
                    editor.putBoolean("movieFirstTimeLoadDataComplete",false);
                    editor.apply();
                    // The content is revealed even when the list is empty; the loading screen ends
                    // on the first firing either way.
                    silderLinear.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                    downloadListButton.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                }catch (NullPointerException exception){
                    exception.printStackTrace();
                }catch (NoSuchMethodError exception1){
                    exception1.printStackTrace();
                }catch (OutOfMemoryError exception1){
                    exception1.printStackTrace();
                }catch (JsonSyntaxException exception2){
                    exception2.printStackTrace();
                }
                SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                String selectedUrl = pref.getString("databaseUseOrNot", "false");
                if(selectedUrl!=null){
                    if(selectedUrl.equalsIgnoreCase("false")){
                        getBannerUrl();
                    }else {
                        getBannerUrlFromOwnDatabase();
                    }
                }
            }
            @Override
            public void onCancelled(FirebaseError firebaseError) {


            }
        });

    }

    /**
     * PHP counterpart of LatestList: POSTs to "PhpFile/latest.php", reads "latestList", then
     * caches, reveals the content and starts the banner stage as LatestList does.
     */
    private void LatestListFromOwnDatabse() {
        SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        final String path= sharedPreferences.getString("urlPath","false");
        try {

            class loginUser extends AsyncTask<String,Void,String> {
                @Override
                protected void onPreExecute() {

                }
                @Override
                protected String doInBackground(String... Strings) {
                    String type = Strings[0];
                    String backup_databse_url="";
                    if(path!=null){
                        backup_databse_url=path+"PhpFile/latest.php";
                    }else {
                        return null;
                    }
                    String data;
                    if(type.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                        URL url;
                        try {
                            url = new URL(backup_databse_url);
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.setRequestMethod("POST");
                            connection.setDoOutput(true);
                            connection.setDoInput(true);
                            connection.setReadTimeout(5 * 1000);
                            connection.setConnectTimeout(5 * 1000);
                            OutputStream os = connection.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            writer.write(data);
                            writer.flush();
                            writer.close();
                            os.close();

                            InputStream inputStream = connection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));

                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                sb.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            connection.disconnect();
                            return sb.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException  exception_first) {
                            exception_first.printStackTrace();
                        }
                    }
                    return null;
                }
                @Override
                protected void onPostExecute(String result) {

                    if(result!=null){
                        try{
                            JSONObject root = new JSONObject(result);

                            //init the JSONArray "latestList"
                            JSONArray jsonArray = root.getJSONArray("latestList");
                            //looping through each object and get the attributes values
                            try {
                                List<JustAddedMessages> messagelist = new ArrayList<JustAddedMessages>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i); // for get Json Value And Check
                                    try {
                                        // Latest entries are built without an id, matching the
                                        // Firebase latest list. A missing key throws
                                        // JSONException, which skips just that entry.
                                        JustAddedMessages entry= new JustAddedMessages(obj.getString("activity"), obj.getString("ImageUrlHorizontal"), obj.getString("ImageUrlVertical"),obj.getString("videoUrl"),obj.getString("videoUrlSecond"),
                                                obj.getString("downloadUrlOne"), obj.getString("downloadUrlSecond"),obj.getString("directOne"),
                                                obj.getString("directSecond"), obj.getString("movieName"), obj.getString("imbd"),
                                                obj.getString("catergory"),obj.getString("rating"),obj.getString("htmlFile"),
                                                obj.getString("Industry"),obj.getString("latest"),obj.getString("latestCatergory"),
                                                obj.getString("keyName"),obj.getString("pathName"),obj.getString("driveImageUrlHorizontal"),obj.getString("driveImageUrlVertical"));
                                        messagelist.add(entry);
                                    } catch (NullPointerException | JSONException exception) {
                                        exception.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences.Editor editor = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE).edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(messagelist);
                                    editor.putString("latestListShow", json);
                                    // Clearing this flag is what lets FirstTimeLoaderLayout show
                                    // the content at once on later starts.
                                    editor.putBoolean("movieFirstTimeLoadDataComplete",false);
                                    editor.apply();
                                    silderLinear.setVisibility(View.VISIBLE);
                                    viewPager.setVisibility(View.VISIBLE);
                                    searchButton.setVisibility(View.VISIBLE);
                                    downloadListButton.setVisibility(View.VISIBLE);
                                    backButton.setVisibility(View.VISIBLE);
                                    loadingLayout.setVisibility(View.GONE);
                                }catch (NullPointerException exception){
                                    exception.printStackTrace();
                                }catch (NoSuchMethodError exception1){
                                    exception1.printStackTrace();
                                }catch (OutOfMemoryError exception1){
                                    exception1.printStackTrace();
                                }catch (JsonSyntaxException exception2){
                                    exception2.printStackTrace();
                                }
                                SharedPreferences pref = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                                String selectedUrl = pref.getString("databaseUseOrNot", "false");
                                if(selectedUrl!=null){
                                    if(selectedUrl.equalsIgnoreCase("false")){
                                        getBannerUrl();
                                    }else {
                                        getBannerUrlFromOwnDatabase();
                                    }
                                }
                            } catch (JSONException | NullPointerException exception) {
                                exception.printStackTrace();
                            }
                        }catch (JSONException | NullPointerException error1){
                            error1.printStackTrace();
                        }
                    }
                }
            }
            loginUser task = new loginUser();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException error){
            error.printStackTrace();
        }


    }

    /**
     * Listens on the "movie" path plus "movieBanner", caches each firing's list as
     * "MovieHomePoster", then starts the just-added stage. It proceeds only when a base path other
     * than "false" is stored.
     */
    private void getBannerUrl(){
        final List<JustAddedMessages> tempList = new ArrayList<>();
        try {
            Firebase.setAndroidContext(PlayerActivity.this);
        } catch (NullPointerException npe){
            npe.printStackTrace();
        }
        boolean checkPath = false;
        String path = "false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            path = sharedPreferences.getString("movie", "false");
            if(path == null || !path.equalsIgnoreCase("false")){
                checkPath = true;
            }
        } catch (NullPointerException npe){
            npe.printStackTrace();
            checkPath = true;
        }
        if(checkPath && !path.equalsIgnoreCase("false")) {
            final Firebase ref = new Firebase(path + "movieBanner");
            ref.keepSynced(true);
            listen(ref, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    tempList.clear(); // each firing rebuilds the list from the whole node
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        try {
                            final String activity = snapshot.child("activity").getValue().toString();
                            final String horizonatalUrl = snapshot.child("ImageUrlHorizontal").getValue().toString();
                            final String verticalUrl = snapshot.child("ImageUrlVertical").getValue().toString();
                            final String videoPath = snapshot.child("videoUrl").getValue().toString();
                            final String videoPathSecond = snapshot.child("videoUrlSecond").getValue().toString();
                            final String downloadPath = snapshot.child("downloadUrlOne").getValue().toString();
                            final String downloadSecond = snapshot.child("downloadUrlSecond").getValue().toString();
                            final String directLinkPath = snapshot.child("directOne").getValue().toString();
                            final String directLinkPathSecond = snapshot.child("directSecond").getValue().toString();
                            final String movieNameOne = snapshot.child("movieName").getValue().toString();
                            final String imbdOne = snapshot.child("imbd").getValue().toString();
                            final String catergoryOne = snapshot.child("catergory").getValue().toString();
                            final String ratingOne = snapshot.child("rating").getValue().toString();
                            final String htmlFileOne = snapshot.child("htmlFile").getValue().toString();
                            final String industryOne = snapshot.child("Industry").getValue().toString();
                            final String latestOne = snapshot.child("latest").getValue().toString();
                            final String latestCatergoryOne = snapshot.child("latestCatergory").getValue().toString();
                            final String keyName = snapshot.child("keyName").getValue().toString();
                            final String pathName = snapshot.child("pathName").getValue().toString();
                            final String driveHorizontal = snapshot.child("driveImageUrlHorizontal").getValue().toString();
                            final String driveVertical = snapshot.child("driveImageUrlVertical").getValue().toString();
                            tempList.add(new JustAddedMessages(activity, horizonatalUrl,
                                    verticalUrl, videoPath, videoPathSecond, downloadPath, downloadSecond,
                                    directLinkPath, directLinkPathSecond, movieNameOne, imbdOne,
                                    catergoryOne, ratingOne, htmlFileOne, industryOne, latestOne, latestCatergoryOne, keyName, pathName,
                                    driveHorizontal, driveVertical));
                        } catch (NullPointerException npe){
                            npe.printStackTrace();
                        }
                    }
                    try {
                        SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(tempList);
                        // Written even when empty, so an empty node clears the cached home
                        // banners.
                        editor.putString("MovieHomePoster", json);
                        editor.apply();
                    } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException also){
                        also.printStackTrace();
                    }
                    SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                    String decidePath = sharedPreferences.getString("databaseUseOrNot","false");
                    if(decidePath != null) {
                        if (decidePath.equalsIgnoreCase("false")) {
                            getJustAddedData();
                        } else {
                            getJustAddedDataFromOwnDatabase();
                        }
                    }
                }
                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }

    /**
     * PHP counterpart of getBannerUrl: POSTs to "PhpFile/movieTopBanner.php", caches
     * "movieTopBannerList" as "MovieHomePoster", then starts the just-added stage.
     */
    private void getBannerUrlFromOwnDatabase(){
        SharedPreferences getPath = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        final String urlpath = getPath.getString("urlPath","false");
        try {
            // String type,  void type,  String type
            class loginUser extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }
                @Override
                protected void onPostExecute(String result) {
                    if(result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            try {
                                JSONArray jsonArray = jsonObject.getJSONArray("movieTopBannerList");
                                final List<JustAddedMessages> postList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject bannerRow = jsonArray.getJSONObject(i);
                                    // A missing key makes getString throw JSONException, which
                                    // skips just that entry, as a missing field does in
                                    // getBannerUrl.
                                    try {
                                        String activity = bannerRow.getString("activity");
                                        String horizonatalUrl = bannerRow.getString("ImageUrlHorizontal");
                                        String verticalUrl = bannerRow.getString("ImageUrlVertical");
                                        String videoPath = bannerRow.getString("videoUrl");
                                        String videoPathSecond = bannerRow.getString("videoUrlSecond");
                                        String downloadPath = bannerRow.getString("downloadUrlOne");
                                        String secondDownload = bannerRow.getString("downloadUrlSecond");
                                        String directLinkPath = bannerRow.getString("directOne");
                                        String directSecondPath = bannerRow.getString("directSecond");
                                        String movieNameOne = bannerRow.getString("movieName");
                                        String imbdOne = bannerRow.getString("imbd");
                                        String catergoryOne = bannerRow.getString("catergory");
                                        String ratingOne = bannerRow.getString("rating");
                                        String htmlFileOne = bannerRow.getString("htmlFile");
                                        String industryOne = bannerRow.getString("Industry");
                                        String latestOne = bannerRow.getString("latest");
                                        String latestCatOne = bannerRow.getString("latestCatergory");
                                        String keyNameOne = bannerRow.getString("keyName");
                                        String pathNameOne = bannerRow.getString("pathName");
                                        String driveHorizontal = bannerRow.getString("driveImageUrlHorizontal");
                                        String driveVertical = bannerRow.getString("driveImageUrlVertical");
                                        postList.add(new JustAddedMessages(activity,
                                                horizonatalUrl, verticalUrl, videoPath, videoPathSecond,
                                                downloadPath, secondDownload, directLinkPath, directSecondPath,
                                                movieNameOne, imbdOne, catergoryOne, ratingOne, htmlFileOne,
                                                industryOne, latestOne, latestCatOne, keyNameOne, pathNameOne,
                                                driveHorizontal, driveVertical));
                                    } catch (NullPointerException | JSONException throwable1) {
                                        throwable1.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(postList);
                                    editor.putString("MovieHomePoster", json);
                                    editor.apply();
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException also) {
                                    also.printStackTrace();
                                }
                                SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                                String decidePath = sharedPreferences.getString("databaseUseOrNot","false");
                                if(decidePath != null) {
                                    if (decidePath.equalsIgnoreCase("false")) {
                                        getJustAddedData();
                                    } else {
                                        getJustAddedDataFromOwnDatabase();
                                    }
                                }
                            } catch (JSONException | NullPointerException also) {
                                also.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException jsonException){
                            jsonException.printStackTrace();
                        }
                    }
                }
                @Override
                protected String doInBackground(String... params) {
                    String getmethod = params[0];

                    // No request without a stored base path; a null result leaves the cache as it
                    // was and stops the chain here.
                    if (urlpath != null && getmethod.equals("getAllMovieData") && !urlpath.equalsIgnoreCase("false")) {
                        String urlWebSite = urlpath + "PhpFile/movieTopBanner.php";
                        try {
                            //Url on Which you want to connect
                            URL url = new URL(urlWebSite);

                            // Make http Connection
                            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST"); // Send post data here by POST METHOD
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);

                            httpURLConnection.setConnectTimeout(5000);
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream,
                                    StandardCharsets.UTF_8));
                            String postData = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(postData);

                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            InputStream inputStream = httpURLConnection.getInputStream();

                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            String line;
                            StringBuilder result = new StringBuilder();
                            while ((line = bufferedReader.readLine()) != null) {
                                result.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();

                            httpURLConnection.disconnect();
                            return result.toString();


                        } catch (IOException | NullPointerException | IllegalArgumentException iOException) { // catch post data error
                            iOException.printStackTrace();
                        }
                    }
                    return null;
                }
            }
            loginUser task = new loginUser();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        }catch (NullPointerException npe){
            npe.printStackTrace();
        }
    }


    /**
     * Listens on the "movie" path plus "latest", caches each firing's list as "justAdded", then
     * starts the web-series stage.
     */
    private void getJustAddedData(){
        final List<JustAddedMessages> listMessage;
        listMessage = new ArrayList<>();
        boolean checkPath = false;
        String path = "false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            path = sharedPreferences.getString("movie", "false");
            if (path == null || !path.equalsIgnoreCase("false")) {
                checkPath = true;
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
            checkPath = true;
        }
        if(path != null && checkPath && !path.equalsIgnoreCase("false")) {
            Firebase ref = new Firebase(path + "latest");
            ref.keepSynced(true);
            listen(ref, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    listMessage.clear(); // each firing rebuilds the list from the whole node
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        try {
                            String activity = snapshot.child("activity").getValue().toString();
                            String horizonatalUrl = snapshot.child("ImageUrlHorizontal").getValue().toString();
                            String verticalUrl = snapshot.child("ImageUrlVertical").getValue().toString();
                            String videoPath = snapshot.child("videoUrl").getValue().toString();
                            String videoPathSecond = snapshot.child("videoUrlSecond").getValue().toString();
                            String downloadPath = snapshot.child("downloadUrlOne").getValue().toString();
                            String downloadSecond = snapshot.child("downloadUrlSecond").getValue().toString();
                            String directLinkPath = snapshot.child("directOne").getValue().toString();
                            String directLinkPathSecond = snapshot.child("directSecond").getValue().toString();
                            String movieNameOne = snapshot.child("movieName").getValue().toString();
                            String imbdOne = snapshot.child("imbd").getValue().toString();
                            String catergoryOne = snapshot.child("catergory").getValue().toString();
                            String ratingOne = snapshot.child("rating").getValue().toString();
                            String htmlFileOne = snapshot.child("htmlFile").getValue().toString();
                            String industryOne = snapshot.child("Industry").getValue().toString();
                            String latestOne = snapshot.child("latest").getValue().toString();
                            String latestCateOne = snapshot.child("latestCatergory").getValue().toString();
                            String keyNameOne = snapshot.child("keyName").getValue().toString();
                            String pathNameOne = snapshot.child("pathName").getValue().toString();
                            String driveHorizontal = snapshot.child("driveImageUrlHorizontal").getValue().toString();
                            String driveVertical = snapshot.child("driveImageUrlVertical").getValue().toString();
                            listMessage.add(new JustAddedMessages(activity, horizonatalUrl,
                                    verticalUrl, videoPath, videoPathSecond, downloadPath, downloadSecond,
                                    directLinkPath, directLinkPathSecond, movieNameOne, imbdOne, catergoryOne, ratingOne,
                                    htmlFileOne, industryOne, latestOne, latestCateOne, keyNameOne, pathNameOne, driveHorizontal,
                                    driveVertical));
                        } catch (NullPointerException npe){
                            npe.printStackTrace();
                        }
                    }
                    try {
                        SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(listMessage);
                        // Stored even when empty, replacing the earlier just-added list.
                        editor.putString("justAdded", json);
                        editor.apply();
                    } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException also){
                        also.printStackTrace();
                    }
                    SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                    String decidePath = sharedPreferences.getString("databaseUseOrNot","false");
                    if(decidePath.equalsIgnoreCase("false")){
                        getWebSeries();
                    } else {
                        WebSeriesListFromOwnDatabase();
                    }


                }
                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }

    /**
     * PHP counterpart of getJustAddedData: POSTs to "PhpFile/justAdded.php", caches
     * "justAddedList" as "justAdded", then starts the web-series stage.
     */
    private void getJustAddedDataFromOwnDatabase(){
        SharedPreferences getPath = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        final String urlPath = getPath.getString("urlPath","false");
        try {
            // String type,  void type,  String type
            class loginUser extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }
                @Override
                protected void onPostExecute(String result) {
                    if(result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("justAddedList");
                            final List<JustAddedMessages> postList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject justAddedRow = jsonArray.getJSONObject(i);
                                // A missing key makes getString throw JSONException, which skips
                                // just that entry.
                                try {
                                    String activity = justAddedRow.getString("activity");
                                    String horizonatalUrl = justAddedRow.getString("ImageUrlHorizontal");
                                    String verticalUrl = justAddedRow.getString("ImageUrlVertical");
                                    String videoPath = justAddedRow.getString("videoUrl");
                                    String videoPathSecond = justAddedRow.getString("videoUrlSecond");
                                    String downloadPath = justAddedRow.getString("downloadUrlOne");
                                    String secondDownload = justAddedRow.getString("downloadUrlSecond");
                                    String directLinkPath = justAddedRow.getString("directOne");
                                    String directSecondPath = justAddedRow.getString("directSecond");
                                    String movieNameOne = justAddedRow.getString("movieName");
                                    String imbdOne = justAddedRow.getString("imbd");
                                    String catergoryOne = justAddedRow.getString("catergory");
                                    String ratingOne = justAddedRow.getString("rating");
                                    String htmlFileOne = justAddedRow.getString("htmlFile");
                                    String industryOne = justAddedRow.getString("Industry");
                                    String latestOne = justAddedRow.getString("latest");
                                    String latestCatOne = justAddedRow.getString("latestCatergory");
                                    String keyNameOne = justAddedRow.getString("keyName");
                                    String pathNameOne = justAddedRow.getString("pathName");
                                    String driveHorizontal = justAddedRow.getString("driveImageUrlHorizontal");
                                    String driveVertical = justAddedRow.getString("driveImageUrlVertical");
                                    postList.add(new JustAddedMessages(activity,
                                            horizonatalUrl, verticalUrl, videoPath, videoPathSecond,
                                            downloadPath, secondDownload, directLinkPath, directSecondPath,
                                            movieNameOne, imbdOne, catergoryOne, ratingOne, htmlFileOne,
                                            industryOne, latestOne, latestCatOne, keyNameOne, pathNameOne,driveHorizontal, driveVertical));
                                } catch (NullPointerException | JSONException throwable1) {
                                    throwable1.printStackTrace();
                                }
                            }
                            try {
                                SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                Gson gson = new Gson();
                                String json = gson.toJson(postList);
                                editor.putString("justAdded", json);
                                editor.apply();
                            } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException also) {
                                also.printStackTrace();
                            }
                            SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                            String decidePath = sharedPreferences.getString("databaseUseOrNot","false");
                            if(decidePath != null) {
                                if (decidePath.equalsIgnoreCase("false")) {
                                    getWebSeries();
                                } else {
                                    WebSeriesListFromOwnDatabase();
                                }
                            }

                        } catch (JSONException | NullPointerException also) {
                            also.printStackTrace();
                        }
                    }
                }
                @Override
                protected String doInBackground(String... params) {
                    String getmethod = params[0];

                    // Skipped without a stored base path; the chain then ends here.
                    if (urlPath != null && getmethod.equals("getAllMovieData") && !urlPath.equalsIgnoreCase("false")) {
                        String urlWebSite = urlPath + "PhpFile/justAdded.php";
                        try {
                            //Url on Which you want to connect
                            URL url = new URL(urlWebSite);

                            // Make http Connection
                            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST"); // Send post data here by POST METHOD
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);

                            httpURLConnection.setConnectTimeout(5000);
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream,
                                    StandardCharsets.UTF_8));
                            String postData = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(postData);

                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            InputStream inputStream = httpURLConnection.getInputStream();

                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            String line;
                            StringBuilder result = new StringBuilder();
                            while ((line = bufferedReader.readLine()) != null) {
                                result.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();

                            httpURLConnection.disconnect();
                            return result.toString();


                        } catch (IOException | NullPointerException | IllegalArgumentException iOException) { // catch post data error
                            iOException.printStackTrace();
                        }
                    }
                    return null;
                }
            }
            loginUser task = new loginUser();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        }catch (NullPointerException npe){
            npe.printStackTrace();
        }
    }

    /**
     * Listens on the "movie" path plus "webSeries". Only a non-empty result is cached as
     * "webSeriesList" and passed on to the top-poster stage, so an empty node keeps the old cache
     * and ends the chain. With no "movie" path stored, it asks Invite.GetWebSeriesPath for the
     * paths.
     */
    private void getWebSeries(){
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException npe){
            npe.printStackTrace();
        }
        boolean checkPath = false;
        String path = "false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            path = sharedPreferences.getString("movie", "false");
            if(path != null && path.equalsIgnoreCase("false")){
                Invite.GetWebSeriesPath(PlayerActivity.this);
            } else {
                checkPath = true;
            }
        } catch (NullPointerException npe){
            npe.printStackTrace();
            checkPath = true;
        }
        if(checkPath && !path.equalsIgnoreCase("false")) {
            final List<JustAddedMessages> tempList = new ArrayList<>();
            ref = new Firebase(path + "webSeries");
            ref.keepSynced(true);
            listen(ref, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    tempList.clear(); // each firing rebuilds the list from the whole node
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        try {
                            final String activity = snapshot.child("activity").getValue().toString();
                            final String horizonatalUrl = snapshot.child("ImageUrlHorizontal").getValue().toString();
                            final String verticalUrl = snapshot.child("ImageUrlVertical").getValue().toString();
                            final String videoPath = snapshot.child("videoUrl").getValue().toString();
                            final String videoPathSecond = snapshot.child("videoUrlSecond").getValue().toString();
                            final String downloadPath = snapshot.child("downloadUrlOne").getValue().toString();
                            final String secondDownload = snapshot.child("downloadUrlSecond").getValue().toString();
                            final String directLinkPath = snapshot.child("directOne").getValue().toString();
                            final String directSecondPath = snapshot.child("directSecond").getValue().toString();
                            final String movieNameOne = snapshot.child("movieName").getValue().toString();
                            final String imbdOne = snapshot.child("imbd").getValue().toString();
                            final String catergoryOne = snapshot.child("catergory").getValue().toString();
                            final String ratingOne = snapshot.child("rating").getValue().toString();
                            final String htmlFileOne = snapshot.child("htmlFile").getValue().toString();
                            final String industryOne = snapshot.child("Industry").getValue().toString();
                            final String latestOne = snapshot.child("latest").getValue().toString();
                            final String latestCatOne = snapshot.child("latestCatergory").getValue().toString();
                            final String keyNameOne = snapshot.child("keyName").getValue().toString();
                            final String pathNameOne = snapshot.child("pathName").getValue().toString();
                            final String driveHorizontal = snapshot.child("driveImageUrlHorizontal").getValue().toString();
                            final String driveVertical = snapshot.child("driveImageUrlVertical").getValue().toString();
                            tempList.add(new JustAddedMessages(activity, horizonatalUrl,
                                    verticalUrl, videoPath, videoPathSecond, downloadPath, secondDownload,
                                    directLinkPath, directSecondPath, movieNameOne, imbdOne, catergoryOne, ratingOne,
                                    htmlFileOne, industryOne, latestOne, latestCatOne, keyNameOne, pathNameOne, driveHorizontal,
                                    driveVertical));
                        } catch (NullPointerException npe){
                            npe.printStackTrace();
                        }
                    }
                    try {
                        // Both the cache write and the next stage sit inside this check.
                        if(tempList.size() > 0) {
                            SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            Gson gson = new Gson();
                            try {
                                String json = gson.toJson(tempList);
                                editor.putString("webSeriesList", json);
                                editor.apply();
                                // Tells WebDetailActivity that web-series data is now cached.
                                WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                            } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException also) {
                                also.printStackTrace();
                            }
                            String decidePath = sharedPreferences.getString("databaseUseOrNot","false");
                            if(decidePath.equalsIgnoreCase("false")){
                                homeBannerAndName();
                            } else {
                                webSeriesTopBannerFromOwnDatabase();
                            }
                        }
                    } catch (OutOfMemoryError outOfMemoryError){
                        outOfMemoryError.printStackTrace();
                    } catch (NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException exception){
                        exception.printStackTrace();
                    }

                }
                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }

    //get Web series data from Own Database here starts
    private void WebSeriesListFromOwnDatabase() {
        // PHP counterpart of getWebSeries: POSTs to "PhpFile/webSeriesNew.php" and, as there,
        // caches and moves on only when the parsed list is not empty.
        SharedPreferences sharedPreferences;
        sharedPreferences = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
        String getUrlPath = sharedPreferences.getString("urlPath", "false");
        try {
            class loginUser extends AsyncTask<String, Void, String> {

                //This method is to Extract a Data From PHP File // Here Data means String
                protected String doInBackground(String... details) {

                    String type = details[0];

                    // The request is made only for the expected action and a stored base path.
                    if (type.equals("getAllMovieData") && !getUrlPath.equalsIgnoreCase("false")) {

                        String connstr=getUrlPath+"PhpFile/webSeriesNew.php";

                        try {

                            URL url;
                            HttpURLConnection httpURLConnection;

                            url = new URL(connstr);
                            //Donn't Make a Connection But Open it
                            httpURLConnection = (HttpURLConnection) url.openConnection();

                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);

                            OutputStream outputStream = httpURLConnection.getOutputStream();

                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

                            String post_data =
                                    URLEncoder.encode("referNo", "UTF-8")
                                            + "=" + URLEncoder.encode("false", "UTF-8");

                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            StringBuilder stringBuilder = new StringBuilder();
                            String response;
                            while ((response = bufferedReader.readLine()) != null) {
                                stringBuilder.append(response);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            return stringBuilder.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }

                protected void onPreExecute() {
                }

                //function onPostExecute work after doInBackground work
                protected void onPostExecute(String result) {
                    if (result != null) {
                        try {
                            //Json Formate
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("webSeriesList");

                            List<JustAddedMessages> list = new ArrayList<>();

                            // A missing key in an entry throws JSONException, which skips just
                            // that entry.
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jo = jsonArray.getJSONObject(i);

                                    try {
                                        //Here We have Given Value From the Json Formate Which Comes From Online Database
                                        final String activity = jo.getString("activity");
                                        final String imageUrlHorizontal = jo.getString("ImageUrlHorizontal");
                                        final String imageUrlVertical = jo.getString("ImageUrlVertical");
                                        final String videoUrl = jo.getString("videoUrl");
                                        final String videoUrlSecond = jo.getString("videoUrlSecond");
                                        final String downloadUrlFirst = jo.getString("downloadUrlOne");
                                        final String downloadUrlSecond = jo.getString("downloadUrlSecond");
                                        final String directLinkFirst = jo.getString("directOne");
                                        final String directLinkSecond = jo.getString("directSecond");
                                        final String movieName = jo.getString("movieName");
                                        final String imbd = jo.getString("imbd");
                                        final String catergory = jo.getString("catergory");
                                        final String rating = jo.getString("rating");
                                        final String htmlFile = jo.getString("htmlFile");
                                        final String industry = jo.getString("Industry");
                                        final String latest = jo.getString("latest");
                                        final String latestCatergory = jo.getString("latestCatergory");
                                        final String keyName = jo.getString("keyName");
                                        final String pathName = jo.getString("pathName");
                                        final String driveImageUrlHorizontal = jo.getString("driveImageUrlHorizontal");
                                        final String driveImageUrlVertical = jo.getString("driveImageUrlVertical");

                                        JustAddedMessages uploadInfo = new JustAddedMessages(activity, imageUrlHorizontal, imageUrlVertical, videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond, movieName, imbd, catergory, rating, htmlFile, industry, latest, latestCatergory, keyName, pathName,driveImageUrlHorizontal,driveImageUrlVertical
                                        );// put value in arrayList
                                        list.add(uploadInfo);// adding data to arrayList
                                    } catch (NullPointerException | JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                try {
                                // An empty list leaves "webSeriesList" untouched and ends the
                                // chain here.
                                if (list.size() > 0) {
                                    // MODE_PRIVATE, as above, so this is the same
                                    // "WallmakerAllValues" file the base path was read from.
                                    SharedPreferences prefs = PlayerActivity.this.getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                                    SharedPreferences.Editor editor;
                                    editor = prefs.edit();

                                    // Get Gson object

                                    Gson gson = new Gson();
                                        try {
                                    //Here all values of the list go into a JSON string
                                    String yourJson = gson.toJson(list);
                                    editor.putString("webSeriesList", yourJson);
                                    editor.apply();
                                    // online data has been stored, so from now on it is loaded from shared preferences
                                    WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                                        }catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e){
                                            e.printStackTrace();
                                        }
                                    //Here we are Comparing Which Server We have Switched to for Data Storage
                                    if(prefs.getString("databaseUseOrNot", "false").equalsIgnoreCase("false")) {
                                       homeBannerAndName();
                                    }else{
                                        webSeriesTopBannerFromOwnDatabase();
                                    }

                                }
                                }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError |JsonSyntaxException | ClassCastException e){
                                    e.printStackTrace();
                                }
                            } catch (NullPointerException |JSONException e) {
                                e.printStackTrace();
                            }
                        }catch (JSONException |NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            loginUser task = new loginUser();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    //get Web series data from Own Database here ends

    //Here it takes the Web Series top poster data from Firebase
    private void homeBannerAndName() {
        // Last Firebase stage. It listens on the "movie" path plus "webSeriesTopPoster" and caches
        // each firing's list under the same key name. No later stage follows.
        List<JustAddedMessages> list = new ArrayList<>();
        String moviePath;
        boolean nullCheck = true;
        try {
        SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        moviePath = sharedPreferences.getString("movie", "false");
        if (moviePath == null || moviePath.equalsIgnoreCase("false")) {
            nullCheck = false;
        }
        }catch (IllegalArgumentException | NullPointerException e){
            moviePath = "false";
            e.printStackTrace();
        }
        if (moviePath != null && nullCheck && !moviePath.equalsIgnoreCase("false")) {
            //Here We Call the references of webSeries inside movie
            Firebase ref = new Firebase(moviePath + "webSeriesTopPoster");
            ref.keepSynced(true);
            // A value listener fires once with the current data and again on every change, until
            // the screen is destroyed. Each firing runs this body again and rewrites
            // "webSeriesTopPoster".
            listen(ref, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    list.clear(); // each firing rebuilds the list from the whole node
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {


                        try {


                            final String activity = snapshot.child("activity").getValue().toString();
                            final String imageUrlHorizontal = snapshot.child("ImageUrlHorizontal").getValue().toString();
                            final String imageUrlVertical = snapshot.child("ImageUrlVertical").getValue().toString();
                            final String videoUrl = snapshot.child("videoUrl").getValue().toString();
                            final String videoUrlSecond = snapshot.child("videoUrlSecond").getValue().toString();
                            final String downloadUrlFirst = snapshot.child("downloadUrlOne").getValue().toString();
                            final String downloadUrlSecond = snapshot.child("downloadUrlSecond").getValue().toString();
                            final String directLinkFirst = snapshot.child("directOne").getValue().toString();
                            final String directLinkSecond = snapshot.child("directSecond").getValue().toString();
                            final String movieName = snapshot.child("movieName").getValue().toString();
                            final String imbd = snapshot.child("imbd").getValue().toString();
                            final String catergory = snapshot.child("catergory").getValue().toString();
                            final String rating = snapshot.child("rating").getValue().toString();
                            final String htmlFile = snapshot.child("htmlFile").getValue().toString();
                            final String industry = snapshot.child("Industry").getValue().toString();
                            final String latest = snapshot.child("latest").getValue().toString();
                            final String latestCategory = snapshot.child("latestCatergory").getValue().toString();
                            final String keyName = snapshot.child("keyName").getValue().toString();
                            final String pathName = snapshot.child("pathName").getValue().toString();
                            final String driveImageUrlHorizontal = snapshot.child("driveImageUrlHorizontal").getValue().toString();
                            final String driveImageUrlVertical = snapshot.child("driveImageUrlVertical").getValue().toString();

                            try {
                                JustAddedMessages uploadInfo = new JustAddedMessages(activity, imageUrlHorizontal, imageUrlVertical, videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond, movieName, imbd, catergory, rating, htmlFile, industry, latest, latestCategory, keyName, pathName,driveImageUrlHorizontal,driveImageUrlVertical
                                );// put value in arrayList

                                list.add(uploadInfo);// adding data to arrayList
                            }catch (IllegalStateException | NullPointerException e){
                                e.printStackTrace();
                            }

                        } catch (IllegalStateException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        SharedPreferences prefs = PlayerActivity.this.getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        // Get Gson object
                        Gson gson = new Gson();
                        String yourJson = gson.toJson(list);
                        // Stored even when empty, so an empty node clears the cached top posters.
                        editor.putString("webSeriesTopPoster", yourJson);
                        editor.apply();
                    } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.cancel();
                            Toast.makeText(PlayerActivity.this, "Your Data Load Successfully!!!", Toast.LENGTH_LONG).show();
                        }
                    }catch (IllegalArgumentException | IllegalStateException e){
                        e.printStackTrace();
                    }
                }
                @Override public void onCancelled(FirebaseError error) { }
            });
        }
    }

    //Here it will take values of top poster Of Web Series From Own DataBase
    private void webSeriesTopBannerFromOwnDatabase() {
        // Last PHP stage: POSTs to "PhpFile/webSeriesTopBanner.php" and caches
        // "webSeriesTopBannerList" as "webSeriesTopPoster". No later stage follows.
        SharedPreferences sharedPreferences;
        sharedPreferences = getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
        String getUrlPath = sharedPreferences.getString("urlPath", "false");
        try {
            class loginUser extends AsyncTask<String, Void, String> {

                //This method is to Extract a Data From PHP File // Here Data means String
                protected String doInBackground(String... details) {

                    String type = details[0];
                    // Unlike WebSeriesListFromOwnDatabase, this checks the path for null before
                    // comparing it.
                    if (getUrlPath != null && type.equals("getAllMovieData") && !getUrlPath.equalsIgnoreCase("false")) {

                        String connstr=getUrlPath+"PhpFile/webSeriesTopBanner.php";

                        try {

                            URL url;
                            HttpURLConnection httpURLConnection;

                            url = new URL(connstr);
                            //Donn't Make a Connection But Open it
                            httpURLConnection = (HttpURLConnection) url.openConnection();

                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);

                            OutputStream outputStream = httpURLConnection.getOutputStream();

                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

                            String post_data =URLEncoder.encode("referNo", "UTF-8")
                                            + "=" + URLEncoder.encode("false", "UTF-8");

                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            StringBuilder stringBuilder = new StringBuilder();
                            String response;
                            while ((response = bufferedReader.readLine()) != null) {
                                stringBuilder.append(response);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            return stringBuilder.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }

                protected void onPreExecute() {
                }

                //function onPostExecute work after doInBackground work
                protected void onPostExecute(String result) {
                    if (result != null) {
                        try {
                            //Json Formate
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("webSeriesTopBannerList");

                            List<JustAddedMessages> list = new ArrayList<>();
                            try {
                                // The list so far is stored after each entry; an entry missing a
                                // key is skipped.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jo = jsonArray.getJSONObject(i);

                                    try {
                                        //Here We have Given Value From the Json Formate Which Comes From Online Database
                                        final String activity = jo.getString("activity");
                                        final String imageUrlHorizontal = jo.getString("ImageUrlHorizontal");
                                        final String imageUrlVertical = jo.getString("ImageUrlVertical");
                                        final String videoUrl = jo.getString("videoUrl");
                                        final String videoUrlSecond = jo.getString("videoUrlSecond");
                                        final String downloadUrlFirst = jo.getString("downloadUrlOne");
                                        final String downloadUrlSecond = jo.getString("downloadUrlSecond");
                                        final String directLinkFirst = jo.getString("directOne");
                                        final String directLinkSecond = jo.getString("directSecond");
                                        final String movieName = jo.getString("movieName");
                                        final String imbd = jo.getString("imbd");
                                        final String catergory = jo.getString("catergory");
                                        final String rating = jo.getString("rating");
                                        final String htmlFile = jo.getString("htmlFile");
                                        final String industry = jo.getString("Industry");
                                        final String latest = jo.getString("latest");
                                        final String latestCatergory = jo.getString("latestCatergory");
                                        final String keyName = jo.getString("keyName");
                                        final String pathName = jo.getString("pathName");
                                        final String driveImageUrlHorizontal = jo.getString("driveImageUrlHorizontal");
                                        final String driveImageUrlVertical = jo.getString("driveImageUrlVertical");

                                        JustAddedMessages uploadInfo = new JustAddedMessages(activity, imageUrlHorizontal, imageUrlVertical, videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond, movieName, imbd, catergory, rating, htmlFile, industry, latest, latestCatergory, keyName, pathName,driveImageUrlHorizontal,driveImageUrlVertical
                                        );// put value in arrayList
                                        list.add(uploadInfo);// adding data to arrayList
                                    } catch (NullPointerException | JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // the list so far is stored after every item
                                    try {
                                    SharedPreferences prefs = PlayerActivity.this.getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                                    SharedPreferences.Editor editor;
                                    editor = prefs.edit();
                                    // Get Gson object

                                    Gson gson = new Gson();
                                    // Each write replaces the previous one, so after the loop the
                                    // key holds the full parsed list; an empty array writes
                                    // nothing.
                                    String yourJson = gson.toJson(list);
                                    editor.putString("webSeriesTopPoster", yourJson);
                                    editor.apply();
                                    }catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e){
                                        e.printStackTrace();
                                    }
                                    try {
                                        if (pDialog != null && pDialog.isShowing()) {
                                            pDialog.cancel();
                                            Toast.makeText(PlayerActivity.this, "Your Data Load Successfully!!!", Toast.LENGTH_LONG).show();
                                        }
                                    }catch (IllegalArgumentException | IllegalStateException e){
                                        e.printStackTrace();
                                    }
                                }
                            }catch (JSONException | NullPointerException e){
                                e.printStackTrace();
                            }

                        }catch (JSONException |NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            loginUser task = new loginUser();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    //by this code after some settings we can easily turn off or on the screen auto rotate permission from user
    private void appPermissionDialogBox(){
        // If the app may modify system settings, writes 0 to the auto-rotate setting and hands the
        // orientation back to the system. Otherwise it only shows a toast. Any exception, such as
        // a refused settings write, shows "Permission NOT Granted".
        try {
            if (PlayerActivity.this.checkSystemWritePermission()) {
                PlayerActivity.setAutoOrientationEnabled(PlayerActivity.this);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                Toast.makeText(PlayerActivity.this, "Allow modify system settings ==> ON ", Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            Toast.makeText(PlayerActivity.this,"Permission NOT Granted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * "Allow" closes this dialog and opens the system page where the user can grant
     * modify-system-settings; "Deny" only closes it.
     */
    private void CallDailogBoxWhenPermissionNotGranted() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PlayerActivity.this
                , R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Allow Permission");
        alertDialogBuilder.setMessage("Press Allow Button to Granted Screen Rotation Sensor Permission Which Help us to Rotation Screen Automatically when you see the Movie, If You Press Cancel So do Manually.");

        alertDialogBuilder.setPositiveButton("Allow",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            dialog.cancel();
                            openAndroidPermissionsMenu();
                        }catch (IllegalArgumentException e){
                            e.printStackTrace();
                        }
                    }
                });
        alertDialogBuilder.setNegativeButton("Deny", new

                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try{
                            dialog.cancel();
                        }catch (IllegalArgumentException e){
                            e.printStackTrace();
                        }
                    }
                });
        // Showing Alert Message
        alertDialogBuilder.show();
    }

}
