/*
 * Holds CIM_ManagedElement's class name and the Caption, Description and ElementName property-name
 * strings.
 */
package net.calleno.cim.dmtf;

public interface ManagedElement {

  public static final String CAPTION = "Caption";

  public static final String CIM_MANAGED_ELEMENT = "CIM_ManagedElement";

  public static final String DESCRIPTION = "Description";

  public static final String ELEMENT_NAME = "ElementName";

}
