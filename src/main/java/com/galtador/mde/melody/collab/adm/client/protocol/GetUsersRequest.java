/*
 * Request with signal 201 that asks the addressed handler for its users. An ok acknowledgment
 * leads to reading the user collection from the reply, and any other status yields an empty list
 * rather than null.
 */
package com.galtador.mde.melody.collab.adm.client.protocol;

import com.galtador.mde.melody.collab.adm.common.net4j.object.ElementObject;
import com.galtador.mde.melody.collab.adm.common.net4j.object.UserDataObject;
import com.galtador.mde.melody.collab.adm.common.protocol.IRemoteAdminDataInput;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

import org.eclipse.net4j.signal.SignalProtocol;

public class GetUsersRequest extends AbstractUserManagerRequest<Collection<UserDataObject>>
{

	public GetUsersRequest(SignalProtocol<?> protocol, ElementObject element)
	{
		super(protocol, (short) 201, element);
	}

	public GetUsersRequest(SignalProtocol<?> protocol, String repositoryID)
	{
		super(protocol, (short) 201, repositoryID);
	}

	@Override
	protected Collection<UserDataObject> getIndication(IRemoteAdminDataInput in) throws IOException
	{
		// Reads the part of the reply that follows the acknowledgment, which confirming has
		// already consumed.
		return in.readUsersData();
	}

	@Override
	protected Collection<UserDataObject> defaultResult()
	{
		return Collections.emptyList();
	}
}
