/*
 * Names the CIM class CIM_StorageCapabilities, its property names and their 16-bit enumeration
 * values, and the extrinsic methods a provider can implement on it. Each nested interface pairs a
 * method-name string and that method's 32-bit return codes with one method signature. A provider
 * can therefore implement only the nested interfaces for the methods it supports. Every method
 * takes the dependent CxInstance it acts on and passes its results back through CxOutParameter
 * arguments, so the UnsignedInt32 return value carries only a status code. The interfaces hold
 * only constants and abstract methods, so they share no state.
 */
package net.calleno.cim.dmtf;

import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

public interface StorageCapabilities extends Capabilities {
    /**
     * Class-name string for this interface; the other String constants are property or method
     * names within that class.
     */
    public static final String CIM_STORAGE_CAPABILITIES="CIM_StorageCapabilities";
    
    /**
     * Property name for ElementType; the ELEMENT_TYPE_ constants below are its values, running
     * from 0 through 7 with no gaps.
     */
    public static final String ELEMENT_TYPE="ElementType";
    public static final UnsignedInt16 ELEMENT_TYPE_UNKNOWN=new UnsignedInt16(0);
    public static final UnsignedInt16 ELEMENT_TYPE_RESERVED=new UnsignedInt16(1);
    public static final UnsignedInt16 ELEMENT_TYPE_ANY_TYPE=new UnsignedInt16(2);
    public static final UnsignedInt16 ELEMENT_TYPE_STORAGE_VOLUME=new UnsignedInt16(3);
    public static final UnsignedInt16 ELEMENT_TYPE_STORAGE_EXTENT=new UnsignedInt16(4);
    public static final UnsignedInt16 ELEMENT_TYPE_STORAGE_POOL=new UnsignedInt16(5);
    public static final UnsignedInt16 ELEMENT_TYPE_STORAGE_CONFIGURATION_SERVICE=new UnsignedInt16(6);
    public static final UnsignedInt16 ELEMENT_TYPE_LOGICAL_DISK=new UnsignedInt16(7);

    /**
     * Property-name strings for the redundancy, reservation, stripe and parity values; of these,
     * only ParityLayoutDefault has value constants declared here.
     */
    public static final String NO_SINGLE_POINT_OF_FAILURE="NoSinglePointOfFailure";
    public static final String NO_SINGLE_POINT_OF_FAILURE_DEFAULT="NoSinglePointOfFailureDefault";
    public static final String DATA_REDUNDANCY_MAX="DataRedundancyMax";
    public static final String DATA_REDUNDANCY_MIN="DataRedundancyMin";
    public static final String DATA_REDUNDANCY_DEFAULT="DataRedundancyDefault";
    public static final String PACKAGE_REDUNDANCY_MAX="PackageRedundancyMax";
    public static final String PACKAGE_REDUNDANCY_MIN="PackageRedundancyMin";
    public static final String PACKAGE_REDUNDANCY_DEFAULT="PackageRedundancyDefault";
    public static final String DELTA_RESERVATION_MAX="DeltaReservationMax";
    public static final String DELTA_RESERVATION_MIN="DeltaReservationMin";
    public static final String DELTA_RESERVATION_DEFAULT="DeltaReservationDefault";
    public static final String EXTENT_STRIPE_LENGTH_DEFAULT="ExtentStripeLengthDefault";
    public static final String USER_DATA_STRIPE_DEPTH_DEFAULT="UserDataStripeDepthDefault";
    public static final String PARITY_LAYOUT_DEFAULT="ParityLayoutDefault";
    /**
     * The values 2 and 3 equal PARITY_LAYOUT_NON_ROTATED_PARITY and PARITY_LAYOUT_ROTATED_PARITY
     * in MethodGetSupportedParityLayouts, but each is a separately constructed instance, so
     * comparing across the two sets must go by numeric value rather than by reference.
     */
    public static final UnsignedInt16 PARITY_LAYOUT_DEFAULT_NON_ROTATED_PARITY=new UnsignedInt16(2);
    public static final UnsignedInt16 PARITY_LAYOUT_DEFAULT_ROTATED_PARITY=new UnsignedInt16(3);
    
