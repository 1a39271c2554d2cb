package com.hp.cim.eva;

import com.appiq.cxws.CxInstance;

import javax.wbem.cim.UnsignedInt16;

import net.calleno.cim.dmtf.SystemSpecificCollection;

/**
 * This class represents HPEVA_ConsistencySet in the MOF.
 */
public interface ConsistencySet extends SystemSpecificCollection {
  /**
   * This is the name of the corresponding CIM class.
   */
  String HPEVA_CONSISTENCY_SET = "HPEVA_ConsistencySet";

  /**
   * This is a comment field in the CS.
   */
  String COMMENT = "Comment";

  /**
   * This indicates the fail-safe state of the CS.
   */
  String FAIL_SAFE = "FailSafe";

  /**
   * This indicates the fail-safe lock state of the CS.
   */
  String FAIL_SAFE_LOCK = "FailSafeLock";

  /**
   * This indicates the transmit rate in MB/s for this CS.
   */
  String TOTAL_TRANSMIT = "TotalTransmit";


  /**
   * This indicates the percent data change to transmit to the secondary for this CS.
   */
  String PERCENT_TRANSMIT = "PercentTransmit";

  /**
   * This indicates whether this is a master or slave.
   */
  String PARTICIPATION_TYPE = "ParticipationType";

  /**
   * This indicates whether the transmission is from right to left or left to right.
   */
  String LEFT_TRANSMIT = "LeftTransmit";

  /**
   * This indicates whether the link is up or down for this CS.
   */
  String LINK_STATE = "LinkState";

  /**
   * This indicates whether we are copying or merging the data.
   */
  String LOG_STATE = "LogState";

  /**
   * This indicates whether the CS is in sync or not.
   */
  String SUSPEND_MODE = "SuspendMode";

  /**
   * This indicates the write mode for this CS and whether it is synchronous or asynchronous.
   */
  String WRITE_MODE = "WriteMode";

  /**
   * This indicates the remote cell name for this CS.
   */
  String REMOTE_CELL_NAME = "RemoteCellName";

  /**
   * This indicates whether the CS is in suspend mode or not.
   */
  String ACCESSMODE = "accessmode";

  /**
   * This indicates whether the CS is in async mode or not.
   */
  String ASYNCRUNDOWN = "asyncrundown";

  /**
   * This indicates the current percentage of the log level.
   */
  String CURRENTPERCENTLOGLEVEL = "currentpercentloglevel";

  /**
   * This indicates whether the DR is suspended because the write mode on the members changed to
   * asynchronous.
   */
  String DRMGROUPCOPYSTATECOMPLETE = "drmgroupcopystatecomplete";

  /**
   * This indicates the resume generation number.
   */
  String DRMGROUPGENERATION = "drmgroupgeneration";

  /**
   * This indicates the members of the DR copying.
   */
  String DRMGROUPMEMBERSCOPYING = "drmgroupmemberscopying";

  /**
   * This indicates the ID of the dr log disk group.
   */
  String DRMLOGDISKGROUPID = "drmlogdiskgroupid";

  /**
   * This indicates the actual size of the primary DR log.
   */
  String DRMLOGSIZE = "drmlogsize";

  /**
   * This indicates the state of the full copy.
   */
  String FULLCOPYSTATE = "fullcopystate";

  /**
   * This indicates if running down of the type of log is suspended when the link goes down.
   */
  String LINKDOWNAUTOSUSPEND = "linkdownautosuspend";

  /**
   * This indicates the log threshold used by the primary DR group (%).
   */
  String LOGLIMITPARAMETER = "loglimitparameter";

  /**
   * This indicates the LOGRESETGSN.
   */
  String LOGRESETGSN = "logresetgsn";

  /**
   * This indicates the maximum allowed cmd log size.
   */
  String MAXCMDLOGSIZE = "maxcmdlogsize";

  /**
   * This indicates the recommended highwater mark for the log size for asynch log entries (%).
   */
  String SUGGESTEDASYNCHLOGSIZE = "suggestedasynchlogsize";

  /**
   * This indicates the recommended highwater mark for the log size for synchronous log entries (%).
   */
  String SUGGESTEDSYNCHLOGSIZE = "suggestedsynchlogsize";

  /**
   * This indicates the current percentage of DR group physical storage space being used by the log.
   */
  String USEDLOGDATABLOCKS = "usedlogdatablocks";

  /**
   * This indicates the write mode being requested by the user for this group.
   */
  String WRITEMODEREQUESTED = "writemoderequested";

