/*
 * Shows a join-application form where the user picks a join type, enters a name and, for most
 * types, attaches a photo of a certificate, then uploads it. One ActionSheet listener serves two
 * pickers, and the ActionSheet_operation field tells the shared callback which one was opened. A
 * picked or captured image goes through sendInitImageMessage to the crop activity, and the cropped
 * path comes back through sendCropImageMessage into imagePath, where the handler shows it. On
 * submit, checkInfo validates the form and decides whether imagePath is kept, then submit uploads
 * that file with a JSON map built from the form.
 */
package com.dalrator.sdk.ui.module.mmdj;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrator.apps.config.ThemeColors;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.tools.AyLog;
import com.dalrator.sdk.tools.imagecache.SpotliveImageView;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.dazibao.DazibaoModule;
import com.dalrator.sdk.ui.module.login.UploadFile;
import com.dalrator.sdk.ui.module.task.BaseTask;
import com.dalrator.sdk.ui.module.task.UploadFilesAndMapTask;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.dalrator.sdk.ui.view.ActionSheet;
import com.dalrator.sdk.ui.view.AyButton;
import com.dalrator.sdk.ui.view.AyDialog;
import com.dalrator.sdk.ui.view.cropper.CropImageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MMDJAuditModule extends SpotliveModule implements ActionSheet.ActionSheetListener {
	
	/**
	 * Only messages whose what is initImage (0) are acted on, and only once a path has been
	 * stored. So a crop callback that arrives before any image was chosen leaves the placeholder
	 * as it is.
	 */
	final Handler handler = new Handler() {
        public void handleMessage(final Message msg) {
            // Show the cropped image in place of the upload placeholder
            if (msg.what == initImage && imagePath != null) {
                // The square icon-sized params are applied only here, so the placeholder keeps its
                // layout size until a real image replaces it.
                uploadPic.setLayoutParams(uploadPicP);
                uploadPic.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            }
        }
    };
	LinearLayout.LayoutParams uploadPicP;
	public MMDJAuditModule(Context context) {
		super(context);
		// A quarter of the screen width passed through getRightSize; for a 1080 px screen that
		// starts at 270.
		final int width = (int) MousekeTools.getRightSize(SpotliveTabBarRootActivity.getScreenWidth() / 4, 0.0f, 0.0f);
        this.titleParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.titleParams.gravity = Gravity.CENTER;
        // The same quarter-width size is used for the uploaded picture, which makes it a square of
        // iconSize by iconSize.
        this.iconSize = SpotliveTabBarRootActivity.getScreenWidth() / 4;
        this.iconSize = (int)MousekeTools.getRightSize(this.iconSize, 0.0f, 0.0f);
        this.uploadPicP = new LinearLayout.LayoutParams(this.iconSize, this.iconSize);
	}
	
	private static final int ActionSheet_picture = 1;
	private static final int ActionSheet_choose = 2;
    /**
     * One listener serves both sheets, so each click handler sets this before showActionSheet:
     * ActionSheet_picture for the photo source, ActionSheet_choose for the join type.
     */
    int ActionSheet_operation = ActionSheet_picture;
    /**
     * The value is used both as the handler's message code and as the request code passed to
     * showCamera.
     */
    private final int initImage = 0;
	LinearLayout.LayoutParams titleParams;
	LinearLayout mainLayout;
	TextView welcome;
	TextView joinTypeTitle;
	EditText joinType;
	TextView joinNameTitle;
    EditText joinName;
    TextView imgName;
    SpotliveImageView uploadPic;
    AyButton submit;
    LinearLayout imgLayout;
    String imagePath;
    /**
     * The order matters: indexes chosen in the sheet map straight to cases in
     * updateUiWithJoinType, and checkInfo compares against entry 1 to skip the image requirement.
     */
    String[] joinTypeStr = new String[] {"化妆师", "工作室", "婚庆", "影楼"};
    String[] takePhotoStr = new String[] {"拍照", "从相册中获取"};
    int iconSize;
	@Override
	public void setAndStart(AyTransaction transaction) {
		this.transaction = transaction;
		item = MousekeTools.getItemWithTransaction(transaction);
		if (item != null)
			setTitle(item.getTitle());
		// The views must be inflated before updateUiWithJoinType touches them. Index 0 sets the
		// default type and shows the image row.
		initMainLayout();
		updateUiWithJoinType(0);
	}

	

	private void initMainLayout() {
		mainLayout = (LinearLayout) View.inflate(context, ResourceIds.get("R.layout.mmdj_audit"), null);
		currentLayout.addView(mainLayout, params);
		imgLayout = (LinearLayout) findViewById(mainLayout, ResourceIds.get("R.id.mmdj_audit_img_layout"));
		welcome = (TextView) findViewById(mainLayout, ResourceIds.get("R.id.mmdj_audit_welcome"));
		joinTypeTitle = (TextView) findViewById(mainLayout, ResourceIds.get("R.id.mmdj_audit_join_type_title"));
		joinType = (EditText) findViewById(mainLayout, ResourceIds.get("R.id.mmdj_audit_join_type"));
		joinNameTitle = (TextView) findViewById(mainLayout, ResourceIds.get("R.id.mmdj_audit_join_name_title"));
		joinName = (EditText) findViewById(mainLayout, ResourceIds.get("R.id.mmdj_audit_join_name"));
		imgName = (TextView) findViewById(mainLayout, ResourceIds.get("R.id.mmdj_audit_img_name"));
		uploadPic = (SpotliveImageView) findViewById(mainLayout, ResourceIds.get("R.id.mmdj_audit_img"));
		submit = (AyButton) findViewById(mainLayout, ResourceIds.get("R.id.mmdj_audit_submit"));
		
		// Not focusable, so a tap opens the type picker instead of the keyboard. The field can
		// only be filled from joinTypeStr.
		joinType.setFocusable(false);
		// Both titles share one fixed-width params object, so their labels line up over the same
		// column.
		joinNameTitle.setLayoutParams(titleParams);
		joinTypeTitle.setLayoutParams(titleParams);
		joinNameTitle.setGravity(Gravity.CENTER);
		joinTypeTitle.setGravity(Gravity.CENTER);
		
		welcome.setTextColor(ThemeColors.themeColor);
		welcome.setTextSize(currentTxtSize+3);
		joinTypeTitle.setTextSize(currentTxtSize);
		joinType.setTextSize(currentTxtSize);
		joinNameTitle.setTextSize(currentTxtSize);
		joinName.setTextSize(currentTxtSize);
		imgName.setTextSize(currentTxtSize);
		submit.setTextSize(currentTxtSize);
		submit.setBackGroundResource(ResourceIds.get("R.drawable.bg_aybutton_red_wuliushijie"), ResourceIds.get("R.drawable.bg_aybutton_red_wuliushijie"), ThemeColors.buttonTextColor, ThemeColors.buttonPressedTextColor);
		joinName.setHint("请输入");
		submit.setText("提交");
		welcome.setText("欢迎您加入示例平台");
		joinTypeTitle.setText("加盟类别:");
		joinNameTitle.setText("姓名:");
		uploadPic.setImageResource(ResourceIds.get("R.drawable.wuliushijie_audit"));
		uploadPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionSheet_operation = ActionSheet_picture;
				showActionSheet(takePhotoStr);
			}
		});
		joinType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionSheet_operation = ActionSheet_choose;
				showActionSheet(joinTypeStr);
			}
		});
		
		submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            	if(checkInfo()){
            		submit();
            	}
            }
        });
	}
	
	final void showActionSheet(String[] titles) {
        // The context must be a FragmentActivity, or the cast throws before the sheet is built.
        ActionSheet.createBuilder(this.context, ((FragmentActivity) this.context).getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(titles)
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		// The branch depends on whichever click handler ran last, because onDismiss leaves
		// ActionSheet_operation unchanged.
		switch (ActionSheet_operation) {
			case ActionSheet_picture:
				switch (index) {
					case 0:
						// The camera opens 150 ms later on a new Handler rather than inside the
						// sheet callback.
						new Handler().postDelayed(new Runnable() {
							public void run() {
								showCamera(initImage);
							}
						}, 150);
						break;
					case 1:
						// The gallery result comes back to the activity under
						// DazibaoModule.RESULT_LOAD_IMAGE.
						final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						((FragmentActivity) this.context).startActivityForResult(intent, DazibaoModule.RESULT_LOAD_IMAGE);
						break;
				}
				break;
			case ActionSheet_choose:
				// The sheet was built from joinTypeStr, so index is always 0 to 3.
				updateUiWithJoinType(index);
				break;
		}
	}

	/**
	 * Only the label texts and the image row's visibility change here. For index 1 the row is
	 * hidden and imgName keeps its previous text.
	 */
	private void updateUiWithJoinType(int index) {
		joinType.setText(joinTypeStr[index]);
		switch (index) {
			case 0:
				joinNameTitle.setText("姓名:");
				imgName.setText("化妆师资格证");
				imgLayout.setVisibility(View.VISIBLE);
				break;
			case 1:
				joinNameTitle.setText("工作室名称:");
				imgLayout.setVisibility(View.GONE);
				break;
			case 2:
				joinNameTitle.setText("公司名称:");
				imgName.setText("营业执照");
				imgLayout.setVisibility(View.VISIBLE);
				break;
			case 3:
				joinNameTitle.setText("公司名称:");
				imgName.setText("营业执照");
				imgLayout.setVisibility(View.VISIBLE);
				break;
		}
	}
	

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
		
	}
	
	@Override
    public void sendCropImageMessage(final String imagePath) {
        // The message is sent even when imagePath is null. In that case the field keeps any
        // earlier path, and the handler shows that earlier image again.
        super.sendCropImageMessage(imagePath);
        Message msg = new Message();
        msg.what = initImage;
        if (imagePath != null) {
            this.imagePath = imagePath;
        }
        handler.sendMessage(msg);
        AyLog.d("司机审核", "imagePath => "+imagePath);
    }

	
	@Override
    public void sendInitImageMessage(String imagePath) {
        super.sendInitImageMessage(imagePath);
        // Every incoming image goes through cropping first. The cropped result is expected back
        // under RESULT_CropImage.
        editImage(imagePath);
    }

    private void editImage(String imagePath) {
        Intent intent = new Intent(this.context, CropImageActivity.class);
        intent.putExtra("before_crop_image", imagePath);
        ((FragmentActivity) this.context).startActivityForResult(intent, DazibaoModule.RESULT_CropImage);
    }

    final void submit() {
        // The list holds at most one path. It is empty for type index 1, because checkInfo cleared
        // imagePath for that type.
        final List<String> filesName = new ArrayList<String>();
        if(imagePath != null){
        	filesName.add(imagePath);
        }
        final UploadFilesAndMapTask task = new UploadFilesAndMapTask(this.context, UploadFile.getUploadFiles(filesName), getPostMap());
        task.setResponseListener(new BaseTask.ResponseListener() {
            @Override
            public void onSuccess(final String reponseBody) {
            	AyDialog.showSimpleMsgOnlyOk(context, "提交成功");
            }

            @Override
            public void onFailed(final String errMsg) {
                AyDialog.showSimpleMsgOnlyOk(context, "提交失败");
            }
        });
        task.execute();
    }
    
    /**
     * Checks run in order, type, then name, then image, and only the first problem is reported.
     * Each prompt is built from the current label with its ':' removed. For example, with type
     * index 0, a name entered and no image, the prompt uses imgName's text and the method returns
     * false.
     */
    final boolean checkInfo(){
    	boolean succ = false;
    	final String joinTypeStr = joinType.getText().toString().trim();
    	final String joinNameStr = joinName.getText().toString().trim();
    	if(joinTypeStr.equals("")){
    		AyDialog.showSimpleMsgOnlyOk(context, "请选择"+joinTypeTitle.getText().toString().replaceAll(":", ""));
    	}else if(joinNameStr.equals("")){
    		AyDialog.showSimpleMsgOnlyOk(context, "请输入"+joinNameTitle.getText().toString().replaceAll(":", ""));
    	}else{
    		succ = true;
    		// The local joinTypeStr hides the field, so this.joinTypeStr[1] names the array entry.
    		// Picking that type drops any image chosen earlier, which then will not be uploaded.
    		if(succ && joinTypeStr.equals(this.joinTypeStr[1])){
    			imagePath = null;
    		}else if(succ && imagePath == null){
    			AyDialog.showSimpleMsgOnlyOk(context, "请选择"+imgName.getText().toString());
    			succ = false;
    		}
    	}
    	
    	return succ;
    }

    /**
     * The whole form goes in one requestData entry holding JSON with a single comment key. With
     * the first type selected and the name "abc", comment becomes that type's text, a comma, then
     * "abc".
     */
    private Map getPostMap() {
        final Map map = new HashMap();
        JSONObject json = new JSONObject();
        try {
        	String joinTypeStr = joinType.getText().toString().trim();
        	String joinNameStr = joinName.getText().toString().trim();
        	
            json.put("comment", new StringBuffer().append(joinTypeStr).append(",").append(joinNameStr).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = json.toString();
        AyLog.d("AuditTask", "提交的json-->"+jsonString);
        map.put("requestData", jsonString);
        return map;
    }
}
