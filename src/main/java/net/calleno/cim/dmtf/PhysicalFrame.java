/*
 * Gives the keys and code values for a physical frame. It extends PhysicalPackage, so a frame
 * instance also uses the package and physical element keys. It adds codes for the SecurityBreach
 * and ServicePhilosophy properties. Unlike the sibling files, its property keys are not in
 * alphabetical order.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

public interface PhysicalFrame extends PhysicalPackage {

    /*
     * Property names
     */
    public String CIM_PHYSICAL_FRAME = "CIM_PhysicalFrame";

    public String AUDIBLE_ALARM = "AudibleAlarm";

    public String BREACH_DESCRIPTION = "BreachDescription";

    public String SECURITY_BREACH = "SecurityBreach";

    public String SERVICE_DESCRIPTIONS = "ServiceDescriptions";

    public String SERVICE_PHILOSOPHY = "ServicePhilosophy";

    public String VISIBLE_ALARM = "VisibleAlarm";

    public String CABLE_MANAGEMENT_STRATEGY = "CableManagementStrategy";

    public String IS_LOCKED = "IsLocked";

    public String LOCK_PRESENT = "LockPresent";

    /*
     * SecurityBreach values
     */
    public UnsignedInt16 SECURITY_BREACH_OTHER = new UnsignedInt16(1);

    /**
     * SecurityBreach codes run from 1 to 5, with OTHER before UNKNOWN and no 0. ServicePhilosophy
     * below starts with UNKNOWN at 0, so a SecurityBreach reading of 0 matches none of these
     * constants.
     */
    public UnsignedInt16 SECURITY_BREACH_UNKNOWN = new UnsignedInt16(2);

    public UnsignedInt16 SECURITY_BREACH_NO_BREACH = new UnsignedInt16(3);

    public UnsignedInt16 SECURITY_BREACH_BREACH_ATTEMPTED = new UnsignedInt16(4);

    public UnsignedInt16 SECURITY_BREACH_BREACH_SUCCESSFUL = new UnsignedInt16(5);

    /*
     * ServicePhilosophy values
     */
    public UnsignedInt16 SERVICE_PHILOSOPHY_UNKNOWN = new UnsignedInt16(0);

    /**
     * ServicePhilosophy codes run from 0 to 8 with no gaps, and each constant is one shared
     * object, so compare by numeric value.
     */
    public UnsignedInt16 SERVICE_PHILOSOPHY_OTHER = new UnsignedInt16(1);

    public UnsignedInt16 SERVICE_PHILOSOPHY_SERVICE_FROM_TOP = new UnsignedInt16(2);

    public UnsignedInt16 SERVICE_PHILOSOPHY_SERVICE_FROM_FRONT = new UnsignedInt16(3);

    public UnsignedInt16 SERVICE_PHILOSOPHY_SERVICE_FROM_BACK = new UnsignedInt16(4);

    public UnsignedInt16 SERVICE_PHILOSOPHY_SERVICE_FROM_SIDE = new UnsignedInt16(5);

    public UnsignedInt16 SERVICE_PHILOSOPHY_SLIDING_TRAYS = new UnsignedInt16(6);

    public UnsignedInt16 SERVICE_PHILOSOPHY_REMOVABLE_SIDES = new UnsignedInt16(7);

    public UnsignedInt16 SERVICE_PHILOSOPHY_MOVEABLE = new UnsignedInt16(8);
}
