// Stand-in for material-dialogs' ListCallback (obfuscated com.afollestad.materialdialogs.q): a list item was chosen.
package com.afollestad.materialdialogs;

import android.view.View;

public interface q {
    void a(h dialog, View itemView, int which, CharSequence text);
}
