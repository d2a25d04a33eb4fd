/*
 * Returns a per-install device identifier, computed once and then reused from the static field and
 * from ConfigHolder. When nothing is stored, it builds a digit string from Build field lengths,
 * appends the secure android_id and stores the MD5 hex of the result.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.activity.TextBuilder;
import app.util.AppUtils;
import app.util2.ConfigHolder;

public class DeviceIdProvider {

    public static String deviceId;

    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // The stored value is read only when the cx_data preferences hold a deviceId key. A null
        // context skips this lookup and also leaves android_id out of the hash.
        boolean contains = context == null ? Boolean.FALSE
                : context.getSharedPreferences("cx_data", Context.MODE_PRIVATE).contains("deviceId");
        if (contains) {
            deviceId = ConfigHolder.getString("deviceId", "");
        }
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        StringBuilder sb = new StringBuilder();
        StringBuilder m = TextBuilder.of("35");
        // Each field adds one digit, its length mod 10; an 11-character BOARD adds 1.
        IdBuilder.appendModulo(Build.BOARD, 10, m);
        IdBuilder.appendModulo(Build.BRAND, 10, m);
        IdBuilder.appendModulo(Build.CPU_ABI, 10, m);
        IdBuilder.appendModulo(Build.DEVICE, 10, m);
        IdBuilder.appendModulo(Build.DISPLAY, 10, m);
        IdBuilder.appendModulo(Build.HOST, 10, m);
        IdBuilder.appendModulo(Build.ID, 10, m);
        IdBuilder.appendModulo(Build.MANUFACTURER, 10, m);
        IdBuilder.appendModulo(Build.MODEL, 10, m);
        IdBuilder.appendModulo(Build.PRODUCT, 10, m);
        IdBuilder.appendModulo(Build.TAGS, 10, m);
        IdBuilder.appendModulo(Build.TYPE, 10, m);
        m.append(Build.USER.length() % 10);
        sb.append(m.toString()).append(context == null ? "" : Settings.Secure.getString(context.getContentResolver(), "android_id"));
        deviceId = AppUtils.md5Hex(sb.toString());
        // Storing the hash lets later calls, even after a restart, return the same value instead
        // of recomputing it.
        ConfigHolder.putString("deviceId", deviceId);
        return deviceId;
    }
}
