package com.hp.nss.sal.device;

/**
 * What a device handler tells about itself.
 */
public interface DeviceHandlerInfo
{
  /** The handler's description (name, version, ...) as XML. */
  String getInfo ();
}
