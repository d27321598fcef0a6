/*
 * Tapping the void button only opens the confirmation dialog; devaluing waits for that dialog's
 * positive button.
 */
package de.zalvelin.admin.j5vosn.voucher.ui;

import android.view.View;

class VoucherButtonClickListener implements View.OnClickListener {
	final VoucherDetailFragment fragment;
	
	VoucherButtonClickListener(VoucherDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.showDevalueDialog();
	}
	
}
