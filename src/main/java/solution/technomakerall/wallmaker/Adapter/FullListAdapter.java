/*
 * Binds a list of JustAddedMessages items into RecyclerView rows in one of two layouts picked by
 * an integer flag: a narrow poster cell when the flag is 0, otherwise a wider card that can
 * instead hold a native ad. onCreateViewHolder inflates the layout and builds a holder; the holder
 * looks up the views, sizes the poster from the screen width and sets the click listeners.
 * onBindViewHolder then fills in the title, category, rating and visibility, and starts the poster
 * load. A stored preference decides how posters load: Glide tries a drive image URL and falls back
 * to Picasso with a second URL, or Glide loads the second URL directly. The adapter and its
 * holders share one item list, so a tap reads the item at the holder's current position and opens
 * a detail or list screen, passing that item's fields as intent extras.
 */
package solution.technomakerall.wallmaker.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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
import com.squareup.picasso.Picasso;

import java.util.List;

import solution.technomakerall.wallmaker.Lib.RoundRectCornerImageView;
import solution.technomakerall.wallmaker.Movies.Extra.MoreActivity;
import solution.technomakerall.wallmaker.Movies.Movie.Home.DetailActivity;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.Movies.WebSeries.WebDetailActivity;
import solution.technomakerall.wallmaker.R;

/**
 * The flag given at construction decides the layout and the binding path for every row, since both
 * onCreateViewHolder and onBindViewHolder branch on the same field. Any value other than 0 selects
 * the card layout.
 */
public class FullListAdapter extends RecyclerView.Adapter<FullListAdapter.RecyclerViewHolder> {

    /**
     * The same list reference goes to every holder, so click handlers read the list's contents at
     * tap time rather than a copy taken at bind time. A null list shows no rows, because
     * getItemCount reports 0.
     */
    private List<JustAddedMessages> productList;
    /**
     * Used as the Glide context, to read shared preferences, as the NativeAd context, and passed
     * to each holder for starting activities and reading the window size.
     */
    private Activity ctx;
    /**
     * 0 means the vertical poster layout; every other value means the card layout with optional ad
     * rows.
     */
    private int flag;
    /**
     * Read only when holders are created for the vertical layout, where true adds a 5 dp right
     * margin to the poster box.
     */
    private boolean pixelFlag=false;
    /**
     * When true, the vertical layout's last row shows the "one more" view instead of a poster, as
     * a way into the full list.
     */
    private boolean tenOrMoreFlag = false;
    /**
     * Key for the "one more" tap. While it is null, that tap does nothing, so only adapters built
     * with the six-argument constructor can open the full list.
     */
    private String catergoryText;


    /**
     * Leaves pixelFlag and tenOrMoreFlag false and catergoryText null, so rows get no right margin
     * and never show the "one more" view.
     */
    public FullListAdapter(Activity ctx, List<JustAddedMessages> productList, int flag) {
        this.productList = productList;
        this.ctx = ctx;
        this.flag = flag;
    }

    /**
     * Sets both layout flags but leaves catergoryText null, so a visible "one more" view ignores
     * taps.
     */
    public FullListAdapter(Activity ctx, List<JustAddedMessages> productList, int flag, boolean pixelFlag, boolean tenOrMoreFlag) {
        this.productList = productList;
        this.ctx = ctx;
        this.flag = flag;
        this.pixelFlag=pixelFlag;
        this.tenOrMoreFlag = tenOrMoreFlag;
    }

    /**
     * The only constructor that makes the "one more" view tappable, because it supplies the
     * category key that the holder's switch maps to a list name.
     */
    public FullListAdapter(Activity ctx, List<JustAddedMessages> productList, int flag, boolean pixelFlag, boolean tenOrMoreFlag, String catergoryText) {
        this.productList = productList;
        this.ctx = ctx;
        this.flag = flag;
        this.pixelFlag=pixelFlag;
        this.tenOrMoreFlag = tenOrMoreFlag;
        this.catergoryText = catergoryText;
    }

