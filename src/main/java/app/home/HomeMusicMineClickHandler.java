/*
 * Kotlin one-argument function class for a view click in the home music fragment. The bridge
 * invoke(Object) casts its argument to View and calls the typed invoke, which vibrates and then
 * starts the personal center from the host activity.
 */
package app.home;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.util.AppUtils;

import com.soltevik.bkgc.ui.home.home.HomeMusicFragment;
import com.soltevik.bkgc.ui.home.mine.MineActivity;

/**
 * 点击处理：震动反馈 → 跳转个人中心页。
 */
public final class HomeMusicMineClickHandler extends Lambda implements Function1 {
    public final HomeMusicFragment fragment;

    public HomeMusicMineClickHandler(HomeMusicFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * Vibrates for 40 ms, then opens the personal center. Unlike the music click handler, there is
     * no login check.
     */
    public final void invoke(View it) {
        // A null view makes Intrinsics throw here, before any vibration happens.
        Intrinsics.checkNotNullParameter(it, "it");
        AppUtils.vibrate(fragment.getSafeContext(), 40L);
        new MineActivity().start(fragment.getHostActivity());
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to View and always returns Unit.
        invoke((View) obj);
        return Unit.INSTANCE;
    }
}
