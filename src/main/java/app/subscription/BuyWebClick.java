package app.subscription;

import android.view.View;

import com.soltevik.bkgc.ui.wallet.BuyActivity;
import com.soltevik.bkgc.ui.web.WebActivity;

import kotlincore.Unit;
import kotlinfunctions.Function1;
import kotlinjvm.KotlinIntrinsics;
import kotlinlambda.KotlinLambda;
import app.util.AppUtils;

public final class BuyWebClick extends KotlinLambda implements Function1 {
    public final BuyActivity activity;

    public BuyWebClick(BuyActivity buyActivity) {
        super(1);
        this.activity = buyActivity;
    }

    /**
     * Vibrates for 40 ms, then opens the terms of use; this screen is not finished.
     */
    public final void invoke(View it) {
        KotlinIntrinsics.checkNotNullParameter(it, "it");
        AppUtils.vibrate2(this.activity, 40L);
        WebActivity.startTermsOfUse(this.activity);
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
