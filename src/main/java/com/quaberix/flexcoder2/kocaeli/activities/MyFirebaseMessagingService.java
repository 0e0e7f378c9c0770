/*
 * Handles incoming Firebase data messages in one of two ways. A message carrying peerId relaunches
 * the app through its launcher intent, with that id as an extra. Any other message has all its
 * data copied into a Bundle. If DynamicActivity has a live instance and the app's task is the
 * front-most one, the Bundle goes straight to CommonUtilities.displayMessage. Otherwise a system
 * notification is posted; tapping it opens DynamicActivity when the app has a task, or
 * ActivityStarter in a fresh task when it does not.
 */
package com.quaberix.flexcoder2.kocaeli.activities;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quaberix.flexcoder2.activities.DynamicActivity;
import com.quaberix.flexcoder2.gcm.CommonUtilities;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		String peerId = remoteMessage.getData().get("peerId");
		if (peerId != null) {
			PackageManager pm = getApplicationContext().getPackageManager();

			Intent launchIntent = pm.getLaunchIntentForPackage(getApplicationContext().getPackageName());

			launchIntent.putExtra("peerId", peerId);
			launchIntent.setPackage(null);
			// NEW_TASK is needed because the start comes from a service context, not from an
			// activity.
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			getApplicationContext().startActivity(launchIntent);

		} else {
			String messageBody = remoteMessage.getData().get("body");
			String title = remoteMessage.getData().get("title");

			Bundle b = new Bundle();
			// Every data key, title and body included, is copied so the receiver gets the full
			// payload.
			Set<Map.Entry<String, String>> entrySet = remoteMessage.getData().entrySet();
			for (Map.Entry<String, String> entry : entrySet) {
				b.putString(entry.getKey(), entry.getValue());
			}

			try {
				if (DynamicActivity.instance != null
						&& isRunning(DynamicActivity.instance)) {

					if (isFrontActivity(DynamicActivity.instance)) {
						// uygulama ön planda ve en önde ise..
						CommonUtilities.displayMessage(DynamicActivity.instance, b);

					} else {
						// uygulama açık ancak arka planda ya da başka bir
						// yerdeyken
						// sistem tepsisine notification at..
						generateNotification(title, messageBody, b);
					}
				} else {
					// uygulama kapalıyken sistem tepsisine notification at..
					generateNotification(title, messageBody, b);
				}

			} catch (Exception ex) {
				// Failures, such as an empty task list in isFrontActivity, are only printed, and
				// the message is then dropped.
				ex.printStackTrace();
			}
		}
	}

	/**
	 * True when the base activity of any running task belongs to this package, compared
	 * case-insensitively. The ctx argument only supplies the system service and the package name.
	 */
	public boolean isRunning(Context ctx) {

		ActivityManager activityManager = (ActivityManager) ctx
				.getSystemService(ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> tasks = activityManager
				.getRunningTasks(Integer.MAX_VALUE);

		for (ActivityManager.RunningTaskInfo task : tasks) {
			if (ctx.getPackageName().equalsIgnoreCase(
					task.baseActivity.getPackageName()))
				return true;
		}

		return false;
	}

	private boolean isFrontActivity(Context ctx) {

		ActivityManager activityManager = (ActivityManager) ctx
				.getSystemService(ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> tasks = activityManager
				.getRunningTasks(Integer.MAX_VALUE);

		// Only the first task in the list, the most recently active one, is checked; an empty list
		// throws IndexOutOfBoundsException.
		if (ctx.getPackageName().equalsIgnoreCase(
				tasks.get(0).baseActivity.getPackageName()))
			return true;

		return false;
	}

	private void generateNotification(String title, String messageBody,
			Bundle extras) {

		NotificationManager notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		String channelId = "my_channel_01";

		PendingIntent pendingIntent;

		// uygulama main activity nin ön planda olup olmamasına göre
		// tıklandığında verileri servis ya da main activity e geçirebilmek için
		Intent notificationIntent = null;

		if (DynamicActivity.instance != null
				&& isRunning(DynamicActivity.instance)) {
			notificationIntent = new Intent(this, DynamicActivity.class);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			notificationIntent.putExtras(extras);

			// A random request code keeps each PendingIntent distinct, so a new notification does
			// not reuse or overwrite the extras of an earlier one.
			pendingIntent = PendingIntent.getActivity(this,
					new Random().nextInt(), notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

		} else {
			notificationIntent = new Intent(this, ActivityStarter.class);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			notificationIntent.putExtras(extras);

			pendingIntent = PendingIntent.getActivity(this,
					new Random().nextInt(), notificationIntent, 0);
		}

		// Channels exist only from Android O on; creating a channel whose id already exists leaves
		// that channel unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);

			if (notificationManager != null) {
				notificationManager.createNotificationChannel(notificationChannel);
			}
		}

		Notification notification = new NotificationCompat.Builder(this, channelId)
				.setSmallIcon(R.drawable.notification)
				.setContentTitle(title)
				.setContentText(messageBody)
				.setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true).build();

		// Sound, vibration and lights come from the device defaults and are added on top of what
		// the builder set.
		notification.defaults |= Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS
				| Notification.FLAG_AUTO_CANCEL;
		// The LED blinks 1000 ms on and 4000 ms off.
		notification.ledOnMS = 1000;
		notification.ledOffMS = 4000;

		// The fixed id 0 means each new notification replaces the previous one instead of
		// stacking.
		notificationManager.notify(0, notification);
	}
}