    /**
     * Return codes for CreateSetting cover 0 through 5 but are declared out of numeric order;
     * settingType takes SETTING_TYPE_DEFAULT (2) or SETTING_TYPE_GOAL (3).
     */
    public interface MethodCreateSetting {
    	public static final String CREATE_SETTING = "CreateSetting";
    	public static final UnsignedInt32 CREATE_SETTING_INVALID_PARAMETER = new UnsignedInt32(5);
    	public static final UnsignedInt32 CREATE_SETTING_NOT_SUPPORTED = new UnsignedInt32(1);
    	public static final UnsignedInt32 CREATE_SETTING_TIMEOUT = new UnsignedInt32(3);
    	public static final UnsignedInt32 CREATE_SETTING_FAILED = new UnsignedInt32(4);
    	public static final UnsignedInt32 CREATE_SETTING_SUCCESS = new UnsignedInt32(0);
    	public static final UnsignedInt32 CREATE_SETTING_UNSPECIFIED_ERROR = new UnsignedInt32(2);
    	public static final UnsignedInt16 SETTING_TYPE_DEFAULT = new UnsignedInt16(2);
    	public static final UnsignedInt16 SETTING_TYPE_GOAL = new UnsignedInt16(3);

    	
    	/**
    	 * The created setting is passed back through newSetting, and the UnsignedInt32 result is
    	 * one of the CREATE_SETTING_ codes above.
    	 */
    	public UnsignedInt32 CreateSetting(CxInstance dependentInstance, UnsignedInt16 settingType, CxOutParameter newSetting) throws Exception;
    }
    
    /**
     * This method and GetSupportedStripeLengths each have a return code of 3 that names the other
     * method, so a provider can answer through one form and point callers to the other.
     */
    public interface MethodGetSupportedStripeLengthRange {
    	public static final String GET_SUPPORTED_STRIPE_LENGTH_RANGE = "GetSupportedStripeLengthRange";
    	public static final UnsignedInt32 GET_SUPPORTED_STRIPE_LENGTH_RANGE_USE_GET_SUPPORTED_STRIPE_LENGTHS_INSTEAD = new UnsignedInt32(3);
    	public static final UnsignedInt32 GET_SUPPORTED_STRIPE_LENGTH_RANGE_METHOD_COMPLETED_OK = new UnsignedInt32(0);
    	public static final UnsignedInt32 GET_SUPPORTED_STRIPE_LENGTH_RANGE_CHOICES_NOT_AVAILABLE_FOR_THIS_CAPABILITY = new UnsignedInt32(2);
    	public static final UnsignedInt32 GET_SUPPORTED_STRIPE_LENGTH_RANGE_METHOD_NOT_SUPPORTED = new UnsignedInt32(1);

    	/**
    	 * The minimum, maximum and default extent stripe lengths come back through three separate
    	 * out parameters, which are filled alongside the status code.
    	 */
    	public UnsignedInt32 GetSupportedStripeLengthRange(CxInstance dependentInstance, CxOutParameter minimumExtentStripeLength, CxOutParameter maximumExtentStripeLength, CxOutParameter defaultExtentStripeLength) throws Exception;
    }

    public interface MethodGetSupportedStripeLengths {
    	public static final String GET_SUPPORTED_STRIPE_LENGTHS = "GetSupportedStripeLengths";
    	public static final UnsignedInt32 GET_SUPPORTED_STRIPE_LENGTHS_CHOICES_NOT_AVAILABLE_FOR_THIS_CAPABILITY = new UnsignedInt32(2);
    	public static final UnsignedInt32 GET_SUPPORTED_STRIPE_LENGTHS_USE_GET_SUPPORTED_STRIPE_LENGTH_RANGE_INSTEAD = new UnsignedInt32(3);
    	public static final UnsignedInt32 GET_SUPPORTED_STRIPE_LENGTHS_METHOD_COMPLETED_OK = new UnsignedInt32(0);
    	public static final UnsignedInt32 GET_SUPPORTED_STRIPE_LENGTHS_METHOD_NOT_SUPPORTED = new UnsignedInt32(1);

