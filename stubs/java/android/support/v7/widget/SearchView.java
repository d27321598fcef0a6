// Stands in for the support library's SearchView (android.support.v7.widget) on android.widget.SearchView, whose OnQueryTextListener it shares.
package android.support.v7.widget;

import android.content.Context;

public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }
}
