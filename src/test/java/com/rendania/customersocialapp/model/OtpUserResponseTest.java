/*
 * Checks that OtpUserResponse survives a real Parcel round trip inside an Intent extra and comes
 * back equal to the object sent.
 */
package com.rendania.customersocialapp.model;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;

import com.rendania.customersocialapp.model.responses.OtpUserResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtpUserResponseTest {

    @Test
    public void travelsInAnIntentExtraThroughAParcel() {
        OtpUserResponse sent = new OtpUserResponse(true, "existing", "9876543210");
        Intent intent = new Intent().putExtra("otp_user", sent);

        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The position must be rewound to 0 before reading, or createFromParcel would start after
        // the written data.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The extras need the app's class loader to rebuild the extra, and assertEquals then
        // compares the two objects with OtpUserResponse's equals.
        received.setExtrasClassLoader(OtpUserResponse.class.getClassLoader());

        assertEquals(sent, received.getParcelableExtra("otp_user"));
    }
}
