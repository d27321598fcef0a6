package de.zalvelin.admin.j5vosn.previewscanner;

import static android.Manifest.permission.CAMERA;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.R;

/**
 * Starts a scan once camera permission is present, asking for it first when it is missing.
 */
class NewScanClickListener implements View.OnClickListener {
    final PreviewScanFragment fragment;

    NewScanClickListener(PreviewScanFragment instance) {
        fragment = instance;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fragment.startScan();      // below API 23 permissions are granted at install time
        } else {
            // From API 23 on, the camera permission must be granted at run time.
            if (fragment.getActivity().checkSelfPermission(CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (fragment.shouldShowRequestPermissionRationale(CAMERA)) {
                    // After an earlier denial a notice is shown, and the permission is asked for again.
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.apptitan_no_permission), Toast.LENGTH_SHORT).show();
                    fragment.requestPermissions(new String[]{CAMERA}, 2);
                } else {
                    // no explanation needed, we can request the permission.
                    fragment.requestPermissions(new String[]{CAMERA}, 2);        // 2 --> Scanner
                }
            } else {
                // The permission is already granted, so no request is needed.
                fragment.startScan();
            }
        }
    }
}
