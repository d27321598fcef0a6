// Stand-in for material-dialogs' built dialog (obfuscated com.afollestad.materialdialogs.h), made by the builder m.
package com.afollestad.materialdialogs;

import android.content.Context;

public class h extends MaterialDialog {

    h(Context context) {
        super(context);
    }
}
