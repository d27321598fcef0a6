// Stands in for the support library's RecyclerView.ViewHolder under its obfuscated name android.support.v7.widget.et.
package android.support.v7.widget;

import android.view.View;

public abstract class et extends RecyclerView.ViewHolder {

    public et(View itemView) {
        super(itemView);
    }
}
