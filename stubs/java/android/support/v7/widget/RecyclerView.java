// Stands in for the support library's RecyclerView (android.support.v7.widget) as a ListView that shows an adapter's view holders.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RecyclerView extends ListView {
    private final List<ItemDecoration> decorations = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setSelector(android.R.color.transparent);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layoutManager.view = this;
    }

    /**
     * Ignored here; the library uses it to skip optimizations when the adapter's contents can't
     * change the RecyclerView's own size.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    @Override
    public Adapter getAdapter() {
        return (Adapter) super.getAdapter();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDrawOver(canvas, this);
        }
    }

    // Rows come from view holders; a recycled row is reused only for a holder of the same view type.
    public abstract static class Adapter<VH extends ViewHolder> extends BaseAdapter {
        private final Map<View, VH> holders = new WeakHashMap<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * Both removal notices redraw the whole list, with none of the library's removal
         * animation.
         */
        public void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            VH holder = convertView == null ? null : holders.get(convertView);
            if (holder == null || holder.type != type) {
                holder = onCreateViewHolder(parent, type);
                holder.type = type;
                holders.put(holder.itemView, holder);
            }
            holder.position = position;
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int type;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Gives the position of the last bind; the library returns NO_POSITION (-1) while a
         * removal is still pending.
         */
        public int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView view;

        public void scrollToPosition(int position) {
            if (view != null) {
                view.setSelection(position);
            }
        }
    }

    // Drawn over the rows after they are drawn, e.g. dividers.
    public abstract static class ItemDecoration {
        public void onDrawOver(Canvas canvas, RecyclerView parent) {
        }
    }
}
