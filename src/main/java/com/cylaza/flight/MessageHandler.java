/*
 * Routes Message.what codes to MainActivity's static helpers: 0, 1 and 3 show the about dialog, 2
 * the send confirmation and 5 the toast, while 4 and any other code show nothing. The base
 * handleMessage runs after every message.
 */
package com.cylaza.flight;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case 0:
			MainActivity.showAbout();
			break;
		case 1:
			MainActivity.doNothingB();
			MainActivity.showAbout();
			break;
		case 2:
			MainActivity.showSendConfirm();
			break;
		case 3:
			MainActivity.showAbout();
			break;
		case 4:
			MainActivity.doNothingA();
			break;
		case 5:
			MainActivity.showToast();
			break;
		}
		super.handleMessage(message);
	}
}
