/*
 * Binds a list of JustAddedMessages entries to rows that show a horizontal poster, a possibly
 * shortened title and an optional watch-progress bar, and opens a player screen when a row is
 * tapped. For each bind, onBindViewHolder reads a saved preference to choose the poster loader:
 * either Glide on the drive URL with a Picasso fallback to the plain URL, or Glide on the plain
 * URL alone. The adapter hands its list and activity to every view holder it creates, so the click
 * listeners look up the tapped entry in that same list. An entry's activity string drives both the
 * progress bar (shown only for "1") and the player that opens: "1" VideoPlayer, "2" Youtube,
 * anything else DrivePlayer.
 */
package solution.technomakerall.wallmaker.Movies.Recent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.squareup.picasso.Picasso;

import java.util.List;

import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.Movies.Player.DrivePlayer;
import solution.technomakerall.wallmaker.Movies.Player.VideoPlayer;
import solution.technomakerall.wallmaker.Movies.Player.Youtube;
import solution.technomakerall.wallmaker.R;

public class RecentListAdapter extends RecyclerView.Adapter<RecentListAdapter.RecyclerViewHolder> {
    /**
     * Shared with every holder by reference: it is read at bind time here and at click time inside
     * the holders, so its contents and the rows on screen must stay in step through the usual
     * adapter notifications.
     */
    private List<JustAddedMessages> productList;
    /**
     * Kept as an Activity because the holders start player activities from it, and Glide.with(ctx)
     * ties each image load to that activity's lifecycle.
     */
    private Activity ctx;

    public RecentListAdapter(Activity context, List<JustAddedMessages> productList) {
        this.productList = productList;
        this.ctx = context;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_list_layout, parent, false);
        // The holder gets the same list reference and activity so its click listeners can resolve
        // the tapped entry on their own.
        return new RecyclerViewHolder(view, ctx, productList);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        final JustAddedMessages listData = productList.get(position);

