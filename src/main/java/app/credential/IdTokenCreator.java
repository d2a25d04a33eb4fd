/*
 * Decodes an IdToken from a SafeParcel-encoded Parcel by reading its two string fields up to the
 * object's end, then calls the IdToken constructor directly.
 */
package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.IdToken;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IdTokenCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        String accountType = null;
        String idToken = null;

        while (parcel.dataPosition() < end) {
            int fieldId = parcel.readInt();
            char field = (char) fieldId;
            switch (field) {
                case 1:
                    accountType = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case 2:
                    idToken = SafeParcelReader.createString(parcel, fieldId);
                    break;
                // Other field numbers are skipped, and a missing field leaves its string null when
                // the constructor is called.
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }

        // Reading must end exactly at end before the token is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IdToken(accountType, idToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IdToken[size];
    }
}
