/*
 * Caches the value, date, star container and star icon of one scan row so a recycled view needs no
 * new lookups; ScanListAdapter stores it as the view's tag.
 */
package de.zalvelin.admin.j5vosn.qrscan.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class ScanViewHolder {

    final ScanListAdapter adapter;
    ApptitanTextView valueText;
    ApptitanTextView dateText;
    LinearLayout favoriteContainer;
    ImageView favoriteIcon;

    ScanViewHolder(ScanListAdapter adapter) {
        this.adapter = adapter;
    }
}
