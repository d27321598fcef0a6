/*
 * Presents the grid's headers as whole rows ahead of the wrapped adapter's items. Each header
 * takes numColumns cells: the first returns the header's container, the rest invisible
 * placeholders. Positions past headers.size() * numColumns shift down to the wrapped adapter.
 * Header changes notify observers registered here, and item changes reach the same observers
 * through the wrapped adapter.
 */
package de.zalvelin.admin.j5vosn.uielements;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * Puts the grid's headers in front of the wrapped adapter's items. Each header fills a whole row:
 * its container takes the first cell and invisible placeholders of the same height the rest.
 */
class HeaderListAdapter implements WrapperListAdapter, Filterable {

    private final DataSetObservable dataSetObservable = new DataSetObservable();
    private final ListAdapter adapter;
    /**
     * The caller's own list of HeaderInfo entries, so changes made there count here too.
     */
    private final ArrayList headers;
    private int numColumns = 1;

    HeaderListAdapter(ArrayList headers, ListAdapter adapter) {
        this.headers = headers;
        this.adapter = adapter;
    }

    public void setNumColumns(int numColumns) {
        // Zero, negative or unchanged counts send nothing; otherwise observers redo layout because
        // each header now spans a different number of cells.
        if (numColumns > 0 && this.numColumns != numColumns) {
            this.numColumns = numColumns;
            notifyHeadersChanged();
        }
    }

    public void notifyHeadersChanged() {
        dataSetObservable.notifyChanged();
    }

    public boolean removeHeader(View v) {
        for (int i = 0; i < headers.size(); i++) {
            // Compares by identity and removes only the first header holding that view.
            if (((HeaderInfo) headers.get(i)).view == v) {
                headers.remove(i);
                notifyHeadersChanged();
                return true;
            }
        }
        return false;
    }

    private int headerCells() {
        return headers.size() * numColumns;
    }

    @Override
    public int getCount() {
        // For example, 2 headers in 3 columns give 6 header cells, so with 10 items getCount is 16
        // and position 6 is item 0.
        return headerCells() + (adapter != null ? adapter.getCount() : 0);
    }

    @Override
    public boolean isEmpty() {
        return (adapter == null || adapter.isEmpty()) && headers.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        if (position < headerCells()) {
            // Only a selectable header's first cell is enabled; position 4 with 3 columns is
            // header 1's second cell, so it is disabled.
            return position % numColumns == 0 && ((HeaderInfo) headers.get(position / numColumns)).selectable;
        }
        return adapter.isEnabled(position - headerCells());
    }

    @Override
    public Object getItem(int position) {
        if (position < headerCells()) {
            return position % numColumns == 0 ? ((HeaderInfo) headers.get(position / numColumns)).data : null;
        }
        return adapter.getItem(position - headerCells());
    }

    @Override
    public long getItemId(int position) {
        if (position < headerCells() || adapter == null) {
            return -1;
        }
        return adapter.getItemId(position - headerCells());
    }

    @Override
    public boolean hasStableIds() {
        return adapter != null && adapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < headerCells()) {
            ViewGroup container = ((HeaderInfo) headers.get(position / numColumns)).container;
            if (position % numColumns == 0) {
                return container;
            }
            if (convertView == null) {
                convertView = new View(parent.getContext());
            }
            convertView.setVisibility(View.INVISIBLE);
            // The placeholder takes the header's current height so the row is even across columns;
            // before the container is laid out that height is 0.
            convertView.setMinimumHeight(container.getHeight());
            return convertView;
        }
        return adapter.getView(position - headerCells(), convertView, parent);
    }

    /**
     * Header cells are not recycled; their placeholders get a type of their own after the wrapped
     * adapter's types.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < headerCells()) {
            // The header/footer type keeps containers out of view recycling; placeholders share
            // the last type, one past the wrapped adapter's own.
            return position % numColumns == 0 ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER : getViewTypeCount() - 1;
        }
        return adapter.getItemViewType(position - headerCells());
    }

    @Override
    public int getViewTypeCount() {
        return (adapter != null ? adapter.getViewTypeCount() : 0) + 1;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
        // Registering with both sources lets one observer hear of header and item changes alike.
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public Filter getFilter() {
        return adapter instanceof Filterable ? ((Filterable) adapter).getFilter() : null;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }
}
