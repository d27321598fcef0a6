package de.zalvelin.admin.j5vosn.uielements.fastScroller;

/**
 * Implemented by an adapter whose FastScroller shows a title for the row under the handle.
 */
public interface SectionTitleProvider {

    /**
     * Called with an adapter position from 0 to item count - 1.
     */
    String getSectionTitle(int position);
}
