// Stand-in for material-dialogs' SingleButtonCallback (obfuscated com.afollestad.materialdialogs.v): a button was pressed.
package com.afollestad.materialdialogs;

public interface v {
    void a(h dialog, c which);
}
