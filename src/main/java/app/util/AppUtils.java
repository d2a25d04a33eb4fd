/*
 * Static helpers for formatting and parsing strings, adjusting TextViews and list refresh state,
 * converting dp to pixels, checking a permission together with its app op, hashing strings,
 * searching child views and building billing log payloads. The methods share no fields and can be
 * called in any order. Several accept a null Context or view and then fall back to a default or do
 * nothing. getLifecycleScope lazily creates one coroutine scope per Lifecycle and publishes it
 * with a compare-and-set, so racing callers end up with the same instance.
 */
package app.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.google.android.gms.internal.play_billing.n3_2;
import com.google.android.gms.internal.play_billing.o3_2;
import com.google.android.gms.internal.play_billing.r3_2;
import com.google.android.gms.internal.play_billing.s3_2;
import com.google.android.gms.internal.play_billing.s_2;
import com.google.android.gms.internal.play_billing.v3_2;
import com.google.android.gms.internal.play_billing.z0_2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.android.billingclient.api.BillingResult;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import lifecycle.ScopeRegisterTask;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import kotlin.text.StringsKt;

import app.util2.AppInfo;

public class AppUtils {

    /**
     * Single-digit values get a leading zero: 7 gives "07", while 12 stays "12".
     */
    public static final String padTwoDigits(int number) {
        return number >= 10 ? String.valueOf(number) : "0" + number;
    }

    public static void finishRefreshOrLoad(SmartRefreshLayout it, boolean success) {
        if (it.getState() == RefreshState.Refreshing) {
            // Clamps to 0..300: 300 minus the ms elapsed since mLastOpenTime, so 120 ms elapsed
            // gives 180 and 400 ms gives 0.
            it.finishRefresh();
        } else if (it.getState() == RefreshState.Loading) {
            it.finishLoadMore();
        }

        // Runs in every state, including when the layout is neither refreshing nor loading.
        it.setNoMoreData(success);
    }

    public static final View inflateLayout(ViewGroup parent, int layoutResId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view to it.
        View view = inflater.inflate(layoutResId, parent, false);
        return view;
    }

    /**
     * Returns the start index of the first run of digits, or -1 when there is none; for example,
     * "ab12c3" gives 2.
     */
    public static final int indexOfFirstDigit(String text) {
        Matcher matcher = Pattern.compile("\\d+").matcher(text);

        int commaIndex = -1;
        while (true) {
            if (!matcher.find()) {
                return commaIndex;
            }
            // The break means only the first match is used.
            commaIndex = matcher.start();
            break;
        }

        return commaIndex;
    }

    // Drops a ".00" fraction and removes thousands separators
    public static final String stripDecimalAndCommas(String text) {
        if (text.length() == 0) {
            return "";
        }
        // "1,234.00" becomes "1234". "1,234.50" keeps its fraction and becomes "1234.50". "1.2.00"
        // splits into three parts, so it only loses its commas.
        if (StringsKt.contains(text, ".", false)) {
            List parts = StringsKt.split(text, new String[]{"."}, false, 0);
            if (parts.size() == 2 && Intrinsics.areEqual(parts.get(1), "00")) {
                String integerPart = (String) parts.get(0);
                return StringsKt.contains(integerPart, ",", false)
                        ? StringsKt.replace(integerPart, ",", "", false) : integerPart;
            }
        }
        return StringsKt.contains(text, ",", false) ? StringsKt.replace(text, ",", "", false) : text;
    }

    /**
     * Writes the class name, then '{', then the identity hash in hex. A null object is written as
     * the text "null".
     */
    public static void appendObjectIdentity(Object it, StringBuilder sb) {
        if (it == null) {
            sb.append("null");
        } else {
            String name = it.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the code falls back to the full name
            // after its last '.' (char 46); for example, "com.x.Outer$1" gives "Outer$1".
            if (name.length() <= 0) {
                name = it.getClass().getName();
                int index = name.lastIndexOf(46);
                if (index > 0) {
                    name = name.substring(index + 1);
                }
            }

            sb.append(name);
            sb.append('{');
            sb.append(Integer.toHexString(System.identityHashCode(it)));
        }
    }

