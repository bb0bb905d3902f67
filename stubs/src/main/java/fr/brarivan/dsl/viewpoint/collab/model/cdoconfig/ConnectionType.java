/*
 * Stand-in for the collaboration layer's connection type enumeration, which cannot be had: the transports of
 * Net4j 4.7.0 that the activator prepares; the name is the Net4j connector type.
 */
package fr.brarivan.dsl.viewpoint.collab.model.cdoconfig;

public enum ConnectionType
{
	/** Plain TCP. */
	TCP("tcp", "TCP"),

	/** TCP over SSL. */
	SSL("ssl", "SSL");

	private final String _name;

	private final String _literal;

	private ConnectionType(String name, String literal)
	{
		_name = name;
		_literal = literal;
	}

	/**
	 * Returns the connection type of the given literal, or null.
	 */
	public static ConnectionType get(String literal)
	{
		for (ConnectionType type : values())
		{
			if (type._literal.equals(literal))
			{
				return type;
			}
		}
		return null;
	}

	/**
	 * Returns the Net4j connector type.
	 */
	public String getName()
	{
		return _name;
	}

	/**
	 * Returns the literal.
	 */
	public String getLiteral()
	{
		return _literal;
	}
}
