/*
 * Decodes the remote administration wire format into acknowledgment, element, user and lock buffer
 * objects, reading fields in exactly the order RemoteAdminDataOutput writes them. Every
 * list-returning method goes through readList, which reads an int count and then calls an item
 * reader that many times on this same stream, so items are consumed strictly in sequence. Nested
 * lists, such as a lock area's CDO ids, are read inline within their enclosing item.
 */
package com.galtador.mde.melody.collab.adm.common.protocol;

import com.galtador.mde.melody.collab.adm.common.locks.CDOIDEObjectBuffer;
import com.galtador.mde.melody.collab.adm.common.locks.CDOLockAreaBuffer;
import com.galtador.mde.melody.collab.adm.common.net4j.object.AcknowledgmentObject;
import com.galtador.mde.melody.collab.adm.common.net4j.object.ElementObject;
import com.galtador.mde.melody.collab.adm.common.net4j.object.UserDataObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.net4j.util.io.ExtendedDataInputStream;

/**
 * Reads the remote administration protocol's data: strings (null allowed), collections as an int count then their
 * items, acknowledgments as one boolean.
 */
public class RemoteAdminDataInput extends ExtendedDataInputStream implements IRemoteAdminDataInput
{
	/**
	 * Reads one item from the stream, so readList can share its count loop across every item type.
	 */
	private interface ItemReader<T>
	{
		T read() throws IOException;
	}

	/**
	 * Constructs an input reading from the given stream.
	 */
	public RemoteAdminDataInput(InputStream in)
	{
		super(in);
	}

	private <T> List<T> readList(ItemReader<T> reader) throws IOException
	{
		List<T> items = new ArrayList<T>();
		// A count of zero or less gives an empty list and reads no items; a count of 2 reads two
		// items, then stops.
		for (int count = readInt(); count > 0; count--)
		{
			items.add(reader.read());
		}
		return items;
	}

	public AcknowledgmentObject readAknowledgement() throws IOException
	{
		return new AcknowledgmentObject(readBoolean());
	}

	/**
	 * Reads an element.
	 */
	public ElementObject readElement() throws IOException
	{
		// Java evaluates arguments left to right, so the three strings fill product group, type
		// and description in wire order.
		return new ElementObject(readString(), readString(), readString());
	}

	public List<ElementObject> readElements() throws IOException
	{
		return readList(this::readElement);
	}

	/**
	 * Reads a user.
	 */
	public UserDataObject readUserData() throws IOException
	{
		String userID = readString();
		String password = readString();
		// A null password string stays null instead of becoming an empty char array.
		return new UserDataObject(userID, password == null ? null : password.toCharArray());
	}

	public List<UserDataObject> readUsersData() throws IOException
	{
		return readList(this::readUserData);
	}

	public List<CDOLockAreaBuffer> readCDOLockAreaBuffers() throws IOException
	{
		// Each lock area is its durable locking ID, its user ID, then a nested count-prefixed list
		// of CDO ids.
		return readList(() -> new CDOLockAreaBuffer(readString(), readString(), readList(this::readString)));
	}

	public List<CDOIDEObjectBuffer> readCDOIDEObjectBuffers() throws IOException
	{
		return readList(() -> {
			CDOIDEObjectBuffer buffer = new CDOIDEObjectBuffer(readString());
			buffer.setEObject(readString());
			return buffer;
		});
	}
}
