/*
 * Builds a raised, card-style button that shows only a title, using the same layout as the icon
 * button but keeping only its text view. init sets white title text at the platform button size
 * and a card background from the style handler's highlight color, falling back to an app resource
 * color when that value is 0. applyAttributes handles only the title entries of the shared
 * ApptitanButton attributes. applyMargins sets fixed dp margins through new LinearLayout params.
 */
package de.zalvelin.admin.j5vosn.uielements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.handler.WindowStyleHandler;

import org.json.JSONObject;

public class ApptitanButtonRaised extends CardView {

    /**
     * Looked up in init and non-null afterwards, and both setters depend on it.
     */
    private ApptitanTextView titleView;
    
    public ApptitanButtonRaised(Context context) {
        super(context);
        this.init(context);
    }
    
    public ApptitanButtonRaised(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
        this.applyAttributes(context, attrs);
    }
    
    void init(Context context) {

        WindowStyleHandler styleHandler = ApptitanApplication.getInstance().getStyleHandler();
        // Read before inflation; a value of 0 counts as unset and is replaced further down.
        int defaultColor = styleHandler.getHighlightColor();
        
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only the text view is kept; the icon view from the same layout is not referenced here.
        View rootView = inflater.inflate(R.layout.apptitan_button_layout, this);
        this.titleView = rootView.findViewById(R.id.apptitan_button_text);
        
        // Standard Textfarbe setzen
        titleView.setTextColor(Color.WHITE);
        
        // Text-Groesse setzen
        Button template = new Button(context);
        float textSize = template.getTextSize();
        // Pixel units are used because getTextSize on the template Button returns pixels.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        
        // Wenn keine Farben gesetzt sind, die Standard-Buttonfarbe dieser App setzen
        if (defaultColor == 0) {
            defaultColor = context.getResources().getColor(R.color.default_button_color);
        }
        
        // Background-State setzen
        this.setCardBackgroundColor(defaultColor);
        
    }
    
    /**
     * Title setzen
     * @param text
     */
    public void setTitleText(String text) {
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setString(text);
    }

    /**
     * Groesse des Titles setzen
     * @param sp
     */
    public void setTitleSize(int sp) {
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
    
    /**
     * Attribute dieser Komponente verarbeiten
     * @param context
     * @param attrs
     */
    public void applyAttributes(Context context, AttributeSet attrs) {

        // Reuses the ApptitanButton styleable, so icon attributes in XML are accepted but fall to
        // the default branch and have no effect.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ApptitanButton);

        for (int i = 0; i < attributes.getIndexCount(); i++) {

            int attr = attributes.getIndex(i);

            switch (attr) {
            
            case R.styleable.ApptitanButton_titleSize:
                int titleSize = attributes.getInt(attr, -1);
                if (titleSize != -1)
                    this.setTitleSize(titleSize);
                break;
                
            case R.styleable.ApptitanButton_titleText:
                String title = attributes.getString(attr);
                if (title != null)
                    this.setTitleText(title);
                break;

            default:
                break;
            }
        }

        attributes.recycle();
    }
    
    /**
     * Ränder des LinearLayouts als feste dp-Werte gesetzt
     */
    public void applyMargins(JSONObject margins) {
        
        // The defaults are in dp: 10 on the left and right, 5 on the top and bottom.
        int left = 10, top = 5, right = 10, bottom = 5;
        
        // A null object keeps all the defaults, and in a non-null object optInt keeps the default
        // for each key that is missing or not numeric.
        if (margins != null) {
            left = margins.optInt("left", left);
            top = margins.optInt("top", top);
            right = margins.optInt("right", right);
            bottom = margins.optInt("bottom", bottom);
        }
        
        // Any existing layout params are replaced, so after this call the width is always
        // MATCH_PARENT and the height WRAP_CONTENT.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(this.dpToPx(left), this.dpToPx(top), this.dpToPx(right), this.dpToPx(bottom));
        this.setLayoutParams(layoutParams);
    }
    
    /**
     * Umrechnen von dp zu Pixeln
     * @param dp
     * @return
     */
    private int dpToPx(int dp) {
        float density = this.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5
        // + 0.5 = 8.0, so 8 px, and 10 dp gives 15.5, so 15 px.
        return (int) ((float) dp * density + 0.5f);
    }
}
