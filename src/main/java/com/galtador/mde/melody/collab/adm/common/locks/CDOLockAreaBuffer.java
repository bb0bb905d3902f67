package com.galtador.mde.melody.collab.adm.common.locks;

import java.util.Collection;

/**
 * A durable lock area as it travels: its durable locking ID, its user ID and the CDO ids of the objects it locks.
 */
public class CDOLockAreaBuffer
{
	private String _durableLockingID;

	private String _userID;

	private Collection<String> _cdoIDs;

	/**
	 * Constructs the lock area of the given durable locking ID and user ID, locking the given CDO ids.
	 */
	public CDOLockAreaBuffer(String durableLockingID, String userID, Collection<String> cdoIDs)
	{
		_durableLockingID = durableLockingID;
		_userID = userID;
		_cdoIDs = cdoIDs;
	}

	/**
	 * Returns the durable locking ID.
	 */
	public String getDurableLockingID()
	{
		return _durableLockingID;
	}

	/**
	 * Returns the ID of the user owning the lock area.
	 */
	public String getUserID()
	{
		return _userID;
	}

	/**
	 * Returns the CDO ids of the locked objects.
	 */
	public Collection<String> getCDOIDs()
	{
		return _cdoIDs;
	}
}
