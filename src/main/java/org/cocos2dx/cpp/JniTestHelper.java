/*
 * Connects native game code to Android services and in-app payment. Native code calls the static
 * jni* entry points, which store their argument in a static field and post a message code to
 * myHandler; the handler then does the work: billing, opening a URL, dialing, the more-games page
 * or the exit dialog. For a purchase, interSms maps the index to billing values, checkSms_SIM
 * picks the channel from SmsInfo.simType, and the result goes back to native code through
 * setSmsSuccess or setSmsFail on the GL thread. isNetwork, cached by jniCheckIsNetwork, changes
 * which billing code some purchases use.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.sms.SmsInfo;

public class JniTestHelper {
	//判断有无网络
	public static boolean isNetwork = false;
	/**
	 * Returns checkNetwork's 1 or 0 and caches it in isNetwork, which interSms reads later; until
	 * this runs, isNetwork stays false and the offline codes are chosen. Needs
	 * AppActivity.instance to be set.
	 */
	public static int jniCheckIsNetwork(){
		int index = checkNetwork(AppActivity.instance);
		isNetwork = index == 1;
		System.out.println("jniCheckIsNetwork isNetwork = "+isNetwork);
		return index;
	}
	
    /** 
     * 检查当前网络是否可用
     */  
    public static int checkNetwork(Context context) { 
    	// Gives 0 when the connectivity service is unavailable or no network reports CONNECTED.
        ConnectivityManager manager = (ConnectivityManager) context  
                .getSystemService(Context.CONNECTIVITY_SERVICE);  
  
        // A missing connectivity service counts as no network.
        if (manager == null) {  
            return 0;  
        }  
  
        NetworkInfo[] networkinfo = manager.getAllNetworkInfo();  
  
        // Returns 1 at the first network in CONNECTED state; an empty array falls through to 0.
        for (int i = 0; i < networkinfo.length; i++) {  
            if (networkinfo[i].getState() == NetworkInfo.State.CONNECTED) {  
                return 1;  
            }  
        }  
  
        return 0;  
    }  
	
    //获取道具sms信息索引
	public static final int smsIndex_shop_200Ges_shop = 1;		//  200个宝石
	/**
	 * Purchase indices sent from native code into jniSendSms; several indices for one item differ
	 * only by the screen they come from, and interSms maps them to the same billing values.
	 */
	public static final int smsIndex_shop_200Ges_pause = 2;		//  200个宝石
	public static final int smsIndex_shop_200Ges_exit = 3;		//  200个宝石
	public static final int smsIndex_shop_200Ges_stagePre = 4;		//  200个宝石
	public static final int smsIndex_shop_200Ges_loginFirst = 5;		//  200个宝石
	public static final int smsIndex_shop_600Ges = 6;			//  600个宝石
	public static final int smsIndex_shop_1200Ges = 7;			// 1200个宝石
	public static final int smsIndex_shop_1800Ges = 8;			// 1800个宝石
	public static final int smsIndex_foreverAim = 9;			// 永久性瞄准
	public static final int smsIndex_openAllStage_choiceStage = 10;	// 解锁全部关卡 -- 从选关页面点击解锁
	public static final int smsIndex_openAllStage_gameFail = 11;	// 解锁全部关卡 -- 从关卡结算页面点击解锁
	public static final int smsIndex_energyFive = 12;			// 补充体力5点
	public static final int smsIndex_energyTen_gameStartScene = 13;	// 补充体力10点 -- 体力增加按钮(单机关卡页面选关按钮)
	public static final int smsIndex_energyTen_gameFailScene = 14;	// 补充体力10点 -- 体力不足(关卡结束页面，“体力+”)
	public static final int smsIndex_energyTen_choiceStage = 15;		// 补充体力10点 -- 选关页面“体力+”
	public static final int smsIndex_allPropAdd5_choiceStage_youhui = 16;	// 全部道具加5个（自动） -- 选关界面优惠
	public static final int smsIndex_allPropAdd5_gameFail_tip0 = 17;		// 全部道具加5个（自动） -- 关卡失败时道具不足
	public static final int smsIndex_allPropAdd5_gameFail_tip5 = 18;		// 全部道具加5个（自动） -- 关卡失败后，关卡中道具不足
	
	public static final int smsIndex_allPropAdd5_gameStartScene_equipAll = 19;			// 全部道具加5个（自动） -- 单机关卡页面装备勾选（全部）
	public static final int smsIndex_allPropAdd5_gameStartScene_equipMiaozhun = 20;		// 全部道具加5个（自动） -- 单机关卡页面装备勾选（瞄准）
	public static final int smsIndex_allPropAdd5_gameStartScene_equipAdd5paopao = 21;		// 全部道具加5个（自动） -- 单机关卡页面装备勾选（加5球）
	public static final int smsIndex_allPropAdd5_gameStartScene_equipZhuizi = 22;		// 全部道具加5个（自动） -- 单机关卡页面装备勾选（锥子）
	public static final int smsIndex_allPropAdd5_gameStartScene_equipMobang = 23;			// 全部道具加5个（自动） -- 单机关卡页面装备勾选（魔棒）
	public static final int smsIndex_allPropAdd5_gameStartScene_equipCaihong = 24;		// 全部道具加5个（自动） -- 单机关卡页面装备勾选（彩虹球）
	public static final int smsIndex_allPropAdd5_gameStartScene_equipYinbaoqi = 25;		// 全部道具加5个（自动） -- 单机关卡页面装备勾选（饮爆器）
	public static final int smsIndex_allPropAdd5_gameStartScene_equipHuoyan = 26;		// 全部道具加5个（自动） -- 单机关卡页面装备勾选（焚心之眼）
	
	
	public static final int smsIndex_allPropAdd5_gameScene_Miaozhun = 27;				// 全部道具加5个（自动） -- 关卡中道具不足（瞄准）
	public static final int smsIndex_allPropAdd5_gameScene_chuizi = 28;				// 全部道具加5个（自动） -- 关卡中道具不足（锥子）
	public static final int smsIndex_allPropAdd5_gameScene_mobang = 29;				// 全部道具加5个（自动） -- 关卡中道具不足（魔棒）
	public static final int smsIndex_allPropAdd5_gameScene_caihong = 30;			// 全部道具加5个（自动） -- 关卡中道具不足（彩虹球）
	public static final int smsIndex_allPropAdd5_gameScene_yinbao = 31;				// 全部道具加5个（自动） -- 关卡中道具不足（饮爆器）
	public static final int smsIndex_allPropAdd5_gameScene_huoyan = 32;				// 全部道具加5个（自动） -- 关卡中道具不足（焚心之眼）
	public static final int smsIndex_allPropAdd5_gameScene_add5paopao = 33;			// 全部道具加5个（自动） -- 关卡中道具不足（加5个球）
	
	public static final int smsIndex_allPropAdd5_caidanScene_1bei = 34;			// 全部道具加5个（自动） -- 菜单头像右上角点击头像（1倍宝石）
	public static final int smsIndex_allPropAdd5_caidanScene_5bei = 35;			// 全部道具加5个（自动） -- 菜单头像右上角点击头像（5倍宝石）
	public static final int smsIndex_allPropAdd5_choujiangScene = 36;			// 全部道具加5个（自动） -- 菜单抽奖界面加5个道具（400个宝石）
	
	
	public static final int smsIndex_allPropAdd5_gamePause = 37;			// 全部道具加5个（自动） -- 关卡暂停计费点
	public static final int smsIndex_allPropAdd5_gameExit = 38;			// 全部道具加5个（自动） -- 暂停中点击退出按钮
	public static final int smsIndex_allPropAdd5_libaoTuisong = 39;			// 全部道具加5个（自动） -- 礼包推送
	public static final int smsIndex_allPropAdd5_loginFirst = 40;			// 全部道具加5个（自动） -- 首次登录
	public static final int smsIndex_allPropAdd5_gameNotice = 41;			// 全部道具加5个（自动） -- 公告
	public static final int smsIndex_allPropAdd5_gameFail = 42;			// 全部道具加5个（自动） -- 关卡失败
	
	public static final int smsIndex_allPropAdd5_duihuan = 43;		// 全部道具加5个（自动） -- 兑换码领取
	
	public static final int smsIndex_2500Ges = 44;		// 菜单界面-礼包-2500个宝石
	
	/**
	 * Index of the purchase in progress. jniSendSms sets it and the pay callbacks read it again
	 * later, so the result reported to native code carries whatever index is stored at that
	 * moment.
	 */
	public static int smsIndex = 0;			// 发送
	/**
	 * Message codes for myHandler; MessageInit, MessageJihuo and MessagePhone are handled as
	 * no-ops.
	 */
	public static final int MessageInit = 1;
	public static final int MessageSend = 2;
	public static final int MessageUpdata = 3;
	public static final int MessageCall = 4;
	public static final int MessageMore = 5;
	public static final int MessageExit = 6;
	public static final int MessageJihuo = 7;
	public static final int MessagePhone = 8;
	
	/**
	 * URL handed from jniUpdataGame to the handler, which opens it through updataGame.
	 */
	public static String stringURl;
	
    /**
     * Receivers implemented in native code; within this class only setSmsFail and setSmsSuccess
     * are called, each with the purchase index.
     */
    public static native void setChannel(String value);
    public static native void setGameID(String value);
    public static native void setSendSms(String value);
    public static native void setGameVerson(String value);
    public static native void setPackageName(String value);
    public static native void setPhoneType(String value);
    public static native void setGameMusic(String value);
    public static native void setShowUI(String value);
    public static native void setSimType(String value);
    public static native void setIMEI(String value);
    
    public static native void setSmsFail(int value);
    public static native void setSmsSuccess(int value);
    
  
    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that first loads
     * this class, so the work of every jni* call runs on that thread, not on the caller's.
     */
    private static Handler myHandler = new Handler(){
    	public void handleMessage(Message msg){
    		switch (msg.what) {
    		case MessageInit:
        		break;
    		case MessageSend:
    			// smsIndex is read when the message is handled, not when it was posted.
    			interSms(smsIndex);
    			break;
    		case MessageUpdata:
    			updataGame(stringURl);
    			break;
    		case MessageCall:
    			callPhone();
    			break;
    		case MessageMore:
    			moreGame();
    			break;
    		case MessageExit:
    			exitGame();
    			break;
    		case MessageJihuo:
    			
    			break;
    		case MessagePhone:
    			break;
    		}
    	}
    };
   

  //SIM卡计费参数
  	public static boolean isRepeatJD = false;
  	/**
  	 * Billing values filled in by interSms, one set per SIM type: billingIndexJD for simType_ydjd,
  	 * numberLT for simType_lt, propBieMingDX and propMiaoSuDX for simType_dx. They are static and
  	 * not reset between purchases.
  	 */
  	public static String billingIndexJD = null;
  	public static String numberLT = null;
  	public static String propBieMingDX = null;
  	public static String propMiaoSuDX = null;
    
  	/**
  	 * Stores the index and defers the purchase to myHandler. It returns 0 at once, not the pay
  	 * result, which arrives later through setSmsSuccess or setSmsFail.
  	 */
  	public static int jniSendSms(int index){
  		System.out.println("jniSendSms("+index+");");
  		
  		smsIndex = index;
		// Only what is set, because the handler takes its data from static fields.
		Message msg = Message.obtain();
		msg.what = MessageSend;
		myHandler.sendMessage(msg);
		return 0;
	}
	
	/**
	 * Maps a purchase index to the billing values of every SIM type, then hands them all to
	 * checkSms_SIM. An index with no case, such as 0 or 45, changes nothing and sends the values
	 * left from the previous purchase.
	 */
	public static void interSms(int propID){
		switch (propID) {
		case smsIndex_shop_200Ges_shop:
		case smsIndex_shop_200Ges_pause:
		case smsIndex_shop_200Ges_exit:
		case smsIndex_shop_200Ges_stagePre:
		case smsIndex_shop_200Ges_loginFirst:
			isRepeatJD = true;
			billingIndexJD = "001";
			numberLT = "001";
			propBieMingDX = "TOOL1";
			propMiaoSuDX = "1元买200水晶";
			break;
		case smsIndex_shop_600Ges:
			isRepeatJD = true;
			billingIndexJD = "002";
			numberLT = "002";
			propBieMingDX = "TOOL2";
			propMiaoSuDX = "买600水晶送300";
			break;
		case smsIndex_shop_1200Ges:
			isRepeatJD = true;
			billingIndexJD = "003";
			numberLT = "003";
			propBieMingDX = "TOOL3";
			propMiaoSuDX = "买1200水晶送800";
			break;
		case smsIndex_shop_1800Ges:
			isRepeatJD = true;
			billingIndexJD = "004";
			numberLT = "004";
			propBieMingDX = "TOOL4";
			propMiaoSuDX = "买1800水晶送1800";
			break;
		case smsIndex_foreverAim:
			isRepeatJD = true;
			billingIndexJD = "005";
			numberLT = "005";
			propBieMingDX = "TOOL5";
			propMiaoSuDX = "瞄准永久有效";
			break;
		case smsIndex_openAllStage_choiceStage:
		case smsIndex_openAllStage_gameFail:
			isRepeatJD = true;
			billingIndexJD = "006";
			numberLT = "006";
			propBieMingDX = "TOOL6";
			propMiaoSuDX = "解锁全部关卡";
			break;
		// This case sets no numberLT, so that field keeps its value from the prior call, or null
		// if there was none.
		case smsIndex_energyFive:
			isRepeatJD = true;
			billingIndexJD = "007";
			propBieMingDX = "TOOL0";
			propMiaoSuDX = "无";
			break;
		// Example: index 14 with isNetwork true gives billingIndexJD 009, numberLT 007 and alias
		// TOOL7; when offline, the JD code becomes 008.
		case smsIndex_energyTen_gameStartScene:
		case smsIndex_energyTen_gameFailScene:
		case smsIndex_energyTen_choiceStage:
			isRepeatJD = true;
			
			if (isNetwork) {
				billingIndexJD = "009";
			} else{
				billingIndexJD = "008";
			}
			numberLT = "007";
			propBieMingDX = "TOOL7";
			propMiaoSuDX = "体力大礼包";
			break;
		// All 28 indices from 16 to 43 buy the same pack; for example, index 40 offline gives
		// billingIndexJD 010, numberLT 008 and alias TOOL10.
		case smsIndex_allPropAdd5_choiceStage_youhui:
		case smsIndex_allPropAdd5_gameFail_tip0:
		case smsIndex_allPropAdd5_gameFail_tip5:
		case smsIndex_allPropAdd5_gameStartScene_equipAll:
		case smsIndex_allPropAdd5_gameStartScene_equipMiaozhun:	
		case smsIndex_allPropAdd5_gameStartScene_equipAdd5paopao:	
		case smsIndex_allPropAdd5_gameStartScene_equipZhuizi:	
		case smsIndex_allPropAdd5_gameStartScene_equipMobang:	
		case smsIndex_allPropAdd5_gameStartScene_equipCaihong:
		case smsIndex_allPropAdd5_gameStartScene_equipYinbaoqi:	
		case smsIndex_allPropAdd5_gameStartScene_equipHuoyan:	
		case smsIndex_allPropAdd5_gameScene_Miaozhun:
		case smsIndex_allPropAdd5_gameScene_chuizi:
		case smsIndex_allPropAdd5_gameScene_mobang:
		case smsIndex_allPropAdd5_gameScene_caihong:
		case smsIndex_allPropAdd5_gameScene_yinbao:
		case smsIndex_allPropAdd5_gameScene_huoyan:
		case smsIndex_allPropAdd5_gameScene_add5paopao:
		case smsIndex_allPropAdd5_caidanScene_1bei:
		case smsIndex_allPropAdd5_caidanScene_5bei:
		case smsIndex_allPropAdd5_choujiangScene:
		case smsIndex_allPropAdd5_gamePause:
		case smsIndex_allPropAdd5_gameExit:
		case smsIndex_allPropAdd5_libaoTuisong:
		case smsIndex_allPropAdd5_loginFirst:
		case smsIndex_allPropAdd5_gameNotice:
		case smsIndex_allPropAdd5_gameFail:
		case smsIndex_allPropAdd5_duihuan:
			isRepeatJD = true;
			if (isNetwork){
				billingIndexJD = "011";
			}else{
				billingIndexJD = "010";
			}
			
			numberLT = "008";
			propBieMingDX = "TOOL10";
			propMiaoSuDX = "畅爽大礼包";
			break;
		case smsIndex_2500Ges:
			isRepeatJD = true;
			billingIndexJD = "012";
			numberLT = "011";
			propBieMingDX = "TOOL11";
			propMiaoSuDX = "水晶大礼包";
			break;
		}
		
		// The static fields are passed as arguments, and the parameters of checkSms_SIM shadow
		// them.
		checkSms_SIM(isRepeatJD, billingIndexJD, numberLT, propBieMingDX, propMiaoSuDX);
	}
	
	
  	/**
  	 * Sends through the one channel that matches SmsInfo.simType. simType_ydmm and any other value
  	 * have no case, so no payment starts and no result is reported to native code on this path.
  	 */
  	public static void checkSms_SIM(boolean isRepeatJD,String billingIndexJD
  			,String numberLT,String propBieMingDX,String propMiaoSuDX){
  		switch (SmsInfo.simType) {
  			case SmsInfo.simType_ydjd:
  				sendSmsJD(isRepeatJD,billingIndexJD,null);
  				break;
  			case SmsInfo.simType_lt:
  				sendSmsLT(numberLT);
  				break;
  			case SmsInfo.simType_dx:
  				sendSmsDX(propBieMingDX, propMiaoSuDX);
  				break;
  		}
  	}
  	
  	
  	public static void sendSmsJD(boolean isRepeated,String billingIndex,String cpparam){
  	}
  	
  	public static void sendSmsLT(String number){
  	}
  		
  	/**
  	 * Builds the map for EgamePay.pay from the item alias and description. The listener maps
  	 * success to smsSuccess and both failure and cancel to smsFail, so native code sees only two
  	 * outcomes.
  	 */
  	public static void sendSmsDX(String propBieMingDX,String propMiaoSuDX){
  		System.out.println("sendSmsDX("+propBieMingDX+", "+propMiaoSuDX+")");
  		
		HashMap<String, String> payParams = new HashMap<String, String>();
		
		payParams.put("toolsAlias", propBieMingDX);  //  道具别名
		payParams.put("toolsDesc", propMiaoSuDX);  //   道具描述
		
		EgamePay.pay(AppActivity.instance, payParams,new EgamePayListener() {
			@Override
			public void paySuccess(Map<String, String> params) {
				System.out.println("paySuccess");
				smsSuccess();
			}
		
			@Override
			public void payFailed(Map<String, String> params, int errorInd) {
				System.out.println("payFailed errorInt="+errorInd);
				smsFail();
			}
		
			@Override
			public void payCancel(Map<String, String> params) {
				System.out.println("payCancel");
				smsFail();
			}
		});
  	}
  	  	
  	public static void smsSuccess(){
  		// queueEvent runs the native call on the renderer thread of the GL surface instead of the
  		// thread that delivers the pay callback.
  		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
  			@Override
  			public void run() {
  				// Uses smsIndex as it stands when the runnable runs.
  				setSmsSuccess(smsIndex);
  			}

  		});
  	}
  	
  	public static void smsFail(){
  		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
  			@Override
  			public void run() {
  				setSmsFail(smsIndex);
  			}

  		});	
  	}
  	
	/******* 更新游戏调用******/  	
  	public static void jniUpdataGame(String strURL){
		System.out.println("updataGame-URL  =  "+strURL);
		// Stored in a field because the message posted below carries only its code.
		stringURl = strURL;
		Message msg = Message.obtain();
		msg.what = MessageUpdata;
		myHandler.sendMessage(msg);
		
  	}
  	
  	public static void updataGame(String strURL){
  		// ACTION_VIEW with the parsed URL lets the system choose an app to open it; the activity
  		// is started from AppActivity.instance.
  		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(strURL));
		AppActivity.instance.startActivity(i);
  	}
  	
  	
    /******* 打电话******/ 
  	public static void jniCallPhone(){
  		System.out.println("jniCallPhone");
  		Message msg = Message.obtain();
		msg.what = MessageCall;
		myHandler.sendMessage(msg);
  	}
  	
  	/**
  	 * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself,
  	 * so no call permission is needed.
  	 */
  	public static void callPhone(){
  		System.out.println("拨打电话");
  		Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse ("tel:01000000000"));
  		AppActivity.instance.startActivity(intent);
  	}
  	
    /******* 更多游戏******/  	
  	public static void jniGameMore(){
  		Message msg = Message.obtain();
		msg.what = MessageMore;
		myHandler.sendMessage(msg);
  	}
  	
  	/**
  	 * Only simType_dx shows anything; CheckTool.more is posted to the UI thread because the
  	 * handler's thread need not be that thread.
  	 */
  	public static void moreGame(){
  		switch (SmsInfo.simType) {
  		case SmsInfo.simType_dx:
			AppActivity.instance.runOnUiThread(new Runnable() {
				public void run() {
					CheckTool.more(AppActivity.instance);
				}
			});
  			break;
  		}
  	}
  	
    /******* 有退出提示的退出******/  		
  	public static void jniGameExit(){
  		Message msg = Message.obtain();
		msg.what = MessageExit;
		myHandler.sendMessage(msg);
  	}
  	
  	/**
  	 * Only simType_dx gets the exit dialog; for any other SIM type this call does nothing. Cancel
  	 * leaves the game running.
  	 */
  	public static void exitGame(){
  		switch (SmsInfo.simType) {
		case SmsInfo.simType_dx:
			AppActivity.instance.runOnUiThread(new Runnable() {  
				public void run() {  
					CheckTool.exit(AppActivity.instance, new ExitCallBack() {  
	    		
				/** 
				 * 确认退出 
				 */  
						public void exit() {  
							// finish alone does not end the process, so System.exit(0) follows it
							// to stop the process and the native game with it.
							AppActivity.instance.finish();  
							System.exit(0);  
						}  
	    			
				/** 
				 * 取消退出 
				 */  
						public void cancel() {  
						  }  
	    		});  
				}
			});	
			break;
		}
  	}
  	
}
