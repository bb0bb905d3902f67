package com.galtador.mde.melody.collab.adm.common.net4j.object;

/**
 * A user of a user manager, with its password.
 */
public class UserDataObject
{
	private String _userID;

	private char[] _password;

	/**
	 * Constructs the user of the given ID and password (may be null).
	 */
	public UserDataObject(String userID, char[] password)
	{
		_userID = userID;
		_password = password;
	}

	/**
	 * Returns the user ID.
	 */
	public String getUserID()
	{
		return _userID;
	}

	/**
	 * Returns the password, or null.
	 */
	public char[] getPassword()
	{
		return _password;
	}
}
