/*
 * Names a media access device's CIM class and its properties, gives the code values of its
 * Capabilities and Security properties, and declares a LockMedia method signature. Code reads and
 * sets instance properties by these string keys and compares code values against the constants. A
 * provider that supports LockMedia implements the nested interface and is called with the target
 * instance. All fields are implicitly public, static and final, so implementing classes see them
 * next to whatever LogicalDevice declares.
 */
package net.calleno.cim.dmtf;

import com.appiq.cxws.CxInstance;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

public interface MediaAccessDevice extends LogicalDevice {
    
    /*
     * Property names
     */
    public String CAPABILITIES="Capabilities";
    
    /**
     * The class name key, set among the property-name keys in alphabetical order.
     */
    public String CIM_MEDIA_ACCESS_DEVICE="CIM_MediaAccessDevice";
    
    public String CAPABILITY_DESCRIPTIONS="CapabilityDescriptions";
    
    public String COMPRESSION_METHOD="CompressionMethod";
    
    public String DEFAULT_BLOCK_SIZE="DefaultBlockSize";
    
    public String ERROR_METHODOLOGY="ErrorMethodology";
    
    public String LAST_CLEANED="LastCleaned";
    
    public String LOAD_TIME="LoadTime";
    
    public String MAX_ACCESS_TIME="MaxAccessTime";
    
    public String MAX_BLOCK_SIZE="MaxBlockSize";
    
    public String MAX_MEDIA_SIZE="MaxMediaSize";
    
    public String MAX_UNITS_BEFORE_CLEANING="MaxUnitsBeforeCleaning";
    
    public String MEDIA_IS_LOCKED="MediaIsLocked";
    
    public String MIN_BLOCK_SIZE="MinBlockSize";
    
    public String MOUNT_COUNT="MountCount";
    
    public String NEEDS_CLEANING="NeedsCleaning";
    
    public String NUMBER_OF_MEDIA_SUPPORTED="NumberOfMediaSupported";
    
    public String SECURITY="Security";
    
    public String TIME_OF_LAST_MOUNT="TimeOfLastMount";
    
    public String TOTAL_MOUNT_TIME="TotalMountTime";
    
    public String UNCOMPRESSED_DATA_RATE="UncompressedDataRate";
    
    public String UNITS_DESCRIPTION="UnitsDescription";
    
    public String UNITS_USED="UnitsUsed";
    
    public String UNLOAD_TIME="UnloadTime";
    
    /*
     * Capabilities values
     */
    public UnsignedInt16 CAPABILITIES_UNKNOWN=new UnsignedInt16(0);
    /**
     * Each code constant is one shared object, and == only matches that same object, so compare a
     * value read from an instance by its numeric value. Capabilities codes run from 0 to 12 with
     * no gaps.
     */
    public UnsignedInt16 CAPABILITIES_OTHER=new UnsignedInt16(1);
    public UnsignedInt16 CAPABILITIES_SEQUENTIAL_ACCESS=new UnsignedInt16(2);
    public UnsignedInt16 CAPABILITIES_RANDOM_ACCESS=new UnsignedInt16(3);
    public UnsignedInt16 CAPABILITIES_SUPPORTS_WRITING=new UnsignedInt16(4);
    public UnsignedInt16 CAPABILITIES_ENCRYPTION=new UnsignedInt16(5);
    public UnsignedInt16 CAPABILITIES_COMPRESSION=new UnsignedInt16(6);
    public UnsignedInt16 CAPABILITIES_SUPPORTS_REMOVEABLE_MEDIA=new UnsignedInt16(7);
    public UnsignedInt16 CAPABILITIES_MANUAL_CLEANING=new UnsignedInt16(8);
    public UnsignedInt16 CAPABILITIES_AUTOMATIC_CLEANING=new UnsignedInt16(9);
    public UnsignedInt16 CAPABILITIES_SMART_NOTIFICATION=new UnsignedInt16(10);
    public UnsignedInt16 CAPABILITIES_SUPPORTS_DUAL_SIDED_MEDIA=new UnsignedInt16(11);
    public UnsignedInt16 CAPABILITIES_PREDISMOUNT_EJECT_NOT_REQUIRED=new UnsignedInt16(12);
    
    /*
     * Security values
     */
    public UnsignedInt16 SECURITY_UNKNOWN=new UnsignedInt16(2);
    /**
     * Security numbering differs from Capabilities: OTHER is 1, UNKNOWN is 2 and there is no 0, so
     * do not treat 0 as unknown here.
     */
    public UnsignedInt16 SECURITY_OTHER=new UnsignedInt16(1);
    public UnsignedInt16 SECURITY_NONE=new UnsignedInt16(3);
    public UnsignedInt16 SECURITY_READ_ONLY=new UnsignedInt16(4);
    public UnsignedInt16 SECURITY_LOCKED_OUT=new UnsignedInt16(5);
    public UnsignedInt16 SECURITY_BOOT_BYPASS=new UnsignedInt16(6);
    public UnsignedInt16 SECURITY_BOOT_BYPASS_AND_READ_ONLY=new UnsignedInt16(7);
        
    // LockMedia Method Interface
    public interface MethodLockMedia {
        /**
         * The method name key that identifies the LockMedia call, spelled the same as the Java
         * method below.
         */
        public static final String LOCK_MEDIA="LockMedia";
        /**
         * Takes the device instance and the requested lock state and returns an unsigned 32-bit
         * result code. The Boolean is boxed, so it can arrive null. Any exception may propagate,
         * so callers must catch Exception.
         */
        public UnsignedInt32 LockMedia(CxInstance instance, Boolean lock) throws Exception;
    }
}
