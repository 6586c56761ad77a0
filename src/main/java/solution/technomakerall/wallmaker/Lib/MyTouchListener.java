/*
 * Passes every touch on the RecyclerView to a GestureDetector without ever claiming the touch
 * stream, so scrolling and the items' own touch handling carry on as usual. The detector's
 * callbacks find the item view under the gesture and report it to OnTouchActionListener as a tap,
 * a left fling or a right fling.
 */
package solution.technomakerall.wallmaker.Lib;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and horizontal flings on the items of a RecyclerView. The position is the adapter
 * position of the item under the finger, or -1 (with a null view) when the touch is not on an item.
 */
public class MyTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnTouchActionListener {
        void onLeftSwipe(View view, int position);

        void onRightSwipe(View view, int position);

        void onClick(View view, int position);
    }

    /**
     * Both thresholds are in raw pixels: MotionEvent coordinates are in pixels and fling velocity
     * is in pixels per second. The same physical swipe therefore passes more easily on a
     * low-density screen.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    private final RecyclerView recyclerView;
    private final OnTouchActionListener onTouchActionListener;
    private final GestureDetector gestureDetector;

    public MyTouchListener(Context context, RecyclerView recyclerView, OnTouchActionListener onTouchActionListener) {
        this.recyclerView = recyclerView;
        this.onTouchActionListener = onTouchActionListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChild(e);
                MyTouchListener.this.onTouchActionListener.onClick(child, positionOf(child));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The starting event can be null, for example when the gesture began outside this
                // detector. Returning false then skips the gesture.
                if (e1 == null || e2 == null) {
                    return false;
                }
                float distanceX = e2.getX() - e1.getX();
                // Example: a move of 150 px left and 40 px down at 900 px/s passes all three
                // checks and becomes a left swipe. A move of 100 px fails the distance check, and
                // 150 px across with 200 px down fails the horizontal check.
                if (Math.abs(distanceX) < SWIPE_MIN_DISTANCE || Math.abs(velocityX) < SWIPE_THRESHOLD_VELOCITY
                        || Math.abs(distanceX) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // Uses the start point, so the reported item is the one where the swipe began,
                // even if the finger ended over another item.
                View child = findChild(e1);
                if (distanceX < 0) {
                    MyTouchListener.this.onTouchActionListener.onLeftSwipe(child, positionOf(child));
                } else {
                    MyTouchListener.this.onTouchActionListener.onRightSwipe(child, positionOf(child));
                }
                return true;
            }
        });
    }

    private View findChild(MotionEvent e) {
        return recyclerView.findChildViewUnder(e.getX(), e.getY());
    }

    private int positionOf(View child) {
        return child == null ? -1 : recyclerView.getChildAdapterPosition(child);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false after feeding the detector keeps the RecyclerView's own scrolling and
        // child clicks working.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    /**
     * Left empty because onInterceptTouchEvent never returns true, so this is never called.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
