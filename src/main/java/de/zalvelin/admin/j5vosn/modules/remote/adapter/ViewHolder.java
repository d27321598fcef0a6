package de.zalvelin.admin.j5vosn.modules.remote.adapter;

import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

/**
 * View holder implementation. This allows to prevent unnecessary expense "findViewById" calls.
 */
class ViewHolder {

    /**
     * Reference to the news title.
     */
    ApptitanTextView titleView;

    /**
     * Reference to the news description.
     */
    ApptitanTextView descriptionView;

    /**
     * The adapter that owns this holder.
     */
    final NewsAdapter adapter;

    /**
     * Creates a new instance of this {@link de.zalvelin.admin.j5vosn.modules.remote.adapter.ViewHolder}.
     * 
     * @param adapter
     *            the creating adapter.
     */
    ViewHolder(NewsAdapter adapter) {
        // The holder keeps a reference back to the adapter that built it.
        this.adapter = adapter;
    }

}
