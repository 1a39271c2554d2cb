/*
 * Holds the CIM_ElementSettingData class name, two reference property names and five flag property
 * names, each flag followed by its UnsignedInt16 values. IsCurrent, IsDefault and IsNext use 0 for
 * unknown and 1 for the positive case. IsMaximum and IsMinimum shift by one: 0 is unknown, 1 not
 * applicable, 2 yes and 3 no.
 */
package net.calleno.cim.dmtf;

public interface ElementSettingData
{
  public static final String  CIM_ELEMENT_SETTING_DATA = "CIM_ElementSettingData";
  /**
   * ElementCapabilities and ElementConformsToProfile declare the same MANAGED_ELEMENT name. A
   * class implementing two of these interfaces must qualify it, because an unqualified reference
   * would be ambiguous.
   */
  public static final String  MANAGED_ELEMENT          = "ManagedElement";
  public static final String  SETTING_DATA             = "SettingData";
  public static final String  IS_CURRENT               = "IsCurrent";

  /**
   * Each value is a separate object, so compare it to values built elsewhere by value, not by
   * reference.
   */
  public static final javax.wbem.cim.UnsignedInt16 IS_CURRENT_IS_CURRENT = new javax.wbem.cim.UnsignedInt16(1);

  public static final javax.wbem.cim.UnsignedInt16 IS_CURRENT_IS_NOT_CURRENT = new javax.wbem.cim.UnsignedInt16(2);

  public static final javax.wbem.cim.UnsignedInt16 IS_CURRENT_UNKNOWN = new javax.wbem.cim.UnsignedInt16(0);

  public static final String  IS_DEFAULT = "IsDefault";

  public static final javax.wbem.cim.UnsignedInt16 IS_DEFAULT_IS_DEFAULT = new javax.wbem.cim.UnsignedInt16(1);

  public static final javax.wbem.cim.UnsignedInt16 IS_DEFAULT_IS_NOT_DEFAULT = new javax.wbem.cim.UnsignedInt16(2);

  public static final javax.wbem.cim.UnsignedInt16 IS_DEFAULT_UNKNOWN = new javax.wbem.cim.UnsignedInt16(0);

  public static final String  IS_MAXIMUM = "IsMaximum";

  /**
   * Here the positive value is 2, not 1 as for IsCurrent and IsDefault, so a 1 read from IsMaximum
   * means not applicable.
   */
  public static final javax.wbem.cim.UnsignedInt16 IS_MAXIMUM_IS_MAXIMUM = new javax.wbem.cim.UnsignedInt16(2);

  public static final javax.wbem.cim.UnsignedInt16 IS_MAXIMUM_IS_NOT_MAXIMUM = new javax.wbem.cim.UnsignedInt16(3);

  public static final javax.wbem.cim.UnsignedInt16 IS_MAXIMUM_NOT_APPLICABLE = new javax.wbem.cim.UnsignedInt16(1);

  public static final javax.wbem.cim.UnsignedInt16 IS_MAXIMUM_UNKNOWN = new javax.wbem.cim.UnsignedInt16(0);

  public static final String  IS_MINIMUM = "IsMinimum";

  public static final javax.wbem.cim.UnsignedInt16 IS_MINIMUM_IS_MINIMUM = new javax.wbem.cim.UnsignedInt16(2);

  public static final javax.wbem.cim.UnsignedInt16 IS_MINIMUM_IS_NOT_MINIMUM = new javax.wbem.cim.UnsignedInt16(3);

  public static final javax.wbem.cim.UnsignedInt16 IS_MINIMUM_NOT_APPLICABLE = new javax.wbem.cim.UnsignedInt16(1);

  public static final javax.wbem.cim.UnsignedInt16 IS_MINIMUM_UNKNOWN = new javax.wbem.cim.UnsignedInt16(0);

  public static final String  IS_NEXT = "IsNext";

  public static final javax.wbem.cim.UnsignedInt16 IS_NEXT_IS_NEXT = new javax.wbem.cim.UnsignedInt16(1);

  /**
   * Value 3 is declared before IS_NOT_NEXT (2), so the declaration order is not numeric.
   */
  public static final javax.wbem.cim.UnsignedInt16 IS_NEXT_IS_NEXT_FOR_SINGLE_USE = new javax.wbem.cim.UnsignedInt16(3);

  public static final javax.wbem.cim.UnsignedInt16 IS_NEXT_IS_NOT_NEXT = new javax.wbem.cim.UnsignedInt16(2);

  public static final javax.wbem.cim.UnsignedInt16 IS_NEXT_UNKNOWN = new javax.wbem.cim.UnsignedInt16(0);
}
