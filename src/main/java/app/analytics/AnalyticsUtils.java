/*
 * Static helpers for analytics code: they map step indexes to step numbers, read and write typed
 * Bundle values, retry a call with the Binder caller identity cleared, wrap g4_2 values, compare
 * objects null-safely and classify UTF-8 bytes. None of the methods reads or writes the public
 * static logger field, and they share no other state.
 */
package app.analytics;

import android.os.Binder;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.m_2;
import com.google.android.gms.internal.measurement.n_2;

import java.io.Serializable;

import n1.z_2;

import t6.g4_2;
import t6.v3_2;

public class AnalyticsUtils {

    public static z_2 logger;

    /**
     * 预定义步骤
     */
    final static int STEP_FIELD_1 = 1;

    final static int STEP_FIELD_2 = 2;

    final static int STEP_FIELD_3 = 3;

    final static int STEP_FIELD_4 = 4;

    final static int STEP_FIELD_5 = 5;

    final static int STEP_FIELD_6 = 6;

    /**
     * 将从 0 开始的步骤序号转换为步骤编号（序号加一）。
     * <p>
     * 无法识别的序号返回 {@link #STEP_FIELD_1}。
     *
     * @param step 待转换的步骤序号
     * @return 以下常量之一：{@link #STEP_FIELD_1}、{@link #STEP_FIELD_2}、{@link #STEP_FIELD_3}、{@link #STEP_FIELD_4}、{@link #STEP_FIELD_5} 或 {@link #STEP_FIELD_6}
     */
    public static int resolveStep(int step) {
        int[] values = {STEP_FIELD_1, STEP_FIELD_2, STEP_FIELD_3, STEP_FIELD_4, STEP_FIELD_5, STEP_FIELD_6};
        for (int value : values) {
            // Each constant is its index plus one, so step 0 gives 1 and step 5 gives 6. Step 6 or
            // -1 matches nothing and falls back to STEP_FIELD_1.
            int index = value - 1;
            if (index == step) {
                return value;
            }
        }
        return STEP_FIELD_1;
    }


    @Nullable
    public static <T> T getValue(@NonNull Bundle bundle, @NonNull String str, @NonNull Class<T> cls, @Nullable T t) {
        Object valueOf = bundle.get(str);
        // An absent key and a key mapped to null both return the default t.
        if (valueOf == null) {
            return t;
        }
        // The boxed type must match exactly. An int stored in the Bundle is an Integer, so asking
        // for Long.class throws instead of widening.
        if (cls.isAssignableFrom(valueOf.getClass())) {
            return cls.cast(valueOf);
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", str, cls.getCanonicalName(), valueOf.getClass().getCanonicalName()));
    }

    /**
     * 调用 task，若抛出 SecurityException 则清除调用方身份后重试
     */
    public static Object callClearingIdentity(v3_2 task) {
        try {
            return task.zza();
        } catch (SecurityException e) {
            // The token from clearCallingIdentity is restored in finally, so the caller identity
            // comes back even if the retry throws. A second SecurityException propagates to the
            // caller.
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                return task.zza();
            } finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
    }

    /**
     * 用 {@link m_2 }（可序列化时）或 {@link n_2 } 包装传入的 {@link g4_2 } 对象，已包装的直接返回
     */
    public static g4_2 wrap(g4_2 eventInterceptor) {
        return eventInterceptor instanceof n_2 || eventInterceptor instanceof m_2 ? eventInterceptor : eventInterceptor instanceof Serializable ? new m_2(eventInterceptor) : new n_2(eventInterceptor);
    }

    /**
     * 若两个对象相等（或同为 null），则返回true
     */
    public static boolean equalsNullSafe(Object object1, Object object2) {
        if (object1 == object2) {
            return true;
        }
        if (object1 == null) {
            return false;
        }
        // Past the identity check object1 is non-null, so its equals decides, also when object2 is
        // null.
        return object1.equals(object2);
    }

    public static void putValue(Bundle bundle, Object value) {
        // Every value goes under the fixed key "value". Only Double and Long keep their type, so
        // an Integer 5 is stored as the string "5", and a null value throws NullPointerException
        // at toString.
        if (value instanceof Double) {
            bundle.putDouble("value", (Double) value);
        } else if (value instanceof Long) {
            bundle.putLong("value", (Long) value);
        } else {
            bundle.putString("value", value.toString());
        }
    }

    /**
     * 判断 b 字节有没有大于等于 0，也就是 b 的最高位有没有高位标记位 1，有了就是多字节位，没有就是单字节
     */
    public static boolean isAsciiByte(byte b) {
        return b >= 0;
    }

    /**
     * 判断 b 字节有没有大于 -65，也就是 b 不是 UTF-8 多字节中的后续字节（0x80 到 0xBF）
     */
    public static boolean isNotContinuationByte(byte b) {
        return b > -65;
    }
}
