package account.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;

public final class AccountChangeEventCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // end marks where this object's data stops; the loop reads fields until the position
        // reaches it.
        int end = a6.a_2.A(parcel);
        long eventId = 0;
        int version = 0;
        int eventType = 0;
        int changeData = 0;
        String accountName = null;
        String extraData = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header, so header 0x00080002 selects id 2.
            switch ((char) header) {
                case 1: {
                    version = a6.a_2.t(parcel, header);
                    break;
                }
                case 2: {
                    eventId = a6.a_2.v(parcel, header);
                    break;
                }
                case 3: {
                    accountName = a6.a_2.h(parcel, header);
                    break;
                }
                case 4: {
                    eventType = a6.a_2.t(parcel, header);
                    break;
                }
                case 5: {
                    changeData = a6.a_2.t(parcel, header);
                    break;
                }
                case 6: {
                    extraData = a6.a_2.h(parcel, header);
                    break;
                }
                default: {
                    // Ids not listed here fall through to this branch, so unknown fields don't
                    // stop the loop.
                    a6.a_2.z(parcel, header);
                }
            }
        }
        a6.a_2.m(parcel, end);
        // Missing fields keep their defaults of 0 or null. A repeated id keeps its last value.
        return new AccountChangeEvent(version, eventId, accountName,
                eventType, changeData, extraData);
    }

    @Override
    public Object[] newArray(int i) {
        return new AccountChangeEvent[i];
    }
}
