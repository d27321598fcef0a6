/*
 * Opens the detail fragment's event link through LinkOpener in the main activity, reading the link
 * from eventItem at the time of the click.
 */
package de.zalvelin.admin.j5vosn.event.fragment;

import android.view.View;

import de.zalvelin.admin.j5vosn.utils.LinkOpener;

class LinkClickListener implements View.OnClickListener
{
	final EventDetailFragment fragment;


	LinkClickListener(EventDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		new LinkOpener().openUrl(fragment.app.getMainActivity(), fragment.eventItem.getLink());
	}
}
