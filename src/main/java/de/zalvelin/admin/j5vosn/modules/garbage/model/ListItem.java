/*
 * A row of the garbage overview list. viewType 0 is the header row, whose text is the module uuid,
 * and viewType 1 is a schedule row that carries a Schedule entry.
 */
package de.zalvelin.admin.j5vosn.modules.garbage.model;

import de.zalvelin.admin.j5vosn.modules.services.garbage.district.model.Schedule;

import java.io.Serializable;

public class ListItem implements Serializable {

	private int viewType;
	private String text;
	private Schedule entry;

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public Schedule getEntry() {
		return entry;
	}

	public void setEntry(Schedule item) {
		this.entry = item;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
