// Stands in for the support library's Fragment (android.support.v4.app.Fragment, obfuscated members included) on android.app.Fragment.
package android.support.v4.app;

import android.content.res.Resources;

public class Fragment extends android.app.Fragment {

    public void b(boolean retain) {
        setRetainInstance(retain);
    }

    public void c(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public Resources d() {
        return getResources();
    }

    public boolean a(String permission) {
        return shouldShowRequestPermissionRationale(permission);
    }

    public void a(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public FragmentManager e() {
        return new FragmentManager(getChildFragmentManager());
    }

    public boolean f() {
        return isAdded();
    }
}
