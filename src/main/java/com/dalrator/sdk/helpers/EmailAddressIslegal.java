/*
 * Checks an address against a local@domain pattern ending in a label of two letters or more; null
 * yields false.
 */
package com.dalrator.sdk.helpers;

import java.util.regex.Pattern;

public class EmailAddressIslegal {
	private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}
}
