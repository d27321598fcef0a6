package de.zalvelin.admin.j5vosn.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zalvelin.admin.j5vosn.ApptitanApplication;

import org.json.JSONObject;

/**
 * A TextView in the app's font colour, unless the layout sets its own.
 */
public class ApptitanTextView extends TextView {

    /**
     * Views made in code always get the app colour, if one is set.
     */
    public ApptitanTextView(Context context) {
        super(context);
        this.applyFontColor();
    }

    public ApptitanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An explicit android:textColor in the layout wins; only without it does the app colour
        // apply.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
            this.applyFontColor();
        }
    }

    /**
     * The colour is 0 until a config with styles has been applied; the theme's colour stays then.
     */
    private void applyFontColor() {
        ApptitanApplication app = ApptitanApplication.getInstance();
        if (app != null && app.getStyleHandler() != null && app.getStyleHandler().getFontColor() != 0) {
            this.setTextColor(app.getStyleHandler().getFontColor());
        }
    }

    public void setString(String text) {
        this.setText(text);
    }

    /**
     * Applies the margins of a remote UI style ("left", "top", "right", "bottom" in dp).
     */
    public void applyStyle(JSONObject style) {
        float density = this.getContext().getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each margin is dp converted to pixels with rounding: 8 dp at density 1.5 is 8 * 1.5 +
        // 0.5 = 12.5, so 12. Missing keys count as 0.
        layoutParams.setMargins((int) (style.optInt("left", 0) * density + 0.5f), (int) (style.optInt("top", 0) * density + 0.5f),
                (int) (style.optInt("right", 0) * density + 0.5f), (int) (style.optInt("bottom", 0) * density + 0.5f));
        this.setLayoutParams(layoutParams);
    }
}
