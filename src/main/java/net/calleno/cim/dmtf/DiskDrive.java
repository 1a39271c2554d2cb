/*
 * Holds the CIM_DiskDrive class name as a subtype of MediaAccessDevice.
 */
package net.calleno.cim.dmtf;

public interface DiskDrive extends net.calleno.cim.dmtf.MediaAccessDevice
{
  public static final String  CIM_DISK_DRIVE = "CIM_DiskDrive";
}
