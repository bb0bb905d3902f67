/*
 * Stand-in for the collaboration server's administration side, which cannot be had: a Net4j container serving the
 * "ADMIN" protocol on localhost, with Net4j's FileUserManager as user manager and repositories read from properties
 * files ("lock.<durableLockingID>=<userID> <cdoID>...", "object.<cdoID>=<text>"), held in memory.
 */
package com.galtador.mde.melody.collab.adm.server;

import com.galtador.mde.melody.collab.adm.common.locks.CDOIDEObjectBuffer;
import com.galtador.mde.melody.collab.adm.common.locks.CDOLockAreaBuffer;
import com.galtador.mde.melody.collab.adm.common.net4j.object.ElementObject;
import com.galtador.mde.melody.collab.adm.common.net4j.object.UserDataObject;
import com.galtador.mde.melody.collab.adm.common.protocol.IRemoteAdminProtocol;
import com.galtador.mde.melody.collab.adm.common.protocol.RemoteAdminDataInput;
import com.galtador.mde.melody.collab.adm.common.protocol.RemoteAdminDataOutput;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.net4j.Net4jUtil;
import org.eclipse.net4j.signal.IndicationWithResponse;
import org.eclipse.net4j.signal.SignalProtocol;
import org.eclipse.net4j.signal.SignalReactor;
import org.eclipse.net4j.tcp.TCPUtil;
import org.eclipse.net4j.util.container.ContainerUtil;
import org.eclipse.net4j.util.container.IManagedContainer;
import org.eclipse.net4j.util.io.ExtendedDataInputStream;
import org.eclipse.net4j.util.io.ExtendedDataOutputStream;
import org.eclipse.net4j.util.lifecycle.LifecycleUtil;
import org.eclipse.net4j.util.security.FileUserManager;
import org.eclipse.spi.net4j.ServerProtocolFactory;

public class RemoteAdminServer extends ServerProtocolFactory
{
	private static final String[] REPOSITORY_ELEMENT = { "repo", "repo", "repo" };

	private final IManagedContainer _container = ContainerUtil.createContainer();

	private final Users _users = new Users();

	private final Map<String, Properties> _repositories = new HashMap<String, Properties>();

	private interface Response
	{
		void write(RemoteAdminDataOutput out) throws IOException;
	}

	private static class Users extends FileUserManager
	{
		private List<UserDataObject> getUsers()
		{
			List<UserDataObject> result = new ArrayList<UserDataObject>();
			users.forEach((userID, password) -> result.add(new UserDataObject(userID, password)));
			return result;
		}
	}

	private class ServerProtocol extends SignalProtocol<Object> implements IRemoteAdminProtocol
	{
		private ServerProtocol()
		{
			super("ADMIN");
		}

		@Override
		protected SignalReactor createSignalReactor(short signalID)
		{
			return new IndicationWithResponse(this, signalID)
			{
				private Response _response;

				@Override
				protected void indicating(ExtendedDataInputStream in) throws Exception
				{
					_response = indicate(getID(), new RemoteAdminDataInput(in));
				}

				@Override
				protected void responding(ExtendedDataOutputStream out) throws Exception
				{
					_response.write(new RemoteAdminDataOutput(out));
				}
			};
		}
	}

	/**
	 * Starts the server on localhost:port, with the given users file and repository files (the first one is the
	 * current repository, "---").
	 */
	public RemoteAdminServer(int port, String usersFile, String... repositoryFiles) throws IOException
	{
		super("ADMIN");
		for (String repositoryFile : repositoryFiles)
		{
			Properties repository = new Properties();
			try (InputStream in = new FileInputStream(repositoryFile))
			{
				repository.load(in);
			}
			_repositories.put(new File(repositoryFile).getName().replaceFirst("\\.properties$", ""), repository);
			_repositories.putIfAbsent("---", repository);
		}
		Net4jUtil.prepareContainer(_container);
		TCPUtil.prepareContainer(_container);
		_container.registerFactory(this);
		_container.activate();
		_users.setFileName(usersFile);
		_users.activate();
		_container.putElement("org.eclipse.net4j.userManagers", "auth", usersFile, _users);
		TCPUtil.getAcceptor(_container, "localhost:" + port);
	}

	/**
	 * Stops the server.
	 */
	public void stop()
	{
		LifecycleUtil.deactivate(_container);
	}

