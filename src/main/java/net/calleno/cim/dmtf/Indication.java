/*
 * Holds the CIM_Indication class name, its property names and the PerceivedSeverity codes shared
 * by the code that produces or reads indications.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

/**
 * Root of the indication interfaces here. It extends nothing, so InstIndication and its creation,
 * deletion and modification subtypes inherit only these constants from it.
 */
public interface Indication {
	static final String CIM_INDICATION = "CIM_Indication";
    static final String CORRELATED_INDICATIONS = "CorrelatedIndications";

    static final String INDICATION_IDENTIFIER = "IndicationIdentifier";
    static final String INDICATION_TIME = "IndicationTime";
    static final String OTHER_SEVERITY = "OtherSeverity";
    
    /**
     * Severity codes rise with seriousness from 2 (information) through 3, 4 and 5 to 6 (critical)
     * and 7 (fatal), with 0 for unknown and 1 for other.
     */
    static final String PERCEIVED_SEVERITY = "PerceivedSeverity";
    static final UnsignedInt16 PERCEIVED_SEVERITY_CRITICAL = new UnsignedInt16(6);
    static final UnsignedInt16 PERCEIVED_SEVERITY_DEGRADED_WARNING = new UnsignedInt16(3);
    static final UnsignedInt16 PERCEIVED_SEVERITY_FATAL_NON_RECOVERABLE = new UnsignedInt16(7);
    static final UnsignedInt16 PERCEIVED_SEVERITY_INFORMATION = new UnsignedInt16(2);
    static final UnsignedInt16 PERCEIVED_SEVERITY_MAJOR = new UnsignedInt16(5);
    static final UnsignedInt16 PERCEIVED_SEVERITY_MINOR = new UnsignedInt16(4);
    static final UnsignedInt16 PERCEIVED_SEVERITY_OTHER = new UnsignedInt16(1);
    static final UnsignedInt16 PERCEIVED_SEVERITY_UNKNOWN = new UnsignedInt16(0);
}
