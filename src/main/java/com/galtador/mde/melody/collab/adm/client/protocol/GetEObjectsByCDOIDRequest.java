package com.galtador.mde.melody.collab.adm.client.protocol;

import com.galtador.mde.melody.collab.adm.common.locks.CDOIDEObjectBuffer;
import com.galtador.mde.melody.collab.adm.common.net4j.AbstractRemoteAdminRequestWithConfirmation;
import com.galtador.mde.melody.collab.adm.common.net4j.object.AcknowledgmentObject;
import com.galtador.mde.melody.collab.adm.common.protocol.IRemoteAdminDataInput;
import com.galtador.mde.melody.collab.adm.common.protocol.IRemoteAdminDataOutput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.net4j.signal.SignalProtocol;

/**
 * Class used to send a {@link GetEObjectsByCDOIDRequest} to the server and thus receiving the corresponding list of
 * filled {@link CDOIDEObjectBuffer}
 */
@Deprecated
public class GetEObjectsByCDOIDRequest extends
		AbstractRemoteAdminRequestWithConfirmation<List<CDOIDEObjectBuffer>>
{
	private String _repositoryID = "---";

	private List<CDOIDEObjectBuffer> _cdoIdEObjects;

	/**
	 * Constructs a {@link GetEObjectsByCDOIDRequest} for retrieving the corresponding {@link CDOObject}s
	 * associated to the {@link CDOID}s contained in the provided {@link CDOIDEObjectBuffer}.
	 * 
	 * @param protocol
	 *            the {@link SignalProtocol}
	 * @param cdoIdEObjects
	 *            list of {@link CDOIDEObjectBuffer}s for which we want to retrieve the corresponding {@link CDOObject}.
	 */
	public GetEObjectsByCDOIDRequest(SignalProtocol<?> protocol, List<CDOIDEObjectBuffer> cdoIdEObjects)
	{
		super(protocol, (short) 103);
		_cdoIdEObjects = cdoIdEObjects;
	}

	/**
	 * Constructs a {@link GetEObjectsByCDOIDRequest} for retrieving the corresponding {@link CDOObject}s
	 * associated to the {@link CDOID}s contained in the provided {@link CDOIDEObjectBuffer}, in a specific
	 * {@link IRepository}.
	 * 
	 * @param protocol
	 *            the {@link SignalProtocol}
	 * @param repositoryID
	 *            the ID of the {@link IRepository} to which target the request.
	 * @param cdoIdEObjects
	 *            list of {@link CDOIDEObjectBuffer}s for which we want to retrieve the corresponding {@link CDOObject}.
	 */
	public GetEObjectsByCDOIDRequest(SignalProtocol<?> protocol, String repositoryID,
			List<CDOIDEObjectBuffer> cdoIdEObjects)
	{
		super(protocol, (short) 103);
		_repositoryID = repositoryID;
		_cdoIdEObjects = cdoIdEObjects;
	}

	/**
	 * Transmits the {@link IRepository} name from which EObjects must be retrieved and their corresponding {@link CDOID}
	 * .
	 */
	protected void requesting(IRemoteAdminDataOutput out) throws IOException
	{
		out.writeString(_repositoryID);
		out.writeCDOIDEObjectBuffers(_cdoIdEObjects);
	}

	/**
	 * Returns the received list of {@link CDOIDEObjectBuffer}
	 */
	@Override
	protected List<CDOIDEObjectBuffer> confirming(IRemoteAdminDataInput in) throws IOException
	{
		List<CDOIDEObjectBuffer> result = null;
		AcknowledgmentObject ack = in.readAknowledgement();
		if (ack.isStatusOk())
		{
			result = in.readCDOIDEObjectBuffers();
		}
		else
		{
			result = new ArrayList<CDOIDEObjectBuffer>();
		}
		return result;
	}

}
