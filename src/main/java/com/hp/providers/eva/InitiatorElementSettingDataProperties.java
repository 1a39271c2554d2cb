/*
 * Caches the CxProperty handles of an InitiatorElementSettingData class, one holder per CxClass,
 * in a singly linked list that starts at head. getProperties walks the list comparing classes by
 * identity. On a miss it builds a holder, which resolves seven properties by name and links to the
 * old head, then makes that holder the new head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.InitiatorElementSettingData;

public class InitiatorElementSettingDataProperties implements InitiatorElementSettingData {

    public static InitiatorElementSettingDataProperties getProperties(CxClass cc) 
    {
        if (head != null) 
	{
            InitiatorElementSettingDataProperties props = head.getPropertiesFor(cc);
            if (props != null)
                return props;
        }
        // The constructor reads the old head into next before this assignment replaces it, so no
        // earlier holder is lost.
        return head = new InitiatorElementSettingDataProperties(cc);
    } 
    
    private static InitiatorElementSettingDataProperties head = null;

    public CxClass cc;

    private  InitiatorElementSettingDataProperties next;
    public CxProperty managedElement;
    public CxProperty settingData;
    public CxProperty isDefault;
    public CxProperty isCurrent;
    public CxProperty isNext;
    public CxProperty isMinimum;
    public CxProperty isMaximum;

    private InitiatorElementSettingDataProperties(CxClass cc) {
        this.cc = cc;

        managedElement = cc.getExpectedProperty("ManagedElement");
        settingData = cc.getExpectedProperty("SettingData");
        isDefault = cc.getExpectedProperty("IsDefault");
        isCurrent = cc.getExpectedProperty("IsCurrent");
        isNext = cc.getExpectedProperty("IsNext");
        isMinimum = cc.getExpectedProperty("IsMinimum");
        isMaximum = cc.getExpectedProperty("IsMaximum");

        next = head;
    }

    private InitiatorElementSettingDataProperties getPropertiesFor(CxClass cc) {
        
        // Classes match by reference, so an equal but distinct CxClass object gets its own holder.
        if (this.cc == cc)       return this;
        
        return next == null ? null : next.getPropertiesFor(cc);
    }
}
