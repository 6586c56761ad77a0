/*
 * Binds a list of JustAddedMessages to rows of sharelistlayout, each with an app name and an icon.
 * Every row is sized to a third of the screen width in dp, less 25 dp, and is 90 dp high.
 */
package solution.technomakerall.wallmaker.NavigiationDrawer;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.R;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.RecyclerViewHolder> {
    private List<JustAddedMessages> productList;

    private Activity activity;

    /**
     * The list is kept by reference, not copied. getItemCount treats null as empty, so
     * onBindViewHolder is never called for a null list.
     */
    public ShareAdapter(Activity activity, List<JustAddedMessages> productList) {
        this.productList = productList;
        this.activity =activity;
    }
    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(activity).inflate(R.layout.sharelistlayout,viewGroup,false);
      
        return new RecyclerViewHolder(view,activity,productList);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder recyclerViewHolder, int position) {
        JustAddedMessages entityItem = productList.get(position);
        recyclerViewHolder.appName.setText(entityItem.getAppName());
        recyclerViewHolder.icon.setImageDrawable(entityItem.getIcon());

        // getWidth gives the display width in pixels. Example: 1080 px at density 3 is 360 dp, a
        // third of that is 120 dp, less 25 is 95 dp, so 285 px wide and 270 px high.
        int width=activity.getWindowManager().getDefaultDisplay().getWidth();
        width=pxToDp(width);
        width=width/3;
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(dpToPx(width-25),dpToPx(90));
        recyclerViewHolder.rootLayout.setLayoutParams(layoutParams);

    }

    @Override
    public int getItemCount() {
        return productList == null ? 0 : productList.size();
    }
    /**
     * The int cast truncates, so a px-to-dp-to-px round trip can lose up to one pixel.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView appName;
        ImageView icon;
        LinearLayout rootLayout;
        /**
         * The activity and productList parameters are not stored. The holder keeps only the three
         * views it looks up.
         */
        public RecyclerViewHolder(@NonNull View itemView,Activity activity,List<JustAddedMessages> productList) {
            super(itemView);
            appName=itemView.findViewById(R.id.appName);
            icon=itemView.findViewById(R.id.icon);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            
        }
    }

}
