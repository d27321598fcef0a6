// Stands in for ZXing's Android integration scan result (IntentResult): the scanned contents and their format.
package com.google.zxing.d.a;

public final class b {

    private final String contents;
    private final String format;

    b(String contents, String format) {
        this.contents = contents;
        this.format = format;
    }

    public String a() {
        return contents;
    }

    @Override
    public String toString() {
        return "Format: " + format + "\nContents: " + contents;
    }
}
