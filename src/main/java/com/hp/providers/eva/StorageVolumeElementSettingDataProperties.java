/*
 * Caches the CxProperty handles of the storage volume element setting data association, one entry
 * per CxClass, in a singly linked list headed by a static field. getProperties walks the list
 * comparing classes by identity. On a miss, it builds a new entry whose constructor resolves the
 * seven properties and links the entry in front of the old head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageVolumeElementSettingData;

public class StorageVolumeElementSettingDataProperties implements StorageVolumeElementSettingData {
	public static StorageVolumeElementSettingDataProperties getProperties(CxClass cc) {
		if (head != null) {
			StorageVolumeElementSettingDataProperties props = head.getPropertiesFor(cc);
			if (props != null) {
				return props;
			}
		}
		
		// The constructor has already pointed next at the old head, so this assignment prepends
		// the new entry without losing any cached class.
		return head = new StorageVolumeElementSettingDataProperties(cc);
	}
	
	private static StorageVolumeElementSettingDataProperties head = null;
	
	public CxClass cc;
	
	private StorageVolumeElementSettingDataProperties next;
	
	public CxProperty managedElement;
	public CxProperty settingData;
	public CxProperty isDefault;
	public CxProperty isCurrent;
	public CxProperty isNext;
	public CxProperty isMinimum;
	public CxProperty isMaximum;
	
	private StorageVolumeElementSettingDataProperties(CxClass cc) {
		this.cc  = cc;
		
		// All seven handles are resolved once, when the entry for a class is built, and reused by
		// every later getProperties call for that class.
		managedElement                   = cc.getExpectedProperty("ManagedElement");
		settingData                      = cc.getExpectedProperty("SettingData");
		isDefault                        = cc.getExpectedProperty("IsDefault");
		isCurrent                        = cc.getExpectedProperty("IsCurrent");
		isNext                           = cc.getExpectedProperty("IsNext");
		isMinimum                        = cc.getExpectedProperty("IsMinimum");
		isMaximum                        = cc.getExpectedProperty("IsMaximum");

		next = head;
	}
	
	/**
	 * Compares with ==, so only the identical CxClass object matches; recursion visits one entry
	 * per cached class and returns null at the end of the list.
	 */
	private StorageVolumeElementSettingDataProperties getPropertiesFor(CxClass cc) {
		return 
		    this.cc == cc 
		        ? this 
		        : (next == null)
		            ? null
		            : next.getPropertiesFor(cc);
	}

}
