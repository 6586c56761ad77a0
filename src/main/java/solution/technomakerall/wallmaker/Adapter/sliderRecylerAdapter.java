/*
 * Shows drawer rows from two parallel inputs, a title list and an icon array indexed by the same
 * position. Each bind sets the row's text and icon and attaches a click listener that captures
 * that row's title. A tap is dispatched on the title string alone: it either starts one of the
 * app's screens, opens a URL through an ACTION_VIEW intent, or shows the title as a toast. Row
 * order therefore never affects behaviour, only the exact label text does.
 */
package solution.technomakerall.wallmaker.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import solution.technomakerall.wallmaker.Movies.Download.DownloadManagerOwn;
import solution.technomakerall.wallmaker.Movies.Extra.NewInformationActivity;
import solution.technomakerall.wallmaker.Movies.Recent.WatchLaterActivity;
import solution.technomakerall.wallmaker.NavigiationDrawer.ChatWithAdmin;
import solution.technomakerall.wallmaker.NavigiationDrawer.Invite;
import solution.technomakerall.wallmaker.R;

/**
 * The drawer rows: an icon and a label each. A tap does what the label names, so the 7- and
 * 8-item lists (with or without "New Info") need no position mapping.
 */
public class sliderRecylerAdapter extends RecyclerView.Adapter<sliderRecylerAdapter.RecyclerViewHolder> {
    /**
     * icons must hold at least titles.size() entries, otherwise binding a later row throws
     * ArrayIndexOutOfBoundsException.
     */
    private ArrayList<String> titles;
    private int[] icons;
    private Activity activity;

    public sliderRecylerAdapter(ArrayList<String> titles, int[] icons, Activity activity) {
        this.titles = titles;
        this.icons = icons;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The row is inflated against the parent without attaching it, because RecyclerView
        // attaches it itself.
        return new RecyclerViewHolder(LayoutInflater.from(activity).inflate(R.layout.slider_row_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        String title = titles.get(position);
        holder.title.setText(title);
        holder.icon.setImageResource(icons[position]);
        // The listener captures this bind's title, and rebinding a recycled holder replaces it, so
        // a tap always acts on the title currently shown.
        holder.itemView.setOnClickListener(v -> open(title));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    private void open(String title) {
        // Matching is exact and case-sensitive. A label that is renamed without updating its case
        // here falls through to the toast branch.
        switch (title) {
            case "Movie Suggestion":
                activity.startActivity(new Intent(activity, ChatWithAdmin.class));
                break;
            case "Invite Friends":
                activity.startActivity(new Intent(activity, Invite.class));
                break;
            case "Privacy Policy":
                openPage(activity.getString(R.string.privacy_policy_url));
                break;
            case "Download Manager":
                activity.startActivity(new Intent(activity, DownloadManagerOwn.class).putExtra("flag", true));
                break;
            case "Recently Watched":
                activity.startActivity(new Intent(activity, WatchLaterActivity.class));
                break;
            case "Join Telegram":
                openPage(activity.getString(R.string.telegram_url));
                break;
            case "New Info":
                activity.startActivity(new Intent(activity, NewInformationActivity.class).putExtra("flag", true));
                break;
            // When no app handles the market: scheme, startActivity throws
            // ActivityNotFoundException, and the same store page is then opened as an https link.
            case "Check For Update":
                try {
                    openPage("market://details?id=" + activity.getPackageName());
                } catch (ActivityNotFoundException e) {
                    openPage("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                }
                break;
            default:
                // The last row is "Version <versionName>".
                Toast.makeText(activity, title, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the URL in whichever app the system picks for ACTION_VIEW.
     */
    private void openPage(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Looks up the title and icon views once per inflated row so that binding does not search the
     * view tree again.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sliderTitle);
            icon = itemView.findViewById(R.id.sliderIcon);
        }
    }
}
