/*
 * A TextView that draws FontAwesome glyphs, with its padding given in dp. Its text color comes
 * from the style handler unless an Android textColor attribute is present. Both constructors set
 * the padding first and then apply the style.
 */
package de.zalvelin.admin.j5vosn.uielements;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.app.handler.WindowStyleHandler;

public class ApptitanIconView extends TextView {

    
    public ApptitanIconView(Context context) {
        super(context);
        this.setPaddingDp(10, 10, 10, 10);
        
        this.applyStyle(context, 0);
    }

    public ApptitanIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Read as a raw int from the android namespace, with 0 when absent, and 0 makes applyStyle
        // use the theme font color.
        int textColor = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textColor", 0);
        
        int left = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "paddingLeft", 0);
        int top = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "paddingTop", 0);
        int right = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "paddingRight", 0);
        // Missing paddings default to 0 dp, except the bottom, which defaults to 5 dp.
        int bottom = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "paddingBottom", 5);
        
        this.setPaddingDp(left, top, right, bottom);
        
        this.applyStyle(context, textColor);
    }
    
    void setPaddingDp(int left, int top, int right, int bottom) {
        // Padding von dp in Pixel umrechnen
        float density = getContext().getResources().getDisplayMetrics().density;
        // Each side is rounded to the nearest pixel: 10 dp at density 2.0 is 20.0 + 0.5 = 20.5, so
        // 20 px.
        this.setPadding((int)((float) left * density + 0.5f), (int)((float) top * density + 0.5f), (int)((float) right * density + 0.5f), (int)((float) bottom * density + 0.5f));
    }
    
    private void applyStyle(Context context, int textColor) {
        
        WindowStyleHandler styleHandler = ApptitanApplication.getInstance().getStyleHandler();
        
        if (textColor == 0) {
            this.setTextColor(styleHandler.getFontColor());
        }
        
        // The typeface is loaded from the assets again on every construction.
        Typeface faceTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/FontAwesome.otf");
        this.setTypeface(faceTypeface);
    }

}
