/*
 * Opens a detail screen for the voucher shown in a list row when the row is tapped. It reads the
 * holder's voucher field at click time, so it always uses whatever voucher the holder was last
 * bound to.
 */
package de.zalvelin.admin.j5vosn.modules.voucher.holder;

import android.view.View;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.voucher.ui.VoucherDetailFragment;
import de.zalvelin.admin.j5vosn.modules.voucher.model.Voucher;

class VoucherClickListener implements View.OnClickListener {

    final VoucherViewHolder holder;

    VoucherClickListener(VoucherViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        Voucher voucher = holder.voucher;

        // A tap on a voucher without JSON data does nothing.
        if (voucher.getJson() != null) {
            VoucherDetailFragment fragment = VoucherDetailFragment.newInstance(voucher.getTitle(), voucher.getJson());
            ApptitanApplication.getInstance().getMainActivity().switchFragment(fragment, TransactionType.REPLACE_WITH_BACKSTACK);
        }
    }
}
