/*
 * Builds an "about" screen whose logo, text and app-name resource depend on the running build.
 * initLogoAndContext walks a chain of checks against SpotLiveEngine.SecretKey and then CurrentApp
 * predicates, and the first match sets the logo drawable name, the about text and the app-name
 * string name. setAndStart must call it first. It then inflates the layout, sets the title and
 * fills the logo view and the gray bold text label from those fields. clearChildMemery later hands
 * the created views to the inherited allViewsInLayout list and recycles bmp.
 */
package com.dalrator.sdk.ui.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.task.Task_Body_JsonEntity;
import com.dalrator.sdk.ui.view.TextView_Login;

public class AboutDalratorModule extends SpotliveModule {

	private RelativeLayout layout;
	private TextView_Login txt_about;
	/**
	 * Text for the about label. Every branch of initLogoAndContext overwrites it, so a repeated
	 * setAndStart does not pile up the trailing dot added there.
	 */
	private String show = "";
	/**
	 * Resource name, not id, of the app-name string. ResourceIds.get turns it into an id, and only
	 * one branch of initLogoAndContext reads it back.
	 */
	private String currentAppNameIdRes;
	/**
	 * Resource name of the logo drawable, resolved through ResourceIds.get in setAndStart. It
	 * stays null until initLogoAndContext has run.
	 */
	private String currentLogoIdRes;
	/**
	 * Passed to MousekeTools.recycleBitmap in clearChildMemery.
	 */
	private Bitmap bmp;
	private ImageView currentAppImg;

	public AboutDalratorModule(Context context) {
		super(context);
	}

	/**
	 * Runs the base cleanup first, then queues the inflated layout, the logo view and the text
	 * view into the inherited allViewsInLayout list and recycles bmp. If setAndStart never ran,
	 * the three views queued here are null.
	 */
	public void clearChildMemery() {
		super.clearChildMemery();
		allViewsInLayout.add(layout);
		allViewsInLayout.add(currentAppImg);
		allViewsInLayout.add(txt_about);
		MousekeTools.recycleBitmap(bmp);
	}

	@Override
	public void setAndStart(AyTransaction atw) {
		// Must run first: it sets currentLogoIdRes and show, which are read below when the logo
		// and text are filled in.
		initLogoAndContext();
		// editRightBtn2Share is called only when this CurrentApp check holds; every other build
		// keeps the button as the base module set it.
		if (CurrentApp.currentAppIsWuliushijie()) {
			editRightBtn2Share();
		}
		// Inflated with no parent, so the XML root's layout params are not applied; the layout is
		// then attached to currentLayout with the inherited params.
		layout = (RelativeLayout) View.inflate(context,
				ResourceIds.get("R.layout.com_bjrn_spotlive_foundation_activity_about"),
				null);
		currentLayout.addView(layout, params);

		// The title comes from the _about_us_ string resource, looked up by name through
		// ResourceIds and read with MousekeTools.
		setTitle(MousekeTools.getTextFromResId(context,
				ResourceIds.get("R.string._about_us_")));

		currentAppImg = (ImageView) layout
				.findViewById(ResourceIds.get("R.id.current_app_logo"));
		// Resolves the name chosen by initLogoAndContext; for example, the fallback branch gives
		// "R.drawable.app_logo", which ResourceIds.get maps to a drawable id.
		currentAppImg.setImageResource(ResourceIds.get(currentLogoIdRes));
		txt_about = (TextView_Login) layout.findViewById(ResourceIds.get("R.id.txt_about"));
		txt_about.setTextColor(Color.GRAY);
		txt_about.getPaint().setFakeBoldText(true);
		// When map_state is 0, one "." is appended to the end of the last line of the text. Any
		// other value leaves the text exactly as initLogoAndContext built it.
		if (DalratorConfSetting.map_state == 0) {
			show += ".";
		}
		txt_about.setText(show);
	}

