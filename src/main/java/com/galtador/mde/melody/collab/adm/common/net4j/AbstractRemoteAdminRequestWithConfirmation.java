package com.galtador.mde.melody.collab.adm.common.net4j;

import com.galtador.mde.melody.collab.adm.common.protocol.IRemoteAdminDataInput;
import com.galtador.mde.melody.collab.adm.common.protocol.IRemoteAdminDataOutput;
import com.galtador.mde.melody.collab.adm.common.protocol.RemoteAdminDataInput;
import com.galtador.mde.melody.collab.adm.common.protocol.RemoteAdminDataOutput;

import java.io.IOException;

import org.eclipse.net4j.signal.RequestWithConfirmation;
import org.eclipse.net4j.signal.SignalProtocol;
import org.eclipse.net4j.util.io.ExtendedDataInputStream;
import org.eclipse.net4j.util.io.ExtendedDataOutputStream;

/**
 * A remote administration request: writes its data to an {@link IRemoteAdminDataOutput} and reads the server's
 * answer from an {@link IRemoteAdminDataInput}.
 */
public abstract class AbstractRemoteAdminRequestWithConfirmation<T> extends RequestWithConfirmation<T>
{
	/**
	 * Constructs a request of the given signal on the given protocol.
	 */
	public AbstractRemoteAdminRequestWithConfirmation(SignalProtocol<?> protocol, short signalID)
	{
		super(protocol, signalID);
	}

	@Override
	protected final void requesting(ExtendedDataOutputStream out) throws Exception
	{
		requesting((IRemoteAdminDataOutput)new RemoteAdminDataOutput(out));
	}

	@Override
	protected final T confirming(ExtendedDataInputStream in) throws Exception
	{
		return confirming((IRemoteAdminDataInput)new RemoteAdminDataInput(in));
	}

	/**
	 * Writes the request's data.
	 */
	protected abstract void requesting(IRemoteAdminDataOutput out) throws IOException;

	/**
	 * Reads the server's answer and returns the request's result.
	 */
	protected abstract T confirming(IRemoteAdminDataInput in) throws IOException;
}
