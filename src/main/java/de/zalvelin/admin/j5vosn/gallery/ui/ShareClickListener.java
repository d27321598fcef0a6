package de.zalvelin.admin.j5vosn.gallery.ui;

import android.view.View;

import com.c.a.b.g_2;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.galdebex.android.lunamas.util.FileProxyUrls;

/**
 * On click, loads the full image through the account's proxy URL and shares it once it has loaded.
 */
class ShareClickListener implements View.OnClickListener{
    final DetailPageFragment fragment;
    final g_2 imageLoader;

    ShareClickListener(DetailPageFragment fragment, g_2 imageLoader){
        this.fragment = fragment;
        this.imageLoader = imageLoader;
    }

    @Override
    public void onClick(View v) {

        String fullImageUrl = FileProxyUrls.buildUrl(ApptitanApplication.getInstance().getAppContext().getConfig(), fragment.imageSrc);

        imageLoader.a(fullImageUrl, new ShareImageListener(this));

    }
}
