/*
 * Receives the flat list of section and reminder rows once parsing finishes.
 */
package de.zalvelin.admin.j5vosn.garbage.task;

import java.util.List;

public interface RemindersLoadedListener {
    void onRemindersLoaded(List reminders);
}
