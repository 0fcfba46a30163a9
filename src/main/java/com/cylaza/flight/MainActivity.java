/*
 * Android activity hosting the libGDX game and the payment SDKs. onCreate publishes the activity
 * in the static instance field, hands FlightGame its callback, starts the game, sets the level and
 * initialises ZSPay. The static helpers (pay, showToast, showAbout, showSendConfirm) all use that
 * instance, so they work only after onCreate. Dialogs and toasts are shown from MessageHandler,
 * and activity results and resumes are forwarded to BillingSDK.
 */
package com.cylaza.flight;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.cylaza.flight.asset.Logger;
import com.cylaza.flight.asset.ShopManager;
import com.solsatra.cn.ZSPay;

import mobi.shoumeng.sdk.billing.BillingSDK;

public class MainActivity extends AndroidApplication{
	private static int type;
	public final String appId = "";
	public final String appKey = "";
	private Handler uiHandler = new Handler();
	/**
	 * The no-argument Handler binds to the Looper of the thread that initialises this class, so
	 * MessageHandler's dialogs run on that thread.
	 */
	private static Handler messageHandler = new MessageHandler();
	public static MainActivity instance;
	private static Toast toast;
	private static boolean firstResume = true;
	private static int currentLevel = -1;

	/**
	 * True only for KEYCODE_BACK; keyMode 1 just adds a log line and does not change the result.
	 */
	public static boolean isBackKey(int keyCode, int keyMode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (keyMode == 1) {
				Log.e("tester", "fskjdfhsjkdfhsjkdfhskdjfhsjdf");
			}
			return true;
		} else {
			return false;
		}
	}

	public static void handleResult(int result) {
		pay(result);
	}

	/**
	 * Forwards the index unchanged to the ZSPay singleton, which initSDK must already have
	 * initialised.
	 */
	public static void pay(int index) {
		Log.e("天天雷电请求参数:", "paramInt = " + index);
		ZSPay.getInstance().pay(index);
	}

	void initSDK() {
		ZSPay.getInstance().init(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BillingSDK.getInstance().onActivityResult(this, requestCode,resultCode, data);
	}

	public MainActivity() {
	}

	/**
	 * Cancels any toast still showing so only one is visible at a time;
	 * ActivityCallback.currentName and currentValue supply makeText's message and duration
	 * arguments.
	 */
	public static void showToast() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
		toast = Toast.makeText(instance, ActivityCallback.currentName,ActivityCallback.currentValue);
		toast.show();
	}

	public static void showAbout() {
		AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		builder.setMessage("游戏名称：飞机大战\n游戏类型：飞行射击类\n客服QQ：123456789\n客服电话：00000000000\n客服邮箱：support@mail.example");
		builder.setTitle("关于");
		builder.setNegativeButton("确定", new CancelListener());
		builder.create();
		builder.show();
	}

	public static void doNothingA() {
	}

	public static void doNothingB() {
	}

	/**
	 * The confirm button reports a successful purchase through SendConfirmListener; the back
	 * button runs no action.
	 */
	public static void showSendConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		builder.setMessage("确定发送？");
		builder.setTitle("发送框");
		builder.setPositiveButton("确定", new SendConfirmListener());
		builder.setNegativeButton("返回", new EmptyClickListener());
		builder.create();
		builder.show();
	}

	/**
	 * Left empty so the back key does not finish the activity.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The callback and instance are set before initialize so the game and the static helpers
		// can use them from the start; ZSPay is initialised last.
		super.onCreate(savedInstanceState);
		FlightGame.stage = new ActivityCallback();
		Logger.enabled = true;
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		MainActivity.instance = this;
		initialize(new FlightGame(),config);
		initLevel();
		initSDK();
	}

	private void initLevel() {
		loadDefaultLevel();
	}
	/**
	 * The level initLevel applies, so currentLevel starts at 0.
	 */
	private int defaultLevel() {
		return 0;
	}
	private void loadDefaultLevel() {
		currentLevel = defaultLevel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// 重新显示到最前端时会执行此方法,成功还是失败再次进入程序都会调
	@Override
	protected void onResume() {
		// ShopManager.onPurchaseFailed runs only while firstResume is false; BillingSDK is told of
		// the resume after super.onResume.
		if(!firstResume){
			ShopManager.onPurchaseFailed();
		}
		super.onResume();
		BillingSDK.getInstance().onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
