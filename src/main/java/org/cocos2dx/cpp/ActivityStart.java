/*
 * Runs a SIM check through SmsInfo at launch and opens AppActivity only for simType_ydmm,
 * simType_lt and simType_dx, then finishes itself in every case.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.sms.SmsInfo;

public class ActivityStart extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SmsInfo.sms_checkSIM(this);
		switch (SmsInfo.simType) {
		case SmsInfo.simType_ydjd:break;
		case SmsInfo.simType_ydmm:
		case SmsInfo.simType_lt:
		case SmsInfo.simType_dx:
			startActivity(new Intent(this,AppActivity.class));
			break;
		}
		
		finish();
	}

}
