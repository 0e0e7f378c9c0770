/*
 * Singleton helper that stores and loads files in the app's private internal storage:
 * Java-serialized objects, raw byte arrays and PNG bitmaps. Every operation opens its stream into
 * shared fields and ends in closeStreams, which closes whatever those fields hold. Overlapping
 * calls therefore share the same fields, and only saveBitmap is synchronized. Failures are caught
 * and become a null or false result instead of an exception.
 */
package com.quaberix.flexcoder2.managers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quaberix.flexcoder2.tools.ExceptionUtils;
import com.quaberix.flexcoder2.tools.Logger;
import com.quaberix.flexcoder2.tools.Utilities;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileManager
{
	private static FileManager sInstance;

	private FileOutputStream fos;

	private BufferedInputStream bis;

	private ObjectOutputStream oos;

	private FileInputStream fis;

	private ObjectInputStream ois;

	public Context context;

	private FileManager(Context _context)
	{
		this.context = _context;
	}

	/**
	 * The context is stored only on the first call; later calls return the existing instance and
	 * ignore their argument.
	 */
	public static synchronized FileManager getInstance(Context context)
	{
		if (Utilities.isNull(sInstance))
		{
			sInstance = new FileManager(context);
		}

		return sInstance;
	}

	public static synchronized void destroyInstance()
	{
		sInstance = null;
	}

	public void writeDataToFile(String fileName, Object data)
	{
		Logger.debug(FileManager.class.getName(), "writeObject",
				"fileName = " + fileName, 0);

		try
		{
			// MODE_PRIVATE replaces any existing file of that name; data must be Serializable, or
			// the write fails and the error is only printed.
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(data);
			oos.flush();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			closeStreams();
		}
	}

	/**
	 * Bytes are written raw, without an object-stream header, so readDataFromFile cannot read this
	 * file back.
	 */
	public void writeDataToFile(String fileName, byte[] data)
	{
		Logger.debug(FileManager.class.getName(), "writeObject",
				"fileName = " + fileName, 0);

		try
		{
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			fos.write(data);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			closeStreams();
		}
	}

	/**
	 * Returns null for a missing file, a corrupt stream or a class that cannot be resolved.
	 */
	public Object readDataFromFile(String fileName)
	{
		Object o = null;

		Logger.debug(FileManager.class.getName(), "readObject",
				"fileName = " + fileName, 0);

		try
		{
			fis = context.openFileInput(fileName);
			ois = new ObjectInputStream(fis);
			o = ois.readObject();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			closeStreams();
		}

		return o;
	}

	public synchronized boolean saveBitmap(String fileName, Bitmap bmp)
	{
		Logger.debug(FileManager.class.getName(), "writeBitmap",
				"fileName = " + fileName, 0);

		try
		{
			// Only the last path segment is used as the file name, so "img/a/logo.png" becomes
			// "logo.png" and equal names in different folders overwrite each other.
			String[] parts = fileName.split("/");

			fos = context.openFileOutput(parts[parts.length - 1],
					Context.MODE_PRIVATE);
			// PNG is lossless, so the quality value 90 is ignored; the method returns whether
			// compress succeeded.
			boolean b = bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);

			System.out.println(fileName + " : " + b);
			return b;
		}
		catch (Exception ex)
		{
			System.out.println("file exception : " + fileName);

			Logger.debug(FileManager.class.getName(), "writeBitmap", "exception = "
                    + ExceptionUtils.convertToString(ex), 0);
		}

		finally
		{
			closeStreams();
		}

		return false;
	}

	public Bitmap readBitmap(String fileName)
	{
		Bitmap b = null;

		Logger.debug(FileManager.class.getName(), "readBitmap",
				"fileName = " + fileName, 0);

		try
		{
			String[] parts = fileName.split("/");

			fis = context.openFileInput(parts[parts.length - 1]);

			BitmapFactory.Options opts = new BitmapFactory.Options();
			// RGB_565 uses 2 bytes per pixel and has no alpha, so transparent areas come back
			// opaque.
			opts.inPreferredConfig = Bitmap.Config.RGB_565;

			b = BitmapFactory.decodeStream(fis, null, opts);
		}
		catch (Exception ex)
		{
		}
		finally
		{
			closeStreams();
		}

		return b;
	}

	public void closeStreams()
	{
		Logger.debug("closing streams");
		// Each close has its own try, so one failure does not leave the other streams open.
		try
		{
			if (fos != null)
				fos.close();
		}
		catch (Exception ex)
		{
		}

		try
		{
			if (oos != null)
				oos.close();
		}
		catch (Exception ex)
		{
		}

		try
		{
			if (fis != null)
				fis.close();
		}
		catch (Exception ex)
		{
		}

		try
		{
			if (ois != null)
				ois.close();
		}
		catch (Exception ex)
		{
		}

		try
		{
			if (bis != null)
				bis.close();
		}
		catch (Exception ex)
		{
		}
	}
}
