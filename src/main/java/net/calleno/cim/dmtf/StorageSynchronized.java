/*
 * Declares the CIM_StorageSynchronized class name and four of its property names, each followed by
 * the UnsignedInt16 codes that property can hold. These names and codes can be used to read or
 * build CIM instance data. Because it extends Synchronized, code using this interface also sees
 * the Synchronized property names. Within each property group the constants are sorted by name,
 * not by value.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

public interface StorageSynchronized extends Synchronized {
    public static final String CIM_STORAGE_SYNCHRONIZED = "CIM_StorageSynchronized";
    public static final String COPY_PRIORITY = "CopyPriority";
    /**
     * CopyPriority codes run from 0 to 3, one constant each. Because the constants are sorted by
     * name, HIGH (3) is declared before LOW (1).
     */
    public static final UnsignedInt16 COPY_PRIORITY_HIGH = new UnsignedInt16(3);
    public static final UnsignedInt16 COPY_PRIORITY_LOW = new UnsignedInt16(1);
    public static final UnsignedInt16 COPY_PRIORITY_NOT_MANAGED = new UnsignedInt16(0);
    public static final UnsignedInt16 COPY_PRIORITY_SAME = new UnsignedInt16(2);
    public static final String COPY_TYPE = "CopyType";
    /**
     * The CopyType constants cover 2 through 5 only; no constant here stands for 0 or 1.
     */
    public static final UnsignedInt16 COPY_TYPE_ASYNC = new UnsignedInt16(2);
    public static final UnsignedInt16 COPY_TYPE_SYNC = new UnsignedInt16(3);
    public static final UnsignedInt16 COPY_TYPE_UN_SYNC_ASSOC = new UnsignedInt16(4);
    public static final UnsignedInt16 COPY_TYPE_UN_SYNC_UN_ASSOC = new UnsignedInt16(5);
    public static final String REPLICA_TYPE = "ReplicaType";
    /**
     * The ReplicaType constants cover 0 and 2 through 5; no constant holds 1.
     */
    public static final UnsignedInt16 REPLICA_TYPE_AFTER_DELTA = new UnsignedInt16(4);
    public static final UnsignedInt16 REPLICA_TYPE_BEFORE_DELTA = new UnsignedInt16(3);
    public static final UnsignedInt16 REPLICA_TYPE_FULL_COPY = new UnsignedInt16(2);
    public static final UnsignedInt16 REPLICA_TYPE_LOG = new UnsignedInt16(5);
    public static final UnsignedInt16 REPLICA_TYPE_NOT_SPECIFIED = new UnsignedInt16(0);
    public static final String SYNC_STATE = "SyncState";
    /**
     * The SyncState constants cover every value from 2 through 15, fourteen constants in all.
     * Since they are sorted by name, finding a state from a number means scanning the whole group;
     * for example, 6 is SYNC_STATE_SYNCHRONIZED, near the end.
     */
    public static final UnsignedInt16 SYNC_STATE_BROKEN = new UnsignedInt16(12);
    public static final UnsignedInt16 SYNC_STATE_COPY_IN_PROGRESS = new UnsignedInt16(15);
    public static final UnsignedInt16 SYNC_STATE_FRACTURED = new UnsignedInt16(13);
    public static final UnsignedInt16 SYNC_STATE_FRACTURE_IN_PROGRESS = new UnsignedInt16(7);
    public static final UnsignedInt16 SYNC_STATE_FROZEN = new UnsignedInt16(14);
    public static final UnsignedInt16 SYNC_STATE_IDLE = new UnsignedInt16(11);
    public static final UnsignedInt16 SYNC_STATE_INITIALIZED = new UnsignedInt16(2);
    public static final UnsignedInt16 SYNC_STATE_PREPARED = new UnsignedInt16(4);
    public static final UnsignedInt16 SYNC_STATE_PREPARE_IN_PROGRESS = new UnsignedInt16(3);
    public static final UnsignedInt16 SYNC_STATE_QUIESCED = new UnsignedInt16(9);
    public static final UnsignedInt16 SYNC_STATE_QUIESCE_IN_PROGRESS = new UnsignedInt16(8);
    public static final UnsignedInt16 SYNC_STATE_RESTORE_IN_PROGRESSS = new UnsignedInt16(10);
    public static final UnsignedInt16 SYNC_STATE_RESYNC_IN_PROGRESS = new UnsignedInt16(5);
    public static final UnsignedInt16 SYNC_STATE_SYNCHRONIZED = new UnsignedInt16(6);
}
