/*
 * Maps rows of the items and settings tables into objects built straight from a Cursor already on
 * a row. Callers such as getItemFromItemId move the cursor first and close it afterwards. Item
 * keeps all six item columns; VarSetting keeps only the value.
 */
package com.dalrator.sdk.ormdb.entities;

import android.database.Cursor;

/**
 * Rows of the engine's local database (SpotLiveEngine.creatDB).
 */
public class CoreData {

	/** A row of the items table. */
	public static class Item {
		private Long itemId;
		private Long parentId;
		private String title;
		private String subtitle;
		private String description;
		private String time;

		/**
		 * Reads the current row by column name, so the query must select every one of these
		 * columns; getColumnIndexOrThrow throws if one is missing.
		 */
		public Item(Cursor c) {
			itemId = c.getLong(c.getColumnIndexOrThrow("item_id"));
			parentId = c.getLong(c.getColumnIndexOrThrow("parent_id"));
			title = c.getString(c.getColumnIndexOrThrow("title"));
			subtitle = c.getString(c.getColumnIndexOrThrow("subtitle"));
			description = c.getString(c.getColumnIndexOrThrow("description"));
			time = c.getString(c.getColumnIndexOrThrow("time"));
		}

		public Long getItemId() {
			return itemId;
		}

		public String getTitle() {
			return title;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public String getDescription() {
			return description;
		}

		public String getTime() {
			return time;
		}
	}

	/** A row of the settings table. */
	public static class VarSetting {
		private String value;

		public VarSetting(Cursor c) {
			value = c.getString(c.getColumnIndexOrThrow("value"));
		}

		public String getValue() {
			return value;
		}
	}
}
