package de.zalvelin.admin.j5vosn.uielements;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds a grid header and measures it at the grid's full inner width instead of one column's.
 */
class HeaderFrameLayout extends FrameLayout {

    private final ApptitanHeaderGridView grid;

    HeaderFrameLayout(ApptitanHeaderGridView grid, Context context) {
        super(context);
        this.grid = grid;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the grid's measured width, so the grid must be measured first; the incoming width's
        // mode is kept.
        int targetWidth = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
        super.onMeasure(MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
    }
}
