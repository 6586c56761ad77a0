/*
 * Binds a list of short movie entries to rows that show a poster and a title, and turns taps on a
 * row into the launch of a player screen or a detail screen. onBindViewHolder sets the title and
 * reads a shared preference to pick the poster source, passing the work to driveImageLoad or
 * myDataLoad. The click listeners are attached once per holder in its constructor. They read the
 * tapped entry from the same list the adapter holds, using the holder's adapter position at tap
 * time. Errors of the caught kinds, during loading or launching, are printed and otherwise
 * ignored.
 */
package solution.technomakerall.wallmaker.Movies.Movie.ShortMovies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import solution.technomakerall.wallmaker.Movies.Player.DrivePlayer;
import solution.technomakerall.wallmaker.Movies.Player.VideoPlayer;
import solution.technomakerall.wallmaker.Movies.Player.Youtube;
import solution.technomakerall.wallmaker.PlayerActivity;
import solution.technomakerall.wallmaker.R;

public class ShortMovieAdapter extends RecyclerView.Adapter<ShortMovieAdapter.RecyclerViewHolder> {
    /**
     * The same list object is handed to every holder, so the adapter and the click listeners
     * always index the same entries.
     */
    private List<JustAddedMessages> productList = null;
    /**
     * Used for the preference read, every Glide load and every launched Intent. When it is null,
     * binding sets only the title.
     */
    private Activity ctx;
    /**
     * Passed unchanged to every holder and sent as the backFlag extra to the detail screen. The
     * adapter itself never branches on it.
     */
    private int backFlag;
    public ShortMovieAdapter(Activity ctx, List<JustAddedMessages> productList,int backFlag) {
        this.productList = productList;
        this.ctx = ctx;
        this.backFlag = backFlag;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.short_movie_layout, parent, false);
        // The list and backFlag are captured here, so the listeners need nothing from
        // onBindViewHolder.
        return new RecyclerViewHolder(view,ctx,productList,backFlag);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        JustAddedMessages product = productList.get(position);

        // getMovieName() must not be null, because the exception it would raise here is outside
        // every try block. A "FALSE" name leaves the title empty, so a recycled row does not keep
        // the previous entry's name.
        if (!product.getMovieName().equalsIgnoreCase("FALSE")) {
            holder.movieName.setText(PlayerActivity.validMovieName(product.getMovieName()));
        } else {
            holder.movieName.setText("");
        }

