package de.zalvelin.admin.j5vosn.uielements;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * A tappable remote UI row whose text starts with a FontAwesome glyph; other characters fall back
 * to the system font.
 */
public class ApptitanListItemView extends ApptitanTextView {

    public ApptitanListItemView(Context context) {
        super(context);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/FontAwesome.otf"));
        // Text size is in sp, so it follows the user's font scale.
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        this.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp to pixels, rounded: at density 2.0, 16 * 2 + 0.5 = 32.5 gives 32.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        this.setPadding(padding, padding, padding, padding);
        this.setClickable(true);
    }
}
