/*
 * Client side of the "ADMIN" signal protocol; the constructor opens it on the given connector, so
 * no separate open call is needed.
 */
package com.galtador.mde.melody.collab.adm.client.protocol;

import com.galtador.mde.melody.collab.adm.common.protocol.IRemoteAdminProtocol;

import org.eclipse.net4j.connector.IConnector;
import org.eclipse.net4j.signal.SignalProtocol;

public class RemoteAdminClientProtocol extends SignalProtocol<Object> implements IRemoteAdminProtocol
{
	public RemoteAdminClientProtocol(IConnector connector)
	{
		super("ADMIN");
		open(connector);
	}
}
