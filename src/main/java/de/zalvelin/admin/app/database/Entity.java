/*
 * Marker type for the stored records, which makes each one Serializable.
 */
package de.zalvelin.admin.app.database;

import java.io.Serializable;

public interface Entity extends Serializable {

}
