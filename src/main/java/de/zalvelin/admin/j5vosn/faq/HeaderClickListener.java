/*
 * Click handler attached to the FAQ header row; taps on the header image start no action.
 */
package de.zalvelin.admin.j5vosn.faq;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
	final HeaderViewHolder holder;
	final FaqAdapter adapter;

	HeaderClickListener(HeaderViewHolder holder, FaqAdapter adapter){
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// header clicks are ignored
	}
}
