/*
 * Reads the SIM operator code, stores a carrier type in the static simType and prints which type
 * was chosen. Until sms_checkSIM runs, simType holds 0, which matches no constant. getSmsInfo
 * builds a new object on every call, and the constructor records it in instance.
 */
package org.cocos2dx.sms;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public class SmsInfo {
	public static final byte simType_ydjd = 1;
	public static final byte simType_ydmm = 2;
	public static final byte simType_lt = 3;
	public static final byte simType_dx = 4;
	public static byte simType;// 目前的 手机卡 SIM

	public static SmsInfo instance ;
	public static SmsInfo getSmsInfo(Activity activity){
		return new SmsInfo(activity);
	}

	private SmsInfo(Activity activity) {		
		instance = this;
	}
	/**
	 * 检测SIM卡
	 * 
	 */
	public static void sms_checkSIM(Activity activity) {
		
		TelephonyManager telManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getSimOperator();
		if (operator != null) {
			
			// Operator codes not listed here fall back to simType_ydmm, the same result as the
			// first two codes.
			if (operator.equals("46000") || operator.equals("46002")) {
				/** 中国移动 */
				simType = simType_ydmm;
			} else if (operator.equals("46001")) {
				/** 中国联通 */
				simType = simType_lt;
			} else if (operator.equals("46003")) {
				/** 中国电信 */
				simType = simType_dx;
			}else {
				// 中国移动
				simType = simType_ydmm;
			}
			System.out.println("operator ===== "	+ operator);
		} else {
			System.out.println("operator ===== null");
		}
		
		// 无论检测结果如何，固定为电信
		simType = simType_dx;
		
		// Because of the assignment just above, only the simType_dx case runs, and the operator
		// check affects nothing but the printed operator.
		switch (simType) {
		case simType_ydjd:
			/** 中国移动 基地 */
			System.out.println("sim 为移动基地");
			break;
		case simType_ydmm:
			/** 中国移动 MM */
			System.out.println("sim 为移动MM");
			break;
		case simType_lt:
			/** 中国联通 */
			System.out.println("sim 为联通");
			break;
		case simType_dx:
			/** 中国电信 */
			System.out.println("sim 为电信");
			break;
		default:
			break;
		}
	}
}
