// Stand-in for a class of an unidentified outside library (package com.a.a) that is given key/value pairs about the app's state: keeps them.
package com.a.a;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CustomKeys {

    private static final Map<String, String> values = Collections.synchronizedMap(new HashMap<String, String>());

    public static void setString(String key, String value) {
        values.put(key, value);
    }
}
