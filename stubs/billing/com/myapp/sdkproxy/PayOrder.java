// Stand-in for the com.myapp.sdkproxy order type.
package com.myapp.sdkproxy;

public class PayOrder {
	public PayOrder(String code, String name, int price, String desc, String extra) {
	}
}
