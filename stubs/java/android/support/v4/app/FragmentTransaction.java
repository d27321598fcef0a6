// Stands in for the support library's FragmentTransaction (android.support.v4.app) over android.app.FragmentTransaction.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction a(int containerId, Fragment fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    public FragmentTransaction b(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public FragmentTransaction a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public FragmentTransaction a(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    public int a() {
        return transaction.commit();
    }
}
