/*
 * Builds a compound button from an inflated layout that holds an icon view and a title view. init
 * runs first in every constructor: it sets white text, the platform button text size and the
 * FontAwesome typeface on the icon, and a background with pressed, selected and default colors
 * from the style handler. In the XML constructor, applyAttributes then overrides these through the
 * public setters. The same setters can be called later at runtime.
 */
package de.zalvelin.admin.j5vosn.uielements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.handler.WindowStyleHandler;

/**
 * Ein Standard-Button mit Icon und Title
 *
 */
public class ApptitanButton extends LinearLayout {

    /**
     * Both views are looked up in init, so they are non-null once a constructor returns, and every
     * setter relies on that.
     */
    private ApptitanIconView iconView;
    private ApptitanTextView titleView;
    
    public ApptitanButton(Context context) {
        super(context);
        this.init(context);
    }
    
    public ApptitanButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
        // Attributes are applied after init so that XML values replace the defaults set there.
        this.applyAttributes(context, attrs);
    }
    
    void init(Context context) {

        WindowStyleHandler styleHandler = ApptitanApplication.getInstance().getStyleHandler();
        
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout to the button, so rootView is the button
        // itself and the lookups search its new children.
        View rootView = inflater.inflate(R.layout.apptitan_button_layout, this);
        this.iconView = rootView.findViewById(R.id.apptitan_button_icon);
        this.titleView = rootView.findViewById(R.id.apptitan_button_text);
        
        // Standard Textfarbe setzen
        iconView.setTextColor(Color.WHITE);
        titleView.setTextColor(Color.WHITE);
        
        // Text-Groesse setzen
        Button template = new Button(context);
        // A throwaway Button supplies the platform's default button text size in pixels, which is
        // why both views take it with COMPLEX_UNIT_PX.
        float textSize = template.getTextSize();
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        
        // Font-Awesome Icons
        Typeface faTypeface=Typeface.createFromAsset(context.getAssets(), "fonts/FontAwesome.otf");
        this.iconView.setTypeface(faTypeface);
        
        // Background-State setzen
        int pressedColor = styleHandler.getHighlightDark();
        // A color of 0 counts as not configured and is replaced by an app resource color below, so
        // a configured fully transparent black is replaced as well.
        int defaultColor = styleHandler.getHighlightColor();
        int selectedColor = styleHandler.getHighlightDarker();
        
        // Wenn keine Farben gesetzt sind, die Standard-Buttonfarbe dieser App setzen
        if (defaultColor == 0) {
            defaultColor = context.getResources().getColor(R.color.default_button_color);
        }
        
        if (pressedColor == 0) {
            pressedColor = context.getResources().getColor(R.color.default_button_pressed_color);
        }
        
        if (selectedColor == 0) {
            selectedColor = context.getResources().getColor(R.color.default_button_selected_color);
        }
        
        // StateListDrawable uses the first entry whose states match, so a view that is both
        // pressed and selected shows the pressed color, and the last entry, requiring neither
        // state, is the default.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed},
            new ColorDrawable(pressedColor));
        states.addState(new int[] {android.R.attr.state_selected},
            new ColorDrawable(selectedColor));
        states.addState(new int[] { -android.R.attr.state_pressed, -android.R.attr.state_selected },
            new ColorDrawable(defaultColor));
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            this.setBackgroundDrawable(states);
        else
            this.setBackground(states);
        
    }
    
    /**
     * Setzt das Icon auf diesem Button
     * 
     * @param text
     */
    public void setIconText(String text) {
        // Making the view visible here means any icon text, from XML or from code, is shown
        // whatever the view's visibility was before.
        this.iconView.setVisibility(View.VISIBLE);
        this.iconView.setText(text);
    }

    /**
     * Setzt den Titel dieses Buttons
     * @param text
     */
    public void setTitleText(String text) {
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setString(text);
    }
    
    /**
     * Groesse des Icons setzen
     * @param sp
     */
    public void setIconSize(int sp) {
        // Sizes are in sp and override the pixel size copied from the template button in init.
        this.iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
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

        // Indices 0 to 3 follow the order of the R.styleable.ApptitanButton array: icon size,
        // icon, title size, title.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ApptitanButton);

        // getIndexCount covers only the attributes actually present in the XML, so unset ones
        // never reach the switch.
        for (int i = 0; i < attributes.getIndexCount(); i++) {

            int attr = attributes.getIndex(i);

            switch (attr) {
            
            case R.styleable.ApptitanButton_iconText:
                String icon = attributes.getString(attr);
                if (icon != null)
                    this.setIconText(icon);
                break;
                
            case R.styleable.ApptitanButton_iconSize:
                // -1 marks a missing value, so an explicit size of -1 in XML is ignored as well.
                int iconSize = attributes.getInt(attr, -1);
                if (iconSize != -1)
                    this.setIconSize(iconSize);
                break;

            case R.styleable.ApptitanButton_titleText:
                String title = attributes.getString(attr);
                if (title != null)
                    this.setTitleText(title);
                break;
            
            case R.styleable.ApptitanButton_titleSize:
                int titleSize = attributes.getInt(attr, -1);
                if (titleSize != -1)
                    this.setTitleSize(titleSize);
                break;

            default:
                break;
            }
        }

        // The TypedArray must be recycled once it has been read and must not be used afterwards.
        attributes.recycle();
    }
}
