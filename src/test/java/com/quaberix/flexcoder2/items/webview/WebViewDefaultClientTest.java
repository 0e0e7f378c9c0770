/*
 * Checks that WebViewDefaultClient passes each WebView callback's url and error details to its
 * handler in order, and that without a handler it writes one log line per callback under the
 * flexcoder2 tag. The callbacks are called directly with null views, so no page is loaded.
 */
package com.quaberix.flexcoder2.items.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebViewDefaultClientTest
{
	@Test
	public void eachCallbackReachesTheHandler()
	{
		final List<String> calls = new ArrayList<String>();
		// Each handler method records a line, so the list shows which callbacks arrived and in
		// what order.
		WebViewDefaultClient client = new WebViewDefaultClient(new WebViewDefaultClient.UrlLoadHandler()
		{
			public void onRedirect(String url) { calls.add("redirect " + url); }

			public void onLoadBegan(String url) { calls.add("began " + url); }

			public void onLoadFinished(String url) { calls.add("finished " + url); }

			public void onError(int code, String desc, String url) { calls.add(code + " " + desc + " " + url); }
		});

		client.shouldOverrideUrlLoading(null, "a");
		client.onPageStarted(null, "b", null);
		client.onPageFinished(null, "c");
		client.onReceivedError(null, 404, "gone", "d");

		assertEquals(Arrays.asList("redirect a", "began b", "finished c", "404 gone d"), calls);
		// Returning true tells WebView that the loss of the renderer was handled, so the app
		// process is not killed.
		assertTrue(client.onRenderProcessGone(null, null));
	}

	@Test
	public void withoutAHandlerEachCallbackOnlyLogsUnderItsName()
	{
		WebViewDefaultClient client = new WebViewDefaultClient(null);

		client.shouldOverrideUrlLoading(null, "a");
		client.onPageStarted(null, "b", null);
		client.onPageFinished(null, "c");
		client.onReceivedError(null, 500, "down", "d");

		List<String> logged = new ArrayList<String>();
		// ShadowLog collects the Log calls, so the messages can be compared as text.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("flexcoder2"))
			logged.add(item.msg);
		assertEquals(Arrays.asList("WebViewDefaultClient_shouldOverrideUrlLoading; url => a",
				"WebViewDefaultClient_onPageStarted; url => b",
				"WebViewDefaultClient_onPageFinished; url => c",
				"WebViewDefaultClient_onReceivedError; error detail => Code = 500, Desc = down, Url = d"), logged);
	}
}
