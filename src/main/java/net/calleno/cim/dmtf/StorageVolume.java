/*
 * Declares the CIM_StorageVolume class name and three groups of UnsignedInt16 codes: name formats,
 * name namespaces and usage. No other property name strings are declared here. Each group is
 * sorted by name, so the numeric values appear out of order. The same number can carry different
 * meanings in different groups, so a code must be read against the property it came from.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

public interface StorageVolume extends StorageExtent {
    public static final String CIM_STORAGE_VOLUME = "CIM_StorageVolume";
    /**
     * The NAME_FORMAT constants cover every value from 0 through 11, one each. The value 6, for
     * example, is NAME_FORMAT_VPD83_TYPE0 here but NAME_NAMESPACE_NODE_WWN in the next group.
     */
    public static final UnsignedInt16 NAME_FORMAT_EUI64 = new UnsignedInt16(10);
    public static final UnsignedInt16 NAME_FORMAT_NAA = new UnsignedInt16(9);
    public static final UnsignedInt16 NAME_FORMAT_NODE_WWN = new UnsignedInt16(8);
    public static final UnsignedInt16 NAME_FORMAT_OTHER = new UnsignedInt16(1);
    public static final UnsignedInt16 NAME_FORMAT_SNVM = new UnsignedInt16(7);
    public static final UnsignedInt16 NAME_FORMAT_T10_VID = new UnsignedInt16(11);
    public static final UnsignedInt16 NAME_FORMAT_UNKNOWN = new UnsignedInt16(0);
    public static final UnsignedInt16 NAME_FORMAT_VPD83_NAA5 = new UnsignedInt16(3);
    public static final UnsignedInt16 NAME_FORMAT_VPD83_NAA6 = new UnsignedInt16(2);
    public static final UnsignedInt16 NAME_FORMAT_VPD83_TYPE0 = new UnsignedInt16(6);
    public static final UnsignedInt16 NAME_FORMAT_VPD83_TYPE1 = new UnsignedInt16(5);
    public static final UnsignedInt16 NAME_FORMAT_VPD83_TYPE2 = new UnsignedInt16(4);
    /**
     * The NAME_NAMESPACE constants cover 0 through 7. The TYPE numbers in the names do not match
     * the codes: for example, VPD83_TYPE3 is 2 and VPD83_TYPE1 is 4.
     */
    public static final UnsignedInt16 NAME_NAMESPACE_NODE_WWN = new UnsignedInt16(6);
    public static final UnsignedInt16 NAME_NAMESPACE_OTHER = new UnsignedInt16(1);
    public static final UnsignedInt16 NAME_NAMESPACE_SNVM = new UnsignedInt16(7);
    public static final UnsignedInt16 NAME_NAMESPACE_UNKNOWN = new UnsignedInt16(0);
    public static final UnsignedInt16 NAME_NAMESPACE_VPD80 = new UnsignedInt16(5);
    public static final UnsignedInt16 NAME_NAMESPACE_VPD83_TYPE1 = new UnsignedInt16(4);
    public static final UnsignedInt16 NAME_NAMESPACE_VPD83_TYPE2 = new UnsignedInt16(3);
    public static final UnsignedInt16 NAME_NAMESPACE_VPD83_TYPE3 = new UnsignedInt16(2);
    /**
     * The USAGE constants cover 1 through 13, with no constant for 0. Local and remote replica
     * roles come in adjacent pairs: source is 6 and 7, target is 8 and 9, and source-or-target is
     * 10 and 11.
     */
    public static final UnsignedInt16 USAGE_DELTA_REPLICA_TARGET = new UnsignedInt16(12);
    public static final UnsignedInt16 USAGE_ELEMENT_COMPONENT = new UnsignedInt16(13);
    public static final UnsignedInt16 USAGE_LOCAL_REPLICA_SOURCE = new UnsignedInt16(6);
    public static final UnsignedInt16 USAGE_LOCAL_REPLICA_SOURCE_OR_TARGET = new UnsignedInt16(10);
    public static final UnsignedInt16 USAGE_LOCAL_REPLICA_TARGET = new UnsignedInt16(8);
    public static final UnsignedInt16 USAGE_OTHER = new UnsignedInt16(1);
    public static final UnsignedInt16 USAGE_REMOTE_REPLICA_SOURCE = new UnsignedInt16(7);
    public static final UnsignedInt16 USAGE_REMOTE_REPLICA_SOURCE_OR_TARGET = new UnsignedInt16(11);
    public static final UnsignedInt16 USAGE_REMOTE_REPLICA_TARGET = new UnsignedInt16(9);
    public static final UnsignedInt16 USAGE_RESERVED_BY_MIGRATION_SERVICES = new UnsignedInt16(5);
    public static final UnsignedInt16 USAGE_RESERVED_BY_REPLICATION_SERVICES = new UnsignedInt16(4);
    public static final UnsignedInt16 USAGE_RESERVED_BY_THE_COMPUTER_SYSTEM__THE_BLOCK_SERVER_ = new UnsignedInt16(3);
    public static final UnsignedInt16 USAGE_UNRESTRICTED = new UnsignedInt16(2);
}
