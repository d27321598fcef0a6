/*
 * A ListView that gives itself full-width, wrap-height LinearLayout params when it is constructed.
 * Its attach and detach overrides only call the ListView versions.
 */
package de.zalvelin.admin.j5vosn.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

public class ApptitanListView extends ListView {

    public ApptitanListView(Context context) {
        super(context);
        init();
    }

    public ApptitanListView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }
    
    private void init(){
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    
    
}
