/*
 * Shows a list of ad entries as ViewPager pages, one page per entry, where each page is an image
 * that opens the entry's link when tapped. instantiateItem inflates the page, loads the image with
 * Glide (as an animated GIF when the URL contains ".gif") and sets the click handler. It then adds
 * the page to the container and returns the page view itself as the page key. isViewFromObject and
 * destroyItem both depend on that key being the view.
 */
package solution.technomakerall.wallmaker.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Objects;

import solution.technomakerall.wallmaker.Lib.RoundRectCornerImageView;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.R;

public class AdlayoutPageAdapter extends PagerAdapter {

    /**
     * Serves as the Glide context and is used to start the link activities.
     */
    private Activity context;
    private List<JustAddedMessages> productList;


    public AdlayoutPageAdapter(Activity context, List<JustAddedMessages> productList) {
        this.context = context;
        this.productList = productList;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the inflated page view as its
        // key.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {


        // attachToRoot is false because addView at the end adds the page; attaching here as well
        // would give the view a parent twice.
        View view = Objects.requireNonNull((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.own_ad_layout, container, false);
        // If the entry or its image URL is null, the page is still added with only its placeholder
        // and no click handler, so the page count stays in step with getCount. A null link leaves
        // the image but gets no click handler either.
        try{
            RoundRectCornerImageView imageView = view.findViewById(R.id.imageView);
            final JustAddedMessages adEntry = productList.get(position);
            // The GIF decoder is chosen by a substring test only, so a URL like "a.gif?w=2" also
            // takes this path.
            if(adEntry.getImageUrl().contains(".gif")){
                try {
                    // Glide errors are caught locally so that the click handler below is still set
                    // after a failed load.
                    Glide.with(context).asGif().load(adEntry.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).into(imageView);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    Glide.with(context).load(adEntry.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).into(imageView);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            Objects.requireNonNull(adEntry.getAdverstimentUrl());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String adverstimentUrl = adEntry.getAdverstimentUrl();
                    // Store links go out as a plain view intent, so the system picks the app that
                    // handles them. Any other link first tries one named browser package and then
                    // a second one, each in a new task.
                    if (adverstimentUrl.contains("play.google.com")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adverstimentUrl));
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                        }
                    }else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adverstimentUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.UCMobile.intl");
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // The same intent is reused with only its target package changed. If
                            // neither package handles it, the tap only logs.
                            intent.setPackage("com.android.chrome");
                            try{
                                context.startActivity(intent);
                            }catch(ActivityNotFoundException ex){
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            });

        }catch (ArrayIndexOutOfBoundsException | NullPointerException e){
            e.printStackTrace();
        }

        // This runs even when the try block failed, so every position still gets a page.
        container.addView(view);
        return view;
    }





    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs the root of own_ad_layout to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }



}
