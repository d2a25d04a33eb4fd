/*
 * Receives a single granted-or-not answer for a request made through PermissionHelper.
 */
package permission;

public interface PermissionResultListener {
    void onResult(boolean granted);
}
