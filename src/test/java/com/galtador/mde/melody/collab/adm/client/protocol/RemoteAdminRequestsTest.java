/*
 * Runs the client request classes end to end over TCP against a RemoteAdminServer on a free local
 * port. Fresh users and repository files are written before every test, so one test's changes
 * never reach another. The server names each repository after its file without ".properties", so
 * the two repository files are served as "repoCapella" and "other". Each test sends requests
 * through one RemoteAdminClientProtocol and reads the results back through further requests; tests
 * that write also check the files on disk.
 */
package com.galtador.mde.melody.collab.adm.client.protocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtador.mde.melody.collab.adm.client.internal.test.RemoteAdminClient;
import com.galtador.mde.melody.collab.adm.common.locks.CDOIDEObjectBuffer;
import com.galtador.mde.melody.collab.adm.common.locks.CDOLockAreaBuffer;
import com.galtador.mde.melody.collab.adm.common.net4j.object.ElementObject;
import com.galtador.mde.melody.collab.adm.common.net4j.object.UserDataObject;
import com.galtador.mde.melody.collab.adm.server.RemoteAdminServer;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.net4j.Net4jUtil;
import org.eclipse.net4j.tcp.TCPUtil;
import org.eclipse.net4j.util.container.ContainerUtil;
import org.eclipse.net4j.util.container.IManagedContainer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The requests against the admin server replacement; files are written in the tests' working directory, target/.
 */
class RemoteAdminRequestsTest
{
	/**
	 * Same key the server registers its user manager under: the "org.eclipse.net4j.userManagers"
	 * product group, type "auth" and the users file name as description.
	 */
	private static final ElementObject USERS = new ElementObject("org.eclipse.net4j.userManagers", "auth",
			"users.properties");

	private final IManagedContainer _container = ContainerUtil.createContainer();

	private RemoteAdminServer _server;

	private RemoteAdminClientProtocol _protocol;

	@BeforeEach
	void start() throws Exception
	{
		Files.writeString(Path.of("users.properties"), "sampleuser=secret\n");
		// "lock.L1=alice L12 L13" gives lock area L1, owned by alice and locking L12 and L13;
		// "object.L12" is the text served for CDO id L12.
		Files.writeString(Path.of("repoCapella.properties"), "lock.L1=alice L12 L13\nobject.L12=Class Car\n");
		Files.writeString(Path.of("other.properties"), "lock.L3=bob\n");
		int port;
		// The port comes from a socket bound to port 0 and closed at once, so the server can bind
		// it just after.
		try (ServerSocket socket = new ServerSocket(0))
		{
			port = socket.getLocalPort();
		}
		_server = new RemoteAdminServer(port, "users.properties", "repoCapella.properties", "other.properties");
		// Both factories must be registered before activation, so that getConnector can create a
		// "tcp" connector from its description.
		Net4jUtil.prepareContainer(_container);
		TCPUtil.prepareContainer(_container);
		_container.activate();
		_protocol = new RemoteAdminClientProtocol(Net4jUtil.getConnector(_container, "tcp", "localhost:" + port));
	}

	@AfterEach
	void stop()
	{
		_container.deactivate();
		_server.stop();
	}

	private static String describe(Collection<UserDataObject> users)
	{
		return users.stream().map(user -> user.getUserID() + "=" + new String(user.getPassword()))
				.collect(Collectors.joining(","));
	}

	private static String describeLockAreas(Collection<CDOLockAreaBuffer> lockAreas)
	{
		// Each area prints as id:user followed by the CDO id list's toString, e.g. "L1:alice[L12,
		// L13]".
		return lockAreas.stream().map(area -> area.getDurableLockingID() + ":" + area.getUserID() + area.getCDOIDs())
				.collect(Collectors.joining(","));
	}

	@Test
	void elementsOfProductGroup() throws Exception
	{
		// Only the user manager the server put is in that product group, so exactly one element is
		// expected, with the triplet it was registered under.
		Collection<ElementObject> elements = new GetElementsRequest(_protocol, "org.eclipse.net4j.userManagers").send();
		ElementObject element = elements.iterator().next();
		assertEquals(List.of("org.eclipse.net4j.userManagers", "auth", "users.properties"),
				List.of(element.getProductGroupID(), element.getType(), element.getDescription()));
		assertEquals(1, elements.size());
		assertTrue(new GetElementsRequest(_protocol, "unknown.group").send().isEmpty());
	}

