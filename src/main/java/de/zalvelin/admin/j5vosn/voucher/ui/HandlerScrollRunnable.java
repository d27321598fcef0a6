/*
 * Scrolls the voucher list to its first voucher, which is position 1 when a header occupies 0. It
 * does nothing before a layout manager exists.
 */
package de.zalvelin.admin.j5vosn.voucher.ui;

class HandlerScrollRunnable implements Runnable {
	final ScrollHandler handler;
	
	HandlerScrollRunnable(ScrollHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		if (handler.fragment.layoutManager != null) {
			int position = handler.fragment.hasHeader ? 1 : 0;
			handler.fragment.layoutManager.scrollToPosition(position);
		}
	}
}
