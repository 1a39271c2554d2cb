/*
 * Holds, as interface constants, the CIM class name, the names of eleven properties that its
 * comments mark as Uint16 arrays, and, for each property, the numeric codes that can appear in
 * that array. Each property-name string is followed by the UnsignedInt16 constants that share its
 * prefix. Calling code reads the array stored under that name from an instance and matches its
 * entries against these codes. The interface declares no methods of its own, so it has no shared
 * state and no call order. Implementers and subinterfaces inherit the fields, which the interface
 * makes public, static and final whatever their modifiers say.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

/**
 * *************************************************************************
 * CIMClass: StorageConfigurationCapabilities
 * ***********************************************************************
 * <p/>
 * * [Description ( 
   "StorageConfigurationCapabilities defines the specific capabilities and "
   "requirements of a Storage Configuration Service. For example, a Storage "
   "Configuration Service may support the implementation of Storage Extents "
   "and/or Storage Volumes.") ] 
  class CIM_StorageConfigurationCapabilities : CIM_Capabilities
 */

public interface StorageConfigurationCapabilities extends Capabilities {

    //
    // Constants
    //

    // Name of the class being represented.
    public static final String CIM_STORAGE_CONFIGURATION_CAPABILITIES =
            "CIM_StorageConfigurationCapabilities";


    /**
     * String representations of the constants for the following properties:
     * ClientSettableElementUsage
     */
    public static final String CLIENT_SETTABLE_ELEMENT_USAGE = // Uint16 Array
            "ClientSettableElementUsage";
    /**
     * ClientSettableElementUsage codes run from 1 to 3, and no constant is defined for 0. The
     * declaration order is not numeric: 1, then 3, then Unrestricted at 2. Each constant is its
     * own object built with new, so a value taken from an instance is never the same reference.
     * Compare by numeric value, not with ==.
     */
    public static final UnsignedInt16 CLIENT_SETTABLE_ELEMENT_USAGE_OTHER =
            new UnsignedInt16(1);
    public static final UnsignedInt16 CLIENT_SETTABLE_ELEMENT_USAGE_RESERVED_FOR_COMPUTER_SYSTEM__THE_BLOCK_SERVER_ =
            new UnsignedInt16(3);
    public static final UnsignedInt16 CLIENT_SETTABLE_ELEMENT_USAGE_UNRESTRICTED = new UnsignedInt16(2);

    /**
     * String representations of the constants for the following properties:
     * ClientSettablePoolUsage
     */
    public static final String CLIENT_SETTABLE_POOL_USAGE = // Uint16 Array
            "ClientSettablePoolUsage";
    /**
     * ClientSettablePoolUsage codes run from 1 to 8. SupportedStoragePoolUsage further down uses
     * the same numbers under the same suffixes. The two sets are still separate objects, so code
     * that compares a code from one set against the other must compare values, not references.
     */
    public static final UnsignedInt16 CLIENT_SETTABLE_POOL_USAGE_OTHER =
            new UnsignedInt16(1);
    public static final UnsignedInt16 CLIENT_SETTABLE_POOL_USAGE_RESERVED_AS_A_DELTA_REPLICA_CONTAINER =
            new UnsignedInt16(4);
    public static final UnsignedInt16 CLIENT_SETTABLE_POOL_USAGE_RESERVED_FOR_COMPUTER_SYSTEM__THE_BLOCK_SERVER_ =
            new UnsignedInt16(3);
    /**
     * The constants in this set are ordered by suffix, not by number. Here 6, local replication,
     * comes before 5, migration. Reading down the list therefore does not give a numeric sequence.
     */
    public static final UnsignedInt16 CLIENT_SETTABLE_POOL_USAGE_RESERVED_FOR_LOCAL_REPLICATION_SERVICES =
            new UnsignedInt16(6);
    public static final UnsignedInt16 CLIENT_SETTABLE_POOL_USAGE_RESERVED_FOR_MIGRATION_SERVICES =
            new UnsignedInt16(5);
    public static final UnsignedInt16 CLIENT_SETTABLE_POOL_USAGE_RESERVED_FOR_REMOTE_REPLICATION_SERVICES =
            new UnsignedInt16(7);
    public static final UnsignedInt16 CLIENT_SETTABLE_POOL_USAGE_RESERVED_FOR_SPARING =
            new UnsignedInt16(8);
    public static final UnsignedInt16 CLIENT_SETTABLE_POOL_USAGE_UNRESTRICTED = new UnsignedInt16(2);

