/*
 * Bundles several small callbacks in one class: an event-store cursor or database function
 * (apply), Firebase version extractors (extract), a voice-list item listener and a component
 * registrar processor. Each public constant is built once in the static block with a fixed mode.
 * apply and extract choose their behaviour by that mode, while onItemAction and processRegistrar
 * ignore it. In apply, mode 3 runs a database query and hands the cursor to the mode 5 instance,
 * which builds TransportContext objects. Modes 4 and 6 and the default each read a cursor they are
 * given.
 */
package app.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;

import com.soltevik.bkgc.entity.response.VoiceBean;
import com.google.firebase.components.ComponentRegistrar;

import eventstore.EventDatabase;

import com.google.firebase.components.ComponentRegistrarProcessor;


import app.ui.base.ItemActionListener;

import event.EventBus;

import event.EventMessage;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;
import java.util.List;

// One shared instance per mode; each callback switches on the mode it was created with.
public final class DispatchFunction implements ItemActionListener, EventDatabase.Callback, LibraryVersionComponent.VersionExtractor, ComponentRegistrarProcessor {
    public static final DispatchFunction JOIN_BLOBS;
    public static final DispatchFunction POST_VOICE;
    public static final DispatchFunction MODE_10;
    public static final DispatchFunction MODE_11;
    public static final DispatchFunction MODE_2;
    public static final DispatchFunction LOAD_CONTEXTS_WITH_EVENTS;
    public static final DispatchFunction FIRST_LONG_OR_ZERO;
    public static final DispatchFunction READ_TRANSPORT_CONTEXTS;
    public static final DispatchFunction HAS_ROWS;
    public static final DispatchFunction MODE_7;
    public static final DispatchFunction MODE_8;
    public static final DispatchFunction MODE_9;

    public DispatchFunction(int mode_id) {
        this.mode = mode_id;
    }

    @Override
    public final Object apply(Object obj) {
        // Any mode without a case here, including 0, falls to the default blob join.
        switch (this.mode) {
            case 3: {
                // Lists only transport contexts that still have events. DISTINCT keeps a context
                // with many events from appearing more than once. READ_TRANSPORT_CONTEXTS maps the rows, so columns
                // 1 to 3 must stay in this order.
                Cursor cursor = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                // tryWithCursor hands the cursor to READ_TRANSPORT_CONTEXTS, and that instance's
                // list of contexts becomes the result.
                return EventDatabase.tryWithCursor(cursor, READ_TRANSPORT_CONTEXTS);
            }
            case 4: {
                Cursor cursor = (Cursor) obj;
                // Reads column 0 of the first row; an empty cursor yields 0 rather than null,
                // unlike mode 6 of InstallerDispatchFunction.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            }
            case 5: {
                Cursor cursor = (Cursor) obj;
                ArrayList entries = new ArrayList();
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    // The stored integer priority is mapped back to a Priority value through
                    // PriorityMapping.
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // Extras are stored as Base64 text; a null column gives null extras rather
                    // than an empty array.
                    byte[] data = string == null ? null : Base64.decode(string, 0);
                    builder.setExtras(data);
                    entries.add(builder.build());
                }
                return entries;
            }
            case 6: {
                Cursor cursor = (Cursor) obj;
                // True when the query returned at least one row; the cursor position is left
                // unchanged.
                return Boolean.valueOf(cursor.getCount() > 0);
            }
            default: {
                Cursor cursor = (Cursor) obj;
                // Concatenates the blobs of all rows into one array.
                ArrayList chunks = new ArrayList();
                // Two passes are needed: the first collects the chunks and sums their sizes, and
                // the second copies them. For blobs of 3 and 5 bytes, totalLength is 8 and the
                // chunks land at offsets 0 and 3. No rows gives an empty array.
                int totalLength = 0;
                while (cursor.moveToNext()) {
                    byte[] bytes = cursor.getBlob(0);
                    chunks.add(bytes);
                    totalLength += bytes.length;
                }
                byte[] result = new byte[totalLength];
                int offset = 0;
                for (int index = 0; index < chunks.size(); index++) {
                    byte[] chunk = (byte[]) chunks.get(index);
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                    offset += chunk.length;
                }
                return result;
            }
        }
    }

    @Override
    public String extract(Object obj) {
        switch (this.mode) {
            case 8:
                String valueOf;
                ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
                // Mode 8 reports the app's targetSdkVersion as text, or an empty string when
                // ApplicationInfo is missing.
                return (applicationInfo == null || (valueOf = String.valueOf(applicationInfo.targetSdkVersion)) == null) ? "" : valueOf;
            default: {
                Context context = (Context) obj;
                int sdkInt = Build.VERSION.SDK_INT;
                String str = "";
                // The checks run in order and the first match wins, so a device reporting both tv
                // and watch gives tv. Automotive is only checked from API 23 and embedded only
                // from API 26. A device with none of these features gives an empty string.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    str = "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    str = "watch";
                } else if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    str = "auto";
                } else if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    str = "embedded";
                }
                return str;
            }
        }
    }

    @Override
    public void onItemAction(Object object, int type) {
        VoiceBean infoDto = (VoiceBean) object;
        // type is ignored; every item action posts event 4 carrying the VoiceBean.
        EventBus.getDefault().post(new EventMessage(4, infoDto));
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's components unchanged, with no filtering.
        return componentRegistrar.getComponents();
    }

    static {
        final DispatchFunction dispatchFunction = new DispatchFunction(0);
        JOIN_BLOBS = dispatchFunction;
        POST_VOICE = new DispatchFunction(1);
        MODE_2 = new DispatchFunction(2);
        LOAD_CONTEXTS_WITH_EVENTS = new DispatchFunction(3);
        FIRST_LONG_OR_ZERO = new DispatchFunction(4);
        READ_TRANSPORT_CONTEXTS = new DispatchFunction(5);
        HAS_ROWS = new DispatchFunction(6);
        MODE_7 = new DispatchFunction(7);
        MODE_8 = new DispatchFunction(8);
        MODE_9 = new DispatchFunction(9);
        MODE_10 = new DispatchFunction(10);
        MODE_11 = new DispatchFunction(11);
    }

    /**
     * Fixed at construction; selects the branch taken in apply and extract.
     */
    public final int mode;
}
