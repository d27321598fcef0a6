// Stands in for the support library's SwipeRefreshLayout (android.support.v4.widget): a pull down at the top calls the listener; a spinner shows refreshing.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private ProgressBar spinner;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner().setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            spinner.bringToFront();
        }
    }

    /**
     * Only the first colour is used; the library cycles through all of them.
     */
    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length > 0) {
            spinner().setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colorResIds[0])));
        }
    }

    private ProgressBar spinner() {
        if (spinner == null) {
            spinner = new ProgressBar(getContext());
            spinner.setVisibility(GONE);
            addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        return spinner;
    }

    // A downward pull while the content is at its top starts a refresh.
    private boolean pull(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        View content = getChildAt(0);
        // Fires as soon as the pull passes 64 dp, with no spinner following the finger; the
        // library drags its circle and fires on release.
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || !isEnabled() || refreshing || listener == null
                || (content != null && content.canScrollVertically(-1))
                || event.getY() - downY < 64 * getResources().getDisplayMetrics().density) {
            return false;
        }
        setRefreshing(true);
        listener.onRefresh();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pull(event);
        return true;
    }
}
