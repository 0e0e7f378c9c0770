/*
 * Keeps a process-wide singleton list of CssItem styles, with at most one per id when items go
 * through addCss. readXML walks the child nodes of a style block, and each child's Id selects an
 * item. A new item is created, an existing one is refreshed from the node and re-added, and the
 * item is removed when IsDeleted is anything but "0". Lookups scan the list in order and return
 * the first match or null.
 */
package com.quaberix.flexcoder2.managers;

import com.quaberix.flexcoder2.system.CssItem;
import com.quaberix.flexcoder2.tools.Utilities;

import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CssManager
{
	protected Vector<CssItem> mData;

	public static String CSS_TEXT_COLOR = "Text Color";
	public static String CSS_BG_RESOURCE = "Bg Resource";
	public static String CSS_ICON_RESOURCE = "Icon Resource";
	public static String CSS_ICON_WIDTH = "Icon Width";
	public static String CSS_ICON_HEIGHT = "Icon Height";
	public static String CSS_FONT = "Text Font";
	public static String CSS_ICON_ALIGNMENT = "Icon Alignment";
	public static String CSS_ICON_MARGIN = "Icon Margin";

	private static CssManager sInstance;

	private CssManager()
	{
		mData = new Vector<CssItem>();
	}

	public static synchronized CssManager getInstance()
	{
		if (Utilities.isNull(sInstance))
		{
			sInstance = new CssManager();
		}
		return sInstance;
	}

	/**
	 * After this, the next getInstance call builds a fresh, empty manager.
	 */
	public static synchronized void destroyInstance()
	{
		sInstance = null;
	}

	public void addCss(CssItem newCss)
	{
		if (mData == null)
		{
			mData = new Vector<CssItem>();
		}
		else
		{
			try
			{
				// Any item with the same id is removed first; when none exists, getCss gives null
				// and the remove does nothing.
				CssItem css = getCss(newCss.id);
				mData.remove(css);
			}
			catch (Exception ex)
			{
			}
		}

		mData.add(newCss);
	}

	public CssItem getCss(int id)
	{
		if (mData != null)
		{
			for (int i = 0; i < mData.size(); i++)
			{
				CssItem css = mData.elementAt(i);
				if (css.id == id)
					return css;
			}
		}

		return null;
	}

	public CssItem getCssWithOwnerObjectType(String type)
	{
		if (mData != null)
		{
			for (int i = 0; i < mData.size(); i++)
			{
				CssItem css = mData.elementAt(i);
				if (css.ownerObjectType.compareTo(type) == 0)
					return css;
			}
		}

		return null;
	}

	public void deleteCss(CssItem s)
	{
		if (s != null)
			mData.remove(s);
	}

	public Vector getData()
	{
		return mData;
	}

	public void readXML(Node root)
	{
		NodeList nl = root.getChildNodes();

		for (int i = 0; i < nl.getLength(); i++)
		{
			Node cssNode = nl.item(i);

			// Each child needs a numeric Id; this parse sits outside the try, so a missing or bad
			// Id ends readXML with an exception.
			int id = Integer.parseInt(cssNode.getAttributes().getNamedItem("Id").getNodeValue());

			String isDeleted = "0";
			if (cssNode.getAttributes().getNamedItem("IsDeleted") != null)
				isDeleted = cssNode.getAttributes().getNamedItem("IsDeleted").getNodeValue();

			try
			{
				CssItem css = getCss(id);
				if (isDeleted.compareTo("0") == 0)
				{
					if (css == null)
						css = new CssItem(id);

					css.readXML(cssNode);
					// Re-adding an existing item removes it and appends it again, moving it to the
					// end of the list.
					addCss(css);
				}
				else
					sInstance.deleteCss(css);
			}
			catch (Exception ee)
			{
			}
		}
	}
}
