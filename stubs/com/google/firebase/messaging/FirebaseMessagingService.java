// Stand-in for the Firebase client's FirebaseMessagingService: messages come from Google's push
// servers through Play services, which are not here; whoever runs the service delivers a message
// by calling onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onMessageReceived(RemoteMessage remoteMessage) {
	}
}
