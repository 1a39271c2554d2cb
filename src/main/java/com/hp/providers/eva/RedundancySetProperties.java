/*
 * Holds one CxProperty handle per property of a CIM class, looked up once per CxClass and reused
 * afterwards. getProperties searches a static singly linked list of earlier results by class
 * identity and, on a miss, builds a new entry that becomes the list head. Providers read the
 * public fields to get and set property values in instance value arrays.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.RedundancySet;

/**
 * For each of the properties on this CIM class, there is a corresponding CxProperty in this class. 
 */
public class RedundancySetProperties implements RedundancySet
{
    // Static lookup for properties for a particular class
    public static RedundancySetProperties getProperties( CxClass cc )
    {
        // Walks the list from head; a hit returns the cached entry, so each CxClass object is
        // resolved only once.
        if (head != null) {
            RedundancySetProperties props = head.getPropertiesFor( cc );
            if (props != null)
                return props;
        }
        // The constructor links next to the old head before this assignment runs, so after the
        // assignment the new entry leads and earlier entries stay reachable behind it.
        return head = new RedundancySetProperties( cc );
    }

    /**
     * Most recently added entry of the cache list, or null before the first lookup.
     */
    private static RedundancySetProperties head = null;


    
    
    /**
     * Class whose properties are held here; it is also the key compared by getPropertiesFor.
     */
    public CxClass cc;
    
    
    
    
    
    
    public CxProperty caption;
    
    
    
    
    public CxProperty description;
    
    
    
    
    public CxProperty elementName;
    
    
    
    
    public CxProperty instanceID;
    
    
    
    
    public CxProperty redundancyStatus;
    
    
    
    
    public CxProperty typeOfSet;
    
    
    
    
    public CxProperty minNumberNeeded;
    
    
    
    
    public CxProperty maxNumberSupported;
    
    
    
    
    public CxProperty vendorIdentifyingInfo;
    
    
    
    
    public CxProperty otherTypeOfSet;
    
    
    
    
    public CxProperty loadBalanceAlgorithm;
    
    
    
    
    public CxProperty otherLoadBalanceAlgorithm;
    


    // All the CxProperty fields are looked up from the given CxClass
    private RedundancySetProperties( CxClass cc )
    {
        // Each handle below is fetched by its CIM property name from this class.
        this.cc = cc;
        
        
        
        
        caption = cc.getExpectedProperty("Caption");
        
        
        
        
        
        
        description = cc.getExpectedProperty("Description");
        
        
        
        
        
        
        elementName = cc.getExpectedProperty("ElementName");
        
        
        
        
        
        
        instanceID = cc.getExpectedProperty("InstanceID");
        
        
        
        
        
        
        redundancyStatus = cc.getExpectedProperty("RedundancyStatus");
        
        
        
        
        
        
        typeOfSet = cc.getExpectedProperty("TypeOfSet");
        
        
        
        
        
        
        minNumberNeeded = cc.getExpectedProperty("MinNumberNeeded");
        
        
        
        
        
        
        maxNumberSupported = cc.getExpectedProperty("MaxNumberSupported");
        
        
        
        
        
        
        vendorIdentifyingInfo = cc.getExpectedProperty("VendorIdentifyingInfo");
        
        
        
        
        
        
        otherTypeOfSet = cc.getExpectedProperty("OtherTypeOfSet");
        
        
        
        
        
        
        loadBalanceAlgorithm = cc.getExpectedProperty("LoadBalanceAlgorithm");
        
        
        
        
        
        
        otherLoadBalanceAlgorithm = cc.getExpectedProperty("OtherLoadBalanceAlgorithm");
        
                
        // Captures the current head so the new entry can be prepended by getProperties.
        next = head;
    }

    private RedundancySetProperties next;
    private RedundancySetProperties getPropertiesFor( CxClass cc )
    {
        // Classes are compared by reference, so two distinct CxClass objects for the same CIM
        // class get separate entries; the recursion ends with null at the list tail.
        return this.cc == cc ? this : next == null ? null : next.getPropertiesFor( cc );
    }

}
