// Stands in for the support library's FragmentManager (android.support.v4.app) over android.app.FragmentManager.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public static final int POP_BACK_STACK_INCLUSIVE = android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE;

    final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    public void popBackStack(String name, int flags) {
        manager.popBackStack(name, flags);
    }

    public boolean popBackStackImmediate() {
        return manager.popBackStackImmediate();
    }

    public int getBackStackEntryCount() {
        return manager.getBackStackEntryCount();
    }

    public List getFragments() {
        return new ArrayList<>(manager.getFragments());
    }
}
