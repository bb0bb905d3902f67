/*
 * Stand-in for the modelling workbench that loads this plug-in, which cannot be had: it boots the Equinox framework
 * with the plug-in bundle, then does what the workbench's admin view does through ClientUtility: lists the durable
 * lock areas of the default repository with their owners and locked objects, and deletes the durable locking IDs
 * given as arguments.
 */
package com.galtador.mde.melody.collab.adm.host;

import com.galtador.mde.melody.collab.adm.client.internal.AdmClientActivator;
import com.galtador.mde.melody.collab.adm.client.protocol.DeleteDurableLocksRequest;
import com.galtador.mde.melody.collab.adm.client.protocol.GetAllDurableLocksRequest;
import com.galtador.mde.melody.collab.adm.client.protocol.GetEObjectsByCDOIDRequest;
import com.galtador.mde.melody.collab.adm.client.protocol.RemoteAdminClientProtocol;
import com.galtador.mde.melody.collab.adm.client.utils.ClientUtility;
import com.galtador.mde.melody.collab.adm.common.locks.CDOIDEObjectBuffer;
import com.galtador.mde.melody.collab.adm.common.locks.CDOLockAreaBuffer;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public class WorkbenchHost
{
	/**
	 * Boots Equinox, with boot delegation to the class path it runs with, and starts the plug-in bundle in it.
	 */
	public static Framework startPlugin() throws Exception
	{
		Map<String, String> configuration = new HashMap<String, String>();
		configuration.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("workbench").toString());
		configuration.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		configuration.put("osgi.parentClassloader",
				WorkbenchHost.class.getClassLoader() == ClassLoader.getSystemClassLoader() ? "app" : "fwk");
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(configuration);
		framework.start();
		String location = AdmClientActivator.class.getProtectionDomain().getCodeSource().getLocation().toString();
		framework.getBundleContext().installBundle("reference:" + location).start();
		return framework;
	}

	/**
	 * Lists the lock areas of the default repository, then deletes the durable locking IDs given as arguments.
	 */
	@SuppressWarnings("deprecation")
	public static void main(String[] args) throws Exception
	{
		Framework framework = startPlugin();
		try
		{
			ClientUtility utility = new ClientUtility();
			String repository = utility.getDefaultRepositoryName();
			RemoteAdminClientProtocol protocol = utility.getClientProtocol(null);
			if (protocol == null)
			{
				System.out.println("No connection to " + utility.getConnectorDescription());
				return;
			}
			try
			{
				for (CDOLockAreaBuffer lockArea : new GetAllDurableLocksRequest(protocol, repository).send())
				{
					String durableLockingID = lockArea.getDurableLockingID();
					System.out.println("Lock area " + durableLockingID + " owned by "
							+ utility.getUserIdFromDurableLockingId(repository, durableLockingID));
					List<CDOIDEObjectBuffer> objects = new ArrayList<CDOIDEObjectBuffer>();
					lockArea.getCDOIDs().forEach(cdoID -> objects.add(new CDOIDEObjectBuffer(cdoID)));
					for (CDOIDEObjectBuffer object : new GetEObjectsByCDOIDRequest(protocol, repository, objects).send())
					{
						System.out.println("  " + object.getCDOID() + ": " + object.getEObject());
					}
				}
				List<CDOLockAreaBuffer> lockAreasToDelete = new ArrayList<CDOLockAreaBuffer>();
				for (String durableLockingID : args)
				{
					lockAreasToDelete.add(new CDOLockAreaBuffer(durableLockingID, null, List.of()));
				}
				for (CDOLockAreaBuffer lockArea : new DeleteDurableLocksRequest(protocol, lockAreasToDelete).send())
				{
					System.out.println("Not deleted: " + lockArea.getDurableLockingID());
				}
			}
			finally
			{
				protocol.close();
			}
		}
		finally
		{
			framework.stop();
			framework.waitForStop(0);
		}
	}
}
