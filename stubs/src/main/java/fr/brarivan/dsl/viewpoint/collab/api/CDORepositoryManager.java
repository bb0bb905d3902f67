/*
 * Stand-in for the collaboration layer's repository manager, which cannot be had: only the connector description.
 */
package fr.brarivan.dsl.viewpoint.collab.api;

import fr.brarivan.dsl.viewpoint.collab.model.cdoconfig.ConnectionType;

public class CDORepositoryManager
{
	/**
	 * Returns the Net4j connector description of the given transport: host:port for tcp and ssl.
	 */
	public static String getConnectorDescription(ConnectionType connectionType, String hostAndPort)
	{
		return hostAndPort;
	}
}
