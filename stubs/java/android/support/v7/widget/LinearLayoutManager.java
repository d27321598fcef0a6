// Stands in for the support library's LinearLayoutManager (android.support.v7.widget): the vertical list of the RecyclerView stand-in.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    public int findFirstVisibleItemPosition() {
        return view == null ? -1 : view.getFirstVisiblePosition();
    }
}
