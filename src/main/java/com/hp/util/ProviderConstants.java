/*
 * Shared constants for the provider. These cover its names and CIM namespaces, directories built
 * from the installed path, link speed values, alert type, severity and probable cause codes, host
 * retry settings, test-connection result codes and vendor strings. INSTALLEDPATH and VERSION are
 * read from system properties once, when the interface is first initialized, and CONFIG_DIR and
 * LIBNATIVE_DIR are built from that one read. If the installed-path property is unset, string
 * concatenation turns the null into the text "null", so CONFIG_DIR becomes "null" plus the
 * separator plus "config".
 */
package com.hp.util;

import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

public interface ProviderConstants 
{
    public final static String NAME = "XenaProvider";
    public final static String ROOT_DIR = "EVAProvider";

    public final static String EVA_NAME_SPACE = "root\\eva";
    /**
     * The property key is NAME plus ".InstalledPath", that is "XenaProvider.InstalledPath", so
     * changing NAME changes which property is read.
     */
    public final static String INSTALLEDPATH = 
        System.getProperty(NAME + ".InstalledPath");
    /**
     * ProviderUtil and XenaConfig both locate their files under this directory.
     */
    public final static String CONFIG_DIR = 
        INSTALLEDPATH + java.io.File.separator + "config";
    public final static String LIBNATIVE_DIR = 
        INSTALLEDPATH + java.io.File.separator + "lib-native";
    /**
     * Read with the key "XenaProvider.Version", so it is null when that property is not set.
     */
    public final static String VERSION = 
        System.getProperty(NAME + ".Version");

    /**
     * Unlike EVA_NAME_SPACE, this value starts with a backslash.
     */
    public final static String CIMV2_NAME_SPACE = "\\root\\cimv2";
    /**
     * The char and String forms hold the same delimiter and must be changed together.
     */
    public final static char OLD_KEY_DELIMITER = '#';
    public final static String OLD_KEY_DELIMITER_AS_STRING = "#";
    public final static String CLASS_NOT_SUPPORTED = "";



	/**
	* UnSignedInts for Speed
	*/
	public static final UnsignedInt64 speed0Gb = new UnsignedInt64("0");
	/**
	 * The higher speeds are multiples of the 1Gb value: 2125000000 is 2 × 1062500000 and
	 * 4250000000 is 4 × 1062500000.
	 */
	public static final UnsignedInt64 speed1Gb = new UnsignedInt64("1062500000");
	public static final UnsignedInt64 speed2Gb = new UnsignedInt64("2125000000");
	public static final UnsignedInt64 speed4Gb = new UnsignedInt64("4250000000");
	public static final UnsignedInt64 speed10Gb = new UnsignedInt64("10518750000");
	/**
	 * 12750000000 is 4 × 3187500000.
	 */
	public static final UnsignedInt64 speed10Gb4Channel = new UnsignedInt64("12750000000");


	/**
	 * A single shared zero-length array that callers can return instead of allocating a new empty
	 * one; having no elements, it cannot be altered.
	 */
	public final static String emptyStringArray[] = new String[0];
	
	/*
	 * connection monitor
	 */
	
    public final static int ALERT_POLLING_INTERVAL = 30 * 1000;
    /**
     * These int codes 1 to 8 are wrapped one-for-one in the UnsignedInt16 CIMValues below, so
     * changing a code here also changes its wrapper.
     */
    public final static int ALERT_TYPE_OTHER = 1;
    public final static int ALERT_TYPE_COMMUNICATIONS = 2;
    public final static int ALERT_TYPE_QOS = 3;
    public final static int ALERT_TYPE_PROCESSING_ERROR = 4;
    public final static int ALERT_TYPE_DEVICE = 5;
    public final static int ALERT_TYPE_ENVIRONMENTAL = 6;
    public final static int ALERT_TYPE_MODEL_CHANGE = 7;
    public final static int ALERT_TYPE_SECURITY = 8;
    
