/*
 * Opens every app activity in the manifest under Robolectric against the test backend and
 * collects, as strings, each failure it sees. A failure is a non-splash screen that finished by
 * itself, or a View field left null in the activity, its bindings, its fragments or any dialog it
 * showed. Each intent comes from the caller's own launch method where one exists, captured through
 * launched, and otherwise is built with the extras the screen reads. A logged-in account with
 * credits and two song tasks are prepared first, so screens that load data get answers. The test
 * fails on any collected entry, or if the number of distinct fragment classes seen with a view is
 * not 21.
 */
package com.soltevik.bkgc.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.soltevik.bkgc.entity.PicturePreviewBean;
import com.soltevik.bkgc.entity.request.SunoGenerateSubmitParams;
import com.soltevik.bkgc.entity.response.SunoSyntheticBean;
import com.soltevik.bkgc.ui.diytxt.CustomTxtActivity;
import com.soltevik.bkgc.ui.generate.GenerateActivity;
import com.soltevik.bkgc.ui.generate.GeneratingActivity;
import com.soltevik.bkgc.ui.generate.SelectVideoActivity;
import com.soltevik.bkgc.ui.generate.VideoMusicGenerateActivity;
import com.soltevik.bkgc.ui.generate.custom.CustomSelectAudioActivity;
import com.soltevik.bkgc.ui.generate.custom.CustomTxtCloneActivity;
import com.soltevik.bkgc.ui.home.HomeActivity;
import com.soltevik.bkgc.ui.home.mine.MineActivity;
import com.soltevik.bkgc.ui.login.LoginActivity;
import com.soltevik.bkgc.ui.music.MusicDetailActivity;
import com.soltevik.bkgc.ui.selectaudio.SelectAudioActivity;
import com.soltevik.bkgc.ui.selectfigure.SelectFigureActivity;
import com.soltevik.bkgc.ui.selectmusicfigure.SelectMusicFigureActivity;
import com.soltevik.bkgc.ui.splash.SplashActivity;
import com.soltevik.bkgc.ui.video.VideoDetailActivity;
import com.soltevik.bkgc.ui.wallet.BuyActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity;
import com.soltevik.bkgc.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import app.api.ApiService;
import app.network.ApiClient;
import app.ui.base.BaseActivity;
import preview.PicturePreviewActivity;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Each screen of the manifest opens with the extras its callers give, and finds the views its code binds. */
public class ScreensTest extends BackendTest {
    /**
     * Used as the Context for every launch method, so the activities they start are recorded on
     * this application's shadow and can be read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The intent a caller's own launch method starts. */
    private Intent launched(Consumer<Context> launch) {
        // The launch method calls startActivity on the application; under Robolectric the intent
        // is only recorded, not opened.
        launch.accept(app);
        // getNextStartedActivity removes the intent from the recorded queue, so each call returns
        // the intent of its own launch. It returns null if the launch started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /** A song task made through the app's own client, started and polled the given times (3: finished). */
    private static SunoSyntheticBean song(int polls) {
        // Built through the same client the app uses, so the task is created on the same backend
        // the screens query afterwards.
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        SunoGenerateSubmitParams params = new SunoGenerateSubmitParams();
        params.setTitle("Song");
        params.setStyle("Pop");
        params.setLyrics("One, two. Three");
        // blockingFirst waits for the first emission. Submit yields the task id, and the start
        // call is needed before any poll.
        long id = api.submitSunoTask(params).blockingFirst().getData().getId();
        SunoSyntheticBean task = api.startSunoTask(id).blockingFirst().getData();
        // With polls 0 the task is returned as the start call left it; song(3) gives the finished
        // task whose video URL the detail screens need.
        for (int i = 0; i < polls; i++) task = api.getSunoTask(id).blockingFirst().getData();
        return task;
    }

    /** The View fields of the object (and of its view bindings) that hold no view. */
    private static void missingViews(Object owner, Class<?> top, String where, List<String> out) throws IllegalAccessException {
        // Walks from the runtime class upward and stops before top, so fields declared in the base
        // classes (BaseActivity, Fragment, Dialog) are never checked. For a binding, top is
        // Object, so all of its declared fields are checked.
        for (Class<?> c = owner.getClass(); c != top && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                f.setAccessible(true);
                Object value = f.get(owner);
                // Only null fields of a View type are reported. A non-null field whose type name
                // ends in "Binding" is walked in turn, with its path extended, e.g.
                // "Name.binding.field".
                if (View.class.isAssignableFrom(f.getType()) && value == null) out.add(where + "." + f.getName());
                if (f.getType().getSimpleName().endsWith("Binding") && value != null) missingViews(value, Object.class, where + "." + f.getName(), out);
            }
        }
    }

