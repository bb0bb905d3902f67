/*
 * Starts and stops a net4j container for the client bundle under OSGi. start stores the bundle
 * context and this instance in static fields, then activate builds a managed container, registers
 * the Net4j, TCP, SSL, WebSocket and secure WebSocket factories on it, and activates it. stop
 * clears both statics and then deactivates the container. The static getters return null before
 * start and after stop.
 */
package com.galtador.mde.melody.collab.adm.client.internal;

import org.eclipse.net4j.Net4jUtil;
import org.eclipse.net4j.tcp.TCPUtil;
import org.eclipse.net4j.tcp.ssl.SSLUtil;
import org.eclipse.net4j.util.container.ContainerUtil;
import org.eclipse.net4j.util.container.IManagedContainer;
import org.eclipse.net4j.util.lifecycle.LifecycleUtil;
import org.eclipse.net4j.ws.WSUtil;
import org.eclipse.net4j.wss.WSSUtil;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class AdmClientActivator implements BundleActivator
{
	// The shared instance
	private static AdmClientActivator _plugin;

	// The shared context
	private static BundleContext _context;

	/**
	 * Created anew by each activate call and null until the bundle has started.
	 */
	private IManagedContainer _container;

	static BundleContext getContext()
	{
		return _context;
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static AdmClientActivator getInstance()
	{
		return _plugin;
	}

	/**
	 * Returns the net4j container
	 * 
	 * @return the container
	 */
	public IManagedContainer getContainer()
	{
		return _container;
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext bundleContext) throws Exception
	{
		_context = bundleContext;
		_plugin = this;

		activate();
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext bundleContext) throws Exception
	{
		_context = null;
		_plugin = null;

		deactivate();
	}

	protected void activate()
	{
		_container = ContainerUtil.createContainer();
		// Every prepareContainer call must come before the container is activated, so that the
		// factories are registered when it starts.
		Net4jUtil.prepareContainer(_container);
		TCPUtil.prepareContainer(_container);
		SSLUtil.prepareContainer(_container);
		WSUtil.prepareContainer(_container);
		WSSUtil.prepareContainer(_container);

		_container.activate();
	}

	protected void deactivate()
	{
		LifecycleUtil.deactivate(_container);
	}
}
