/*
 * Names the CIM_ElementSoftwareIdentity class, which extends Dependency and so also carries the
 * Antecedent and Dependent names, plus three property names. ElementSoftwareStatus and
 * UpgradeCondition each come with UnsignedInt16 value constants, declared alphabetically rather
 * than by number. OtherUpgradeCondition is a plain property name with no value constants.
 */
package net.calleno.cim.dmtf;

public interface ElementSoftwareIdentity extends net.calleno.cim.dmtf.Dependency {
    public static final java.lang.String CIM_ELEMENT_SOFTWARE_IDENTITY = "CIM_ElementSoftwareIdentity";

    public static final java.lang.String ELEMENT_SOFTWARE_STATUS = "ElementSoftwareStatus";

    /**
     * Declared alphabetically: the values run 0 and 2 through 9, no constant holds 1, and UNKNOWN
     * (0) is declared last.
     */
    public static final javax.wbem.cim.UnsignedInt16 ELEMENT_SOFTWARE_STATUS_AVAILABLE = new javax.wbem.cim.UnsignedInt16(
            8);

    public static final javax.wbem.cim.UnsignedInt16 ELEMENT_SOFTWARE_STATUS_CURRENT = new javax.wbem.cim.UnsignedInt16(
            2);

    public static final javax.wbem.cim.UnsignedInt16 ELEMENT_SOFTWARE_STATUS_DEFAULT = new javax.wbem.cim.UnsignedInt16(
            5);

    public static final javax.wbem.cim.UnsignedInt16 ELEMENT_SOFTWARE_STATUS_FALL_BACK = new javax.wbem.cim.UnsignedInt16(
            4);

    public static final javax.wbem.cim.UnsignedInt16 ELEMENT_SOFTWARE_STATUS_INSTALLED = new javax.wbem.cim.UnsignedInt16(
            6);

    public static final javax.wbem.cim.UnsignedInt16 ELEMENT_SOFTWARE_STATUS_NEXT = new javax.wbem.cim.UnsignedInt16(
            3);

    public static final javax.wbem.cim.UnsignedInt16 ELEMENT_SOFTWARE_STATUS_SINGLE_USE = new javax.wbem.cim.UnsignedInt16(
            7);

    public static final javax.wbem.cim.UnsignedInt16 ELEMENT_SOFTWARE_STATUS_SUPPORTS = new javax.wbem.cim.UnsignedInt16(
            9);

    public static final javax.wbem.cim.UnsignedInt16 ELEMENT_SOFTWARE_STATUS_UNKNOWN = new javax.wbem.cim.UnsignedInt16(
            0);

    public static final java.lang.String OTHER_UPGRADE_CONDITION = "OtherUpgradeCondition";

    public static final java.lang.String UPGRADE_CONDITION = "UpgradeCondition";

    /**
     * UpgradeCondition values run from 0 to 5, each used once. OTHER is 1 and RESIDES_OFF_DEVICE
     * is 2, despite their alphabetical placement.
     */
    public static final javax.wbem.cim.UnsignedInt16 UPGRADE_CONDITION_FACTORY_UPGRADEABLE = new javax.wbem.cim.UnsignedInt16(
            4);

    public static final javax.wbem.cim.UnsignedInt16 UPGRADE_CONDITION_NOT_UPGRADEABLE = new javax.wbem.cim.UnsignedInt16(
            5);

    public static final javax.wbem.cim.UnsignedInt16 UPGRADE_CONDITION_OTHER = new javax.wbem.cim.UnsignedInt16(
            1);

    public static final javax.wbem.cim.UnsignedInt16 UPGRADE_CONDITION_OWNER_UPGRADEABLE = new javax.wbem.cim.UnsignedInt16(
            3);

    public static final javax.wbem.cim.UnsignedInt16 UPGRADE_CONDITION_RESIDES_OFF_DEVICE = new javax.wbem.cim.UnsignedInt16(
            2);

    public static final javax.wbem.cim.UnsignedInt16 UPGRADE_CONDITION_UNKNOWN = new javax.wbem.cim.UnsignedInt16(
            0);
 }
;
