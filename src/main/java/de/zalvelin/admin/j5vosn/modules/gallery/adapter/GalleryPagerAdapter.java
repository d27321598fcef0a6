/*
 * Backs the detail ViewPager: the page count is the list size, each page is built on demand, and
 * indexOfSrc finds a page position from an image source.
 */
package de.zalvelin.admin.j5vosn.modules.gallery.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import de.zalvelin.admin.j5vosn.gallery.model.GalleryImage;
import de.zalvelin.admin.j5vosn.gallery.ui.DetailPageFragment;

import java.util.List;

/**
 * Makes one DetailPageFragment per GalleryImage and casts each element of the list to GalleryImage.
 */
public class GalleryPagerAdapter extends FragmentStatePagerAdapter {
    private List items;

    @Override
    public Fragment getItem(final int position) {

        return createFragment(position);
    }

    public GalleryPagerAdapter(FragmentManager fm, List items) {
        super(fm);
        this.items = items;
    }

    public DetailPageFragment createFragment(final int position) {
        return DetailPageFragment.newInstance((GalleryImage) items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public int indexOfSrc(final String src) {
        // The loop does not stop at a match, so a later matching source overrides an earlier one.
        // With no match, or with an empty list, the result is 0.
        int pos = 0;
        for( GalleryImage image : (List<GalleryImage>) items ) {
            if( image.getSource().equals(src) ) {
                pos = items.indexOf(image);
            }
        }
        return pos;
    }
}
