/*
 * Request with signal 204 that asks the addressed handler to remove one user, identified by its
 * ID. The ID is the only payload after the element and repository ID. The reply carries no data,
 * so the result is null for both ok and failed acknowledgments.
 */
package com.galtador.mde.melody.collab.adm.client.protocol;

import com.galtador.mde.melody.collab.adm.common.net4j.object.ElementObject;
import com.galtador.mde.melody.collab.adm.common.net4j.object.UserDataObject;
import com.galtador.mde.melody.collab.adm.common.protocol.IRemoteAdminDataInput;
import com.galtador.mde.melody.collab.adm.common.protocol.IRemoteAdminDataOutput;

import java.io.IOException;
import java.util.Collection;

import org.eclipse.core.runtime.Assert;
import org.eclipse.net4j.signal.SignalProtocol;

public class RemoveUserRequest extends AbstractUserManagerRequest<Object>
{
	private String _userID;

	public RemoveUserRequest(SignalProtocol<?> protocol, ElementObject element, String userID)
	{
		super(protocol, (short) 204, element);
		// A null or empty user ID fails this assertion before anything is sent.
		Assert.isTrue(userID != null && userID.length() > 0);
		_userID = userID;
	}

	public RemoveUserRequest(SignalProtocol<?> protocol, String repositoryID, String userID)
	{
		super(protocol, (short) 204, repositoryID);
		Assert.isTrue(userID != null && userID.length() > 0);
		_userID = userID;
	}

	@Override
	protected void sendRequestData(IRemoteAdminDataOutput out) throws IOException
	{
		out.writeString(_userID);
	}

	@Override
	protected Object getIndication(IRemoteAdminDataInput in) throws IOException
	{
		return null;
	}

	@Override
	protected Collection<UserDataObject> defaultResult()
	{
		return null;
	}

}
