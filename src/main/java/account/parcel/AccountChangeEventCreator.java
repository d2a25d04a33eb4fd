/*
 * Turns a SafeParcel-encoded Parcel back into an AccountChangeEvent. The header check gives the
 * object's end position, then each field header is read and dispatched on its id from 1 to 6, and
 * unknown ids are skipped. A field missing from the parcel keeps its default of 0 or null. The
 * values are passed to ParcelConstructors in field id order.
 */
package account.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.auth.AccountChangeEvent;

public final class AccountChangeEventCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // end is an absolute data position, and the loop reads fields until the parcel reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long eventId = 0;
        int version = 0;
        int eventType = 0;
        int changeData = 0;
        String accountName = null;
        String extraData = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, and the cases match on
            // those; e.g. header 0x00080003 matches case 3.
            switch ((char) header) {
                case 1: {
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    eventId = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case 3: {
                    accountName = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    eventType = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 5: {
                    changeData = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 6: {
                    extraData = SafeParcelReader.createString(parcel, header);
                    break;
                }
                // An unknown id is skipped as a whole, so the fields that follow it are still read
                // from the right position.
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
        }
        // Checks that reading stopped exactly at end once every field, skipped or not, has been
        // consumed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return ParcelConstructors.newInstance(AccountChangeEvent.class, version, eventId, accountName,
                eventType, changeData, extraData);
    }

    @Override
    public Object[] newArray(int i) {
        // Returns a typed array of the given length with null entries, as Parcelable.Creator
        // requires.
        return new AccountChangeEvent[i];
    }
}
