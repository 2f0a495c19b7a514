/*
 * Holds the device's account mail and IMEI, each filled through its setter.
 */
package com.dalrator.sdk.handler;

public class DeviceInformation {
	private String gmail;
	private String imei;

	public String getGmail() {
		return gmail;
	}

	public void setGmail(String gmail) {
		this.gmail = gmail;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
}
