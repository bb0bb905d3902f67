/*
 * Base for user-management requests that address a server-side handler either by an element object
 * or by a repository ID. requesting writes the element, then the repository ID, then any subclass
 * payload from sendRequestData. confirming reads an acknowledgment and, depending on its status,
 * either lets the subclass read the reply through getIndication or returns defaultResult.
 */
package com.galtador.mde.melody.collab.adm.client.protocol;

import com.galtador.mde.melody.collab.adm.common.net4j.AbstractRemoteAdminRequestWithConfirmation;
import com.galtador.mde.melody.collab.adm.common.net4j.object.AcknowledgmentObject;
import com.galtador.mde.melody.collab.adm.common.net4j.object.ElementObject;
import com.galtador.mde.melody.collab.adm.common.protocol.IRemoteAdminDataInput;
import com.galtador.mde.melody.collab.adm.common.protocol.IRemoteAdminDataOutput;

import java.io.IOException;

import org.eclipse.core.runtime.Assert;
import org.eclipse.net4j.signal.SignalProtocol;

public abstract class AbstractUserManagerRequest<T> extends AbstractRemoteAdminRequestWithConfirmation<T>
{
	/**
	 * Only the element constructor sets this field; the repository-ID constructor leaves it null.
	 */
	private ElementObject _element;

	private String _repositoryID;

	/**
	 * Send a message to a particular protocol handler referenced by its corresponding element object
	 */
	public AbstractUserManagerRequest(SignalProtocol<?> protocol, short signalID, ElementObject element)
	{
		super(protocol, signalID);
		Assert.isNotNull(element);
		_element = element;
	}

	/**
	 * Send a message to a particular protocol handler referenced by its repository ID
	 */
	public AbstractUserManagerRequest(SignalProtocol<?> protocol, short signalID, String repositoryID)
	{
		super(protocol, signalID);
		Assert.isNotNull(repositoryID);
		_repositoryID = repositoryID;
	}

	protected final void requesting(IRemoteAdminDataOutput out) throws IOException
	{
		// When only a repository ID was given, an ElementObject built from "repo" is written, so
		// the element slot is always filled before the repository ID.
		out.writeElement(_element == null ? new ElementObject("repo", "repo", "repo") : _element);
		out.writeString(_repositoryID); // can be null
		sendRequestData(out);
	}

	@Override
	protected final T confirming(IRemoteAdminDataInput in) throws IOException
	{
		T result = null;
		AcknowledgmentObject ack = in.readAknowledgement();
		if (ack.isStatusOk())
		{
			result = getIndication(in);
		}
		else
		{
			// A failed status reads nothing more from the input and returns the subclass fallback
			// instead.
			result = defaultResult();
		}
		return result;
	}

	protected void sendRequestData(IRemoteAdminDataOutput out) throws IOException
	{
	};

	protected abstract T getIndication(IRemoteAdminDataInput in) throws IOException;

	protected abstract T defaultResult();
}
