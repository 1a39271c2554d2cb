/*
 * Holds the CIM_Card class name, six of its property names, and the ConnectorPower method name
 * with the signature a provider implements for it.
 */
package net.calleno.cim.dmtf;

import com.appiq.cxws.CxInstance;

import javax.wbem.cim.UnsignedInt32;

public interface Card extends PhysicalPackage {
    public static final String OPERATING_VOLTAGES = "OperatingVoltages";
    public static final String REQUIRES_DAUGHTER_BOARD = "RequiresDaughterBoard";
    public static final String HOSTING_BOARD = "HostingBoard";
    public static final String REQUIREMENTS_DESCRIPTION = "RequirementsDescription";
    public static final String SPECIAL_REQUIREMENTS = "SpecialRequirements";
    public static final String SLOT_LAYOUT = "SlotLayout";


    public static final String CIM_CARD = "CIM_Card";


	public interface MethodConnectorPower {
    	public static final String CONNECTOR_POWER = "ConnectorPower";

	    /**
	     * poweredOn is a boxed Boolean, so it can arrive as null, and unboxing it without a check
	     * throws NullPointerException.
	     */
	    public UnsignedInt32
	      ConnectorPower(CxInstance thisInstance, CxInstance system, Boolean poweredOn)
	    	  throws Exception;
	}

}
