/*
 * Names the CIM_InstCreation class, an InstIndication adding no properties.
 */
package net.calleno.cim.dmtf;

public interface InstCreation extends InstIndication {
	static final String CIM_INST_CREATION = "CIM_InstCreation";
}
