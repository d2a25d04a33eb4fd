package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.IdToken;

import app.parcel.ParcelReader;

/**
 * Rebuilds an IdToken from field-tagged parcel data. Field numbers must match the writer.
 */
public final class IdTokenCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);

        String accountType = null;
        // Both strings stay null if their field is absent.
        String idToken = null;

        while (parcel.dataPosition() < end) {
            int fieldId = parcel.readInt();
            char field = (char) fieldId;
            switch (field) {
                case 1:
                    accountType = ParcelReader.readString(parcel, fieldId);
                    break;
                case 2:
                    idToken = ParcelReader.readString(parcel, fieldId);
                    break;
                default:
                    // Unknown ids are skipped, so only fields 1 and 2 are kept.
                    ParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }

        ParcelReader.finishReading(parcel, end);
        // The account type comes first, matching field 1.
        return new IdToken(accountType, idToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IdToken[size];
    }
}
