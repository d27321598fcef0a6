// Stands in for ZXing's Android integration (IntentIntegrator): starts the scanner app's SCAN intent and parses its result; the camera is not rebuilt.
package com.google.zxing.d.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class a {

    private static final int REQUEST_CODE = 0x0000c0de;

    private final Fragment fragment;
    private String prompt;

    private a(Fragment fragment) {
        this.fragment = fragment;
    }

    public static a a(Fragment fragment) {
        return new a(fragment);
    }

    public a a(String prompt) {
        this.prompt = prompt;
        return this;
    }

    /** Starts the scan for a result; returns the dialog shown when no scanner app takes the intent, else null. */
    public AlertDialog b() {
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (prompt != null) {
            intent.putExtra("PROMPT_MESSAGE", prompt);
        }
        try {
            fragment.startActivityForResult(intent, REQUEST_CODE);
            return null;
        } catch (ActivityNotFoundException e) {
            Activity activity = fragment.getActivity();
            return new AlertDialog.Builder(activity)
                    .setMessage("No barcode scanner app is installed.")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    /** The scan result for the scanner's request code (contents null when cancelled), null for any other request. */
    public static b a(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return new b(intent.getStringExtra("SCAN_RESULT"), intent.getStringExtra("SCAN_RESULT_FORMAT"));
        }
        return new b(null, null);
    }
}
