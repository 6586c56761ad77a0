/*
 * Binds a list of JustAddedMessages to numbered episode buttons in a RecyclerView. Row n is
 * labelled n+1, and the row whose number matches episodeNo gets the highlighted background. On
 * each bind, the "driveImageShowOrNot" flag in the "WallmakerAllValues" preferences picks how the
 * row image loads. driveImageLoad tries the drive horizontal URL with Glide and falls back to the
 * plain horizontal URL through Picasso, while myDataLoad loads only the plain URL with Glide. The
 * Activity given to the constructor serves both for the preferences and as the Glide context, and
 * the holder caches the three views that binding fills.
 */
package solution.technomakerall.wallmaker.Movies.WebSeries;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.R;

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.RecyclerViewHolder> {

    /**
     * Used for the preferences lookup and as the Glide context; when it is null, binding still
     * sets the number and background but loads no image.
     */
    private Activity ctx;
    private List<JustAddedMessages> productList;
    /**
     * Compared as text, ignoring case, with each row's one-based number; it must not be null once
     * rows are bound, since binding dereferences it.
     */
    private String episodeNo;

    public EpisodeAdapter(Activity ctx, List<JustAddedMessages> productList,String episodeNo) {
        this.productList = productList;
      this.ctx = ctx;
      this.episodeNo=episodeNo;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate the layout view using LayoutInflator
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.episodelist,parent,false);
        return new RecyclerViewHolder(view,ctx,productList,episodeNo);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // episode numbers start at 1; the current episode gets the highlighted background
        final JustAddedMessages product = productList.get(position);
        // A null entry leaves a recycled row exactly as it was last bound, including its number,
        // background and image.
        if(product!=null){
            holder.textView.setText(Integer.toString(position+1));
            // Example: with episodeNo "3", only position 2 gets the blue layout. Every other row
            // is set back to the plain layout, which matters because holders are recycled.
            if(episodeNo.equalsIgnoreCase(Integer.toString(position+1))){
                holder.button.setBackgroundResource(R.drawable.episodebuttonbluelayout);
            }else{
                holder.button.setBackgroundResource(R.drawable.episodebuttonlayout);
            }
          if(ctx!=null){
              try{
                  SharedPreferences preferences = ctx.getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);
                  String driverImage = preferences.getString("driveImageShowOrNot", null);
                  // A missing key takes the drive path, the same as "true"; any other stored
                  // value, such as "false", loads the plain URL only.
                  if(driverImage!=null){
                      if(driverImage.equalsIgnoreCase("true")){
                          driveImageLoad(product,holder);
                      }else{
                          myDataLoad(product,holder);
                      }
                  }else{
                      driveImageLoad(product,holder);
                  }
              }catch (IllegalArgumentException i){
                  i.printStackTrace();
              }catch (NullPointerException n){
                  n.printStackTrace();
              }
          }
        }
    }

    /**
     * Loads the drive horizontal image, and only if Glide reports a failure, loads the plain
     * horizontal URL through Picasso into the same view.
     */
    private void driveImageLoad(final JustAddedMessages product, final RecyclerViewHolder holder){

        try{
            Glide.with(ctx)
                    .load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            try{
                                // Picasso resizes to 200 by 200 and shows the banner drawable both
                                // while loading and if this second attempt also fails.
                                Picasso.get().load(product.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(200,200)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(holder.imageView);
                            }catch (IllegalArgumentException i){
                                i.printStackTrace();
                            }catch (NullPointerException n){
                                n.printStackTrace();
                            }

                            // Returning true marks the failure as handled, so Glide does not apply
                            // its own failure handling to the target and the Picasso request
                            // decides what the view shows.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            // False lets Glide set the loaded drawable on the view as usual.
                            return false;
                        }
                    })
                    .into(holder.imageView);
        }catch (IllegalArgumentException i){
            i.printStackTrace();
        }catch (NullPointerException n){
            n.printStackTrace();
        }
    }

    /**
     * Loads only the plain horizontal URL; both callbacks return false, so Glide's default success
     * and failure handling applies and no second attempt runs.
     */
    private void myDataLoad(JustAddedMessages product, final RecyclerViewHolder holder){

        try{
            Glide.with(ctx)
                    .load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            return false;
                        }
                    })
                    .into(holder.imageView);
        }catch (IllegalArgumentException i){
            i.printStackTrace();
        }catch (NullPointerException n){
            n.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {

        // A null list yields zero rows, so onBindViewHolder never reads from it.
        return (productList == null) ? 0 : productList.size();
    }

    /**
     * Caches the background layout, the number label and the circular image of one episode row.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout button;
        TextView textView;
        CircleImageView imageView;
        Context ctx;

        public RecyclerViewHolder(View itemView, final Activity ctx, final List<JustAddedMessages> productList,String episodeNo) {
            super(itemView);
            this.ctx=ctx;
            button = itemView.findViewById(R.id.buttonLayout);
            textView = itemView.findViewById(R.id.text);
            imageView = itemView.findViewById(R.id.poster);

        }

    }
}
