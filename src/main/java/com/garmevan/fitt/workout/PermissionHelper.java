/*
 * Wraps the runtime permission flow. request checks the permissions and either reports success at
 * once or asks the system. The Activity must forward its onRequestPermissionsResult here so the
 * answer reaches the same Callback. The helper keeps only the last Callback and matches results by
 * the request code it was built with.
 */
package com.garmevan.fitt.workout;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome to a Callback: all granted; some granted
 * (then the denial too); denied; denied with "don't ask again", which only the settings page can
 * undo.
 */
public class PermissionHelper {
    public final Activity activity;
    public final String[] permissions;
    public final int requestCode;
    public Callback callback;

    public PermissionHelper(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    public void request(Callback callback) {
        this.callback = callback;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Asks for the whole array, already granted permissions included, as soon as one
                // is missing.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        callback.onPermissionGranted();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || callback == null) {
            return;
        }
        // Inside this method, permissions is the parameter, not the field.
        List<String> granted = new ArrayList<>();
        boolean rationale = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                rationale = true;
            }
        }
        if (granted.size() == permissions.length) {
            callback.onPermissionGranted();
            return;
        }
        if (!granted.isEmpty()) {
            callback.onIndividualPermissionGranted(granted.toArray(new String[0]));
        }
        // Example: CAMERA granted and a location permission plainly denied gives
        // onIndividualPermissionGranted with CAMERA, then onPermissionDenied.
        if (rationale) {
            callback.onPermissionDenied();
        } else {
            callback.onPermissionDeniedBySystem();
        }
    }

    public interface Callback {
        void onPermissionGranted();

        void onIndividualPermissionGranted(String[] grantedPermission);

        void onPermissionDenied();

        void onPermissionDeniedBySystem();
    }
}
