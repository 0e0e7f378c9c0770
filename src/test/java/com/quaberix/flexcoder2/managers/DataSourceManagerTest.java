/*
 * Checks DataSourceManager's item list and its XML round trip: adding by an existing id replaces
 * the item, items are found by id or by name and removed, and XML that is read, written and read
 * again gives identical text.
 */
package com.quaberix.flexcoder2.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.spexcoder.datasource.implementation.DataSource;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;

public class DataSourceManagerTest
{
	private DataSourceManager manager;

	@Before
	public void setUp()
	{
		DataSourceManager.destroyInstance();
		manager = DataSourceManager.getInstance();
	}

	private String writeXML() throws Exception
	{
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		// A null root is expected to make createXML add a DATASOURCES document element, which is
		// checked next.
		manager.createXML(doc, null);
		assertEquals("DATASOURCES", doc.getDocumentElement().getNodeName());
		Transformer t = TransformerFactory.newInstance().newTransformer();
		// Omitting the declaration leaves only the element text, so two writes compare as equal
		// strings.
		t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter out = new StringWriter();
		t.transform(new DOMSource(doc), new StreamResult(out));
		return out.toString();
	}

	@Test
	public void itemsAreAddedReplacedFoundAndDeleted()
	{
		manager.addItem(1, "cities");
		DataSource towns = manager.addItem(2, "towns");
		DataSource places = new DataSource(1, "places");
		// Same id as cities, so places replaces it and the count stays at 2.
		manager.addItem(places);

		assertSame(places, manager.getItem(1));
		assertSame(towns, manager.getByName("towns"));
		assertEquals(2, manager.getItems().size());

		manager.deleteItem(towns);
		assertNull(manager.getItem(2));
		manager.removeAllItems();
		assertTrue(manager.getItems().isEmpty());
	}

	@Test
	public void xmlWrittenAndReadAgainHoldsTheSameItems() throws Exception
	{
		manager.readXML(CssManagerTest.parse("<DATASOURCES>"
				+ "<DATASOURCE Id=\"1\" Name=\"cities\" Type=\"TABLE\">"
				+ "<ROW><COLUMN Name=\"city\" Value=\"Kocaeli\"/><COLUMN Name=\"code\" Value=\"41\"/></ROW>"
				+ "<ROW><COLUMN Name=\"city\" Value=\"Izmit\"/><COLUMN Name=\"code\" Value=\"41\"/></ROW>"
				+ "</DATASOURCE><DATASOURCE Id=\"2\" Name=\"empty\" Type=\"TABLE\"/></DATASOURCES>"));
		assertEquals("Izmit", manager.getByName("cities").rows.get(1).get("city"));

		String written = writeXML();
		// Cleared before reading, so the second write comes only from what the XML held.
		manager.removeAllItems();
		manager.readXML(CssManagerTest.parse(written));

		// Equal text shows that ids, names, rows and column order all survived the trip.
		assertEquals(written, writeXML());
		assertEquals("empty", manager.getItem(2).getName());
		assertEquals(2, manager.getItem(1).rows.size());
	}
}
