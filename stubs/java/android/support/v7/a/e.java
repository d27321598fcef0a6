// Stands in for the support library's AppCompatActivity (obfuscated android.support.v7.a.e): the Toolbar becomes the framework action bar.
package android.support.v7.a;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class e extends FragmentActivity {
    private a actionBar;

    public a g() {
        if (actionBar == null) {
            actionBar = new a(this);
        }
        return actionBar;
    }

    public a getSupportActionBar() {
        return g();
    }

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