    	/**
    	 * All supported extent stripe lengths come back through a single out parameter, whereas
    	 * the range method uses three.
    	 */
    	public UnsignedInt32 GetSupportedStripeLengths(CxInstance dependentInstance, CxOutParameter supportedExtentStripeLengths) throws Exception;
    }

    /**
     * The return codes run from 0 through 2; the PARITY_LAYOUT_ values 2 and 3 are declared here
     * beside them.
     */
    public interface MethodGetSupportedParityLayouts {
    	public static final String GET_SUPPORTED_PARITY_LAYOUTS = "GetSupportedParityLayouts";
    	public static final UnsignedInt32 GET_SUPPORTED_PARITY_LAYOUTS_CHOICE_NOT_AAVAILABLE_FOR_THIS_CAPABILITY = new UnsignedInt32(2);
    	public static final UnsignedInt32 GET_SUPPORTED_PARITY_LAYOUTS_METHOD_COMPLETED_OK = new UnsignedInt32(0);
    	public static final UnsignedInt32 GET_SUPPORTED_PARITY_LAYOUTS_METHOD_NOT_SUPPORTED = new UnsignedInt32(1);
    	public static final UnsignedInt16 PARITY_LAYOUT_NON_ROTATED_PARITY = new UnsignedInt16(2);
    	public static final UnsignedInt16 PARITY_LAYOUT_ROTATED_PARITY = new UnsignedInt16(3);

    	public UnsignedInt32 GetSupportedParityLayouts(CxInstance dependentInstance, CxOutParameter supportedParityLayouts) throws Exception;
    }

    /**
     * This pair mirrors the stripe-length pair but uses code 2, not 3, to name the other method,
     * and it has no code for choices not being available. Codes therefore cannot be copied between
     * the length and depth methods.
     */
    public interface MethodGetSupportedStripeDepths {
    	public static final String GET_SUPPORTED_STRIPE_DEPTHS = "GetSupportedStripeDepths";
    	public static final UnsignedInt32 GET_SUPPORTED_STRIPE_DEPTHS_USE_GET_SUPPORTED_STRIPE_DEPTH_RANGE_INSTEAD = new UnsignedInt32(2);
    	public static final UnsignedInt32 GET_SUPPORTED_STRIPE_DEPTHS_METHOD_COMPLETED_OK = new UnsignedInt32(0);
    	public static final UnsignedInt32 GET_SUPPORTED_STRIPE_DEPTHS_METHOD_NOT_SUPPORTED = new UnsignedInt32(1);

    	public UnsignedInt32 GetSupportedStripeDepths(CxInstance dependentInstance, CxOutParameter supportedUserDataStripeDepths) throws Exception;
    }

    public interface MethodGetSupportedStripeDepthRange {
    	public static final String GET_SUPPORTED_STRIPE_DEPTH_RANGE = "GetSupportedStripeDepthRange";
    	public static final UnsignedInt32 GET_SUPPORTED_STRIPE_DEPTH_RANGE_METHOD_COMPLETED_OK = new UnsignedInt32(0);
    	public static final UnsignedInt32 GET_SUPPORTED_STRIPE_DEPTH_RANGE_USE_GET_SUPPORTED_STRIPE_DEPTHS_INSTEAD = new UnsignedInt32(2);
    	public static final UnsignedInt32 GET_SUPPORTED_STRIPE_DEPTH_RANGE_METHOD_NOT_SUPPORTED = new UnsignedInt32(1);

    	/**
    	 * The minimum, maximum and default user-data stripe depths each come back through their
    	 * own out parameter, in the same order as in the length range method.
    	 */
    	public UnsignedInt32 GetSupportedStripeDepthRange(CxInstance dependentInstance, CxOutParameter minimumUserDataStripeDepth,  CxOutParameter maximumUserDataStripeDepth,  CxOutParameter defaultUserDataStripeDepth) throws Exception;
    }
}
