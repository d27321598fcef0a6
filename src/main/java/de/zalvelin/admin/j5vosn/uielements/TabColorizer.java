package de.zalvelin.admin.j5vosn.uielements;

/**
 * Gives the colours that the tab strip draws for the tab at a position.
 */
public interface TabColorizer {

    /**
     * For dividers, position is the tab to the divider's left.
     */
    int getIndicatorColor(int position);

    int getDividerColor(int position);
}
