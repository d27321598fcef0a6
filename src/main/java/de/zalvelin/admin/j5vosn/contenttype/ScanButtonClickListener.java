package de.zalvelin.admin.j5vosn.contenttype;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.R;

/**
 * Starts the camera scanner, asking for the camera permission first on API 23 and above.
 */
class ScanButtonClickListener implements View.OnClickListener {

    private final ScanFragment fragment;

    ScanButtonClickListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Permission is automatically granted on SDK < 23 upon installation
            fragment.startScan();
        } else if (fragment.getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            // Check if user/system previously denied permission
            if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                // User denied permission, show toast
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.apptitan_no_permission), Toast.LENGTH_SHORT).show();
            } else {
                // Permission has not been asked yet, ask for it
                fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            }
        } else {
            fragment.startScan();
        }
    }
}
