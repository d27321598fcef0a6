/*
 * Opens a tweet's link URL in the application's current activity when the link text of a tweet row
 * is tapped. The Tweet is captured when the adapter binds the row.
 */
package de.zalvelin.admin.app.module.twitter.adapter;

import android.view.View;

import de.zalvelin.admin.j5vosn.tweet.Tweet;
import de.zalvelin.admin.j5vosn.utils.LinkOpener;

class LinkClickListener implements View.OnClickListener {

    final TwitterItemAdapter adapter;
    final Tweet item;

    LinkClickListener(TwitterItemAdapter adapter, Tweet item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        new LinkOpener().openUrl(adapter.application.getCurrentActivity(), item.getUrl());
    }
}
