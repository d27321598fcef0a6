package de.zalvelin.admin.j5vosn.uielements;

import android.view.View;
import android.view.ViewGroup;

/**
 * A header of an ApptitanHeaderGridView: the view, the full-width container it sits in, the item
 * the adapter returns for it and whether it can be selected.
 */
class HeaderInfo {

    View view;
    ViewGroup container;
    Object data;
    /**
     * Only a header row's first cell is enabled, and only when this is true.
     */
    boolean selectable;
}
