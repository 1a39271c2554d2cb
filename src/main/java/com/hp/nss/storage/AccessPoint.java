package com.hp.nss.storage;

/**
 * How a storage system is managed: for a URL access point, the address of
 * its management web interface.
 */
public interface AccessPoint
{
  AccessPointType getAccessPointType ();

  /** The address (a URL for a URL access point). */
  String getDescriptor ();
}
