/*
 * Process-wide singleton list of DataSource objects that can be written to and read from XML.
 * createXML adds a DATASOURCES element under root, or directly to the document when root is null.
 * That element gets one DATASOURCE child per item, with Id, Name and a fixed Type of TABLE, before
 * the item writes its own content. readXML merges each child node into the list by Id.
 */
package com.quaberix.flexcoder2.managers;

import com.quaberix.flexcoder2.tools.Utilities;
import com.spexcoder.datasource.implementation.DataSource;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataSourceManager
{
	private static DataSourceManager sInstance;
	protected Vector<DataSource> data;

	private DataSourceManager()
	{
		data = new Vector<DataSource>();
	}

	public static synchronized DataSourceManager getInstance()
	{
		if (Utilities.isNull(sInstance))
		{
			sInstance = new DataSourceManager();
		}
		return sInstance;
	}

	public static synchronized void destroyInstance()
	{
		sInstance = null;
	}

	/**
	 * Appends without checking ids, so this overload can leave two items with the same id; getItem
	 * then returns the earlier one.
	 */
	public DataSource addItem(int id, String name)
	{
		if (data == null)
		{
			data = new Vector<DataSource>();
		}

		DataSource ds = new DataSource(id, name);
		data.add(ds);

		return ds;
	}

	/**
	 * Replaces any item with the same id and puts the new one at the end.
	 */
	public void addItem(DataSource ds)
	{
		if (data == null)
		{
			data = new Vector<DataSource>();
		}

		DataSource existing = getItem(ds.id);
		if (existing != null)	data.remove(existing);
		data.add(ds);
	}

	public void removeAllItems()
	{
		// Creates a new vector, so a list obtained earlier from getItems keeps the old items.
		data = new Vector<DataSource>();
	}

	public DataSource getItem(int id)
	{
		if (data != null)
		{
			for (int i = 0; i < data.size(); i++)
			{
				DataSource ds = data.elementAt(i);
				if (ds.id == id) return ds;
			}
		}
		return null;
	}

	public void deleteItem(DataSource ds)
	{
		if (ds != null)
			data.remove(ds);
	}

	public Vector<DataSource> getItems()
	{
		return data;
	}

	public void createXML(Document doc, Element root)
	{
		Element datasources = doc.createElement("DATASOURCES");
		if (root == null)
			doc.appendChild(datasources);
		else
			root.appendChild(datasources);

		if (data != null)
			for (int i = 0; i < data.size(); i++)
			{
				DataSource o = data.elementAt(i);
				Element ds = doc.createElement("DATASOURCE");
				ds.setAttribute("Id", "" + o.getId());
				// A null name is written as the text "null" by this concatenation.
				ds.setAttribute("Name", "" + o.getName());
				ds.setAttribute("Type", "TABLE");
				datasources.appendChild(ds);

				o.createXML(doc, ds);
			}
	}

	public void readXML(Node root)
	{
		NodeList nl = root.getChildNodes();

		for (int i = 0; i < nl.getLength(); i++)
		{
			Node dataSourceNode = nl.item(i);

			// The Id parse sits outside the try, so a child without a numeric Id stops the whole
			// read with an exception.
			int id = Integer.parseInt(dataSourceNode.getAttributes().getNamedItem("Id").getNodeValue());
			String name = "";

			if (dataSourceNode.getAttributes().getNamedItem("Name") != null)
				name = dataSourceNode.getAttributes().getNamedItem("Name").getNodeValue();

			try
			{
				DataSource ds = getItem(id);
				// The Name attribute is used only when a new DataSource is created; an existing
				// object is kept and refreshed by its own readXML.
				if (ds == null)
					ds = new DataSource(id, name);

				ds.readXML(dataSourceNode);
				addItem(ds);
			}
			catch (Exception ee)
			{
				ee.printStackTrace();
			}
		}
	}


    public DataSource getByName(String name) {
        for(int i=0; i<data.size(); i++)
            if(data.get(i).getName().equals(name)) {
                return data.get(i);
            }
        return null;
    }
}
