// Stand-in for the telecom pay SDK (billing is not rebuilt): every purchase answers unpaid
// through payFailed, unless a test's own call to setPaysForTest(true) makes it pay.
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
	public static final int ERROR_UNPAID = -1;
	private static boolean pays = false;

	public static void setPaysForTest(boolean paysForTest) {
		pays = paysForTest;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		if (pays) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, ERROR_UNPAID);
		}
	}
}
