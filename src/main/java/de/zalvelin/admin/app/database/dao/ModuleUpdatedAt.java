/*
 * Holds one row of MODULE_UPDATED_AT: a generated id, a file uuid that the table keeps unique, the
 * time of the last update and a needed flag.
 */
package de.zalvelin.admin.app.database.dao;

import de.zalvelin.admin.app.database.Entity;

@SuppressWarnings("ALL")
public class ModuleUpdatedAt implements Entity {

	/**
	 * Null until inserted; ModuleUpdatedAtDao.updateKeyAfterInsert sets it to the new row id.
	 */
	private Long id;

	private String fileUuid;

	/**
	 * Stored as epoch milliseconds taken from getTime().
	 */
	private java.util.Date lastUpdate;

	/**
	 * Stored as 1 or 0, or as SQL NULL when null, and read back the same way.
	 */
	private Boolean isNeeded;

	public ModuleUpdatedAt() {}

	public ModuleUpdatedAt(Long id, String fileUuid, java.util.Date lastUpdate, Boolean isNeeded) {
		this.id = id;
		this.fileUuid = fileUuid;
		this.lastUpdate = lastUpdate;
		this.isNeeded = isNeeded;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFileUuid() {
		return fileUuid;
	}

	public void setFileUuid(String fileUuid) {
		this.fileUuid = fileUuid;
	}

	public java.util.Date getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(java.util.Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public Boolean getIsNeeded() {
		return isNeeded;
	}

	public void setIsNeeded(Boolean isNeeded) {
		this.isNeeded = isNeeded;
	}

}
