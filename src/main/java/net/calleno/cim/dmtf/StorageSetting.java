/*
 * Declares, as constants of an interface extending SettingData, the property names of the
 * CIM_StorageSetting class and the numeric values of its enumerated properties. Each String
 * constant matches a property in the synopsis. The UnsignedInt16 constants after a name are the
 * values that property may hold. Goal, Min and Max triples, thresholds and booleans get a name
 * only. Several enumerations mirror defaults in StorageReplicationCapabilities but start one
 * higher, because this file reserves 0 for NOT_APPLICABLE. As interface fields, all constants are
 * implicitly public, static and final.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

/**
 * Synopsis: class CIM_StorageSetting {&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 PackageRedundancyGoal;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint16 PackageRedundancyMin;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint16 PackageRedundancyMax;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 DataRedundancyGoal;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint16 DataRedundancyMin;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint16 DataRedundancyMax;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint64 ExtentStripeLength;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint64 ExtentStripeLengthMin;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint64 ExtentStripeLengthMax;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 UserDataStripeDepth;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 UserDataStripeDepthMin;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint16 UserDataStripeDepthMax;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;boolean NoSinglePointOfFailure;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint16 ParityLayout;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint16 InitialSynchronization;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 UseReplicationBuffer;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;boolean IncrementalDeltas;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;boolean PersistentReplica;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 ReplicationPriority;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint64 SpaceLimit;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint64 SpaceLimitWarningThreshold;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint64 LowSpaceWarningThreshold;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 StoragePoolInitialUsage;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 StorageExtentInitialUsage;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint64 DeltaReservationGoal;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 DeltaReservationMin;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 DeltaReservationMax;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 ChangeableType;&eol;
 *  };&eol;
 */
public interface StorageSetting extends SettingData
{
   /**
    * Synopsis: uint16 PackageRedundancyGoal
    */
   public static final String PACKAGE_REDUNDANCY_GOAL = "PackageRedundancyGoal";

   /**
    * Synopsis: uint16 PackageRedundancyMin
    */
   public static final String PACKAGE_REDUNDANCY_MIN = "PackageRedundancyMin";

   /**
    * Synopsis: uint16 PackageRedundancyMax
    */
   public static final String PACKAGE_REDUNDANCY_MAX = "PackageRedundancyMax";

   /**
    * Synopsis: uint16 DataRedundancyGoal
    */
   public static final String DATA_REDUNDANCY_GOAL = "DataRedundancyGoal";

   /**
    * Synopsis: uint16 DataRedundancyMin
    */
   public static final String DATA_REDUNDANCY_MIN = "DataRedundancyMin";

   /**
    * Synopsis: uint16 DataRedundancyMax
    */
   public static final String DATA_REDUNDANCY_MAX = "DataRedundancyMax";

   /**
    * Synopsis: uint64 ExtentStripeLength
    */
   public static final String EXTENT_STRIPE_LENGTH = "ExtentStripeLength";

   /**
    * Synopsis: uint64 ExtentStripeLengthMin
    */
   public static final String EXTENT_STRIPE_LENGTH_MIN = "ExtentStripeLengthMin";

   /**
    * Synopsis: uint64 ExtentStripeLengthMax
    */
   public static final String EXTENT_STRIPE_LENGTH_MAX = "ExtentStripeLengthMax";

   /**
    * Synopsis: uint16 UserDataStripeDepth
    */
   public static final String USER_DATA_STRIPE_DEPTH = "UserDataStripeDepth";

   /**
    * Synopsis: uint16 UserDataStripeDepthMin
    */
   public static final String USER_DATA_STRIPE_DEPTH_MIN = "UserDataStripeDepthMin";

   /**
    * Synopsis: uint16 UserDataStripeDepthMax
    */
   public static final String USER_DATA_STRIPE_DEPTH_MAX = "UserDataStripeDepthMax";

   /**
    * Synopsis: boolean NoSinglePointOfFailure
    */
   public static final String NO_SINGLE_POINT_OF_FAILURE = "NoSinglePointOfFailure";

