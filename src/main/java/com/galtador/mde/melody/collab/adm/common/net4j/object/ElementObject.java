package com.galtador.mde.melody.collab.adm.common.net4j.object;

/**
 * An element of a Net4j container, known by its product group, factory type and description.
 */
public class ElementObject
{
	private String _productGroupID;

	private String _type;

	private String _description;

	/**
	 * Constructs the element of the given product group, factory type and description.
	 */
	public ElementObject(String productGroupID, String type, String description)
	{
		_productGroupID = productGroupID;
		_type = type;
		_description = description;
	}

	/**
	 * Constructs the element of the given triplet (product group, factory type, description).
	 */
	public ElementObject(String[] triplet)
	{
		this(triplet[0], triplet[1], triplet[2]);
	}

	/**
	 * Returns the product group ID.
	 */
	public String getProductGroupID()
	{
		return _productGroupID;
	}

	/**
	 * Returns the factory type.
	 */
	public String getType()
	{
		return _type;
	}

	/**
	 * Returns the description.
	 */
	public String getDescription()
	{
		return _description;
	}
}
