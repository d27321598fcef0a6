// Stands in for the support library's ViewPager (android.support.v4.view): shows the adapter's current page fragment; a horizontal fling moves between pages.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private FragmentStatePagerAdapter adapter;
    private int current;
    private boolean queued;
    private final GestureDetector swipe;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                setCurrentItem(current + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public void setAdapter(FragmentStatePagerAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                show();
            }
        });
        show();
    }

    public void setCurrentItem(int item) {
        // Out-of-range items are ignored here, while the library clamps them to the first or last
        // page.
        if (adapter != null && item >= 0 && item < adapter.getCount() && item != current) {
            current = item;
            show();
        }
    }

    // Changes are shown once the pager is attached, one page transaction for all changes made meanwhile.
    private void show() {
        if (queued) {
            return;
        }
        queued = true;
        post(new Runnable() {
            @Override
            public void run() {
                queued = false;
                if (current < adapter.getCount()) {
                    // Only the current page exists, put into the pager itself; the library also
                    // keeps neighbouring pages built.
                    adapter.instantiateItem(ViewPager.this, current);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipe.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        swipe.onTouchEvent(event);
        return true;
    }
}
