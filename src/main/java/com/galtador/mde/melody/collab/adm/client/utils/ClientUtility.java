package com.galtador.mde.melody.collab.adm.client.utils;

import com.galtador.mde.melody.collab.adm.client.internal.AdmClientActivator;
import com.galtador.mde.melody.collab.adm.client.protocol.GetUserIdFromDurableLockingIdRequest;
import com.galtador.mde.melody.collab.adm.client.protocol.RemoteAdminClientProtocol;

import fr.brarivan.dsl.viewpoint.collab.CDOSiriusActivator;
import fr.brarivan.dsl.viewpoint.collab.api.CDORepositoryManager;
import fr.brarivan.dsl.viewpoint.collab.api.preferences.CDOSiriusPreferenceKeys;
import fr.brarivan.dsl.viewpoint.collab.model.cdoconfig.ConnectionType;

import org.eclipse.net4j.Net4jUtil;
import org.eclipse.net4j.connector.ConnectorException;
import org.eclipse.net4j.connector.IConnector;
import org.eclipse.net4j.util.container.IManagedContainer;
import org.eclipse.net4j.util.lifecycle.LifecycleException;

public class ClientUtility {

	// mandatory
	private ConnectionType connectionType;
	private String host;
	private String port;

	//optional
	private String defaultRepositoryName;
	
	/**
	 * Each setting comes from the collab preferences, falling back to TCP, "localhost", "2036" and
	 * "repoCapella".
	 */
	public ClientUtility() {
		connectionType = ConnectionType
				.get(CDOSiriusActivator
						.getDefault()
						.getCollabPreference(
								CDOSiriusPreferenceKeys.PREF_DEFAULT_CONNECTION_TYPE,
								ConnectionType.TCP.getLiteral()));
		host = CDOSiriusActivator.getDefault().getCollabPreference(
				CDOSiriusPreferenceKeys.PREF_DEFAULT_REPOSITORY_LOCATION,
				"localhost");
		port = CDOSiriusActivator.getDefault().getCollabPreference(
				CDOSiriusPreferenceKeys.PREF_DEFAULT_REPOSITORY_PORT, "2036");
		defaultRepositoryName = CDOSiriusActivator
				.getDefault()
				.getCollabPreference(
						CDOSiriusPreferenceKeys.PREF_DEFAULT_REPOSITORY_NAME,
						"repoCapella");
	}

	public ClientUtility(ConnectionType connectionType, String host,
			String port, String repoName) {
		this.connectionType = connectionType;
		this.host = host;
		this.port = port;
		this.defaultRepositoryName = repoName;
	}

	/**
	 * This constructor leaves the default repository name null until it is set.
	 */
	public ClientUtility(ConnectionType connectionType, String host, String port) {
		this.connectionType = connectionType;
		this.host = host;
		this.port = port;
	}

	/**
	 * For example, host "localhost" and port "2036" give "localhost:2036".
	 */
	public String getHostAndPort() {
		return host + ":" + port;
	}

	/**
	 * 
	 * @return protocol to connect to the remote server
	 */
	public ConnectionType getConnectionType() {
		return this.connectionType;
	}

	/**
	 * 
	 * @return the host of the server
	 */
	public String getHost() {
		return this.host;
	}

	/**
	 * 
	 * @return the port of the server
	 */
	public String getPort() {
		return this.port;
	}

	/**
	 * 
	 * @return the connector description
	 */
	public String getConnectorDescription() {
		// The description combines the connection type with host:port, so both must be set.
		return CDORepositoryManager.getConnectorDescription(
				this.connectionType, this.getHostAndPort());
	}

	/**
	 * 
	 * @return the default repository name
	 */
	public String getDefaultRepositoryName() {
		return this.defaultRepositoryName;
	}

	/**
	 * set default reposiory name
	 */
	public void setDefaultRepositoryName(String defaultRepositoryName) {
		this.defaultRepositoryName = defaultRepositoryName;
	}

	/**
	 * Get the Net4J-Connector
	 * 
	 * @return the connector or null if no connection
	 */
	public IConnector getConnector() {
		IManagedContainer container = AdmClientActivator.getInstance()
				.getContainer();
		IConnector connector = null;
		try {
			connector = Net4jUtil.getConnector(container,
					this.connectionType.getName(),
					this.getConnectorDescription());
		} catch (ConnectorException | LifecycleException exception) {
			// TODO access to the CDOCollabClient Log if possible
			connector = null;
		}
		return connector;
	}

	/**
	 * get the remote administration protocol as client
	 * 
	 * @param providedConnector
	 * @return the remote administration protocol as client
	 */
	public RemoteAdminClientProtocol getClientProtocol(
			IConnector providedConnector) {
		// A null argument means a connector is looked up from the client container instead.
		IConnector connector = providedConnector == null ? getConnector()
				: providedConnector;
		// Null when no connector is available, so callers must check before use.
		return connector == null ? null : new RemoteAdminClientProtocol(
				connector);
	}

	/**
	 * Get userId from durableLockingId
	 * 
	 * @param repositoryName
	 * @param durableLockingId
	 * @return the userId of the user who has the locking or empty string if any
	 *         problem
	 */
	public String getUserIdFromDurableLockingId(String repositoryName,
			String durableLockingId) {
		RemoteAdminClientProtocol protocol = getClientProtocol(null);
		// The empty user id is what callers get when no connector could be obtained or the request
		// failed.
		String userId = "";//$NON-NLS-1$

		if (protocol != null) {
			GetUserIdFromDurableLockingIdRequest request = new GetUserIdFromDurableLockingIdRequest(
					protocol, repositoryName, durableLockingId);
			try {
				userId = request.send();
			} catch (Exception e) {
				// on failure the empty user id is returned
			} finally {
				// The protocol is closed on every path, whether the request succeeded or threw.
				protocol.close();
			}
		}

		return userId;
	}

}
