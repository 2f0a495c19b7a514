package com.dalrator.sdk.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves resource names such as "R.drawable.back_icon" to the int ids of the mounted R classes.
 */
public class ResourceIds {
	private static final List<String> rClasses = new ArrayList<String>();

	public static void mountRessources(String rClassName) {
		rClasses.add(rClassName);
	}

	public static int size() {
		return rClasses.size();
	}

	/**
	 * "R.type.name" is read as the field name of the inner class R$type; the first mounted R that
	 * has it wins. A name that no mounted R holds throws.
	 */
	public static int get(String resName) {
		String[] parts = resName.split("\\.");
		for (String rClass : rClasses) {
			try {
				return Class.forName(rClass + "$" + parts[1]).getField(parts[2]).getInt(null);
			} catch (Exception e) {
				// not in this R, try the next one
			}
		}
		throw new IllegalArgumentException("no resource " + resName);
	}
}
