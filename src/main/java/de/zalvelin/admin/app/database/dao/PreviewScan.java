/*
 * Holds one row of PREVIEW_SCAN: a generated id, a scanned value that the table keeps unique, an
 * app name, an icon path, a scan time and a favorite flag.
 */
package de.zalvelin.admin.app.database.dao;

import de.zalvelin.admin.app.database.Entity;

@SuppressWarnings("ALL")
public class PreviewScan implements Entity {

	/**
	 * Null until inserted; PreviewScanDao.updateKeyAfterInsert then sets it to the new row id.
	 */
	private Long id;

	private String scanValue;

	private String appName;

	private String iconPath;

	/**
	 * Kept as a plain Long and written to SCAN_DATE unchanged, unlike the Date that
	 * ModuleUpdatedAt converts.
	 */
	private Long scanDate;

	/**
	 * Stored as 1 or 0, or as SQL NULL when null, and read back as true, false or null.
	 */
	private Boolean isFavorite;

	public PreviewScan() {}

	public PreviewScan(Long id, String scanValue, String appName, String iconPath, Long scanDate, Boolean isFavorite) {
		this.id = id;
		this.scanValue = scanValue;
		this.appName = appName;
		this.iconPath = iconPath;
		this.scanDate = scanDate;
		this.isFavorite = isFavorite;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getScanValue() {
		return scanValue;
	}

	public void setScanValue(String scanValue) {
		this.scanValue = scanValue;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public Long getScanDate() {
		return scanDate;
	}

	public void setScanDate(Long scanDate) {
		this.scanDate = scanDate;
	}

	public Boolean getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(Boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

}