        // With a null Activity no image request is made, so a recycled row keeps the poster it
        // showed before.
        if (ctx != null) {
            try {
                SharedPreferences sharedPreferences = ctx.getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
                // A missing key reads as null. That case takes the same drive path as "true".
                String driveImageShowOrNot = sharedPreferences.getString("driveImageShowOrNot", null);
                // Only a stored value that is not "true" in any letter case, e.g. "false" or "no",
                // selects the plain horizontal URL through myDataLoad.
                if (driveImageShowOrNot != null) {
                    if (driveImageShowOrNot.equalsIgnoreCase("true")) {
                        driveImageLoad(product, holder);
                    } else {
                        myDataLoad(product, holder);
                    }
                } else {
                    driveImageLoad(product, holder);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    private void driveImageLoad(final JustAddedMessages product, final RecyclerViewHolder holder) {
        try {
            // A fallback load still running for the entry this holder showed before is cancelled,
            // so it cannot put that entry's poster into the rebound row.
            Picasso.get().cancelRequest(holder.imageView);
            // The primary load uses the drive horizontal URL and shows the banner drawable while
            // it is pending.
            Glide.with(ctx)
                    .load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image).error(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Fall back to the non-drive horizontal image
                            try {
                                // The fallback is resized to 400 by 400 and shows the banner
                                // drawable while loading and on its own failure.
                                Picasso.get().load(product.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(holder.imageView);
                            } catch (IllegalArgumentException e2) {
                                e2.printStackTrace();
                            } catch (NullPointerException e2) {
                                e2.printStackTrace();
                            }
                            // Returning true marks the failure as handled, so Glide does not also
                            // set its error drawable on the view that Picasso is now filling.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into the view as
                            // usual.
                            return false;
                        }
                    })
                    .into(holder.imageView);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads only the non-drive horizontal URL, with no second source. If it fails, the banner
     * drawable set by error() stays in the view.
     */
    private void myDataLoad(JustAddedMessages product, RecyclerViewHolder holder) {

        try {
            Glide.with(ctx)
                    .load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image).error(R.drawable.banner_hoirzontal_image))
                    .into(holder.imageView);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called and never
        // dereferences it.
        return productList == null ? 0 : productList.size();
    }

    /**
     * Splits on single spaces and gives each word an upper-case first letter and a lower-case
     * rest, e.g. "the DARK night" becomes "The Dark Night". A leading space or an empty input
     * leaves the first word empty, so the result is "". Two spaces in a row make an empty word,
     * which adds only its space, e.g. "a  b" becomes "A  B".
     */
    private String firstLetterCaps(String data) {
        // split drops trailing empty strings, so a trailing space is lost, e.g. "a b " becomes "A
        // B".
        String arr[] = data.split(" ");
        StringBuilder stringBuilder = new StringBuilder();

        try {
            if (arr[0].length() > 0) {
                stringBuilder.append(Character.toUpperCase(arr[0].charAt(0)));
                // For a one-letter word, subSequence(1, 1) is empty, so "a" becomes just "A".
                stringBuilder.append(arr[0].subSequence(1, arr[0].length()).toString().toLowerCase());

                for (int i = 1; i < arr.length; i++) {
                    stringBuilder.append(" ");
                    if (arr[i].length() > 0) {
                        stringBuilder.append(Character.toUpperCase(arr[i].charAt(0)));
                        stringBuilder.append(arr[i].subSequence(1, arr[i].length()).toString().toLowerCase());
                    }
                }
            }
        }catch(StringIndexOutOfBoundsException exception)
        {
            exception.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Keeps the row's views and attaches both click listeners once. The listeners look up the
     * entry when tapped, because a holder is rebound to other positions as the list scrolls.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        RoundRectCornerImageView imageView;
        TextView movieName;
        RelativeLayout shareIcon;
        Context ctx;
        public RecyclerViewHolder(View itemView,final Activity ctx, final List<JustAddedMessages> productList,final int flag) {
            super(itemView);
            this.ctx=ctx;
            imageView = itemView.findViewById(R.id.image);
            imageView.setClickable(true);
            movieName = itemView.findViewById(R.id.name);
            // The view with id detailButton opens the detail screen, not a player.
            shareIcon = itemView.findViewById(R.id.detailButton);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The position is read when the tap happens, so the launch uses the entry
                        // currently shown in this row, not the one from when the holder was
                        // created.
                        JustAddedMessages product = productList.get(getAdapterPosition());

                        // A switch on a null string throws NullPointerException. The outer catch
                        // absorbs it, so a tap on such an entry launches nothing.
                        switch (product.getActivity()) {
                            // Activity "1" opens VideoPlayer. It is the only branch that sends
                            // key, path and catergoryFlag, and it sends neither second video URL
                            // nor download links.
                            case "1":
                                try {
                                    Intent intent = new Intent(ctx, VideoPlayer.class);
                                    intent.putExtra("url", product.getVideoUrl());
                                    intent.putExtra("movieName", product.getMovieName());
                                    intent.putExtra("key", product.getKey());
                                    intent.putExtra("path", product.getPath());
                                    // Extras are looked up by exact key string, so spellings such
                                    // as imageVericalPoster and Catergory are what the launched
                                    // activity has to read.
                                    intent.putExtra("flag", 0);
                                    intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                    intent.putExtra("Catergory", product.getCatergory());
                                    intent.putExtra("activity", product.getActivity());
                                    intent.putExtra("rating", product.getRating());
                                    intent.putExtra("Industry", product.getIndustry());
                                    intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                    intent.putExtra("catergoryFlag", 0);
                                    intent.putExtra("htmlFile", product.getHtmlFile());
                                    ctx.startActivity(intent);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Activity "2" opens Youtube with both video URLs, both download URLs
                            // and both direct links.
                            case "2":
                                try {
                                try {
                                    Intent intent = new Intent(ctx, Youtube.class);
                                    intent.putExtra("url", product.getVideoUrl());
                                    intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                    intent.putExtra("movieName", product.getMovieName());
                                    intent.putExtra("flag", 0);
                                    intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                    intent.putExtra("Catergory", product.getCatergory());
                                    intent.putExtra("activity", product.getActivity());
                                    intent.putExtra("rating", product.getRating());
                                    intent.putExtra("Industry", product.getIndustry());
                                    intent.putExtra("htmlFile", product.getHtmlFile());
                                    ctx.startActivity(intent);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            } catch (ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                            }
                                break;
                            // Any other non-null value, e.g. "3" or "", opens DrivePlayer with the
                            // same link set as the Youtube branch.
                            default:
                                try {
                                try {
                                    Intent intent = new Intent(ctx, DrivePlayer.class);
                                    intent.putExtra("url", product.getVideoUrl());
                                    intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                    intent.putExtra("flag", 0);
                                    intent.putExtra("movieName", product.getMovieName());
                                    intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                    intent.putExtra("Catergory", product.getCatergory());
                                    intent.putExtra("activity", product.getActivity());
                                    intent.putExtra("rating", product.getRating());
                                    intent.putExtra("Industry", product.getIndustry());
                                    intent.putExtra("htmlFile", product.getHtmlFile());
                                    ctx.startActivity(intent);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            } catch (ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                            }
                                break;
                        }
                    }catch (NullPointerException e)
                    {
                        e.printStackTrace();
                    }catch (ArrayIndexOutOfBoundsException e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        JustAddedMessages product = productList.get(getAdapterPosition());
                        // The detail screen gets the fullest set of extras, including imbd,
                        // latest, latestCatergory, key and path, that no player branch sends.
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
                        // Catergory is the fixed text "short movie" here, not the entry's own
                        // category, which the player branches send.
                        intent.putExtra("Catergory", "short movie");
                        intent.putExtra("activity", product.getActivity());
                        // The entry's htmlFile is sent under the key shareUrl here, while the
                        // player branches send it as htmlFile.
                        intent.putExtra("shareUrl", product.getHtmlFile());
                        intent.putExtra("rating", product.getRating());
                        intent.putExtra("Industry", product.getIndustry());
                        intent.putExtra("latest", product.getLatest());
                        intent.putExtra("key", product.getKey());
                        intent.putExtra("path", product.getPath());
                        intent.putExtra("latestCatergory", product.getLatestCatergory());
                        // flag is the adapter's backFlag, fixed for every row when the holder was
                        // created.
                        intent.putExtra("backFlag",flag);
                        ctx.startActivity(intent);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
