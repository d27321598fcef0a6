/*
 * Receives message 1, sent by PoiListFragment after a configuration change, and then posts a
 * ScrollRunnable on the fragment's RecyclerView.
 */
package de.zalvelin.admin.j5vosn.poi;

import android.os.Handler;
import android.os.Message;

class PoiListHandler extends Handler {
  final PoiListFragment fragment;
  
  PoiListHandler(final PoiListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1) {
      //Sent after a configuration change
      fragment.recyclerView.post(new ScrollRunnable(this));
    }
  }
}
