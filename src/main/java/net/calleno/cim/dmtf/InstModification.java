/*
 * Names CIM_InstModification and its PreviousInstance property, beyond those inherited from
 * InstIndication.
 */
package net.calleno.cim.dmtf;

public interface InstModification extends InstIndication {
	static final String CIM_INST_MODIFICATION = "CIM_InstModification";
    static final String PREVIOUS_INSTANCE ="PreviousInstance";
}
