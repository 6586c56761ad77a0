/*
 * Binds a list of JustAddedMessages entries to RecyclerView rows built from the see_more_list
 * layout, and opens a detail screen when a row is tapped. onBindViewHolder reads a stored
 * preference to choose between two image loaders, driveImageLoad and myDataLoad. It then fills the
 * title, category and rating texts from the entry's string fields, where the text "FALSE" stands
 * for an absent value. The adapter and each RecyclerViewHolder share the list and the Activity
 * given to the constructor. The holder wires two click listeners that look up the tapped entry by
 * adapter position and start either WebDetailActivity or DetailActivity with the entry's fields as
 * extras.
 */
package solution.technomakerall.wallmaker.Movies.Search;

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
 * The constructor's Activity is used both as Glide's lifecycle owner and as the context that
 * starts the detail screens.
 */
public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position in onBindViewHolder and by the holders' click listeners; when it is null,
     * getItemCount reports zero rows.
     */
    public List<JustAddedMessages> productList;
    private Activity ctx;
    /**
     * Passed unchanged as the backFlag extra to DetailActivity only; the web series path sends a
     * fixed recentBackFlag instead.
     */
    private int backFlag;

    public SearchListAdapter(Activity ctx, List<JustAddedMessages> productList, int backFlag) {
        this.productList = productList;
        this.ctx = ctx;
        this.backFlag = backFlag;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself. The
        // holder gets the adapter's list, Activity and backFlag so its click listeners can work
        // without a reference back to the adapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.see_more_list, parent, false);
        return new RecyclerViewHolder(view, ctx, productList, backFlag);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        JustAddedMessages product = productList.get(position);
        // The cast holds because onCreateViewHolder only ever creates RecyclerViewHolder
        // instances.
        RecyclerViewHolder productViewHolder = (RecyclerViewHolder) holder;

        // With no Activity no image request is made, but the texts below are still bound.
        if (ctx != null) {
            try {
                SharedPreferences prefs = ctx.getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
                // A missing value is treated like "true", so only a stored value other than "true"
                // (in any letter case) selects the plain URL loader.
                String driveImageShowOrNot = prefs.getString("driveImageShowOrNot", null);

                if (driveImageShowOrNot != null) {
                    if (driveImageShowOrNot.equalsIgnoreCase("true")) {
                        driveImageLoad(product, productViewHolder);

                    } else {
                        myDataLoad(product, productViewHolder);
                    }
                } else {
                    driveImageLoad(product, productViewHolder);
                }

            } catch (IllegalArgumentException | NullPointerException ex) {
                // A failure while reading preferences or starting a load is printed, and the row
                // still gets its texts.
                ex.printStackTrace();
            }
        }

        // "FALSE" marks a missing name, and the title is then left empty, so a recycled row does
        // not keep the title of the entry it showed before.
        if (!product.getMovieName().equalsIgnoreCase("FALSE")) {

            String title = null;

            // Short movie titles get the adult prefix but are never shortened.
            if (product.getIndustry().equalsIgnoreCase("short movie")) {
                title = product.getMovieName();
                if (product.getCatergory().equalsIgnoreCase("Adult")) {
                    title = "[+18] " + title;
                }
            } else {
                title = product.getMovieName();
                if (product.getCatergory().equalsIgnoreCase("Adult")) {
                    title = "[+18] " + title;
                }
                // The prefix is added before this length test, so it counts toward the
                // 50-character limit: a 46-character adult title becomes 52 characters and is cut.
                if (title.length() > 50) {
                    StringBuilder name = new StringBuilder();
                    // Keeps the first 45 characters and appends four dots, so any title over 50
                    // ends up 49 characters long; a 60-character title, for example, becomes 45
                    // characters plus "....". The loop stays in range because the title is longer
                    // than 50.
                    for (int i = 0; i < 45; i++) {
                        name.append(title.charAt(i));
                    }
                    title = name.append("....").toString();
                }
            }

            productViewHolder.movieName.setText(title);
        } else {
            productViewHolder.movieName.setText("");
        }
        // A "FALSE" category hides the label; the other branch sets VISIBLE again because a
        // recycled row may have been hidden before.
        if (product.getCatergory().equalsIgnoreCase("FALSE")) {
            productViewHolder.catergory.setVisibility(View.GONE);
        } else {
            productViewHolder.catergory.setVisibility(View.VISIBLE);
            // The "Fantacy" check runs first, so such an entry shows "Fantasy" even when its
            // latestCatergory is "webSeries".
            if (product.getCatergory().equalsIgnoreCase("Fantacy")) {
                productViewHolder.catergory.setText("Fantasy");
            } else if (product.getLatestCatergory().equalsIgnoreCase("webSeries")) {
                productViewHolder.catergory.setText("Web Series");
            } else {
                productViewHolder.catergory.setText(product.getCatergory());
            }

        }
        // With a null industry the rating view is neither shown, hidden nor updated here.
        if (product.getIndustry() != null) {
            try {
                if (product.getRating().equalsIgnoreCase("FALSE")) {
                    productViewHolder.rating.setVisibility(View.GONE);
                } else {
                    productViewHolder.rating.setVisibility(View.VISIBLE);
                    // Branch order decides what web series rows show: a rating of "Hindi" or
                    // "English" is displayed before the webSeries test can hide it, so only other
                    // rating values are hidden for web series.
                    if (product.getIndustry().equalsIgnoreCase("Adult")) {
                        productViewHolder.rating.setText(product.getRating());

                    } else if (product.getRating().equalsIgnoreCase("Hindi") || product.getRating().equalsIgnoreCase("English")) {
                        productViewHolder.rating.setText(product.getRating());

                    } else if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                        productViewHolder.rating.setVisibility(View.GONE);
                    } else {
                        productViewHolder.rating.setText(product.getRating());
                    }

                }
            } catch (NullPointerException ex) {
                // A null rating is caught here, and the rating view then stays as it was.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Tries the drive horizontal image through Glide first. If that request fails, it loads the
     * other horizontal URL with Picasso into the same view, resized to 200 by 200, with the banner
     * drawable as both placeholder and error image.
     */
    private void driveImageLoad(JustAddedMessages product, RecyclerViewHolder holder) {
        try {
            Glide.with(ctx)
                    .load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                Picasso.get().load(product.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(200, 200)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(holder.imageView);
                            } catch (IllegalArgumentException | NullPointerException ex) {
                                ex.printStackTrace();
                            }
                            // Returning true tells Glide the failure is handled, so Glide does not
                            // apply its own failure result to the target while Picasso fills the
                            // view.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable on the image view
                            // as usual.
                            return false;
                        }
                    }).into(holder.imageView);
        } catch (IllegalArgumentException | NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the horizontal image URL directly with Glide and has no fallback. It is chosen only
     * when the stored preference holds something other than "true".
     */
    private void myDataLoad(JustAddedMessages product, RecyclerViewHolder holder) {
        try {
            Glide.with(ctx)
                    .load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .into(holder.imageView);
        } catch (IllegalArgumentException | NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so RecyclerView never asks onBindViewHolder to read from
        // it.
        return (productList == null) ? 0 : productList.size();
    }

    /**
     * Static, so it holds no reference to the adapter; everything the click listeners need comes
     * in through the constructor.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        Context ctx;
        RoundRectCornerImageView imageView;
        TextView movieName, catergory, rating;
        LinearLayout layout, firstLayout, imageLayout;

        /**
         * Keeps the list object it was given, so assigning a new list to the adapter's public
         * productList field later does not change what existing holders read on click.
         */
        public RecyclerViewHolder(View itemView, Activity ctx, List<JustAddedMessages> productList, int backFlag) {
            super(itemView);
            this.ctx = ctx;

            imageView = itemView.findViewById(R.id.image);
            movieName = itemView.findViewById(R.id.movieName);
            catergory = itemView.findViewById(R.id.catergory);
            rating = itemView.findViewById(R.id.rating);
            layout = itemView.findViewById(R.id.imageClick);
            firstLayout = itemView.findViewById(R.id.firstLayout);
            imageLayout = itemView.findViewById(R.id.cardView);

            // Both this layout and the image view start the same navigation with identical bodies,
            // so keeping tap behaviour consistent means editing both listeners.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The position is read at click time rather than captured at bind time, so
                        // it follows rows that have moved since binding.
                        JustAddedMessages product = productList.get(getAdapterPosition());

                        if (product != null) {
                            // Entries without a key do nothing on tap.
                            if (product.getKey() != null) {
                                // Web series, and any entry whose activity is "FALSE", open
                                // WebDetailActivity; every other entry opens DetailActivity. The
                                // industry test runs first, so a null activity only matters for
                                // entries that are not web series, where it throws and is caught
                                // below.
                                if (product.getIndustry().equalsIgnoreCase("webSeries") || product.getActivity().equalsIgnoreCase("FALSE")) {
                                    Intent intent = new Intent(ctx, WebDetailActivity.class);
                                    // On this path the url extra carries the horizontal image and
                                    // the video link goes under videoUrl, whereas DetailActivity
                                    // receives the video link as url.
                                    intent.putExtra("url", product.getImageUrlHorizontal());
                                    intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                    intent.putExtra("verticalImage", product.getImageUrlVertical());
                                    intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                                    intent.putExtra("key", product.getKey());
                                    // A latest value of "FALSE" starts the screen at episode "1";
                                    // any other value is passed on as the episode number.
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
                                    // A fixed 4 is sent here instead of the adapter's backFlag.
                                    intent.putExtra("recentBackFlag", 4);


                                    // setFlags replaces any flags already set.
                                    // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an
                                    // existing instance of the target in the task, rather than
                                    // stacking another copy over them.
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
                                    // Short movies send their industry text as the Catergory
                                    // extra, so the detail screen receives "short movie" instead
                                    // of the stored category.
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
                                    intent.putExtra("latestCatergory", product.getLatestCatergory());
                                    // This is the only place the adapter's backFlag reaches
                                    // another screen.
                                    intent.putExtra("backFlag", backFlag);

                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);
                                }
                            }
                        }

                    } catch (NullPointerException | ArrayIndexOutOfBoundsException ex) {
                        // A null field read above ends the tap without opening any screen.
                        ex.printStackTrace();
                    }

                }
            });

            // Same routing as the layout listener above, applied to taps on the image view itself.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        JustAddedMessages product = productList.get(getAdapterPosition());

                        if (product != null) {
                            if (product.getKey() != null) {
                                // Same condition as the layout listener: web series or an activity
                                // of "FALSE" go to WebDetailActivity, and everything else goes to
                                // DetailActivity.
                                if (product.getIndustry().equalsIgnoreCase("webSeries") || product.getActivity().equalsIgnoreCase("FALSE")) {
                                    Intent intent = new Intent(ctx, WebDetailActivity.class);
                                    intent.putExtra("url", product.getImageUrlHorizontal());
                                    intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                    intent.putExtra("verticalImage", product.getImageUrlVertical());
                                    intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                                    intent.putExtra("key", product.getKey());
                                    // As in the layout listener, "FALSE" in latest falls back to
                                    // episode "1".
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
                                    // Web series taps from this list always carry 4, whatever
                                    // backFlag the adapter was built with.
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
                                    // Short movies again pass their industry as Catergory,
                                    // matching the layout listener.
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
                                    intent.putExtra("latestCatergory", product.getLatestCatergory());
                                    // The adapter's backFlag, captured by the holder at creation,
                                    // is forwarded to DetailActivity.
                                    intent.putExtra("backFlag", backFlag);

                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);
                                }
                            }
                        }

                    } catch (NullPointerException | ArrayIndexOutOfBoundsException ex) {
                        // A null field read above ends the tap without opening any screen, just as
                        // in the layout listener.
                        ex.printStackTrace();
                    }
                }
            });


        }
    }

}
