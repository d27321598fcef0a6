/*
 * Holds one row of QR_CODE_SCAN: a generated id, a scanned value the table keeps unique, a scan
 * time and a favorite flag.
 */
package de.zalvelin.admin.app.database.dao;

import de.zalvelin.admin.app.database.Entity;

@SuppressWarnings("ALL")
public class QrCodeScan implements Entity {

	/**
	 * Null until inserted; QrCodeScanDao.updateKeyAfterInsert sets it to the new row id.
	 */
	private Long id;

	private String scanValue;

	/**
	 * Written to SCAN_DATE unchanged as a Long.
	 */
	private Long scanDate;

	private Boolean isFavorite;

	public QrCodeScan() {}

	public QrCodeScan(Long id, String scanValue, Long scanDate, Boolean isFavorite) {
		this.id = id;
		this.scanValue = scanValue;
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
