package com.dalrator.sdk.tools.imagecache;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * The items' images held in memory.
 */
public class SpotliveBitmap {
	public static final WebImageCache webImageCache = new WebImageCache();

	public static class WebImageCache {
		private final Map<Long, Bitmap> bitmaps = new HashMap<Long, Bitmap>();

		public void putBitmap(Long itemId, Bitmap bitmap) {
			bitmaps.put(itemId, bitmap);
		}

		/** The item's cached image, or null. */
		public Bitmap getBitmapWithItemId(Long itemId) {
			return bitmaps.get(itemId);
		}
	}
}