    /**
     * String representations of the constants for the following properties:
     * InitialReplicationState
     */
    public static final String INITIAL_REPLICATION_STATE = // Uint16 Array
            "InitialReplicationState";
    /**
     * InitialReplicationState codes start at 2 and stop at 4. An array entry of 0, 1 or anything
     * above 4 matches none of these constants, so a lookup from code to constant has to allow for
     * no match.
     */
    public static final UnsignedInt16 INITIAL_REPLICATION_STATE_INITIALIZED =
            new UnsignedInt16(2);
    public static final UnsignedInt16 INITIAL_REPLICATION_STATE_PREPARED = new UnsignedInt16(3);
    public static final UnsignedInt16 INITIAL_REPLICATION_STATE_SYNCHRONIZED =
            new UnsignedInt16(4);

    /**
     * String representations of the constants for the following properties:
     * SupportedAsynchronousActions
     */
    public static final String SUPPORTED_ASYNCHRONOUS_ACTIONS = // Uint16 Array
            "SupportedAsynchronousActions";
    /**
     * Asynchronous action codes cover 2 to 15 with no gaps, declared by suffix rather than by
     * number. For example, an array read under SupportedAsynchronousActions that holds 11 matches
     * SCSI_SCAN, and 8 matches REPLICA_CREATION.
     */
    public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_ELEMENT_USAGE_MODIFICATION =
            new UnsignedInt16(14);
    public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_REPLICA_ATTACHMENT =
            new UnsignedInt16(10);
    public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_REPLICA_CREATION =
            new UnsignedInt16(8);
    public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_REPLICA_MODIFICATION =
            new UnsignedInt16(9);
    public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_SCSI_SCAN =
            new UnsignedInt16(11);
    public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_STORAGE_ELEMENT_CREATION =
            new UnsignedInt16(5);
    public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_STORAGE_ELEMENT_FROM_ELEMENT_CREATION =
            new UnsignedInt16(12);
    public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_STORAGE_ELEMENT_FROM_ELEMENT_MODIFICATION =
            new UnsignedInt16(13);
    public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_STORAGE_ELEMENT_MODIFICATION =
            new UnsignedInt16(7);
    public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_STORAGE_ELEMENT_RETURN =
            new UnsignedInt16(6);
    public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_STORAGE_POOL_CREATION =
            new UnsignedInt16(2);
    public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_STORAGE_POOL_DELETION =
            new UnsignedInt16(3);
    public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_STORAGE_POOL_MODIFICATION =
            new UnsignedInt16(4);
    /**
     * At 15, this is the highest asynchronous action code defined. A larger value in the array has
     * no constant here.
     */
    public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_STORAGE_POOL_USAGE_MODIFICATION =
            new UnsignedInt16(15);

    /**
     * String representations of the constants for the following properties:
     * SupportedCopyTypes
     */
    public static final String SUPPORTED_COPY_TYPES = // Uint16 Array
            "SupportedCopyTypes";
    /**
     * SupportedCopyTypes uses codes 2 to 5. Unlike most sets in this interface, its constants are
     * declared in numeric order.
     */
    public static final UnsignedInt16 SUPPORTED_COPY_TYPES_ASYNC = new UnsignedInt16(2);
    public static final UnsignedInt16 SUPPORTED_COPY_TYPES_SYNC = new UnsignedInt16(3);
    public static final UnsignedInt16 SUPPORTED_COPY_TYPES_UN_SYNC_ASSOC = new UnsignedInt16(4);
    public static final UnsignedInt16 SUPPORTED_COPY_TYPES_UN_SYNC_UN_ASSOC = new UnsignedInt16(5);

