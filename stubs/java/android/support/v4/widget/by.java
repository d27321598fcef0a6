// Stands in for the support library's SwipeRefreshLayout.OnRefreshListener under its obfuscated name android.support.v4.widget.by.
package android.support.v4.widget;

public interface by {
    void a();
}
