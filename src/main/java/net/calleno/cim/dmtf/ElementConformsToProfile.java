/*
 * Names the CIM_ElementConformsToProfile class and its ManagedElement and ConformantStandard
 * properties. It extends nothing, so it does not inherit Dependency's names.
 */
package net.calleno.cim.dmtf;

public interface ElementConformsToProfile
{
  public static final String  MANAGED_ELEMENT                = "ManagedElement";
                
  public static final String  CONFORMANT_STANDARD            = "ConformantStandard";
                                              
  public static final String  CIM_ELEMENT_CONFORMS_TO_PROFILE = "CIM_ElementConformsToProfile";
}
