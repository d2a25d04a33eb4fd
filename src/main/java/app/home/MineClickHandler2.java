package app.home;

import android.view.View;

import app.function.KotlinFunction1;
import app.kotlin.KotlinIntrinsics;
import app.lambda.KotlinLambda;
import app.unit.KotlinUnit;
import app.util.AppUtils;

import com.soltevik.bkgc.ui.home.home.HomeMusicFragment;
import com.soltevik.bkgc.ui.home.mine.MineActivity;

/**
 * 点击处理：震动反馈 → 跳转个人中心页。
 */
public final class MineClickHandler2 extends KotlinLambda implements KotlinFunction1 {
    public final HomeMusicFragment fragment;

    public MineClickHandler2(HomeMusicFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * Vibrates for 40 ms, then opens the personal center. Unlike the music click handler, there is
     * no login check.
     */
    public final void invoke(View it) {
        KotlinIntrinsics.checkNotNullParameter(it, "it");
        AppUtils.vibrate2(fragment.getHostContext(), 40L);
        new MineActivity().start(fragment.getHostActivity());
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to View and always returns Unit.
        invoke((View) obj);
        return KotlinUnit.INSTANCE;
    }
}
