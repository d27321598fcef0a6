/*
 * Lays out tab views in a row and, after they are drawn, paints a bar under the selected tab, a
 * border along the bottom and dividers between tabs. Colours come from a custom TabColorizer when
 * set, otherwise from the built-in one. The two colour setters replace the built-in one's arrays
 * and drop any custom colorizer. onPageScrolled stores the selected tab and a pixel offset, flags
 * the children and redraws.
 */
package de.zalvelin.admin.j5vosn.uielements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab views in ApptitanTabbar. It marks the selected tab with a coloured bar along its
 * bottom edge and draws thin dividers between the tabs.
 */
class SlidingTabStrip extends LinearLayout {

    private final int indicatorThickness;
    private final int bottomBorderThickness;
    private final Paint paint = new Paint();
    private final SimpleTabColorizer defaultColorizer = new SimpleTabColorizer();
    private TabColorizer customColorizer;
    private int selectedPosition;
    private float selectionOffset;

    SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // The cast truncates: at density 1.5 the bar is 6 px and the border 1 px; at 0.75 the
        // border is 0 px and vanishes.
        indicatorThickness = (int) (4 * density);
        bottomBorderThickness = (int) (1 * density);
        defaultColorizer.indicatorColors = new int[]{0xFF33B5E5};
        defaultColorizer.dividerColors = new int[]{0x20000000};
    }

    void setCustomTabColorizer(TabColorizer customColorizer) {
        this.customColorizer = customColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        customColorizer = null;
        defaultColorizer.indicatorColors = colors;
        invalidate();
    }

    void setDividerColors(int... colors) {
        customColorizer = null;
        defaultColorizer.dividerColors = colors;
        invalidate();
    }

    /**
     * Marks the tab at position as selected; offset (in pixels) moves the indicator towards the
     * next tab.
     */
    void onPageScrolled(int position, int offset) {
        selectedPosition = position;
        selectionOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    // after the children, whose backgrounds would cover the indicator
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int height = getHeight();
        int childCount = getChildCount();
        TabColorizer colorizer = customColorizer != null ? customColorizer : defaultColorizer;

        // A stored position past the last tab, such as after tabs were removed, draws no bar
        // rather than reading a missing child.
        if (childCount > 0 && selectedPosition < childCount) {
            View selectedTab = getChildAt(selectedPosition);
            // Both edges move by the offset, so the bar keeps the tab's width while sliding.
            float left = selectedTab.getLeft() + selectionOffset;
            float right = selectedTab.getRight() + selectionOffset;
            paint.setColor(colorizer.getIndicatorColor(selectedPosition));
            canvas.drawRect(left, height - indicatorThickness, right, height, paint);
        }

        paint.setColor(Color.argb(0x26, 0, 0, 0));
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, paint);

        // Dividers sit at each tab's right edge, one border thickness wide, skipping the top and
        // bottom quarter: at 48 px they span 12 to 36.
        int dividerInset = height / 4;
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            paint.setColor(colorizer.getDividerColor(i));
            canvas.drawRect(child.getRight(), dividerInset, child.getRight() + bottomBorderThickness, height - dividerInset, paint);
        }
    }

    private static class SimpleTabColorizer implements TabColorizer {

        private int[] indicatorColors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            // Colours repeat by position: with two colours, tab 3 gets the second.
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }
    }
}
