package com.dalrator.sdk.ui.module.dazibao;

/**
 * Request codes of the picture pickers.
 */
public class DazibaoModule {
	public static final int RESULT_LOAD_IMAGE = 101;
	public static final int RESULT_CropImage = 102;
}
