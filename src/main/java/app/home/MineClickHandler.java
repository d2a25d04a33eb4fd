/*
 * Opens the Mine screen on tap after a 40 ms vibration. Unlike the other home click handlers, it
 * has no login check.
 */
package app.home;

import android.view.View;

import app.util.AppUtils;
import com.soltevik.bkgc.ui.home.home.HomeFragment;
import com.soltevik.bkgc.ui.home.mine.MineActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class MineClickHandler   extends Lambda implements Function1 {
    public final HomeFragment fragment;

    public MineClickHandler(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        AppUtils.vibrate(this.fragment.requireContext(), 40L);
        new MineActivity().start(this.fragment.requireActivity());

    }
    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }
}
