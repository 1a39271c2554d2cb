package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_DiskModule in the MOF.
 */
public interface DiskModule extends net.calleno.cim.dmtf.PhysicalPackage {
  /**
   * The name for this class.
   */
  String HPEVA_DISK_MODULE = "HPEVA_DiskModule";

  /**
   * This indicates the firmware revision.
   */
  String FIRMWARE_REVISION = "FirmwareRevision";

  /**
   * This indicates the name for the disk module in the form Enclosure:BayX.
   */
  String SHORT_NAME = "ShortName";

  /**
   * This indicates the device id for the disk module in the form
   * 'device type;port;loop;device address'.
   */
  String DEVICE_ID = "DeviceID";

  /**
   * This indicates the media type for the disk module.
   */
  String MEDIA_TYPE = "MediaType";

}
