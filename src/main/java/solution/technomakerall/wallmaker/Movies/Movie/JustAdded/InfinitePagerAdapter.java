/*
 * Hands every PagerAdapter callback unchanged to the wrapped adapter, so pages, item positions and
 * saved state all come from it. The wrapper lets InfiniteViewPager find it with instanceof and
 * read getRealCount when it wraps a page number.
 */
package solution.technomakerall.wallmaker.Movies.Movie.JustAdded;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps the adapter of an InfiniteViewPager. getCount is the real page count, which the screens'
 * auto-advance compares with its position; the pager wraps a position past the last page round to
 * the start, modulo getRealCount.
 */
public class InfinitePagerAdapter extends PagerAdapter {

    /**
     * Set once in the constructor; every callback is passed to it.
     */
    private final PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * InfiniteViewPager takes page numbers modulo this value only when it is above 0.
     */
    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public int getCount() {
        return getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position is passed unchanged: getCount equals the wrapped count, so only the wrapped
        // adapter's own positions are requested.
        return adapter.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return adapter.getItemPosition(object);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }
}
