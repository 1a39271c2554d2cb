package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_DiskDrive in the MOF.
 */

public interface DiskDrive extends net.calleno.cim.dmtf.DiskDrive {

  /**
   * This is the name of the corresponding CIM class.
   */
  String HPEVA_DISK_DRIVE = "HPEVA_DiskDrive";

  /**
   * The disk occupancy.
   */
  String OCCUPANCY = "Occupancy";

  /**
   * This indicates the short name for the disk of form Enclosure:BayX.
   */
  String SHORT_NAME = "ShortName";

  /**
   * This indicates the storage cell name of which it is a part.
   */
  String STORAGE_CELL = "StorageCell";

  /**
   * This indicates the firmware revision of the disk.
   */
  String FIRMWARE_REVISION = "FirmwareRevision";

  /**
   * This indicates the manufacturer of the disk.
   */
  String MANUFACTURER = "Manufacturer";

  /**
   * This indicates the disk model.
   */
  String MODEL = "Model";

  /**
   * This indicates the SCSI protocol the disk uses. (eg SCSI-3)
   */
  String DISK_TYPE = "DiskType";

  /**
   * This indicates the SCSI device type (eg SBC).
   */
  String DRIVE_TYPE = "DriveType";

  /**
   * This indicates the actually formatted capacity of the disk for use.
   */
  String FORMATTED_CAPACITY = "FormattedCapacity";
}
