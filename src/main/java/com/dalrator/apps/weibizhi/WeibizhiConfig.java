package com.dalrator.apps.weibizhi;

import com.dalrator.apps.config.AppConfig;
import com.dalrator.apps.config.ThemeColors;
import com.dalrator.sdk.engine.ResourceIds;

public class WeibizhiConfig extends AppConfig {
	public static final String DALRATOR_PACKAGE_NAME = "com.dalrator.apps.weibizhi";
	public static final String DefaultAppID = "134";
	public static final String DefaultSecretKey = "YOUR_DEFAULT_SECRET_KEY";

	public static final String LocalDbName = "weibizhi.db";

	public static final String app_icon_name = "weibizhi_app_logo";

	/**
	 * app_icon and currentAppLogoInAboutView are both built from app_icon_name and give
	 * "R.drawable.weibizhi_app_logo". Renaming the drawable therefore needs only app_icon_name
	 * changed.
	 */
	public static final String app_icon = "R.drawable." + app_icon_name;

	public static final String app_name = "R.string.weibizhi_app_name";

	public static final String currentAppLogoOnStartBg = "R.drawable.isfull";

	public static final String currentAppLogoInAboutView = "R.drawable." + app_icon_name;

	public static final String __COPYRIGHT__Dalrator = "Copyright 2013 Example Inc. USA";

	public static final String __COPYRIGHT__com = "All right reserved - info@company.example";

	/**
	 * Both operands are constants, so this folds to "Compilation Weibizhi V2.2.8" at compile time.
	 */
	public static final String __COPYRIGHT__ = "Compilation Weibizhi V" + AppConfig.APP_VERSION;

	public static final String serviceNumber = "4000000000";
	public static final String gaodeMapKey = "";
	public static final String Weixin_App_Id = "YOUR_WEIXIN_APP_ID";//微信的appId
	public static final String QQ_App_Id = "YOUR_QQ_APP_ID";//腾讯的appId
	public static final boolean Weixin_share_Ok = false;//是否开启微信分享
	public static final boolean sinaWeibo_share_OK = false;//是否开启新浪微博分享
	public static final boolean QQ_share_Ok = false;//是否开启QQ分享

	public static final boolean share_hasMsgAndEmail = true;//是否开启站内信以及邮件功能
	
	/**
	 * 1000 * 60 * 5 = 300000 milliseconds.
	 */
	public static final int updateGpsTime = 1000 * 60 * 5;//GPS 更新间隔, 5分钟
	/**
	 * These are not compile-time constants. The ResourceIds.get calls run when WeibizhiConfig is first
	 * initialized, and reading only its String constants does not trigger that.
	 */
	public static final int homeBgDefaultImgRes = ResourceIds.get("R.drawable.android_app_splash_720_1134");
	/**
	 * CrashApplication.initServices mounts the resource table from this package's R class. If
	 * these fields are first touched before that mount, their lookups run before the table is
	 * loaded.
	 */
	public static final int defaultFallbackResource = ResourceIds.get("R.drawable.no_image_icone");
	public static final int app_back_icon = ResourceIds.get("R.drawable.back_icon");
	public static final int app_search_icon = ResourceIds.get("R.drawable.search_icon_title_right");
	public static final int app_menu_icon = ResourceIds.get("R.drawable.menu_blue");
	
	/**
	 * Copies the ThemeColors values into this class, so the title colors can be read through the
	 * app config.
	 */
	public static final int app_title_layout_color = ThemeColors.titleLayoutColor;
	public static final int app_title_color = ThemeColors.titleColor;
}
