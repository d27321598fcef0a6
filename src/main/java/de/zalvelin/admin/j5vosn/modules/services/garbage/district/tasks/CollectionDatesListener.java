/*
 * Receives the parsed Schedule list from CollectionDatesParseTask on the UI thread once parsing
 * ends.
 */
package de.zalvelin.admin.j5vosn.modules.services.garbage.district.tasks;

import de.zalvelin.admin.j5vosn.modules.services.garbage.district.model.Schedule;

import java.util.List;

public interface CollectionDatesListener {
	public void onCollectionDatesLoaded(List<Schedule> collectiondates);
}
