/*
 * Decodes a TokenData from a SafeParcel-encoded Parcel. After the header gives the end position,
 * fields 1 to 7 are read into locals: version, the token string, an expiry, two flags, a list of
 * scope strings and an extra string. Unknown ids are skipped. The final position is then checked
 * against the end, and the locals go to ParcelConstructors in field id order, so an absent field
 * arrives as 0, false or null.
 */
package account.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.auth.TokenData;

import java.util.ArrayList;

public final class TokenDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        // A boxed Long rather than a long, so a missing expiry field stays null instead of
        // becoming 0.
        Long expiryTimeSecs = null;
        ArrayList<String> scopes = null;
        String extraInfo = null;
        String token = null;
        // Both flags default to false when their fields, ids 4 and 5, are absent.
        boolean isCachedToken = false;
        boolean isTemporaryToken = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1: {
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    token = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    expiryTimeSecs = SafeParcelReader.readLongObject(parcel, header);
                    break;
                }
                case 4: {
                    isCachedToken = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 5: {
                    isTemporaryToken = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 6: {
                    // If field 6 is absent, the scopes passed on are null, not an empty list.
                    scopes = SafeParcelReader.createStringList(parcel, header);
                    break;
                }
                case 7: {
                    extraInfo = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return ParcelConstructors.newInstance(TokenData.class, version, token, expiryTimeSecs, isCachedToken, isTemporaryToken, scopes, extraInfo);
    }

    @Override
    public Object[] newArray(int i) {
        return new TokenData[i];
    }
}
