/*
 * Plain serializable bean for one reminder: a district id and variant id pair, a display label and
 * title, a string id, and three flags for active, notified and deleted. Fields start at 0, null
 * and false until set, and the getters and setters do no checking.
 */
package de.zalvelin.admin.j5vosn.garbage.reminder.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization; with no serialVersionUID
 * declared, the runtime derives one from the class shape.
 */
public class ReminderItem implements Serializable {

  private int districtId;
  private int variantId;
  private String label;
  private String title;
  private String id;
  private boolean active;
  private boolean notified;
  private boolean deleted;

  public int getDistrictId() {
    return districtId;
  }

  public void setDistrictId(int districtId) {
    this.districtId = districtId;
  }

  public int getVariantId() {
    return variantId;
  }

  public void setVariantId(int variantId) {
    this.variantId = variantId;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public boolean isNotified() {
    return notified;
  }

  public void setNotified(boolean notified) {
    this.notified = notified;
  }

  public boolean isDeleted() {
    return deleted;
  }

  public void setDeleted(boolean deleted) {
    this.deleted = deleted;
  }
}
