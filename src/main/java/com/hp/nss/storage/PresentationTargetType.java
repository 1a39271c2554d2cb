package com.hp.nss.storage;

/**
 * Kinds of presentation target: an EVA host is a set of host FC ports.
 */
public enum PresentationTargetType
{
  HOST_FC_PORT
}