   /**
    * Synopsis: uint16 ParityLayout
    */
   public static final String PARITY_LAYOUT = "ParityLayout";

   /**
    * Values of ParityLayout, which are 1 and 2. This group starts at 1, unlike most others, so a
    * value of 0 matches neither constant.
    */
   public static final UnsignedInt16 PARITY_LAYOUT_NON_ROTATED_PARITY =
	   new UnsignedInt16((int)1);

   public static final UnsignedInt16 PARITY_LAYOUT_ROTATED_PARITY =
	   new UnsignedInt16((int)2);

   /**
    * Synopsis: uint16 InitialSynchronization
    */
   public static final String INITIAL_SYNCHRONIZATION = "InitialSynchronization";

   /**
    * Values of InitialSynchronization, from 0 to 3. Compared with the capabilities default,
    * NOT_APPLICABLE takes 0 and every shared name moves up by one. For example, START is 2 here
    * and 1 in INITIAL_SYNCHRONIZATION_DEFAULT_START.
    */
   public static final UnsignedInt16 INITIAL_SYNCHRONIZATION_NOT_APPLICABLE =
	   new UnsignedInt16((int)0);

   public static final UnsignedInt16 INITIAL_SYNCHRONIZATION_NOT_MANAGED =
	   new UnsignedInt16((int)1);

   public static final UnsignedInt16 INITIAL_SYNCHRONIZATION_START =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 INITIAL_SYNCHRONIZATION_DO_NOT_START =
	   new UnsignedInt16((int)3);

   /**
    * Synopsis: uint16 UseReplicationBuffer
    */
   public static final String USE_REPLICATION_BUFFER = "UseReplicationBuffer";

   /**
    * Values of UseReplicationBuffer, from 0 to 3, with the same one-higher shift as
    * InitialSynchronization. DO_NOT_USE_BUFFER is 3 here and 2 among the capability defaults.
    */
   public static final UnsignedInt16 USE_REPLICATION_BUFFER_NOT_APPLICABLE =
	   new UnsignedInt16((int)0);

   public static final UnsignedInt16 USE_REPLICATION_BUFFER_NOT_MANAGED =
	   new UnsignedInt16((int)1);

   public static final UnsignedInt16 USE_REPLICATION_BUFFER_USE_BUFFER =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 USE_REPLICATION_BUFFER_DO_NOT_USE_BUFFER =
	   new UnsignedInt16((int)3);

   /**
    * Synopsis: boolean IncrementalDeltas
    */
   public static final String INCREMENTAL_DELTAS = "IncrementalDeltas";

   /**
    * Synopsis: boolean PersistentReplica
    */
   public static final String PERSISTENT_REPLICA = "PersistentReplica";

   /**
    * Synopsis: uint16 ReplicationPriority
    */
   public static final String REPLICATION_PRIORITY = "ReplicationPriority";

   /**
    * Values of ReplicationPriority, from 0 to 4. HIGH is 4 here but 3 in
    * REPLICATION_PRIORITY_DEFAULT_HIGH, so converting a default into this setting adds one.
    */
   public static final UnsignedInt16 REPLICATION_PRIORITY_NOT_APPLICABLE =
	   new UnsignedInt16((int)0);

   public static final UnsignedInt16 REPLICATION_PRIORITY_NOT_MANAGED =
	   new UnsignedInt16((int)1);

   public static final UnsignedInt16 REPLICATION_PRIORITY_LOW =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 REPLICATION_PRIORITY_SAME =
	   new UnsignedInt16((int)3);

   public static final UnsignedInt16 REPLICATION_PRIORITY_HIGH =
	   new UnsignedInt16((int)4);

   /**
    * Synopsis: uint64 SpaceLimit
    */
   public static final String SPACE_LIMIT = "SpaceLimit";

   /**
    * Synopsis: uint64 SpaceLimitWarningThreshold
    */
   public static final String SPACE_LIMIT_WARNING_THRESHOLD = "SpaceLimitWarningThreshold";

   /**
    * Synopsis: uint64 LowSpaceWarningThreshold
    */
   public static final String LOW_SPACE_WARNING_THRESHOLD = "LowSpaceWarningThreshold";