    /**
     * Built once, so every user shares the same instance for a given alert type.
     */
    public final static CIMValue ALERT_TYPE_CIM_VAL_OTHER = new CIMValue(new UnsignedInt16(ALERT_TYPE_OTHER));
    public final static CIMValue ALERT_TYPE_CIM_VAL_COMMUNICATIONS = new CIMValue(new UnsignedInt16(ALERT_TYPE_COMMUNICATIONS));
    public final static CIMValue ALERT_TYPE_CIM_VAL_QOS = new CIMValue(new UnsignedInt16(ALERT_TYPE_QOS));
    public final static CIMValue ALERT_TYPE_CIM_VAL_PROCESSING_ERROR = new CIMValue(new UnsignedInt16(ALERT_TYPE_PROCESSING_ERROR));
    public final static CIMValue ALERT_TYPE_CIM_VAL_DEVICE = new CIMValue(new UnsignedInt16(ALERT_TYPE_DEVICE));
    public final static CIMValue ALERT_TYPE_CIM_VAL_ENVIRONMENTAL = new CIMValue(new UnsignedInt16(ALERT_TYPE_ENVIRONMENTAL));
    public final static CIMValue ALERT_TYPE_CIM_VAL_MODEL_CHANGE = new CIMValue(new UnsignedInt16(ALERT_TYPE_MODEL_CHANGE));
    public final static CIMValue ALERT_TYPE_CIM_VAL_SECURITY = new CIMValue(new UnsignedInt16(ALERT_TYPE_SECURITY));
    
    /**
     * Severity codes run upward from 0 for UNKNOWN to 7 for FATAL.
     */
    public final static CIMValue PERCEIVED_SEVERITY_UNKNOWN = new CIMValue(new UnsignedInt16(0));
    public final static CIMValue PERCEIVED_SEVERITY_OTHER = new CIMValue(new UnsignedInt16(1));
    public final static CIMValue PERCEIVED_SEVERITY_INFORMATION = new CIMValue(new UnsignedInt16(2));
    public final static CIMValue PERCEIVED_SEVERITY_DEGRADED_OR_WARN = new CIMValue(new UnsignedInt16(3));
    public final static CIMValue PERCEIVED_SEVERITY_MINOR = new CIMValue(new UnsignedInt16(4));
    public final static CIMValue PERCEIVED_SEVERITY_MAJOR = new CIMValue(new UnsignedInt16(5));
    public final static CIMValue PERCEIVED_SEVERITY_CRITICAL = new CIMValue(new UnsignedInt16(6));
    public final static CIMValue PERCEIVED_SEVERITY_FATAL = new CIMValue(new UnsignedInt16(7));
    
    /**
     * All four connection-state severities point at the same CRITICAL instance, so they cannot be
     * told apart by value. Giving one a different severity means assigning it a different constant
     * here.
     */
    public final static CIMValue SEVERITY_CANNOT_CONNECT = PERCEIVED_SEVERITY_CRITICAL;
    public final static CIMValue SEVERITY_API_FAILED = PERCEIVED_SEVERITY_CRITICAL;
    public final static CIMValue SEVERITY_CANNOT_GET_EVENTS = PERCEIVED_SEVERITY_CRITICAL;
    public final static CIMValue SEVERITY_CAN_CONNECT_NOW = PERCEIVED_SEVERITY_CRITICAL;
    
    /**
     * Only codes 0 and 1 are defined for probable cause.
     */
    public final static CIMValue PROBABLE_CAUSE_UNKNOWN = new CIMValue(new UnsignedInt16(0));
    public final static CIMValue PROBABLE_CAUSE_OTHER = new CIMValue(new UnsignedInt16(1));
    
    
    /**
     * The units for the timeout and cool-off values are set by the code that reads them.
     */
    public final static int HOST_NUM_RETRIES = 3;
    public final static int HOST_RETRY_TIMEOUT = 5;
    public final static int HOST_COOL_OFF_PERIOD = 300;
    
    /**
     * Unlike the UnsignedInt16 alert and severity values, these result codes 0 to 4 are
     * UnsignedInt32.
     */
    public static final UnsignedInt32 TEST_CONNECTION_UNKNOWN            = new UnsignedInt32(0L);
    public static final UnsignedInt32 TEST_CONNECTION_OK                 = new UnsignedInt32(1L);
    public static final UnsignedInt32 TEST_CONNECTION_DEGRADED           = new UnsignedInt32(2L);
    public static final UnsignedInt32 TEST_CONNECTION_INVALID_CREDENTIALS = new UnsignedInt32(3L);
    public static final UnsignedInt32 TEST_CONNECTION_FAILED             = new UnsignedInt32(4L);
    
    public final static String HEWLETT_PACKARD = "Hewlett-Packard";
    public final static String FIRMWARE = "Firmware";
    


}
