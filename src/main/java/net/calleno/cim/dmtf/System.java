/*
 * Declares the CIM_System class name and five property names as string keys. Implementers also
 * inherit the constants of EnabledLogicalElement.
 */
package net.calleno.cim.dmtf;

public interface System extends EnabledLogicalElement {
    public static final String CIM_SYSTEM = "CIM_System";
    public static final String CREATION_CLASS_NAME = "CreationClassName";
    public static final String NAME_FORMAT = "NameFormat";
    public static final String PRIMARY_OWNER_CONTACT = "PrimaryOwnerContact";
    public static final String PRIMARY_OWNER_NAME = "PrimaryOwnerName";
    public static final String ROLES = "Roles";
}
