/*
 * Binds one voucher to a list card: its title, an overlay for vouchers already recorded in
 * VoucherStore, a line with the validity dates and an optional image. The constructor looks up the
 * card's child views once and attaches a VoucherClickListener, which reads the voucher field when
 * the card is tapped. setVoucher must run before bind. Bind then sets the state of all four views,
 * so a recycled card shows nothing left over from its previous voucher.
 */
package de.zalvelin.admin.j5vosn.modules.voucher.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.j5vosn.modules.voucher.model.Voucher;
import de.zalvelin.admin.j5vosn.modules.voucher.storage.VoucherStore;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

public class VoucherViewHolder extends RecyclerView.ViewHolder {

    ApptitanTextView titleView;
    ApptitanTextView statusView;
    ApptitanImageView imageView;
    LinearLayout devaluedScreen;

    public Voucher voucher;

    public VoucherViewHolder(LinearLayout voucherCardView) {

        super(voucherCardView);

        voucherCardView.setOnClickListener(new VoucherClickListener(this));

        this.imageView = voucherCardView.findViewById(R.id.voucher_image_view);
        this.devaluedScreen = voucherCardView.findViewById(R.id.voucher_devalued_screen);
        this.titleView = voucherCardView.findViewById(R.id.voucher_title);
        this.statusView = voucherCardView.findViewById(R.id.voucher_status);
    }

    public void bind() {

        ImageLoader imageLoader = ImageLoader.getInstance();

        titleView.setString(voucher.getTitle());


        // A uuid found in the stored preference set counts as devalued, so the overlay is shown
        // over the card.
        if (VoucherStore.isVoucherStored(voucher.getUuid())) {
            devaluedScreen.setVisibility(View.VISIBLE);
        } else {
            devaluedScreen.setVisibility(View.GONE);
        }

        String validFrom = voucher.getValidFrom();
        String validUntil = voucher.getValidUntil();

        // The status line is built as prefix + from + " " + separator + until. A missing date
        // drops its own part, so with only an end date it reads prefix + separator + until. With
        // neither date the line is hidden.
        if (validFrom != null || validUntil != null) {

            String statusText = ApptitanApplication.getInstance().getString(R.string.voucher_date_prefix);
            if (validFrom != null ) {
                statusText += validFrom + " ";
            }
            if (validUntil != null ) {
                statusText += ApptitanApplication.getInstance().getString(R.string.voucher_date_seperator) + validUntil;
            }
            statusView.setText(statusText);
            statusView.setVisibility(View.VISIBLE);

        } else {
            statusView.setVisibility(View.GONE);
        }


        if (voucher.getImage() == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.loadImage(imageLoader, voucher.getImage(), ImageScaleMode.SCALE_TO_WIDTH);
        }

    }

    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }

}
