/*
 * Builds a SafeParcel by hand and checks that IdTokenCreator reads it back into an IdToken. Fields
 * are written out of id order, plus one unknown id. A string written after the object checks that
 * the reader stops exactly at the object's end, leaving the parcel positioned for the next read.
 */
package app.credential;

import android.os.Parcel;

import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IdTokenCreatorTest {

    @Test
    public void readsBackTheFieldsAParcelHoldsAndSkipsUnknownOnes() {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Id 9 is a field the test treats as unknown, so the creator must skip it by its recorded
        // size rather than fail.
        SafeParcelWriter.writeInt(parcel, 9, 42);
        SafeParcelWriter.writeString(parcel, 2, "token-1", false);
        SafeParcelWriter.writeString(parcel, 1, "https://accounts.google.com", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.writeString("after");
        parcel.setDataPosition(0);

        IdToken token = (IdToken) new IdTokenCreator().createFromParcel(parcel);
        assertEquals("https://accounts.google.com", token.getAccountType());
        assertEquals("token-1", token.getIdToken());
        assertEquals("after", parcel.readString());
        parcel.recycle();
    }
}
