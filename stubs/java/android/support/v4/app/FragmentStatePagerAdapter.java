// Stands in for the support library's FragmentStatePagerAdapter (android.support.v4.app): pages are fragments put into the pager.
package android.support.v4.app;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter {
    private final FragmentManager manager;
    private final DataSetObservable observers = new DataSetObservable();

    public FragmentStatePagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public void notifyDataSetChanged() {
        observers.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // The library throws for a pager without an id, but this stub gives it a generated one.
        if (container.getId() == View.NO_ID) {
            container.setId(View.generateViewId());
        }
        Fragment page = getItem(position);
        manager.beginTransaction().replace(container.getId(), page).commit();
        return page;
    }
}
