// Stands in for Play services' certificate-data base type in com.google.android.gms.common; decodes nothing.
package com.google.android.gms.common;

import java.nio.charset.StandardCharsets;

abstract class d {

    static byte[] a(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
