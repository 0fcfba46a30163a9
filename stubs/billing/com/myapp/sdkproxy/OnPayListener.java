// Stand-in for the com.myapp.sdkproxy result listener.
package com.myapp.sdkproxy;

public interface OnPayListener {
	void onPayCanceled();

	void onPayFailure(int code, String message);

	void onPaySuccess();
}
