package com.galtador.mde.melody.collab.adm.client.protocol;

import org.eclipse.net4j.signal.RequestWithConfirmation;
import org.eclipse.net4j.signal.SignalProtocol;
import org.eclipse.net4j.util.io.ExtendedDataInputStream;
import org.eclipse.net4j.util.io.ExtendedDataOutputStream;

public class GetUserIdFromDurableLockingIdRequest extends RequestWithConfirmation<String>
{

	private final String durableLockingId;

	private final String repositoryName;

	/**
	 * Constructs a {@link GetUserIdFromDurableLockingIdRequest} for retrieving the name of the user owning the
	 * durable locking identified by the provided ID, on the provided {@link IRepository}.
	 * 
	 * @param protocol
	 *            the {@link SignalProtocol}
	 * @param repositoryName
	 *            the name of the {@link IRepository}
	 * @param durableLockingId
	 *            the id of the durable locking owner of the wanted {@link IUser}'s name.
	 */
	public GetUserIdFromDurableLockingIdRequest(SignalProtocol<?> protocol, String repositoryName,
			String durableLockingId)
	{
		// 102 is the signal ID, and the server must handle this same ID to answer.
		super(protocol, (short) 102);
		this.durableLockingId = durableLockingId;
		this.repositoryName = repositoryName;
	}

	/**
	 * The server must read the repository name first, then the locking ID.
	 */
	@Override
	protected void requesting(ExtendedDataOutputStream out) throws Exception
	{
		out.writeString(repositoryName);
		out.writeString(durableLockingId);
	}

	/**
	 * The reply is one string, the owning user's ID.
	 */
	@Override
	protected String confirming(ExtendedDataInputStream in) throws Exception
	{
		return in.readString();
	}

}
