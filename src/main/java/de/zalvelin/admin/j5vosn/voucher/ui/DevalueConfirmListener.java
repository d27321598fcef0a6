/*
 * Runs on the devalue dialog's positive button. It records the voucher's uuid in VoucherStore,
 * shows a short toast, and swaps the void button for the devalued overlay, which is the same view
 * state bindVoucher shows for stored uuids.
 */
package de.zalvelin.admin.j5vosn.voucher.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.voucher.storage.VoucherStore;

class DevalueConfirmListener implements DialogInterface.OnClickListener {
	final VoucherDetailFragment fragment;
	
	DevalueConfirmListener(VoucherDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		VoucherStore.storeVoucher(fragment.item.getUuid());
		Toast.makeText(fragment.app.getMainActivity(), R.string.voucher_devalue_toast,
				Toast.LENGTH_SHORT).show();
		fragment.devaluedScreen.setVisibility(View.VISIBLE);
		fragment.voidButton.setVisibility(View.GONE);
	}
}
