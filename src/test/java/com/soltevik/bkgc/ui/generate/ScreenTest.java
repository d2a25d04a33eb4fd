/*
 * Base class for screen tests that start activities the way the app's own callers do and run them
 * on Robolectric's main looper against the test server. Each test first resets the click memory
 * and fixes media info. `started` takes the next started intent and checks its target class, and
 * `open` builds that activity from the intent. `row` and `runUntil` wait through `until` from
 * BackendTest, and `runUntil` moves the clock forward with `pass` as it waits. `auditions` counts
 * audition requests in the server's log, so tests compare a count taken before a tap with one
 * taken after.
 */
package com.soltevik.bkgc.ui.generate;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util2.ClickGuard;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Screens started as their callers start them, against the stand-in server (issues 11 and 12). */
public abstract class ScreenTest extends BackendTest {

    /** The clock starts over in each test while the app's last-click memory stays: forget it. Audio plays a minute. */
    @Before
    public void forgetTheLastClickAndLetAudioPlay() {
        // Records a click on no view at time zero in place of the last one remembered, so the
        // first real tap of this test is not taken as a repeat.
        ClickGuard.isRepeatedClick(View.NO_ID, 0);
        // Every data source reports a duration of 60 000 ms and a preparation delay of zero, so
        // players prepare at once and are still playing when the test checks them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** The next screen the app started, checked to be of this type. */
    protected static Intent started(Class<? extends Activity> type) {
        // Takes the next started intent off the queue. If nothing was started it is null,
        // getComponent throws, and the test fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen the app started, brought up as Android would. */
    protected static <T extends Activity> T open(Class<T> type) {
        // setup() runs the create, start, post-create, resume and visible steps, so the returned
        // screen is showing with its views laid out.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The row at this position of the list with this id, once the list shows it. */
    protected static View row(View root, int list, int position) {
        // A RecyclerView only has holders for rows it has laid out, so this waits until both the
        // list and the holder at that position exist.
        until(() -> root.findViewById(list) != null && ((RecyclerView) root.findViewById(list)).findViewHolderForAdapterPosition(position) != null);
        return ((RecyclerView) root.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    protected static View row(Activity screen, int list, int position) {
        return row(screen.getWindow().getDecorView(), list, position);
    }

    protected static void pass(int seconds) {
        // Runs the main-looper tasks that fall due within the given seconds of fake time. pass(0)
        // runs only the tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets the clock run a second at a time until the condition holds, so that delayed polls fire. */
    protected static void runUntil(BooleanSupplier condition) {
        until(() -> {
            // Moves the clock one second before each check, so the condition sees what delayed
            // posts have done.
            pass(1);
            return condition.getAsBoolean();
        });
    }

    /** How many audition requests the server has had. */
    protected static long auditions() {
        // Counts over the whole request log, so callers take one count before an action and
        // compare it with one taken after.
        return server.requests().stream().filter(r -> r.endsWith("/zm/voice/audition")).count();
    }
}
