/*
 * Holds the header row of the voucher list and shows an image taken from the voucher's JSON.
 * Callers must call setVoucher before bind, because bind reads the voucher field without checking
 * it.
 */
package de.zalvelin.admin.j5vosn.modules.voucher.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.j5vosn.modules.voucher.model.Voucher;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;

public class VoucherHeaderViewHolder extends RecyclerView.ViewHolder {


    ApptitanImageView headerImage;
    public Voucher voucher;

    public VoucherHeaderViewHolder(LinearLayout headerLayout) {

        super(headerLayout);

        headerLayout.setOnClickListener(new VoucherHeaderClickListener(this));

        headerImage = headerLayout.findViewById(R.id.recycler_header_image);

    }


    public void bind() {

        String url = voucher.getJson().optJSONObject("header_image").optString("src");

        if (url != null) {
            // Bind only ever makes the image visible and never hides it, so a recycled header
            // keeps the image view visible.
            headerImage.setVisibility(View.VISIBLE);
            headerImage.loadImage(ImageLoader.getInstance(), url, ImageScaleMode.SCALE_TO_WIDTH);
        }


    }

    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }

}
