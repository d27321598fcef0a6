/*
 * Handles the devalue dialog's negative button by cancelling the dialog, which leaves the
 * voucher's stored state unchanged.
 */
package de.zalvelin.admin.j5vosn.voucher.ui;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final VoucherDetailFragment fragment;
	
	DialogCancelListener(VoucherDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
	
}
