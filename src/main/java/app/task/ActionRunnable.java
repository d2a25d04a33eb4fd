/*
 * Runs one of several posted actions on the target passed to its constructor, and the constructor
 * also fixes which branch runs. Most branches are single UI steps: dismiss the loading dialog and
 * play downloaded media, select the first tab, stop or start a rotate animation, or ask for an
 * audition again. The connection-pool branch loops, evicting idle connections and waiting, until
 * the pool is empty. The installation branch reads or creates an id under locks and then starts a
 * RegistrationTask.
 */
package app.task;

import com.appsflyer.internal.AFa1aSDK$2;
import com.soltevik.bkgc.ui.generate.GenerateActivity;
import com.soltevik.bkgc.ui.generate.SelectVideoActivity;
import com.soltevik.bkgc.ui.generate.VideoMusicGenerateActivity;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;
import com.soltevik.bkgc.ui.home.HomeActivity;
import com.soltevik.bkgc.ui.music.MusicDetailActivity;
import com.soltevik.bkgc.ui.music.MusicDetailActivity.DownloadListener;
import com.soltevik.bkgc.ui.video.VideoDetailActivity;
import com.google.android.material.tabs.TabLayout;

import app.clone.ui.CallbackDispatcher;
import app.generate.custom.VoiceSubmitCallback;
import app.generate.ui.VideoDownloadCallback;
import app.generate.ui.TextViewHolder;
import firebase.AppHandle;
import installation.InstallationEntry;
import installation.InstallationEntryValue;
import installation.InstallationStore;
import registration.RegistrationTask;
import ui.dialog.LoadingDialog;
import app.utils.CommonUtils;
import video.VideoUrlCallback;

import queue.TaskQueue;

import httputil.HttpUtil;

import connection.HttpConnectionPool;
import connection.PooledConnection;

import java.util.Objects;

public final class ActionRunnable implements Runnable {
    /**
     * Chooses the action in run. Each constructor sets a different value from 0 to 11, and the
     * target's type must match that branch or the cast in run fails.
     */
    public final int branch;
    public final Object target;

