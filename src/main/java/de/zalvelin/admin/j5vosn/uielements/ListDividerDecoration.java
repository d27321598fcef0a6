/*
 * Paints a divider over the bottom edge of each visible row of a RecyclerView, between the list's
 * left and right padding.
 */
package de.zalvelin.admin.j5vosn.uielements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a thin line below every row of a list.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int thickness;

    public ListDividerDecoration(Context context) {
        paint.setColor(0x1F000000);
        // One density-independent pixel rounded to whole pixels, never under 1: density 1.5 gives
        // 2, density 0.75 gives 1.
        thickness = Math.max(1, (int) (context.getResources().getDisplayMetrics().density + 0.5f));
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Drawn inside each row's last pixels after the rows, so it takes no extra space.
            canvas.drawRect(left, child.getBottom() - thickness, right, child.getBottom(), paint);
        }
    }
}
