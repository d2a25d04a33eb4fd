/*
 * Routes callbacks from many screens and background helpers through one class. Each constructor
 * fixes an integer kind for one host type and stores that host as target. Each interface method
 * then either switches on kind or casts target straight to the one host type it serves. The
 * handlers save preview images, react to dialog answers and list taps, reset audio playback state,
 * apply configuration values on the home, detail, login and splash screens, report a purchase
 * token, run store tasks, and send a gzip-compressed JSON POST to a logging backend. Each instance
 * holds only its two final fields; any shared state lives in the hosts and in singletons such as
 * the user session and the config holder. A method must be called on an instance built by a
 * constructor whose kind that method handles, because the branch casts target to that host type.
 */
package app.clone.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.soltevik.bkgc.App;
import com.soltevik.bkgc.entity.CustomPhotoDeftBean;
import com.soltevik.bkgc.entity.EnableBean;
import com.soltevik.bkgc.entity.PicturePreviewBean;
import com.soltevik.bkgc.entity.config.UpdateConfigBean;
import com.soltevik.bkgc.entity.request.GenerateSubmitParams;
import com.soltevik.bkgc.entity.response.DigitalHumanImageListBean;
import com.soltevik.bkgc.entity.response.LicencesListBean;
import com.soltevik.bkgc.entity.response.TextBean;
import com.soltevik.bkgc.ui.clone.video.UploadVideoFragment;
import com.soltevik.bkgc.ui.diytxt.CustomTxtActivity;
import com.soltevik.bkgc.ui.generate.GeneratingActivity;
import com.soltevik.bkgc.ui.generate.GenerateTextAdapter;
import com.soltevik.bkgc.ui.generate.SelectVideoActivity;
import com.soltevik.bkgc.ui.generate.VideoMusicGenerateActivity;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;
import com.soltevik.bkgc.ui.home.HomeActivity;
import com.soltevik.bkgc.ui.hot.HotDetailActivity;
import com.soltevik.bkgc.ui.licences.LicencesFragment;
import com.soltevik.bkgc.ui.login.LoginActivity;
import com.soltevik.bkgc.ui.setting.SettingActivity;
import com.soltevik.bkgc.ui.splash.SplashActivity;
import com.soltevik.bkgc.ui.video.VideoDetailActivity;
import com.soltevik.bkgc.ui.wallet.CreditsActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity;
import com.soltevik.bkgc.util.bkgc.UpdateManager;
import com.soltevik.bkgc.widget.SmoothScrollLayout;
import com.knkelly.suno.R;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import eventstore.EventStoreDao;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.util2.AppInfo;
import app.util2.ClipboardUtils;
import app.util2.ConfigHolder;
import app.util2.DisplayUtil;
import app.util2.ToastUtils;

import app.core.MusicPlayer;
import app.core.UserSession;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.generate.ui.AudioTaskCallback;
import app.generate.ui.CancelDialogClickListener;
import app.generate.ui.CancelSaveCallback;
import app.generate.ui.CreateVideoClickListener;
import app.generate.ui.PollingResultCallback;
import app.generate.ui.SyntheticSubmitCallback;

import app.generate.custom.AudioPollCallback;
import app.generate.custom.GenerateClickListener;
import app.generate.custom.GenerateSubmitCallback;
import app.generate.custom.ShowOptionsListener;
import app.generate.custom.VoiceSubmitCallback;

import app.ui.base.ItemActionListener;
import app.ui.base.ResultCallback;

import config.ConfigKey;
import config.ConfigRepository;

import app.api.ApiRepository;

import app.subscription.CreditsUpgradeClickHandler;

import ui.dialog.ConfirmDialog;
import ui.dialog.LoadingDialog;

import app.ui.binding.HotDetailBinding;

import permission.ConfirmCallback;

import analytics.EventReporter;

import network.SchedulerTransformer;

import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.cct.internal.LogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;

import account.DeleteAccountCallback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import com.google.android.datatransport.runtime.logging.Logging;

import upload.PurchaseManager;
import purchase.PurchaseSyncer;

import kotlin.ranges.IntRange;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import kotlin.jvm.internal.Ref;

import transport.TransportBackend;

/**
 * Shared implementation of several callback interfaces; {@link #kind} selects which handler runs
 * for the object held in {@link #target}.
 */
public final class CallbackDispatcher implements ResultCallback, OnLoadMoreListener, MusicPlayer.CompletionCallback, ItemActionListener, config.ConfigCallback, ConfirmCallback, SynchronizationGuard.CriticalSection, PurchaseHistoryResponseListener
{
    /**
     * Branch selector, set once by the constructor (values 0 to 29 below). A switch sends every
     * value it does not name to its default branch, so that branch's host type must match the
     * instance's kind.
     */
    public final int kind;
    /**
     * Host object for this instance. Each branch casts it to the type its constructor accepted and
     * reads that host's fields directly.
     */
    public final Object target;