    /**
     * Inflates without attaching to the parent (false), as RecyclerView requires, because the
     * RecyclerView adds the row itself.
     */
    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if(flag==0){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_list_layout, parent, false);
        }else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.full_list_layout, parent, false);
        }
        // The holder receives the list, flag, pixel flag and category key at creation, so its
        // listeners see the values the adapter held at that time.
        return new RecyclerViewHolder(v, ctx, productList,flag,pixelFlag,catergoryText);
    }


    /**
     * Each bind has to set every view it may have changed on an earlier bind, because holders are
     * reused for other positions and, in the card layout, switch between ad rows and content rows.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, final int position) {

        // A null entry returns before any view is touched, so a reused holder keeps showing its
        // previous item.
        final JustAddedMessages product = productList.get(position);
        if(product==null) return;
        // Vertical layout path. Here the poster loads first and the text fields follow. The card
        // path below does the reverse, but the order has no effect because the loads run
        // asynchronously.
        if(flag==0){
            if(ctx!=null){
                try{
                    // The preference is read on every bind, so a change takes effect for rows
                    // bound afterwards without rebuilding the adapter.
                    String driveImageShowOrNot = ctx.getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE).getString("driveImageShowOrNot",null);
                    if(driveImageShowOrNot != null){
                        if(driveImageShowOrNot.equalsIgnoreCase("true")){
                            driveImageLoad(product,holder);
                        }else{
                            myDataLoad(product,holder);
                        }
                    }else{
                        // A missing preference is treated like "true", so the drive URL is tried
                        // first by default. Only a stored value other than "true", in any case,
                        // switches to the direct Glide load.
                        driveImageLoad(product,holder);
                    }
                }catch (IllegalArgumentException | NullPointerException e){
                    e.printStackTrace();
                }
            }

            // Only the last index swaps views. With 12 items, position 11 shows the "one more"
            // view and positions 0 to 10 show the poster.
            if(tenOrMoreFlag){
                if(position==productList.size()-1){
                    holder.innerLayout.setVisibility(View.GONE);
                    holder.OneMoreLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.OneMoreLayout.setVisibility(View.GONE);
                    holder.innerLayout.setVisibility(View.VISIBLE);
                }
            }else {
                // Without the flag, only the "one more" view is hidden. innerLayout's visibility
                // is not changed on this path.
                holder.OneMoreLayout.setVisibility(View.GONE);
            }

            // Only the exact string "FALSE" counts as no name here. In that case the title is
            // cleared, so a recycled text view does not keep its previous title.
            if(!product.getMovieName().equals("FALSE")){
                String movieName=product.getMovieName();
                // The prefix is added before truncation, so it counts toward the 10-character
                // limit below.
                if(product.getCatergory().equalsIgnoreCase("Adult")){
                    movieName = "[+18] "+movieName;
                }
                // Names longer than 10 characters keep their first 10 characters plus "...". For
                // example, "[+18] Inception" (15 characters) becomes "[+18] Ince...", and a
                // 10-character name stays as it is.
                if(movieName.length()>10){
                    StringBuilder builder = new StringBuilder();
                    for (int i=0;i<10;i++){
                        builder.append(movieName.charAt(i));
                    }
                    builder.append("...");
                    movieName = builder.toString();
                }
                holder.movieName.setText(movieName);
            }else {
                holder.movieName.setText("");
            }
            // The comparison ignores case, so "fantacy" also shows as "Fantasy". Any other
            // category besides webSeries is shown exactly as stored.
            if(product.getCatergory().equalsIgnoreCase("Fantacy")){
                holder.catergory.setText("Fantasy");
            }else if(product.getCatergory().equalsIgnoreCase("webSeries")){

                // For web series, the category line shows season information taken from the path
                // instead of the category name. A null path, or the text "false" in any case,
                // leaves the category view unset on this bind.
                String path = product.getPath();
                try {
                    if(path!=null){
                        if(!path.equalsIgnoreCase("false")){
                            // A path that begins with S or s is read as a season code. Only the
                            // character right after it is shown, so "S3" displays as "Season- 3".
                            char firstChar = path.charAt(0);
                            if(firstChar =='s' || firstChar =='S'){
                                char secondChar;
                                try {
                                    // A path that is just "S" has no second character, so a space
                                    // is used and the label reads "Season- " followed by a space.
                                    secondChar = path.charAt(1);
                                }catch (IndexOutOfBoundsException e){
                                    secondChar = ' ';
                                    e.printStackTrace();
                                }
                                holder.catergory.setText("Season- "+secondChar);
                            }else{
                                // A path that does not start with S is shown in full, in its
                                // original case.
                                holder.catergory.setText(product.getPath());
                            }
                        }
                    }

                }catch (NullPointerException e){
                    e.printStackTrace();
                }

            }else {
                holder.catergory.setText(product.getCatergory());
            }

            // The rating is hidden only for the marker "FALSE" in any case. Otherwise it is made
            // visible again, because a recycled holder may have hidden it.
            if(product.getRating().equalsIgnoreCase("FALSE")){
                holder.rating.setVisibility(View.GONE);
            }else {
                holder.rating.setVisibility(View.VISIBLE);
                holder.rating.setText(product.getRating());
            }
        }else{
            // The ad of this holder's earlier binding is destroyed, so it holds the activity no
            // longer and its late load can't fill the row now bound.
            if(holder.nativeAd!=null){
                holder.nativeAd.destroy();
                holder.nativeAd=null;
            }
            // Position 0 never becomes an ad, even when its item asks for one, so the first card
            // always shows content.
            if(product.isShowFacbookAd() && (position!=0)){
                holder.innerLayout.setVisibility(View.GONE);
                holder.bottomLayout.setVisibility(View.GONE);
                holder.facebook_banner_layout.setVisibility(View.VISIBLE);
                holder.facebooklayout.setVisibility(View.VISIBLE);
                // A new NativeAd is created on every bind of an ad row and kept in the holder.
                // Loading is asynchronous, so the rendered view is added only later, in
                // onAdLoaded; an earlier ad's view is removed now.
                holder.facebook_banner_layout.removeAllViews();
                // The ad uses the adapter's activity as its context. Destroying it on the holder's
                // next bind, above, ends that link.
                NativeAd nativeAd = new NativeAd(ctx, "YOUR_NATIVE_AD_PLACEMENT_ID");
                holder.nativeAd = nativeAd;
                // Only onAdLoaded does work. Errors, clicks, media downloads and impressions are
                // ignored, so an ad that fails to load leaves the visible container empty.
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Create native UI using the ad metadata.

                        NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                                .setBackgroundColor(Color.BLACK)
                                .setTitleTextColor(Color.WHITE)
                                .setDescriptionTextColor(Color.LTGRAY)
                                .setButtonColor(Color.WHITE)
                                .setButtonTextColor(Color.BLACK);
                        // Renders the ad with the colours above and fills banner_container with
                        // it, only while this is still the holder's current ad.
                        if(holder.nativeAd!=nativeAd) return;
                        // NativeAdView.render builds a complete ad view from the loaded ad and the
                        // colours set above.
                        android.view.View adView = NativeAdView.render(ctx, nativeAd, attributes);
                        // The ad view fills the whole banner container in both width and height.
                        ViewGroup.LayoutParams params= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                        holder.facebook_banner_layout.addView(adView,params);

                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression.
                    }
                });
                // Request an ad
                try{
                    // loadAd returns right away. The result arrives later through the listener, so
                    // the view is filled only after this bind has finished.
                    nativeAd.loadAd();
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }else{
                // Content rows restore all four visibilities, because this holder may last have
                // been bound as an ad row with the content hidden.
                holder.innerLayout.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.facebook_banner_layout.setVisibility(View.GONE);
                holder.facebooklayout.setVisibility(View.GONE);
                // Here "FALSE" is matched in any case. When it matches, the title is cleared.
                if(!product.getMovieName().equalsIgnoreCase("FALSE")){
                    String movieName = product.getMovieName();
                    if(product.getCatergory().equalsIgnoreCase("Adult")){
                        movieName = "[+18] "+movieName;
                    }
                    // The card allows longer titles. Names up to 45 characters stay whole, while
                    // longer ones are cut to 40 characters plus "....". For example, a
                    // 50-character name becomes 44 characters, so names of 41 to 45 characters are
                    // never cut.
                    if(movieName.length()>45){
                        StringBuilder builder = new StringBuilder();
                        for (int i=0;i<40;i++){
                            builder.append(movieName.charAt(i));
                        }
                        builder.append("....");
                        movieName = builder.toString();
                    }
                    holder.movieName.setText(movieName);
                }else {
                    holder.movieName.setText("");
                }

                // The same preference rule as the vertical path, but it uses the horizontal image
                // URLs and the horizontal placeholder.
                if(ctx!=null){
                    try{
                        String driveImageShowOrNot = ctx.getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE).getString("driveImageShowOrNot",null);
                        if(driveImageShowOrNot!=null){
                            if(driveImageShowOrNot.equalsIgnoreCase("true")){
                                horizontalDriveImageLoad(product,holder);
                            }else {
                                horizontalMyDataLoad(product,holder);
                            }

                        }else{
                            horizontalDriveImageLoad(product,holder);
                        }
                    }catch (IllegalArgumentException | NullPointerException e){
                        e.printStackTrace();
                    }

                }

               // Cards show the fixed label "Web Series" for web series, whereas the vertical path
               // shows season information from the path.
               if(product.getCatergory().equalsIgnoreCase("Fantacy")){
                   holder.catergory.setText("Fantasy");
               }else if(product.getCatergory().equalsIgnoreCase("webSeries")){
                    holder.catergory.setText("Web Series");
                }else {
                   holder.catergory.setText(product.getCatergory());
               }

               // The star icon is hidden and shown together with the rating, so a card never shows
               // a star without a rating.
               if(product.getRating().equalsIgnoreCase("FALSE")){
                   holder.rating.setVisibility(View.GONE);
                   holder.star.setVisibility(View.GONE);
               }else {
                   holder.rating.setVisibility(View.VISIBLE);
                   holder.star.setVisibility(View.VISIBLE);
                   holder.rating.setText(product.getRating());
               }

            }

        }

    }
    /**
     * Two-stage poster load for the vertical layout. The listener gets the same product and
     * holder, so the fallback targets the same image view.
     */
    private void driveImageLoad(final JustAddedMessages product, final RecyclerViewHolder holder){
        try{
            // A fallback load still running for this holder's earlier item would overwrite this
            // item's poster, so it is cancelled first.
            Picasso.get().cancelRequest(holder.imageView);
            // The placeholder shows while the drive URL loads. No error drawable is set here,
            // because a failure is passed to the Picasso fallback instead.
            Glide.with(ctx).load(product.getDriveImageUrlVertical())
                    .apply(new RequestOptions().placeholder(R.drawable.bannerimage)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    try{
                        // The fallback uses the item's other vertical URL, scaled to 200 by 200
                        // pixels, with the same drawable as placeholder and error image.
                        Picasso.get().load(product.getImageUrlVertical())
                                .error(R.drawable.bannerimage)
                                .resize(200, 200)
                                .placeholder(R.drawable.bannerimage)
                                .into(holder.imageView);
                    }catch (IllegalArgumentException | NullPointerException t){
                        t.printStackTrace();
                    }


                    // Returning true tells Glide the failure is handled, so Glide does not apply
                    // its own failure handling to the view that Picasso is now loading into.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide place the loaded drawable into the image view as
                    // usual.
                    return false;
                }
            }).into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }


    }
    /**
     * Single-stage load of the non-drive vertical URL. On failure, Glide shows the banner drawable
     * as its error image, and no second source is tried.
     */
    private void myDataLoad(JustAddedMessages product,RecyclerViewHolder holder){
        try{
            // The same drawable serves as placeholder and error image, so a row that fails to load
            // looks the same as one still loading.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.bannerimage)
                    .placeholder(R.drawable.bannerimage);

            Glide.with(ctx).load(product.getImageUrlVertical())
                    .apply(options)
                    .into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * The horizontal version of driveImageLoad. It cancels any Picasso request on the view first,
     * tries the drive URL with Glide, and falls back to Picasso when that fails.
     */
    private void horizontalDriveImageLoad(final JustAddedMessages product, final RecyclerViewHolder holder){
        try {
            Picasso.get().cancelRequest(holder.imageView);
            Glide.with(ctx).load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            try {
                                // On failure, the non-drive horizontal URL is loaded at 200 by 200
                                // pixels, with the horizontal banner as placeholder and error
                                // image.
                                Picasso.get().load(product.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(200, 200)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(holder.imageView);
                            } catch (IllegalArgumentException | NullPointerException t) {
                                t.printStackTrace();
                            }

                            // As in the vertical version, true marks the failure as handled by the
                            // Picasso fallback.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }


    }
    /**
     * Loads only the horizontal non-drive URL. It sets a placeholder but no error drawable, so on
     * failure Glide falls back to the placeholder.
     */
    private void horizontalMyDataLoad(JustAddedMessages product,RecyclerViewHolder holder){
        try {
            Glide.with(ctx).load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }

    }
    /**
     * A null list reports 0 rows, so RecyclerView never asks to bind a position in it.
     */
    @Override
    public int getItemCount() {

        return productList == null ? 0 : productList.size();
    }


    /**
     * Static, so it holds no reference to the adapter. It gets the activity, list and flags it
     * needs through its constructor.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * The poster view. In both layouts it is clickable and opens the detail screen.
         */
        private RoundRectCornerImageView imageView;
        private TextView movieName;
        private TextView catergory;
        private TextView rating;
        /**
         * The same activity the adapter holds. It is used to start every screen the click
         * listeners open.
         */
        private Context ctx;
        /**
         * The box around the poster. The constructor sizes it from the screen width, and in the
         * vertical layout it also opens the detail screen when tapped.
         */
        private RelativeLayout layout;
        /**
         * rootLayout in the vertical layout and innerLayout in the card layout. In the card layout
         * it is tappable and is hidden for ad rows.
         */
        private LinearLayout innerLayout;
        /**
         * Found only in the vertical layout. It is shown in place of the poster on the last row
         * when tenOrMoreFlag is set.
         */
        private RelativeLayout OneMoreLayout;
        /**
         * Set only in the card layout, as are bottomLayout and the two ad containers. They stay
         * null in the vertical layout, and onBindViewHolder uses them only when the flag is not 0.
         */
        private ImageView star;
        private RelativeLayout bottomLayout;
        private RelativeLayout facebooklayout;
        private RelativeLayout facebook_banner_layout;
        /**
         * The ad of the most recent ad-row bind, or null. onBindViewHolder destroys and clears it
         * at the start of each card bind, and onAdLoaded compares against it so a stale ad is not
         * added.
         */
        private NativeAd nativeAd;


        /**
         * Looks up the views for the layout the flag selects and fixes the poster box size. It
         * also attaches the listeners once, for the holder's whole life, instead of on each bind.
         */
        public RecyclerViewHolder(View itemView, Activity act, List<JustAddedMessages> model, int flag, boolean pixelFlag,String catergoryText) {
            super(itemView);
            this.ctx = act;
            // The vertical layout uses R.id.movieCatergory and R.id.rootLayout. The card branch
            // uses R.id.catergory and R.id.innerLayout.
            if(flag==0){
                imageView = itemView.findViewById(R.id.image);
                imageView.setClickable(true);
                movieName = itemView.findViewById(R.id.movieName);
                catergory = itemView.findViewById(R.id.movieCatergory);
                rating = itemView.findViewById(R.id.rating);
                layout = itemView.findViewById(R.id.imageClick);
                innerLayout = itemView.findViewById(R.id.rootLayout);
                OneMoreLayout = itemView.findViewById(R.id.oneMoreLayout);

                if(pixelFlag){
                    // Three posters per screen width. For example, 1080 pixels at density 3 is 360
                    // dp, and 360 / 3 − 20 gives 100 dp, or 300 pixels wide by 600 pixels (200 dp)
                    // tall.
                    int w = pxToDp(act.getWindowManager().getDefaultDisplay().getWidth())/3-20;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpToPx(w),dpToPx(200));
                    // 10 dp left, 15 dp top and 5 dp right. The non-pixelFlag branch below is the
                    // same except for a 0 right margin.
                    params.setMargins(dpToPx(10),dpToPx(15),dpToPx(5),0);
                    layout.setLayoutParams(params);
                }else{
                    int w = pxToDp(act.getWindowManager().getDefaultDisplay().getWidth())/3-20;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpToPx(w),dpToPx(200));
                    params.setMargins(dpToPx(10),dpToPx(15),0,0);
                    layout.setLayoutParams(params);
                }

                // Opens the full list for the adapter's category. The item under the tapped view
                // decides whether the web series names or the movie names are used.
                OneMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            // Adapters built without a category key have nothing to open, so the
                            // tap is ignored.
                            if(catergoryText==null) return;
                            // This also returns at position 0, so the "one more" view opens
                            // nothing in a list whose only row is that view.
                            if(getAdapterPosition()<=0) return;
                            // The industry field, not the category, decides between the two
                            // switches, so the same key such as "Action" maps to "webSeriesAction"
                            // for web series and to "action" for movies.
                            boolean isWebSeries = model.get(getAdapterPosition()).getIndustry().equalsIgnoreCase("webSeries");
                            if(isWebSeries){

                                // Each case starts MoreActivity with a single "name" extra. A key
                                // not listed here, for example "Latest" on a web series item, does
                                // nothing.
                                switch (catergoryText){
                                    case "WebSeriesLatest":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "WebSeriesLatest");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case "webSeriespopular":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriespopular");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    // In the web series switch, the "Adult" key opens the list
                                    // named "webSeriesHot".
                                    case "Adult":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriesHot");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case "Thriller":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriesThriller");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case "Action":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriesAction");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case "Mystery":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriesMystery");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case "Crime":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriesCrime");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case "Drama":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriesDrama");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case "Romance":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriesRomance");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case "Horror":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriesHorror");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                }


                            }else{

                                // The movie switch maps display keys to list names. Keys that are
                                // not listed, such as "WebSeriesLatest", do nothing.
                                switch (catergoryText){
                                    case "Latest":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "latestList");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case "justAddedNewList":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "NewPrintList");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case "popular":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "popularList");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case "latestHDPrint":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "latestHDPrintList");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case "allHDPrint":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "allHDPrintList");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    // "Bollywood" opens the same "latestList" as "Latest".
                                    case "Bollywood":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "latestList");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case "Action":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "action");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case  "Comedy":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "comedy");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case  "Drama":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "drama");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case  "Horror":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "horror");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case  "Motivational":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "motivational");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case  "Romance":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "romance");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case  "Thriller":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "thriller");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case  "Animated":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "animation");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case  "Fantasy":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "fantasy");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case  "Hollywood":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "hollywood");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case  "Adult":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "adult");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case  "HollywoodEnglish":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "hollywoodEnglish");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case  "Punjabi":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "punjabi");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                    case  "South":{
                                        Intent intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "south");
                                        ctx.startActivity(intent);
                                        break;
                                    }
                                }
                            }
                        }catch (IndexOutOfBoundsException | NullPointerException | IllegalStateException e){
                            e.printStackTrace();
                        }

                    }
                });

                // The poster box and the poster image run the same code, so tapping either one
                // opens the same screen with the same extras.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The product is read before the try, so an index error here is not caught
                        // by the handler below. NO_POSITION (-1), while the holder is being removed
                        // or laid out, opens nothing.
                        if(getAdapterPosition()==RecyclerView.NO_POSITION) return;
                        final JustAddedMessages product = model.get(getAdapterPosition());
                        if(product==null) return;
                        try{
                            // Items without a key open nothing, so rows bound from incomplete data
                            // are ignored when tapped.
                            if(product.getKey()!=null){
                                // Web series open WebDetailActivity with both image pairs, the
                                // season and an episode number. All other industries open
                                // DetailActivity with the video, download and poster fields.
                                if(product.getIndustry().equalsIgnoreCase("webSeries")){
                                    Intent intent = new Intent(ctx, WebDetailActivity.class);
                                    intent.putExtra("url",product.getImageUrlHorizontal());
                                    intent.putExtra("DriveUrl",product.getDriveImageUrlHorizontal());
                                    intent.putExtra("verticalImage",product.getImageUrlVertical());
                                    intent.putExtra("driveVerticalImage",product.getDriveImageUrlVertical());
                                    intent.putExtra("key",product.getKey());
                                    // "FALSE" in any case as the latest value starts at episode
                                    // "1". Any other value is passed through as the episode
                                    // number.
                                    if(product.getLatest().equalsIgnoreCase("FALSE"))
                                        intent.putExtra("episodeNo","1");
                                    else
                                        intent.putExtra("episodeNo",product.getLatest());

                                    intent.putExtra("activity",product.getActivity());
                                    intent.putExtra("videoUrl",product.getVideoUrl());
                                    intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                                    intent.putExtra("flag","1");
                                    intent.putExtra("fullName",product.getMovieName());
                                    intent.putExtra("season",product.getPath());

                                    // Web series get "recentBackFlag" = 2, while the movie path
                                    // sends "backFlag" = 4.
                                    intent.putExtra("recentBackFlag",2);
                                    // setFlags replaces any flags already on the intent. With
                                    // CLEAR_TOP, if the target activity is already in the task,
                                    // the activities above it are closed.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);
                                }else{
                                    // This intent passes more fields than the web series one: IMDb
                                    // value, share file, rating, industry, latest, path and latest
                                    // category.
                                    Intent intent = new Intent(ctx, DetailActivity.class);
                                    intent.putExtra("url",product.getVideoUrl());
                                    intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                    intent.putExtra("movieName",product.getMovieName());
                                    intent.putExtra("imbd",product.getImbd());
                                    intent.putExtra("imageHorizontalPoster",product.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster",product.getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster",product.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                    // For short movies the "Catergory" extra holds the industry.
                                    // All other items send their category.
                                    if(product.getIndustry().equalsIgnoreCase("short movie")){
                                        intent.putExtra("Catergory", product.getIndustry());
                                    }else {
                                        intent.putExtra("Catergory", product.getCatergory());
                                    }

                                    intent.putExtra("activity",product.getActivity());
                                    intent.putExtra("shareUrl",product.getHtmlFile());
                                    intent.putExtra("rating",product.getRating());
                                    intent.putExtra("Industry",product.getIndustry());
                                    intent.putExtra("latest",product.getLatest());
                                    intent.putExtra("key",product.getKey());
                                    intent.putExtra("path",product.getPath());
                                    intent.putExtra("latestCatergory",product.getLatestCatergory());
                                    // The value 4 is sent under "backFlag" for every movie opened
                                    // from this adapter.
                                    intent.putExtra("backFlag",4);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);
                                }
                            }

                        }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                            e.printStackTrace();
                        }


                    }
                });

                // Duplicates the poster box listener above so that a tap on the clickable poster
                // itself, which would otherwise consume the tap, opens the same screen.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(getAdapterPosition()==RecyclerView.NO_POSITION) return;
                        final JustAddedMessages product = model.get(getAdapterPosition());
                        if(product==null) return;
                        try{
                            if(product.getKey()!=null){
                                if(product.getIndustry().equalsIgnoreCase("webSeries")){
                                    Intent intent = new Intent(ctx, WebDetailActivity.class);
                                    intent.putExtra("url",product.getImageUrlHorizontal());
                                    intent.putExtra("DriveUrl",product.getDriveImageUrlHorizontal());
                                    intent.putExtra("verticalImage",product.getImageUrlVertical());
                                    intent.putExtra("driveVerticalImage",product.getDriveImageUrlVertical());
                                    intent.putExtra("key",product.getKey());
                                    if(product.getLatest().equalsIgnoreCase("FALSE"))
                                        intent.putExtra("episodeNo","1");
                                    else
                                        intent.putExtra("episodeNo",product.getLatest());

                                    intent.putExtra("activity",product.getActivity());
                                    intent.putExtra("videoUrl",product.getVideoUrl());
                                    intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                                    intent.putExtra("flag","1");
                                    intent.putExtra("fullName",product.getMovieName());
                                    intent.putExtra("season",product.getPath());

                                    intent.putExtra("recentBackFlag",2);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);
                                }else{
                                    Intent intent = new Intent(ctx, DetailActivity.class);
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
                                    intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                    if(product.getIndustry().equalsIgnoreCase("short movie")){
                                        intent.putExtra("Catergory", product.getIndustry());
                                    }else {
                                        intent.putExtra("Catergory", product.getCatergory());
                                    }

                                    intent.putExtra("activity",product.getActivity());
                                    intent.putExtra("shareUrl",product.getHtmlFile());
                                    intent.putExtra("rating",product.getRating());
                                    intent.putExtra("Industry",product.getIndustry());
                                    intent.putExtra("latest",product.getLatest());
                                    intent.putExtra("key",product.getKey());
                                    intent.putExtra("path",product.getPath());
                                    intent.putExtra("latestCatergory",product.getLatestCatergory());
                                    intent.putExtra("backFlag",4);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);
                                }
                            }

                        }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                            e.printStackTrace();
                        }

                    }
                });
            }else{
                // Card layout. It looks up its own view ids, including the star, bottom bar and
                // the two ad containers, and does not set up a "one more" view.
                imageView = itemView.findViewById(R.id.image);
                imageView.setClickable(true);
                movieName = itemView.findViewById(R.id.movieName);
                catergory = itemView.findViewById(R.id.catergory);
                rating = itemView.findViewById(R.id.rating);
                star = itemView.findViewById(R.id.star);
                layout = itemView.findViewById(R.id.imageClick);
                innerLayout = itemView.findViewById(R.id.innerLayout);
                bottomLayout = itemView.findViewById(R.id.bottomLayout);
                // banner_container_layout is the outer ad frame that is shown or hidden.
                // banner_container is the group that receives the rendered ad view.
                facebooklayout = itemView.findViewById(R.id.banner_container_layout);
                facebook_banner_layout = itemView.findViewById(R.id.banner_container);
                // Two cards per screen width. For example, 360 dp / 2 − 20 gives 160 dp, or 480
                // pixels at density 3, with a fixed 180 dp height and no margins.
                int width = pxToDp(act.getWindowManager().getDefaultDisplay().getWidth())/2 - 20;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpToPx(width),dpToPx(180));
                layout.setLayoutParams(params);

                // The whole content area is tappable here. It is hidden on ad rows, so ad rows
                // never open a detail screen.
                innerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(getAdapterPosition()==RecyclerView.NO_POSITION) return;
                        final JustAddedMessages product = model.get(getAdapterPosition());
                        if(product==null) return;
                        try{
                            if(product.getKey()!=null){
                                if(product.getIndustry().equalsIgnoreCase("webSeries")){
                                    Intent intent = new Intent(ctx, WebDetailActivity.class);
                                    intent.putExtra("url",product.getImageUrlHorizontal());
                                    intent.putExtra("DriveUrl",product.getDriveImageUrlHorizontal());
                                    intent.putExtra("verticalImage",product.getImageUrlVertical());
                                    intent.putExtra("driveVerticalImage",product.getDriveImageUrlVertical());
                                    intent.putExtra("key",product.getKey());
                                    if(product.getLatest().equalsIgnoreCase("FALSE"))
                                        intent.putExtra("episodeNo","1");
                                    else
                                        intent.putExtra("episodeNo",product.getLatest());

                                    intent.putExtra("activity",product.getActivity());
                                    intent.putExtra("videoUrl",product.getVideoUrl());
                                    intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                                    intent.putExtra("flag","1");
                                    intent.putExtra("fullName",product.getMovieName());
                                    intent.putExtra("season",product.getPath());

                                    intent.putExtra("recentBackFlag",2);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);
                                }else{
                                    Intent intent = new Intent(ctx, DetailActivity.class);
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
                                    intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                    if(product.getIndustry().equalsIgnoreCase("short movie")){
                                        intent.putExtra("Catergory", product.getIndustry());
                                    }else {
                                        intent.putExtra("Catergory", product.getCatergory());
                                    }

                                    intent.putExtra("activity",product.getActivity());
                                    intent.putExtra("shareUrl",product.getHtmlFile());
                                    intent.putExtra("rating",product.getRating());
                                    intent.putExtra("key",product.getKey());
                                    intent.putExtra("path",product.getPath());
                                    intent.putExtra("Industry",product.getIndustry());
                                    intent.putExtra("latest",product.getLatest());
                                    intent.putExtra("latestCatergory",product.getLatestCatergory());
                                    intent.putExtra("backFlag",4);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);
                                }
                            }

                        }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                            e.printStackTrace();
                        }


                    }
                });

                // Same target and extras as the innerLayout listener, so a tap on the clickable
                // poster behaves like a tap on the card.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(getAdapterPosition()==RecyclerView.NO_POSITION) return;
                        final JustAddedMessages product = model.get(getAdapterPosition());
                        if(product==null) return;
                        try{
                            if(product.getKey()!=null){
                                if(product.getIndustry().equalsIgnoreCase("webSeries")){
                                    Intent intent = new Intent(ctx, WebDetailActivity.class);
                                    intent.putExtra("url",product.getImageUrlHorizontal());
                                    intent.putExtra("DriveUrl",product.getDriveImageUrlHorizontal());
                                    intent.putExtra("verticalImage",product.getImageUrlVertical());
                                    intent.putExtra("driveVerticalImage",product.getDriveImageUrlVertical());
                                    intent.putExtra("key",product.getKey());
                                    if(product.getLatest().equalsIgnoreCase("FALSE"))
                                    intent.putExtra("episodeNo","1");
                                    else
                                        intent.putExtra("episodeNo",product.getLatest());

                                    intent.putExtra("activity",product.getActivity());
                                    intent.putExtra("videoUrl",product.getVideoUrl());
                                    intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                                    intent.putExtra("flag","1");
                                    intent.putExtra("fullName",product.getMovieName());
                                    intent.putExtra("season",product.getPath());

                                    intent.putExtra("recentBackFlag",2);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);
                                }else{
                                    Intent intent = new Intent(ctx, DetailActivity.class);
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
                                    intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                    if(product.getIndustry().equalsIgnoreCase("short movie")){
                                        intent.putExtra("Catergory", product.getIndustry());
                                    }else {
                                        intent.putExtra("Catergory", product.getCatergory());
                                    }

                                    intent.putExtra("activity",product.getActivity());
                                    intent.putExtra("shareUrl",product.getHtmlFile());
                                    intent.putExtra("rating",product.getRating());
                                    intent.putExtra("Industry",product.getIndustry());
                                    intent.putExtra("latest",product.getLatest());
                                    intent.putExtra("key",product.getKey());
                                    intent.putExtra("path",product.getPath());
                                    intent.putExtra("latestCatergory",product.getLatestCatergory());
                                    intent.putExtra("backFlag",4);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);
                                }
                            }

                        }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                            e.printStackTrace();
                        }


                    }
                });

            }

        }

        /**
         * Uses the system display metrics, not the activity's resources, and truncates. For
         * example, 100 dp at density 2.625 gives 262.5, which becomes 262 pixels.
         */
        private int dpToPx(int dp) {
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        }
        /**
         * The inverse of dpToPx, also truncating. For example, 1080 pixels at 2.625 gives 411.4,
         * which becomes 411 dp before the width is divided.
         */
        private int pxToDp(int px) {
            return (int) (px / Resources.getSystem().getDisplayMetrics().density);
        }
    }

}
