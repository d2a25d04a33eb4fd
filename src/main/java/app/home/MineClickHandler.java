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
    public final HomeFragment   this$0;

    public MineClickHandler(HomeFragment homeFragment) {
        super(1);
        this.this$0 = homeFragment;
    }

    /**
     * There is no login check here. Every tap vibrates for 40 ms and opens MineActivity.
     */
    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        AppUtils.vibrate(this.this$0.requireContext(), 40L);
        new MineActivity().start(this.this$0.requireActivity());

    }
    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }
}
