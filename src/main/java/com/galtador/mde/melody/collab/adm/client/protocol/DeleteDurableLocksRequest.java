package com.galtador.mde.melody.collab.adm.client.protocol;

import com.galtador.mde.melody.collab.adm.common.locks.CDOLockAreaBuffer;
import com.galtador.mde.melody.collab.adm.common.net4j.AbstractRemoteAdminRequestWithConfirmation;
import com.galtador.mde.melody.collab.adm.common.net4j.object.AcknowledgmentObject;
import com.galtador.mde.melody.collab.adm.common.protocol.IRemoteAdminDataInput;
import com.galtador.mde.melody.collab.adm.common.protocol.IRemoteAdminDataOutput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.eclipse.core.runtime.Assert;
import org.eclipse.net4j.signal.SignalProtocol;

public class DeleteDurableLocksRequest extends
		AbstractRemoteAdminRequestWithConfirmation<Collection<CDOLockAreaBuffer>>
{
	Collection<CDOLockAreaBuffer> _durableLocksToDelete;

	/**
	 * Constructs a {@link DeleteDurableLocksRequest} for deleting the provided {@link CDOLockAreaBuffer}.
	 * 
	 * @param protocol
	 *            the {@link SignalProtocol}.
	 * @param durableLockToDelete
	 *            the {@link CDOLockAreaBuffer} to delete.
	 */
	public DeleteDurableLocksRequest(SignalProtocol<?> protocol, CDOLockAreaBuffer durableLockToDelete)
	{
		super(protocol, (short) 100);
		Assert.isNotNull(durableLockToDelete);
		_durableLocksToDelete = Collections.singleton(durableLockToDelete);
	}

	/**
	 * Constructs a {@link DeleteDurableLocksRequest} for deleting the provided {@link CDOLockAreaBuffer}s.
	 * 
	 * @param protocol
	 *            the {@link SignalProtocol}.
	 * @param durableLocksToDelete
	 *            the {@link CDOLockAreaBuffer} to delete.
	 */
	public DeleteDurableLocksRequest(SignalProtocol<?> protocol, Collection<CDOLockAreaBuffer> durableLocksToDelete)
	{
		super(protocol, (short) 100);
		Assert.isNotNull(durableLocksToDelete);
		_durableLocksToDelete = durableLocksToDelete;
	}

	/**
	 * Transmits the {@link CDOLockAreaBuffer}s to delete.
	 * 
	 * @param out
	 *            the {@link IRemoteAdminDataOutput} to which the data must be written.
	 */
	protected void requesting(IRemoteAdminDataOutput out) throws IOException
	{
		out.writeCDOLockAreaBuffers(_durableLocksToDelete);
	}

	/**
	 * Receives one {@link AcknowledgmentObject} per lock area and returns the {@link CDOLockAreaBuffer}s that could not
	 * be deleted
	 */
	@Override
	protected Collection<CDOLockAreaBuffer> confirming(IRemoteAdminDataInput in) throws IOException
	{
		Collection<CDOLockAreaBuffer> notDeletedLockAreas = new ArrayList<CDOLockAreaBuffer>();
		for (CDOLockAreaBuffer cdoLockAreaBuffer : _durableLocksToDelete)
		{
			AcknowledgmentObject acknowledgment = in.readAknowledgement();
			if (!acknowledgment.isStatusOk())
			{
				notDeletedLockAreas.add(cdoLockAreaBuffer);
			}
		}
		return notDeletedLockAreas;
	}

}
