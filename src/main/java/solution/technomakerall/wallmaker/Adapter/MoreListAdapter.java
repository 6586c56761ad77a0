/*
 * Shows a list of JustAddedMessages items in a RecyclerView. Each row uses the see_more_list
 * layout and holds a horizontal poster, a title, a category label and a rating label. On each
 * bind, the "driveImageShowOrNot" preference chooses the poster source: either the drive URL with
 * a Picasso fallback to the regular URL, or the regular URL alone through Glide. The view holder
 * gets the same list, activity, backFlag and clickFlag. When clickFlag is true, it wires taps that
 * open WebDetailActivity or DetailActivity, with the item's fields as intent extras. Holders keep
 * the list they were built with, so replacing the public productList field (rather than changing
 * the list's contents) leaves existing rows reading the old list.
 */
package solution.technomakerall.wallmaker.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.util.List;

import solution.technomakerall.wallmaker.Lib.RoundRectCornerImageView;
import solution.technomakerall.wallmaker.Movies.Movie.Home.DetailActivity;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.Movies.WebSeries.WebDetailActivity;
import solution.technomakerall.wallmaker.R;

/**
 * Adapter with a single view type. backFlag is only forwarded to the detail screen, and clickFlag
 * decides at holder creation whether rows react to taps.
 */
