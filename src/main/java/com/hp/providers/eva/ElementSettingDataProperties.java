/*
 * Caches, for each CIM class, the handles of its four ElementSettingData properties, so they are
 * looked up once per class. Entries form a singly linked list starting at head. getProperties
 * walks that list, comparing classes by identity. On a miss it builds a new entry, whose
 * constructor links it in front of the old head, and then makes that entry the new head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ElementSettingData;

public class ElementSettingDataProperties implements ElementSettingData {
	public static ElementSettingDataProperties getProperties(CxClass cc) {
		if (head != null) {
			ElementSettingDataProperties props = head.getPropertiesFor(cc);
			if (props != null) {
				return props;
			}
		}

		return head = new ElementSettingDataProperties(cc);
	}

	private static ElementSettingDataProperties head = null;

	public CxClass cc;

	private ElementSettingDataProperties next;

	public CxProperty managedElement;
	public CxProperty settingData;
	public CxProperty isDefault;
	public CxProperty isCurrent;

	private ElementSettingDataProperties(CxClass cc) {
		this.cc  = cc;

		managedElement                   = cc.getExpectedProperty("ManagedElement");
		settingData                      = cc.getExpectedProperty("SettingData");
		isDefault                        = cc.getExpectedProperty("IsDefault");
		isCurrent                        = cc.getExpectedProperty("IsCurrent");

		next = head;
	}

	/**
	 * This is a recursive walk down the chain. It returns null when the chain ends without an
	 * entry made for this CxClass object.
	 */
	private ElementSettingDataProperties getPropertiesFor(CxClass cc) {
		return 
		    this.cc == cc 
		        ? this 
		        : (next == null)
		            ? null
		            : next.getPropertiesFor(cc);
	}

}
