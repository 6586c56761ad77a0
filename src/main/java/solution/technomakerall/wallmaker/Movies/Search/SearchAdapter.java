/*
 * Binds each SearchList entry to a search_customer_row view that shows its name and a picture, for
 * a list-based widget. The picture is loaded from the entry's drive image URL through Glide. When
 * that load fails, the same ImageView is filled from the entry's other image URL through Picasso.
 * Touching a row hides the soft keyboard through hideSoftKeyboard().
 */
package solution.technomakerall.wallmaker.Movies.Search;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Objects;

import solution.technomakerall.wallmaker.R;

public class SearchAdapter extends BaseAdapter {
    private Activity context;
    private ArrayList<SearchList > arrayList;

    public SearchAdapter(Activity context, ArrayList<SearchList > arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the SearchList at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Builds a fresh row on each call from search_customer_row.
        View rowView =  LayoutInflater.from(context).inflate(R.layout.search_customer_row, viewGroup, false);
        TextView tvCustomer = rowView.findViewById(R.id.tvCustomer);
        final ImageView imageView = rowView.findViewById(R.id.image);
        LinearLayout rootLayout = rowView.findViewById(R.id.rootLayout);
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard(context);
                // Returning false leaves the touch unconsumed, so the row's normal touch and click
                // handling still runs.
                return false;
            }
        });

        if (tvCustomer != null) {
            tvCustomer.setText(arrayList.get(position).getName());
        }
        if (imageView != null) {
            try {
                // The drive image URL is tried first, with the banner as placeholder while it
                // loads.
                Glide.with(context).load(arrayList.get(position).getDriveImageUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.bannerimage))
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                try {
                                    // Fallback: the entry's image URL, resized to 200 by 200, with
                                    // the banner shown while loading and on error.
                                    Picasso.get().load(arrayList.get(position).getImageUrl())
                                            .error(R.drawable.bannerimage)
                                            .resize(200, 200)
                                            .placeholder(R.drawable.bannerimage)
                                            .into(imageView);
                                } catch (IllegalArgumentException | NullPointerException e2) {
                                    e2.printStackTrace();
                                }
                                // True tells Glide the failure is handled, so Glide does not put
                                // its own error result into imageView over Picasso's.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // False lets Glide set the loaded drawable into imageView as
                                // usual.
                                return false;
                            }
                        }).into(imageView);
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        try {
            // Context.getColor exists from API 23; on older devices the NoSuchMethodError is
            // caught and the row keeps its layout background.
            rowView.setBackgroundColor(context.getColor(R.color.holo_light_primary));
        } catch (NoSuchMethodError | NullPointerException e) {
            e.printStackTrace();
        }
        return rowView;

    }

    private void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    inputMethodManager.hideSoftInputFromWindow(
                            Objects.requireNonNull(activity.getCurrentFocus()).getWindowToken(), 0);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
