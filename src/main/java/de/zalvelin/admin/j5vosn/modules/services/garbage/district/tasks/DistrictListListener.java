/*
 * Receives the District list that DistrictParseTask builds, on the UI thread after parsing.
 */
package de.zalvelin.admin.j5vosn.modules.services.garbage.district.tasks;

import de.zalvelin.admin.j5vosn.modules.services.garbage.district.model.District;

import java.util.List;

public interface DistrictListListener {
	public void onDistrictsLoaded(List<District> districts);
}
