/*
 * Click handler attached to each voucher list header row; its onClick body is empty, so taps have
 * no effect.
 */
package de.zalvelin.admin.j5vosn.modules.voucher.holder;

import android.view.View;

class VoucherHeaderClickListener implements View.OnClickListener {

    final VoucherHeaderViewHolder holder;

    VoucherHeaderClickListener(VoucherHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
    }
}
