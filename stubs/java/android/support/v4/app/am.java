// Stands in for the support library's FragmentStatePagerAdapter (obfuscated android.support.v4.app.am): pages are fragments put into the pager.
package android.support.v4.app;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class am {
    private final ab manager;
    private final DataSetObservable observers = new DataSetObservable();

    public am(ab manager) {
        this.manager = manager;
    }

    public abstract Fragment a(int position);

    public abstract int b();

    public void c() {
        observers.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        if (container.getId() == View.NO_ID) {
            container.setId(View.generateViewId());
        }
        Fragment page = a(position);
        manager.a().b(container.getId(), page).a();
        return page;
    }
}
