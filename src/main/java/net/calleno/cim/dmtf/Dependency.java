/*
 * Names the CIM_Dependency class and its Antecedent and Dependent properties.
 */
package net.calleno.cim.dmtf;

public interface Dependency
{
  public static final String  CIM_DEPENDENCY  = "CIM_Dependency";
  public static final String  ANTECEDENT      = "Antecedent";
  public static final String  DEPENDENT       = "Dependent";
}
