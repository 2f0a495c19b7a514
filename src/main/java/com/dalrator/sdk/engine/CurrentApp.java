/*
 * Decides which app this build is through static boolean checks. Most of them compare
 * SpotLiveEngine.SecretKey against one key constant, which is inherited from AppConfig and read
 * through WeibizhiConfig. Their answers follow whatever key the engine holds at call time, and
 * change if that key is reassigned. currentAppIsWuliushijie and currentAppIsShunfengche accept
 * either of two keys. currentAppIsQrcode, currentAppIsGuojiaxincailiao and currentAppIsTest look
 * only at the package name, so their answers are fixed for a build. Every key check calls equals
 * on SecretKey, so a null engine key throws NullPointerException.
 */
package com.dalrator.sdk.engine;

import com.dalrator.apps.weibizhi.WeibizhiConfig;

public class CurrentApp {

	/**
	 * The if/else returns the same value as the equals call. Example: with SecretKey equal to
	 * hunqingjiSecretKey the result is true; with yixinbaobeiSecretKey it is false.
	 */
	public static boolean currentAppIsHunqingji() {
		if (SpotLiveEngine.SecretKey
				.equals(WeibizhiConfig.hunqingjiSecretKey)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean currentAppIsYixinbaobei() {
		if (SpotLiveEngine.SecretKey
				.equals(WeibizhiConfig.yixinbaobeiSecretKey))
			return true;
		else
			return false;
	}

	public static boolean currentAppIsXinlongjiashengxian() {
		if (SpotLiveEngine.SecretKey
				.equals(WeibizhiConfig.xinlongjiaSecretKey))
			return true;
		else
			return false;
	}

	
	public static boolean currentAppIsYinshuangjie() {
		if (SpotLiveEngine.SecretKey
				.equals(WeibizhiConfig.yinshuangjieSecretKey))
			return true;
		else
			return false;
	}
	
	/**
	 * Compares against shigeWanlixingSecretKey. Keys are matched on their full text, so a key with
	 * extra spaces or different letter case gives false.
	 */
	public static boolean currentAppIsShigewanlixing() {
		if (SpotLiveEngine.SecretKey.equals(WeibizhiConfig.shigeWanlixingSecretKey))
			return true;
		else
			return false;
	}
	
	public static boolean currentAppIsXiongdiGuoye() {
		if (SpotLiveEngine.SecretKey
				.equals(WeibizhiConfig.xiongdiSecretKey))
			return true;
		else
			return false;
	}
	
	public static boolean currentAppIsXinshijie() {
		if (SpotLiveEngine.SecretKey
				.equals(WeibizhiConfig.xinshijieSecretKey))
			return true;
		else
			return false;
	}
	
	public static boolean currentAppIsQipei() {
		if (SpotLiveEngine.SecretKey
				.equals(WeibizhiConfig.qipeiSecretKey))
			return true;
		else
			return false;
	}
	
	public static boolean currentAppIsMiaomu() {
		if (SpotLiveEngine.SecretKey.equals(WeibizhiConfig.miaomuSecretKey))
			return true;
		else
			return false;
	}
	
	public static boolean currentAppIsMeimei() {
		if (SpotLiveEngine.SecretKey.equals(WeibizhiConfig.meimeiSecretKey))
			return true;
		else
			return false;
	}
	
	public static boolean currentAppIsXiaoxiongyang() {
		if (SpotLiveEngine.SecretKey.equals(WeibizhiConfig.xiaoxiongyangSecretKey))
			return true;
		else
			return false;
	}
	public static boolean currentAppIsChikuang() {
		if (SpotLiveEngine.SecretKey.equals(WeibizhiConfig.chikuangSecretKey))
			return true;
		else
			return false;
	}
	public static boolean currentAppIsAizaizhe() {
		if (SpotLiveEngine.SecretKey.equals(WeibizhiConfig.aizaizheSecretKey))
			return true;
		else
			return false;
	}
	
	/**
	 * Either wuliushijie key gives true, so callers cannot tell the two sides apart through this
	 * check.
	 */
	public static boolean currentAppIsWuliushijie() {
		if (SpotLiveEngine.SecretKey
				.equals(WeibizhiConfig.wuliushijieHuoZhuSecretKey) || SpotLiveEngine.SecretKey.equals(WeibizhiConfig.wuliushijieSijiSecretKey)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the equals result directly, with the same outcome as the if/else form above.
	 */
	public static boolean currentAppIsyourongbao() {
		return SpotLiveEngine.SecretKey.equals(WeibizhiConfig.yourongbaoSecretKey);
	}
	
	public static boolean currentAppIsYuanfang() {
		return SpotLiveEngine.SecretKey.equals(WeibizhiConfig.yuanfangSecretKey);
	}
	
	
	public static boolean currentAppIsZhongdamen() {
		return SpotLiveEngine.SecretKey.equals(WeibizhiConfig.zhongdamenSecretKey);
	}
	
	
	
	public static boolean currentAppIsToubiaobao() {
		return SpotLiveEngine.SecretKey.equals(WeibizhiConfig.toubiaobaoSecretKey);
	}
	
	
	

	public static boolean currentAppIsDeyiruye() {
		return SpotLiveEngine.SecretKey.equals(WeibizhiConfig.deyiruyeSecretKey);
	}

	/**
	 * Returns true only while the engine holds bihuashijieSecretKey.
	 */
	public static boolean currentAppIsBihuashijie() {

		return SpotLiveEngine.SecretKey
				.equals(WeibizhiConfig.bihuashijieSecretKey);
	}

	/**
	 * Decided by the build's package name, not the key. With DALRATOR_PACKAGE_NAME set to
	 * "com.dalrator.apps.weibizhi" this returns false. The name "com.dalrator.apps.test" would make
	 * both this and currentAppIsTest true.
	 */
	public static boolean currentAppIsQrcode() {
		return WeibizhiConfig.DALRATOR_PACKAGE_NAME
				.equals("com.dalrator.apps.scanner")
				|| WeibizhiConfig.DALRATOR_PACKAGE_NAME
						.equals("com.dalrator.apps.test");
	}

	/**
	 * Compares against fanqieSecretKey.
	 */
	public static boolean currentAppIsFanqieyigou() {
		return SpotLiveEngine.SecretKey.equals(WeibizhiConfig.fanqieSecretKey);
	}

	public static boolean currentAppIsZhihedianlan() {
		return SpotLiveEngine.SecretKey.equals(WeibizhiConfig.zhihedianlanSecretKey);
	}

	public static boolean currentAppIsKongshenghuo() {
		return SpotLiveEngine.SecretKey.equals(WeibizhiConfig.kongshenghuoSecretKey);
	}
	
	/**
	 * Either shunfengche key gives true, whether it is the plain key or the Siji key.
	 */
	public static boolean currentAppIsShunfengche() {
		return SpotLiveEngine.SecretKey.equals(WeibizhiConfig.shunfengcheSijiSecretKey) || SpotLiveEngine.SecretKey.equals(WeibizhiConfig.shunfengcheSecretKey);
	}
	
	/**
	 * Compares against kuailegouSecretKey.
	 */
	public static boolean currentAppIsKuaigou() {
		return SpotLiveEngine.SecretKey.equals(WeibizhiConfig.kuailegouSecretKey);
	}
	
	public static boolean currentAppIsYangche() {
		return SpotLiveEngine.SecretKey.equals(WeibizhiConfig.yangcheSecretKey);
	}

	public static boolean currentAppIsGuojiaxincailiao() {
		// Uses whole-string equality, not a prefix match. A package such as
		// "com.dalrator.apps.guojiaxincailiao.en" would give false.
		String packageName = "com.dalrator.apps.guojiaxincailiao";

		return WeibizhiConfig.DALRATOR_PACKAGE_NAME
				.equals(packageName);

	}

	public static boolean currentAppIsTest() {
		// With the current package name "com.dalrator.apps.weibizhi", this returns false.
		String packageName = "com.dalrator.apps.test";

		return WeibizhiConfig.DALRATOR_PACKAGE_NAME
				.equals(packageName);

	}

}
