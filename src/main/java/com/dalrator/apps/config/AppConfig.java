/*
 * Shared constants for a family of app builds: one secret key per app, plain-text labels and
 * commands, storage folder names, host URLs and HTML markers. CurrentApp compares
 * SpotLiveEngine.SecretKey against these keys to decide which app is running, and WeibizhiConfig
 * extends this class so the same constants can be read through its name. Most fields are static
 * final constants. CurrentHost, MobUrlHttps, CDN and CDN_Domain are plain public static fields
 * that any code can reassign while the app runs.
 */
package com.dalrator.apps.config;

public class AppConfig {

	public static final String AyRevision = "spotlive.paris_5.0.";
	public static final String APP_VERSION = "2.2.8";
	public static final String DefaultVersion = "201308091806";

	/**
	 * CurrentApp compares each key with String.equals, so it compares contents. If two entries
	 * held the same text, more than one currentAppIs check would be true for that key.
	 */
	public static final String aizaizheSecretKey = "YOUR_SECRET_KEY_01";
	public static final String deyiruyeSecretKey = "YOUR_SECRET_KEY_02";
	public static final String hunqingjiSecretKey = "YOUR_SECRET_KEY_03";
	public static final String yourongbaoSecretKey = "YOUR_SECRET_KEY_04";
	public static final String yixinbaobeiSecretKey = "YOUR_SECRET_KEY_05";
	public static final String yinshuangjieSecretKey = "YOUR_SECRET_KEY_06";
	public static final String yuanfangSecretKey = "YOUR_SECRET_KEY_07";
	public static final String zhongdamenSecretKey = "YOUR_SECRET_KEY_08";
	public static final String toubiaobaoSecretKey = "YOUR_SECRET_KEY_09";
	public static final String xiongdiSecretKey = "YOUR_SECRET_KEY_10";
	public static final String xinshijieSecretKey = "YOUR_SECRET_KEY_11";
	public static final String shigeWanlixingSecretKey = "YOUR_SECRET_KEY_12";
	public static final String qipeiSecretKey = "YOUR_SECRET_KEY_13";
	public static final String xinlongjiaSecretKey = "YOUR_SECRET_KEY_14";
	
	/**
	 * The two wuliushijie keys are separate, but currentAppIsWuliushijie returns true for either
	 * of them. The shunfengche pair below works the same way through currentAppIsShunfengche.
	 */
	public static final String wuliushijieHuoZhuSecretKey = "YOUR_SECRET_KEY_15"; //物流世界货主
	public static final String wuliushijieSijiSecretKey = "YOUR_SECRET_KEY_16"; //物流世界司机
	public static final String shunfengcheSecretKey = "YOUR_SECRET_KEY_17"; //顺风车主
	public static final String shunfengcheSijiSecretKey = "YOUR_SECRET_KEY_18"; //顺风车司机
	public static final String yangcheSecretKey = "YOUR_SECRET_KEY_19";
	public static final String kuailegouSecretKey = "YOUR_SECRET_KEY_20";
	public static final String ruiyantongSecretKey = "YOUR_SECRET_KEY_21";
	/**
	 * Holds label text rather than a key, so no CurrentApp check compares against it. The same
	 * holds for gouwuche and the switch2 strings.
	 */
	public static final String xiyilan = "洗衣篮"; //洗衣篮
	public static final String lingdongSecretKey = "YOUR_SECRET_KEY_22";
	public static final String kongshenghuoSecretKey = "YOUR_SECRET_KEY_23";
	public static final String chikuangSecretKey = "YOUR_SECRET_KEY_24";
	public static final String weidaoSecretKey = "YOUR_SECRET_KEY_25";
	public static final String bihuashijieSecretKey = "YOUR_SECRET_KEY_26";
	public static final String switch2Wuliu_huozhu = "执行切换物流世界货主版"; //货主
	public static final String switch2Wuliu_chezhu = "执行切换物流世界车主版"; //司机
	public static final String switch2Shunfengche_huozhu = "执行切换货主端";
	public static final String switch2Shunfengche_chezhu = "执行切换司机端"; //司机（顺风车）
	
	public static final String meimeiSecretKey = "YOUR_SECRET_KEY_27";
	public static final String miaomuSecretKey = "YOUR_SECRET_KEY_28";
	public static final String xiaoxiongyangSecretKey = "YOUR_SECRET_KEY_29";
	
	public static final String gouwuche = "购物车";
	public static final String guojiaxincailiaoSecretKey = "YOUR_SECRET_KEY_30";
	/**
	 * The _en and _fr keys sit alongside the DefaultAppID_en and DefaultAppID_fr values. Nothing
	 * in the shown code links a key to its ID except the shared suffix.
	 */
	public static final String guojiaxincailiaoSecretKey_en = "YOUR_SECRET_KEY_31";
	public static final String guojiaxincailiaoSecretKey_fr = "YOUR_SECRET_KEY_32";
	public static final String DefaultAppID_en = "292";
	public static final String DefaultAppID_fr = "295";
	public static final String miaochaiSecretKey = "YOUR_SECRET_KEY_33";
	public static final String fanqieSecretKey = "YOUR_SECRET_KEY_34";
	public static final String zhihedianlanSecretKey = "YOUR_SECRET_KEY_35";
	public static final String HuipinchengSecretkey = "YOUR_SECRET_KEY_36";
	public static final String xipopoSecretKey = "YOUR_SECRET_KEY_37";
	public static final String yingshilieshouSecretKey = "YOUR_SECRET_KEY_38";
	
	/**
	 * Both folder names begin and end with a slash, so they can be appended directly to a base
	 * directory path.
	 */
	public static final String dalratorMainFilePath = "/dalrator/";
	public static final String dalratorWebViewCachePath = "/dalrator-web-cache/";//webview cache 的地址

	/**
	 * Has no initializer, so it stays null until some code assigns it.
	 */
	public static String CurrentHost;
	public static final String getHostUrl_1 = "https://webservice.china-host.example/pop.php";
	public static final String getHostUrl_2 = "https://webservice.global-host.example/pop.php";
	

	public static final String ChinaHost = "https://mob.china-host.example";
	public static final String OtherHost = "https://mob.global-host.example";
	public static final String VideoHost = "http://my.china-host.example";

	/**
	 * Starts out equal to ChinaHost. Because it is not final, reassigning it, for example to
	 * OtherHost, changes what every later read sees.
	 */
	public static String MobUrlHttps = ChinaHost;
	
	public static final String Dalrator_Html_Header = "<!--x64IkOWuyxq7GbS0EiIrc8DLpItYGpC1-->";
	/**
	 * The trailing space means this only matches an article tag that carries attributes, such as
	 * "<article class=...". A bare "<article>" does not match.
	 */
	public static final String Dalrator_Html_hasContext = "<article ";
	public static final String Dalrator_Html_width = "aywebWidth";

	/**
	 * CDN and CDN_Domain start out holding their own key names and can be reassigned at run time.
	 */
	static public String CDN = "cdn";

	static public String CDN_Domain = "cdn_domain";
}
