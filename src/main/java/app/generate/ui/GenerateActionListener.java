/*
 * Serves three roles for the generate screen. As a load-more listener it raises the page and
 * reloads the text list. As a config callback it copies the credit from the latest ZMOTION_CONFIG
 * entry. As a result callback it takes the save prompt answer: true builds GenerateSubmitParams
 * from the selected text row and voice and submits them with SaveResultCallback, while false
 * closes the screen.
 */
package app.generate.ui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.ui.base.ResultCallback;
import app.util2.ToastUtils;

import com.soltevik.bkgc.App;
import com.soltevik.bkgc.entity.config.ZmotionConfigBean;
import com.soltevik.bkgc.entity.request.GenerateSubmitParams;
import com.soltevik.bkgc.entity.response.TextBean;
import com.soltevik.bkgc.ui.generate.GenerateActivity;
import com.knkelly.suno.R;

import config.ConfigKey;
import config.ConfigCallback;
import ui.dialog.LoadingDialog;

public final class GenerateActionListener implements OnLoadMoreListener, ConfigCallback, ResultCallback {

    public final GenerateActivity activity;

    public GenerateActionListener(GenerateActivity activity, int dummy) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        GenerateActivity current = this.activity;
        ZmotionConfigBean configBean = (ZmotionConfigBean)
                current.configManager.getLatest(ConfigKey.ZMOTION_CONFIG);

        if (configBean != null) {
            // The configured credit is what the credit dialog shows before
            // creating. A missing config keeps the previous value.
            current.credit = configBean.getCredit();
        }
    }

    @Override
    public void accept(Object isConfirmed) {
        // A null answer returns without saving or closing. Any non-null value must be a Boolean,
        // or the cast below throws.
        GenerateActivity current = this.activity;

        // 结果回调：true 提交保存，false 关闭页面
        if (isConfirmed == null) return;

        // 确认：提交保存
        if ((Boolean) isConfirmed) {
            // With no text selected (e.g. after Change) the save answers as Create video does.
            if (current.textAdapter.selectedPosition < 0) {
                ToastUtils.show(App.appContext, current.getString(R.string.generate_text_null));
                return;
            }
            // 获取当前选中的文本信息，后续合成使用
            TextBean selectedText = current.textAdapter.items.get(current.textAdapter.selectedPosition);
            // The custom flag decides whether a text id is sent. Custom rows carry only their
            // text, while library rows carry both their id and their text.
            boolean isCustomTxt = selectedText.isCustomTxt();

            // 构建合成请求参数
            GenerateSubmitParams params = new GenerateSubmitParams();
            params.setIpId(current.digitalId);

            // 携带任务ID（如果存在）
            if (current.taskId != -1) {
                // A taskId of -1 means no earlier task exists, and then no generate id is set on
                // the params.
                params.setGenerateId(current.taskId);
            }

            // 设置音色ID、文本和自定义标记
            params.setVoiceId(current.voiceId);
            if (isCustomTxt) {
                params.setText(selectedText.getText());
                params.setCustomText(true);
            } else {
                params.setTextId(selectedText.getId());
                params.setText(selectedText.getText());
                params.setCustomText(false);
            }

            // 显示保存进度弹窗
            LoadingDialog.showLoading(current, current.getString(R.string.loading));
            // 提交保存请求
            current.loader.submitSynthetic(params, new SaveResultCallback(current));

        } else {
            // 否则直接关闭页面
            current.finish();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        GenerateActivity current = this.activity;
        // 页码+1，加载更多文本
        current.page++;
        // The page counter is raised before loadTextList runs. false is the argument used for
        // these incremental loads.
        current.loadTextList(false);
    }
}
