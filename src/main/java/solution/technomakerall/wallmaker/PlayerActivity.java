package solution.technomakerall.wallmaker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

/**
 * Main player activity. It sets up the layout, the ads, the drawer menu,
 * the tabs and the pager, and it handles the activity lifecycle.
 */
public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {

    private static final int PERMISSION_REQUEST_CODE = 1;
    private ArrayList<String> arrayList = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private Dialog appCloseDialog,dialog,updatDialog;
    private TabLayout tabLayout;
    public static ImageView backButton;
    public static RelativeLayout silderLinear,downloadListButton,searchButton;
    private DrawerLayout drawerLayout;
    private NetworkError internetCheck = new NetworkError();
    private boolean doubleTapFlag = true;
    private boolean doubleBackToExitPressedOnce = false;
    public static LinearLayout loadingLayout;
    private static boolean firstTimeLoadingLayout = true,adFlag= true;
    private ImageView poster,adImageView;
    private boolean whichFileShare = false;
    private static boolean shortLinkMovieFlag = true,startFlag = true;
    private Firebase ref;
    private static String shareUrlLink;
    public ViewPager viewPager;
    private ProgressDialog pDialog;
    private AppUpdateManager appUpdateManager;
    private final int MY_REQUEST_CODE = 100;
    private String appDownloadLink;
    public static String apkFileName;
    private String APP_NAME;
    private InterstitialAd FirstInterstitialAd;
    private List<JustAddedMessages> list;
    BroadcastReceiver onComplete=new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            Toast.makeText(PlayerActivity.this,"Downloading Complete", Toast.LENGTH_LONG).show();
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent1.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Download/Wallmakez.apk")), "application/vnd.android.package-archive");
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);

        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        } catch (NullPointerException nullPointer) {
            nullPointer.printStackTrace();
        }

        try {
            AudienceNetworkAds.initialize(this);
            AudienceNetworkAds.isInAdsProcess(this);
            Firebase.setAndroidContext(this);
        } catch (NullPointerException nullPointer) {
            nullPointer.printStackTrace();
        }

        RelativeLayout ownBannerLayout = findViewById(R.id.ownBannerLayout), adverstimentLayout = findViewById(R.id.adverstimentLayout);
        adImageView = findViewById(R.id.imageView);

        SharedPreferences sharedPreferences = Objects.requireNonNull(this.getSharedPreferences("WallmakerAllValues", MODE_PRIVATE));
        String adLayoutShowing = sharedPreferences.getString("adLayoutShowOrNot", "");
        if (adLayoutShowing != null) {
            if (adLayoutShowing.equalsIgnoreCase("true")) {
                adverstimentLayout.setVisibility(View.GONE);
                ownBannerLayout.setVisibility(View.VISIBLE);
                adShowinLayout();
            } else {
                adverstimentLayout.setVisibility(View.VISIBLE);
                ownBannerLayout.setVisibility(View.GONE);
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

        String version = "0";
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        RelativeLayout newInformationLayout = findViewById(R.id.newInformationButton);
        newInformationLayout.setVisibility(View.GONE);

        newInformationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            if (newInfoShowingOrNot.equalsIgnoreCase("true")) {
                newInformationLayout.setVisibility(View.VISIBLE);
                String[] menuOptions = {"Movie Suggestion", "Invite Friends", "Privacy Policy", "Download Manager", "Join Telegram", "New Info", "Check For Update", "Version " + version};
                arrayList.addAll(Arrays.asList(menuOptions));
                try {
                    adapter = new sliderRecylerAdapter(arrayList, new int[]{R.drawable.moviesuggestion, R.drawable.invite, R.drawable.privacy, R.drawable.downlaodbut, R.drawable.tgram, R.drawable.info, R.drawable.updateicon, R.drawable.version}, this);
                    recyclerView.setAdapter(adapter);
                } catch (NullPointerException nullPointer) {
                    nullPointer.printStackTrace();
                }
            }else {
                newInformationLayout.setVisibility(View.GONE);
                String[] menuOptions = {"Movie Suggestion", "Invite Friends", "Privacy Policy", "Download Manager", "Join Telegram", "Check For Update", "Version " + version};
                arrayList.addAll(Arrays.asList(menuOptions));
                try {
                    adapter = new sliderRecylerAdapter(arrayList, new int[]{R.drawable.moviesuggestion, R.drawable.invite, R.drawable.privacy, R.drawable.downlaodbut, R.drawable.tgram, R.drawable.updateicon, R.drawable.version}, this);
                    recyclerView.setAdapter(adapter);
                } catch (NullPointerException nullPointer) {
                    nullPointer.printStackTrace();
                }
            }
        }
        backButton = findViewById(R.id.backButton);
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

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Just Added"));
        tabLayout.addTab(tabLayout.newTab().setText("Movies"));
        tabLayout.addTab(tabLayout.newTab().setText("Web Series"));
        tabLayout.addTab(tabLayout.newTab().setText("Short Movies"));
        tabLayout.post(mTabLayout_config);

        viewPager = findViewById(R.id.pager);
        PagerAdapter adapter = new PagerAdapter
                (getSupportFragmentManager(),4);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(1);
        viewPager.setOffscreenPageLimit(4);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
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
        int height = (int) (pxToDp(getWindowManager().getDefaultDisplay().getHeight()) / 640f * 200);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(height));
        poster.setLayoutParams(layoutParams);
        FirstTimeLoaderLayout();
    }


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

    @Override
    protected void onStop(){
        internetCheck.ondestory(this);
        try {
            super.onStop();
        }catch (IllegalArgumentException e){
            super.onStop();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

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
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    static class PagerAdapter extends FragmentPagerAdapter {
        int mNumOfTabs;
        private List<Fragment> fragments;

        PagerAdapter(FragmentManager fm, int numOfTabs) {
            super(fm);
            this.mNumOfTabs  = numOfTabs;
            fragments = new ArrayList<>();
            fragments.add(new JustAddedActivity());
            fragments.add(new MovieFragment());
            fragments.add(new WebSeriesActivity());
            fragments.add(new ShortMoviesActivity());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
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


    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

}