	@Test
	void usersByElementOrRepositoryID() throws Exception
	{
		assertEquals("sampleuser=secret", describe(new GetUsersRequest(_protocol, USERS).send()));
		// By repository ID, the server answers with its single user manager whenever the
		// repository is known, so the same user comes back.
		assertEquals("sampleuser=secret", describe(new GetUsersRequest(_protocol, "repoCapella").send()));
		// Same product group and type, but a description no element has: the server finds no user
		// manager, acknowledges false, and the request yields an empty collection.
		assertTrue(new GetUsersRequest(_protocol, new ElementObject("org.eclipse.net4j.userManagers", "auth", "x"))
				.send().isEmpty());
		assertTrue(new GetUsersRequest(_protocol, "unknownRepository").send().isEmpty());
	}

	@Test
	void addUser() throws Exception
	{
		// FileUserManager adds the user and rewrites the users file, which is checked both in
		// memory and on disk.
		new AddUserRequest(_protocol, USERS, "xxxx", "password".toCharArray()).send();
		assertTrue(describe(new GetUsersRequest(_protocol, USERS).send()).contains("xxxx=password"));
		assertTrue(Files.readString(Path.of("users.properties")).contains("xxxx=password"));
	}

	@Test
	void removeUser() throws Exception
	{
		// The repository ID reaches the same user manager as USERS, so the users file is left with
		// no user.
		new RemoveUserRequest(_protocol, "repoCapella", "sampleuser").send();
		assertTrue(new GetUsersRequest(_protocol, USERS).send().isEmpty());
		assertEquals(-1, Files.readString(Path.of("users.properties")).indexOf("sampleuser"));
	}

	@Test
	void allLockAreasOfRepository() throws Exception
	{
		// With no repository named, the answer is that of repoCapella: the first file given to the
		// server, which it also keeps as its current repository.
		assertEquals("L1:alice[L12, L13]", describeLockAreas(new GetAllDurableLocksRequest(_protocol).send()));
		// "lock.L3=bob" has no word after the user, so the area locks nothing and its list prints
		// as [].
		assertEquals("L3:bob[]", describeLockAreas(new GetAllDurableLocksRequest(_protocol, "other").send()));
		assertTrue(new GetAllDurableLocksRequest(_protocol, "unknownRepository").send().isEmpty());
	}

	@Test
	void deleteLockAreasReturnsThoseNotDeleted() throws Exception
	{
		CDOLockAreaBuffer unknown = new CDOLockAreaBuffer("L9", "carol", List.of());
		// The server removes "lock.L1" from every repository and acknowledges each area in order:
		// true for L1, false for L9, which no file defines. Only the unacknowledged area comes
		// back.
		Collection<CDOLockAreaBuffer> notDeleted = new DeleteDurableLocksRequest(_protocol,
				List.of(new CDOLockAreaBuffer("L1", "alice", List.of()), unknown)).send();
		assertEquals(List.of(unknown), notDeleted);
		assertTrue(new GetAllDurableLocksRequest(_protocol, "repoCapella").send().isEmpty());
	}

	@Test
	@SuppressWarnings("deprecation")
	void objectsByCDOID() throws Exception
	{
		// The server fills the buffers in the order sent: L12 gets the text of "object.L12", while
		// L99 has no "object." entry and stays null.
		List<CDOIDEObjectBuffer> buffers = new GetEObjectsByCDOIDRequest(_protocol,
				Arrays.asList(new CDOIDEObjectBuffer("L12"), new CDOIDEObjectBuffer("L99"))).send();
		assertEquals("Class Car", buffers.get(0).getEObject());
		assertNull(buffers.get(1).getEObject());
	}

	@Test
	void remoteAdminClientReplacesSampleUser() throws Exception
	{
		Files.writeString(Path.of("D:\\users.properties"), "sampleuser=secret\n");
		RemoteAdminServer server = new RemoteAdminServer(2037, "D:\\users.properties", "repoCapella.properties");
		try
		{
			RemoteAdminClient.main(new String[0]);
		}
		finally
		{
			server.stop();
		}
		String users = Files.readString(Path.of("D:\\users.properties"));
		// Running the client against the server on port 2037 must have added xxxx with password
		// "password" to that users file and removed sampleuser.
		assertTrue(users.contains("xxxx=password") && !users.contains("sampleuser"));
	}
}
