/*
 * A GridView that can show header views before the adapter's items. Each header is recorded as a
 * HeaderInfo, with its view wrapped in a HeaderFrameLayout. setAdapter wraps the caller's adapter
 * in a HeaderListAdapter only if at least one header exists at that moment. After every measure
 * pass the wrapper receives the grid's current column count. Child clipping is turned off once in
 * init, and later setClipChildren calls are ignored.
 */
package de.zalvelin.admin.j5vosn.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class ApptitanHeaderGridView extends GridView {
    
    /**
     * Raw list of HeaderInfo entries, which is passed to the HeaderListAdapter when setAdapter
     * creates it.
     */
    private ArrayList headers = new ArrayList();

    public ApptitanHeaderGridView(Context context) {
        super(context);
        this.init();
    }

    public ApptitanHeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }
    
    public ApptitanHeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    private void init() {
        // Calls super directly because this class's own override discards every request.
        super.setClipChildren(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ListAdapter adapter = this.getAdapter();
        if (adapter != null && adapter instanceof HeaderListAdapter) {
            ((HeaderListAdapter) adapter).setNumColumns(this.getNumColumns());
        }
    }
    
    
    @Override
    public void setClipChildren(boolean clipChildren) {
        // Clip children stays disabled; calls at runtime are ignored.
    }

    public void addHeaderView(View headerView, Object itemData, boolean selectable) {

        ListAdapter adapter = this.getAdapter();
        // Once a plain adapter has been set, headers can no longer be added, so they must be added
        // before setAdapter.
        if (adapter!=null && !(adapter instanceof HeaderListAdapter)) {
            throw new IllegalStateException("Cannot add header view to grid -- setAdapter has already been called.");
        }

        HeaderInfo headerInfo = new HeaderInfo();
        
        // wrap the header view in a FrameLayout
        FrameLayout container = new HeaderFrameLayout(this, getContext());
        container.addView(headerView);
        headerInfo.view = headerView;
        headerInfo.container = container;

        headerInfo.data = itemData;
        headerInfo.selectable = selectable;
        this.headers.add(headerInfo);

        // If the header wrapper is already installed, it is notified of the new entry.
        if (adapter != null) {
            ((HeaderListAdapter) adapter).notifyHeadersChanged();
        }
    }
    
    public int getHeaderViewCount() {
        return headers.size();
    }

    public boolean removeHeaderView(View v) {
        boolean returnValue = false;
        if (headers.size() > 0) {
            ListAdapter adapter = this.getAdapter();
            // The return value comes only from the adapter, so without an adapter this returns
            // false even though the header is still removed from the list below.
            if (adapter != null && ((HeaderListAdapter)adapter).removeHeader(v)) {
                returnValue = true;
            }
            removeFromList(v, headers);
        }
        return returnValue;
    }

    private void removeFromList(View v, ArrayList where ) {
        int len = where.size();
        for (int i=0; i<len; i++) {
            HeaderInfo info = (HeaderInfo) where.get(i);
            if (info.view==v) {
                where.remove(i);
                break;
            }
        }
    }
    
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.headers.size() > 0) {
            HeaderListAdapter wrapper = new HeaderListAdapter(this.headers, adapter);
            int numColumns = this.getNumColumns();
            // With one column the wrapper's count is not set here, and onMeasure sets it after the
            // next measure pass.
            if (numColumns > 1) {
                wrapper.setNumColumns(numColumns);
            }
            super.setAdapter(wrapper);
        } else {
            super.setAdapter(adapter);
        }
    }
    

}
