/*
 * Decodes a HintRequest from a SafeParcel-encoded Parcel. Field headers are read until the
 * object's end, and each known field number fills one local. The values are then passed to
 * ParcelConstructors.newInstance, version code first. The hint picker config at field 1 is a
 * nested CredentialPickerConfig decoded by its own CREATOR.
 */
package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import account.parcel.ParcelConstructors;

public final class HintRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        boolean emailAddressIdentifierSupported = false;
        String idTokenNonce = null;
        String serverClientId = null;
        String[] accountTypes = null;
        boolean idTokenRequested = false;
        boolean accountEmailRequested = false;
        CredentialPickerConfig hintPickerConfig = null;
        // Absent fields keep these defaults, so a parcel carrying only field 1000 gives a null
        // picker config, a null array, null strings and every flag false.
        int versionCode = 0;

        while (parcel.dataPosition() < end) {
            int fieldId = parcel.readInt();
            // The cast keeps the low 16 bits of the header as the field number, while the read
            // calls get the whole header.
            char field = (char) fieldId;
            switch (field) {
                case 1:
                    hintPickerConfig = SafeParcelReader.createParcelable(parcel, fieldId, CredentialPickerConfig.CREATOR);
                    break;
                case 2:
                    emailAddressIdentifierSupported = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case 3:
                    accountEmailRequested = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case 4:
                    accountTypes = SafeParcelReader.createStringArray(parcel, fieldId);
                    break;
                case 5:
                    idTokenRequested = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case 6:
                    serverClientId = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case 7:
                    idTokenNonce = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                // Field numbers other than 1 to 7 and 1000 are skipped instead of failing the
                // decode.
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return ParcelConstructors.newInstance(HintRequest.class, versionCode, hintPickerConfig, emailAddressIdentifierSupported, accountEmailRequested, accountTypes, idTokenRequested, serverClientId, idTokenNonce);
    }

    @Override
    public final Object[] newArray(int size) {
        return new HintRequest[size];
    }
}
