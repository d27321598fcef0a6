/*
 * Shows one gallery image at full size inside a scroll view, with its description, as one page of
 * the detail pager. newInstance puts the image's source, description and sharing flag into the
 * arguments bundle. onCreate reads them back into fields. onCreateView then loads the image, fills
 * the text and shows or hides the share button. A tap on the image toggles the activity's action
 * bar through ToggleClickListener, and the share button passes this fragment to
 * ShareClickListener, which reads imageSrc.
 */
package de.zalvelin.admin.j5vosn.gallery.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.j5vosn.gallery.model.GalleryImage;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButtonFlat;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

public class DetailPageFragment extends Fragment{

    /**
     * Package-private so that ShareClickListener can read it when it builds the full share URL.
     */
    String imageSrc;
    private String description;
    private boolean sharingAllowed;



    public static DetailPageFragment newInstance(GalleryImage image) {
        final DetailPageFragment fragment = new DetailPageFragment();

        // The values travel in the arguments bundle rather than in constructor parameters, so they
        // are still there when the system recreates the fragment.
        Bundle arg = new Bundle();
        arg.putString("imagesrc", image.getSource());
        arg.putString("imagedescription", image.getDescription());
        arg.putBoolean("sharingallowed", image.isSharing());
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, every field keeps its default: both strings are null and sharing is
        // off, so the share button is hidden.
        if( getArguments() != null ) {
            imageSrc = getArguments().getString("imagesrc");
            description = getArguments().getString("imagedescription");
            sharingAllowed = getArguments().getBoolean("sharingallowed");

        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        ScrollView layout = (ScrollView) inflater.inflate(R.layout.fragment_module_gallery_detail_page, container, false);
        ApptitanImageView imageView = layout.findViewById(R.id.module_gallery_detail_page_imageview);
        ApptitanTextView descriptionView = layout.findViewById(R.id.module_gallery_detail_page_description_textview);
        descriptionView.setString(description);

        ImageLoader l = ImageLoader.getInstance();
        imageView.loadImage(l, imageSrc, ImageScaleMode.SCALE_TO_WIDTH);
        imageView.setOnClickListener(new ToggleClickListener(this));

        ApptitanButtonFlat share = layout.findViewById(R.id.gallery_share_button);

        if( sharingAllowed ) {
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(new ShareClickListener(this,l));
        } else {
            share.setVisibility(View.GONE);
        }

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
