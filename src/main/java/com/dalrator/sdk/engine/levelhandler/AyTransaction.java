package com.dalrator.sdk.engine.levelhandler;

import com.dalrator.sdk.ormdb.entities.CoreData.Item;

/**
 * One step of navigation: the module that opens, its title and the item it shows.
 */
public class AyTransaction {
	public final int moduleId;
	public final String title;
	public final Item item;

	public AyTransaction(int moduleId, String title, Item item) {
		this.moduleId = moduleId;
		this.title = title;
		this.item = item;
	}
}
