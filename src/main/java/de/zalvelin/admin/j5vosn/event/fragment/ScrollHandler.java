/*
 * Handles the message 1 that onConfigurationChanged sends after 100 ms by posting a
 * ScrollToLastRunnable to the list; other message codes are ignored.
 */
package de.zalvelin.admin.j5vosn.event.fragment;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler
{
	final EventModuleFragment owner;

	ScrollHandler(EventModuleFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message)
	{
		if (message.what == 1)
		{
			owner.recyclerView.post(new ScrollToLastRunnable(this));
		}
	}
}
