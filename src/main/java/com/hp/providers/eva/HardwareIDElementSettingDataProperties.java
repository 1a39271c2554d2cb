/*
 * Looks up, for a given CxClass, the handles of its seven association properties (ManagedElement,
 * SettingData and the five Is* flags), caching one entry per class in a static linked list.
 * getProperties searches from head and, on a miss, constructs an entry that links to the old head
 * and then becomes the new head, so the most recently added class is found first.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.HardwareIDElementSettingData;

public class HardwareIDElementSettingDataProperties implements HardwareIDElementSettingData
{
    public static HardwareIDElementSettingDataProperties getProperties(CxClass cc)
    {
        if (head != null)
        {
            HardwareIDElementSettingDataProperties props = head.getPropertiesFor(cc);
            if (props != null) return props;
        }
        return head = new HardwareIDElementSettingDataProperties(cc);
    }
     
     private static HardwareIDElementSettingDataProperties head 		= null;
     public CxClass                       	cc;
     
     private HardwareIDElementSettingDataProperties 		next;
     public CxProperty                     	managedElement;
     public CxProperty                     	settingData;
     public CxProperty                     	isDefault;
     public CxProperty                     	isCurrent;
     public CxProperty                     	isNext;
     public CxProperty                     	isMinimum;
     public CxProperty                     	isMaximum;
     
     private HardwareIDElementSettingDataProperties(CxClass cc)
     {
         this.cc                    	= cc;
         this.managedElement        	= cc.getExpectedProperty("ManagedElement");
         this.settingData           	= cc.getExpectedProperty("SettingData");
         this.isDefault       		= cc.getExpectedProperty("IsDefault");
         this.isCurrent             	= cc.getExpectedProperty("IsCurrent");
         this.isNext       			= cc.getExpectedProperty("IsNext");
         this.isMinimum             	= cc.getExpectedProperty("IsMinimum");
         this.isMaximum    			= cc.getExpectedProperty("IsMaximum");
         // Reads head before getProperties assigns this new object to head, which is what prepends
         // the entry to the list.
         this.next                  = head;
     }

     private HardwareIDElementSettingDataProperties getPropertiesFor(CxClass cc)
     {
        // Compares by identity, so a class object not already in the list yields null and makes
        // getProperties create a new entry.
        return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
     }
}
