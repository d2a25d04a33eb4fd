/*
 * Decodes a CredentialPickerConfig from a SafeParcel-encoded Parcel. It walks the field headers up
 * to the object's end, collects three flags, a display count and a version code, then passes them
 * to ParcelConstructors.newInstance.
 */
package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import account.parcel.ParcelConstructors;

public final class CredentialPickerConfigCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Fields missing from the parcel keep these defaults, so an empty payload gives all flags
        // false and both integers 0.
        boolean showCancelButton = false;
        boolean showAddAccountButton = false;
        boolean showSeparateIdTokenRequests = false;
        int maxDisplayedAccountCount = 0;
        int versionCode = 0;

        while (parcel.dataPosition() < end) {
            int fieldId = parcel.readInt();
            char field = (char) fieldId;
            switch (field) {
                case 1:
                    showCancelButton = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case 2:
                    showAddAccountButton = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case 3:
                    showSeparateIdTokenRequests = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case 4:
                    maxDisplayedAccountCount = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                // The version code is at field 1000, well apart from data fields 1 to 4, and it is
                // the first argument passed on below.
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                // Unknown field numbers are skipped, so parcels written with later fields still
                // decode.
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return ParcelConstructors.newInstance(CredentialPickerConfig.class, versionCode, showCancelButton, showAddAccountButton, showSeparateIdTokenRequests, maxDisplayedAccountCount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CredentialPickerConfig[size];
    }
}
