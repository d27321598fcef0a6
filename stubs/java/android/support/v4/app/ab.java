// Stands in for the support library's FragmentManager (obfuscated android.support.v4.app.ab) over android.app.FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class ab {
    final FragmentManager manager;

    ab(FragmentManager manager) {
        this.manager = manager;
    }

    public an a() {
        return new an(manager.beginTransaction());
    }

    public Fragment a(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    public void a(String name, int flags) {
        manager.popBackStack(name, flags);
    }

    public boolean c() {
        return manager.popBackStackImmediate();
    }

    public int d() {
        return manager.getBackStackEntryCount();
    }

    public List e() {
        return new ArrayList<>(manager.getFragments());
    }
}
