/*
 * Serves instances of the generated storage setting class from the map returned by
 * StorageCapabilitiesProvider.getGeneratedSettings(), keyed by InstanceID string. Enumeration
 * reads that map, deleteInstance removes from it, and setProperties edits a stored instance and
 * puts it back. makeInstance turns a StorageSettingData into a CxInstance but does not store it.
 * createInstance always fails, so new instances reach the map only through code outside this
 * class. Property handles come from the per-class cache in GeneratedStorageSettingProperties.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxProperty;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.LifecycleProvider;
import com.appiq.cxws.Provider;
import com.appiq.cxws.exceptions.AlreadyExistsException;
import com.appiq.cxws.exceptions.IncompleteInstanceException;
import com.appiq.cxws.exceptions.InstanceNotCreatableException;
import com.appiq.cxws.exceptions.InstanceNotFoundException;
import com.appiq.cxws.exceptions.WrongTypeException;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.GeneratedStorageSetting;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt8;

public class GeneratedStorageSettingProvider
    implements Provider, GeneratedStorageSetting, LifecycleProvider
{
    /**
     * Handles for this provider's class; providers built on the same CxClass object share one
     * cached entry.
     */
    private GeneratedStorageSettingProperties props;
    
    private static AppIQLogger logger =
	AppIQLogger.getLogger(GeneratedStorageSettingProvider.class.getName());
    
    public GeneratedStorageSettingProvider(CxClass cc) {
	this.props = GeneratedStorageSettingProperties.getProperties(cc);
    }
    
    /**
     * Casts whatever provider the class reports, so it throws ClassCastException if another
     * provider type is registered.
     */
    public static GeneratedStorageSettingProvider forClass(CxClass cc) {
	return (GeneratedStorageSettingProvider)cc.getProvider();
    }
    
    @Override
	public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
		if(cond.hasRestriction(props.instanceID)) {
			// Assumes the restriction value is a String; any other type fails the cast.
			String instanceID = (String) cond.getRestriction(props.instanceID);
			HashMap generatedSettings = StorageCapabilitiesProvider.getGeneratedSettings();
			if(generatedSettings.containsKey(instanceID)) {
				r.test((CxInstance) generatedSettings.get(instanceID));
			}
		} else {
			Collection settings = StorageCapabilitiesProvider.getGeneratedSettings().values();
			for(Iterator iterator = settings.iterator(); iterator.hasNext();) {
				CxInstance settingInst = (CxInstance) iterator.next();
				r.test(settingInst);
			}
		}
	}
    
    /**
     * Starts from the class default values, so any property not set here keeps its default.
     * Example: a setting named Gold gets Caption and ElementName "Gold" and Description "Generated
     * Gold storage setting". Delta reservation values are narrowed to short before being wrapped
     * as UnsignedInt8.
     */
    public CxInstance makeInstance(StorageSettingProvider.StorageSettingData setting, String instanceID) {
	logger.trace2(setting.toString());
	Object[] values = props.cc.getDefaultValues();
        props.instanceID.set(values, instanceID);
        props.caption.set(values, setting.getName());
        props.elementName.set(values, setting.getName());
        props.description.set(values, "Generated " + setting.getName() + " storage setting");
        props.packageRedundancyGoal.set(values, new UnsignedInt16(setting.getPackageRedundancyGoal()));
        props.packageRedundancyMin.set(values, new UnsignedInt16(setting.getPackageRedundancyMin()));
        props.packageRedundancyMax.set(values, new UnsignedInt16(setting.getPackageRedundancyMax()));
        props.dataRedundancyGoal.set(values, new UnsignedInt16(setting.getDataRedundancyGoal()));
        props.dataRedundancyMin.set(values, new UnsignedInt16(setting.getDataRedundancyMin()));
        props.dataRedundancyMax.set(values, new UnsignedInt16(setting.getDataRedundancyMax()));
        props.deltaReservationGoal.set(values, new UnsignedInt8((short) setting.getDeltaReservationGoal()));
        props.deltaReservationMin.set(values, new UnsignedInt8((short) setting.getDeltaReservationMin()));
        props.deltaReservationMax.set(values, new UnsignedInt8((short) setting.getDeltaReservationMax()));
        props.noSinglePointOfFailure.set(values, new Boolean(setting.isNoSinglePointOfFailure()));
        // Every built instance is marked changeable and transient, whatever the source setting
        // says.
        props.changeableType.set(values, GeneratedStorageSetting.CHANGEABLE_TYPE_CHANGEABLE___TRANSIENT);
        return new CxInstance(props.cc, values);
    }

    public CxInstance createInstance(CxProperty.Assignment[] propValues) throws AlreadyExistsException, IncompleteInstanceException, InstanceNotCreatableException, Exception {
	// hide createInstance to force client to call Capabilites::CreateSetting()
	throw new CIMException(
			       "CIM_ERR_NOT_SUPPORTED",
			       "createInstance is not supported for " + props.cc.getName() +
			       ", client should call StorageCapabilities.createSetting() instead"
			       );
    }
    
    /**
     * Without an InstanceID restriction nothing is removed and the call returns normally. An
     * unknown InstanceID raises CIM_ERR_INVALID_PARAMETER. Any other exception is logged and
     * replaced by CIM_ERR_FAILED.
     */
    public void deleteInstance(CxCondition cond) throws InstanceNotFoundException, Exception {
	try {
	    logger.trace2("Begin execution of deleteInstance on HPEVA_GeneratedStorageSetting");
	    if(cond.hasRestriction(props.instanceID)) {
		String instanceID = (String) cond.getRestriction(props.instanceID);
		HashMap<String, CxInstance> generatedSettings =
                    StorageCapabilitiesProvider.getGeneratedSettings();
		if(!generatedSettings.containsKey(instanceID)) {
		    throw new CIMException(
					   "CIM_ERR_INVALID_PARAMETER",
					   "requested instance does not exist: " + instanceID
					   );
		}
		logger.debug("Removing generated setting: " + instanceID);
		generatedSettings.remove(instanceID);
	    }
	} catch(CIMException e) {
	    throw e;
	} catch(Exception e) {
	    logger.errorMessage("Exception occurred while trying to remove generated setting", e);
	    throw new CIMException("CIM_ERR_FAILED", "deleteInstance failed");
	} finally {
	    logger.trace2("End execution of deleteInstance on HPEVA_GeneratedStorageSetting");
	}
    }
    
    /**
     * Finds the stored instance by the InstanceID read from inst and applies the assignments to
     * that stored object rather than to inst. An unknown id raises CIM_ERR_INVALID_PARAMETER, and
     * a null assignment array changes nothing.
     */
    public void setProperties(CxInstance inst, CxProperty.Assignment[] propValues) throws WrongTypeException, Exception {
	try {
	    logger.trace2("Begin execution of setProperties on HPEVA_GeneratedStorageSetting");
	    String instanceID = (String) inst.get("InstanceID");
	    HashMap<String, CxInstance> generatedSettings =
		StorageCapabilitiesProvider.getGeneratedSettings();
	    if(!generatedSettings.containsKey(instanceID)) {
		throw new CIMException(
				       "CIM_ERR_INVALID_PARAMETER",
				       "lookup of generated setting with InstanceID=" + instanceID + " failed"
				       );
	    }
	    CxInstance settingInst = generatedSettings.get(instanceID);
	    
	    if(propValues != null) {
		for(int i = 0; i < propValues.length; i++) {
		    CxProperty.Assignment assignment = propValues[i];
		    String propName = assignment.getProperty().getName();
		    // Matched case-insensitively, so any spelling of the key name is skipped rather than
		    // letting the map key and the instance drift apart.
		    if(propName.equalsIgnoreCase("InstanceID")) {
			logger.debug("Ignoring instanceID property since it is a key and cannot be changed");
			continue;
		    }
		    Object oldPropValue = settingInst.get(propName);
		    Object newPropValue = assignment.getValue();
		    // Null-safe comparison: an old null with a new "x" is written, and an old "x" with a
		    // new "x" is skipped, so only real changes are logged and set.
		    if(oldPropValue == null ? newPropValue != null : !oldPropValue.equals(newPropValue)) {
			logger.trace2("Changing property " + propName +
				      " from " + oldPropValue + " to " + newPropValue);
			settingInst.set(propName, newPropValue);
		    }
		}
	    }
	    // Stores the edited instance under the same key again.
	    generatedSettings.put(instanceID, settingInst);
	} catch(CIMException e) {
	    throw e;
	} catch(Exception e) {
	    logger.errorMessage("Exception occurred while trying to set properties of HPEVA_GeneratedStorageSetting", e);
	    throw new CIMException("CIM_ERR_FAILED", "setInstance failed");
	} finally {
	    logger.trace2("Finished execution of setProperties on HPEVA_GeneratedStorageSetting");
	}
    }
}
