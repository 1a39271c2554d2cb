/*
 * Declares the CIM_Synchronized class name and four of its property names as strings, for looking
 * up instance properties by name.
 */
package net.calleno.cim.dmtf;

public interface Synchronized {
    public static final String CIM_SYNCHRONIZED = "CIM_Synchronized";
    public static final String SYNCED_ELEMENT = "SyncedElement";
    public static final String SYNC_MAINTAINED = "SyncMaintained";
    public static final String SYSTEM_ELEMENT = "SystemElement";
    public static final String WHEN_SYNCED = "WhenSynced";
}
