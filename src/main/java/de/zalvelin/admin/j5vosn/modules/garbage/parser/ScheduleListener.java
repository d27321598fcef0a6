/*
 * Receives the Schedule list that ScheduleParseTask built, on the main thread.
 */
package de.zalvelin.admin.j5vosn.modules.garbage.parser;

import java.util.List;

public interface ScheduleListener {

	void onSchedulesParsed(List entries);
}
