// Stands in for the support library's FragmentTransaction (obfuscated android.support.v4.app.an) over android.app.FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class an {
    private final FragmentTransaction transaction;

    an(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public an a(int containerId, Fragment fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    public an b(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public an a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public an a(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    public int a() {
        return transaction.commit();
    }
}