  /**
   * This indicates the reserved capacity in MBs on the log disk group for this group.
   */
  String LOG_DISK_RESERVED_CAPACITY = "LogDiskReservedCapacity";

  /**
   * This indicates the name of the disk group on which the log disk is present.
   */
  String LOG_DISK_DISK_GROUP_NAME = "LogDiskDiskGroupName";

  /**
   * This indicates the used storage space in MBs on the log disk group for this group.
   */
  String LOG_DISK_USED_STORAGE_SPACE = "LogDiskUsedStorageSpace";

  /**
   * This interface represents the method call supported by this class.
   */
  interface MethodForceFullCopy {
    /**
     * This is the method call name.
     */
    String FORCE_FULL_COPY = "ForceFullCopy";

    /**
     * This indicates the method call was successful.
     */
    UnsignedInt16 FORCE_FULL_COPY_SUCCESS = new UnsignedInt16(0);

    /**
     * This indicates the method call is not supported.
     */
    UnsignedInt16 FORCE_FULL_COPY_NOT_SUPPORTED = new UnsignedInt16(1);

    /**
     * This indicates the method call failed with an unspecified error.
     */
    UnsignedInt16 FORCE_FULL_COPY_UNSPECIFIED_ERROR = new UnsignedInt16(2);

    /**
     * This indicates the method call failed due to a timeout.
     */
    UnsignedInt16 FORCE_FULL_COPY_TIMEOUT = new UnsignedInt16(3);

    /**
     * This indicates the method call failed.
     */
    UnsignedInt16 FORCE_FULL_COPY_FAILED = new UnsignedInt16(4);

    /**
     * This indicates one or more parameters to the method call are bad.
     */
    UnsignedInt16 FORCE_FULL_COPY_INVALID_PARAMETER = new UnsignedInt16(5);


    /**
     * Call with the source and target replication service instances for this call.
     * 
     * @param sourceReplicationService the source replication service for this call.
     * @param targetReplicationService the target replication service for this call.
     * 
     * @return the status of the method call.
     * 
     * @throws Exception what went wrong (wbem or internal).
     */
    UnsignedInt16 ForceFullCopy(CxInstance sourceReplicationService,
      CxInstance targetReplicationService) throws Exception;
  }

  /**
   * This interface represents the method call supported by this class.
   */
  interface MethodSiteFailOver {
    /**
     * This is the method call name.
     */
    String SITE_FAIL_OVER = "SiteFailOver";

    /**
     * This indicates the method call was successful.
     */
    UnsignedInt16 SITE_FAIL_OVER_SUCCESS = new UnsignedInt16(0);

    /**
     * This indicates the method call is not supported.
     */
    UnsignedInt16 SITE_FAIL_OVER_NOT_SUPPORTED = new UnsignedInt16(1);

    /**
     * This indicates the method call failed with an unspecified error.
     */
    UnsignedInt16 SITE_FAIL_OVER_UNSPECIFIED_ERROR = new UnsignedInt16(2);

    /**
     * This indicates the method call failed due to a timeout.
     */
    UnsignedInt16 SITE_FAIL_OVER_TIMEOUT = new UnsignedInt16(3);

    /**
     * This indicates the method call failed.
     */
    UnsignedInt16 SITE_FAIL_OVER_FAILED = new UnsignedInt16(4);

    /**
     * This indicates one or more parameters to the method call are bad.
     */
    UnsignedInt16 SITE_FAIL_OVER_INVALID_PARAMETER = new UnsignedInt16(5);

    /**
     * This indicates the fail-over mode where the DRM is suspended after failover happens.
     */
    UnsignedInt16 FAIL_OVER_MODE_DRM_RELATION_IS_SUSPENDED_AFTER_THE_FAILOVER_HAPPENED =
      new UnsignedInt16(1);


    /**
     * This indicates the fail-over mode where the DRM is resumed after failover happens.
     */
    UnsignedInt16 FAIL_OVER_MODE_DRM_RELATION_IS_RESUMED_AFTER_THE_FAILOVER_HAPPENED =
      new UnsignedInt16(2);

    /**
     * Call with the source and target replication service instances for this call. Also pass in the
     * fail-over mode as said above.
     * 
     * @param sourceReplicationService the source replication service for this call.
     * @param targetReplicationService the target replication service for this call.
     * @param failOverMode whether the DRM is suspended or resumed after the failover.
     * 
     * @return the status of the method call.
     * 
     * @throws Exception what went wrong (wbem or internal).
     */
    UnsignedInt16 SiteFailOver(CxInstance sourceReplicationService,
      CxInstance targetReplicationService, UnsignedInt16 failOverMode) throws Exception;
  }
}
