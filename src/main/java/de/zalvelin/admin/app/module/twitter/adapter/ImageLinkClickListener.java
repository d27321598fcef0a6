/*
 * Opens a tweet's media link in the application's current activity when the image-link text under
 * a tweet's picture is tapped. The Tweet is fixed when the adapter creates the listener during
 * binding.
 */
package de.zalvelin.admin.app.module.twitter.adapter;

import android.view.View;

import de.zalvelin.admin.j5vosn.tweet.Tweet;
import de.zalvelin.admin.j5vosn.utils.LinkOpener;

class ImageLinkClickListener implements View.OnClickListener {

    final TwitterItemAdapter adapter;
    final Tweet item;

    ImageLinkClickListener(TwitterItemAdapter adapter, Tweet item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        new LinkOpener().openUrl(adapter.application.getCurrentActivity(), item.getMediaLink());
    }
}
