/*
 * Moves the calendar one month back, wrapping month 0 of year N to month 11 of year N-1. It stores
 * both values in the fragment arguments for a recreated view, then updates the title text and
 * refilters the displayed events.
 */
package de.zalvelin.admin.j5vosn.event.fragment;

import android.view.View;

class PreviousMonthListener implements View.OnClickListener
{
	final EventModuleFragment fragment;

	PreviousMonthListener(EventModuleFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		if (fragment.currentMonth == 0)
		{
			fragment.currentYear--;
			fragment.currentMonth = 11;
		}
		else
		{
			fragment.currentMonth--;
		}

		fragment.fragment.getArguments().putInt("current_month", fragment.currentMonth);
		fragment.fragment.getArguments().putInt("current_year", fragment.currentYear);
		String currentMonthTitle = fragment.formatMonthTitle(false);
		fragment.monthTitleView.setString(currentMonthTitle);

		fragment.rebuildMonthItems();
	}
}
