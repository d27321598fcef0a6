// Stands in for the support library's Fragment (android.support.v4.app.Fragment) on android.app.Fragment, whose
// getChildFragmentManager() is final: e() hands out the child fragment manager as the support FragmentManager.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {

    public FragmentManager e() {
        return new FragmentManager(getChildFragmentManager());
    }
}
