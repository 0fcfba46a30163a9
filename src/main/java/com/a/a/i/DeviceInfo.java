/*
 * Static helpers that read device facts from android.os.Build, TelephonyManager and WindowManager.
 * Nothing is cached, so each call queries the platform again. getCarrier builds on getImsi, so it
 * inherits that method's permission needs and its possible null result.
 */
package com.a.a.i;

import android.app.Service;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DeviceInfo {

	
	/**
	 * 取android操作系统的版本
	 */
	public static String getReleaseVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 取得移动设备唯一识别码(IMEI)
	 */
	public static String getImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Service.TELEPHONY_SERVICE);
		// getDeviceId needs the phone-state permission and throws SecurityException without it; it
		// may also return null, for example on devices without telephony.
		return tm.getDeviceId();
	}

	/**
	 * 取用户的android sdk版本号
	 */
	public static int getSdkInt() {
		return android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * 取得用户的IMSI（移动用户识别码）
	 */
	public static String getImsi(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Service.TELEPHONY_SERVICE);
		// Subject to the same phone-state permission as getImei; a null result is what getCarrier
		// maps to Carrier.NULL.
		return tm.getSubscriberId();
	}
	
	/***
	 * 
	 * 取设备型号<br>
	 * 
	 * 如:Nexus ONE
	 ***/
	public static String getModel(){
		return android.os.Build.MODEL;
	}
	
	/**
	 * 
	 * 取得屏幕尺寸(像素)*/
	public static int[] getScreenSize(Context context){
		int[] size = new int[2];
		WindowManager windowManager = (WindowManager) context.getSystemService(Service.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		// Fills dm from the default display; index 0 of the result holds the width and index 1 the
		// height, both in pixels.
		windowManager.getDefaultDisplay().getMetrics(dm);
		size[0] = dm.widthPixels;
		size[1] = dm.heightPixels;
		return size;
	}
	
	/**
	 * 判断当前SIM卡的运营商
	 */
	public static Carrier getCarrier(Context context){
		Carrier carrier = null;
		String imsi = getImsi(context);
		if(imsi!=null){
			// Takes the two characters after the three-digit country code, which is the network
			// code; for example, an IMSI with "07" there yields CM. An IMSI shorter than five
			// characters throws StringIndexOutOfBoundsException.
			String mnc = imsi.substring(3,5);
			if("00".equals(mnc)||"02".equals(mnc)||"07".equals(mnc)){
				carrier = Carrier.CM;
			}else if("01".equals(mnc)||"06".equals(mnc)){
				carrier = Carrier.CU;
			}else if("03".equals(mnc)||"05".equals(mnc)){
				carrier = Carrier.CT;
			}else{
				carrier = Carrier.OTHER;
			}
		}else{
			// This is the NULL enum constant, not a null reference, so callers always get a value
			// back.
			carrier = Carrier.NULL;
		}
		return carrier;
	}
}