    /**
     * String representations of the constants for the following properties:
     * SupportedStorageElementFeatures
     */
    public static final String SUPPORTED_STORAGE_ELEMENT_FEATURES = // Uint16 Array
            "SupportedStorageElementFeatures";
    /**
     * SupportedStorageElementFeatures uses codes 2 to 13. For example, an array of [3, 5] matches
     * STORAGE_VOLUME_CREATION and STORAGE_VOLUME_MODIFICATION, while [2, 4] matches the two
     * STORAGE_EXTENT entries.
     */
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_FEATURES_IN_ELEMENTS =
            new UnsignedInt16(10);
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_FEATURES_LOGICAL_DISK_CREATION =
            new UnsignedInt16(8);
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_FEATURES_LOGICAL_DISK_MODIFICATION =
            new UnsignedInt16(9);
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_FEATURES_MULTIPLE_IN_POOLS =
            new UnsignedInt16(7);
    /**
     * Code 6 means SINGLE_IN_POOL here, but in SupportedStoragePoolFeatures it means
     * STORAGE_POOL_CAPACITY_EXPANSION. A code can only be matched together with the property it
     * was read from.
     */
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_FEATURES_SINGLE_IN_POOL =
            new UnsignedInt16(6);
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_FEATURES_STORAGE_ELEMENT_CAPACITY_EXPANSION =
            new UnsignedInt16(12);
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_FEATURES_STORAGE_ELEMENT_CAPACITY_REDUCTION =
            new UnsignedInt16(13);
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_FEATURES_STORAGE_ELEMENT_QO_S_CHANGE =
            new UnsignedInt16(11);
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_FEATURES_STORAGE_EXTENT_CREATION =
            new UnsignedInt16(2);
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_FEATURES_STORAGE_EXTENT_MODIFICATION =
            new UnsignedInt16(4);
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_FEATURES_STORAGE_VOLUME_CREATION =
            new UnsignedInt16(3);
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_FEATURES_STORAGE_VOLUME_MODIFICATION =
            new UnsignedInt16(5);

    /**
     * String representations of the constants for the following properties:
     * SupportedStorageElementTypes
     */
    public static final String SUPPORTED_STORAGE_ELEMENT_TYPES = // Uint16 Array
            "SupportedStorageElementTypes";
    /**
     * Element type codes are only 2 to 4, and they are declared in descending order. A 0 or 1 read
     * under SupportedStorageElementTypes matches no constant.
     */
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_TYPES_LOGICAL_DISK =
            new UnsignedInt16(4);
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_TYPES_STORAGE_EXTENT =
            new UnsignedInt16(3);
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_TYPES_STORAGE_VOLUME =
            new UnsignedInt16(2);

    /**
     * String representations of the constants for the following properties:
     * SupportedStorageElementUsage
     */
    public static final String SUPPORTED_STORAGE_ELEMENT_USAGE = // Uint16 Array
            "SupportedStorageElementUsage";
    /**
     * SupportedStorageElementUsage repeats the ClientSettableElementUsage numbering: 1 is Other, 2
     * is Unrestricted and 3 is the block-server reservation.
     */
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_USAGE_OTHER =
            new UnsignedInt16(1);
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_USAGE_RESERVED_FOR_COMPUTER_SYSTEM__THE_BLOCK_SERVER_ =
            new UnsignedInt16(3);
    public static final UnsignedInt16 SUPPORTED_STORAGE_ELEMENT_USAGE_UNRESTRICTED =
            new UnsignedInt16(2);

    /**
     * String representations of the constants for the following properties:
     * SupportedStoragePoolFeatures
     */
    public static final String SUPPORTED_STORAGE_POOL_FEATURES = // Uint16 Array
            "SupportedStoragePoolFeatures";
    /**
     * Pool feature codes run from 2 to 7. SINGLE_IN_POOL and MULTIPLE_IN_POOLS are 3 and 4 here,
     * but 6 and 7 in the element feature set. Numbers therefore cannot be shared between the two
     * feature properties.
     */
    public static final UnsignedInt16 SUPPORTED_STORAGE_POOL_FEATURES_IN_EXTENTS =
            new UnsignedInt16(2);
    public static final UnsignedInt16 SUPPORTED_STORAGE_POOL_FEATURES_MULTIPLE_IN_POOLS =
            new UnsignedInt16(4);
    public static final UnsignedInt16 SUPPORTED_STORAGE_POOL_FEATURES_SINGLE_IN_POOL =
            new UnsignedInt16(3);
    public static final UnsignedInt16 SUPPORTED_STORAGE_POOL_FEATURES_STORAGE_POOL_CAPACITY_EXPANSION =
            new UnsignedInt16(6);
    public static final UnsignedInt16 SUPPORTED_STORAGE_POOL_FEATURES_STORAGE_POOL_CAPACITY_REDUCTION =
            new UnsignedInt16(7);
    public static final UnsignedInt16 SUPPORTED_STORAGE_POOL_FEATURES_STORAGE_POOL_QO_S_CHANGE =
            new UnsignedInt16(5);

