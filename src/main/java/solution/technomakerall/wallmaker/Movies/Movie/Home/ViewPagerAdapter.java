/*
 * Builds the pages of a horizontal pager from a list of JustAddedMessages items. Each page is
 * either a Facebook native ad or a movie poster with a quality badge and a language badge.
 * instantiateItem inflates custom_layout, picks the ad or poster branch, and wires taps on the
 * poster and its two play buttons to playVideo. Depending on the flag given at construction,
 * playVideo either starts a player activity directly or opens a detail screen. Poster images go
 * through imageLoad, which reads a shared preference to choose between the Drive image with a
 * Picasso fallback and the regular image through Glide alone. destroyItem removes the page and
 * destroys any NativeAd kept in its tag.
 */
package solution.technomakerall.wallmaker.Movies.Movie.Home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

import solution.technomakerall.wallmaker.Lib.RoundRectCornerImageView;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.Movies.Player.DrivePlayer;
import solution.technomakerall.wallmaker.Movies.Player.VideoPlayer;
import solution.technomakerall.wallmaker.Movies.Player.Youtube;
import solution.technomakerall.wallmaker.Movies.WebSeries.WebDetailActivity;
import solution.technomakerall.wallmaker.R;

public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Backing list, read by position and held by reference, so the pager only sees changes to it
     * after notifyDataSetChanged.
     */
    private List<JustAddedMessages> productList;
    /**
     * Activity used to inflate pages, to start the player and detail activities, and as the
     * lifecycle owner for Glide.
     */
    private Activity context;
    /**
     * A value of 0 makes the play buttons start a player activity directly; any other value routes
     * them to a detail screen instead (see playVideo).
     */
    private int flag;
    /**
     * Checked in playVideo only when flag is nonzero; it is null when the adapter is built with
     * the three-argument constructor, and playVideo handles that.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Full constructor; the sheet is consulted only on play taps when flag is nonzero.
     */
    public ViewPagerAdapter(Activity context, List<JustAddedMessages> productList, int flag,BottomSheetBehavior bottomSheetBehavior){
        this.context = context;
        this.productList = productList;
        this.flag = flag;
        this.bottomSheetBehavior = bottomSheetBehavior;
    }
    /**
     * Constructor for callers without a bottom sheet; with a nonzero flag, playVideo then skips
     * the sheet check and goes straight to the detail screen.
     */
    public ViewPagerAdapter(Activity context, List<JustAddedMessages> productList, int flag){
        this.context = context;
        this.productList = productList;
        this.flag = flag;
        this.bottomSheetBehavior = null;
    }

    @Override
    public int getCount() {
        return productList.size();
    }
    /**
     * Inflates one page, fills it and adds it to the container; the returned view is also the key
     * that isViewFromObject and destroyItem receive. The lint suppression covers the literal badge
     * strings set on the TextViews.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RelativeLayout posterLayout,bannerContainerLayout;
        RoundRectCornerImageView imageView;
        TextView languageText, printText;
        // This line is outside the try block below, so a missing inflater throws a
        // NullPointerException here that is not caught.
        View view = Objects.requireNonNull((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.custom_layout, container, false);
        try {
            posterLayout = view.findViewById(R.id.poster_Layout);
            RelativeLayout bannerContainer =  view.findViewById(R.id.banner_container);
            bannerContainerLayout = view.findViewById(R.id.banner_container_layout);
            printText = view.findViewById(R.id.printText);
            languageText = view.findViewById(R.id.languageText);
            RelativeLayout printLayout = view.findViewById(R.id.printLayout);
            RelativeLayout languageLayout = view.findViewById(R.id.languageLayout);
            RelativeLayout playLayout = view.findViewById(R.id.playLayout);
            Button playButton = view.findViewById(R.id.button1);
            Button playLinkButton = view.findViewById(R.id.button2);
            // Defaults for every page: the play row starts hidden and both badges show; the ad
            // branch hides the badges again.
            playLayout.setVisibility(View.GONE);
            printLayout.setVisibility(View.VISIBLE);
            languageLayout.setVisibility(View.VISIBLE);
            JustAddedMessages product = productList.get(position);
            // The first page never shows an ad
            if (product.isShowFacbookAd() && position != 0){
                // An ad page swaps the poster for the banner container and never loads a poster
                // image or sets any click handlers.
                posterLayout.setVisibility(View.GONE);
                bannerContainerLayout.setVisibility(View.VISIBLE);
                bannerContainer.setVisibility(View.VISIBLE);
                printLayout.setVisibility(View.GONE);
                languageLayout.setVisibility(View.GONE);
                // A new ad is requested every time this page is instantiated, including when the
                // pager recreates it after it scrolled out of range. The page keeps it as its tag,
                // so destroyItem destroys it with the page.
                NativeAd nativeAd = new NativeAd(context, "YOUR_NATIVE_AD_PLACEMENT_ID");
                view.setTag(nativeAd);
                // Set a listener to get notified on changes or when the native ad is loaded.
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Inflate Native Ad into Container
                        inflateAd(nativeAd);
                    }
                    // Renders the loaded ad with a template styled by these colors and stretches
                    // it over the whole banner container; it is called from onAdLoaded, which the
                    // SDK invokes after loadAd succeeds.
                    private void inflateAd(NativeAd nativeAd) {
                        // Create native UI using the ad metadata.
                        NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                                .setBackgroundColor(Color.BLACK)
                                .setTitleTextColor(Color.WHITE)
                                .setDescriptionTextColor(Color.LTGRAY)
                                .setButtonColor(Color.WHITE)
                                .setButtonTextColor(Color.BLACK);
                        // render builds the view from the ad's metadata; this runs once per
                        // successful load, so each page instance gets one ad view.
                        View adView = NativeAdView.render(context, nativeAd, attributes);
                        bannerContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                });

                // Request an ad
                try {
                    // The IllegalArgumentException catch keeps a rejected request from failing the
                    // whole page, which then stays as an empty banner.
                    nativeAd.loadAd();
                }catch (IllegalArgumentException exception){
                    exception.printStackTrace();

                }


            }
            else {
            // Quality badge: a null or empty rating shows N/A. For example, rating "HD 1080p" with
            // industry "Bollywood" fails the first test, passes the webSeries and pDVDRip checks,
            // and shows HD on the green background. Rating "CAM" matches no branch and leaves the
            // inflated text and background unchanged, as does any rating other than FALSE, English
            // or Hindi when the industry is null.
            if (product.getRating() == null || product.getRating().equalsIgnoreCase("")){
                printText.setText("N/A");
            }
            else {
                // FALSE, English and Hindi are checked before the industry, so they show HD even
                // when the industry is null.
                if (product.getRating().equalsIgnoreCase("FALSE") || product.getRating().equalsIgnoreCase("English") || product.getRating().equalsIgnoreCase("Hindi")){
                    printText.setText("HD");
                    printLayout.setBackground(context.getResources().getDrawable(R.drawable.print_green_layout));
                }
                else if (product.getIndustry() != null){
                    if (product.getIndustry().equalsIgnoreCase("webSeries")){
                        printLayout.setBackground(context.getResources().getDrawable(R.drawable.print_green_layout));
                        printText.setText("HD");
                    }
                    else {
                        if (product.getRating().equalsIgnoreCase("pDVDRip")){
                            printText.setText("pDVD");
                            printLayout.setBackground(context.getResources().getDrawable(R.drawable.print_layout_shadow));
                        }
                        else {
                            if (product.getRating().equalsIgnoreCase("HD 720p") || product.getRating().equalsIgnoreCase("HD 1080p")){
                                printText.setText("HD");
                                printLayout.setBackground(context.getResources().getDrawable(R.drawable.print_green_layout));
                            }
                        }
                    }
                }
            }


            // Language badge, set only when htmlFile is non-null: an empty htmlFile shows N/A, and
            // otherwise the industry maps to a label, e.g. "South" gives Hindi and
            // "HollywoodEnglish" gives English. A null htmlFile, or a non-empty one with a null
            // industry, leaves the inflated text as it is.
            if (product.getHtmlFile() != null){
                if (!product.getHtmlFile().equalsIgnoreCase("")){
                    if (product.getIndustry() != null){
                        if (product.getIndustry().equalsIgnoreCase("Bollywood") || product.getIndustry().equalsIgnoreCase("South")){
                            languageText.setText("Hindi");
                        }
                        else {
                            if (product.getIndustry().equalsIgnoreCase("Hollywood")){
                                languageText.setText("Dubbed");
                            }
                            else {
                                if (product.getIndustry().equalsIgnoreCase("HollywoodEnglish")){
                                    languageText.setText("English");
                                }
                                else {
                                    if (product.getIndustry().equalsIgnoreCase("Punjabi")){
                                        languageText.setText("Punjabi");
                                    }
                                    else{
                                        // Web series reuse the rating as their language, e.g.
                                        // rating "Hindi" shows Hindi here and HD in the quality
                                        // badge.
                                        if (product.getIndustry().equalsIgnoreCase("webSeries")){
                                            languageText.setText(product.getRating());
                                        }
                                        else {
                                            languageText.setText("N/A");
                                        }
                                    }
                                }
                            }

                        }
                    }


                }
                else {
                    languageText.setText("N/A");
                }
            }
            TextView movieName;
            // Sets poster and banner visibility explicitly rather than relying on the defaults in
            // custom_layout.
            posterLayout.setVisibility(View.VISIBLE);
            bannerContainerLayout.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
            ImageView information;
            information =  view.findViewById(R.id.information);
            movieName = view.findViewById(R.id.movieName);
            movieName.setText(product.getMovieName());
            imageView = view.findViewById(R.id.imageView);
            // Both branches hide the information icon; its click handler below takes effect only
            // once the icon is made visible.
            if (flag == 0){
                information.setVisibility(View.GONE);
            }
            else {
                information.setVisibility(View.GONE);

            }
            // Server 1: a videoUrl of "FALSE" marks it unavailable and shows a toast; any other
            // value, including null, is passed on to playVideo unchanged.
            playButton.setOnClickListener(v -> {

                if (product.getVideoUrl() != null){
                    if (product.getVideoUrl().equalsIgnoreCase("FALSE")){
                        Toast.makeText(context,"Try On Server 2 to Play Video",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        playVideo(product.getVideoUrl(),product);
                    }
                }
                else {
                    playVideo(product.getVideoUrl(),product);
                }


            });
            // Mirrors the first button using videoUrlSecond; a "FALSE" value points the user to
            // server 1.
            playLinkButton.setOnClickListener(v -> {
                if (product.getVideoUrlSecond() != null){
                    if (product.getVideoUrlSecond().equalsIgnoreCase("FALSE")){
                        Toast.makeText(context,"Try On Server 1 to Play Video",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        playVideo(product.getVideoUrlSecond(),product);
                    }
                }
                else {
                    playVideo(product.getVideoUrlSecond(),product);

                }

            });
            // A poster tap opens the web series detail screen for web series, and for any other
            // item it toggles the row with the two play buttons.
            imageView.setOnClickListener(v -> {

                // Created fresh on each tap and used only for the AutoStopScroll call when the
                // play row opens.
                MovieFragment movieFragment = new MovieFragment();
               // A null industry is not a web series, so its tap toggles the play row.
               if ("webSeries".equalsIgnoreCase(product.getIndustry())){
                   try {
                       Intent intent = new Intent(context,WebDetailActivity.class);
                       intent.putExtra("url",product.getImageUrlHorizontal());
                       intent.putExtra("DriveUrl",product.getDriveImageUrlHorizontal());
                       intent.putExtra("verticalImage",product.getImageUrlVertical());
                       intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                       intent.putExtra("key",product.getKey());
                       // episodeNo and flag are sent as the string "1", unlike the int flag extras
                       // sent to the players in playVideo, so the receiver must read them as
                       // strings.
                       intent.putExtra("episodeNo","1");
                       intent.putExtra("flag","1");
                       intent.putExtra("fullName",product.getMovieName());
                       // The item's path is passed as the season.
                       intent.putExtra("season",product.getPath());
                       intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                       intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                       intent.putExtra("imageHorizontalPoster",product.getImageUrlHorizontal());
                       intent.putExtra("imageVericalPoster",product.getImageUrlVertical());
                       intent.putExtra("driveImageHorizontalPoster",product.getDriveImageUrlHorizontal());
                       intent.putExtra("driveImageVerticalPoster",product.getDriveImageUrlVertical());
                       intent.putExtra("Catergory",product.getCatergory());
                       intent.putExtra("activity",product.getActivity());
                       intent.putExtra("rating",product.getRating());
                       intent.putExtra("Industry",product.getIndustry());
                       intent.putExtra("latestCatergory",product.getLatestCatergory());
                       intent.putExtra("latest",product.getLatest());
                       intent.putExtra("htmlFile",product.getHtmlFile());
                       context.startActivity(intent);
                   }catch (NullPointerException exception){
                       exception.printStackTrace();
                   }
               }
               else {
                   if (playLayout.getVisibility() == View.GONE){
                       playLayout.setVisibility(View.VISIBLE);
                       // AutoStopScroll runs only when the row opens, not when it closes.
                       movieFragment.AutoStopScroll();
                   }
                   else {
                       playLayout.setVisibility(View.GONE);
                   }
               }
            });

            information.setOnClickListener(v -> {
                // Sends the same extras as playVideo's DetailActivity path, except that url is
                // always videoUrl and Catergory is never replaced by the industry.
                Intent intent = new Intent(context,DetailActivity.class);
                intent.putExtra("url",product.getVideoUrl());
                intent.putExtra("urlSecond",product.getVideoUrlSecond());
                intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                intent.putExtra("movieName",product.getMovieName());
                intent.putExtra("imbd",product.getImbd());
                intent.putExtra("imageHorizontalPoster",product.getImageUrlHorizontal());
                intent.putExtra("imageVericalPoster",product.getImageUrlVertical());
                intent.putExtra("driveImageHorizontalPoster",product.getDriveImageUrlHorizontal());
                intent.putExtra("driveImageVerticalPoster",product.getDriveImageUrlVertical());
                intent.putExtra("Catergory",product.getCatergory());
                intent.putExtra("activity",product.getActivity());
                intent.putExtra("shareUrl",product.getHtmlFile());
                intent.putExtra("rating",product.getRating());
                intent.putExtra("Industry",product.getIndustry());
                intent.putExtra("latest",product.getLatest());
                intent.putExtra("key",product.getKey());
                intent.putExtra("path",product.getPath());
                intent.putExtra("latestCatergory",product.getLatestCatergory());
                context.startActivity(intent);
            });
            // context was already dereferenced to inflate the view, so this check always passes;
            // the poster image loads only after every handler is set.
            if (context != null){
                imageLoad(context,product,imageView);
            }

            }
        }catch (ArrayIndexOutOfBoundsException | NullPointerException exception){
            exception.printStackTrace();

        }
        // PagerAdapter leaves adding the page to instantiateItem, so without this the page would
        // never appear.
        container.addView(view);
        return view;
    }

    /**
     * Chooses where a play tap goes. With flag 0 it starts a player picked by the item's activity
     * code: "1" opens VideoPlayer with flag 3, "2" opens Youtube, and anything else opens
     * DrivePlayer, each with the tapped url and episode "1". With any other flag, an expanded
     * bottom sheet is hidden instead of navigating; otherwise an item with a key opens
     * WebDetailActivity for web series or DetailActivity for the rest.
     */
    private void playVideo(String url,JustAddedMessages product){
        if (flag == 0){
            try {
                Intent intent;
                // A null activity code makes the String switch throw a NullPointerException, which
                // the catch below prints, so no player starts.
                switch (product.getActivity()){
                    case "1":
                        intent = new Intent(context, VideoPlayer.class);
                        intent.putExtra("url",url);
                        intent.putExtra("movieName",product.getMovieName());
                        intent.putExtra("flag", 3);
                        intent.putExtra("catergoryFlag", 0);
                        intent.putExtra("key", product.getKey());
                        intent.putExtra("path", product.getPath());
                        intent.putExtra("episode", "1");
                        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                        intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                        intent.putExtra("Catergory", product.getCatergory());
                        intent.putExtra("activity",product.getActivity());
                        intent.putExtra("rating",product.getRating());
                        intent.putExtra("Industry",product.getIndustry());
                        intent.putExtra("latestCatergory",product.getLatestCatergory());
                        intent.putExtra("latest",product.getLatest());
                        // Only the VideoPlayer intent carries directLinkSecond.
                        intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                        intent.putExtra("htmlFile",product.getHtmlFile());
                        context.startActivity(intent);
                        break;
                    case "2":
                        intent = new Intent(context, Youtube.class);
                        intent.putExtra("url",url);
                        intent.putExtra("movieName",product.getMovieName());
                        intent.putExtra("flag",0);
                        intent.putExtra("key",product.getKey());
                        intent.putExtra("path",product.getPath());
                        intent.putExtra("episode","1");
                        intent.putExtra("imageHorizontalPoster",product.getImageUrlHorizontal());
                        intent.putExtra("imageVericalPoster",product.getImageUrlVertical());
                        intent.putExtra("driveImageHorizontalPoster",product.getDriveImageUrlHorizontal());
                        intent.putExtra("driveImageVerticalPoster",product.getDriveImageUrlVertical());
                        intent.putExtra("Catergory",product.getCatergory());
                        intent.putExtra("activity",product.getActivity());
                        intent.putExtra("rating",product.getRating());
                        intent.putExtra("Industry",product.getIndustry());
                        intent.putExtra("latestCatergory",product.getLatestCatergory());
                        intent.putExtra("latest",product.getLatest());
                        intent.putExtra("htmlFile",product.getHtmlFile());
                        context.startActivity(intent);
                        break;
                    // Any code other than "1" or "2", e.g. "3" or "", falls through to
                    // DrivePlayer.
                    default:
                        intent = new Intent(context, DrivePlayer.class);
                        intent.putExtra("url",url);
                        intent.putExtra("flag",0);
                        intent.putExtra("movieName",product.getMovieName());
                        intent.putExtra("key",product.getKey());
                        intent.putExtra("path",product.getPath());
                        intent.putExtra("episode","1");
                        intent.putExtra("imageHorizontalPoster",product.getImageUrlHorizontal());
                        intent.putExtra("imageVericalPoster",product.getImageUrlVertical());
                        intent.putExtra("driveImageHorizontalPoster",product.getDriveImageUrlHorizontal());
                        intent.putExtra("driveImageVerticalPoster",product.getDriveImageUrlVertical());
                        intent.putExtra("Catergory",product.getCatergory());
                        intent.putExtra("activity",product.getActivity());
                        intent.putExtra("rating",product.getRating());
                        intent.putExtra("Industry",product.getIndustry());
                        intent.putExtra("latestCatergory",product.getLatestCatergory());
                        intent.putExtra("latest",product.getLatest());
                        intent.putExtra("htmlFile",product.getHtmlFile());
                        context.startActivity(intent);
                        break;
                }
            }catch (NullPointerException exception){
                exception.printStackTrace();

            }
        }
        else {
            // A tap while the sheet is expanded only hides it; a later tap, with the sheet no
            // longer expanded, then navigates.
            if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            else {
                try {
                    // Items without a key open nothing.
                    if (product.getKey() != null){
                        if ("webSeries".equalsIgnoreCase(product.getIndustry())){
                            Intent intent = new Intent(context,WebDetailActivity.class);
                            intent.putExtra("url",product.getImageUrlHorizontal());
                            intent.putExtra("DriveUrl",product.getDriveImageUrlHorizontal());
                            intent.putExtra("verticalImage",product.getImageUrlVertical());
                            intent.putExtra("driveVerticalImage",product.getDriveImageUrlVertical());
                            intent.putExtra("key",product.getKey());
                            intent.putExtra("episodeNo","1");
                            intent.putExtra("flag","1");
                            intent.putExtra("fullName",product.getMovieName());
                            intent.putExtra("season",product.getPath());
                            intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                            intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                            intent.putExtra("imageHorizontalPoster",product.getImageUrlHorizontal());
                            intent.putExtra("imageVericalPoster",product.getImageUrlVertical());
                            intent.putExtra("driveImageHorizontalPoster",product.getDriveImageUrlHorizontal());
                            intent.putExtra("driveImageVerticalPoster",product.getDriveImageUrlVertical());
                            intent.putExtra("Catergory",product.getCatergory());
                            intent.putExtra("activity",product.getActivity());
                            intent.putExtra("rating",product.getRating());
                            intent.putExtra("Industry",product.getIndustry());
                            intent.putExtra("latestCatergory",product.getLatestCatergory());
                            intent.putExtra("latest",product.getLatest());
                            intent.putExtra("htmlFile",product.getHtmlFile());
                            context.startActivity(intent);
                        }
                        else {
                            // url here is whichever server URL was tapped, unlike the information
                            // icon, which always sends videoUrl.
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("url",url);
                            intent.putExtra("urlSecond",product.getVideoUrlSecond());
                            intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                            intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                            intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                            intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                            intent.putExtra("movieName",product.getMovieName());
                            intent.putExtra("imbd",product.getImbd());
                            intent.putExtra("imageHorizontalPoster",product.getImageUrlHorizontal());
                            intent.putExtra("imageVericalPoster",product.getImageUrlVertical());
                            intent.putExtra("driveImageHorizontalPoster",product.getDriveImageUrlHorizontal());
                            intent.putExtra("driveImageVerticalPoster",product.getDriveImageUrlVertical());
                            // For short movies the industry is sent as the category, e.g. industry
                            // "Short Movie" makes Catergory "Short Movie".
                            if ("short movie".equalsIgnoreCase(product.getIndustry())){
                                intent.putExtra("Catergory",product.getIndustry());
                            }
                            else {
                                intent.putExtra("Catergory",product.getCatergory());
                            }
                            intent.putExtra("activity",product.getActivity());
                            intent.putExtra("shareUrl",product.getHtmlFile());
                            intent.putExtra("rating",product.getRating());
                            intent.putExtra("Industry",product.getIndustry());
                            intent.putExtra("latest",product.getLatest());
                            intent.putExtra("key",product.getKey());
                            intent.putExtra("path",product.getPath());
                            intent.putExtra("latestCatergory",product.getLatestCatergory());
                            context.startActivity(intent);
                        }
                    }
                }catch (NullPointerException exception){
                    exception.printStackTrace();
                }
            }

        }


    }

    /**
     * Tries the Drive copy of the horizontal image first. On a Glide failure it falls back to the
     * regular horizontal URL through Picasso, resized to 400 by 400, with the banner drawable as
     * placeholder and error image.
     */
    private void driveImageLoad(JustAddedMessages product, ImageView imageView){
        try {
            Glide.with(context)
                    .load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                try {
                                    Picasso.get().load(product.getImageUrlHorizontal())
                                            .error(R.drawable.banner_hoirzontal_image)
                                            .resize(400, 400)
                                            .placeholder(R.drawable.banner_hoirzontal_image)
                                            .into(imageView);
                                }catch (IllegalArgumentException | NullPointerException exception){
                                    exception.printStackTrace();
                                }
                            // Returning true tells Glide the failure is handled, so it does not
                            // pass the failure on to the ImageView target while Picasso loads into
                            // that view.
                            return true;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide place the loaded drawable into the
                            // ImageView as usual.
                            return false;
                        }
                    }).into(imageView);
        }catch (IllegalArgumentException | NullPointerException exception){
            exception.printStackTrace();
        }
    }


    /**
     * Picks the loader from the driveImageShowOrNot preference in WallmakerAllValues. A missing
     * value or "true" in any case uses driveImageLoad; any other value, e.g. "false", uses
     * myDataLoad. The caller passes the activity field as context.
     */
    private void imageLoad(Context context, JustAddedMessages product, ImageView imageView){
        try {
            SharedPreferences preferences = context.getSharedPreferences("WallmakerAllValues",Context.MODE_PRIVATE);
            String checkImagePreference = preferences.getString("driveImageShowOrNot",null);
            if (checkImagePreference != null){
                if (checkImagePreference.equalsIgnoreCase("true")){
                    driveImageLoad(product,imageView);
                }
                else {
                    myDataLoad(product,imageView);
                }
            }
            else {
                driveImageLoad(product,imageView);
            }
        }catch (IllegalArgumentException | NullPointerException exception){
            exception.printStackTrace();
        }
    }
    /**
     * Loads only the regular horizontal image with Glide, with the banner drawable as placeholder
     * and error image; it makes no Drive attempt and has no fallback.
     */
    private void myDataLoad(JustAddedMessages product, ImageView imageView){
        try {
            Glide.with(context)
                    .load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image).error(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            // Returning true keeps Glide from passing the failure on to the
                            // ImageView target.
                            return true;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(imageView);
        }catch (IllegalArgumentException | NullPointerException exception){
            exception.printStackTrace();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the root of custom_layout to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
        // Destroying the ad kept in the tag releases it together with its page; poster pages carry
        // no NativeAd tag and skip this.
        if (((View) object).getTag() instanceof NativeAd)
            ((NativeAd) ((View) object).getTag()).destroy();
    }
}
