package com.galtador.mde.melody.collab.adm.client.protocol;

import com.galtador.mde.melody.collab.adm.common.net4j.AbstractRemoteAdminRequestWithConfirmation;
import com.galtador.mde.melody.collab.adm.common.net4j.object.AcknowledgmentObject;
import com.galtador.mde.melody.collab.adm.common.net4j.object.ElementObject;
import com.galtador.mde.melody.collab.adm.common.protocol.IRemoteAdminDataInput;
import com.galtador.mde.melody.collab.adm.common.protocol.IRemoteAdminDataOutput;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

import org.eclipse.net4j.signal.SignalProtocol;

public class GetElementsRequest extends AbstractRemoteAdminRequestWithConfirmation<Collection<ElementObject>>
{
	private String _productGroupID;

	/**
	 * Constructs a {@link GetElementsRequest} for retrieving the {@link ElementObject}s of the given product group ID.
	 */
	public GetElementsRequest(SignalProtocol<?> protocol, String productGroupID)
	{
		super(protocol, (short) 1001);
		_productGroupID = productGroupID;
	}

	/**
	 * Transmits the requested product group ID.
	 * 
	 * @param out
	 *            the {@link IRemoteAdminDataOutput} to which the data must be written.
	 */
	protected void requesting(IRemoteAdminDataOutput out) throws IOException
	{
		out.writeString(_productGroupID);
	}

	/**
	 * Receives the {@link AcknowledgmentObject} and returns the corresponding Collection of {@link ElementObject} if has
	 * received one, otherwise returns an empty one.
	 */
	@Override
	protected Collection<ElementObject> confirming(IRemoteAdminDataInput in) throws IOException
	{
		Collection<ElementObject> result = null;
		AcknowledgmentObject ack = in.readAknowledgement();
		if (ack.isStatusOk())
		{
			result = in.readElements();
		}
		else
		{
			result = Collections.emptyList();
		}
		return result;
	}
}