    /**
     * String representations of the constants for the following properties:
     * SupportedStoragePoolUsage
     */
    public static final String SUPPORTED_STORAGE_POOL_USAGE = // Uint16 Array
            "SupportedStoragePoolUsage";
    /**
     * SupportedStoragePoolUsage mirrors ClientSettablePoolUsage code for code, 1 to 8. A value
     * taken from one of these arrays can be checked against either set's constants by numeric
     * value.
     */
    public static final UnsignedInt16 SUPPORTED_STORAGE_POOL_USAGE_OTHER =
            new UnsignedInt16(1);
    public static final UnsignedInt16 SUPPORTED_STORAGE_POOL_USAGE_RESERVED_AS_A_DELTA_REPLICA_CONTAINER =
            new UnsignedInt16(4);
    /**
     * This name ends in two underscores, while the matching ClientSettablePoolUsage constant ends
     * in one. References must use this exact spelling. The value, 3, is the same in both sets.
     */
    public static final UnsignedInt16 SUPPORTED_STORAGE_POOL_USAGE_RESERVED_FOR_COMPUTER_SYSTEM__THE_BLOCK_SERVER__ =
            new UnsignedInt16(3);
    public static final UnsignedInt16 SUPPORTED_STORAGE_POOL_USAGE_RESERVED_FOR_LOCAL_REPLICATION_SERVICES =
            new UnsignedInt16(6);
    public static final UnsignedInt16 SUPPORTED_STORAGE_POOL_USAGE_RESERVED_FOR_MIGRATION_SERVICES =
            new UnsignedInt16(5);
    public static final UnsignedInt16 SUPPORTED_STORAGE_POOL_USAGE_RESERVED_FOR_REMOTE_REPLICATION_SERVICES =
            new UnsignedInt16(7);
    public static final UnsignedInt16 SUPPORTED_STORAGE_POOL_USAGE_RESERVED_FOR_SPARING =
            new UnsignedInt16(8);
    public static final UnsignedInt16 SUPPORTED_STORAGE_POOL_USAGE_UNRESTRICTED =
            new UnsignedInt16(2);

    /**
     * String representations of the constants for the following properties:
     * SupportedSynchronousActions
     */
    public static final String SUPPORTED_SYNCHRONOUS_ACTIONS = // Uint16 Array
            "SupportedSynchronousActions";
    /**
     * Synchronous action codes reuse the asynchronous numbering exactly, 2 to 15 under the same
     * suffixes. The two arrays are still read separately by their own property names, so finding a
     * code in one says nothing about the other.
     */
    public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_ELEMENT_USAGE_MODIFICATION =
            new UnsignedInt16(14);
    public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_REPLICA_ATTACHMENT =
            new UnsignedInt16(10);
    public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_REPLICA_CREATION =
            new UnsignedInt16(8);
    public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_REPLICA_MODIFICATION =
            new UnsignedInt16(9);
    public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_SCSI_SCAN =
            new UnsignedInt16(11);
    public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_ELEMENT_CREATION =
            new UnsignedInt16(5);
    public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_ELEMENT_FROM_ELEMENT_CREATION =
            new UnsignedInt16(12);
    public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_ELEMENT_FROM_ELEMENT_MODIFICATION =
            new UnsignedInt16(13);
    public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_ELEMENT_MODIFICATION =
            new UnsignedInt16(7);
    public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_ELEMENT_RETURN =
            new UnsignedInt16(6);
    public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_POOL_CREATION =
            new UnsignedInt16(2);
    public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_POOL_DELETION =
            new UnsignedInt16(3);
    public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_POOL_MODIFICATION =
            new UnsignedInt16(4);
    /**
     * As in the asynchronous set, 15 is the highest action code. The two sets together declare
     * twenty-eight constants with fourteen distinct values.
     */
    public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_POOL_USAGE_MODIFICATION =
            new UnsignedInt16(15);

}
