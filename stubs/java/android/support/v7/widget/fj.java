// Stands in for the support library's SearchView.OnQueryTextListener under its obfuscated name android.support.v7.widget.fj (query submitted, text changed).
package android.support.v7.widget;

public interface fj {
    boolean a(String query);

    /** query text changed */
    boolean b(String newText);
}
