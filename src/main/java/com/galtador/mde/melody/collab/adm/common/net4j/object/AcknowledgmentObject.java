package com.galtador.mde.melody.collab.adm.common.net4j.object;

/**
 * The server's acknowledgment of a request.
 */
public class AcknowledgmentObject
{
	private boolean _statusOk;

	/**
	 * Constructs an acknowledgment of the given status.
	 */
	public AcknowledgmentObject(boolean statusOk)
	{
		_statusOk = statusOk;
	}

	/**
	 * Returns whether the server could do what was requested.
	 */
	public boolean isStatusOk()
	{
		return _statusOk;
	}
}
