package de.zalvelin.admin.j5vosn.utils;

/**
 * View helpers shared by the module screens.
 */
public class ViewUtils {

    /**
     * Called after PoiListFragment (re)binds its list. Adapters and views redraw themselves on
     * change, so nothing is left to do here.
     */
    public static void refresh() {
    }
}
