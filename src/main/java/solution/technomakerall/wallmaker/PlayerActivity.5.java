package solution.technomakerall.wallmaker;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import java.util.Objects;
import solution.technomakerall.wallmaker.Lib.DownloadSongService;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {

    private static boolean shortLinkMovieFlag=true,adFlag =true;
    private InterstitialAd FirstInterstitialAd;
    private Dialog appCloseDialog;
    private Dialog updatDialog;
    private Firebase ref;
    private String appDownloadLink;
    public static String apkFileName;
    private String APP_NAME;


    private void showDialogBoxAppClose(String text, String imageUrl) {
        LayoutInflater inflater=LayoutInflater.from(this);
        @SuppressLint({"InflateParams", "LocalSuppress"}) View view=inflater.inflate(R.layout.appcloselayout,null);
        appCloseDialog=new Dialog(this, R.style.CustomAlertDialog);
        appCloseDialog.setContentView(view);
        WindowManager.LayoutParams layoutParams=new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            layoutParams.copyFrom(Objects.requireNonNull(appCloseDialog.getWindow()).getAttributes());
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(appCloseDialog.getWindow()).setAttributes(layoutParams);
        }
        appCloseDialog.setCancelable(false);
        appCloseDialog.setCanceledOnTouchOutside(false);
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
                appCloseDialog.cancel();
                finish();
            }
        });
    }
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
            ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            String showDialogBoxOrNot="false";
                            int value=0;
                            try {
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
                                        updateDialogBox(child.child("text").getValue().toString(), child.child("flag").getValue().toString(), child.child("url").getValue().toString(), Long.parseLong(child.child("size").getValue().toString()),child.child("appName").getValue().toString(),child.child("backButtonPress").getValue().toString(),child.child("playstoreUpdateShow").getValue().toString(),child.child("imageUrl").getValue().toString());
                                    }
                                }
                            } catch (NullPointerException e) {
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
    private void mysqlappUpdateCode() {
        String showDialogBoxOrNot="false";
        int value=0;
        try {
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
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void updateDialogBox(String text, String flag, String url, long size, String appName,String backButtonPress,String playStoreApiButton, String imageUrl) {
        LayoutInflater inflater=LayoutInflater.from(this);
        @SuppressLint({"InflateParams", "LocalSuppress"}) View view1=inflater.inflate(R.layout.updatelayout,null);
        updatDialog=new Dialog(this, R.style.CustomAlertDialog);
        updatDialog.setContentView(view1);
        WindowManager.LayoutParams layoutParams1=new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            layoutParams1.copyFrom(Objects.requireNonNull(updatDialog.getWindow()).getAttributes());
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(updatDialog.getWindow()).setAttributes(layoutParams1);
        }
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
        appDownloadLink =url;
        apkFileName= appName;
        APP_NAME="";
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
        TextView textView=view1.findViewById(R.id.text);
        textView.setText(text);
        ImageView imageView=view1.findViewById(R.id.imageView);
        try {
            Glide
                    .with(this)
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.bannerimage))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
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
        Button button=view1.findViewById(R.id.update);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatDialog.cancel();
                if (flag!=null) {
                    if (playStoreApiButton.equalsIgnoreCase("true"))
                    {
                        //this line do check version and patch update
                        updateAppThroughtPlayStoreApi();
                    }
                    else if (flag.equalsIgnoreCase("1")) {
                        //this line direct through play store
                        goUpdateThroughPlayStore(url);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            //this line download Apk file
                            if (checkPermission()) {
                                Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();

                                startService(DownloadSongService.getDownloadService(PlayerActivity.this, url, "DownloadManager" + "/", APP_NAME));

                            } else {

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
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this,WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this,"Write External Storage permission allows us to do store Apk. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();

            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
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

    public static String validMovieName(String name) {
        StringBuilder name1=new StringBuilder();
        char c;
        for(int i=0;i<name.length();i++)
        {
            c=name.charAt(i);
            if ((c>='a' && c<='z') || (c>='A' && c<='Z') || (c>='0' && c<='9') ||(c==' ') || (c=='(') || (c==')')) {
                name1.append(c);
            }
        }
        return name1.toString();
    }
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
            firebase.addValueEventListener(new ValueEventListener() {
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
                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }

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

    private void adlister()
    {
        FirstInterstitialAd.setAdListener(new AdListener(){
            public void onAdLoaded() {

            }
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
    private static void setAutoOrientationEnabled(Context context) {
        Settings.System.putInt(context.getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 0);
    }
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

}
