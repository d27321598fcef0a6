// Stand-in for material-dialogs' DialogAction (obfuscated com.afollestad.materialdialogs.c): which button was pressed.
package com.afollestad.materialdialogs;

public enum c {
    POSITIVE,
    NEGATIVE
}
