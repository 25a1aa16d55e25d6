package org.cocos2dx.cpp;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.sms.SmsInfo;

/**
 * The game screen. JniTestHelper opens everything from this instance.
 */
public class AppActivity extends Cocos2dxActivity {
	public static AppActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		System.out.println("AppActivity onCreate simType = "+SmsInfo.simType);
		// First use of JniTestHelper on the UI thread, so that its Handler binds to this Looper.
		JniTestHelper.setSimType(String.valueOf(SmsInfo.simType));
	}
}
