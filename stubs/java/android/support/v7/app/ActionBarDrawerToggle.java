// Stands in for the support library's ActionBarDrawerToggle (android.support.v7.app): the toolbar's navigation button opens and closes the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

public class ActionBarDrawerToggle {
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openRes;
    private final int closeRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openRes = openRes;
        this.closeRes = closeRes;
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> drawerLayout.toggle());
        }
    }

    /**
     * Only the navigation button's content description follows the drawer here; the library's
     * toggle also draws and animates the hamburger-to-arrow icon.
     */
    public void syncState() {
        if (toolbar != null) {
            toolbar.setNavigationContentDescription(drawerLayout.isDrawerOpen(drawerLayout.getDrawer()) ? closeRes : openRes);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            drawerLayout.toggle();
            return true;
        }
        return false;
    }

    public void onDrawerOpened(View drawerView) {
        syncState();
    }

    public void onDrawerClosed(View drawerView) {
        syncState();
    }
}
