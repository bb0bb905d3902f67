/*
 * Encodes elements, users and lock buffers into the byte layout RemoteAdminDataInput decodes, so
 * the field order in each writer must match its reader. Each collection goes through
 * writeCollection, which writes the size as an int before the items so the reader knows how many
 * to consume. Null strings, such as a missing password or an unfilled object text, are passed to
 * writeString as null.
 */
package com.galtador.mde.melody.collab.adm.common.protocol;

import com.galtador.mde.melody.collab.adm.common.locks.CDOIDEObjectBuffer;
import com.galtador.mde.melody.collab.adm.common.locks.CDOLockAreaBuffer;
import com.galtador.mde.melody.collab.adm.common.net4j.object.ElementObject;
import com.galtador.mde.melody.collab.adm.common.net4j.object.UserDataObject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.List;

import org.eclipse.net4j.util.io.ExtendedDataOutputStream;

/**
 * Writes the remote administration protocol's data, as {@link RemoteAdminDataInput} reads it.
 */
public class RemoteAdminDataOutput extends ExtendedDataOutputStream implements IRemoteAdminDataOutput
{
	/**
	 * Encodes one item; writeCollection applies it to each element in iteration order.
	 */
	private interface ItemWriter<T>
	{
		void write(T item) throws IOException;
	}

	/**
	 * Constructs an output writing to the given stream.
	 */
	public RemoteAdminDataOutput(OutputStream out)
	{
		super(out);
	}

	private <T> void writeCollection(Collection<T> items, ItemWriter<T> writer) throws IOException
	{
		// The count comes first: two users produce the int 2, then each user's ID and password
		// strings.
		writeInt(items.size());
		for (T item : items)
		{
			writer.write(item);
		}
	}

	/**
	 * Writes an acknowledgment of the given status.
	 */
	public void writeAknowledgement(boolean statusOk) throws IOException
	{
		writeBoolean(statusOk);
	}

	public void writeElement(ElementObject element) throws IOException
	{
		writeString(element.getProductGroupID());
		writeString(element.getType());
		writeString(element.getDescription());
	}

	/**
	 * Writes a collection of elements.
	 */
	public void writeElements(Collection<ElementObject> elements) throws IOException
	{
		writeCollection(elements, this::writeElement);
	}

	public void writeUserData(UserDataObject user) throws IOException
	{
		writeString(user.getUserID());
		// The char array becomes a String only to be written; a null password is written as a null
		// string, which the reader turns back into a null password.
		writeString(user.getPassword() == null ? null : new String(user.getPassword()));
	}

	/**
	 * Writes a collection of users.
	 */
	public void writeUsersData(Collection<UserDataObject> users) throws IOException
	{
		writeCollection(users, this::writeUserData);
	}

	public void writeCDOLockAreaBuffers(Collection<CDOLockAreaBuffer> lockAreas) throws IOException
	{
		writeCollection(lockAreas, lockArea -> {
			writeString(lockArea.getDurableLockingID());
			writeString(lockArea.getUserID());
			// The CDO ids follow as a nested count-prefixed list inside each lock area, matching
			// readCDOLockAreaBuffers.
			writeCollection(lockArea.getCDOIDs(), this::writeString);
		});
	}

	public void writeCDOIDEObjectBuffers(List<CDOIDEObjectBuffer> buffers) throws IOException
	{
		writeCollection(buffers, buffer -> {
			writeString(buffer.getCDOID());
			// An unfilled buffer writes a null object text, which the reader sets back on the
			// rebuilt buffer.
			writeString(buffer.getEObject());
		});
	}
}
