// Stand-in for greenDAO's WhereCondition (unnamed in the project): "column = ?" with its value as a bind argument.
package de.a.a;

import java.util.Date;

public class WhereCondition {

    final g property;
    final String value;

    WhereCondition(g property, Object value) {
        this.property = property;
        if (value instanceof Boolean) {
            this.value = ((Boolean) value) ? "1" : "0";
        } else if (value instanceof Date) {
            this.value = String.valueOf(((Date) value).getTime());
        } else {
            this.value = String.valueOf(value);
        }
    }
}
