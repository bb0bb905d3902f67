/*
 * Starts the plug-in bundle in a new Equinox framework before each test and stops it afterwards.
 * One RemoteAdminServer on a free port serves every test in the class; it has an empty users file
 * and one repository, "locks", whose lock area L1 belongs to alice. The tests cover the plug-in's
 * container, ClientUtility's settings and how ClientUtility looks up lock owners.
 */
package com.galtador.mde.melody.collab.adm.client.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtador.mde.melody.collab.adm.client.internal.AdmClientActivator;
import com.galtador.mde.melody.collab.adm.host.WorkbenchHost;
import com.galtador.mde.melody.collab.adm.server.RemoteAdminServer;

import fr.brarivan.dsl.viewpoint.collab.api.preferences.CDOSiriusPreferenceKeys;
import fr.brarivan.dsl.viewpoint.collab.model.cdoconfig.ConnectionType;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.net4j.Net4jUtil;
import org.eclipse.net4j.util.container.IManagedContainer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.osgi.framework.launch.Framework;

/**
 * The plug-in started in Equinox, and ClientUtility against the admin server replacement.
 */
class ClientUtilityTest
{
	private static RemoteAdminServer _server;

	private static String _port;

	private Framework _framework;

	private static String freePort() throws Exception
	{
		try (ServerSocket socket = new ServerSocket(0))
		{
			return String.valueOf(socket.getLocalPort());
		}
	}

	@BeforeAll
	static void startServer() throws Exception
	{
		Files.writeString(Path.of("owners.properties"), "");
		Files.writeString(Path.of("locks.properties"), "lock.L1=alice L12\n");
		_port = freePort();
		_server = new RemoteAdminServer(Integer.parseInt(_port), "owners.properties", "locks.properties");
	}

	@AfterAll
	static void stopServer()
	{
		_server.stop();
	}

	@BeforeEach
	void startPlugin() throws Exception
	{
		_framework = WorkbenchHost.startPlugin();
	}

	@AfterEach
	void stopPlugin() throws Exception
	{
		_framework.stop();
		_framework.waitForStop(0);
	}

	@Test
	void pluginRunsItsContainerWhileStarted() throws Exception
	{
		IManagedContainer container = AdmClientActivator.getInstance().getContainer();
		// The connector to the shared server is looked up in the plug-in's own container and must
		// be connected while the bundle runs.
		assertTrue(Net4jUtil.getConnector(container, "tcp", "localhost:" + _port).isConnected());
		stopPlugin();
		// Stopping the framework before this check is what must deactivate the container the
		// activator handed out.
		assertFalse(container.isActive());
	}

	@Test
	void settingsFromPreferences()
	{
		// The preferences stub reads each key from the system property of the same name, so these
		// four values act as the collaboration preferences.
		System.setProperty(CDOSiriusPreferenceKeys.PREF_DEFAULT_CONNECTION_TYPE, "SSL");
		System.setProperty(CDOSiriusPreferenceKeys.PREF_DEFAULT_REPOSITORY_LOCATION, "collab");
		System.setProperty(CDOSiriusPreferenceKeys.PREF_DEFAULT_REPOSITORY_PORT, "2040");
		System.setProperty(CDOSiriusPreferenceKeys.PREF_DEFAULT_REPOSITORY_NAME, "models");
		ClientUtility utility = new ClientUtility();
		// The properties are removed before any getter runs, so the checks pass only if
		// ClientUtility took the values when it was constructed.
		System.getProperties().keySet().removeIf(key -> key.toString().startsWith("PREF_DEFAULT_"));
		assertEquals(ConnectionType.SSL, utility.getConnectionType());
		assertEquals("collab:2040", utility.getConnectorDescription());
		assertEquals("models", utility.getDefaultRepositoryName());
	}

	@Test
	void userIdFromDurableLockingId()
	{
		ClientUtility utility = new ClientUtility(ConnectionType.TCP, "localhost", _port);
		// The server answers with the first word of "alice L12", the owner of lock area L1.
		assertEquals("alice", utility.getUserIdFromDurableLockingId("locks", "L1"));
	}

	@Test
	void userIdIsEmptyOnFailure() throws Exception
	{
		// L9 is not a lock area of "locks", so the server fails the request and ClientUtility
		// gives "".
		assertEquals("", new ClientUtility(ConnectionType.TCP, "localhost", _port).getUserIdFromDurableLockingId(
				"locks", "L9"));
		// Nothing listens on a fresh free port, so no connection is made and the result is ""
		// again.
		assertEquals("", new ClientUtility(ConnectionType.TCP, "localhost", freePort()).getUserIdFromDurableLockingId(
				"locks", "L1"));
	}
}
