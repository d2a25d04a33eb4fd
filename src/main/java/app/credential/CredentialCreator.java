/*
 * Rebuilds a Credential from a SafeParcel-encoded Parcel. It reads field headers in turn, and the
 * low 16 bits of each header pick which local value to fill. When the object's end is reached, the
 * collected values go to ParcelConstructors.newInstance. newArray supplies typed arrays to the
 * Parcelable framework.
 */
package app.credential;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import account.parcel.ParcelConstructors;

import java.util.ArrayList;

public final class CredentialCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's payload stops, and the loop reads fields
        // until it gets there.
        int end = SafeParcelReader.validateObjectHeader(parcel);

        String accountType = null;
        String password = null;
        ArrayList idTokens = null;
        Uri profilePictureUri = null;
        String name = null;
        String id = null;
        String familyName = null;
        String givenName = null;

        while (parcel.dataPosition() < end) {
            int fieldId = parcel.readInt();
            // The cast keeps only the low 16 bits of the header as the field number, but each read
            // call still gets the whole header, which it uses to size the field.
            char field = (char) fieldId;
            switch (field) {
                case 1:
                    id = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case 3:
                    profilePictureUri = SafeParcelReader.createParcelable(parcel, fieldId, Uri.CREATOR);
                    break;
                case 4:
                    idTokens = SafeParcelReader.createTypedList(parcel, fieldId, IdToken.CREATOR);
                    break;
                case 5:
                    password = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case 6:
                    accountType = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case 9:
                    givenName = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case 10:
                    familyName = SafeParcelReader.createString(parcel, fieldId);
                    break;
                // Numbers not listed, such as 7 and 8, are skipped rather than rejected, so a
                // parcel with extra fields still decodes. An absent field leaves its local null,
                // and a repeated number keeps the value read last.
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return ParcelConstructors.newInstance(Credential.class, id, name, profilePictureUri, idTokens, password, accountType, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Credential[size];
    }
}