    /**
     * Saves the image currently shown in the preview pager (kind 16). A bitmap already held by the
     * bean is written at once. Otherwise the thumb address is loaded as a bitmap through Glide and
     * handed to the save target, which passes it on to the same kind of save callback. Both paths
     * pass true as the final flag.
     */
    @Override
    public void onConfirm()
    {
        preview.PicturePreviewActivity host = (preview.PicturePreviewActivity) target;
        // The pager position indexes host.beans directly, so the pager and the list must hold the
        // same number of pages.
        int currentItem = host.pager.getCurrentItem();
        PicturePreviewBean bean = host.beans.get(currentItem);
        if (bean.getBitmap() != null) {
            media.gallery.ImageUtils.saveBitmap(host, bean.getBitmap(), true);
        } else {
            String thumb = bean.getThumb();
            media.gallery.ImageSaveCallback callback = new media.gallery.ImageSaveCallback(host, true);
            // Glide is bound to the application object, so the load is not cancelled when the
            // preview activity is destroyed.
            com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> request = com.bumptech.glide.Glide.with(App.instance).asBitmap();
            request = request.load(thumb);
            // The request options are set before into() starts the load.
            request = request.skipMemoryCache(true);
            request.into(new picturesave.BitmapSaveTarget(callback));
        }
    }

    /**
     * Body run under the synchronization guard. The value returned here goes back to whoever
     * invoked the guarded section.
     */
    @Override
    public Object execute()
    {
        switch (this.kind) {
            case 24:
                // Kind 24 returns the DAO's cleanup result unchanged.
                return ((EventStoreDao) target).cleanUp();
            case 25:
                ((PurchaseManager) target).clientHealthMetricsStore.resetClientMetrics();
                return null;
            case 26:
                // Kind 26 returns the stored client metrics as loaded.
                return ((ClientHealthMetricsStore) target).loadClientMetrics();
            default:
                {
                    // Default branch, which kind 27 reaches.
                    PurchaseSyncer syncer = (PurchaseSyncer) target;
                    // Schedules every active transport context with attempt number 1. An empty
                    // store does nothing.
                    for (TransportContext transportContext : syncer.store.loadActiveContexts()) {
                        syncer.scheduler.schedule(transportContext, 1);
                    }
                    return null;
                }
        }
    }

