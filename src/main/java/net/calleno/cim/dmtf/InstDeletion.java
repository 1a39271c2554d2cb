/*
 * Names the CIM_InstDeletion class, an InstIndication adding no properties.
 */
package net.calleno.cim.dmtf;

public interface InstDeletion extends InstIndication {
	static final String CIM_INST_DELETION = "CIM_InstDeletion";
}
