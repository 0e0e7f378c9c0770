/*
 * Logs each WebView page event and passes it on to an optional UrlLoadHandler. The events are URL
 * navigations, page start, page finish and load errors. With no handler, the events are only
 * logged.
 */
package com.quaberix.flexcoder2.items.webview;

import android.graphics.Bitmap;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaberix.flexcoder2.tools.Logger;

public class WebViewDefaultClient extends WebViewClient
{

	private UrlLoadHandler mHandler;

	/**
	 * Example: code -2, description "net error" and URL "page.html" format as "Code = -2, Desc =
	 * net error, Url = page.html".
	 */
	private final String ERROR_DETAIL_FORMAT = "Code = %d, Desc = %s, Url = %s";

	/**
	 * Receives each forwarded event with the URL concerned; errors also carry the WebView error
	 * code and description.
	 */
	public interface UrlLoadHandler
	{
		void onRedirect(String url);

		void onLoadBegan(String url);

		void onLoadFinished(String url);

		void onError(int code, String desc, String url);
	}

	public WebViewDefaultClient(UrlLoadHandler handler)
	{
		super();
		this.mHandler = handler;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		Logger.debug("WebViewDefaultClient_shouldOverrideUrlLoading; url => "
				+ url);

		if (mHandler != null)
			mHandler.onRedirect(url);

		// Returns the base result, which is false, so the WebView still loads the URL itself;
		// onRedirect only observes the navigation.
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		Logger.debug("WebViewDefaultClient_onPageStarted; url => "
				+ url);

		if (mHandler != null)
			mHandler.onLoadBegan(url);
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		Logger.debug("WebViewDefaultClient_onPageFinished; url => "
				+ url);

		if (mHandler != null)
			mHandler.onLoadFinished(url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		Logger.error("WebViewDefaultClient_onReceivedError; error detail => "
				+ String.format(ERROR_DETAIL_FORMAT, errorCode, description,
						failingUrl));

		if (mHandler != null)
			mHandler.onError(errorCode, description, failingUrl);
	}

	@Override
	public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail d)
	{
		// Returning true reports the renderer loss as handled, so the system does not kill the app
		// process; the handler is not told.
		return true;
	}
}
