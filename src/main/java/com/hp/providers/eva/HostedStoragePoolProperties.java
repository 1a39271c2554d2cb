package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.HostedStoragePool;

/**
 * This class provides access to the CXWS class properties for a given class type.
 */
public class HostedStoragePoolProperties implements HostedStoragePool {

    /**
     * If we've already created a HostedStoragePoolProperties object for this class, return it,
     * otherwise create a new one for the given class.
     */
    public static HostedStoragePoolProperties getProperties(CxClass cc) {
        if (head != null) {
            HostedStoragePoolProperties props = head.getPropertiesFor(cc);
            if (props != null) {
                return props;
            }
        }
        return head = new HostedStoragePoolProperties(cc);
    }

    /**
     * Linked list head of HostedStoragePoolProperties 
     */
    private static HostedStoragePoolProperties head = null;

    /**
     * CXWS class for this HostedStoragePoolProperties instance
     */
    public CxClass cc;

    private HostedStoragePoolProperties next;

    /**
     * CXWS property instance for property GroupComponent
     */
    public CxProperty groupComponent;

    /**
     * CXWS property instance for property PartComponent
     */
    public CxProperty partComponent;

    /**
     * Construct HostedStoragePoolProperties for a given class.
     */
    private HostedStoragePoolProperties(CxClass cc) {
        this.cc = cc;
        this.groupComponent = cc.getExpectedProperty("GroupComponent");
        this.partComponent = cc.getExpectedProperty("PartComponent");
        this.next = head;
    }

    /**
     * Get the HostedStoragePoolProperties object for a given class Navigates the link list headed by
     * 'head'
     */
    private HostedStoragePoolProperties getPropertiesFor(CxClass cc) {
        return this.cc == cc ? this : (next == null ? null : next.getPropertiesFor(cc));
    }
}
