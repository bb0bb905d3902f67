/*
 * Request with signal 202 that sends one user's data to the addressed repository handler. Each
 * constructor picks element or repository-ID addressing. It takes either a user ID with password,
 * wrapped in a new UserDataObject, or a ready UserDataObject. The reply carries no data, so the
 * result is null whether the acknowledgment is ok or not.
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

public class AddUserRequest extends AbstractUserManagerRequest<Object>
{
	private UserDataObject _user;

	public AddUserRequest(SignalProtocol<?> protocol, ElementObject element, String userID, char[] password)
	{
		super(protocol, (short) 202, element);
		// The user ID must be non-empty, while the password is not checked here.
		Assert.isTrue(userID != null && userID.length() > 0);
		_user = new UserDataObject(userID, password);
	}

	public AddUserRequest(SignalProtocol<?> protocol, ElementObject element, UserDataObject user)
	{
		super(protocol, (short) 202, element);
		Assert.isTrue(user != null);
		_user = user;
	}

	public AddUserRequest(SignalProtocol<?> protocol, String repositoryID, String userID, char[] password)
	{
		super(protocol, (short) 202, repositoryID);
		Assert.isTrue(userID != null && userID.length() > 0);
		_user = new UserDataObject(userID, password);
	}

	public AddUserRequest(SignalProtocol<?> protocol, String repositoryID, UserDataObject user)
	{
		super(protocol, (short) 202, repositoryID);
		Assert.isTrue(user != null);
		_user = user;
	}

	@Override
	protected void sendRequestData(IRemoteAdminDataOutput out) throws IOException
	{
		// This payload is written after the element and repository ID that requesting has already
		// put out.
		out.writeUserData(_user);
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
