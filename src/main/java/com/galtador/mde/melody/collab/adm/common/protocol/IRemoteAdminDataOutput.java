package com.galtador.mde.melody.collab.adm.common.protocol;

import com.galtador.mde.melody.collab.adm.common.locks.CDOIDEObjectBuffer;
import com.galtador.mde.melody.collab.adm.common.locks.CDOLockAreaBuffer;
import com.galtador.mde.melody.collab.adm.common.net4j.object.ElementObject;
import com.galtador.mde.melody.collab.adm.common.net4j.object.UserDataObject;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

/**
 * The writes of the remote administration protocol.
 */
public interface IRemoteAdminDataOutput
{
	/**
	 * Writes a string, which may be null.
	 */
	void writeString(String string) throws IOException;

	/**
	 * Writes an element.
	 */
	void writeElement(ElementObject element) throws IOException;

	/**
	 * Writes a user.
	 */
	void writeUserData(UserDataObject user) throws IOException;

	/**
	 * Writes a collection of lock areas.
	 */
	void writeCDOLockAreaBuffers(Collection<CDOLockAreaBuffer> lockAreas) throws IOException;

	/**
	 * Writes a list of CDO id buffers.
	 */
	void writeCDOIDEObjectBuffers(List<CDOIDEObjectBuffer> buffers) throws IOException;
}
