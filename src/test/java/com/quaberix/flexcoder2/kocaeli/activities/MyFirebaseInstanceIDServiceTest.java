/*
 * Checks that MyFirebaseMessagingService's sibling MyFirebaseInstanceIDService logs token
 * refreshed under the testtest tag.
 */
package com.quaberix.flexcoder2.kocaeli.activities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest
{
	@Test
	public void tokenRefreshIsLogged()
	{
		// Called by hand, since no push server triggers it here.
		Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();

		assertEquals("token refreshed", ShadowLog.getLogsForTag("testtest").get(0).msg);
	}
}
