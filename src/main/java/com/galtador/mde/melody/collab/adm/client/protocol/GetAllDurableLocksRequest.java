package com.galtador.mde.melody.collab.adm.client.protocol;

import com.galtador.mde.melody.collab.adm.common.locks.CDOLockAreaBuffer;
import com.galtador.mde.melody.collab.adm.common.net4j.AbstractRemoteAdminRequestWithConfirmation;
import com.galtador.mde.melody.collab.adm.common.net4j.object.AcknowledgmentObject;
import com.galtador.mde.melody.collab.adm.common.protocol.IRemoteAdminDataInput;
import com.galtador.mde.melody.collab.adm.common.protocol.IRemoteAdminDataOutput;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;

import org.eclipse.net4j.signal.SignalProtocol;

/**
 * Class used to send a {@link GetAllDurableLocksRequest} to the server and thus receiving all durable locks stored in
 * current {@link IRepository}.
 */
public class GetAllDurableLocksRequest extends
		AbstractRemoteAdminRequestWithConfirmation<Collection<CDOLockAreaBuffer>>
{
	private String _repositoryID;

	/**
	 * Constructs a {@link GetAllDurableLocksRequest} for retrieving all durable locks from the provided
	 * {@link SignalProtocol}
	 * 
	 * @param protocol
	 *            the {@link SignalProtocol}
	 */
	public GetAllDurableLocksRequest(SignalProtocol<?> protocol)
	{
		super(protocol, (short) 101);
		_repositoryID = "---";
	}

	/**
	 * Constructs a {@link GetAllDurableLocksRequest} for retrieving all durable locks from the provided
	 * {@link SignalProtocol} for the {@link IRepository} identified by the given ID
	 * 
	 * @param protocol
	 *            the {@link SignalProtocol}
	 * @param repositoryID
	 *            the ID of the {@link IRepository} which all locks we want to retrieve.
	 */
	public GetAllDurableLocksRequest(SignalProtocol<?> protocol, String repositoryID)
	{
		super(protocol, (short) 101);
		_repositoryID = repositoryID;
	}

	/**
	 * Transmits the {@link IRepository} name from which durable locks must be retrieved.
	 */
	protected void requesting(IRemoteAdminDataOutput out) throws IOException
	{
		out.writeString(_repositoryID);
	}

	/**
	 * Returns the received list of {@link CDOLockAreaBuffer}.
	 */
	@Override
	protected Collection<CDOLockAreaBuffer> confirming(IRemoteAdminDataInput in) throws IOException
	{
		Collection<CDOLockAreaBuffer> result = null;
		AcknowledgmentObject ack = in.readAknowledgement();
		if (ack.isStatusOk())
		{
			result = in.readCDOLockAreaBuffers();
		}
		else
		{
			result = new HashSet<CDOLockAreaBuffer>();
		}
		return result;
	}

}
