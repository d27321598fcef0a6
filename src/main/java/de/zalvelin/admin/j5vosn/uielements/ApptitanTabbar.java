/*
 * A horizontally scrolling bar with one tab per ModuleItem, held in a SlidingTabStrip that is the
 * scroll view's only child. setTabs builds a view for each item, with a title, an optional
 * FontAwesome icon, a shared click listener and the bar color. onDraw reapplies the theme colors
 * and gives each tab a minimum width of screen width divided by tab count. The select methods move
 * the strip's indicator through onPageScrolled, and selectFirstTab also switches the main activity
 * to the first item's fragment. setTabs must run before any select method.
 */
package de.zalvelin.admin.j5vosn.uielements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.app.handler.WindowStyleHandler;
import de.zalvelin.admin.app.model.ModuleItem;

import java.util.Iterator;
import java.util.List;

public class ApptitanTabbar extends HorizontalScrollView {

    /**
     * Set in this initializer and set again in the one- and two-argument constructors after they
     * chain.
     */
    private ApptitanApplication application = ApptitanApplication.getInstance();
    List tabs;
    MainActivity mainActivity;
    private View currentTabView;
    private int minTabWidth;

    final SlidingTabStrip tabStrip;
    private int tabLayoutResId;
    private int titleViewId;
    private WindowStyleHandler theme;

    public ApptitanTabbar(Context context) {
        this(context, null);
        this.application = ApptitanApplication.getInstance();
    }

