/*
 * Lets the user pick a voice and a script for a digital character and then submit them. onCreate
 * reads the character, cover, voice and text settings from the intent and aborts with a toast when
 * the id or cover is missing. Otherwise it loads the covers, the voice list, the first text page
 * and a config entry. loadTextList merges each text page with an optional custom text and with the
 * text passed in, keeps these at the top, and selects the first row on the first load. Events
 * replace the chosen voice (code 4) or the custom text (code 8). Pausing stops playback and resets
 * the adapter's animating and playing positions, and destroying also drops pending handler work.
 */
package com.soltevik.bkgc.ui.generate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.task.ActionRunnable;
import annotation.PageAnnotation;
import app.core.MusicPlayer;
import event.EventMessage;
import app.generate.ui.BackClickListener;
import app.generate.ui.AppBarOffsetListener;
import app.generate.ui.AudioSelectClickListener;
import app.generate.ui.CreateVideoClickListener;
import app.generate.ui.CustomTextClickListener;
import app.generate.ui.GenerateActionListener;
import app.generate.ui.PollingResultCallback;
import app.generate.ui.VoiceListCallback;
import app.generate.ui.VoiceSelectClickListener;
import app.ui.base.BaseActivity;
import app.ui.base.ClickRouter;
import app.util.AppUtils;
import app.util2.RecyclerAnimUtil;
import app.util2.ToastUtils;
import app.widget.GridSpacingItemDecoration;
import analytics.EventReporter;
import config.ConfigKey;
import config.ConfigRepository;
import media.gallery.ImageUtils;
import media.gallery.SharedInstance;
import network.BaseResponseObserver;
import ui.dialog.ConfirmDialog;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.TextBean;
import com.soltevik.bkgc.entity.response.VoiceBean;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.knkelly.suno.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@PageAnnotation
public class GenerateActivity extends BaseActivity {


    public ImageView backIcon;
    public ImageView cover;
    public ImageView coverBg;
    public ImageView coverBgUnreal;
    public TextView audioTypeText;

    public RelativeLayout audioOnlySlot;
    public TextView audioTypeOnlyText;
    public GenerateTextAdapter textAdapter;
    public TextView submitText;
    public RelativeLayout audioLayout;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout editTextLayout;
    public AppBarLayout appBarLayout;
    public LinearLayout toolbarLayout;
    public RelativeLayout refreshSlot;
    public ImageView refreshIcon;


    public static final int INITIAL_STATE = 0;

    public long digitalId;
    public String coverUrl;
    public String coverBgUrl;
    /**
     * Ids use -1 to mean "none": INITIAL_STATE - 1L is -1, matching the defaults onCreate uses
     * when the intent lacks them.
     */
    public long taskId = INITIAL_STATE - 1L;
    public long voiceId = INITIAL_STATE - 1L;
    public long textId = INITIAL_STATE - 1L;
    /**
     * Compared with the current time by hideRefreshAnimation. At its initial 0 the difference is
     * far above 400 ms, so the animation is cleared at once.
     */
    public long loadStartTime = INITIAL_STATE;

    public String text;
    public String voiceUrl;

    /**
     * True when the text passed in is the user's own; onCreate then wraps it in customText.
     */
    public boolean isCustomText = false;
    /**
     * The custom row kept at the top of the text list. It is flagged as custom each time before it
     * is inserted, and is null when there is none.
     */
    public TextBean customText;
    /**
     * Text page to request, starting at 1. A failed load steps it back by one, and a short page
     * sets it to 0.
     */
    public int page = INITIAL_STATE + 1;
    public String voiceCode;
    public String textCode;
    public boolean canCustomText;
    public int credit = INITIAL_STATE + 1;

