/*
 * Acts as two callbacks for a HomeFragment. When a config load completes, it copies the credit
 * from the latest motion config into the fragment. When a confirmation result arrives, it builds a
 * song-generation request from the lyrics, style and title fields and submits it. The submit path
 * shows a loading dialog first. The response goes to a GenerateResultCallback, and that same
 * observer is also passed to the repository.
 */
package app.home;

import app.api.ApiRepository;
import app.ui.base.ResultCallback;
import app.ui.binding.HomeFragmentBinding;
import com.soltevik.bkgc.entity.config.ZmotionConfigBean;
import com.soltevik.bkgc.entity.request.SunoGenerateSubmitParams;
import com.soltevik.bkgc.ui.home.home.HomeFragment;
import com.knkelly.suno.R;
import config.ConfigCallback;
import config.ConfigKey;
import network.SchedulerTransformer;
import kotlin.jvm.internal.Intrinsics;
import ui.dialog.LoadingDialog;

public final class HomeFragmentCallback implements ConfigCallback, ResultCallback {
    public final HomeFragment fragment;

    @Override
    public void onComplete() {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        ZmotionConfigBean zmotionConfigBean = (ZmotionConfigBean)this.fragment.configRepository.getLatest(ConfigKey.ZMOTION_CONFIG);
        if (zmotionConfigBean != null) {
            // The credit the dialog shows comes from the config. Nothing changes when the config entry is
            // missing.
            this.fragment.credit = zmotionConfigBean.getCredit();
        }
    }

    @Override
    public void accept(Object object) {
        HomeFragment homeFragment = this.fragment;
        Boolean confirmed = (Boolean)object;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // Only an explicit true goes on; a null or false result shows no dialog and sends no
        // request.
        if (confirmed != null && confirmed.booleanValue()) {
            SunoGenerateSubmitParams params = new SunoGenerateSubmitParams();
            LoadingDialog.showLoading(homeFragment.getHostActivity(), homeFragment.getString(R.string.loading));
            HomeFragmentBinding binding = homeFragment.binding;
            // Each binding read throws if the fragment's view binding was never set, for example
            // when this runs before the view exists; the throw null after it is never reached
            // because the Kotlin helper always throws.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            params.setLyrics(binding.etLyrics.getText().toString());
            binding = homeFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            params.setStyle(binding.etStyle.getText().toString());
            binding = homeFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            params.setTitle(binding.etTitle.getText().toString());
            Long l = homeFragment.draftId;
            // The id is sent only when a draft was opened for editing.
            if (l != null) {
                params.setId(l);
            }
            ApiRepository apiRepository = homeFragment.apiRepository;
            GenerateResultCallback observer = new GenerateResultCallback(homeFragment);
            // The request goes through SchedulerTransformer before the subscription, and the same
            // observer is then handed to the repository's addObserver as well.
            apiRepository.service.submitSunoTask(params).compose(new SchedulerTransformer()).subscribe(observer);
            apiRepository.addObserver(observer);
        }
    }

    public HomeFragmentCallback(HomeFragment homeFragment, int n) {
        this.fragment = homeFragment;
    }
}
