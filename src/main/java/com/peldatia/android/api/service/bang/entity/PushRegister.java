/*
 * Registration payload pairing a device id with a push id; the version is fixed at 3 and the type
 * starts as "GCM".
 */
package com.peldatia.android.api.service.bang.entity;

public class PushRegister {
	String deviceId;
	String pushId;
	int pushVersion;
	String pushType = "GCM";

	public PushRegister(String deviceId, String pushId) {
		this.deviceId = deviceId;
		this.pushId = pushId;
		this.pushVersion = 3;
	}
}
