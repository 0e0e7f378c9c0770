/*
 * On each token refresh, requests the current Firebase instance ID token and logs an error-level
 * line saying it was refreshed.
 */
package com.quaberix.flexcoder2.kocaeli.activities;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
	@Override
	public void onTokenRefresh() {
		FirebaseInstanceId.getInstance().getToken();
		Log.e("testtest", "token refreshed");
	}
}