        // A null entry gets no binding at all: no image, title or progress-bar changes.
        if(listData != null) {
            if(ctx != null) {

                try {
                    // A Picasso fallback still loading for this view's previous entry is dropped,
                    // as Glide does not cancel it.
                    Picasso.get().cancelRequest(holder.imageView);
                    // The preference is read on every bind, so a change to it takes effect on the
                    // next rows bound, without rebuilding the adapter.
                    SharedPreferences sharedPreferences = ctx.getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
                    String driveImageShowOrNot=sharedPreferences.getString("driveImageShowOrNot",null);
                    // A missing value is treated like "true", making the drive image the default;
                    // only a stored value other than "true" (compared ignoring case) switches to
                    // the plain URL. Example: absent or "TRUE" goes to driveImageLoad, "false"
                    // goes to myDataLoad.
                    if (driveImageShowOrNot!=null){
                        if (driveImageShowOrNot.equalsIgnoreCase("true")){
                            driveImageLoad(listData,holder);
                        }else{
                            myDataLoad(listData,holder);
                        }
                    }else {
                        driveImageLoad(listData,holder);
                    }
                }catch(IllegalArgumentException | NullPointerException e){
                    e.printStackTrace();
                }
            }

            // The "FALSE" marker is matched case-sensitively, unlike the activity check below;
            // when it matches, the title view is left untouched.
            if(!listData.getMovieName().equals("FALSE")){
                String moviename=listData.getMovieName();
                // The prefix is added before the length check, so it counts toward the
                // 62-character limit.
                if(listData.getCatergory().equalsIgnoreCase("Adult")){
                    moviename="[+18] "+moviename;
                }
                // A name longer than 62 characters keeps its first 62 and gains "...": a
                // 70-character name becomes 65 characters, while one of exactly 62 is shown as is.
                if(moviename.length()>62){
                    StringBuilder stringBuilder=new StringBuilder();
                    for (int i=0;i<62;i++){
                        stringBuilder.append(moviename.charAt(i));
                    }
                    moviename=stringBuilder.append("...").toString();
                }
                holder.movieName.setText(moviename);

            }

            // progress bar is shown only for activity 1 with positive total and current time
            if(!listData.getActivity().equalsIgnoreCase("false")) {
                // Every branch below sets the visibility explicitly because holders are recycled;
                // a bar left visible for a previous row would otherwise show on this one.
                if(holder.bar!=null) {
                    if (listData.getActivity().equalsIgnoreCase("1")) {
                        try {
                            // Both times must parse as ints. Example: total "5400" and current
                            // "1200" give max 5400 and progress 1200, about 22% filled; a current
                            // time of "0" hides the bar.
                            int total_time = Integer.parseInt(listData.getTotalTime());
                            int current_time = Integer.parseInt(listData.getCurrentTime());
                            if (total_time > 0 && current_time > 0) {
                                holder.bar.setVisibility(View.VISIBLE);
                                holder.bar.setMax(total_time);
                                holder.bar.setProgress(current_time);
                            }else{
                                holder.bar.setVisibility(View.GONE);
                            }
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                            holder.bar.setVisibility(View.GONE);
                        }
                    }else{
                        holder.bar.setVisibility(View.GONE);
                    }
                }
            }else if(holder.bar!=null){
                holder.bar.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Starts a Glide load of the drive horizontal URL with the banner as placeholder; only if
     * Glide reports failure does Picasso try the plain horizontal URL into the same view.
     */
    private void driveImageLoad(JustAddedMessages product, RecyclerViewHolder holder){
        try {
            Glide.with(ctx).load(product.getDriveImageUrlHorizontal()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).
                    listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                // Picasso uses the same banner for placeholder and error, so when
                                // both URLs fail the row ends on the banner image; the fallback is
                                // resized to 400 by 400.
                                Picasso.get().load(product.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image).resize(400, 400)
                                        .placeholder(R.drawable.banner_hoirzontal_image).into(holder.imageView);
                            }catch(IllegalArgumentException | NullPointerException g){
                                g.printStackTrace();
                            }
                            // Returning true marks the failure as handled, so Glide does not apply
                            // its own failure handling to the view that Picasso is now loading
                            // into.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into the view as
                            // it normally does.
                            return false;
                        }
                    }).into(holder.imageView);
        } catch(IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Single Glide load of the plain horizontal URL with the banner as both placeholder and error
     * image; unlike driveImageLoad there is no second source.
     */
    private void myDataLoad(JustAddedMessages listData, RecyclerViewHolder holder){
        try {
            Glide.with(ctx).load(listData.getImageUrlHorizontal()).apply(new RequestOptions()
                    .error(R.drawable.banner_hoirzontal_image)
                    .placeholder(R.drawable.banner_hoirzontal_image)).into(holder.imageView);

        } catch(IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for a position in
        // it.
        return (null == productList ? 0 : productList.size());
    }

    /**
     * Caches the row's views and sets up two click targets, the imageClick layout and the image,
     * both of which open a player for the tapped entry.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private TextView movieName;
        private ProgressBar bar;

        public RecyclerViewHolder(View view, final Activity ctx, final List<JustAddedMessages> productList) {
            super(view);
            imageView=view.findViewById(R.id.image);
            movieName=view.findViewById(R.id.movieName);
            bar=view.findViewById(R.id.progressBar);
            // Tints the bar's indeterminate drawable red.
            bar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
            LinearLayout linearLayoutImageClick=view.findViewById(R.id.imageClick);
            linearLayoutImageClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, so the click
                    // follows the row after items are inserted or removed. A tap while the
                    // position is pending or removed (NO_POSITION) does nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The check above guarantees a real index here, so get is never called with
                    // NO_POSITION.
                    final JustAddedMessages listData = productList.get(getAdapterPosition());

                    if (listData != null) {
                        try {
                            // Entries without a key or an activity do nothing on tap; the key
                            // check is the only use of the key before it is sent.
                            if (listData.getKey() != null && listData.getActivity() != null) {
                                // String switch: "1" opens VideoPlayer, "2" opens Youtube, and any
                                // other value, including "false", falls to DrivePlayer. Matching
                                // is exact, so "1" and "2" must be stored exactly as written.
                                switch (listData.getActivity()){
                                    case "1":
                                        Intent intent=new Intent(ctx, VideoPlayer.class);
                                        // The VideoPlayer intent carries only the first video URL
                                        // and directLinkSecond, without the second URL, download
                                        // links or directLinkFirst that the other two players get,
                                        // and it is the only one sent a catergoryFlag.
                                        intent.putExtra("url", listData.getVideoUrl());
                                        intent.putExtra("movieName", listData.getMovieName());
                                        intent.putExtra("flag", 0);
                                        intent.putExtra("key", listData.getKey());
                                        intent.putExtra("path", listData.getPath());
                                        // "episode" and "latest" are both filled from getLatest(),
                                        // so the receiver gets the same value under two keys.
                                        intent.putExtra("episode", listData.getLatest());
                                        intent.putExtra("imageHorizontalPoster", listData.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", listData.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", listData.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", listData.getDriveImageUrlVertical());
                                        intent.putExtra("Catergory", listData.getCatergory());
                                        intent.putExtra("activity", listData.getActivity());
                                        intent.putExtra("rating", listData.getRating());
                                        intent.putExtra("Industry", listData.getIndustry());
                                        intent.putExtra("latestCatergory", listData.getLatestCatergory());
                                        intent.putExtra("latest", listData.getLatest());
                                        intent.putExtra("catergoryFlag",0);
                                        intent.putExtra("htmlFile", listData.getHtmlFile());
                                        intent.putExtra("directLinkSecond", listData.getDirectLinkSecond());
                                        // The saved playback position is passed on, which is the
                                        // same value the progress bar in onBindViewHolder parses.
                                        intent.putExtra("currentTime", listData.getCurrentTime());
                                        // setFlags replaces any flags on the intent; with
                                        // CLEAR_TOP, if the player is already in the task, the
                                        // activities above it are closed and that instance
                                        // receives the intent.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                        break;
                                    case "2":
                                        // Youtube gets both video URLs, both download links and
                                        // both direct links, along with the same poster and
                                        // category extras as the other players.
                                        Intent intent1=new Intent(ctx, Youtube.class);
                                        intent1.putExtra("url", listData.getVideoUrl());
                                        intent1.putExtra("urlSecond",listData.getVideoUrlSecond());
                                        intent1.putExtra("downloadUrlFirst",listData.getDownloadUrlFirst());
                                        intent1.putExtra("downloadUrlSecond",listData.getDownloadUrlSecond());
                                        intent1.putExtra("directLinkFirst",listData.getDirectLinkFirst());
                                        intent1.putExtra("directLinkSecond",listData.getDirectLinkSecond());
                                        intent1.putExtra("movieName", listData.getMovieName());
                                        intent1.putExtra("flag", 0);
                                        intent1.putExtra("key", listData.getKey());
                                        intent1.putExtra("path", listData.getPath());
                                        intent1.putExtra("episode", listData.getLatest());
                                        intent1.putExtra("imageHorizontalPoster", listData.getImageUrlHorizontal());
                                        intent1.putExtra("imageVericalPoster", listData.getImageUrlVertical());
                                        intent1.putExtra("driveImageHorizontalPoster", listData.getDriveImageUrlHorizontal());
                                        intent1.putExtra("driveImageVerticalPoster", listData.getDriveImageUrlVertical());
                                        intent1.putExtra("Catergory", listData.getCatergory());
                                        intent1.putExtra("activity", listData.getActivity());
                                        intent1.putExtra("rating", listData.getRating());
                                        intent1.putExtra("Industry", listData.getIndustry());
                                        intent1.putExtra("latestCatergory", listData.getLatestCatergory());
                                        intent1.putExtra("latest", listData.getLatest());
                                        intent1.putExtra("htmlFile", listData.getHtmlFile());
                                        intent1.putExtra("currentTime", listData.getCurrentTime());
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent1);
                                        break;
                                    default:
                                        // Catch-all target: any activity value other than "1" or
                                        // "2" lands here with the same extras as the Youtube case.
                                        Intent intent2=new Intent(ctx, DrivePlayer.class);
                                        intent2.putExtra("url", listData.getVideoUrl());
                                        intent2.putExtra("urlSecond",listData.getVideoUrlSecond());
                                        intent2.putExtra("downloadUrlFirst",listData.getDownloadUrlFirst());
                                        intent2.putExtra("downloadUrlSecond",listData.getDownloadUrlSecond());
                                        intent2.putExtra("directLinkFirst",listData.getDirectLinkFirst());
                                        intent2.putExtra("directLinkSecond",listData.getDirectLinkSecond());
                                        intent2.putExtra("movieName", listData.getMovieName());
                                        intent2.putExtra("flag", 0);
                                        intent2.putExtra("key", listData.getKey());
                                        intent2.putExtra("path", listData.getPath());
                                        intent2.putExtra("episode", listData.getLatest());
                                        intent2.putExtra("imageHorizontalPoster", listData.getImageUrlHorizontal());
                                        intent2.putExtra("imageVericalPoster", listData.getImageUrlVertical());
                                        intent2.putExtra("driveImageHorizontalPoster", listData.getDriveImageUrlHorizontal());
                                        intent2.putExtra("driveImageVerticalPoster", listData.getDriveImageUrlVertical());
                                        intent2.putExtra("Catergory", listData.getCatergory());
                                        intent2.putExtra("activity", listData.getActivity());
                                        intent2.putExtra("rating", listData.getRating());
                                        intent2.putExtra("Industry", listData.getIndustry());
                                        intent2.putExtra("latestCatergory", listData.getLatestCatergory());
                                        intent2.putExtra("latest", listData.getLatest());
                                        intent2.putExtra("htmlFile", listData.getHtmlFile());
                                        intent2.putExtra("currentTime", listData.getCurrentTime());
                                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent2);
                                        break;
                                }

                            }
                        }catch(NullPointerException | ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
            // Repeats the layout listener's routing and extras for taps on the image; a change to
            // one listener must be copied to the other.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    final JustAddedMessages listData = productList.get(getAdapterPosition());

                    if (listData != null) {
                        try {
                            // Same requirement as the layout listener: no key or no activity, no
                            // navigation.
                            if (listData.getKey() != null && listData.getActivity() != null) {
                                switch (listData.getActivity()){
                                    case "1":
                                        Intent intent=new Intent(ctx, VideoPlayer.class);
                                        intent.putExtra("url", listData.getVideoUrl());
                                        intent.putExtra("movieName", listData.getMovieName());
                                        intent.putExtra("flag", 0);
                                        // Same extras as the layout listener's VideoPlayer case,
                                        // only put in a different order.
                                        intent.putExtra("catergoryFlag", 0);
                                        intent.putExtra("key", listData.getKey());
                                        intent.putExtra("path", listData.getPath());
                                        intent.putExtra("episode", listData.getLatest());
                                        intent.putExtra("imageHorizontalPoster", listData.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", listData.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", listData.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", listData.getDriveImageUrlVertical());
                                        intent.putExtra("Catergory", listData.getCatergory());
                                        intent.putExtra("activity", listData.getActivity());
                                        intent.putExtra("rating", listData.getRating());
                                        intent.putExtra("Industry", listData.getIndustry());
                                        intent.putExtra("latestCatergory", listData.getLatestCatergory());
                                        intent.putExtra("latest", listData.getLatest());
                                        intent.putExtra("directLinkSecond", listData.getDirectLinkSecond());
                                        intent.putExtra("htmlFile", listData.getHtmlFile());
                                        intent.putExtra("currentTime", listData.getCurrentTime());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                        break;
                                    case "2":
                                        // Youtube routing, identical to the layout listener's "2"
                                        // case.
                                        Intent intent1=new Intent(ctx, Youtube.class);
                                        intent1.putExtra("url", listData.getVideoUrl());
                                        intent1.putExtra("urlSecond",listData.getVideoUrlSecond());
                                        intent1.putExtra("downloadUrlFirst",listData.getDownloadUrlFirst());
                                        intent1.putExtra("downloadUrlSecond",listData.getDownloadUrlSecond());
                                        intent1.putExtra("directLinkFirst",listData.getDirectLinkFirst());
                                        intent1.putExtra("directLinkSecond",listData.getDirectLinkSecond());
                                        intent1.putExtra("movieName", listData.getMovieName());
                                        intent1.putExtra("flag", 0);
                                        intent1.putExtra("key", listData.getKey());
                                        intent1.putExtra("path", listData.getPath());
                                        intent1.putExtra("episode", listData.getLatest());
                                        intent1.putExtra("imageHorizontalPoster", listData.getImageUrlHorizontal());
                                        intent1.putExtra("imageVericalPoster", listData.getImageUrlVertical());
                                        intent1.putExtra("driveImageHorizontalPoster", listData.getDriveImageUrlHorizontal());
                                        intent1.putExtra("driveImageVerticalPoster", listData.getDriveImageUrlVertical());
                                        intent1.putExtra("Catergory", listData.getCatergory());
                                        intent1.putExtra("activity", listData.getActivity());
                                        intent1.putExtra("rating", listData.getRating());
                                        intent1.putExtra("Industry", listData.getIndustry());
                                        intent1.putExtra("latestCatergory", listData.getLatestCatergory());
                                        intent1.putExtra("latest", listData.getLatest());
                                        intent1.putExtra("htmlFile", listData.getHtmlFile());
                                        intent1.putExtra("currentTime", listData.getCurrentTime());
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent1);
                                        break;
                                    default:
                                        // DrivePlayer fallback for every other activity value, as
                                        // in the layout listener.
                                        Intent intent2=new Intent(ctx, DrivePlayer.class);
                                        intent2.putExtra("url", listData.getVideoUrl());
                                        intent2.putExtra("urlSecond",listData.getVideoUrlSecond());
                                        intent2.putExtra("downloadUrlFirst",listData.getDownloadUrlFirst());
                                        intent2.putExtra("downloadUrlSecond",listData.getDownloadUrlSecond());
                                        intent2.putExtra("directLinkFirst",listData.getDirectLinkFirst());
                                        intent2.putExtra("directLinkSecond",listData.getDirectLinkSecond());
                                        intent2.putExtra("movieName", listData.getMovieName());
                                        intent2.putExtra("flag", 0);
                                        intent2.putExtra("key", listData.getKey());
                                        intent2.putExtra("path", listData.getPath());
                                        intent2.putExtra("episode", listData.getLatest());
                                        intent2.putExtra("imageHorizontalPoster", listData.getImageUrlHorizontal());
                                        intent2.putExtra("imageVericalPoster", listData.getImageUrlVertical());
                                        intent2.putExtra("driveImageHorizontalPoster", listData.getDriveImageUrlHorizontal());
                                        intent2.putExtra("driveImageVerticalPoster", listData.getDriveImageUrlVertical());
                                        intent2.putExtra("Catergory", listData.getCatergory());
                                        intent2.putExtra("activity", listData.getActivity());
                                        intent2.putExtra("rating", listData.getRating());
                                        intent2.putExtra("Industry", listData.getIndustry());
                                        intent2.putExtra("latestCatergory", listData.getLatestCatergory());
                                        intent2.putExtra("latest", listData.getLatest());
                                        intent2.putExtra("htmlFile", listData.getHtmlFile());
                                        intent2.putExtra("currentTime", listData.getCurrentTime());
                                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent2);
                                        break;
                                }
                            }
                        }catch(NullPointerException | ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

}
