/*
 * Holds a table as rows of column-to-value maps and converts it to and from XML. createXML appends
 * ROW and COLUMN elements under a given element, and readXML rebuilds the rows from the same
 * shape, so a table written and then read again keeps its rows and their column order.
 */
package com.spexcoder.datasource.implementation;

import java.util.LinkedHashMap;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A named table: its rows, each a map of column name to value in column order.
 */
public class DataSource
{
	public int id;

	private String name;

	/**
	 * LinkedHashMap keeps each row's columns in insertion order, and createXML writes them out in
	 * that order.
	 */
	public Vector<LinkedHashMap<String, String>> rows = new Vector<LinkedHashMap<String, String>>();

	public DataSource(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Writes each row into the element as <ROW><COLUMN Name="..." Value="..."/></ROW>.
	 */
	public void createXML(Document doc, Element root)
	{
		for (LinkedHashMap<String, String> row : rows)
		{
			Element rowElement = doc.createElement("ROW");
			for (String column : row.keySet())
			{
				Element columnElement = doc.createElement("COLUMN");
				columnElement.setAttribute("Name", column);
				columnElement.setAttribute("Value", row.get(column));
				rowElement.appendChild(columnElement);
			}
			root.appendChild(rowElement);
		}
	}

	/**
	 * Reads the rows that createXML writes; they replace the ones held before.
	 */
	public void readXML(Node node)
	{
		rows = new Vector<LinkedHashMap<String, String>>();
		NodeList rowNodes = ((Element) node).getElementsByTagName("ROW");
		for (int i = 0; i < rowNodes.getLength(); i++)
		{
			LinkedHashMap<String, String> row = new LinkedHashMap<String, String>();
			// Columns are searched only under this ROW, so a row with no COLUMN becomes an empty
			// map; a repeated column name keeps its first position but takes the last value.
			NodeList columns = ((Element) rowNodes.item(i)).getElementsByTagName("COLUMN");
			for (int j = 0; j < columns.getLength(); j++)
			{
				Element column = (Element) columns.item(j);
				row.put(column.getAttribute("Name"), column.getAttribute("Value"));
			}
			rows.add(row);
		}
	}
}