    public static int dpToPx(Context context, float dp) {
        // With no context, density 2 is assumed and the result is truncated. With a context, the
        // result is rounded half up: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (context == null ? dp * 2f :
                dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setBoldTypeface(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public static void setRegularTypeface(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    public static void setTextColorRes(TextView textView, int colorRes) {
        // Non-positive resource ids are ignored. The color is resolved through
        // Resources.getColor(int), which takes no theme.
        if (textView != null && colorRes > 0) {
            textView.setTextColor(textView.getContext().getResources().getColor(colorRes));
        }
    }

    // Returns the activity's cached coroutine scope, creating and registering it on first use
    public static final LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        // The supervisor job keeps one failing child coroutine from cancelling the others.
        // Main.immediate runs work without re-posting when the caller is already on the main
        // thread.
        androidx.lifecycle.Lifecycle lifecycle = owner.getLifecycle();
        LifecycleCoroutineScopeImpl scope;
        MainCoroutineDispatcher mainDispatcher;
        do {
            scope = (LifecycleCoroutineScopeImpl) lifecycle.getInternalScopeRef().get();
            if (scope != null) {
                return scope;
            }
            CompletableJob job = SupervisorKt.SupervisorJob(null);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            mainDispatcher = Dispatchers.getMain();
            CoroutineContext context = CoroutineContext.Element.DefaultImpls.plus(job, mainDispatcher.getImmediate());
            scope = new LifecycleCoroutineScopeImpl(lifecycle, context);
        } while (!lifecycle.getInternalScopeRef().compareAndSet(null, scope));
        // Only the caller that won the compare-and-set launches ScopeRegisterTask, and it does so
        // after the scope is published.
        BuildersKt.launch(scope, mainDispatcher.getImmediate(), CoroutineStart.DEFAULT, new ScopeRegisterTask(scope, null));
        return scope;
    }

    // BillingLogger
    public static r3_2 createBillingLogPayload(int responseCode) {
        // Any exception while building is logged under "BillingLogger" and null is returned, so
        // callers must handle null.
        try {
            z0_2 billingLogPayloadBuilder = r3_2.r();
            billingLogPayloadBuilder.h();
            r3_2.u((r3_2) billingLogPayloadBuilder.n, responseCode);
            return (r3_2) billingLogPayloadBuilder.d();
        } catch (Exception e) {
            s_2.f("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    public static o3_2 createBillingLogEvent(int eventName, int flowType, BillingResult billingResult) {
        try {
            n3_2 str = o3_2.s();
            s3_2 disconnectPayloadBuilder = v3_2.s();
            // The result's response code and debug message go into an inner builder together with
            // eventName. That builder is attached to the outer one, which also receives flowType.
            disconnectPayloadBuilder.l(billingResult.getResponseCode());
            disconnectPayloadBuilder.k(billingResult.getDebugMessage());
            disconnectPayloadBuilder.h();
            v3_2.r((v3_2)disconnectPayloadBuilder.n, eventName);

            str.k(disconnectPayloadBuilder);
            str.h();
            o3_2.r((o3_2) str.n, flowType);
            return (o3_2) str.d();
        } catch (Exception e) {
            s_2.f("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    /**
     * A null context falls back to the current application. If that is also null, the method
     * returns without vibrating. The time is in milliseconds.
     */
    public static void vibrate(Context context, long time) {
        if (context == null) {
            context = AppInfo.currentApplication();
        }
        if (context == null) {
            return;
        }
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(time);
    }


    // 检测权限
    public static int checkPermissionOp(Context context, String permission) {
        // The result is PERMISSION_DENIED when the runtime check fails, PERMISSION_GRANTED when
        // the check passes and the permission has no app op, and otherwise depends on the app-op
        // mode.
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName =  context.getPackageName();
        int result = context.checkPermission(permission, pid, uid);
        if (result == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        // Below API 23 the op is null, so passing the runtime check alone counts as granted.
        String op = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? AppOpsManager.permissionToOp(permission) : null;
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }

        if (packageName == null) {
            // Without a package name, the first package sharing this uid is used; a uid with no
            // packages is treated as denied.
            String packageNames[] = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packageNames[0];
        }

        // noteProxyOpNoThrow records the op as it checks it. Every mode other than MODE_ALLOWED,
        // such as ignored, errored or default, falls through to -2.
        int mode = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M? context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName): AppOpsManager.MODE_IGNORED);
        // -2: denied by app op
        return (mode == AppOpsManager.MODE_ALLOWED) ? PackageManager.PERMISSION_GRANTED : -2;
    }

    // 获取状态栏高度
    public static int getStatusBarHeight(Context context){
        if (context == null) {
            // With no context this is 38 dp at the assumed density 2, which is 76 px.
            return dpToPx(null, 38);
        }

        int result  = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The framework's own dimension is read through Resources.getSystem(); if it is missing,
        // 38 dp is converted with the context's density.
        return result>0? Resources.getSystem().getDimensionPixelSize(result): dpToPx(context, 38);
    }


    public static String md5Hex(String str) {
        // Both null and empty input return "".
        if(TextUtils.isEmpty(str)){
            return "";
        }
        try {
            MessageDigest md = null;
            md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the same text can hash differently
            // under another charset.
            byte[] digest = md.digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps negative bytes into 0..255, and single digits are padded,
                // so 0x0a becomes "0a". The result is always 32 hex characters.
                String s = Integer.toHexString(b & 0xff);

                if (s.length() == 1) {
                    s = "0" + s;
                }

                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        }
        // Reached only when MD5 is unavailable.
        return "";
    }

    /**
     * Searches each direct child's subtree in order and returns the first hit, without checking
     * the parent's own id. A non-ViewGroup parent returns null, and the unchecked cast to T fails
     * at the caller if the found view has another type.
     */
    public static <T extends View> T findChildViewById(View parent, int id) {
        if (!(parent instanceof ViewGroup)) {
            return null;
        }

        ViewGroup localParent = (ViewGroup) parent;
        int count = localParent.getChildCount();
        for (int i = 0; i < count; i++) {
            View r = localParent.getChildAt(i);
            View results = r.findViewById(id);
            if (results != null) {
                return (T) results;
            }
        }
        return null;
    }
}
