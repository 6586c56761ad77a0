/*
 * Binds a list of JustAddedMessages items into fixed-size poster cards in a RecyclerView, and
 * opens a detail screen when a card or its poster is tapped. Each bind picks one of two row modes:
 * an ad slot for items flagged to show a native ad (never at position 0), or content built from
 * the item's poster, shortened title, category or season label and rating. The poster source comes
 * from a shared preference: a drive URL through Glide with a Picasso fallback, or the plain
 * vertical URL through Glide alone. The flags passed to the constructor are handed to each holder
 * when it is created, and they set both the card size and how the label text is built. A tap sends
 * items whose industry is "webSeries" to WebDetailActivity and all others to DetailActivity, with
 * the item's fields passed as intent extras.
 */
package solution.technomakerall.wallmaker.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import solution.technomakerall.wallmaker.Lib.RoundRectCornerImageView;
import solution.technomakerall.wallmaker.Movies.Movie.Home.DetailActivity;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.Movies.WebSeries.WebDetailActivity;
import solution.technomakerall.wallmaker.R;

public class ShortListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, and handed to every holder, so the click handlers read the
     * current contents of the same list; null makes the adapter report zero rows.
     */
    private List<JustAddedMessages> productList;
    /**
     * Forwarded only to DetailActivity as the "backFlag" extra; the web series path always sends a
     * fixed recentBackFlag instead.
     */
    private int backFlag;
    private Activity activity;
    /**
     * When true, each card's label becomes "Season- " plus a digit taken from the item's path, the
     * rating is always shown, and the card is 5dp narrower than in the default mode.
     */
    private boolean webSeasonFlag=false;
    /**
     * When true, non-web items are labelled "Part- " plus their path, and the card is 210dp tall
     * instead of 200dp.
     */
    private boolean moviePartsFlag=false;

    /**
     * Both mode flags keep their default of false.
     */
    public ShortListAdapter(Activity activity, List<JustAddedMessages> productList, int backFlag) {
        this.productList = productList;
        this.activity = activity;
        this.backFlag = backFlag;
    }

    /**
     * The parts flag stays false; only the season mode can be switched on.
     */
    public ShortListAdapter(Activity activity, List<JustAddedMessages> productList, int backFlag, boolean webSeasonFlag) {
        this.productList = productList;
        this.activity = activity;
        this.backFlag = backFlag;
        this.webSeasonFlag = webSeasonFlag;
    }

    /**
     * Sets both mode flags. If both are true, the season branch in onBindViewHolder wins for the
     * label, while the parts flag still sets the card height.
     */
    public ShortListAdapter(Activity activity, List<JustAddedMessages> productList, int backFlag, boolean webSeasonFlag, boolean moviePartsFlag) {
        this.productList = productList;
        this.activity = activity;
        this.backFlag = backFlag;
        this.webSeasonFlag = webSeasonFlag;
        this.moviePartsFlag = moviePartsFlag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params of the row's root resolve.
        View view = LayoutInflater.from(activity).inflate(R.layout.short_list_layout, parent, false);
        // The holder receives the flags at creation and uses them only in its constructor to size
        // the card, so every holder is sized by the values the fields hold at that moment.
        return new RecyclerViewHolder(view, activity, productList, backFlag,webSeasonFlag,moviePartsFlag);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Check the view type (Content vs Loading)
        if (holder instanceof RecyclerViewHolder) {
            // The row mode is decided again on every bind, because a recycled holder may last have
            // shown the other mode.
            final JustAddedMessages product = productList.get(position);
            final RecyclerViewHolder userViewHolder = (RecyclerViewHolder) holder;

            // Position 0 always shows content, even when the item asks for an ad, so the first
            // card is never an ad slot.
            if(product.isShowFacbookAd() && position!=0){
                userViewHolder.bottomLayout.setVisibility(View.GONE);
                userViewHolder.innerLayout.setVisibility(View.GONE);
                userViewHolder.facebookAdLayout.setVisibility(View.VISIBLE);
                userViewHolder.facebook_banner_container.setVisibility(View.VISIBLE);
                // A new NativeAd is built on each bind of an ad row; none of it is kept on the
                // holder.
                NativeAd nativeAd = new NativeAd(activity,"YOUR_PLACEMENT_ID");
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                nativeAd.setAdListener(nativeAdListener);

                // An IllegalArgumentException from loadAd is only logged, and the row stays in ad
                // mode with the content views hidden.
                try {
                    nativeAd.loadAd();
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }else{
                // These visibilities have to be restored here, since a recycled holder that last
                // showed an ad would otherwise keep its content views hidden.
                userViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                userViewHolder.innerLayout.setVisibility(View.VISIBLE);
                userViewHolder.facebookAdLayout.setVisibility(View.GONE);
                userViewHolder.facebook_banner_container.setVisibility(View.GONE);
                // With no activity, no poster load is started, but the text fields below are still
                // bound.
                if (activity!=null){
                    try {
                        // The preference is read on every bind. A missing value (null) is treated
                        // like "true" and loads the drive image first; any other value than "true"
                        // (case ignored) loads only the plain vertical URL.
                        String driveImageShowOrNot = activity.getSharedPreferences("WallmakerAllValues",Activity.MODE_PRIVATE)
                                .getString("driveImageShowOrNot",null);
                        if (driveImageShowOrNot!=null){
                            if (driveImageShowOrNot.equalsIgnoreCase("true")){
                                driveImageLoad(product,userViewHolder);
                            }else {
                                myDataLoad(product,userViewHolder);
                            }
                        }else {
                            driveImageLoad(product,userViewHolder);
                        }
                    }catch (IllegalArgumentException | NullPointerException e){
                        e.printStackTrace();
                    }
                }
                try {
                    // A null name or the literal "FALSE" means no name; the row's text is cleared.
                    if (product.getMovieName()!=null && !product.getMovieName().equals("FALSE")){
                        String fullMovieName = product.getMovieName();

                        // A null category throws here, and the outer catch then skips all of the
                        // label and rating binding for this row.
                        if (product.getCatergory().equalsIgnoreCase("Adult"))
                            fullMovieName  = "[+18] "+fullMovieName;

                        // Names of 13 characters or fewer are kept whole. Example: the Adult item
                        // "Avengers Endgame" becomes "[+18] Avengers Endgame" (22 chars), which is
                        // cut to its first 13 chars, "[+18] Avenger", and shown as "[+18]
                        // Avenger...".
                        if(fullMovieName.length()>13){
                            StringBuilder builder =new StringBuilder();
                            for(int i=0;i<13;i++){
                                builder.append(fullMovieName.charAt(i));
                            }
                            fullMovieName = builder.append("...").toString();
                        }
                        userViewHolder.movieName.setText(fullMovieName);
                    }else {
                        userViewHolder.movieName.setText("");
                    }

                    // In season mode the label ignores category and industry, and the rating text
                    // is set with no check on industry.
                    if (webSeasonFlag) {
                        userViewHolder.rating.setVisibility(View.VISIBLE);
                        userViewHolder.catergory.setVisibility(View.VISIBLE);
                        String season = Objects.requireNonNull(product).getPath();
                        char seasonDigit = ' ';
                        try{
                            // The second character of the path is read as the season digit, so a
                            // path of "S2" gives "Season- 2". A path shorter than two characters
                            // leaves the blank default, and a null path throws and is caught by
                            // the outer catch.
                            seasonDigit = season.charAt(1);
                        }catch (IndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                        userViewHolder.rating.setText(product.getRating());

                        userViewHolder.catergory.setText("Season- " + seasonDigit);
                    }
                    else {
                        userViewHolder.rating.setVisibility(View.VISIBLE);
                        // "Fantacy" in the data is shown as "Fantasy"; every other category except
                        // "webSeries" is shown exactly as stored, unless parts mode is on.
                        if (Objects.requireNonNull(product).getCatergory().equalsIgnoreCase("Fantacy")) {
                            userViewHolder.catergory.setText("Fantasy");
                        } else if (product.getCatergory().equalsIgnoreCase("webSeries")) {
                            // A "Complete" path is shown as is, with no season prefix.
                            if (product.getPath().equalsIgnoreCase("Complete")) {
                                userViewHolder.catergory.setText("" + product.getPath());
                            } else {
                                char seasonDigit = ' ';
                                String season = product.getPath();
                                try{
                                    seasonDigit = season.charAt(1);
                                }catch (IndexOutOfBoundsException e){
                                    e.printStackTrace();
                                }

                                userViewHolder.catergory.setText("Season- " + seasonDigit);
                            }
                        } else {
                            if (moviePartsFlag) {
                                // Parts mode shows the path whole, for example path "2" gives
                                // "Part- 2", unlike the season label, which keeps only one
                                // character.
                                userViewHolder.catergory.setText("Part- " + product.getPath());
                            } else {
                                userViewHolder.catergory.setText("" + product.getCatergory());
                            }
                        }

                        // The rating text is updated only when industry is non-null; otherwise the
                        // view is made visible but keeps whatever text a recycled row left in it.
                        if (product.getIndustry() != null) {
                            try {
                                // Both branches show the same rating text. A null rating throws at
                                // the equalsIgnoreCase call, and the catch just below keeps that
                                // from skipping anything else.
                                if (product.getRating().equalsIgnoreCase("FALSE") ){
                                    userViewHolder.rating.setVisibility(View.VISIBLE);
                                    userViewHolder.rating.setText(product.getRating());
                                } else {
                                    userViewHolder.rating.setVisibility(View.VISIBLE);
                                    userViewHolder.rating.setText("" + product.getRating());
                                }
                            }catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }

        } else if (holder instanceof LoadingViewHolder) {
            // A loading row only needs its text made visible; it holds no item data.
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a native ad view from a loaded NativeAd inside the holder's ad layout. Calling
     * unregisterView first detaches the ad from any views it was registered with before, so it can
     * be registered again with the new ones.
     */
    private void inflateAd(NativeAd nativeAd, RecyclerViewHolder userViewHolder) {
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Add the Ad view into the ad container.
        userViewHolder.adView  = (LinearLayout)inflater.inflate(R.layout.short_list_layout,userViewHolder.nativeAdLayout ,false);
        userViewHolder.nativeAdLayout.addView(userViewHolder.adView);

        // Add the AdOptionsView
        AdOptionsView adOptionsView = new AdOptionsView(this.activity, nativeAd, userViewHolder.nativeAdLayout);
        // The choices container is cleared first, so that binding again does not stack a second
        // options view next to the first.
        userViewHolder.adChoicesContainer.removeAllViews();
        userViewHolder.adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = userViewHolder.adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = userViewHolder.adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = userViewHolder.adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = userViewHolder.adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = userViewHolder.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = userViewHolder.adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = userViewHolder.adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between ads with and without a call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                userViewHolder.adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Tries the drive-hosted vertical poster first and only falls back to the plain vertical URL
     * if that load fails. Glide shows bannerimage while the load is pending.
     */
    private void driveImageLoad(final JustAddedMessages product, final RecyclerViewHolder userViewHolder) {
        try {
            // A fallback load still running for this holder's earlier item would overwrite this
            // item's poster, so it is cancelled first.
            Picasso.get().cancelRequest(userViewHolder.imageView);
            Glide.with(activity)
                    .load(product.getDriveImageUrlVertical())
                    .apply(new RequestOptions().placeholder(R.drawable.bannerimage))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The fallback load is resized to 200x200 px and uses bannerimage both
                            // while it loads and when it fails.
                            Picasso.get()
                                    .load(product.getImageUrlVertical())
                                    .error(R.drawable.bannerimage)
                                    .resize(200, 200)
                                    .placeholder(R.drawable.bannerimage)
                                    .into(userViewHolder.imageView);
                            // Returning true tells Glide the failure is handled, so Glide does not
                            // put its own error result into the view while Picasso's load is under
                            // way.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable into the image
                            // view as usual.
                            return false;
                        }
                    }).into(userViewHolder.imageView);
        } catch (IllegalArgumentException|NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads only the plain vertical poster, with no fallback source; bannerimage is shown while it
     * loads and stays in place on failure.
     */
    private void  myDataLoad(JustAddedMessages product,RecyclerViewHolder userViewHolder){
        try {
            Glide.with(activity)
                    .load(product.getImageUrlVertical())
                    .apply(new RequestOptions().error(R.drawable.bannerimage)
                            .placeholder(R.drawable.bannerimage))
                    .into(userViewHolder.imageView);
        } catch (IllegalArgumentException | NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return productList == null ? 0 : productList.size();
    }

    /**
     * An inner, non-static class, so it reads the adapter's activity field when sizing the card,
     * and not only the ctx parameter. Views are looked up once here and reused on every later
     * bind.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private RoundRectCornerImageView imageView;
        private NativeAdLayout nativeAdLayout;
        private LinearLayout adView;
        private TextView movieName;
        private TextView catergory;
        private TextView rating;
        private NativeAd nativeAd;
        private LinearLayout bottomLayout,innerLayout;
        private LinearLayout facebook_banner_container;
        private RelativeLayout facebookAdLayout;
        private LinearLayout adChoicesContainer;

        RecyclerViewHolder(final View view, final Activity ctx, final List<JustAddedMessages> productList,
                           final int backFlag, boolean webSeasonFlag,boolean moviePartsFlag) {
            super(view);
            // The poster is made clickable so the listener set on it at the end of the constructor
            // gets taps.
            this.imageView = view.findViewById(R.id.image);
            this.imageView.setClickable(true);
            movieName =  view.findViewById(R.id.movieName);
            catergory = view.findViewById(R.id.movieCatergory);
            rating = view.findViewById(R.id.rating);
            LinearLayout imageClick = view.findViewById(R.id.imageClick);
            LinearLayout rootLayout = view.findViewById(R.id.rootLayout);

            //for Facebook Ad
            bottomLayout = view.findViewById(R.id.bottomLayout);
            innerLayout = view.findViewById(R.id.innerLayout);
            facebookAdLayout = view.findViewById(R.id.banner_container_layout);
            facebook_banner_container = view.findViewById(R.id.banner_container);
            adChoicesContainer = view.findViewById(R.id.ad_choices_container);


            // The card width is a third of the screen in dp, minus a margin. Example: a 1080px
            // screen at density 3 is 360dp, so a third is 120dp; that gives 105dp (315px) by
            // default or 100dp (300px) in season mode.
            int width = pxToDp(activity.getWindowManager().getDefaultDisplay().getWidth())/3;

            if (webSeasonFlag) {
                width = width - 20;
            }else {
                width = width - 15;
            }

            // The height is fixed at 210dp in parts mode and 200dp otherwise; the params are
            // LinearLayout ones, so they only take effect if the row's root sits in a
            // LinearLayout.
            if (moviePartsFlag)
                rootLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(width), dpToPx(210)));
            else
                rootLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(width), dpToPx(200)));

            imageClick.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  int position;
                                                  // getAdapterPosition returns -1 while the holder has
                                                  // no valid position; values above the list size are
                                                  // clamped to the size, which the check just below
                                                  // then rejects.
                                                  if (getAdapterPosition() > productList.size()){
                                                      position = productList.size();
                                                  }else {
                                                      position =getAdapterPosition();
                                                  }

                                          // Only positions 0 to size-1 open a detail screen.
                                          // The clamped value is ignored here, unlike the
                                          // poster click below.
                                          if (position >= 0 && position < productList.size()) {
                                              try {
                                                  JustAddedMessages product = productList.get(position);
                                                  if (product != null) {
                                                      try {
                                                          // Items whose industry is "webSeries" go to the web
                                                          // series screen. A null industry throws here, and
                                                          // the catch below opens nothing.
                                                          if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                                                              Intent intent = new Intent(ctx, WebDetailActivity.class);
                                                              // The extra keys are the contract with the receiving
                                                              // screens and differ between the two: here "url"
                                                              // carries the horizontal image, while for
                                                              // DetailActivity it carries the video URL.
                                                              intent.putExtra("url", product.getImageUrlHorizontal());
                                                              intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                                              intent.putExtra("verticalImage", product.getImageUrlVertical());
                                                              intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                                                              intent.putExtra("key", product.getKey());
                                                              // A latest value of "FALSE" means no latest episode
                                                              // is known, so episode "1" is sent; for example
                                                              // latest "5" sends episodeNo "5".
                                                              if (product.getLatest().equalsIgnoreCase("FALSE")) {
                                                                  intent.putExtra("episodeNo", "1");
                                                              } else {
                                                                  intent.putExtra("episodeNo", product.getLatest());
                                                              }
                                                              intent.putExtra("activity", product.getActivity());
                                                              intent.putExtra("videoUrl", product.getVideoUrl());
                                                              intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                                              intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                                              intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                                              intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                                              intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                                              intent.putExtra("flag", "1");
                                                              intent.putExtra("fullName", product.getMovieName());
                                                              intent.putExtra("season", product.getPath());
                                                              // Web series screens always get 2 here, whatever
                                                              // backFlag this adapter was built with.
                                                              intent.putExtra("recentBackFlag", 2);
                                                              // CLEAR_TOP makes an existing instance of the target
                                                              // activity in the task come to the top, with the
                                                              // activities above it closed, rather than stacking
                                                              // another copy on top of them.
                                                              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                              ctx.startActivity(intent);
                                                          } else {
                                                              // Every other industry opens the movie detail
                                                              // screen, which gets the full set of item fields
                                                              // plus this adapter's backFlag.
                                                              Intent intent = new Intent(ctx, DetailActivity.class);
                                                              intent.putExtra("url", product.getVideoUrl());
                                                              intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                                              intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                                              intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                                              intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                                              intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                                              intent.putExtra("movieName", product.getMovieName());
                                                              intent.putExtra("imbd", product.getImbd());
                                                              intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                                              intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                                              intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                                              intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                                              intent.putExtra("Catergory", product.getCatergory());
                                                              intent.putExtra("activity", product.getActivity());
                                                              intent.putExtra("shareUrl", product.getHtmlFile());
                                                              intent.putExtra("rating", product.getRating());
                                                              intent.putExtra("Industry", product.getIndustry());
                                                              intent.putExtra("latest", product.getLatest());
                                                              intent.putExtra("key", product.getKey());
                                                              intent.putExtra("path", product.getPath());
                                                              intent.putExtra("latestCatergory", product.getLatestCatergory());

                                                              // This is the only place the adapter's backFlag
                                                              // leaves it, so the detail screen can tell which
                                                              // list it came from.
                                                              intent.putExtra("backFlag", backFlag);
                                                              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                              ctx.startActivity(intent);

                                                          }
                                                      } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                                          e.printStackTrace();
                                                      }
                                                  }
                                              } catch (ArrayIndexOutOfBoundsException e) {
                                                  e.printStackTrace();
                                              }
                                          }
                                              }
                                          });


                                          // The poster opens the same screens as the card area
                                          // above, but with no range check: a position of -1 or
                                          // one clamped to the list size makes get throw, the
                                          // catch leaves product null, and nothing opens.
                                          imageView.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  int position;
                                                  if (getAdapterPosition() > productList.size()){
                                                      position = productList.size();
                                                  }else {
                                                      position =getAdapterPosition();
                                                  }
                                                  JustAddedMessages product = null;
                                                  try {
                                                      product = productList.get(position);
                                                  } catch (IndexOutOfBoundsException e) {
                                                      e.printStackTrace();
                                                  }
                                                  if (product != null) {
                                                      try {
                                                          // Extras here match the card listener key for key,
                                                          // so a change to one must be made in both, or the
                                                          // two tap targets will open screens with different
                                                          // data.
                                                          if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                                                              Intent intent = new Intent(ctx, WebDetailActivity.class);
                                                              intent.putExtra("url", product.getImageUrlHorizontal());
                                                              intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                                              intent.putExtra("verticalImage", product.getImageUrlVertical());
                                                              intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                                                              intent.putExtra("key", product.getKey());
                                                              if (product.getLatest().equalsIgnoreCase("FALSE")) {
                                                                  intent.putExtra("episodeNo", "1");
                                                              } else {
                                                                  intent.putExtra("episodeNo", product.getLatest());
                                                              }
                                                              intent.putExtra("activity", product.getActivity());
                                                              intent.putExtra("videoUrl", product.getVideoUrl());
                                                              intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                                              intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                                              intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                                              intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                                              intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                                              intent.putExtra("flag", "1");
                                                              intent.putExtra("fullName", product.getMovieName());
                                                              intent.putExtra("season", product.getPath());
                                                              intent.putExtra("recentBackFlag", 2);
                                                              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                              ctx.startActivity(intent);
                                                          } else {
                                                              Intent intent = new Intent(ctx, DetailActivity.class);
                                                              intent.putExtra("url", product.getVideoUrl());
                                                              intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                                              intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                                              intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                                              intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                                              intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                                              intent.putExtra("movieName", product.getMovieName());
                                                              intent.putExtra("imbd", product.getImbd());
                                                              intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                                              intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                                              intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                                              intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                                              intent.putExtra("Catergory", product.getCatergory());
                                                              intent.putExtra("activity", product.getActivity());
                                                              intent.putExtra("shareUrl", product.getHtmlFile());
                                                              intent.putExtra("rating", product.getRating());
                                                              intent.putExtra("latest", product.getLatest());
                                                              intent.putExtra("latestCatergory", product.getLatestCatergory());
                                                              intent.putExtra("Industry", product.getIndustry());
                                                              intent.putExtra("key", product.getKey());
                                                              intent.putExtra("path", product.getPath());
                                                              intent.putExtra("backFlag", backFlag);
                                                              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                              ctx.startActivity(intent);
                                                          }
                                                      } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                                          e.printStackTrace();
                                                      }
                                                  }
                                              }
                                          });

        }
        /**
         * Uses the system display density and truncates. Example: at density 2.75, 100dp becomes
         * 275px.
         */
        private int dpToPx(int dp) {
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        }

        /**
         * Truncates toward zero, so a 1080px width at density 2.75 gives 392dp rather than 392.7.
         */
        private int pxToDp(int px) {
            return (int) (px / Resources.getSystem().getDisplayMetrics().density);
        }
    }

    /**
     * A holder for a single-text loading row; onBindViewHolder shows its text when it is bound.
     */
    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public LoadingViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.text);
        }
    }

}
