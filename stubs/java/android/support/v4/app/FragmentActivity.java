// Stands in for the support library's FragmentActivity (android.support.v4.app) on android.app.Activity.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    // Back pops the fragment back stack first.
    @Override
    public void onBackPressed() {
        // Pops the framework back stack, which holds only framework transactions, because this
        // stub's transactions wrap framework ones.
        if (getFragmentManager().isStateSaved() || !getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