	@Override
	public Object create(String description)
	{
		return new ServerProtocol();
	}

	private Response indicate(short signalID, RemoteAdminDataInput in) throws IOException
	{
		switch (signalID)
		{
		case 1001:
			List<ElementObject> elements = new ArrayList<ElementObject>();
			for (Object element : _container.getElements(in.readString()))
			{
				elements.add(new ElementObject(_container.getElementKey(element)));
			}
			return out -> {
				out.writeAknowledgement(true);
				out.writeElements(elements);
			};
		case 201:
		case 202:
		case 204:
			Users users = getUserManager(in.readElement(), in.readString());
			if (signalID == 202)
			{
				UserDataObject user = in.readUserData();
				if (users != null)
				{
					users.addUser(user.getUserID(), user.getPassword());
				}
			}
			else if (signalID == 204)
			{
				String userID = in.readString();
				if (users != null)
				{
					users.removeUser(userID);
				}
			}
			return out -> {
				out.writeAknowledgement(users != null);
				if (users != null && signalID == 201)
				{
					out.writeUsersData(users.getUsers());
				}
			};
		case 101:
			Properties repository = _repositories.get(in.readString());
			return out -> {
				out.writeAknowledgement(repository != null);
				if (repository != null)
				{
					out.writeCDOLockAreaBuffers(getLockAreas(repository));
				}
			};
		case 100:
			List<Boolean> deleted = new ArrayList<Boolean>();
			for (CDOLockAreaBuffer lockArea : in.readCDOLockAreaBuffers())
			{
				boolean found = false;
				for (Properties candidate : _repositories.values())
				{
					found |= candidate.remove("lock." + lockArea.getDurableLockingID()) != null;
				}
				deleted.add(found);
			}
			return out -> {
				for (boolean ok : deleted)
				{
					out.writeAknowledgement(ok);
				}
			};
		case 102:
			Properties lockRepository = _repositories.get(in.readString());
			String durableLockingID = in.readString();
			String lockArea = lockRepository == null ? null : lockRepository.getProperty("lock." + durableLockingID);
			if (lockArea == null)
			{
				throw new IllegalArgumentException("No lock area " + durableLockingID);
			}
			return out -> out.writeString(lockArea.split(" ")[0]);
		case 103:
			Properties objectRepository = _repositories.get(in.readString());
			List<CDOIDEObjectBuffer> buffers = in.readCDOIDEObjectBuffers();
			if (objectRepository != null)
			{
				buffers.forEach(buffer -> buffer.setEObject(objectRepository.getProperty("object." + buffer.getCDOID())));
			}
			return out -> {
				out.writeAknowledgement(objectRepository != null);
				if (objectRepository != null)
				{
					out.writeCDOIDEObjectBuffers(buffers);
				}
			};
		default:
			throw new IllegalArgumentException("Unknown signal " + signalID);
		}
	}

	private Users getUserManager(ElementObject element, String repositoryID)
	{
		String[] key = { element.getProductGroupID(), element.getType(), element.getDescription() };
		if (Arrays.equals(key, REPOSITORY_ELEMENT))
		{
			return _repositories.containsKey(repositoryID) ? _users : null;
		}
		for (Object candidate : _container.getElements(key[0]))
		{
			if (candidate instanceof Users && Arrays.equals(key, _container.getElementKey(candidate)))
			{
				return (Users)candidate;
			}
		}
		return null;
	}

	private static List<CDOLockAreaBuffer> getLockAreas(Properties repository)
	{
		List<CDOLockAreaBuffer> lockAreas = new ArrayList<CDOLockAreaBuffer>();
		for (String key : repository.stringPropertyNames())
		{
			if (key.startsWith("lock."))
			{
				List<String> words = Arrays.asList(repository.getProperty(key).split(" "));
				lockAreas.add(new CDOLockAreaBuffer(key.substring(5), words.get(0), words.subList(1, words.size())));
			}
		}
		return lockAreas;
	}

	/**
	 * Starts the server: {@code <port> <users file> <repository file>...}.
	 */
	public static void main(String[] args) throws IOException, InterruptedException
	{
		new RemoteAdminServer(Integer.parseInt(args[0]), args[1], Arrays.copyOfRange(args, 2, args.length));
		System.out.println("Remote administration server listening on localhost:" + args[0]);
		Thread.currentThread().join();
	}
}