public class MoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public, and may be null: getItemCount then reports zero rows, so onBindViewHolder is never
     * reached with a null list.
     */
    public List<JustAddedMessages> productList;
    private Activity ctx;
    /**
     * Sent as the "backFlag" extra only on the DetailActivity route; the WebDetailActivity route
     * always sends a fixed recentBackFlag of 4 instead.
     */
    private int backFlag;
    /**
     * Defaults to true, so the three-argument constructor builds clickable rows; false leaves rows
     * with no click listeners at all.
     */
    private boolean clickFlag = true;

    /**
     * Rows built through this constructor are clickable, because clickFlag keeps its default.
     */
    public MoreListAdapter(Activity ctx, List<JustAddedMessages> productList,int backFlag) {
        this.productList = productList;
        this.ctx = ctx;
        this.backFlag = backFlag;

    }

    /**
     * Passing clickFlag false gives display-only rows; the flag is read once per holder, in its
     * constructor.
     */
    public MoreListAdapter(Activity ctx, List<JustAddedMessages> productList,int backFlag,boolean clickFlag) {
        this.productList = productList;
        this.ctx = ctx;
        this.backFlag = backFlag;
        this.clickFlag = clickFlag;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; true would add it to
        // the parent twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.see_more_list, parent, false);
        // The holder captures the list and both flags now, and its click listeners use these
        // captured values for the life of the holder.
        return new RecyclerViewHolder(view, ctx, productList,backFlag,clickFlag);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JustAddedMessages justAddedMessages = productList.get(position);
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;

        // With no activity, no image load starts, so the poster view keeps whatever a recycled row
        // last showed.
        if (ctx != null) {
            try {
                // The preference chooses the poster source. A missing value or "true" in any case
                // (e.g. "TRUE") uses the drive image path; any other string, such as "false" or
                // "no", uses the plain Glide load.
                SharedPreferences prefs = ctx.getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
                String driveImageShowOrNot = prefs.getString("driveImageShowOrNot", null);
                if (driveImageShowOrNot != null) {
                    if (driveImageShowOrNot.equalsIgnoreCase("true")) {
                        driveImageLoad(justAddedMessages, viewHolder);
                    } else {
                        myDataLoad(justAddedMessages, viewHolder);
                    }
                } else {
                    driveImageLoad(justAddedMessages, viewHolder);
                }
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        // "FALSE" marks a missing title; in that case movieName is cleared, so a recycled row does
        // not keep the title of the item it showed before.
        if (!justAddedMessages.getMovieName().equalsIgnoreCase("FALSE")) {
            String movieName;
            // Short movies skip the length limit, so only their adult prefix is applied.
            if (justAddedMessages.getIndustry().equalsIgnoreCase("short movie")) {
                movieName = justAddedMessages.getMovieName();
                if (justAddedMessages.getCatergory().equalsIgnoreCase("Adult")) {
                    movieName = "[+18] " + movieName;

                }
            } else {
                movieName = justAddedMessages.getMovieName();
                // The "[+18] " prefix (6 characters) is added before the length check, so it
                // counts toward the limit. A 48-character adult title becomes 54 characters, which
                // is over 50, so it is cut to 45 characters plus "....", 49 in total.
                if (justAddedMessages.getCatergory().equalsIgnoreCase("Adult")) {
                    movieName = "[+18] " + movieName;

                }
                // Long titles are cut to 45 characters
                if (movieName.length() > 50) {
                    // Only titles over 50 characters are cut; one of 46 to 50 characters stays
                    // whole. A 60-character title keeps its first 45 characters and gains four
                    // dots.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < 45; i++) {
                        sb.append(movieName.charAt(i));
                    }
                    sb.append("....");
                    movieName = sb.toString();
                }
            }

            viewHolder.movieName.setText(movieName);

        } else {
            viewHolder.movieName.setText("");
        }
        // A category of "FALSE" hides the label. Otherwise the label is made visible again, since
        // a recycled row may have hidden it.
        if (justAddedMessages.getCatergory().equalsIgnoreCase("FALSE")) {
            viewHolder.catergory.setVisibility(View.GONE);
        } else {
            viewHolder.catergory.setVisibility(View.VISIBLE);
            // The "Fantacy" spelling is corrected for display and is checked first, so it wins
            // over the webSeries label. Any other category shows as stored unless latestCatergory
            // is "webSeries".
            if (justAddedMessages.getCatergory().equalsIgnoreCase("Fantacy")) {
                viewHolder.catergory.setText("Fantasy");
            } else if (justAddedMessages.getLatestCatergory().equalsIgnoreCase("webSeries")) {
                viewHolder.catergory.setText("Web Series");
            } else {
                viewHolder.catergory.setText(justAddedMessages.getCatergory());
            }
        }

        // With a null industry the whole rating block is skipped, and the rating view keeps the
        // visibility and text left from the row's previous item.
        if (justAddedMessages.getIndustry() != null) {
            try {
                // "FALSE" hides the rating. Adult titles and ratings holding "Hindi" or "English"
                // are always shown. Web series hide any other rating, and all remaining items show
                // it as stored.
                if (justAddedMessages.getRating().equalsIgnoreCase("FALSE")) {
                    viewHolder.rating.setVisibility(View.GONE);
                } else {
                    viewHolder.rating.setVisibility(View.VISIBLE);

                    if (justAddedMessages.getIndustry().equalsIgnoreCase("Adult")) {
                        viewHolder.rating.setText(justAddedMessages.getRating());

                    } else if (justAddedMessages.getRating().equalsIgnoreCase("Hindi") || justAddedMessages.getRating().equalsIgnoreCase("English")) {
                        viewHolder.rating.setText(justAddedMessages.getRating());

                    } else {
                        if (justAddedMessages.getIndustry().equalsIgnoreCase("webSeries")) {
                            viewHolder.rating.setVisibility(View.GONE);

                        } else {
                            viewHolder.rating.setText(justAddedMessages.getRating());
                        }
                    }
                }
            } catch (NullPointerException npe) {
                npe.printStackTrace();

            }
        }


    }

    /**
     * Tries the drive poster through Glide first. On failure, the listener falls back to the
     * regular horizontal URL through Picasso, so one of the two libraries ends up owning the image
     * view.
     */
    private void driveImageLoad(final JustAddedMessages product, final RecyclerViewHolder holder) {
        try {
            // A fallback load still running for this holder's earlier item would overwrite this
            // item's poster, so it is cancelled first.
            Picasso.get().cancelRequest(holder.imageView);
            // The placeholder shows while the drive image loads and stays if both sources fail.
            Glide.with(ctx).load(product.getDriveImageUrlHorizontal()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    try {

                        // Fallback load: Picasso scales the regular poster to 200 by 200 pixels
                        // and shows the banner drawable on error, so a row never stays blank.
                        Picasso.get().load(product.getImageUrlHorizontal())
                                .error(R.drawable.banner_hoirzontal_image)
                                .resize(200, 200)
                                .placeholder(R.drawable.banner_hoirzontal_image)
                                .into(holder.imageView);

                    } catch (IllegalArgumentException | NullPointerException e1) {
                        e1.printStackTrace();
                    }
                    // Returning true tells Glide the failure was handled, so Glide does not apply
                    // its own failure handling to the view that Picasso now fills.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide set the loaded drawable into the view as usual.
                    return false;
                }
            }).into(holder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads only the regular horizontal poster through Glide, with the same placeholder and no
     * fallback source.
     */
    private void myDataLoad(final JustAddedMessages product, final RecyclerViewHolder holder) {
        try {
            Glide.with(ctx).load(product.getImageUrlHorizontal()).apply(new RequestOptions()
                    .placeholder(R.drawable.banner_hoirzontal_image)).into(holder.imageView);

        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return productList == null ? 0 : productList.size();
    }

    /**
     * Finds the row's views once. When clickFlag is set, it attaches the same navigation logic to
     * both the whole row container and the poster image.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private RoundRectCornerImageView imageView;
        private TextView movieName, catergory, rating;
        // Context for the application's environment
        private Context ctx;
        private LinearLayout layout, imageLayout;


        /**
         * The list and backFlag are captured by the click listeners and read on each tap, not at
         * bind time.
         */
        public RecyclerViewHolder(View v, final Activity context, final List<JustAddedMessages> productList,final int backFlag,boolean clickFlag) {
            super(v);
            ctx = context;

            imageView = v.findViewById(R.id.image);
            // Needed so the poster can take its own tap, separate from the surrounding container's
            // listener.
            imageView.setClickable(true);
            movieName = v.findViewById(R.id.movieName);
            catergory = v.findViewById(R.id.catergory);
            rating =  v.findViewById(R.id.rating);
            layout = v.findViewById(R.id.imageClick);
            imageLayout = v.findViewById(R.id.cardView);

            // When clickFlag is false no listener is attached, and taps on the row do nothing.
            if (clickFlag){
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The position is looked up at tap time, so the item opened matches
                            // what the row shows at that moment rather than when the holder was
                            // created.
                            JustAddedMessages product = productList.get(getAdapterPosition());
                            if (product != null) {
                                // Items without a key open nothing.
                                if (product.getKey() != null) {
                                    // Web series, and any item whose activity is "FALSE", go to
                                    // WebDetailActivity. Everything else goes to DetailActivity. A
                                    // null industry or activity throws here, is caught below, and
                                    // no screen opens.
                                    if (product.getIndustry().equalsIgnoreCase("webSeries") || product.getActivity().equalsIgnoreCase("FALSE")) {

                                        Intent intent = new Intent(ctx, WebDetailActivity.class);
                                        // On this route, "url" carries the horizontal image URL,
                                        // while the video link travels as "videoUrl".
                                        intent.putExtra("url", product.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage", product.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                                        intent.putExtra("key", product.getKey());
                                        // An item with latest set to "FALSE" opens at episode "1";
                                        // otherwise the latest value itself is sent as the episode
                                        // number.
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

                                        // The item's path is sent as the season extra.
                                        intent.putExtra("season", product.getPath());

                                        // The value 4 is fixed on this route and does not depend
                                        // on the adapter's backFlag.
                                        intent.putExtra("recentBackFlag", 4);
                                        // If the target activity is already in the task, the
                                        // activities above it are finished and it comes to the
                                        // front.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(ctx, DetailActivity.class);
                                        // On this route, "url" carries the video URL, unlike the
                                        // web route where the same key holds an image URL.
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
                                        // For short movies, the "Catergory" extra carries the
                                        // industry value instead of the category.
                                        if (product.getIndustry().equalsIgnoreCase("short movie")) {
                                            intent.putExtra("Catergory", product.getIndustry());
                                        } else {
                                            intent.putExtra("Catergory", product.getCatergory());
                                        }
                                        intent.putExtra("activity", product.getActivity());
                                        intent.putExtra("shareUrl", product.getHtmlFile());
                                        intent.putExtra("rating", product.getRating());
                                        intent.putExtra("Industry", product.getIndustry());
                                        intent.putExtra("latest", product.getLatest());
                                        intent.putExtra("key", product.getKey());
                                        intent.putExtra("path", product.getPath());
                                        intent.putExtra("latestCatergory",product.getLatestCatergory());

                                        // Forwards the backFlag given to the adapter, so the
                                        // detail screen can tell which list it was opened from.
                                        intent.putExtra("backFlag",backFlag);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);

                                    }
                                }
                            }

                        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                            // A failed lookup or a null field only prints the error; the tap is
                            // then ignored.
                            e.printStackTrace();
                        }

                    }
                });

                // Same routing and extras as the container's listener, duplicated in full. A
                // change to either route or any extra key must be made in both listeners to keep
                // taps on the image and on the row consistent.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Same tap-time lookup as the row listener, so it reflects the row's
                            // current item.
                            JustAddedMessages product = productList.get(getAdapterPosition());
                            if (product != null) {
                                if (product.getKey() != null) {
                                    if (product.getIndustry().equalsIgnoreCase("webSeries") || product.getActivity().equalsIgnoreCase("FALSE")) {

                                        Intent intent = new Intent(ctx, WebDetailActivity.class);
                                        intent.putExtra("url", product.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage", product.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                                        intent.putExtra("key", product.getKey());
                                        // As on the row listener, "FALSE" means episode "1".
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

                                        // Fixed value 4, as in the container's listener.
                                        intent.putExtra("recentBackFlag", 4);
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
                                        // Short movies again send their industry as the
                                        // "Catergory" extra.
                                        if (product.getIndustry().equalsIgnoreCase("short movie")) {
                                            intent.putExtra("Catergory", product.getIndustry());
                                        } else {
                                            intent.putExtra("Catergory", product.getCatergory());
                                        }
                                        intent.putExtra("activity", product.getActivity());
                                        intent.putExtra("shareUrl", product.getHtmlFile());
                                        intent.putExtra("rating", product.getRating());
                                        intent.putExtra("Industry", product.getIndustry());
                                        intent.putExtra("latest", product.getLatest());
                                        intent.putExtra("key", product.getKey());
                                        intent.putExtra("path", product.getPath());
                                        intent.putExtra("latestCatergory",product.getLatestCatergory());

                                        // Same forwarded backFlag as the container's listener.
                                        intent.putExtra("backFlag",backFlag);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);

                                    }
                                }
                            }

                        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
