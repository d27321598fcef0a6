/*
 * Posted by refreshAdapter after a new adapter is set, it scrolls to the first voucher and skips
 * the header row when one is present.
 */
package de.zalvelin.admin.j5vosn.voucher.ui;

class ScrollToTopRunnable implements Runnable {
	final VoucherListFragment fragment;
	
	ScrollToTopRunnable(VoucherListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		if (fragment.layoutManager != null) {
			int position = fragment.hasHeader ? 1 : 0;
			fragment.layoutManager.scrollToPosition(position);
		}
	}
}
