// Stand-in for the Firebase client's RemoteMessage: a push message made from its data pairs.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
	private final Map<String, String> data;

	/**
	 * Built from its data map in this stub; Firebase's RemoteMessage has no such constructor and
	 * is built with RemoteMessage.Builder.
	 */
	public RemoteMessage(Map<String, String> data) {
		this.data = data;
	}

	public Map<String, String> getData() {
		return data;
	}
}
