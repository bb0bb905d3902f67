/*
 * Stand-in for Net4j's WebSocket transport, which Maven Central does not serve: it registers nothing.
 */
package org.eclipse.net4j.ws;

import org.eclipse.net4j.util.container.IManagedContainer;

public final class WSUtil
{
	/**
	 * Prepares the container for the WebSocket transport: nothing to register here.
	 */
	public static void prepareContainer(IManagedContainer container)
	{
	}
}