    /**
     * Depth-first over the view tree, collecting every ViewPager in tree order, including pagers
     * nested inside pages. Returns out so the call can be used inline.
     */
    private static List<ViewPager> pagers(View view, List<ViewPager> out) {
        if (view instanceof ViewPager) out.add((ViewPager) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) pagers(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /**
     * Recurses into each fragment's child fragments, even when the fragment itself has no view.
     */
    private static void checkFragments(List<Fragment> fragments, List<String> out, Set<String> shown) throws IllegalAccessException {
        for (Fragment f : fragments) {
            // shown.add returns false for a class already seen, so a page class that appears in
            // several screens is checked once. shown ends as the set of fragment classes that had
            // a view.
            if (f.getView() != null && shown.add(f.getClass().getName())) missingViews(f, Fragment.class, f.getClass().getSimpleName(), out);
            checkFragments(f.getChildFragmentManager().getFragments(), out, shown);
        }
    }

    @Test
    public void everyScreenOpensWithTheExtrasItsCallersGiveAndFindsItsViews() throws Exception {
        // Gives the fresh login 20 credits, so screens that charge or check the account load
        // without falling back to the purchase path.
        server.grant(login("screens"), 20, true);
        // Returns a default MediaInfo for every data source. Without a provider, ShadowMediaPlayer
        // fails on any source it was not told about when a screen prepares a player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        String files = server.url() + "/files/";
        SunoSyntheticBean song = song(3), generating = song(0);
        ArrayList<PicturePreviewBean> pictures = new ArrayList<>(List.of(new PicturePreviewBean(files + "img-1.png")));
        Map<Class<?>, Intent> intents = new HashMap<>(); // the other screens are opened with no extras, as their callers do
        intents.put(HomeActivity.class, launched(c -> HomeActivity.launch(c, null)));
        intents.put(MineActivity.class, launched(MineActivity::start));
        intents.put(LoginActivity.class, launched(c -> LoginActivity.start(c, 2)));
        intents.put(MusicDetailActivity.class, launched(c -> MusicDetailActivity.start(c, song)));
        intents.put(SelectAudioActivity.class, launched(c -> SelectAudioActivity.launch(c, 101, -1, "Female")));
        // SelectFigure, SelectMusicFigure and CustomPhotoDetail are started by zmotion:// links (Route): the extras their onCreate reads
        intents.put(SelectFigureActivity.class, new Intent().putExtra("p_digital_id", 101L));
        intents.put(SelectMusicFigureActivity.class, new Intent().putExtra("p_id", "101"));
        intents.put(GenerateActivity.class, launched(c -> GenerateActivity.start(c, 101, files + "img-ip101.png", files + "img-ip101bg.png", "Female", "Daily", true)));
        intents.put(GeneratingActivity.class, launched(c -> GeneratingActivity.start(c, generating.getId())));
        intents.put(SelectVideoActivity.class, new Intent().putExtra("p_d_id", 101).putExtra("p_url", files + "img-ip101.png").putExtra("p_figure_id", 1L));
        intents.put(VideoMusicGenerateActivity.class, new Intent().putExtra("p_dig_id", 101L).putExtra("p_face_vid_id", 1L).putExtra("p_model_vid_id", 2L)
                .putExtra("p_figure", files + "img-ip101.png").putExtra("p_vid_url", song.getGenVideoUrl()).putExtra("p_cover_url", files + "img-cover.png"));
        intents.put(CustomSelectAudioActivity.class, new Intent().putExtra("p_select_id", 11L));
        intents.put(CustomTxtCloneActivity.class, launched(c -> CustomTxtCloneActivity.launch(c, "Hello")));
        intents.put(CustomTxtActivity.class, new Intent().putExtra("p_digital_id", 101L));
        intents.put(VideoDetailActivity.class, launched(c -> VideoDetailActivity.start(c, song.getGenVideoUrl())));
        intents.put(BuyActivity.class, launched(c -> BuyActivity.launch(c, "ScreensTest", true, null)));
        intents.put(SubscriptionActivity.class, launched(c -> SubscriptionActivity.launch(c, "ScreensTest", true, null)));
        intents.put(SubscriptionUpdateActivity.class, launched(c -> SubscriptionUpdateActivity.launch(c, "ScreensTest", true, null)));
        intents.put(WebActivity.class, launched(WebActivity::startTermsOfUse));
        // One preview picture at index 0, matching the list-and-index extras the preview screen
        // reads.
        intents.put(PicturePreviewActivity.class, new Intent().putExtra("index", 0).putParcelableArrayListExtra("list", pictures));

        List<String> missing = new ArrayList<>();
        Set<String> shown = new HashSet<>();
        // GET_ACTIVITIES returns every activity of the merged manifest, libraries' included, which
        // is why the BaseActivity filter follows.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Class<?> cls = Class.forName(info.name);
            if (!BaseActivity.class.isAssignableFrom(cls)) continue; // the libraries' own activities
            String name = cls.getSimpleName();
            try {
                // The intent is copied before setClass, so the map entry and the shared default
                // are not changed. setup() drives create, start, resume and makes the window
                // visible.
                Activity a = Robolectric.buildActivity(cls.asSubclass(Activity.class), new Intent(intents.getOrDefault(cls, new Intent())).setClass(app, cls)).setup().get();
                // Each step moves the main looper clock 100 ms and runs what is due. The real
                // sleep lets network answers on background threads arrive and post to the main
                // looper. 30 steps make 3 s of looper time and about 1.2 s of wall time.
                for (int t = 0; t < 30; t++) { // 3 s of the app's time, while the server's answers arrive
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(40);
                }
                // SplashActivity is exempt because it is allowed to finish; any other screen that
                // finished by itself is reported.
                if (a.isFinishing() && !(a instanceof SplashActivity)) missing.add(name + " finished");
                missingViews(a, BaseActivity.class, name, missing);
                // The cast assumes every BaseActivity is a FragmentActivity. A ClassCastException
                // is a RuntimeException, so it would surface as a crash of that screen.
                checkFragments(((FragmentActivity) a).getSupportFragmentManager().getFragments(), missing, shown);
                for (int round = 0; round < 2; round++) { // the pages off screen, then the pagers inside them
                    for (ViewPager pager : pagers(a.getWindow().getDecorView(), new ArrayList<>())) {
                        // Jumps without animation to the last page, so pages beyond the offscreen
                        // limit get created and their views bound. A pager without an adapter is
                        // set to 0.
                        pager.setCurrentItem(pager.getAdapter() == null ? 0 : pager.getAdapter().getCount() - 1, false);
                        // Gives the page change a full second of looper time to attach and lay out
                        // the new fragments before they are checked.
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                        checkFragments(((FragmentActivity) a).getSupportFragmentManager().getFragments(), missing, shown);
                    }
                }
            } catch (RuntimeException e) {
                // Wraps any runtime failure with the screen's name, so the report says which
                // screen broke.
                throw new AssertionError(name + " crashed", e);
            }
        }
        // ShadowDialog keeps every dialog shown during the whole test, so dialogs from all screens
        // are checked here once, from their class down to Dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) missingViews(dialog, Dialog.class, dialog.getClass().getSimpleName(), missing);
        // Comparing against an empty list makes the failure message list every missing entry at
        // once.
        assertEquals(List.of(), missing);
        // every fragment class of the code with a view (all but the headless PermissionFragment)
        assertEquals(shown.toString(), 21, shown.stream().filter(n -> !n.startsWith("com.google")).count());
    }
}
