/*
 * Caches the property handles of each StorageClientSettingData CIM class in a singly linked list
 * that starts at the static head. getProperties walks the list, comparing classes by identity. On
 * a miss it builds a new entry and pushes it onto the front.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageClientSettingData;

public class StorageClientSettingDataProperties implements StorageClientSettingData 
{
    public static StorageClientSettingDataProperties getProperties(CxClass cc)
    {
	if (head != null) {
	    StorageClientSettingDataProperties props = head.getPropertiesFor(cc);
	    if (props != null)
		return props;
	}
	// The constructor reads the old head into next before this assignment replaces head, which is
	// how the new entry is linked in front.
	return head = new StorageClientSettingDataProperties(cc);
    }

    private static StorageClientSettingDataProperties head = null;

    public CxClass cc;
    private StorageClientSettingDataProperties next;

    public CxProperty caption;
    public CxProperty description;
    public CxProperty elementName;
    public CxProperty instanceID;
    public CxProperty clientTypes;
    public CxProperty otherClientTypeDescriptions;


    /**
     * Each lookup fails right here, through getExpectedProperty, if the class lacks that property.
     */
    private StorageClientSettingDataProperties(CxClass cc)
    {
	this.cc = cc;
	caption = cc.getExpectedProperty("Caption");
	description = cc.getExpectedProperty("Description");
	elementName = cc.getExpectedProperty("ElementName");
	instanceID = cc.getExpectedProperty("InstanceID");
	clientTypes = cc.getExpectedProperty("ClientTypes");
	otherClientTypeDescriptions = cc.getExpectedProperty("OtherClientTypeDescriptions");
	next = head;
    }

    /**
     * Recurses down the list and returns null after the last entry. A class that is equal but not
     * the same object is not matched.
     */
    private StorageClientSettingDataProperties getPropertiesFor(CxClass cc)
    {
	return this.cc == cc
	    ? this
	    : next == null 
	    ? null
	    : next.getPropertiesFor(cc);
    }

}
