/*
 * Drawable that renders a CharSequence with a TextPaint configured from the theme's
 * textAppearance. The constructor reads size, typeface, style and colour from that appearance,
 * with defaults of 15 px, no typeface, no style and black. Every setter that changes text, size or
 * typeface calls updateLayout, which rebuilds the StaticLayout and the bounds that the intrinsic
 * width and height are read from. Colour follows the drawable state through colorStateList.
 */
package de.zalvelin.admin.j5vosn.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class IconDrawable extends Drawable {

    /**
     * Looked up on the theme to find the resource id of the current text appearance style.
     */
    private static final int[] textAppearanceAttrs = new int[]{android.R.attr.textAppearance};

    /**
     * The switch in the constructor depends on this order: index 0 is size, 1 typeface, 2 style
     * and 3 colour.
     */
    private static final int[] textAttrs = new int[]{
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor
    };

    private ColorStateList colorStateList;

    private Resources resources;

    private TextPaint paint;

    private Layout.Alignment alignment;

    private Path textPath;

    private CharSequence text;

    private StaticLayout layout;

    private Rect bounds;

    public IconDrawable(Context context) {

        alignment = Layout.Alignment.ALIGN_NORMAL;

        text = "";

        resources = context.getResources();

        bounds = new Rect();

        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        paint.density = resources.getDisplayMetrics().density;

        paint.setDither(true);

        int textSize = 15;
        int style = -1;
        int typeface = -1;
        ColorStateList textColorList = null;

        TypedArray a = context.getTheme().obtainStyledAttributes(textAppearanceAttrs);

        // The result is -1 when the theme defines no textAppearance, and then only the defaults
        // are used.
        int resId = a.getResourceId(0, -1);

        a.recycle();

        if (resId != -1) {
            a = context.obtainStyledAttributes(resId, textAttrs);
        } else {
            a = null;
        }

        if (a != null) {

            // getIndexCount covers only the attributes the style actually sets, so any attribute
            // it leaves out keeps its default.
            for (int i = 0; i < a.getIndexCount(); ++i) {

                int attr = a.getIndex(i);

                switch (attr) {
                    case 0:
                        textSize = a.getDimensionPixelSize(attr, textSize);
                        break;
                    case 1:
                        typeface = a.getInt(attr, typeface);
                        break;
                    case 2:
                        style = a.getInt(attr, style);
                        break;
                    case 3:
                        textColorList = a.getColorStateList(attr);
                }
            }

            a.recycle();
        }

        if (textColorList == null) {
            textColorList = ColorStateList.valueOf(Color.BLACK);
        }

        setTextColorList(textColorList);
        // The size set here is in pixels; a size from the style is already converted by
        // getDimensionPixelSize.
        setTextSizePx(textSize);

        Typeface tf = null;
        // Maps the android:typeface enum: 1 sans serif, 2 serif, 3 monospace; 0 and the -1 default
        // leave tf null.
        switch (typeface) {
            case 1:
                tf = Typeface.SANS_SERIF;
                break;
            case 2:
                tf = Typeface.SERIF;
                break;
            case 3:
                tf = Typeface.MONOSPACE;
        }

        applyTypefaceStyle(tf, style);
    }

    /**
     * A null text is stored as an empty string, so layout and draw always have a non-null
     * CharSequence.
     */
    public void setText(CharSequence text) {

        if (text == null) {
            text = "";
        }

        this.text = text;

        updateLayout();
    }

    /**
     * The size is taken as sp; for example, 15 sp with a scaled density of 2.0 becomes 30 px.
     */
    public void setTextSize(float size) {
        setTextSizeUnit(TypedValue.COMPLEX_UNIT_SP, size);
    }

    void setTextSizeUnit(int unit, float size) {

        float px = TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());

        setTextSizePx(px);
    }

    /**
     * The layout is rebuilt only when the pixel size actually changes.
     */
    private void setTextSizePx(float textSize) {

        if (textSize != paint.getTextSize()) {

            paint.setTextSize(textSize);

            updateLayout();
        }
    }

    public void setTypeface(Typeface tf) {

        if (paint.getTypeface() != tf) {

            paint.setTypeface(tf);

            updateLayout();
        }
    }

    /**
     * Any style the chosen typeface cannot supply is faked on the paint. For example, with style
     * BOLD|ITALIC (3) and a typeface whose style is BOLD (1), need is 2, so only italic is faked,
     * with a skew of -0.25. A style of 0 or less, including the constructor's -1, clears fake bold
     * and skew and applies tf unchanged.
     */
    void applyTypefaceStyle(Typeface tf, int style) {

        boolean fakeBold;
        float skew;
        if (style > 0) {
            if (tf == null) {
                tf = Typeface.defaultFromStyle(style);
            } else {
                tf = Typeface.create(tf, style);
            }

            setTypeface(tf);

            int typefaceStyle;
            if (tf != null) {
                typefaceStyle = tf.getStyle();
            } else {
                typefaceStyle = 0;
            }

            int need = style & ~typefaceStyle;

            fakeBold = (need & Typeface.BOLD) != 0;
            paint.setFakeBoldText(fakeBold);

            skew = (need & Typeface.ITALIC) != 0 ? -0.25F : 0.0F;
            paint.setTextSkewX(skew);

        } else {

            fakeBold = false;
            paint.setFakeBoldText(fakeBold);

            skew = 0.0F;
            paint.setTextSkewX(skew);

            setTypeface(tf);
        }
    }

    public void setTextColor(int color) {
        setTextColorList(ColorStateList.valueOf(color));
    }

    void setTextColorList(ColorStateList textColorList) {
        colorStateList = textColorList;
        updateColor(getState());
    }

    /**
     * With a text path there is no layout and the bounds are emptied. Otherwise a StaticLayout is
     * built as wide as the text's widest line, and the bounds take its width and height.
     */
    private void updateLayout() {

        if (textPath != null) {

            layout = null;

            bounds.setEmpty();

        } else {
            float textWidth = Layout.getDesiredWidth(text, paint);

            layout = new StaticLayout(text, paint, (int) textWidth, alignment, 1.0F, 0.0F, false);

            bounds.set(0, 0, layout.getWidth(), layout.getHeight());
        }

        invalidateSelf();
    }

    /**
     * A colour the state list does not cover falls back to -1, which is opaque white as an ARGB
     * int. The method returns true only when the paint colour changed.
     */
    private boolean updateColor(int[] stateSet) {

        boolean changed = false;

        int currentColor = colorStateList.getColorForState(stateSet, -1);

        if (paint.getColor() != currentColor) {
            paint.setColor(currentColor);
            changed = true;
        }

        return changed;
    }

    /**
     * Overwrites the bounds derived from the layout, so the intrinsic size then reports the bounds
     * that were assigned.
     */
    protected void onBoundsChange(Rect bounds) {
        this.bounds.set(bounds);
    }

    /**
     * A stateful colour list makes the framework call onStateChange, which returns true only when
     * the colour changed so that a redraw follows.
     */
    public boolean isStateful() {
        return colorStateList.isStateful();
    }

    protected boolean onStateChange(int[] state) {
        return updateColor(state);
    }

    /**
     * An empty bounds rectangle reports -1, meaning no intrinsic height.
     */
    public int getIntrinsicHeight() {

        if (bounds.isEmpty()) {
            return -1;
        } else {
            return bounds.bottom - bounds.top;
        }
    }

    public int getIntrinsicWidth() {

        if (bounds.isEmpty()) {
            return -1;
        } else {
            return bounds.right - bounds.left;
        }
    }

    /**
     * Draws through the layout when there is no text path; otherwise the text follows textPath
     * with zero offsets.
     */
    public void draw(Canvas canvas) {

        if (textPath == null) {
            layout.draw(canvas);
        } else {
            canvas.drawTextOnPath(text.toString(), textPath, 0.0F, 0.0F, paint);
        }
    }

    public void setAlpha(int alpha) {

        if (paint.getAlpha() != alpha) {
            paint.setAlpha(alpha);
        }
    }

    public int getOpacity() {
        return paint.getAlpha();
    }

    public void setColorFilter(ColorFilter cf) {

        if (paint.getColorFilter() != cf) {
            paint.setColorFilter(cf);
        }
    }
}
