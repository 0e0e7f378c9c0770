/*
 * Checks the start path: ActivityStarter forwards its launch extras to ActivityPortraid with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes, and the target screen draws the splash over white and sets
 * the shared static settings. The statics are reset first, so the later asserts show values that
 * the activities assigned and not leftovers.
 */
package com.quaberix.flexcoder2.kocaeli.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaberix.flexcoder2.gcm.CommonUtilities;
import com.quaberix.flexcoder2.managers.ConnectionManager;
import com.quaberix.flexcoder2.tools.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityStarterTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	/** The screen's root holds the background; its layer over it holds the splash. */
	static void assertSplashOverWhite(Activity screen)
	{
		// android.R.id.content wraps the view passed to setContentView, so its first child is the
		// screen's root.
		ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(Color.WHITE, ((ColorDrawable) root.getBackground()).getColor());
		// The root's first child is the full-size layer, and the splash is expected as the first
		// view in it, with the splash drawable as its background.
		ImageView splash = (ImageView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
		// getCreatedFromResId tells which resource the drawable came from, since drawables can't
		// be compared directly.
		assertEquals(R.drawable.splash, shadowOf(splash.getBackground()).getCreatedFromResId());
	}

	@Test
	public void launchOpensPortraidWithTheExtrasAndItSetsTheFlags()
	{
		Utilities.isEncrypted = false;
		CommonUtilities.mode = null;
		ConnectionManager.fxVersion = null;
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
				.putExtra("peerId", "7");
		Activity starter = Robolectric.buildActivity(ActivityStarter.class, launch).setup().get();

		Intent next = shadowOf(starter).getNextStartedActivity();
		assertEquals(ActivityPortraid.class.getName(), next.getComponent().getClassName());
		// Comparing the whole flags value means CLEAR_TOP must be the only flag set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
		assertEquals("7", next.getStringExtra("peerId"));
		assertTrue(starter.isFinishing());

		assertSplashOverWhite(Robolectric.buildActivity(ActivityPortraid.class, next).setup().get());
		// Runs the posted main-thread work so that any dialog would exist before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull("extras without a body show no dialog", ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(Utilities.isEncrypted);
		assertTrue(CommonUtilities.isStatusBarVisible);
		assertFalse(CommonUtilities.pdfLibraryEnable);
		assertEquals("com.quaberix.flexcoder2.DISPLAY_MESSAGE", CommonUtilities.DISPLAY_MESSAGE_ACTION);
		assertEquals("Phone", CommonUtilities.projectDeviceType);
		assertEquals("pr", CommonUtilities.mode);
		assertEquals("3.109", ConnectionManager.fxVersion);
	}

	@Test
	public void launchWithoutExtrasStillOpensTheTarget()
	{
		// An explicit intent with no extras; ActivityStarter must still start the target and
		// finish.
		Activity starter = Robolectric.buildActivity(ActivityStarter.class,
				new Intent(context, ActivityStarter.class)).setup().get();

		assertEquals(ActivityPortraid.class.getName(),
				shadowOf(starter).getNextStartedActivity().getComponent().getClassName());
		assertTrue(starter.isFinishing());
	}

	@Test
	public void landscapeStartedDirectlyShowsTheSplash()
	{
		ConnectionManager.fxVersion = null;
		// Built without an intent, so the landscape screen is checked on its own and is expected
		// to set the version as well.
		assertSplashOverWhite(Robolectric.buildActivity(ActivityLandscape.class).setup().get());
		assertEquals("3.109", ConnectionManager.fxVersion);
	}
}
