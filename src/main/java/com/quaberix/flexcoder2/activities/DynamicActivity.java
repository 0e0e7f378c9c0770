/*
 * Shows the app's screen and its push messages as dialogs. onCreate stores itself in instance,
 * lays a full-size layer over a root painted by getBackgroundDrawable, gives that layer to
 * initSplash, and registers for the displayMessage broadcast. showMessage receives messages from
 * the launch intent, from onNewIntent and from that broadcast.
 */
package com.quaberix.flexcoder2.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.quaberix.flexcoder2.gcm.CommonUtilities;

/**
 * The app's screen: a background layer with a full-size layer over it for the splash, and the
 * in-app display of push messages while it runs.
 */
public class DynamicActivity extends Activity
{
	/**
	 * The screen created last; the push service reads it to tell whether the app runs.
	 */
	public static DynamicActivity instance;

	private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			showMessage(intent.getExtras());
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;

		// Read only here, so the flag must be set before the screen is created.
		if (!CommonUtilities.isStatusBarVisible)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		RelativeLayout root = new RelativeLayout(this);
		root.setBackground(getBackgroundDrawable());

		RelativeLayout hidden = new RelativeLayout(this);
		root.addView(hidden, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		setContentView(root);
		initSplash(hidden);

		registerReceiver(mMessageReceiver, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION));

		// A tapped notification starts the app with the message's data as extras.
		showMessage(getIntent().getExtras());
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// getIntent keeps the old intent because setIntent is not called, so the new message is
		// shown from this intent.
		showMessage(intent.getExtras());
	}

	@Override
	protected void onDestroy()
	{
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	protected Drawable getBackgroundDrawable()
	{
		// Null by default, which leaves the root without a background.
		return null;
	}

	/**
	 * Empty by default; the layer it receives is already attached to the window.
	 */
	protected void initSplash(RelativeLayout hidden)
	{
	}

	/**
	 * Shows the message's title and body in a dialog; extras without a body show nothing.
	 */
	private void showMessage(Bundle extras)
	{
		// A missing title gives a dialog without one; the OK button has no listener and only
		// dismisses.
		if (extras == null || extras.getString("body") == null)
			return;

		new AlertDialog.Builder(this)
				.setTitle(extras.getString("title"))
				.setMessage(extras.getString("body"))
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
