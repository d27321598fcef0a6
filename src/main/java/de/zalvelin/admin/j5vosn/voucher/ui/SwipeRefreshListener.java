/*
 * Pull-to-refresh calls fetchVouchers with force true. The spinner stops once the result reaches
 * onArrayReceived.
 */
package de.zalvelin.admin.j5vosn.voucher.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final VoucherListFragment fragment;
	
	SwipeRefreshListener(VoucherListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		fragment.fetchVouchers(true);
	}
}
