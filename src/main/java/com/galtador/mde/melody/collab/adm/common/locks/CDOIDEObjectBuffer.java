package com.galtador.mde.melody.collab.adm.common.locks;

/**
 * A CDO id, and the text of the object it stands for once the server has filled it.
 */
public class CDOIDEObjectBuffer
{
	private String _cdoID;

	private String _eObject;

	/**
	 * Constructs the unfilled buffer of the given CDO id.
	 */
	public CDOIDEObjectBuffer(String cdoID)
	{
		_cdoID = cdoID;
	}

	/**
	 * Returns the CDO id.
	 */
	public String getCDOID()
	{
		return _cdoID;
	}

	/**
	 * Returns the text of the object, or null while unfilled.
	 */
	public String getEObject()
	{
		return _eObject;
	}

	/**
	 * Fills the buffer with the text of the object.
	 */
	public void setEObject(String eObject)
	{
		_eObject = eObject;
	}
}
