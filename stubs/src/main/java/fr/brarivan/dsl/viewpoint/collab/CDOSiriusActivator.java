/*
 * Stand-in for the collaboration layer's plug-in activator (fr.brarivan.dsl.viewpoint.collab), which cannot be had:
 * its collaboration preferences are read from the Java system property of the same key.
 */
package fr.brarivan.dsl.viewpoint.collab;

public class CDOSiriusActivator
{
	private static final CDOSiriusActivator INSTANCE = new CDOSiriusActivator();

	/**
	 * Returns the shared instance.
	 */
	public static CDOSiriusActivator getDefault()
	{
		return INSTANCE;
	}

	/**
	 * Returns the collaboration preference of the given key, or the given default when it is unset.
	 */
	public String getCollabPreference(String key, String defaultValue)
	{
		return System.getProperty(key, defaultValue);
	}
}
