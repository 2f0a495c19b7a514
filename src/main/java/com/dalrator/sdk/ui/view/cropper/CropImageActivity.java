/*
 * Loads the picture whose path comes in the intent and shows it above 取消 and 确定 buttons; on 确定 it
 * cuts out the largest centred square. The square is written as a JPEG at quality 90 to the app's
 * cache directory, and its path is returned as the result. Cancel, back, a picture that failed to
 * decode and a failed write all finish with no result set, which the caller sees as
 * RESULT_CANCELED.
 */
package com.dalrator.sdk.ui.view.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picture at the extra before_crop_image; "确定" returns the path of its centre square,
 * saved as a new file, under CROPPED_IMAGE.
 */
public class CropImageActivity extends Activity {
	public static final String CROPPED_IMAGE = "cropped_image";
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("before_crop_image"));
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(this);
		image.setImageBitmap(bitmap);
		root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout buttons = new LinearLayout(this);
		Button cancel = new Button(this);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Button ok = new Button(this);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				crop();
			}
		});
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		setContentView(root);
	}

	private void crop() {
		if (bitmap == null) {
			finish();
			return;
		}
		// Example: a 400 by 300 picture gives a side of 300 and offsets (50, 0), so 50 pixels are
		// dropped from the left and from the right.
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2,
				side, side);
		// The millisecond timestamp in the name keeps successive crops from overwriting each
		// other.
		File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(out);
			square.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.close();
			// The result is set only after the file is closed, so a failed write returns no path.
			setResult(RESULT_OK, new Intent().putExtra(CROPPED_IMAGE, out.getPath()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		finish();
	}
}
