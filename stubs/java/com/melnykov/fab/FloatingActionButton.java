// Stand-in for melnykov's FloatingActionButton, on ImageButton: a round button in a colour that slides away while a list scrolls down.
package com.melnykov.fab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        // Unlike the library, no fab_ attributes are read from attrs here.
        super(context, attrs);
    }

    /** Round background in the colour, darker while pressed. */
    public void setColorNormal(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // The pressed shade is 80% of the HSV value here; the library uses a separate pressed
        // colour instead.
        hsv[2] *= 0.8f;
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, oval(Color.HSVToColor(Color.alpha(color), hsv)));
        background.addState(new int[0], oval(color));
        setBackground(background);
    }

    /** Hides the button while the list scrolls down and shows it again when it scrolls up. */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        View list = recyclerView;
        if (list instanceof AbsListView) {
            ((AbsListView) list).setOnScrollListener(new AbsListView.OnScrollListener() {
                private int lastFirst;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                    if (first > lastFirst) {
                        hide();
                    } else if (first < lastFirst) {
                        show();
                    }
                    lastFirst = first;
                }
            });
        }
    }

    public void show() {
        animate().translationY(0);
    }

    private void hide() {
        int distance = getHeight() + (getParent() instanceof View ? ((View) getParent()).getHeight() - getBottom() : 0);
        animate().translationY(distance);
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
