package com.dalrator.sdk.ui.module;

import android.content.Context;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dalrator.myapp.FrontActivity;
import com.dalrator.sdk.adapter.DalratorLoginAdapter;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.view.CustomProgressDialog;
import com.dalrator.sdk.ui.view.ProgressWebView;

/**
 * Shows the page at DalratorConfSetting.AnotherLink in a WebView with a progress dialog.
 */
public class AnotherWebViewModule extends SpotliveModule {
	String webUrl = null;
	ProgressWebView webView;
	/**
	 * Static, so all instances share it. An empty value selects the resource title, and ayRecycle
	 * sets it back to empty.
	 */
	public static String webTitle = "";
	LinearLayout layout;
	String cookies;

	CustomProgressDialog progressDialog;

	public AnotherWebViewModule(Context context) {
		super(context);
	}

	public void clearChildMemery() {
		super.clearChildMemery();
		allViewsInLayout.add(layout);
	}

	@Override
	public void setAndStart(AyTransaction atw) {
		layout = (LinearLayout) View.inflate(context,
				ResourceIds.get("R.layout.anotherwebview"), null);
		// Created on the application context, added to the inflated layout, which is then placed
		// in currentLayout.
		webView = new ProgressWebView(context.getApplicationContext(), null);
		layout.addView(webView, params);
		currentLayout.addView(layout, params);
		// An empty webTitle falls back to the setTitle overload taking a string resource id;
		// otherwise the stored text is used.
		if ("".equals(webTitle)) {
			setTitle(ResourceIds.get("R.string.weibizhi_app_name"));
		} else {
			setTitle(webTitle);
		}
		webUrl = DalratorConfSetting.AnotherLink;
		// With a null link nothing is loaded and no progress dialog appears.
		if (webUrl != null) {
			// Links shorter than a scheme prefix are kept but not loaded
			if (webUrl.length() >= 7) {
				String head = webUrl.substring(0, 7);
				if (!head.equals("http://") && !head.equals("https:/")
						&& !webUrl.contains("market://")) {
					webUrl = "http://" + webUrl;
				}

				initWebView(webView, context);
			}
		}
	}

	private void initWebView(WebView webView, Context context) {
		// Shown before loading starts and dismissed in MyWebViewClient.onPageFinished; being
		// cancelable, the user can also close it.
		progressDialog = new CustomProgressDialog(FrontActivity.reference().get(), 0);
		progressDialog.show();
		progressDialog.setCancelable(true);
		WebSettings webSettings = webView.getSettings();
		// LOAD_NO_CACHE makes every load go to the network instead of the WebView cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webSettings.setJavaScriptEnabled(true); // Allow JavaScript
		webSettings.setBuiltInZoomControls(true); // Allow zoom
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setPluginState(WebSettings.PluginState.ON);

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new MyWebViewClient(progressDialog));

		// Extra request headers come from DalratorLoginAdapter and go with this first request
		// only.
		webView.loadUrl(webUrl, DalratorLoginAdapter.getWebViewHeaders());

		// Removes all WebView cookies after the load is issued, then syncs.
		// CookieSyncManager.getInstance throws unless createInstance was called earlier in the
		// process.
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}

	private class MyWebViewClient extends WebViewClient {
		/**
		 * Its own reference to the dialog shown in initWebView, so the dismiss below acts on that
		 * dialog whatever later happens to the module's field.
		 */
		CustomProgressDialog progressDialog;

		public MyWebViewClient(CustomProgressDialog progressDialog) {
			this.progressDialog = progressDialog;
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Any SSL error cancels the load, so pages with certificate problems are not shown.
			handler.cancel();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs on every finished page, redirects included; dismissing an already dismissed
			// dialog is harmless.
			progressDialog.dismiss();
		}
	}

	@Override
	public void spotliveOnResume() {
		super.spotliveOnResume();
		// webView is null until setAndStart runs, hence the checks here and in the pause and
		// recycle hooks.
		if (webView != null)
			webView.onResume();
	}

	@Override
	public void spotliveOnPause() {
		super.spotliveOnPause();
		if (progressDialog != null)
			progressDialog = null;
		if (webView != null)
			webView.onPause();
	}

	@Override
	public void ayRecycle() {
		// Resets the shared title so the next instance shows the resource title, then has
		// MousekeTools clear the web view together with its layout.
		super.ayRecycle();
		webTitle = "";
		if (webView != null)
			MousekeTools.clearWebView(webView, layout);
	}

}
