/*
 * Stand-in for the collaboration layer's preference keys, which cannot be had: the keys that ClientUtility reads.
 */
package fr.brarivan.dsl.viewpoint.collab.api.preferences;

public interface CDOSiriusPreferenceKeys
{
	/** The connection type's literal (TCP, SSL). */
	String PREF_DEFAULT_CONNECTION_TYPE = "PREF_DEFAULT_CONNECTION_TYPE";

	/** The server's host. */
	String PREF_DEFAULT_REPOSITORY_LOCATION = "PREF_DEFAULT_REPOSITORY_LOCATION";

	/** The server's port. */
	String PREF_DEFAULT_REPOSITORY_PORT = "PREF_DEFAULT_REPOSITORY_PORT";

	/** The default repository's name. */
	String PREF_DEFAULT_REPOSITORY_NAME = "PREF_DEFAULT_REPOSITORY_NAME";
}
