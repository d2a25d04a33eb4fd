/*
 * One click listener shared by several list adapters. Each constructor stores a type code, the
 * adapter as target, an item or view holder as payload, and the bound position; onClick switches
 * on the type to cast them back. Types 1, 2, 3, 4, 6 and 7 only forward the payload and position
 * to the adapter's listener or callback when one is set. Type 0 toggles loading and playback of a
 * generated text row and requests its audio. Type 5 routes a work item by its status.
 */
package app.generate.ui;

import android.text.TextUtils;
import android.view.View;

import com.soltevik.bkgc.App;
import com.soltevik.bkgc.entity.CustomPhotoDeftBean;
import com.soltevik.bkgc.entity.request.CreateCustomPhotoParams;
import com.soltevik.bkgc.entity.response.DigitalHumanImageListBean;
import com.soltevik.bkgc.entity.response.SunoSyntheticBean;
import com.soltevik.bkgc.entity.response.TextBean;
import com.soltevik.bkgc.entity.response.VoiceBean;
import com.soltevik.bkgc.ui.generate.GenerateActivity;
import com.soltevik.bkgc.ui.generate.GenerateTextAdapter;
import com.soltevik.bkgc.ui.generate.GeneratingActivity;
import com.soltevik.bkgc.ui.generate.TextItemListener;
import com.soltevik.bkgc.ui.home.work.WorkAdapter;
import com.soltevik.bkgc.ui.home.work.WorkClickHandler;
import com.soltevik.bkgc.ui.music.MusicDetailActivity;
import com.soltevik.bkgc.ui.selectaudio.AudioAdapter;
import com.knkelly.suno.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.HashMap;
import java.util.Objects;

import analytics.EventReporter;
import event.EventBus;
import app.core.MusicPlayer;
import event.EventMessage;
import app.generate.custom.CustomPhotoAdapter;
import app.generate.custom.PhotoPickerAdapter;
import app.ui.base.ItemActionListener;
import app.util.AppUtils;
import app.util2.ToastUtils;
import audio.AudioListAdapter;
import media.gallery.SharedInstance;
import ui.dialog.TipDialog;

