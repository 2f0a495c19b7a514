/*
 * Builds a multipart/form-data POST to /upload in one pass over the output stream. It writes one
 * text part per map entry in the map's iteration order, then one part per file in list order, then
 * the closing boundary. Keys and values are joined into the headers by string concatenation.
 */
package com.dalrator.sdk.ui.module.task;

import android.content.Context;

import com.dalrator.sdk.ui.module.login.UploadFile;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * Posts the map's entries and the files to the server's /upload as multipart form data.
 */
public class UploadFilesAndMapTask extends BaseTask {
	private static final String BOUNDARY = "----AyUploadBoundary";
	private final List<UploadFile> files;
	private final Map<?, ?> map;

	public UploadFilesAndMapTask(Context context, List<UploadFile> files, Map<?, ?> map) {
		super(context, "/upload");
		this.files = files;
		this.map = map;
	}

	@Override
	protected void writeBody(HttpURLConnection conn) throws IOException {
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		OutputStream out = conn.getOutputStream();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"\r\nContent-Type: text/plain; charset=utf-8\r\n\r\n" + entry.getValue() + "\r\n");
		}
		// Part names come from the list index, so the third file is sent as file2; its filename is
		// the file's own name, and its content type comes from the UploadFile.
		for (int i = 0; i < files.size(); i++) {
			UploadFile upload = files.get(i);
			write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file" + i + "\"; filename=\""
					+ upload.file.getName() + "\"\r\nContent-Type: " + upload.contentType + "\r\n\r\n");
			InputStream in = new FileInputStream(upload.file);
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			// Each file's bytes end with CRLF before the next boundary line.
			write(out, "\r\n");
		}
		// Under multipart rules the last boundary carries two trailing dashes, which ends the
		// body.
		write(out, "--" + BOUNDARY + "--\r\n");
		out.close();
	}

	private static void write(OutputStream out, String s) throws IOException {
		out.write(s.getBytes("UTF-8"));
	}
}
