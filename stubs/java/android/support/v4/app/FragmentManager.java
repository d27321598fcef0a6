// Stands in for the support library's FragmentManager (android.support.v4.app) over android.app.FragmentManager.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction a() {
        return new FragmentTransaction(manager.beginTransaction());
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
