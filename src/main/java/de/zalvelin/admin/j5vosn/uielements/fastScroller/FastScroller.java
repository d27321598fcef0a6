/*
 * Holds a bubble and a handle side by side and follows a finger dragged down its height. Each
 * touch centres the handle on the finger and sets the bubble's bottom there. It then picks the row
 * at the same fraction of the item count and smooth-scrolls the RecyclerView from setRecyclerView
 * to it. The bubble shows that row's title when the adapter implements SectionTitleProvider, and
 * hides when the finger lifts.
 */
package de.zalvelin.admin.j5vosn.uielements.fastScroller;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A handle along the right edge of a list. Dragging it scrolls the list to the same share of its
 * rows and shows the row's section title in a bubble beside the handle.
 */
public class FastScroller extends LinearLayout {

    private TextView bubble;
    private View handle;
    private RecyclerView recyclerView;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        float density = context.getResources().getDisplayMetrics().density;

        bubble = new TextView(context);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        bubble.setTextColor(Color.WHITE);
        bubble.setBackgroundColor(Color.DKGRAY);
        bubble.setGravity(Gravity.CENTER);
        bubble.setMinWidth((int) (48 * density));
        bubble.setMinHeight((int) (48 * density));
        bubble.setVisibility(INVISIBLE);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        addView(handle, new LayoutParams((int) (8 * density), (int) (48 * density)));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getY());
                // Returning true for the down event makes this view the target of the rest of the
                // gesture, so moves keep arriving.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                bubble.setVisibility(INVISIBLE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float y) {
        int height = getHeight();
        // Both views are clamped to stay within the scroller's height.
        handle.setY(clamp(y - handle.getHeight() / 2f, 0, height - handle.getHeight()));
        bubble.setY(clamp(y - bubble.getHeight(), 0, height - bubble.getHeight()));
        // The handle still follows without a list; a height of 0 would divide by zero below.
        if (recyclerView == null || recyclerView.getAdapter() == null || height == 0) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter.getItemCount();
        if (count == 0) {
            return;
        }
        // For example, height 1000, y 250 and 40 items give row 10; y at the very bottom gives 40,
        // clamped to row 39.
        int position = (int) clamp(y / height * count, 0, count - 1);
        recyclerView.smoothScrollToPosition(position);
        if (adapter instanceof SectionTitleProvider) {
            bubble.setText(((SectionTitleProvider) adapter).getSectionTitle(position));
            bubble.setVisibility(VISIBLE);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
