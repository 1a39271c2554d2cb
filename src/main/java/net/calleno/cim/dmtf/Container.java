/*
 * Adds the CIM_Container class name and its LocationWithinContainer property name to Component.
 */
package net.calleno.cim.dmtf;

public interface Container extends Component
  {
    public static final String CIM_CONTAINER = "CIM_Container";
    public static final String LOCATION_WITHIN_CONTAINER = "LocationWithinContainer";
  }
