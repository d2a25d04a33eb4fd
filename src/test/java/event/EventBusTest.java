/*
 * Checks that EventBus registers SelectAudioActivity when the screen is created, delivers posted
 * messages to it, and unregisters it on destroy. The activity reacts to a message only when the
 * message's code and payload match what it handles.
 */
package event;

import android.content.Intent;

import com.soltevik.bkgc.ui.selectaudio.SelectAudioActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import testsupport.BackendTest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EventBusTest extends BackendTest {

    @Test
    public void aPostedMessageReachesTheRegisteredScreensOnEventUntilItIsDestroyed() {
        Intent intent = new Intent().putExtra("p_id", 1).putExtra("p_voice_code", "Female");
        ActivityController<SelectAudioActivity> screen = Robolectric.buildActivity(SelectAudioActivity.class, intent).setup();
        // Creating the screen alone is enough to put it in the bus's listener list.
        assertTrue(EventBus.getInstance().listeners.contains(screen.get()));

        // Message 5 leaves the screen open. Message 4 with "voice" finishes it synchronously
        // within post.
        EventBus.getInstance().post(new EventMessage(5));
        assertFalse(screen.get().isFinishing());
        EventBus.getInstance().post(new EventMessage(4, "voice"));
        assertTrue(screen.get().isFinishing());

        screen.pause().stop().destroy();
        // After destroy the screen is no longer a listener, so later posts cannot reach it.
        assertFalse(EventBus.getInstance().listeners.contains(screen.get()));
    }
}
