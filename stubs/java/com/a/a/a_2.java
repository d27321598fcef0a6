// Stand-in for an unidentified crash-report style library (obfuscated com.a.a.a_2): keeps the key/value pairs it is given.
package com.a.a;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class a_2 {

    private static final Map<String, String> values = Collections.synchronizedMap(new HashMap<String, String>());

    public static void a(String key, String value) {
        values.put(key, value);
    }
}
