// Stands in for the support library's DrawerLayout (android.support.v4.widget): a child with a start/end layout_gravity is the drawer, shown when open.
package android.support.v4.widget;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    private int lockMode = LOCK_MODE_UNLOCKED;
    private ActionBarDrawerToggle listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (isDrawer(child)) {
            // The drawer starts hidden as GONE, while the library keeps it laid out and slides it
            // off screen.
            child.setVisibility(GONE);
        }
    }

    private boolean isDrawer(View child) {
        int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        return gravity == Gravity.LEFT || gravity == Gravity.RIGHT;
    }

    public View getDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i))) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void openDrawer(View drawer) {
        // A null view is ignored and any other view is shown, while the library throws
        // IllegalArgumentException for a view that is not a drawer.
        if (drawer != null && !isDrawerOpen(drawer)) {
            drawer.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    public void closeDrawer(View drawer) {
        if (isDrawerOpen(drawer)) {
            drawer.setVisibility(GONE);
            if (listener != null) {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    public boolean isDrawerOpen(View drawer) {
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void toggle() {
        View drawer = getDrawer();
        if (isDrawerOpen(drawer)) {
            closeDrawer(drawer);
        } else if (lockMode == LOCK_MODE_UNLOCKED) {
            openDrawer(drawer);
        }
    }

    public void setDrawerListener(ActionBarDrawerToggle listener) {
        this.listener = listener;
    }

    public void setDrawerLockMode(int lockMode) {
        this.lockMode = lockMode;
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            closeDrawer(getDrawer());
        }
    }

    // A touch beside the open drawer closes it.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View drawer = getDrawer();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isDrawerOpen(drawer)
                && (event.getX() < drawer.getLeft() || event.getX() >= drawer.getRight())) {
            closeDrawer(drawer);
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