    /**
     * Every pending callback and message on it is dropped in onDestroy.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate);

        configManager = new ConfigRepository();
        EventReporter.Holder.INSTANCE.logEvent("generate_show");


        backIcon = findViewById(R.id.iv_back);
        cover = findViewById(R.id.iv_cover);
        coverBg = findViewById(R.id.iv_cover_bg);
        coverBgUnreal = findViewById(R.id.iv_unreal_cover_bg);
        audioTypeText = findViewById(R.id.tv_audio_type);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        submitText = findViewById(R.id.tv_submit);
        audioLayout = findViewById(R.id.rl_audio);
        refreshLayout = findViewById(R.id.refreshlayout);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.ct_layout);
        appBarLayout = findViewById(R.id.layout_appbar);
        toolbarLayout = findViewById(R.id.ll_toolbar);
        editTextLayout = findViewById(R.id.rl_edit_txt);
        refreshSlot = findViewById(R.id.iv_refresh);
        refreshIcon = findViewById(R.id.iv_refresh_round);
        audioSection = findViewById(R.id.ll_audio);
        audioOnlySlot = findViewById(R.id.rl_audio_only);
        audioTypeOnlyText = findViewById(R.id.tv_audio_type_only);

        // No voice cache exists here: VoiceListCallback picks the current, default or first voice.

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No horizontal gap and 15 dp between text rows.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(0, AppUtils.dpToPx(this, 15F)));
        textAdapter = new GenerateTextAdapter();
        recyclerView.setAdapter(textAdapter);
        RecyclerAnimUtil.disableItemAnimations(recyclerView);

        int statusHeight = AppUtils.getStatusBarHeight(this);
        // The collapsed height is 109 dp plus the status bar height, so the collapsed toolbar sits
        // below the status bar.
        collapsingToolbarLayout.setMinimumHeight(AppUtils.dpToPx(this, 109F) + statusHeight);

        Intent intent = getIntent();
        digitalId = intent.getLongExtra("p_digital_id", 0L);
        textAdapter.lastItemId = digitalId;
        coverUrl = intent.getStringExtra("p_url_cover");
        coverBgUrl = intent.getStringExtra("p_url_cover_bg");
        // Defaults of -1 for the task, voice and text ids mean none was given, which is always the
        // case when start() launched the page.
        taskId = intent.getLongExtra("p_task_id", -1L);
        voiceCode = intent.getStringExtra("p_voice_code");
        textCode = intent.getStringExtra("p_text_code");
        voiceId = intent.getLongExtra("p_audio_id", -1L);
        textId = intent.getLongExtra("p_text_id", -1L);
        text = intent.getStringExtra("p_text");
        isCustomText = intent.getBooleanExtra("p_custom_text", false);
        canCustomText = intent.getBooleanExtra("p_can_custom_text", false);
        // A passed custom text becomes customText with the given id. loadTextList then shows it
        // first and skips removing duplicates of textId.
        if (isCustomText) {
            customText = new TextBean();
            customText.setId(textId);
            customText.setText(text);
        }

        // Only one of the two voice pickers is shown. INVISIBLE rather than GONE keeps the hidden
        // picker's space in the layout.
        if (canCustomText) {
            audioSection.setVisibility(View.VISIBLE);
            audioOnlySlot.setVisibility(View.INVISIBLE);
        } else {
            audioSection.setVisibility(View.INVISIBLE);
            audioOnlySlot.setVisibility(View.VISIBLE);
        }

        // A negative id or an empty cover URL closes the page with a toast before any loading; the
        // click wiring below still runs on the finishing activity.
        if (digitalId >= 0 && !TextUtils.isEmpty(coverUrl)) {
            ImageUtils.loadImageWithFallback(cover, coverUrl, 0, R.mipmap.ic_ip_bg_deft);
            ImageUtils.loadImageWithFallback(coverBg, coverBgUrl, 0, 0);
            ImageUtils.loadBlurredImage(coverBgUnreal, coverBgUrl);

            // The voices, the first text page and the config entry are requested independently.
            // loadTextList(true) marks this as the first load.
            loader.fetchVoices(voiceCode, new VoiceListCallback(this));
            loadTextList(true);
            // The same listener class is built with 1 here, 0 for load-more and 2 for the exit
            // dialog.
            configManager.loadIfMissing(ConfigKey.ZMOTION_CONFIG, new GenerateActionListener(this, 1));
        } else {
            ToastUtils.show(this, "params error");
            finish();
        }


        backIcon.setOnClickListener(new BackClickListener(this));
        audioLayout.setOnClickListener(new VoiceSelectClickListener(this));
        audioOnlySlot.setOnClickListener(new AudioSelectClickListener(this));
        refreshSlot.setOnClickListener(new ClickRouter(this));
        editTextLayout.setOnClickListener(new CustomTextClickListener(this));
        textAdapter.textItemCallback = new TextItemListener(this);
        submitText.setOnClickListener(new CreateVideoClickListener(this));
        refreshLayout.setOnLoadMoreListener(new GenerateActionListener(this, 0));
        refreshLayout.setEnableRefresh(false);
        // Both refresh and load-more are switched off here, so the load-more listener fires only
        // once load-more is turned on again.
        refreshLayout.setEnableLoadMore(false);


        int offsetThreshold = AppUtils.dpToPx(this, 50F);
        // AppBarOffsetListener gets a 50 dp threshold for the app bar's scroll offset.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, offsetThreshold));
    }

    @Override
    public boolean isUploadClone() {
        return true;
    }

    /**
     * Fetches page `page` of texts for textCode and puts the merged result into the adapter.
     * isRefresh marks the first load: it re-places the passed and custom texts, selects row 0, and
     * keeps errors from being toasted.
     */
    public final void loadTextList(final boolean isRefresh) {
        loader.fetchTexts(textCode
                , page, new BaseResponseObserver() {
                    @Override
                    public void handleError(String s, int i) {
                        // Undoes one page step; for example, a failed request for page 3 leaves
                        // page at 2.
                        page--;
                        hideRefreshAnimation(GenerateActivity.this);
                        // Errors show a toast only on later loads; the first load stays silent.
                        if (!isRefresh) {
                            ToastUtils.show(GenerateActivity.this, s);
                        }

                        AppUtils.finishRefreshOrLoad(refreshLayout, false);

                        openPurchase(i, digitalId + "");
                    }

                    @Override
                    public void handleData(Object o) {
                        BaseResponseBean<ArrayList<TextBean>> rsp = (BaseResponseBean<ArrayList<TextBean>>) o;
                        hideRefreshAnimation(GenerateActivity.this);
                        List<TextBean> _textItems = rsp.getData();
                        // An empty page keeps the current rows but shuffles them, with a custom
                        // row removed and customText put back at the top.
                        if (_textItems == null || _textItems.isEmpty()) {
                            if (textAdapter != null && textAdapter.items != null && textAdapter.items.size() > 0) {
                                List<TextBean> textItems = textAdapter.items;
                                for (int i = 0; i < textItems.size(); i++) {
                                    if (textItems.get(i).isCustomTxt()) {
                                        textItems.remove(i);
                                    }
                                }
                                Collections.shuffle(textItems);
                                if (customText != null) {
                                    customText.setCustomTxt(true);
                                }
                                if (customText != null) {
                                    textItems.add(0, customText);
                                }
                                textAdapter.items = textItems;
                                textAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (_textItems.size() >= 2) {
                                // 拿到列表的逻辑
                                ArrayList<TextBean> items = new ArrayList<>();
                                for (int i = _textItems.size() - 1; i >= 0; i--) {
                                    items.add(_textItems.remove(i));
                                }
                                Collections.reverse(items);
                                if (_textItems.size() > 0) {
                                    Collections.shuffle(_textItems);
                                    items.addAll(_textItems);
                                }
                                _textItems = items;
                            }
                            // When customText exists, it is flagged as custom and placed at index
                            // 0 of the page.
                            TextBean customTxtItem = null;
                            if (customText != null) {
                                customText.setCustomTxt(true);
                            }
                            if (customText != null) {
                                customTxtItem = customText;
                            }
                            if (customTxtItem != null) {
                                _textItems.add(0, customTxtItem);
                            }
                            if (isRefresh) {
                                // 没有自定义文本时移除与传入文本重复的条目
                                if (textId != 0 && customTxtItem == null) {
                                    for (int i = _textItems.size() - 1; i >= 0; i--) {
                                        if (_textItems.get(i).getId() != -1 && _textItems.get(i).getId() == textId) {
                                            _textItems.remove(i);
                                        }
                                    }
                                }
                                // 将传入的文本放在首位
                                if (textId > 0 && !isCustomText) {
                                    TextBean textBean = new TextBean();
                                    textBean.setId(textId);
                                    textBean.setText(text);
                                    _textItems.add(0, textBean);
                                }
                                // The first load selects row 0, which holds the custom or passed
                                // text when there is one.
                                textAdapter.setSelectedPosition(0);
                            }
                            // The adapter list is replaced by this page's merged list rather than
                            // extended.
                            textAdapter.items = _textItems;
                            textAdapter.notifyDataSetChanged();
                            // Fewer than 10 rows, counting an inserted custom or passed text, ends
                            // loading: page becomes 0 and load-more reports no more data.
                            if (_textItems.size() < 10) {
                                page = 0;
                            }
                            AppUtils.finishRefreshOrLoad(refreshLayout, _textItems.size() < 10);
                        }
                    }
                });
    }

    /**
     * Asks for an audition only while some row is animating, passing that position together with
     * the text id and text to PollingResultCallback. onPause sets the position to -1, which stops
     * new requests.
     */
    public static void requestVoiceTask(GenerateActivity activity, long textId, final String taskText) {
        int animatingPosition = activity.textAdapter.animatingPosition;
        if (animatingPosition >= 0) {
            activity.loader.requestAudition(textId, taskText, new PollingResultCallback(activity, textId, animatingPosition, textId, taskText));
        }
    }

    public static void hideRefreshAnimation(GenerateActivity activity) {

        // Keeps the refresh spin on screen for at least 400 ms. A load that finished 150 ms after
        // loadStartTime posts ActionRunnable with a 250 ms delay, while a slower one clears the
        // animation at once.
        long diff = System.currentTimeMillis() - activity.loadStartTime;
        int refreshDuration = 400;
        if (diff < refreshDuration) {
            activity.refreshIcon.postDelayed(new ActionRunnable(activity), (refreshDuration - diff));
        } else {
            activity.refreshIcon.clearAnimation();
        }
    }


    public ConfigRepository configManager;

    @Override
    public void onEvent(EventMessage event) {
        // Code 4 carries the chosen VoiceBean. Its id and URL become current, both voice labels
        // show its name because either may be the visible one, and the choice is logged with
        // digitalId as the category id.
        if (event.code == 4) {
            Object b = event.data;
            if (b instanceof VoiceBean) {
                VoiceBean voiceBean = (VoiceBean) b;
                voiceId = voiceBean.getId();
                voiceUrl = voiceBean.getVoiceUrl();
                audioTypeText.setText(voiceBean.getName());
                audioTypeOnlyText.setText(voiceBean.getName());
                HashMap<String, Object> params = new HashMap<>();
                params.put("categoryId", digitalId);
                params.put("voiceId", voiceId);
                EventReporter.Holder.INSTANCE.logEventWithParams("generate_choose_voice_click", params);
            }
        } else if (event.code == 8) {
            // Code 8 carries new custom text, and empty text is ignored. Otherwise the text
            // replaces a custom row at index 0, or is inserted ahead of the rows when there is
            // none, and becomes the selected row.
            String content = event.data.toString();
            if (TextUtils.isEmpty(content)) return;
            customText = new TextBean();
            customText.setText(content);
            List<TextBean> textItems;
            List<TextBean> originItems = textAdapter.items;
            textItems = originItems == null ? new ArrayList<>() : originItems;
            if (textItems.size() > INITIAL_STATE && textItems.get(INITIAL_STATE).isCustomTxt()) {
                textItems.remove(INITIAL_STATE);
            }
            if (customText != null) customText.setCustomTxt(true);
            textItems.add(INITIAL_STATE, customText);
            textAdapter.items = textItems;
            textAdapter.notifyDataSetChanged();
            textAdapter.setSelectedPosition(INITIAL_STATE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
        MusicPlayer.InstanceHolder.INSTANCE.stop();
        SharedInstance.InstanceHolder.INSTANCE.doNothing();
    }

    @Override
    public void onPause() {
        super.onPause();

        MusicPlayer.InstanceHolder.INSTANCE.stop();
        SharedInstance.InstanceHolder.INSTANCE.doNothing();

        // Setting both positions to -1 leaves no row marked as animating or playing once playback
        // has stopped.
        textAdapter.setAnimatingPosition(-1);
        textAdapter.setPlayingPosition(-1);
    }

    public final void showExitDialog() {
        // 创建自定义 Dialog 实例
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.updateTexts(getString(R.string.enter_title), null, getString(R.string.enter_yes), getString(R.string.enter_no));
        confirmDialog.show();
        confirmDialog.callback = new GenerateActionListener(this, 2);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the page directly; it always goes through the exit dialog.
        showExitDialog();
    }

    public LinearLayout audioSection;

    public static void start(Context context
            , long digitalId
            , String coverUrl
            , String coverBgUrl
            , String voiceCode
            , String textCode
            , Boolean canCustomText) {
        // A null context starts nothing.
        if (context == null) return;

        final Intent intent = new Intent(context, GenerateActivity.class);

        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Only these six extras are set. On this path the task, voice and text ids therefore read
        // as -1, text is null, and isCustomText is false.
        intent.putExtra("p_digital_id", digitalId);
        intent.putExtra("p_url_cover", coverUrl);
        intent.putExtra("p_url_cover_bg", coverBgUrl);
        intent.putExtra("p_voice_code", voiceCode);
        intent.putExtra("p_text_code", textCode);
        intent.putExtra("p_can_custom_text", canCustomText);

        context.startActivity(intent);
    }


}
