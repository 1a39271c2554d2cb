/*
 * Names the CIM_Collection class, inheriting the ManagedElement property-name constants.
 */
package net.calleno.cim.dmtf;

public interface Collection extends ManagedElement {
    public static final String CIM_COLLECTION = "CIM_Collection";
}