    @Override
    public final void run() {
        switch (this.branch) {
            default: {
                HttpConnectionPool pool = (HttpConnectionPool)this.target;
                Objects.requireNonNull(pool);
                // Evicts idle connections, then waits until the next one may expire.
                while (true) {
                    long now = System.nanoTime();
                    long waitNanos;
                    // The labeled block sets waitNanos. After an eviction it is 0, so the scan
                    // repeats at once. Otherwise it is the time until an idle connection reaches
                    // keep-alive, a full keep-alive period, or -1 when the pool is empty.
                    cleanup: {
                        PooledConnection longestIdle;
                        synchronized (pool) {
                            longestIdle = null;
                            long longestIdleNanos = Long.MIN_VALUE;
                            int idleCount = 0;
                            int inUseCount = 0;
                            for (PooledConnection connection : pool.connections) {
                                // A positive result counts the connection as in use, so it can
                                // never be evicted in this pass.
                                if (pool.idleNanosFor(connection, now) > 0) {
                                    inUseCount++;
                                    continue;
                                }
                                idleCount++;
                                long idleNanos = now - connection.idleAtNanos;
                                if (idleNanos > longestIdleNanos) {
                                    longestIdle = connection;
                                    longestIdleNanos = idleNanos;
                                }
                            }
                            waitNanos = pool.keepAliveNanos;
                            // A connection is evicted when the longest idle time reaches
                            // keep-alive or when the idle count exceeds maxIdleConnections. For
                            // example, with a 300 s keep-alive, the oldest connection idle for 120
                            // s and the count within the limit, the loop waits 180 s.
                            if (longestIdleNanos < waitNanos && idleCount <= pool.maxIdleConnections) {
                                if (idleCount > 0) {
                                    waitNanos -= longestIdleNanos;
                                    break cleanup;
                                }
                                // If only in-use connections remain, it waits one full keep-alive
                                // period before checking again.
                                if (inUseCount > 0) {
                                    break cleanup;
                                }
                                // With no connections left, cleanupRunning is cleared while the
                                // pool lock is still held, and -1 ends the loop.
                                pool.cleanupRunning = false;
                                waitNanos = -1L;
                                break cleanup;
                            }
                            // This is reached only when at least one connection is idle, so
                            // longestIdle is non-null here.
                            pool.connections.remove(longestIdle);
                        }
                        // The socket is closed after the pool lock is released, so a slow close
                        // does not hold the lock.
                        HttpUtil.closeQuietly(longestIdle.socket);
                        waitNanos = 0L;
                    }
                    if (waitNanos == -1L) return;
                    if (waitNanos > 0L) {
                        // Splits the wait for Object.wait; for example, 1,500,000,123 ns gives
                        // 1500 ms and 123 ns, and the remainder is always below 1,000,000, so it
                        // fits the nanos argument.
                        long waitMillis = waitNanos / 1000000L;
                        long remainderNanos = waitNanos - 1000000L * waitMillis;
                        synchronized (pool) {
                            int nanos = (int)remainderNanos;
                            try {
                                // Waiting on the pool's monitor means a notify on the pool ends
                                // the wait early, and an interrupt simply starts the next scan.
                                pool.wait(waitMillis, nanos);
                            }
                            catch (InterruptedException interruptedException) {}
                        }
                    }
                }
            }
            case 10: {
                com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2)this.target;
                Objects.requireNonNull(installations);
                InstallationEntry entry;
                // The stored entry is read inside a block synchronized on a static object. An
                // entry that needs a new id gets a generated one and is written back with status
                // UNREGISTERED before the block ends.
                synchronized (com.google.firebase.installations.a_2.m) {
                    AppHandle app = installations.a_5;
                    app.checkActive();
                    androidx.appcompat.widget.k_2 fileLock = androidx.appcompat.widget.k_2.i(app.context, "generatefid.lock");
                    try {
                        entry = installations.c.read();
                        if (entry.needsNewId()) {
                            String id = installations.g(entry);
                            InstallationStore store = installations.c;
                            InstallationEntryValue.Builder builder = (InstallationEntryValue.Builder)entry.toBuilder();
                            builder.id = id;
                            builder.setStatus(InstallationStore.Status.UNREGISTERED);
                            entry = builder.build();
                            store.write(entry);
                        }
                    }
                    finally {
                        if (fileLock != null) {
                            fileLock.o();
                        }
                    }
                }
                // This runs after the synchronized block, so the follow-up call and the
                // RegistrationTask are not held up by that lock.
                installations.j(entry);
                installations.i.execute(new RegistrationTask(installations, false));
                return;
            }
            // Dispatching is handed to the queue's executor as a CallbackDispatcher instead of
            // running on the current thread.
            case 9: {
                ((TaskQueue)this.target).executor.post(new CallbackDispatcher((TaskQueue)this.target));
                return;
            }
            // Branches 8, 7 and 4 all dismiss the loading dialog before they play the media that
            // finished loading.
            case 8: {
                VideoUrlCallback videoUrlCallback = (VideoUrlCallback)this.target;
                LoadingDialog.dismissCurrent();
                VideoDetailActivity activity = videoUrlCallback.activity;
                activity.loadVideo();
                return;
            }
            case 7: {
                MusicDetailActivity.DownloadListener listener = (MusicDetailActivity.DownloadListener)this.target;
                LoadingDialog.dismissCurrent();
                MusicDetailActivity activity = listener.activity;
                activity.playLocal();
                return;
            }
            case 6: {
                TabLayout tabLayout = ((HomeActivity)this.target).tabLayout;
                tabLayout.selectTab(tabLayout.getTabAt(0), true);
                return;
            }
            case 5: {
                // The audio was not ready: ask again for the same voice and text, as the first request did.
                CustomPhotoDetailActivity activity = ((VoiceSubmitCallback)this.target).activity;
                // The retry gets a new VoiceSubmitCallback with the same voice id, so its result
                // is handled just like the first request's.
                long voiceId = ((VoiceSubmitCallback)this.target).requestVoiceId;
                activity.loader.requestAudition(voiceId, activity.text, new VoiceSubmitCallback(activity, voiceId));
                return;
            }
            case 4: {
                LoadingDialog.dismissCurrent();
                VideoMusicGenerateActivity activity = ((VideoDownloadCallback)this.target).activity;
                activity.videoView.setUrl(activity.localVideoPath);
                activity.videoView.start();
                return;
            }
            case 3: {
                ((SelectVideoActivity)this.target).refreshImage.clearAnimation();
                return;
            }
            case 2: {
                ((TextViewHolder)this.target).loadingView.startAnimation(CommonUtils.createRotateAnimation(2000));
                return;
            }
            case 0: {
                AFa1aSDK$2.a((AFa1aSDK$2)this.target);
                return;
            }
            // Case 1 has no body, so control leaves the switch and reaches the statement below,
            // which stops the GenerateActivity refresh icon's animation.
            case 1: 
        }
        ((GenerateActivity)this.target).refreshIcon.clearAnimation();
    }

    /**
     * Value 11 matches no case, so the pool constructor always reaches the default branch.
     */
    public ActionRunnable(HttpConnectionPool connectionPool) {
        this.branch = 11;
        this.target = connectionPool;
    }

    public ActionRunnable(TaskQueue taskQueue) {
        this.branch = 9;
        this.target = taskQueue;
    }

    public ActionRunnable(VoiceSubmitCallback voiceSubmitCallback) {
        this.branch = 5;
        this.target = voiceSubmitCallback;
    }

    public ActionRunnable(com.google.firebase.installations.a_2 installations) {
        this.branch = 10;
        this.target = installations;
    }

    public ActionRunnable(VideoDownloadCallback textResultCallback) {
        this.branch = 4;
        this.target = textResultCallback;
    }

    public ActionRunnable(DownloadListener downloadListener) {
        this.branch = 7;
        this.target = downloadListener;
    }

    public ActionRunnable(VideoUrlCallback videoUrlCallback) {
        this.branch = 8;
        this.target = videoUrlCallback;
    }

    public ActionRunnable(TextViewHolder textViewHolder) {
        this.branch = 2;
        this.target = textViewHolder;
    }

    public ActionRunnable(AFa1aSDK$2 appsFlyerTask) {
        this.branch = 0;
        this.target = appsFlyerTask;
    }

    public ActionRunnable(HomeActivity homeActivity) {
        this.branch = 6;
        this.target = homeActivity;
    }

    public ActionRunnable(SelectVideoActivity selectVideoActivity) {
        this.branch = 3;
        this.target = selectVideoActivity;
    }

    public ActionRunnable(GenerateActivity generateActivity) {
        this.branch = 1;
        this.target = generateActivity;
    }
}
