/*
 * Serializable holder for one pickup entry: an id, date and weekday text, a title, subtitle and
 * description, a numeric garbage type, and flags for recurring and cancelled entries. Fields are
 * set one by one with no checks, and ScheduleViewHolder reads the title and the garbage type to
 * fill a list row.
 */
package de.zalvelin.admin.j5vosn.modules.services.garbage.district.model;

import java.io.Serializable;

/**
 * Model for schedule
 */

public class Schedule implements Serializable {
    private int scheduleId;
    /**
     * Kept as text exactly as given; nothing here parses or checks its format.
     */
    private String date;
    private String pickupDay;
    private String subtitle;
    /**
     * ScheduleViewHolder turns 1 to 5 into a bin icon, for example 3 into the blue bin; any other
     * value selects no icon.
     */
    private int garbageType;
    private String title;
    private String description;
    private boolean recurring;
    private boolean cancelled;

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPickupDay() {
        return this.pickupDay;
    }

    public void setPickupDay(String pickupDay) {
        this.pickupDay = pickupDay;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getGarbageType() {
        return this.garbageType;
    }

    public void setGarbageType(int garbageType) {
        this.garbageType = garbageType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isRecurring() {
        return this.recurring;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
