/*
 * A headless fragment that asks for the permissions in its "permissions" argument as soon as it is
 * created. It reports one combined yes or no to permissionCallback. The listener must be set
 * before the result arrives, or the answer is dropped.
 */
package com.soltevik.bkgc.util.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import permission.PermissionResultListener;

public class PermissionFragment extends Fragment {

    public PermissionResultListener permissionCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps permissionCallback across configuration changes while the
        // system dialog is showing.
        setRetainInstance(true);

        Bundle bundle = getArguments();
        final String[] permissions = bundle == null ? null : bundle.getStringArray("permissions");
        if (permissions == null || permissions.length == 0) return;
        if (getHost() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        requestPermissions(permissions, 42);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 42) {
            return;
        }

        // A cancelled request comes back with no results, which grants nothing.
        boolean permissionsGranted = grantResults.length > 0;
        // A single denial fails the whole set, so results of granted and denied report false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsGranted = false;
                break;
            }
        }
        if (permissionCallback != null){
            permissionCallback.onResult(permissionsGranted);
        }
    }
}
