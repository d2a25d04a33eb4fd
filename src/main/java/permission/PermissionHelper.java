/*
 * Asks for runtime permissions only when needed and reports to a PermissionResultListener.
 * requestPermissions answers granted at once below Android 6.0, or when every permission is
 * already held. Otherwise it adds a PermissionFragment with no container view, carrying the
 * listener and the names under "permissions", and leaves the request to it. requestStorageAccess
 * confirms directly from Android 10 on and otherwise asks for WRITE_EXTERNAL_STORAGE.
 */
package permission;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import app.home.PurchaseCallback;
import androidx.core.content.ContextCompat;
import com.soltevik.bkgc.util.permission.PermissionFragment;
import app.ui.base.BaseActivity;

public class PermissionHelper {
    public static void requestPermissions(BaseActivity activity, String[] permissions, PermissionResultListener listener) {
        // An empty array returns without ever calling the listener.
        if (permissions.length == 0) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onResult(true);
            return;
        }
        boolean allGranted = true;
        for (String permission : permissions) {
            // The loop stops at the first permission not yet granted; one missing permission is
            // enough to go through the fragment.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            listener.onResult(true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissionCallback = listener;
        Bundle args = new Bundle();
        args.putStringArray("permissions", permissions);
        fragment.setArguments(args);
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, "PermissionFragment");
        // commit is asynchronous, so the fragment attaches after this method returns.
        transaction.commit();
    }

    public static void requestStorageAccess(BaseActivity activity, ConfirmCallback confirm) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            confirm.onConfirm();
        } else {
            String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
            // The listener here is a PurchaseCallback built from the activity and confirm.
            requestPermissions(activity, permissions, new PurchaseCallback(activity, confirm));
        }
    }
}
