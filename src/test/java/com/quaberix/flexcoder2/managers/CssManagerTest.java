/*
 * Checks CssManager as a store of styles by id: readXML creates, updates in place and deletes
 * items, and addCss, getCssWithOwnerObjectType and deleteCss find, replace and remove them. Each
 * test starts from a fresh singleton.
 */
package com.quaberix.flexcoder2.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.quaberix.flexcoder2.system.CssItem;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class CssManagerTest
{
	private CssManager manager;

	/**
	 * Parses XML text into its root element; DataSourceManagerTest uses it too.
	 */
	static Element parse(String xml) throws Exception
	{
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getDocumentElement();
	}

	@Before
	public void setUp()
	{
		// Dropping the singleton first keeps items from an earlier test out of this one.
		CssManager.destroyInstance();
		manager = CssManager.getInstance();
	}

	@Test
	public void readXMLCreatesUpdatesAndDeletesItems() throws Exception
	{
		manager.readXML(parse("<CSSLIST><CSS Id=\"1\" Name=\"title\" OwnerObjectType=\"Button\">"
				+ "<PROPERTY Name=\"Text Color\" Value=\"#FF0000\"/></CSS>"
				+ "<CSS Id=\"2\" OwnerObjectType=\"Label\"/></CSSLIST>"));
		CssItem title = manager.getCss(1);
		assertEquals("Button", title.ownerObjectType);
		assertEquals("#FF0000", title.properties.get(CssManager.CSS_TEXT_COLOR));

		manager.readXML(parse("<CSSLIST><CSS Id=\"1\" OwnerObjectType=\"Button\">"
				+ "<PROPERTY Name=\"Bg Resource\" Value=\"bg.png\"/></CSS>"
				+ "<CSS Id=\"2\" IsDeleted=\"1\"/><CSS Id=\"9\" IsDeleted=\"1\"/></CSSLIST>"));
		// The same object is kept and its properties replaced, so holders of the old reference see
		// the new values.
		assertSame(title, manager.getCss(1));
		assertEquals("bg.png", title.properties.get(CssManager.CSS_BG_RESOURCE));
		assertNull(title.properties.get(CssManager.CSS_TEXT_COLOR));
		// IsDeleted removes item 2, and IsDeleted on the unknown id 9 passes without error,
		// leaving one item.
		assertNull(manager.getCss(2));
		assertEquals(1, manager.getData().size());
	}

	@Test
	public void itemsAreFoundReplacedAndDeleted()
	{
		CssItem first = new CssItem(1);
		first.ownerObjectType = "Button";
		CssItem second = new CssItem(2);
		second.ownerObjectType = "Button";
		manager.addCss(first);
		manager.addCss(second);
		// The first added item with a matching owner type wins, and the match is case-sensitive.
		assertSame(first, manager.getCssWithOwnerObjectType("Button"));
		assertNull(manager.getCssWithOwnerObjectType("button"));

		CssItem replacement = new CssItem(1);
		manager.addCss(replacement);
		assertSame(replacement, manager.getCss(1));
		// Replacing id 1 with an item that has no owner type leaves second as the only Button
		// style.
		assertSame(second, manager.getCssWithOwnerObjectType("Button"));
		assertEquals(2, manager.getData().size());

		manager.deleteCss(second);
		assertNull(manager.getCss(2));
	}
}
