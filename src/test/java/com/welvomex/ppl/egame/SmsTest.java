/*
 * Checks two SMS helpers in isolation. The SIM check must set the telecom type whatever operator
 * the telephony shadow reports, including none. The channel code lookup must map an index to its
 * code and clamp out-of-range indexes.
 */
package com.welvomex.ppl.egame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.cocos2dx.sms.SmsAbout;
import org.cocos2dx.sms.SmsInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmsTest {
	@Test
	public void simCheckEndsOnTelecomForAnyOperator() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		for (String operator : new String[] {"46001", null}) {
			// The type is reset on every pass, so a value left over from the first operator cannot
			// make the null pass succeed.
			SmsInfo.simType = 0;
			shadowOf(telephony).setSimOperator(operator);
			SmsInfo.sms_checkSIM(activity);
			assertEquals(SmsInfo.simType_dx, SmsInfo.simType);
		}
	}

	@Test
	public void channelCodeCountsFromOneAndClampsToTheEnds() {
		// Index 3 gives the code ending in 3. Indexes 0 and 9 are expected to clamp to the ends,
		// giving the codes ending in 2 and 8.
		assertEquals("5012123", SmsAbout.getChannelID(3));
		assertEquals("5012122", SmsAbout.getChannelID(0));
		assertEquals("5012128", SmsAbout.getChannelID(9));
	}
}
