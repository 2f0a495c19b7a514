/*
 * Wraps each local path in a File and picks a content type from its lower-cased name: .png gives
 * image/png, .jpg or .jpeg gives image/jpeg, anything else gives application/octet-stream.
 * getUploadFiles keeps the paths' order.
 */
package com.dalrator.sdk.ui.module.login;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A file to upload and its content type.
 */
public class UploadFile {
	public final File file;
	public final String contentType;

	public UploadFile(File file) {
		this.file = file;
		String name = file.getName().toLowerCase();
		contentType = name.endsWith(".png") ? "image/png"
				: name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
	}

	public static List<UploadFile> getUploadFiles(List<String> paths) {
		List<UploadFile> files = new ArrayList<UploadFile>();
		for (String path : paths) {
			files.add(new UploadFile(new File(path)));
		}
		return files;
	}
}
