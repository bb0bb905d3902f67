package com.galtador.mde.melody.collab.adm.common.protocol;

/**
 * The Net4j signal protocol "ADMIN" of the remote administration.
 */
public interface IRemoteAdminProtocol
{
}
