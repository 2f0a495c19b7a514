package com.dalrator.sdk.ui.module.mmdj;

import static com.dalrator.AppHarness.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.dalrator.AppHarness;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.dalrator.sdk.ui.view.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import mobserver.MobServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MMDJAuditModuleTest {
	private MobServer server;
	private SpotliveTabBarRootActivity activity;
	private MMDJAuditModule form;

	@Before
	public void setUp() throws Exception {
		server = AppHarness.startServer();
		activity = Robolectric.buildActivity(SpotliveTabBarRootActivity.class).setup().get();
		activity.showTab(2);
		form = (MMDJAuditModule) activity.getCurrentModule();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void press(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String dialogMessage() {
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Picks a photo in the gallery, crops it and hands the crop back to the form. */
	private void choosePhoto() throws Exception {
		File picture = new File(activity.getCacheDir(), "gallery.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		press(form.uploadPic);
		press(find(activity, "从相册中获取"));
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		cropAndReturn();
	}

	private void cropAndReturn() {
		Intent toCrop = shadowOf(activity).getNextStartedActivityForResult().intent;
		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get();
		press(find(crop, "确定"));
		shadowOf(activity).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void joinTypeSheetUpdatesTheForm() {
		press(form.joinType);
		press(find(activity, "工作室"));
		assertEquals("工作室", form.joinType.getText().toString());
		assertEquals("工作室名称:", form.joinNameTitle.getText().toString());
		assertEquals(View.GONE, form.imgLayout.getVisibility());
		press(form.joinType);
		press(find(activity, "婚庆"));
		assertEquals("营业执照", form.imgName.getText().toString());
		assertEquals(View.VISIBLE, form.imgLayout.getVisibility());
	}

	@Test
	public void photoFromCameraOrGalleryIsCroppedIntoTheForm() throws Exception {
		choosePhoto();
		Bitmap shown = ((BitmapDrawable) form.uploadPic.getDrawable()).getBitmap();
		assertEquals(40, shown.getWidth());
		assertEquals(40, shown.getHeight());

		press(form.uploadPic);
		press(find(activity, "拍照"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		FileOutputStream out = new FileOutputStream(form.cameraFile);
		Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
		assertEquals(form.cameraFile.getPath(), shadowOf(activity).peekNextStartedActivityForResult().intent
				.getStringExtra("before_crop_image"));
		cropAndReturn();
		assertEquals(30, ((BitmapDrawable) form.uploadPic.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void submitChecksTypeThenNameThenPhoto() {
		form.joinType.setText("");
		press(form.submit);
		assertEquals("请选择加盟类别", dialogMessage());
		press(form.joinType);
		press(find(activity, "化妆师"));
		press(form.submit);
		assertEquals("请输入姓名", dialogMessage());
		form.joinName.setText("张三");
		press(form.submit);
		assertEquals("请选择化妆师资格证", dialogMessage());
		assertTrue(server.uploads.isEmpty());
	}

	@Test
	public void submitUploadsThePhotoAndTheComment() throws Exception {
		choosePhoto();
		form.joinName.setText("张三");
		press(form.submit);
		AppHarness.waitFor(() -> "提交成功".equals(dialogMessage()));
		assertEquals("{\"comment\":\"化妆师,张三\"}", server.uploads.get(0).requestData);
		byte[] photo = server.uploads.get(0).files.values().iterator().next();
		assertNotNull(android.graphics.BitmapFactory.decodeByteArray(photo, 0, photo.length));
	}

	@Test
	public void aStudioNeedsNoPhotoAndAnUnreachableServerShowsFailure() throws Exception {
		press(form.joinType);
		press(find(activity, "工作室"));
		form.joinName.setText("光影工作室");
		press(form.submit);
		AppHarness.waitFor(() -> "提交成功".equals(dialogMessage()));
		assertEquals("{\"comment\":\"工作室,光影工作室\"}", server.uploads.get(0).requestData);
		assertTrue(server.uploads.get(0).files.isEmpty());
		server.stop();
		press(form.submit);
		AppHarness.waitFor(() -> "提交失败".equals(dialogMessage()));
	}
}
