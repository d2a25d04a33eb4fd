/*
 * A single-method callback; onConfirm carries no data, only the go-ahead.
 */
package permission;

/**
 * Told to go ahead once the access it waited for is granted (PermissionHelper.requestStorageAccess).
 */
public interface ConfirmCallback {
    void onConfirm();
}