public final class TaggedClickListener implements View.OnClickListener {
    /**
     * Fixed by the constructor overload, from 0 to 8. It decides which casts in onClick are valid,
     * so target and payload must match the constructor that set it.
     */
    public final int type;
    /**
     * The adapter that created this listener. Its listener or callback field is read at click
     * time, not at construction, so a listener set after binding still receives the click.
     */
    public final Object target;
    /**
     * The clicked item, except for type 0, where it is the row's TextViewHolder.
     */
    public final Object payload;
    /**
     * Adapter position captured at bind time. Type 5 does not use it.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                GenerateTextAdapter adapter = (GenerateTextAdapter) this.target;
                int pos = this.position;
                TextViewHolder holder = (TextViewHolder) this.payload;
                // A callback that is not a TextItemListener throws ClassCastException. A null
                // callback skips every state change, but the tap still vibrates at the end of this
                // branch.
                GenerateTextAdapter.TextItemCallback callback = adapter.textItemCallback;
                if (callback != null) {
                    TextItemListener itemListener = (TextItemListener) callback;
                    GenerateActivity activity = itemListener.activity;
                    // With a negative voiceId, only the toast is shown and no position changes.
                    if (activity.voiceId < 0L) {
                        String message = activity.getString(R.string.generate_voice_null);
                        ToastUtils.show(App.instance, message);
                    } else {
                        GenerateTextAdapter textAdapter = activity.textAdapter;
                        // previous is read before any setter runs, to tell a tap on the loading
                        // item from a tap on another one.
                        int previous = textAdapter.animatingPosition;
                        // Clicking the loading item cancels it, clicking the playing item stops it,
                        // any other item starts loading and playing its text
                        if (previous == pos) {
                            // Example: with animatingPosition 2, a tap on row 2 sets both
                            // positions to -1 without stopping the player.
                            textAdapter.setPlayingPosition(-1);
                            itemListener.activity.textAdapter.setAnimatingPosition(-1);
                        } else if (pos == textAdapter.playingPosition) {
                            // Example: with playingPosition 4, a tap on row 4 clears both
                            // positions and stops the shared MusicPlayer.
                            textAdapter.setAnimatingPosition(-1);
                            itemListener.activity.textAdapter.setPlayingPosition(-1);
                            MusicPlayer.InstanceHolder.INSTANCE.stop();
                            SharedInstance shared = SharedInstance.InstanceHolder.INSTANCE;
                        } else {
                            // Example: with animatingPosition 2 and playingPosition 4, a tap on
                            // row 5 sets playing to -1 and animating to 5, stops the player, and
                            // requests row 5's text.
                            textAdapter.setPlayingPosition(-1);
                            itemListener.activity.textAdapter.setAnimatingPosition(pos);
                            MusicPlayer.InstanceHolder.INSTANCE.stop();
                            SharedInstance shared = SharedInstance.InstanceHolder.INSTANCE;
                            GenerateActivity current = itemListener.activity;
                            long voiceId = current.voiceId;
                            if (voiceId < 0L) {
                                String message = current.getString(R.string.generate_voice_null);
                                ToastUtils.show(App.instance, message);
                            } else {
                                GenerateTextAdapter currentAdapter = current.textAdapter;
                                // animatingPosition is read back after the setter, and a request
                                // is made only when it is not negative. AudioTaskCallback receives
                                // the activity, that position, the voiceId and the text.
                                int loadingPosition = currentAdapter.animatingPosition;
                                if (loadingPosition >= 0) {
                                    // Only a negative position is ruled out before items.get.
                                    String text = currentAdapter.items.get(loadingPosition).getText();
                                    current.loader.requestAudition(current.voiceId, text,
                                            new AudioTaskCallback(current, loadingPosition, voiceId, text));
                                }
                            }
                            // Logs the clicked item; it is skipped when the index is not below
                            // items.size().
                            if (pos < itemListener.activity.textAdapter.items.size()) {
                                TextBean bean = itemListener.activity.textAdapter.items.get(pos);
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("categoryId", itemListener.activity.digitalId);
                                map.put("voiceId", itemListener.activity.voiceId);
                                map.put("textId", bean.getId());
                                map.put("text", bean.getText());
                                EventReporter.Holder.INSTANCE.logEventWithParams("generate_voice_play_click", map);
                            }
                        }
                    }
                }
                // Runs for every type 0 tap, including the null-callback and no-voice cases, and
                // uses the holder's context.
                AppUtils.vibrate(holder.context, 20L);
                return;
            }
            case 1: {
                GenerateTextAdapter adapter = (GenerateTextAdapter) this.target;
                TextBean item = (TextBean) this.payload;
                int pos = this.position;
                GenerateTextAdapter.TextItemCallback listener = adapter.textItemCallback;
                // A null textItemCallback drops the click; a non-null one must be a
                // TextItemListener.
                if (listener != null) {
                    ((TextItemListener) listener).onItemAction(item, pos);
                }
                return;
            }
            case 2: {
                DigitalHumanImageAdapter self = (DigitalHumanImageAdapter) this.target;
                DigitalHumanImageListBean.PageDataBean.RecordsBean bean = (DigitalHumanImageListBean.PageDataBean.RecordsBean) this.payload;
                int pos = this.position;
                // Types 2, 3, 4, 6 and 7 follow the same pattern: the adapter's listener is read
                // at click time, and null means the tap is ignored.
                ItemActionListener listener = self.listener;
                if (listener != null) {
                    listener.onItemAction(bean, pos);
                }
                return;
            }
            case 3: {
                CustomPhotoAdapter self = (CustomPhotoAdapter) this.target;
                CreateCustomPhotoParams bean = (CreateCustomPhotoParams) this.payload;
                int pos = this.position;
                ItemActionListener listener = self.listener;
                if (listener != null) {
                    listener.onItemAction(bean, pos);
                }
                return;
            }
            case 4: {
                PhotoPickerAdapter self = (PhotoPickerAdapter) this.target;
                CustomPhotoDeftBean.CustomPhotoInfoBean bean = (CustomPhotoDeftBean.CustomPhotoInfoBean) this.payload;
                int pos = this.position;
                ItemActionListener listener = self.listener;
                if (listener != null) {
                    listener.onItemAction(bean, pos);
                }
                return;
            }
            case 5: {
                WorkAdapter adapter = (WorkAdapter) this.target;
                SunoSyntheticBean work = (SunoSyntheticBean) this.payload;
                WorkAdapter.WorkClickListener clickListener = adapter.clickListener;
                // The statuses are compared with TextUtils.equals, which accepts null. A null
                // status therefore falls through every branch and does nothing.
                String status = work.getStatus();
                WorkClickHandler handler = (WorkClickHandler) clickListener;
                // The click listener is cast before the null check, and requireNonNull then throws
                // NullPointerException if the adapter has none, so type 5 needs a handler set.
                Objects.requireNonNull(handler);
                // SUCCESS opens the detail screen. DRAFT and CANCEL post EventMessage 18 with the
                // work. FAIL shows a tip only when an error message exists. GENERATING and SUBMIT
                // open the generating screen by work id. Any other status is ignored.
                if (TextUtils.equals("SUCCESS", status)) {
                    MusicDetailActivity.start(handler.fragment.getContext(), work);
                } else if (!TextUtils.equals("DRAFT", status) && !TextUtils.equals("CANCEL", status)) {
                    if (TextUtils.equals("FAIL", status)) {
                        if (!TextUtils.isEmpty(work.getErrorMessage())) {
                            // requireActivity throws IllegalStateException if the fragment is not
                            // attached.
                            TipDialog tipDialog = new TipDialog(handler.fragment.requireActivity());
                            tipDialog.showMessage(handler.fragment.getString(R.string.reason_1003), work.getErrorMessage());
                            tipDialog.show();
                        }
                    } else if (TextUtils.equals("GENERATING", status) || TextUtils.equals("SUBMIT", status)) {
                        GeneratingActivity.start(handler.fragment.getContext(), work.getId());
                    }
                } else {
                    // Draft and cancelled works are not opened here; the work is posted on the
                    // EventBus for a subscriber to handle.
                    EventBus.getInstance().post(new EventMessage(18, work));
                }
                return;
            }
            case 6: {
                // Types 6 and 7 both carry a VoiceBean, but each casts the target to its own
                // adapter class.
                AudioAdapter adapter = (AudioAdapter) this.target;
                VoiceBean bean = (VoiceBean) this.payload;
                int pos = this.position;
                ItemActionListener listener = adapter.listener;
                if (listener != null) {
                    listener.onItemAction(bean, pos);
                }
                return;
            }
            case 7: {
                AudioListAdapter adapter = (AudioListAdapter) this.target;
                VoiceBean bean = (VoiceBean) this.payload;
                int pos = this.position;
                ItemActionListener listener = adapter.listener;
                if (listener != null) {
                    listener.onItemAction(bean, pos);
                }
                return;
            }
            default: {
                // The banner handler also receives the clicked view, which no other type passes
                // on.
                // The library keeps its banner listener private and calls it from its own item click.
                return;
            }
        }

    }

    /**
     * The argument types alone pick the constructor, and with it the branch that runs on click.
     */
    public TaggedClickListener(AudioListAdapter adapter, VoiceBean bean, int pos) {
        this.type = 7;
        this.target = adapter;
        this.payload = bean;
        this.position = pos;
    }

