package com.galtador.mde.melody.collab.adm.common.protocol;

import com.galtador.mde.melody.collab.adm.common.locks.CDOIDEObjectBuffer;
import com.galtador.mde.melody.collab.adm.common.locks.CDOLockAreaBuffer;
import com.galtador.mde.melody.collab.adm.common.net4j.object.AcknowledgmentObject;
import com.galtador.mde.melody.collab.adm.common.net4j.object.ElementObject;
import com.galtador.mde.melody.collab.adm.common.net4j.object.UserDataObject;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

/**
 * The reads of the remote administration protocol.
 */
public interface IRemoteAdminDataInput
{
	/**
	 * Reads an acknowledgment.
	 */
	AcknowledgmentObject readAknowledgement() throws IOException;

	/**
	 * Reads a collection of elements.
	 */
	Collection<ElementObject> readElements() throws IOException;

	/**
	 * Reads a collection of users.
	 */
	Collection<UserDataObject> readUsersData() throws IOException;

	/**
	 * Reads a collection of lock areas.
	 */
	Collection<CDOLockAreaBuffer> readCDOLockAreaBuffers() throws IOException;

	/**
	 * Reads a list of CDO id buffers.
	 */
	List<CDOIDEObjectBuffer> readCDOIDEObjectBuffers() throws IOException;
}
