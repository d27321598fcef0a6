/*
 * Click handler that HeaderViewHolder attaches to the header row; its onClick is empty, so tapping
 * the header image has no effect.
 */
package de.zalvelin.admin.j5vosn.news.adapter;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
        final HeaderViewHolder holder;
        final NewsAdapter adapter;

        HeaderClickListener(HeaderViewHolder holder, NewsAdapter adapter) {
            this.holder = holder;
            this.adapter = adapter;

        }
        @Override
        public void onClick(View v) {
            //do nothing
        }
    }