   /**
    * Synopsis: uint16 StoragePoolInitialUsage
    */
   public static final String STORAGE_POOL_INITIAL_USAGE = "StoragePoolInitialUsage";

   /**
    * Values of StoragePoolInitialUsage, from 1 to 8. The long constant names, including their
    * doubled and trailing underscores, are used exactly as declared. Renaming any of them changes
    * the public field name that callers compile against.
    */
   public static final UnsignedInt16 STORAGE_POOL_INITIAL_USAGE_OTHER =
	   new UnsignedInt16((int)1);

   public static final UnsignedInt16 STORAGE_POOL_INITIAL_USAGE_UNRESTRICTED =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 STORAGE_POOL_INITIAL_USAGE_RESERVED_FOR_COMPUTER_SYSTEM__THE_BLOCK_SERVER_ =
	   new UnsignedInt16((int)3);

   public static final UnsignedInt16 STORAGE_POOL_INITIAL_USAGE_RESERVED_AS_A_DELTA_REPLICA_CONTAINER =
	   new UnsignedInt16((int)4);

   public static final UnsignedInt16 STORAGE_POOL_INITIAL_USAGE_RESERVED_FOR_MIGRATION_SERVICES =
	   new UnsignedInt16((int)5);

   public static final UnsignedInt16 STORAGE_POOL_INITIAL_USAGE_RESERVED_FOR_LOCAL_REPLICATION_SERVICES =
	   new UnsignedInt16((int)6);

   public static final UnsignedInt16 STORAGE_POOL_INITIAL_USAGE_RESERVED_FOR_REMOTE_REPLICATION_SERVICES =
	   new UnsignedInt16((int)7);

   public static final UnsignedInt16 STORAGE_POOL_INITIAL_USAGE_RESERVED_FOR_SPARING =
	   new UnsignedInt16((int)8);

   /**
    * Synopsis: uint16 StorageExtentInitialUsage
    */
   public static final String STORAGE_EXTENT_INITIAL_USAGE = "StorageExtentInitialUsage";

   /**
    * Values of StorageExtentInitialUsage, from 1 to 3. They carry the same names and numbers as
    * the first three pool usage constants, but they belong to a different property name.
    */
   public static final UnsignedInt16 STORAGE_EXTENT_INITIAL_USAGE_OTHER =
	   new UnsignedInt16((int)1);

   public static final UnsignedInt16 STORAGE_EXTENT_INITIAL_USAGE_UNRESTRICTED =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 STORAGE_EXTENT_INITIAL_USAGE_RESERVED_FOR_COMPUTER_SYSTEM__THE_BLOCK_SERVER_ =
	   new UnsignedInt16((int)3);

   /**
    * Synopsis: uint64 DeltaReservationGoal
    */
   public static final String DELTA_RESERVATION_GOAL = "DeltaReservationGoal";

   /**
    * Synopsis: uint16 DeltaReservationMin
    */
   public static final String DELTA_RESERVATION_MIN = "DeltaReservationMin";

   /**
    * Synopsis: uint16 DeltaReservationMax
    */
   public static final String DELTA_RESERVATION_MAX = "DeltaReservationMax";

   /**
    * Synopsis: uint16 ChangeableType
    */
   public static final String CHANGEABLE_TYPE = "ChangeableType";

   /**
    * Values of ChangeableType, from 0 to 2. Transient and persistent are separate values, so a
    * changeable check must accept both 1 and 2.
    */
   public static final UnsignedInt16 CHANGEABLE_TYPE_FIXED___NOT_CHANGEABLE =
	   new UnsignedInt16((int)0);

   public static final UnsignedInt16 CHANGEABLE_TYPE_CHANGEABLE___TRANSIENT =
	   new UnsignedInt16((int)1);

   public static final UnsignedInt16 CHANGEABLE_TYPE_CHANGEABLE___PERSISTENT =
	   new UnsignedInt16((int)2);

   /**
    * The name of the class.
    */
   public static final String CIM_STORAGE_SETTING = "CIM_StorageSetting";
}
