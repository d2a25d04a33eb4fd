/*
 * Rebuilds an AccountChangeEventsRequest from a SafeParcel-encoded Parcel. The header check gives
 * the end position, each field header is dispatched by id 1 to 4, and unknown ids are skipped.
 * Absent fields stay 0 or null, and the request is built reflectively with the values in field id
 * order.
 */
package account.parcel;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.auth.AccountChangeEventsRequest;

public final class AccountChangeEventsRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        int eventIndex = 0;
        String accountName = null;
        Account account = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1: {
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    eventIndex = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 3: {
                    accountName = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    // Field 4 is a nested Parcelable, so its reading is handed to the platform
                    // Account creator.
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
        }
        // Checks that the read position matches end after all fields, including skipped ones, are
        // consumed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return ParcelConstructors.newInstance(AccountChangeEventsRequest.class, version, eventIndex, accountName, account);
    }

    @Override
    public Object[] newArray(int i) {
        return new AccountChangeEventsRequest[i];
    }
}
