/*
 * Starts the app as the launcher does, builds whichever screen ActivityStarter starts, prints its
 * class and saves a PNG of its window. It asserts nothing, so it fails only when a step throws.
 */
package com.quaberix.flexcoder2.kocaeli.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, as the launcher does it: `mvn test -Dtest=StartApp`.
 * Prints the activity that ActivityStarter brings up and saves its window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity starter = Robolectric.buildActivity(ActivityStarter.class, launch).setup().get();

		Intent next = shadowOf(starter).getNextStartedActivity();
		// The target is loaded by its class name, so this works whichever screen ActivityStarter
		// picks.
		Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(type, next).setup().get();
		System.out.println("Started " + screen.getClass().getName());

		View decor = screen.getWindow().getDecorView();
		// The decor view has its size because setup laid it out; a zero width or height would make
		// createBitmap throw.
		Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bmp));
		// The path is relative to the working directory, so a target folder must exist there, as
		// it does under a Maven run.
		try (FileOutputStream out = new FileOutputStream("target/start.png"))
		{
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/start.png");
	}
}
