/*
 * Serializable holder for one district's name, numeric id, code and visibility flag, with plain
 * accessors and no validation. DistrictViewHolder shows the name and passes the name, id and code
 * on to the detail screen.
 */
package de.zalvelin.admin.j5vosn.modules.services.garbage.district.model;

import java.io.Serializable;

/**
 * Model for district
 */

public class District implements Serializable {
    private String name;
    private int id;
    private String code;
    private boolean visible;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
