/*
 * Handles a tap on a tab by finding its index among the strip's children by identity. It moves the
 * selection there with no offset, then replaces the main activity's fragment with one built for
 * the module at that index in tabbar.tabs. A view not in the strip does nothing.
 */
package de.zalvelin.admin.j5vosn.uielements;

import android.view.View;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.app.model.ModuleItem;

/**
 * Marks the tapped tab and shows its module, as ApptitanTabbar.selectFirstTab does for the first.
 */
class TabClickListener implements View.OnClickListener {

    final ApptitanTabbar tabbar;

    TabClickListener(ApptitanTabbar tabbar) {
        this.tabbar = tabbar;
    }

    @Override
    public void onClick(View view) {
        ApptitanApplication application = ApptitanApplication.getInstance();
        for (int i = 0; i < tabbar.tabStrip.getChildCount(); i++) {
            if (tabbar.tabStrip.getChildAt(i) == view) {
                tabbar.tabStrip.onPageScrolled(i, 0);
                // Fetched anew on every tap and stored back on the tabbar.
                tabbar.mainActivity = application.getMainActivity();
                tabbar.mainActivity.switchFragment(application.getFragmentFactory().createFragment((ModuleItem) tabbar.tabs.get(i)), TransactionType.REPLACE);
                return;
            }
        }
    }
}
