/*
 * Exposes the windowed cursor found beneath a chain of CursorWrapper layers as a
 * CrossProcessCursor. The constructor peels off wrappers to find it. The window methods and
 * getWrappedCursor delegate to that inner cursor, while the rest of CursorWrapper still goes
 * through the cursor passed in.
 */
package app.cursor;

import android.database.AbstractWindowedCursor;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;

public class WindowedCursorWrapper extends CursorWrapper implements CrossProcessCursor {
    public AbstractWindowedCursor windowCursor;

    public WindowedCursorWrapper(Cursor cursor) {
        super(cursor);
        int i = 0;
        Cursor cursor2 = cursor;
        // At most ten unwrapping steps are taken, so a windowed cursor under eleven wrappers is
        // not reached and the constructor throws.
        while (i < 10 && (cursor2 instanceof CursorWrapper)) {
            cursor2 = ((CursorWrapper) cursor2).getWrappedCursor();
            i++;
        }
        if (!(cursor2 instanceof AbstractWindowedCursor)) {
            throw new IllegalArgumentException("Unknown type: ".concat(cursor2.getClass().getName()));
        }
        this.windowCursor = (AbstractWindowedCursor) cursor2;
    }

    @Override // android.database.CrossProcessCursor
    public void fillWindow(int position, CursorWindow cursorWindow) {
        this.windowCursor.fillWindow(position, cursorWindow);
    }

    @Override // android.database.CrossProcessCursor
    public CursorWindow getWindow() {
        return this.windowCursor.getWindow();
    }

    /**
     * Returns the unwrapped windowed cursor rather than the one given to the constructor.
     */
    @Override // android.database.CursorWrapper
    public final Cursor getWrappedCursor() {
        return this.windowCursor;
    }

    @Override // android.database.CrossProcessCursor
    public final boolean onMove(int oldPosition, int newPosition) {
        return this.windowCursor.onMove(oldPosition, newPosition);
    }
}