    /**
     * The only constructor whose payload is a view holder and whose position argument comes before
     * the payload.
     */
    public TaggedClickListener(GenerateTextAdapter generateTextAdapter, int position, TextViewHolder holder) {
        type = 0;
        this.target = generateTextAdapter;
        this.position = position;
        this.payload = holder;
    }

    public TaggedClickListener(GenerateTextAdapter adapter, TextBean item, int pos) {
        this.type = 1;
        this.target = adapter;
        this.payload = item;
        this.position = pos;
    }

    public TaggedClickListener(WorkAdapter adapter, SunoSyntheticBean sunoSyntheticBean, int pos) {
        this.type = 5;
        this.target = adapter;
        this.payload = sunoSyntheticBean;
        this.position = pos;
    }

    public TaggedClickListener(AudioAdapter adapter, VoiceBean bean, int pos) {
        this.type = 6;
        this.target = adapter;
        this.payload = bean;
        this.position = pos;
    }

    /**
     * Type 8 stores the banner adapter and its item, and onClick sends it to the default branch.
     */
    public TaggedClickListener(BannerAdapter bannerAdapter, Object o, int pos) {
        this.type = 8;
        this.target = bannerAdapter;
        this.payload = o;
        this.position = pos;
    }

    public TaggedClickListener(DigitalHumanImageAdapter self, DigitalHumanImageListBean.PageDataBean.RecordsBean item, int i) {
        this.type = 2;
        this.target = self;
        this.payload = item;
        this.position = i;
    }

    public TaggedClickListener(PhotoPickerAdapter adapter, CustomPhotoDeftBean.CustomPhotoInfoBean item, int pos) {
        this.type = 4;
        this.target = adapter;
        this.payload = item;
        this.position = pos;
    }

    public TaggedClickListener(CustomPhotoAdapter self, CreateCustomPhotoParams bean, int pos) {
        this.type = 3;
        this.target = self;
        this.payload = bean;
        this.position = pos;
    }

}
