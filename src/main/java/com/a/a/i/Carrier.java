/*
 * Result of DeviceInfo.getCarrier: NULL when no IMSI is available, OTHER when the code matches
 * none of the listed cases.
 */
package com.a.a.i;

public enum Carrier {
	NULL,CM,CU,CT,OTHER;

}
