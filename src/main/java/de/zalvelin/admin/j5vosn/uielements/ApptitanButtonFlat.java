package de.zalvelin.admin.j5vosn.uielements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;

/**
 * A text-only flat button; its text color comes from the style handler and can show either a caps
 * title or a FontAwesome icon.
 */
public class ApptitanButtonFlat extends TextView {

    public ApptitanButtonFlat(Context context) {
        super(context);
        this.init();
    }
    
    public ApptitanButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
        this.applyAttributes(context, attrs);
    }

    void init() {
        this.setTextColor(ApptitanApplication.getInstance().getStyleHandler().getHighlightColor());
    }
    
    /**
     * Title setzen
     * @param text
     */
    public void setCapsText(String text) {
        this.setAllCaps(true);
        
        this.setText(text);
    }
    
    /**
     * Setzt das Icon auf diesem Button
     * 
     * @param text
     */
    public void setIconText(String text) {
        // Loads the font asset on every call; this replaces the typeface for the whole view, so
        // title text set later also uses it.
        Typeface faTypeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/FontAwesome.otf");
        this.setTypeface(faTypeface);
        this.setText(text);
    }
    
    /**
     * Attribute dieser Komponente verarbeiten
     * @param context
     * @param attrs
     */
    public void applyAttributes(Context context, AttributeSet attrs) {

        // Index 0 is the icon and 1 the title, in the order of R.styleable.ApptitanButtonFlat;
        // if both are set, the later one in the loop overwrites the text.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ApptitanButtonFlat);

        for (int i = 0; i < attributes.getIndexCount(); i++) {

            int attr = attributes.getIndex(i);

            switch (attr) {
            
            case R.styleable.ApptitanButtonFlat_iconText:
                String icon = attributes.getString(attr);
                if (icon != null)
                    this.setIconText(icon);
                break;

            case R.styleable.ApptitanButtonFlat_titleText:
                String title = attributes.getString(attr);
                if (title != null)
                    this.setCapsText(title);
                break;

            default:
                break;
            }
        }

        attributes.recycle();
    }
}
