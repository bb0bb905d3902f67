/*
 * Stand-in for Net4j's secure WebSocket transport, which Maven Central does not serve: it registers nothing.
 */
package org.eclipse.net4j.wss;

import org.eclipse.net4j.util.container.IManagedContainer;

public final class WSSUtil
{
	/**
	 * Prepares the container for the secure WebSocket transport: nothing to register here.
	 */
	public static void prepareContainer(IManagedContainer container)
	{
	}
}
