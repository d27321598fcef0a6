/*
 * Serializable value holder for one street row: its title, its district's title and id, and the
 * module it was loaded for. StreetParseTask fills it from JSON.
 */
package de.zalvelin.admin.j5vosn.features.modules.garbage.street.model;

import java.io.Serializable;

public class StreetItem implements Serializable {

    private String title;
    private String districtTitle;
    private int districtId;
    private String moduleId;
    /**
     * Set only on the placeholder row that showStreets adds when the list is empty; its title then
     * holds the empty-list text.
     */
    private boolean empty;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDistrictTitle() {
        return districtTitle;
    }

    public void setDistrictTitle(String districtTitle) {
        this.districtTitle = districtTitle;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }


    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

}
