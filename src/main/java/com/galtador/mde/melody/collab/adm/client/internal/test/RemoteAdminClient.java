/*
 * Runs a fixed sequence of admin calls against a server at localhost:2037 over a Net4j TCP
 * connection. It lists the elements registered under the user-manager product group, then lists
 * one manager's users, removes one user and adds another. One managed container owns the
 * connector, and a single protocol built on it carries all four requests in that order. The
 * container is deactivated in a finally block, so it is shut down even when a request throws.
 */
package com.galtador.mde.melody.collab.adm.client.internal.test;

import com.galtador.mde.melody.collab.adm.client.protocol.AddUserRequest;
import com.galtador.mde.melody.collab.adm.client.protocol.GetElementsRequest;
import com.galtador.mde.melody.collab.adm.client.protocol.GetUsersRequest;
import com.galtador.mde.melody.collab.adm.client.protocol.RemoteAdminClientProtocol;
import com.galtador.mde.melody.collab.adm.client.protocol.RemoveUserRequest;
import com.galtador.mde.melody.collab.adm.common.net4j.object.ElementObject;
import com.galtador.mde.melody.collab.adm.common.net4j.object.UserDataObject;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.net4j.Net4jUtil;
import org.eclipse.net4j.connector.IConnector;
import org.eclipse.net4j.tcp.TCPUtil;
import org.eclipse.net4j.util.container.ContainerUtil;
import org.eclipse.net4j.util.container.IManagedContainer;
import org.eclipse.net4j.util.lifecycle.LifecycleUtil;
import org.eclipse.net4j.util.om.OMPlatform;
import org.eclipse.net4j.util.om.log.PrintLogHandler;
import org.eclipse.net4j.util.om.trace.PrintTraceHandler;

public class RemoteAdminClient
{

	public static void main(String[] args) throws Exception
	{
		// Trace and log handlers print to the console, while debugging output stays switched off.
		OMPlatform.INSTANCE.setDebugging(false);
		OMPlatform.INSTANCE.addTraceHandler(PrintTraceHandler.CONSOLE);
		OMPlatform.INSTANCE.addLogHandler(PrintLogHandler.CONSOLE);

		IManagedContainer container = ContainerUtil.createContainer();
		// The Net4j and TCP factories must be registered before activation; otherwise the "tcp"
		// lookup in getConnector would have no factory to use.
		Net4jUtil.prepareContainer(container);
		TCPUtil.prepareContainer(container);
		container.activate();

		try
		{
			IConnector connector = Net4jUtil.getConnector(container, "tcp", "localhost:2037");
			RemoteAdminClientProtocol protocol = new RemoteAdminClientProtocol(connector);
			GetElementsRequest request = new GetElementsRequest(protocol, "org.eclipse.net4j.userManagers");
			Collection<ElementObject> userManagers = request.send();
			System.out.println("number of registered user manager: " + userManagers.size());
			Iterator<ElementObject> it = userManagers.iterator();
			ElementObject current = null;
			while (it.hasNext())
			{
				current = it.next();
				System.out.println("TRIPLET: (" + current.getProductGroupID() + ";" + current.getType() + ";"
						+ current.getDescription() + ")");
			}
			// get users of a given user manager
			String[] triplet = { "org.eclipse.net4j.userManagers", "auth", "D:\\users.properties" };
			// The user manager is built from a fixed triplet instead of being taken from the
			// elements printed above.
			ElementObject userManager = new ElementObject(triplet);
			GetUsersRequest request2 = new GetUsersRequest(protocol, userManager);
			Collection<UserDataObject> users = request2.send();
			Iterator<UserDataObject> itt = users.iterator();
			UserDataObject user = null;
			char[] pwd = null;
			while (itt.hasNext())
			{
				user = itt.next();
				pwd = user.getPassword();
				// A user with no password prints "---" instead of failing on a null array.
				System.out.println("USER: " + user.getUserID() + " :: " + (pwd == null ? "---" : new String(pwd)));
			}
			// delete a user
			RemoveUserRequest request3 = new RemoveUserRequest(protocol, userManager, "sampleuser");
			request3.send();
			// add user
			char[] password = { 'p', 'a', 's', 's', 'w', 'o', 'r', 'd' };
			AddUserRequest request4 = new AddUserRequest(protocol, userManager, "xxxx", password);
			request4.send();
		}
		finally
		{
			// Deactivating the container shuts down the connector and protocol it created.
			LifecycleUtil.deactivate(container);
		}
	}

}
