package com.dalrator.sdk.tools.merchants;

import org.json.JSONObject;

/**
 * A merchant as the server describes it; distance (metres from the device) is set in nearby lists.
 */
public class Merchants {
	private final long id;
	private final String name;
	private final String address;
	private final String phone;
	private final long distance;

	public Merchants(JSONObject json) {
		id = json.optLong("id");
		name = json.optString("name");
		address = json.optString("address");
		phone = json.optString("phone");
		distance = json.optLong("distance", -1);
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public long getDistance() {
		return distance;
	}
}
