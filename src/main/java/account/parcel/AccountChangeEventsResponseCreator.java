/*
 * Rebuilds an AccountChangeEventsResponse from a SafeParcel-encoded Parcel: a version int under id
 * 1 and a list of events under id 2, with every other id skipped. Each list element is decoded by
 * AccountChangeEvent.CREATOR, so its layout follows that creator's own rules.
 */
package account.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.AccountChangeEventsResponse;

import java.util.ArrayList;

public final class AccountChangeEventsResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        // Stays null when field 2 is absent, and the response is built with that null.
        ArrayList accountEvents = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1: {
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    accountEvents = SafeParcelReader.createTypedList(parcel, header, AccountChangeEvent.CREATOR);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // Reached only after the loop has consumed everything up to end, so this compares the
        // final position against it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return ParcelConstructors.newInstance(AccountChangeEventsResponse.class, version, accountEvents);
    }

    @Override
    public Object[] newArray(int i) {
        return new AccountChangeEventsResponse[i];
    }
}
