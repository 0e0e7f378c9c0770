/*
 * Checks how MyFirebaseMessagingService routes a push message: a peerId starts ActivityStarter in
 * a new task; with the app's task in front the running screen shows a dialog and nothing is
 * posted; otherwise a notification is posted whose tap opens ActivityStarter when no screen
 * exists, or DynamicActivity when another app is in front.
 */
package com.quaberix.flexcoder2.kocaeli.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.quaberix.flexcoder2.activities.DynamicActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	private MyFirebaseMessagingService service;

	@Before
	public void setUp()
	{
		// instance is static and survives between tests, so each test starts as if no screen had
		// been created.
		DynamicActivity.instance = null;
		service = Robolectric.setupService(MyFirebaseMessagingService.class);
	}

	private static RemoteMessage message(String... pairs)
	{
		Map<String, String> data = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2)
			data.put(pairs[i], pairs[i + 1]);
		return new RemoteMessage(data);
	}

	/** The host's running tasks, most recent first, by their base activity's package. */
	private void runningTasks(String... packages)
	{
		List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<ActivityManager.RunningTaskInfo>();
		for (String p : packages)
		{
			ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
			// Each task gets a base activity in the given package; the first package passed is the
			// task in front.
			task.baseActivity = new ComponentName(p, p + ".Main");
			tasks.add(task);
		}
		// The shadow then reports this list as the running tasks.
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
	}

	private static void assertDialog(String title, String body)
	{
		// Runs the posted main-thread work first, since the dialog is shown from a broadcast
		// receiver or a lifecycle call.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals(body, shadowOf(dialog).getMessage().toString());
	}

	private Notification postedNotification()
	{
		// Id 0 is the notification the service is expected to post; null means none was posted.
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(0);
	}

	@Test
	public void peerIdOpensTheLaunchActivityInANewTask()
	{
		service.onMessageReceived(message("peerId", "42"));

		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ActivityStarter.class.getName(), started.getComponent().getClassName());
		assertEquals("42", started.getStringExtra("peerId"));
		// Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK, so the test
		// checks only that bit.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void appInFrontShowsTheMessageInItsDialog()
	{
		Robolectric.buildActivity(ActivityPortraid.class).setup();
		// The app's own package is the only running task, so the app counts as in front.
		runningTasks(context.getPackageName());

		service.onMessageReceived(message("title", "Hello", "body", "World"));

		assertDialog("Hello", "World");
		assertNull(postedNotification());
	}

	@Test
	public void appClosedPostsANotificationThatOpensTheAppWithTheMessage()
	{
		service.onMessageReceived(message("title", "Hello", "body", "World", "page", "3"));

		Notification n = postedNotification();
		assertEquals("my_channel_01", n.getChannelId());
		assertEquals("Hello", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("World", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// getSavedIntent returns the intent that the PendingIntent wraps, so the tap can be
		// replayed.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(ActivityStarter.class.getName(), tap.getComponent().getClassName());
		assertEquals("3", tap.getStringExtra("page"));

		// Replays the tap: ActivityStarter forwards the extras, and the screen it starts shows
		// them as a dialog.
		Intent next = shadowOf(Robolectric.buildActivity(ActivityStarter.class, tap).setup().get())
				.getNextStartedActivity();
		Robolectric.buildActivity(ActivityPortraid.class, next).setup();
		assertDialog("Hello", "World");
	}

	@Test
	public void appBehindAnotherPostsANotificationThatOpensTheScreen()
	{
		Robolectric.buildActivity(ActivityPortraid.class).setup();
		// Another app's task is listed first, so the app is behind it.
		runningTasks("other.app", context.getPackageName());

		service.onMessageReceived(message("title", "Hello", "body", "World"));

		Intent tap = shadowOf(postedNotification().contentIntent).getSavedIntent();
		assertEquals(DynamicActivity.class.getName(), tap.getComponent().getClassName());
		ActivityController<DynamicActivity> screen = Robolectric.buildActivity(DynamicActivity.class, tap).setup();
		assertDialog("Hello", "World");

		// newIntent delivers to the existing screen, reaching onNewIntent and a second dialog.
		screen.newIntent(new Intent().putExtra("title", "Again").putExtra("body", "Later"));
		assertDialog("Again", "Later");
	}
}