    public ApptitanTabbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.application = ApptitanApplication.getInstance();
    }

    public ApptitanTabbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);

        // 24 dp converted to pixels, truncated rather than rounded.
        minTabWidth = (int) (24 * context.getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);
        // Every tab is added to this strip, never directly to the scroll view.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    /**
     * Only the strip's tabs are removed, so the strip stays attached and setTabs can fill it
     * again.
     */
    @Override
    public void removeAllViews() {
        tabStrip.removeAllViews();
    }

    /**
     * Builds the plain tab used when no tab layout is set, which in setTabs happens whenever
     * useIcons is false.
     */
    protected TextView createTabView(Context context) {
        final TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setTypeface(Typeface.DEFAULT_BOLD);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // On Honeycomb or newer, use the theme's selectableItemBackground
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            tv.setBackgroundResource(outValue.resourceId);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // On ICS or newer, enable all-caps
            tv.setAllCaps(true);
        }

        // 16 dp of padding on every side, truncated to pixels.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);

        return tv;
    }

    /**
     * Tab views are appended without clearing the strip, so calling this again without
     * removeAllViews adds a second set, while tabs then holds only the new items.
     */
    public void setTabs(List items, boolean useIcons) {

        this.theme = this.application.getStyleHandler();

        this.tabs = items;

        // Loop over the tabs and create the views
        TabClickListener onClickListener = new TabClickListener(this);

        ModuleItem menuItem;

        for (Iterator iterator = tabs.iterator(); iterator.hasNext();) {

            menuItem = (ModuleItem) iterator.next();

            TextView titleView = null;
            ApptitanIconView iconView = null;

            // Reset for each item so the null checks below pick the fallback view; after the loop
            // it holds the last tab's view, which onDraw recolors.
            currentTabView = null;

            if (useIcons) {
                tabLayoutResId = R.layout.item_tabbar_listview;
            }
            else {
                // Without icons no tab layout is set, so the default tab view is used.
                tabLayoutResId = 0;
            }

            if (tabLayoutResId != 0) {
                currentTabView = LayoutInflater.from(getContext()).inflate(tabLayoutResId, tabStrip, false);

                if (useIcons) {
                    titleView = (ApptitanTextView) currentTabView.findViewById(R.id.tabbar_item_title);
                    iconView = currentTabView.findViewById(R.id.tabbar_item_icon);
                }
                else {
                    titleView = currentTabView.findViewById(titleViewId);
                }
            }

            if (currentTabView == null) {
                currentTabView = createTabView(getContext());
            }
            // With the plain tab, the tab itself is the TextView that receives the title.
            if (titleView == null && TextView.class.isInstance(currentTabView)) {
                titleView = (TextView) currentTabView;
            }

            // Tab-Titel
            String title = menuItem.getTitle();

            if (menuItem.isFlagged()) {
                title = this.application.getResources().getString(R.string.tab_more_title);
            }

            // A null or empty title is shown as the literal text "null".
            if (title == null || title.equals("")) {
                title = "null";
            }

            titleView.setText(title);

            // The icon is the item's int value cast to a single char, so only values up to 0xFFFF
            // come through unchanged; flagged items show a fixed glyph instead.
            if (useIcons) {
                // Font-Awesome Icons
                String icon = Character.toString((char) menuItem.getIcon());

                // Wenn das Flag gesetzt wurde, das Standard Menu Icon nutzen
                if (menuItem.isFlagged()) {
                    icon = "\uf0c9";
                }

                iconView.setText(icon);
            }

            // One listener instance serves every tab.
            currentTabView.setOnClickListener(onClickListener);
            currentTabView.setBackgroundColor(this.theme.getBarColor());
            tabStrip.addView(currentTabView);

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is styled until setTabs has set the theme and at least one tab.
        if (this.theme != null && !this.tabs.isEmpty()) {
            this.tabStrip.setBackgroundColor(this.theme.getBarColor());
            this.tabStrip.setSelectedIndicatorColors(this.theme.getTabHighlightColor());
            this.currentTabView.setBackgroundColor(this.theme.getBarColor());

            int width = this.application.getResources().getDisplayMetrics().widthPixels;
            // Runs on every draw: a 1080 px wide screen with 4 tabs gives each tab a minimum width
            // of 270 px, and integer division drops any remainder.
            int targetWidth = width / tabs.size();

            for (int i = 0; i < this.tabs.size(); i++) {
                // Strip children must match the tab list by index, which holds because setTabs
                // adds them in list order.
                View tabView = this.tabStrip.getChildAt(i);
                tabView.setBackgroundColor(this.theme.getBarColor());
                tabView.setMinimumWidth(targetWidth);
            }
        }
    }

    /**
     * Select first tab
     */
    public void selectFirstTab() {

        // Requires at least one tab and a main activity registered with the application, since
        // both are used without checks.
        this.scrollTo(0, 0);
        this.tabStrip.onPageScrolled(0, 0);
        this.mainActivity = this.application.getMainActivity();
        this.fullScroll(FOCUS_LEFT);

        // Zum ersten Tab springen
        mainActivity.switchFragment(application.getFragmentFactory().createFragment((ModuleItem) tabs.get(0)), TransactionType.REPLACE);
    }

    /**
     * select tab
     */
    public void selectTab(int tabId) {
        // Ids at or beyond the tab count are ignored.
        if (tabId<tabs.size())
            this.tabStrip.onPageScrolled(tabId, 0);
    }

    /**
     * select tab by uuid
     */
    public void selectTabById(String uuid) {
        int index=-1;
        for (Iterator iterator = tabs.iterator(); iterator.hasNext();) {
            ModuleItem tabItem=(ModuleItem)iterator.next();
            // The loop does not stop at a match, so the last matching item decides the index,
            // which is found through indexOf.
            if (tabItem.getUuid().equals(uuid)) {
                index=tabs.indexOf(tabItem);
            }
        }
        // An unknown uuid selects the last tab.
        if (index==-1) index= tabs.size()-1;
        // Scrolls toward the tab's side: with 5 tabs, size / 2 is 2, so index 3 or 4 scrolls fully
        // right and 0 to 2 fully left.
        if (index>tabs.size()/2)
            this.fullScroll(FOCUS_RIGHT);
        else
            this.fullScroll(FOCUS_LEFT);

        this.tabStrip.onPageScrolled(index, 0);
    }
}