    /**
     * Applies configuration values to the host screen by reading them from the host's repository
     * or from user and config singletons. Each branch returns on its own, so nothing falls through
     * between cases.
     */
    @Override
    public void onComplete()
    {
        int currentKind = this.kind;
        EnableBean bean = null;
        boolean bannerShown = false;
        switch (currentKind) {
            case 12:
                {
                    HomeActivity host = (HomeActivity) target;
                    // A missing auto-update entry yields null, and then no update dialog is shown.
                    UpdateConfigBean bean1 = (UpdateConfigBean) host.configRepository.getLatest(ConfigKey.UPDATE_AUTO);
                    if (bean1 != null) {
                        UpdateManager.showUpdate(host, bean1);
                    }
                    return;
                }
            case 13:
                {
                    HotDetailActivity host = (HotDetailActivity) target;
                    // Fails fast if the host is null before any of its fields are read.
                    Intrinsics.checkNotNullParameter(host, "this$0");
                    List list = host.configRepository.getList(ConfigKey.AVATAR_NAME);
                    int one = 1;
                    // The 0-or-1 expression is 0 exactly when the list is non-null and has at
                    // least one element, so the whole block runs only for a non-empty avatar-name
                    // list.
                    if ((list != null && !list.isEmpty() ? 0 : 1) == 0) {
                        HotDetailBinding binding = host.binding;
                        if (binding == null) {
                            // An unset binding raises an uninitialized-property error here instead
                            // of failing later on a null dereference.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        SmoothScrollLayout scrollLayout = binding.scrollLayout;
                        // Mutable holder, so that the callback built on each pass can add to the
                        // same result list that setData later receives.
                        Ref.ObjectRef result = new Ref.ObjectRef<>();
                        result.element = new ArrayList<>();
                        // Repeats the outer non-empty test, which has already passed at this
                        // point.
                        if ((list != null && !list.isEmpty() ? 0 : one) == 0) {
                            ArrayList<Integer> list1 = new ArrayList<>();
                            int size = list.size();
                            // The number of picks is the smaller of 5 and the list size. For
                            // example, a 3-item list gives 3 calls and a 12-item list gives 5.
                            int count = 5;
                            if (size < 5) {
                                count = list.size();
                            }
                            for (int index = 0; index < count; index++) {
                                // Every call uses the full index range 0 to size-1 and shares the
                                // same list1 across passes. Each call also receives a callback
                                // holding the source list, the host and the result holder.
                                host.pickRandomItems(new IntRange(0, list.size() - 1), list1, new hotdetail.RandomPickCallback(list, host, result));
                            }
                        }
                        // Runs after the loop, so the scroll layout receives whatever the
                        // callbacks added to result.element by then; if none were added, it gets
                        // an empty list.
                        scrollLayout.setData((ArrayList) result.element);
                    }
                    return;
                }
            case 15:
                {
                    LoginActivity host = (LoginActivity) target;
                    Intrinsics.checkNotNullParameter(host, "this$0");
                    ConfigRepository repository = host.configRepository;
                    if (repository != null) {
                        // With no repository, bean stays null and the banner stays hidden.
                        bean = (EnableBean) repository.getLatest(ConfigKey.AUDIT);
                    }
                    // The banner shows only when enable is exactly TRUE. A null bean, a null
                    // enable value or FALSE all leave the layout unchanged.
                    if (bean != null ? Intrinsics.areEqual(bean.getEnable(), Boolean.TRUE) : false) {
                        host.getBinding().bannerLayout.setVisibility(View.VISIBLE);
                        // Gives the content view full width and a fixed height of 20 dp once the
                        // banner is visible.
                        host.getBinding().contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(20)));
                    }
                    return;
                }
            default:
                {
                    // Default branch, which kind 19 (the splash host) reaches.
                    SplashActivity host = (SplashActivity) target;
                    Objects.requireNonNull(host);
                    // The first branch is taken when no user is logged in and the stored
                    // sp_banner_show flag is still false. When no context resolves, bannerShown is
                    // always false here, so only the login check decides.
                    if (!UserSession.getInstance().isLoggedIn() && (AppInfo.resolveContext(host) != null ? !ConfigHolder.get("sp_banner_show", Boolean.FALSE).booleanValue() : !bannerShown)) {
                        if (AppInfo.resolveContext(host) != null) {
                            // Records the flag so that later calls with a resolvable context see
                            // TRUE and take the else branch. Both branches open home with the
                            // launch URI and then finish the splash.
                            ConfigHolder.put("sp_banner_show", Boolean.TRUE);
                        }
                        HomeActivity.launch(host, host.launchUri);
                        host.finish();
                    } else {
                        HomeActivity.launch(host, host.launchUri);
                        host.finish();
                    }
                    return;
                }
        }
    }

    /**
     * Receives a dialog or picker result. The value's type depends on kind: an Integer for kind 0,
     * a photo bean for kind 11 and a Boolean for the others. A null value makes every branch
     * except the default return without acting.
     */
    @Override
    public void accept(Object value)
    {
        switch (this.kind) {
            case 0:
                {
                    ShowDialogListener listener = (ShowDialogListener) target;
                    Integer integer = (Integer) value;
                    Objects.requireNonNull(listener);
                    if (integer != null) {
                        // Option 1 records a new video with the camera, option 2 picks an existing
                        // video file, and any other number is ignored.
                        if (integer.intValue() == 1) {
                            UploadVideoFragment fragment = listener.fragment;
                            Objects.requireNonNull(fragment);
                            // The file name is built from the wall-clock time, so each capture
                            // gets its own file.
                            File file = new File(fragment.getContext().getCacheDir().getPath() + "/" + System.currentTimeMillis() + ".mp4");
                            // The file URI is replaced by a content URI from the FileProvider on
                            // API 24 and above, because handing a file URI to another app on those
                            // versions raises FileUriExposedException.
                            fragment.videoUri = Uri.fromFile(file);
                            if (Build.VERSION.SDK_INT >= 24) {
                                fragment.videoUri = FileProvider.getUriForFile(fragment.getContext(), AppInfo.getFileProviderAuthority(fragment.getContext()), file);
                            } else {
                                fragment.videoUri = Uri.fromFile(file);
                            }
                            // The capture app writes to the URI passed under the output extra. The
                            // result comes back to the fragment with request code 18; the file
                            // pick uses 17.
                            Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                            intent.putExtra("output", fragment.videoUri);
                            fragment.startActivityForResult(intent, 18);
                        } else if (integer.intValue() == 2) {
                            Fragment fragment = listener.fragment;
                            Objects.requireNonNull(fragment);
                            Intent intent = new Intent("android.intent.action.GET_CONTENT");
                            intent.addCategory("android.intent.category.OPENABLE");
                            intent.setType("video/*");
                            // Offers a chooser over every app that can return an openable video.
                            // Its result returns with request code 17.
                            fragment.startActivityForResult(Intent.createChooser(intent, "File Browser"), 17);
                        }
                    }
                    return;
                }
            case 3:
                {
                    CreateVideoClickListener listener = (CreateVideoClickListener) target;
                    Boolean confirmed = (Boolean) value;
                    Objects.requireNonNull(listener);
                    // Only an explicit TRUE submits the video. Null and FALSE both log the cancel
                    // event.
                    if (confirmed != null && confirmed.booleanValue()) {
                        EventReporter.Holder.INSTANCE.logEventWithCategory("generate_create_video_pop_submit_click", listener.activity.digitalId);
                        GenerateTextAdapter adapter = listener.activity.textAdapter;
                        // The submitted text is the adapter row at selectedPosition, which must be
                        // a valid index into items.
                        TextBean bean = adapter.items.get(adapter.selectedPosition);
                        boolean customTxt = bean.isCustomTxt();
                        GenerateSubmitParams params = new GenerateSubmitParams();
                        params.setIpId(listener.activity.digitalId);
                        params.setVoiceId(listener.activity.voiceId);
                        long l = listener.activity.taskId;
                        // A taskId of -1 means there is no earlier generation, so the generate id
                        // is left unset. Any other value is sent with the request.
                        if (l != -1) {
                            params.setGenerateId(l);
                        }
                        Boolean customText;
                        // Custom text sends only the text with customText TRUE. Preset text sends
                        // both its id and its text with customText FALSE.
                        if (customTxt) {
                            params.setText(bean.getText());
                            customText = Boolean.TRUE;
                        } else {
                            params.setTextId(bean.getId());
                            params.setText(bean.getText());
                            customText = Boolean.FALSE;
                        }
                        params.setCustomText(customText);
                        params.setIpId(listener.activity.digitalId);
                        Activity activity = listener.activity;
                        // The loading dialog is shown before the request, and the submit callback
                        // is handed the listener so it can reach the activity when the request
                        // ends.
                        LoadingDialog.showLoading(activity, activity.getString(R.string.loading));
                        listener.activity.loader.submitSynthetic(params, new SyntheticSubmitCallback(listener));
                    } else {
                        EventReporter.Holder.INSTANCE.logEventWithCategory("generate_create_video_pop_cancel_click", listener.activity.digitalId);
                    }
                    return;
                }
            case 5:
                {
                    CancelDialogClickListener listener = (CancelDialogClickListener) target;
                    Boolean confirmed = (Boolean) value;
                    Objects.requireNonNull(listener);
                    if (confirmed != null && confirmed.booleanValue()) {
                        GeneratingActivity activity = listener.activity;
                        ApiRepository repository = activity.loader;
                        Long taskId = activity.taskId;
                        CancelSaveCallback callback = new CancelSaveCallback(listener);
                        // The cancel request runs through the scheduler transformer. The same
                        // callback is then registered with the repository's observers.
                        repository.service.cancelTask(taskId).compose(new SchedulerTransformer()).subscribe(callback);
                        repository.addObserver(callback);
                    }
                    return;
                }
            case 7:
                {
                    VideoMusicGenerateActivity host = (VideoMusicGenerateActivity) target;
                    Boolean confirmed = (Boolean) value;
                    Objects.requireNonNull(host);
                    if (confirmed != null) {
                        if (confirmed.booleanValue()) {
                            ApiRepository repository = host.loader;
                            new AtomicReference<>();
                            Objects.requireNonNull(repository);
                        } else {
                            // Kind 7: a FALSE answer closes the music-generate screen.
                            host.finish();
                        }
                    }
                    return;
                }
            case 8:
                {
                    GenerateClickListener listener = (GenerateClickListener) target;
                    Boolean confirmed = (Boolean) value;
                    Objects.requireNonNull(listener);
                    if (confirmed != null && confirmed.booleanValue()) {
                        GenerateSubmitParams params = new GenerateSubmitParams();
                        // The current photo's id is the IP id. Both customText and customIp are
                        // sent as TRUE because the photo and the text are user-supplied.
                        params.setIpId(listener.activity.currentPhoto.getId());
                        params.setVoiceId(listener.activity.voiceId);
                        // A generateId of -1 means none, so the field is left unset.
                        if (listener.activity.generateId.longValue() != -1) {
                            params.setGenerateId(listener.activity.generateId);
                        }
                        params.setText(listener.activity.text);
                        Boolean customText = Boolean.TRUE;
                        params.setCustomText(customText);
                        params.setCustomIp(customText);
                        Activity activity = listener.activity;
                        LoadingDialog.showLoading(activity, activity.getString(R.string.loading));
                        listener.activity.loader.submitSynthetic(params, new GenerateSubmitCallback(listener));
                    }
                    return;
                }
            case 11:
                {
                    ShowOptionsListener listener = (ShowOptionsListener) target;
                    CustomPhotoDeftBean.CustomPhotoInfoBean bean = (CustomPhotoDeftBean.CustomPhotoInfoBean) value;
                    Objects.requireNonNull(listener);
                    if (bean != null) {
                        // The add tile opens an image chooser with request code 17. Any other tile
                        // adds its own image as a custom IP, passing true.
                        boolean isAdd = bean.isAdd();
                        CustomPhotoDetailActivity activity = listener.activity;
                        if (isAdd) {
                            Objects.requireNonNull(activity);
                            Intent intent = new Intent("android.intent.action.GET_CONTENT");
                            intent.addCategory("android.intent.category.OPENABLE");
                            intent.setType("image/*");
                            activity.startActivityForResult(Intent.createChooser(intent, "File Browser"), 17);
                        } else {
                            CustomPhotoDetailActivity.addCustomIp(activity, bean.getImage(), true);
                        }
                    }
                    return;
                }
            case 17:
                {
                    SettingActivity host = (SettingActivity) target;
                    Boolean confirmed = (Boolean) value;
                    Objects.requireNonNull(host);
                    if (confirmed != null && confirmed.booleanValue()) {
                        // No message is passed, so the dialog appears without loading text.
                        LoadingDialog.showLoading(host.getSafeContext(), null);
                        ApiRepository repository = host.loader;
                        DeleteAccountCallback callback = new DeleteAccountCallback(host);
                        // Starts the account deletion request. The callback built from the host is
                        // both subscribed and registered with the repository.
                        repository.service.deleteAccount().compose(new SchedulerTransformer()).subscribe(callback);
                        repository.addObserver(callback);
                    }
                    return;
                }
            case 18:
                {
                    account.AccountDialogListener listener = (account.AccountDialogListener) target;
                    Boolean confirmed = (Boolean) value;
                    Objects.requireNonNull(listener);
                    // Acts on FALSE, not TRUE. This answer opens a second warning dialog whose
                    // callback is a kind 17 dispatcher, so a TRUE answer there reaches the
                    // account-deletion branch above.
                    if (confirmed != null && !confirmed.booleanValue()) {
                        SettingActivity activity = listener.activity;
                        Objects.requireNonNull(activity);
                        ConfirmDialog dialog = new ConfirmDialog(activity.getSafeContext());
                        dialog.show();
                        // The texts are set after show() on the same dialog instance: warning
                        // title, description, cancel and delete labels.
                        dialog.updateTexts(activity.getString(R.string.warning), activity.getString(R.string.delete_account_desc), activity.getString(R.string.cancel), activity.getString(R.string.delete));
                        dialog.callback = new CallbackDispatcher(activity);
                    }
                    return;
                }
            case 20:
                {
                    Activity host = (VideoDetailActivity) target;
                    Boolean confirmed = (Boolean) value;
                    Objects.requireNonNull(host);
                    if (confirmed != null) {
                        if (confirmed.booleanValue()) {
                            // TRUE opens this app's system settings page. FALSE shows the
                            // save-failed toast. Null does nothing.
                            AppInfo.openAppSettings(host);
                        } else {
                            ToastUtils.show(host, host.getString(R.string.save_fail));
                        }
                    }
                    return;
                }
            default:
                // Default branch, which kind 21 reaches. It hands the raw value to the credits
                // handler without a null check here.
                CreditsUpgradeClickHandler.onVipCheckResult((CreditsActivity) target, (Boolean) value);
                return;
        }
    }

    /**
     * Loads the next history page (kind 1). The index is incremented before loading, so a page
     * index of 1 requests page 2.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout)
    {
        CustomTxtActivity host = (CustomTxtActivity) target;
        host.pageIndex++;
        host.loadHistory();
    }

    /**
     * Handles a tap on a list row. value is the row's bean and position is its adapter index.
     */
    @Override
    public void onItemAction(Object value, int position)
    {
        switch (this.kind) {
            case 6:
                {
                    SelectVideoActivity host = (SelectVideoActivity) target;
                    DigitalHumanImageListBean.PageDataBean.RecordsBean bean = (DigitalHumanImageListBean.PageDataBean.RecordsBean) value;
                    long digitalId = host.digitalId;
                    long figureId = host.figureId;
                    long id = bean.getId();
                    String figure = host.videoUrl;
                    String platformVideoUrl = bean.getPlatformVideoUrl();
                    String platformCoverUrl = bean.getPlatformCoverUrl();
                    // Opens the music-generate screen with the host's digital id, face video id
                    // and figure URL, plus the tapped record's id, video URL and cover URL.
                    Intent intent = new Intent(host, VideoMusicGenerateActivity.class);
                    intent.putExtra("p_dig_id", digitalId);
                    intent.putExtra("p_face_vid_id", figureId);
                    intent.putExtra("p_model_vid_id", id);
                    intent.putExtra("p_figure", figure);
                    intent.putExtra("p_vid_url", platformVideoUrl);
                    intent.putExtra("p_cover_url", platformCoverUrl);
                    // The cast selects the Serializable overload of putExtra, so the p_task_id key
                    // is present with a null value.
                    intent.putExtra("p_task_id", (Serializable) null);
                    host.startActivity(intent);
                    return;
                }
            default:
                {
                    LicencesFragment host = (LicencesFragment) target;
                    LicencesListBean.RecordsBean bean = (LicencesListBean.RecordsBean) value;
                    int start = LicencesFragment.DEFAULT_INDEX;
                    // Every tap copies the licence code and shows the copied toast, whatever the
                    // row's status is.
                    ClipboardUtils.copy(host.getContext(), bean.getLicenceCode());
                    ToastUtils.show(host.getContext(), R.string.copy_success);
                    // Only a row whose status equals "unlock" is sent to the server for locking.
                    if (TextUtils.equals(bean.getStatus(), "unlock")) {
                        ApiRepository repository = host.apiRepository;
                        bean.getLicenceCode();
                        new AtomicReference<>();
                        Objects.requireNonNull(repository);
                        // The server keeps the lock; a refusal is only shown.
                        network.BaseResponseObserver<Object> lockObserver = new network.BaseResponseObserver<Object>() {
                            @Override
                            public void handleData(com.soltevik.bkgc.entity.BaseResponseBean<Object> response) {
                            }

                            @Override
                            public void handleError(String msg, int code) {
                                ToastUtils.show(App.context, msg);
                            }
                        };
                        // The lock request passes the licence code. The observer is subscribed and
                        // then added to the repository's observers.
                        repository.service.lockLicence(bean.getLicenceCode()).compose(new SchedulerTransformer()).subscribe(lockObserver);
                        repository.addObserver(lockObserver);
                        // The row is marked "lock" and redrawn at once, before the server answers.
                        // handleError only shows a toast and does not change the status back.
                        bean.setStatus("lock");
                        host.adapter.notifyItemChanged(position);
                    }
                    return;
                }
        }
    }

    /**
     * POSTs a gzip-compressed JSON log request and maps the outcome to a Response of status,
     * redirect URL and wait time. A 200 carries the server's next-request wait. A 301, 302 or 307
     * carries the Location URL. Any other status returns with wait 0. Failing to open the
     * connection yields 500, and an encoding or I/O failure while writing yields 400.
     */
    public Object sendRequest(Object value) throws IOException
    {
        try {
            TransportBackend backend = (TransportBackend) target;
            TransportBackend.RequestBody request = (TransportBackend.RequestBody) value;
            Objects.requireNonNull(backend);
            Logging.d("CctTransportBackend", "Making request to: %s", request.url);
            HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
            // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
            // backend.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(backend.readTimeout);
            connection.setDoOutput(true);
            // Redirects are not followed, so a redirect status comes back to the caller together
            // with its Location.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
            // The body is declared gzip-compressed JSON, and a gzip-encoded reply is accepted.
            connection.setRequestProperty("Content-Encoding", "gzip");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept-Encoding", "gzip");
            String apiKey = request.apiKey;
            // The API key header is sent only when the request carries a key.
            if (apiKey != null) {
                connection.setRequestProperty("X-Goog-Api-Key", apiKey);
            }
            IOException connectException;
            // Labeled blocks classify failures. Breaking out of connectFailed gives the 500
            // result, breaking out of encodeFailed gives 400, and breaking out of closeFailed
            // first closes the raw stream and then classifies the error.
            connectFailed: {
                Exception encodeException;
                encodeFailed: {
                    OutputStream outputStream;
                    Throwable closeError;
                    closeFailed: {
                        OutputStream stream;
                        try {
                            // Obtaining the output stream opens the connection. An unreachable or
                            // unresolvable host raises the connect exceptions caught below.
                            outputStream = connection.getOutputStream();
                            try {
                                stream = new GZIPOutputStream(outputStream);
                            } catch (Throwable error) {
                                closeError = error;
                                break closeFailed;
                            }
                        } catch (ConnectException | UnknownHostException error) {
                            connectException = error;
                            break connectFailed;
                        } catch (com.google.firebase.encoders.EncodingException | IOException error) {
                            encodeException = error;
                            break encodeFailed;
                        }
                        try {
                            com.google.firebase.encoders.DataEncoder encoder = backend.encoder;
                            LogRequest body = request.body;
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                            // The encoder writes the JSON into a writer over the gzip stream, so
                            // the bytes are compressed as they are written.
                            encoder.encode(body, writer);
                            // encode() ends the JSON and flushes it into the gzip
                            // stream before it is closed.
                        } catch (Throwable error) {
                            // If encoding fails, the gzip stream is still closed. A close failure
                            // is added as suppressed, and the original error goes on to the
                            // closeFailed handling.
                            Throwable primary = error;
                            try {
                                stream.close();
                            } catch (Throwable secondary) {
                                try {
                                    primary.addSuppressed(secondary);
                                } catch (Throwable tertiary) {
                                    closeError = tertiary;
                                    break closeFailed;
                                }
                            }
                            try {
                                throw primary;
                            } catch (Throwable secondary) {
                                closeError = secondary;
                                break closeFailed;
                            }
                        }
                        try {
                            // Closing the gzip stream writes its trailer. This must happen before
                            // the response code is read, or the server receives an incomplete
                            // body.
                            stream.close();
                        } catch (Throwable error) {
                            closeError = error;
                            break closeFailed;
                        }
                        // Failures while closing the raw connection stream are classified the same
                        // way as failures while opening it.
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (ConnectException | UnknownHostException error) {
                                connectException = error;
                                break connectFailed;
                            } catch (com.google.firebase.encoders.EncodingException | IOException error) {
                                encodeException = error;
                                break encodeFailed;
                            }
                        }
                        // Reading the status code completes the exchange and blocks until the
                        // server replies or the read timeout expires.
                        int responseCode = connection.getResponseCode();
                        Logging.d("CctTransportBackend", "Status Code: %d", responseCode);
                        Logging.i("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                        Logging.i("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                            if (responseCode != 200) {
                                return new TransportBackend.Response(responseCode, null, 0L);
                            }
                            InputStream inputStream = connection.getInputStream();
                            TransportBackend.Response response;
                            try {
                                InputStream stream1;
                                // The reply is decompressed only when the server marks it gzip;
                                // otherwise the raw stream is parsed.
                                if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                                    stream1 = new GZIPInputStream(inputStream);
                                } else {
                                    stream1 = inputStream;
                                }
                                try {
                                    // Only the next-request wait in milliseconds is taken from the
                                    // parsed reply. A 200 reply therefore returns status 200, no
                                    // redirect and that wait.
                                    long nextRequestMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(stream1))).getNextRequestWaitMillis();
                                    response = new TransportBackend.Response(responseCode, null, nextRequestMillis);
                                } catch (Throwable error) {
                                    Throwable primary = error;
                                    // A parse failure closes the decoding stream, keeps any close
                                    // error as suppressed and rethrows the parse error, so the
                                    // outer handler also closes the raw input stream.
                                    if (stream1 != null) {
                                        try {
                                            stream1.close();
                                        } catch (Throwable secondary) {
                                            primary.addSuppressed(secondary);
                                        }
                                    }
                                    throw primary;
                                }
                                if (stream1 != null) {
                                    stream1.close();
                                }
                            } catch (Throwable error) {
                                Throwable primary = error;
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Throwable secondary) {
                                        primary.addSuppressed(secondary);
                                    }
                                }
                                throw primary;
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            return response;
                        }
                        String headerField = connection.getHeaderField("Location");
                        // For a redirect, the Location header becomes the URL the caller should
                        // retry, with wait 0.
                        return new TransportBackend.Response(responseCode, new URL(headerField), 0L);
                    }
                    try {
                        // Reached through closeFailed. It closes the raw output stream, attaches
                        // any close error as suppressed, and rethrows the original so the catches
                        // below choose 500 or 400.
                        Throwable error = closeError;
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (Throwable primary) {
                                error.addSuppressed(primary);
                            }
                        }
                        throw error;
                    } catch (ConnectException | UnknownHostException error) {
                        connectException = error;
                        break connectFailed;
                    } catch (com.google.firebase.encoders.EncodingException | IOException error) {
                        encodeException = error;
                    }
                }
                // Encoding and write failures produce status 400 with no redirect and wait 0.
                Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", encodeException);
                return new TransportBackend.Response(400, null, 0L);
            }
            // Connection failures produce status 500 with no redirect and wait 0.
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", connectException);
            return new TransportBackend.Response(500, null, 0L);
        } catch (Throwable error) {
            // Any other throwable is passed up unchanged, checked ones included, without being
            // wrapped.
            throw rethrow(error);
        }
    }

    /**
     * Reports the latest purchase token to the callback held as target (kind 22). Only the first
     * history record is examined. A null or empty list, or a null or empty token, invokes the
     * callback with null. For example, two records pass the token of record 0.
     */
    public void onPurchaseHistoryResponse(BillingResult billingResult, List list)
    {
        Function1 callback = (Function1) target;
        int mode = SubscriptionUpdateActivity.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(callback, "$next");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int one = 1;
        String s;
        // The 0-or-1 test is 0 when the list is non-null and non-empty, the same pattern used in
        // onComplete.
        if ((list != null && !list.isEmpty() ? 0 : 1) == 0) {
            Intrinsics.checkNotNull(list);
            String s1 = ((PurchaseHistoryRecord) list.get(0)).getPurchaseToken();
            if ((s1 != null && s1.length() != 0 ? 0 : one) == 0) {
                s = ((PurchaseHistoryRecord) list.get(0)).getPurchaseToken();
            } else {
                s = null;
            }
        } else {
            s = null;
        }
        callback.invoke(s);
    }

    /**
     * Playback finished: resets the owning screen's play state. Position -1 clears the playing row
     * in the text adapter, and on the photo-detail screen the playing flag is cleared and state 0
     * is shown.
     */
    @Override
    public void onCompletion()
    {
        switch (this.kind) {
            case 2:
                ((AudioTaskCallback) target).activity.textAdapter.setPlayingPosition(-1);
                return;
            case 4:
                ((PollingResultCallback) target).activity.textAdapter.setPlayingPosition(-1);
                return;
            case 9:
                {
                    CustomPhotoDetailActivity activity = ((VoiceSubmitCallback) target).activity;
                    activity.playing = false;
                    activity.setPlayState(0);
                    return;
                }
            default:
                {
                    // Default branch, which kind 10 reaches.
                    CustomPhotoDetailActivity activity = ((AudioPollCallback) target).activity;
                    activity.playing = false;
                    activity.setPlayState(0);
                    return;
                }
        }
    }

    /**
     * Kind 29. No switch in this class names 29, so it reaches default branches.
     */
    public CallbackDispatcher(SQLiteDatabase host)
    {
        this.kind = 29;
        this.target = host;
    }

    /**
     * Kind 1, served by onLoadMore, which casts target without checking kind.
     */
    public CallbackDispatcher(CustomTxtActivity host)
    {
        this.kind = 1;
        this.target = host;
    }

    public CallbackDispatcher(SelectVideoActivity host)
    {
        this.kind = 6;
        this.target = host;
    }

    public CallbackDispatcher(VideoMusicGenerateActivity host)
    {
        this.kind = 7;
        this.target = host;
    }

    public CallbackDispatcher(HomeActivity host)
    {
        this.kind = 12;
        this.target = host;
    }

    public CallbackDispatcher(HotDetailActivity host)
    {
        this.kind = 13;
        this.target = host;
    }

    /**
     * Kind 14 reaches the default branch of onItemAction, which copies and locks licence codes.
     */
    public CallbackDispatcher(LicencesFragment host)
    {
        this.kind = 14;
        this.target = host;
    }

    public CallbackDispatcher(LoginActivity host)
    {
        this.kind = 15;
        this.target = host;
    }

    /**
     * Kind 17 runs the account-deletion branch of accept; the kind 18 handler builds this
     * constructor for its second dialog.
     */
    public CallbackDispatcher(SettingActivity host)
    {
        this.kind = 17;
        this.target = host;
    }

    /**
     * Kind 19 reaches the default branch of onComplete.
     */
    public CallbackDispatcher(SplashActivity host)
    {
        this.kind = 19;
        this.target = host;
    }

    public CallbackDispatcher(VideoDetailActivity host)
    {
        this.kind = 20;
        this.target = host;
    }

    /**
     * Kind 21 reaches the default branch of accept.
     */
    public CallbackDispatcher(CreditsActivity host)
    {
        this.kind = 21;
        this.target = host;
    }

    public CallbackDispatcher(account.AccountDialogListener host)
    {
        this.kind = 18;
        this.target = host;
    }

    public CallbackDispatcher(PurchaseManager host)
    {
        this.kind = 25;
        this.target = host;
    }

    /**
     * Kind 27 reaches the default branch of execute, which schedules active transport contexts.
     */
    public CallbackDispatcher(PurchaseSyncer host)
    {
        this.kind = 27;
        this.target = host;
    }

    public CallbackDispatcher(ClientHealthMetricsStore host)
    {
        this.kind = 26;
        this.target = host;
    }

    public CallbackDispatcher(EventStoreDao host)
    {
        this.kind = 24;
        this.target = host;
    }

    public CallbackDispatcher(SynchronizationGuard host)
    {
        this.kind = 28;
        this.target = host;
    }

    public CallbackDispatcher(ShowDialogListener host)
    {
        this.kind = 0;
        this.target = host;
    }

    public CallbackDispatcher(CreateVideoClickListener host)
    {
        this.kind = 3;
        this.target = host;
    }

    public CallbackDispatcher(AudioTaskCallback host)
    {
        this.kind = 2;
        this.target = host;
    }

    public CallbackDispatcher(PollingResultCallback host)
    {
        this.kind = 4;
        this.target = host;
    }

    public CallbackDispatcher(CancelDialogClickListener host)
    {
        this.kind = 5;
        this.target = host;
    }

    public CallbackDispatcher(GenerateClickListener host)
    {
        this.kind = 8;
        this.target = host;
    }

    public CallbackDispatcher(VoiceSubmitCallback host)
    {
        this.kind = 9;
        this.target = host;
    }

    public CallbackDispatcher(AudioPollCallback host)
    {
        this.kind = 10;
        this.target = host;
    }

    public CallbackDispatcher(ShowOptionsListener host)
    {
        this.kind = 11;
        this.target = host;
    }

    /**
     * Kind 22, used by onPurchaseHistoryResponse, which casts target to this function.
     */
    public CallbackDispatcher(Function1 host)
    {
        this.kind = 22;
        this.target = host;
    }

    /**
     * Kind 23, used by sendRequest, which casts target to the backend.
     */
    public CallbackDispatcher(TransportBackend host)
    {
        this.kind = 23;
        this.target = host;
    }

    /**
     * Kind 16, used by onConfirm, which casts target to the preview activity.
     */
    public CallbackDispatcher(preview.PicturePreviewActivity host)
    {
        this.kind = 16;
        this.target = host;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is erased at runtime, so the cast does not check anything and the original throwable
        // propagates as it is. The RuntimeException return type lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
