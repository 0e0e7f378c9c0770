/*
 * Holds one style read from XML: its id, the object type it belongs to and its properties by name.
 */
package com.quaberix.flexcoder2.system;

import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A style: the object type it belongs to and its values by property name (CssManager.CSS_*).
 */
public class CssItem
{
	public int id;

	public String ownerObjectType = "";

	public HashMap<String, String> properties = new HashMap<String, String>();

	public CssItem(int id)
	{
		this.id = id;
	}

	/**
	 * Reads <CSS OwnerObjectType="..."><PROPERTY Name="..." Value="..."/></CSS>; the values read
	 * replace the ones held before.
	 */
	public void readXML(Node node)
	{
		Element css = (Element) node;
		ownerObjectType = css.getAttribute("OwnerObjectType");

		// A fresh map, so properties that the new XML omits are dropped instead of being kept from
		// before.
		properties = new HashMap<String, String>();
		// getElementsByTagName searches all descendants, not only direct children; a repeated Name
		// keeps its last Value.
		NodeList nl = css.getElementsByTagName("PROPERTY");
		for (int i = 0; i < nl.getLength(); i++)
		{
			Element property = (Element) nl.item(i);
			properties.put(property.getAttribute("Name"), property.getAttribute("Value"));
		}
	}
}
