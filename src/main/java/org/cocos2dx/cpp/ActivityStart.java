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
		// Only SIM types 2 to 4 open the game; every path then closes this screen.
		switch (SmsInfo.simType) {
		case 1:break;
		case 2:
		case 3:
		case 4:
			startActivity(new Intent(this,AppActivity.class));
			break;
		}
		
		finish();
	}

}
