/*
 * Shows a web page whose URL and title arrive as intent extras, in a WebView with a progress bar
 * and pull-to-refresh. initData reads the extras and calls init, which configures the WebView,
 * shows the bar and starts loading. The chrome client then advances the bar, and the view client
 * hides it when the page finishes. The back key steps through the WebView history before leaving,
 * and the browser icon hands the starting URL to HelpUtils.turnLLQ.
 */
package com.quatevo.zb.findfood;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatevo.zb.findfood.base.BaseActivity;
import com.quatevo.zb.findfood.util.HelpUtils;
import com.quatevo.zb.findfood.view.WebLayout;

import java.util.ArrayList;
import java.util.List;

public class PoiInfoWebAct extends BaseActivity {

	@Bind(R.id.swipeRefreshView)
	SwipeRefreshLayout swipeRefreshView;
	@Bind(R.id.iv_return)
	ImageView iv_return;
	@Bind(R.id.tv_name)
	TextView tv_name;


	@Bind(R.id.weblayout)
	WebLayout weblayout;

	@Bind(R.id.progressbar)
	ProgressBar pb;
	@Bind(R.id.webview)
	WebView webview;
	String name, time;
	private String url;
private PopupWindow  pop;
	private View popview;
	@Override
	protected void initData() {
		Bundle data = getIntent().getExtras();
		// Extras must be present, since a null bundle throws here; a missing url is stored as
		// null, which onClick checks before use.
		url = data.getString("url");
		tv_name.setText(data.getString("name"));

		init();



    swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
	swipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
}

	@Override
	protected void initListener() {
		swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// setRefreshing(false) runs right after the reload starts, so the spinner does not
				// wait for the page to finish.
				webview.reload();
				swipeRefreshView.setRefreshing(false);
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Before super, which unbinds the view fields.
		webview.destroy();
		super.onDestroy();

	}

	List<Integer> dys = new ArrayList<>();
	@OnClick({R.id.iv_return, R.id.iv_llq})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_return:
				finish();
				break;
			case R.id.iv_llq:
				// url is the address from the intent, not whatever page is shown after in-page
				// navigation.
				if (url!=null) {
					HelpUtils.turnLLQ(this, url);
				}
				break;
		}

	}


	@Override
	public int getLayoutRes() {
		return R.layout.act_poiinfoweb;
	}


	private void init() {
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 1024 * 1024 * 8 = 8,388,608 bytes allowed for the application cache.
		webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
		// Web database files go in the app's private cache directory, which getDir creates if
		// absent; the app cache uses the files directory instead.
		String cacheDirPath = this.getDir("cache", Context.MODE_PRIVATE)
				.getPath();
		webSettings.setDatabasePath(cacheDirPath);
		webview.setDownloadListener(new MyWebViewDownLoadListener());

		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setAppCacheEnabled(true);
		webSettings.setAppCachePath(getApplicationContext().getFilesDir()
				.getAbsolutePath());
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);

		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Max 100 matches the 0 to 100 progress values the chrome client receives, so they are set
		// on the bar as they come.
		pb.setVisibility(View.VISIBLE);
		pb.setMax(100);
		webview.loadUrl(url);
		webview.setWebViewClient(new myWebViewClient());
		webview.setWebChromeClient(new myWebChromeClient());
	}


	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent,
									String contentDisposition, String mimetype,
									long contentLength) {
			// Downloads are not fetched inside the WebView; the link goes to whatever activity
			// handles viewing that URI.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}

	}

	private class myWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// pb is null once the view fields are unbound in onDestroy, so callbacks that arrive
			// later return early.
			if (pb == null)
				return;
			pb.setProgress(newProgress);
			// At 100 the bar is hidden; onPageFinished hides it too, whichever comes first.
			if (newProgress == 100) {
				pb.setVisibility(View.GONE);
			}
			pb.postInvalidate();
			super.onProgressChanged(view, newProgress);
		}
	}

	private class myWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (pb == null)
				return;
			if (pb.getVisibility() == View.VISIBLE) {
				pb.setVisibility(View.GONE);
			}

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Shows the bar again for each link followed inside the page; returning super's result
			// lets the WebView load the URL itself.
			pb.setVisibility(View.VISIBLE);
			pb.setMax(100);
			return super.shouldOverrideUrlLoading(view, url);
		}

	}

	private boolean isBack = false;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back first walks the WebView history; only when there is no earlier page does the
		// default handling close the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();
			isBack = true;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
