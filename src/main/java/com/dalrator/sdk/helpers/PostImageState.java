package com.dalrator.sdk.helpers;

/**
 * What identifies an image on the server: whose it is, which one, its size, the kind of image
 * and the cut.
 */
public class PostImageState {
	public final String ownerId;
	public final String index;
	public final String size;
	public final String kind;
	public final String cut;

	public PostImageState(String ownerId, String index, String size, String kind, String cut) {
		this.ownerId = ownerId;
		this.index = index;
		this.size = size;
		this.kind = kind;
		this.cut = cut;
	}
}
