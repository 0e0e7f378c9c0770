// Stand-in for the Firebase client's FirebaseInstanceId: no push server issues a token here, so
// getToken returns null, as the real one does before a token is issued.
package com.google.firebase.iid;

public class FirebaseInstanceId {
	private static final FirebaseInstanceId sInstance = new FirebaseInstanceId();

	public static FirebaseInstanceId getInstance() {
		return sInstance;
	}

	public String getToken() {
		return null;
	}
}
