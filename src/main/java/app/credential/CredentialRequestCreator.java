/*
 * Decodes a CredentialRequest from a SafeParcel-encoded Parcel by reading fields until the
 * object's end and handing the values to ParcelConstructors.newInstance. Both picker configs are
 * whole nested CredentialPickerConfig objects, each decoded through CredentialPickerConfig.CREATOR
 * inside this loop.
 */
package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import account.parcel.ParcelConstructors;

public final class CredentialRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        String[] supportedAuthTokenTypes = null;
        boolean shouldReturnIdToken = false;
        boolean shouldReturnAccessToken = false;
        String scopedClientId = null;
        String clientId = null;
        CredentialPickerConfig passwordLoginConfig = null;
        CredentialPickerConfig hintPickerConfig = null;
        boolean passwordLoginSupported = false;
        // A local keeps its default (null, false or 0) when its field number never appears, and a
        // repeated field number keeps the value read last.
        int versionCode = 0;

        while (parcel.dataPosition() < end) {
            int fieldId = parcel.readInt();
            // Only the low 16 bits of the header select the case, while the full header is passed
            // to the read call so it can size the field.
            char field = (char) fieldId;
            switch (field) {
                case 1:
                    passwordLoginSupported = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case 2:
                    supportedAuthTokenTypes = SafeParcelReader.createStringArray(parcel, fieldId);
                    break;
                case 3:
                    hintPickerConfig = SafeParcelReader.createParcelable(parcel, fieldId, CredentialPickerConfig.CREATOR);
                    break;
                case 4:
                    passwordLoginConfig = SafeParcelReader.createParcelable(parcel, fieldId, CredentialPickerConfig.CREATOR);
                    break;
                case 5:
                    shouldReturnAccessToken = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case 6:
                    clientId = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case 7:
                    scopedClientId = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case 8:
                    shouldReturnIdToken = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                // The version code sits at 1000, outside the data range of 1 to 8.
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                // Unrecognised numbers are skipped, so reading still reaches end without failing.
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }

        // Checks that reading stopped exactly at end before any object is built, so a payload
        // whose field sizes disagree with its header fails here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return ParcelConstructors.newInstance(CredentialRequest.class, versionCode, passwordLoginSupported, supportedAuthTokenTypes, hintPickerConfig, passwordLoginConfig, shouldReturnAccessToken, clientId, scopedClientId, shouldReturnIdToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CredentialRequest[size];
    }
}
