// Stands in for the support library's AppCompatActivity (android.support.v7.app): the Toolbar becomes the framework action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar actionBar;

    public ActionBar getSupportActionBar() {
        // Never null here, unlike the library, which gives null when there is no action bar.
        if (actionBar == null) {
            actionBar = new ActionBar(this);
        }
        return actionBar;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
