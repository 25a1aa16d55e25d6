/*
 * Returns a channel code for a billing point number, looking it up by position in the YOUKU table.
 */
package org.cocos2dx.sms;

/**
 * 按计费点编号提供对应的短信通道代码
 */
public class SmsAbout {
	
    public static final boolean isDanWang = false;
	public static final boolean isOpenDX = true;
	public static final boolean isOpenYD = true;
	public static final boolean isOpenLT = true;
	
	static String[] AIYOUXI ={
		"5016287",
		"000000",
		"158817",
		"158818",
		"158819",
		"158820",
		"158821",
		"158822"
	};
	
	static String[] YOUKU ={
		"5012122",
		"0000000",
		"5012123",
		"5012124",
		"5012125",
		"5012126",
		"5012127",
		"5012128"
	};
	
	/**
	 * 计费点编号从1开始，超出范围时取首个或末个通道
	 */
	public static String getChannelID(int index){
		// Numbers are 1-based and clamped to the table's eight entries: index 0 gives i = 0, the
		// first entry, and index 10 gives i = 9, cut to 7, the last entry.
		int i = index-1;
		if(i<0){
			i=0;
		}else if(i>7){
			i = 7;
		}
		String returnStr = YOUKU[i];
		System.out.println("returnStr ===== "+returnStr);
		return returnStr;	
	}
}