	private void test() {
		Task_Body_JsonEntity taskJsonEntity = new Task_Body_JsonEntity(context);
		taskJsonEntity.setRequestUrl(DalratorConfSetting.CR_bid_products, null);
		taskJsonEntity.setResponseListener(new ResponseListener() {

			@Override
			public void responseCallBack(Object obj) {

			}
		});
		taskJsonEntity.execute();

	}

	/**
	 * Sets currentLogoIdRes, show and currentAppNameIdRes from the first matching case; every
	 * branch assigns all three. SecretKey must be non-null, because equals is called on it. All
	 * secret-key comparisons come before any CurrentApp predicate, so a build that would match
	 * both takes its secret-key branch.
	 */
	private void initLogoAndContext() {
		if (SpotLiveEngine.SecretKey.equals("<AMBERWOOD_SECRET_KEY>")) {
			currentLogoIdRes = "R.drawable.app_logo";
			show = "Compilation Amberwood V2.2.8" + "\n"
					+ "Copyright 2013 Vendor Inc. USA" + "\n"
					+ "All right reserved - info@vendor.example";
			currentAppNameIdRes = "R.string.app_name";
		} else if (SpotLiveEngine.SecretKey.equals("<CITYLIFE_SECRET_KEY>")) {
			currentLogoIdRes = "R.drawable.citylife_app_logo";
			show = "Compilation Citylife V2.2.8" + "\n"
					+ "Copyright 2013 Vendor Inc. USA" + "\n"
					+ "All right reserved - info@vendor.example";
			currentAppNameIdRes = "R.string.citylife_app_name";
		} else if (SpotLiveEngine.SecretKey.equals("<HUIPINCHENG_SECRET_KEY>")) {
			currentLogoIdRes = "R.drawable.huipincheng_app_logo";
			show = "Compilation Huipincheng V2.2.8" + "\n"
					+ "Copyright 2013 Vendor Inc. USA" + "\n"
					+ "All right reserved - info@vendor.example";
			currentAppNameIdRes = "R.string.huipincheng_app_name";
		} else if (SpotLiveEngine.SecretKey.equals("<SCANNER_SECRET_KEY>")) {
			currentLogoIdRes = "R.drawable.scanner_app_logo";
			show = "Compilation Scanner V2.2.8" + "\n"
					+ "Copyright 2013 Vendor Inc. USA" + "\n"
					+ "All right reserved - info@vendor.example";
			currentAppNameIdRes = "R.string.scanner_app_name";
		} else if (SpotLiveEngine.SecretKey.equals("<TSUNA_SECRET_KEY>")) {
			currentLogoIdRes = "R.drawable.tsuna_app_logo";
			show = "Compilation Tsuna V2.2.8" + "\n"
					+ "Copyright 2013 Vendor Inc. USA" + "\n"
					+ "All right reserved - info@vendor.example";
			currentAppNameIdRes = "R.string.tsuna_app_name";
		} else if (SpotLiveEngine.SecretKey.equals("<WEIDAO_SECRET_KEY>")) {
			currentLogoIdRes = "R.drawable.weidao_app_logo";
			show = "Weidao V2.2.8" + "\n" + "精品购物指南"
					+ "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.weidao_app_name";
		} else if (SpotLiveEngine.SecretKey.equals("<WEIBIZHI_SECRET_KEY>")) {
			currentLogoIdRes = "R.drawable.weibizhi_app_logo";
			show = "Compilation Weibizhi V2.2.8" + "\n"
					+ "Copyright 2013 Vendor Inc. USA" + "\n"
					+ "All right reserved - info@vendor.example";
			currentAppNameIdRes = "R.string.weibizhi_app_name";
		} else if (SpotLiveEngine.SecretKey.equals("<WEITIE_SECRET_KEY>")) {
			currentLogoIdRes = "R.drawable.weitie_app_logo";
			show = "Compilation Weitie V2.2.8" + "\n"
					+ "Copyright 2013 Vendor Inc. USA" + "\n"
					+ "All right reserved - info@vendor.example";
			currentAppNameIdRes = "R.string.weitie_app_name";
		} else if (SpotLiveEngine.SecretKey.equals("<FANQIEYIGOU_SECRET_KEY>")) {
			currentLogoIdRes = "R.drawable.fanqieyigou_app_logo";
			show = "Compilation Fanqieyigou V2.2.8" + "\n"
					+ "番茄易购" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.fanqieyigou_app_name";
		} else if (SpotLiveEngine.SecretKey.equals("<GUOJIAXINCAILIAO_SECRET_KEY>")) {
			currentLogoIdRes = "R.drawable.guojiaxincailiao_app_logo";
			// Assigned before show because the second line of show is read from this string
			// resource through ResourceIds.get. Swapping the two statements would look up a name
			// not yet set for this build.
			currentAppNameIdRes = "R.string.guojiaxincailiao_app_name";
			show = "Compilation GuoJiaXinCaiLiao V2.2.8" + "\n"
					+ MousekeTools.getTextFromResId(context, ResourceIds.get(currentAppNameIdRes)) + "\n"
					+ "Power by Vendor";
		} else if (SpotLiveEngine.SecretKey.equals("<TOUBIAOBAO_SECRET_KEY>")) {
			currentLogoIdRes = "R.drawable.toubiaobao_app_logo";
			show = "Compilation Toubiaobao V2.2.8" + "\n"
					+ "投标宝公开版" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.toubiaobao_app_name";
		} else if (SpotLiveEngine.SecretKey.equals("<ZHONGDAMEN_SECRET_KEY>")) {
			currentLogoIdRes = "R.drawable.zhongdamen_app_logo";
			show = "Compilation Zhongdamen V2.2.8" + "\n"
					+ "中大门" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.zhongdamen_app_name";
		} else if (SpotLiveEngine.SecretKey.equals("<YINGSHILIESHOU_SECRET_KEY>")) {
			currentLogoIdRes = "R.drawable.yingshilieshou_app_logo";
			show = "Compilation Yingshilieshou V2.2.8" + "\n"
					+ "影视猎手" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.yingshilieshou_app_name";
		} else if (SpotLiveEngine.SecretKey.equals("<ZHIHEDIANLAN_SECRET_KEY>")) {
			currentLogoIdRes = "R.drawable.zhihedianlan_app_logo";
			show = "Compilation Zhihedianlan V2.2.8" + "\n"
					+ "智核电缆" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.zhihedianlan_app_name";
		} else if (SpotLiveEngine.SecretKey.equals("<KONGSHENGHUO_SECRET_KEY>")) {
			currentLogoIdRes = "R.drawable.kongshenghuo_app_logo";
			show = "Compilation Kongshenghuo V2.2.8" + "\n"
					+ "控生活" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.kongshenghuo_app_name";
		} else if (SpotLiveEngine.SecretKey.equals("<LINGDONGSHUIZU_SECRET_KEY>")) {
			currentLogoIdRes = "R.drawable.lingdongshuizu_app_logo";
			show = "Compilation Lingdongshuizu V2.2.8" + "\n"
					+ "灵动水族" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.lingdongshuizu_app_name";
		} else if (SpotLiveEngine.SecretKey.equals("<LEHONGYANGCHE_SECRET_KEY>")) {
			currentLogoIdRes = "R.drawable.lehongyangche_app_logo";
			show = "Compilation Lehongyangche V2.2.8" + "\n"
					+ "乐宏养车" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.lehongyangche_app_name";
		} else if (CurrentApp.currentAppIsShunfengche()) {
			currentLogoIdRes = "R.drawable.shunfengche_app_logo";
			show = "Compilation Shunfengche V2.2.8" + "\n"
					+ "顺风车速运" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.shunfengche_app_name";
		} else if (CurrentApp.currentAppIsBihuashijie()) {
			currentLogoIdRes = "R.drawable.bihuashijie_app_logo";
			show = "Compilation Bihuashijie V2.2.8" + "\n"
					+ "壁画世界" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.bihuashijie_app_name";
		} else if (CurrentApp.currentAppIsDeyiruye()) {
			currentLogoIdRes = "R.drawable.deyiruye_app_logo";
			show = "Compilation Deyiruye V2.2.8" + "\n"
					+ "得益乳业" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.deyiruye_app_name";
		} else if (CurrentApp.currentAppIsyourongbao()) {
			currentLogoIdRes = "R.drawable.yourongbao_app_logo";
			show = "Compilation Yourongbao V2.2.8" + "\n"
					+ "优融宝" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.yourongbao_app_name";
		} else if (CurrentApp.currentAppIsYuanfang()) {
			currentLogoIdRes = "R.drawable.qingchunyuanfang_app_logo";
			show = "Compilation Qingchunyuanfang V2.2.8" + "\n"
					+ "青春圆方" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.qingchunyuanfang_app_name";
		} else if (CurrentApp.currentAppIsChikuang()) {
			currentLogoIdRes = "R.drawable.chikuang_app_logo";
			show = "Compilation ChiKuang V2.2.8" + "\n" + "吃狂"
					+ "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.chikuang_app_name";
		} else if (CurrentApp.currentAppIsAizaizhe()) {
			currentLogoIdRes = "R.drawable.aizaizhe_app_logo";
			show = "Compilation Aizaizhe V2.2.8" + "\n"
					+ "爱在这" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.aizaizhe_app_name";
		} else if (CurrentApp.currentAppIsWuliushijie()) {
			currentLogoIdRes = "R.drawable.wuliushijie_logo_in_about";
			show = "Compilation Wuliushijie V2.2.8" + "\n"
					+ "物流世界" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.wuliushijie_app_name";
		} else if (CurrentApp.currentAppIsXiaoxiongyang()) {
			currentLogoIdRes = "R.drawable.xiaoxiongyang_app_logo";
			show = "Compilation Xiaoxiongyang V2.2.8" + "\n"
					+ "小熊样" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.xiaoxiongyang_app_name";
		} else if (CurrentApp.currentAppIsMiaomu()) {
			currentLogoIdRes = "R.drawable.miaomu_app_logo";
			show = "Compilation 苗商联盟 V2.2.8" + "\n" + "苗商联盟"
					+ "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.miaomu_app_name";
		} else if (CurrentApp.currentAppIsQipei()) {
			currentLogoIdRes = "R.drawable.qipei_app_logo";
			show = "Compilation 汽配百事通 V2.2.8" + "\n"
					+ "汽配百事通" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.qipei_app_name";
		} else if (CurrentApp.currentAppIsXiongdiGuoye()) {
			// This branch and the three after it reuse the default app_logo drawable while keeping
			// their own text and name resource.
			currentLogoIdRes = "R.drawable.app_logo";
			show = "Compilation Sampleorchard V2.2.8" + "\n"
					+ "样例果业" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.sampleorchard_app_name";
		} else if (CurrentApp.currentAppIsYinshuangjie()) {
			currentLogoIdRes = "R.drawable.app_logo";
			show = "Compilation Samplefoods V2.2.8" + "\n"
					+ "样例复食" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.samplefoods_app_name";
		} else if (CurrentApp.currentAppIsXinlongjiashengxian()) {
			currentLogoIdRes = "R.drawable.app_logo";
			show = "Compilation Xinlongjiashengxian V2.2.8" + "\n"
					+ "新隆嘉生鲜" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.xinlongjiashengxian_app_name";
		} else if (CurrentApp.currentAppIsHunqingji()) {
			currentLogoIdRes = "R.drawable.app_logo";
			show = "Compilation Hunqingji V2.2.8" + "\n"
					+ "婚庆季" + "\n" + "Power by Vendor";
			currentAppNameIdRes = "R.string.hunqingji_app_name";
		} else {
			currentLogoIdRes = "R.drawable.app_logo";
			show = "Compilation Amberwood V2.2.8" + "\n"
					+ "Copyright 2013 Vendor Inc. USA" + "\n"
					+ "All right reserved - info@vendor.example";
			currentAppNameIdRes = "R.string.app_name";
		}
	}

}
