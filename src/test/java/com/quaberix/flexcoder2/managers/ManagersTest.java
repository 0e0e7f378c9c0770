/*
 * Checks FileManager's storage in the app's private files, and checks that each manager's
 * destroyInstance makes getInstance build a new object. Native graphics mode gives real pixel
 * data, so a saved bitmap can be read back by its color.
 */
package com.quaberix.flexcoder2.managers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManagersTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void fileManagerWritesAndReadsBack() throws Exception
	{
		FileManager.destroyInstance();
		FileManager files = FileManager.getInstance(context);

		// The Object cast picks the overload that stores the list as an object, which is read back
		// as an equal list.
		files.writeDataToFile("list", (Object) new ArrayList<String>(Arrays.asList("a", "b")));
		assertEquals(Arrays.asList("a", "b"), files.readDataFromFile("list"));

		files.writeDataToFile("raw", new byte[] { 1, 2, 3 });
		// The byte overload is expected to write the raw bytes, checked through openFileInput on
		// the same name.
		try (InputStream in = context.openFileInput("raw"))
		{
			assertArrayEquals(new byte[] { 1, 2, 3 }, in.readAllBytes());
		}

		Bitmap bmp = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.RED);
		assertTrue(files.saveBitmap("img/a/logo.png", bmp));
		// Saved under img/a and read from other, so files are expected to be found by file name
		// alone.
		Bitmap back = files.readBitmap("other/logo.png");
		assertEquals(4, back.getWidth());
		assertEquals(Color.RED, back.getPixel(0, 0));

		// Missing files give null and not an exception.
		assertNull(files.readDataFromFile("missing"));
		assertNull(files.readBitmap("missing.png"));
	}

	@Test
	public void destroyInstanceLetsGetInstanceMakeANewOne()
	{
		FileManager files = FileManager.getInstance(context);
		FileManager.destroyInstance();
		assertNotSame(files, FileManager.getInstance(context));

		CssManager css = CssManager.getInstance();
		CssManager.destroyInstance();
		assertNotSame(css, CssManager.getInstance());

		DataSourceManager sources = DataSourceManager.getInstance();
		DataSourceManager.destroyInstance();
		assertNotSame(sources, DataSourceManager.getInstance());
	}
}
