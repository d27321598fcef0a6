/*
 * Reacts to message 1, which onConfigurationChanged sends with a delay, by posting
 * HandlerScrollRunnable to the RecyclerView's queue. Other message codes are ignored.
 */
package de.zalvelin.admin.j5vosn.voucher.ui;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final VoucherListFragment fragment;
	
	ScrollHandler(VoucherListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: {
				fragment.recyclerView.post(new HandlerScrollRunnable(this));
				break;
			}
		}
	}
	
}
