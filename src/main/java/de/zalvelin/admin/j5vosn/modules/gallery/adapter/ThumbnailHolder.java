/*
 * Pairs a GalleryAdapter with the thumbnail view of one grid row; getView stores it as that row's
 * tag.
 */
package de.zalvelin.admin.j5vosn.modules.gallery.adapter;

import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;

class ThumbnailHolder {
    final GalleryAdapter adapter;

    ThumbnailHolder(GalleryAdapter adapter){
        this.adapter = adapter;
    }

    ApptitanImageView thumbnail;
}
