/*
 * Names CIM_InstIndication and its SourceInstance, SourceInstanceHost and SourceInstanceModelPath
 * properties, which the creation, deletion and modification interfaces inherit.
 */
package net.calleno.cim.dmtf;

public interface InstIndication extends Indication{
	static final String CIM_INST_INDICATION = "CIM_InstIndication";
    static final String SOURCE_INSTANCE = "SourceInstance";
    static final String SOURCE_INSTANCE_HOST = "SourceInstanceHost";
    static final String SOURCE_INSTANCE_MODEL_PATH= "SourceInstanceModelPath";
}
