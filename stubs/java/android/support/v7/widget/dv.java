// Stands in for the support library's RecyclerView.Adapter under its obfuscated name android.support.v7.widget.dv.
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class dv extends RecyclerView.Adapter<et> {

    public abstract et a(ViewGroup parent, int viewType);

    public abstract void a(et holder, int position);

    @Override
    public abstract int a();

    public abstract int a(int position);

    @Override
    public et onCreateViewHolder(ViewGroup parent, int viewType) {
        return a(parent, viewType);
    }

    @Override
    public void onBindViewHolder(et holder, int position) {
        a(holder, position);
    }

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public int getItemViewType(int position) {
        return a(position);
    }
}
