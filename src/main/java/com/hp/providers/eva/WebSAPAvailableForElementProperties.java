/*
 * Caches, per CIM class object, the AvailableSAP and ManagedElement property handles of the
 * association class, using the same static linked list as WebAccessPointProperties: getProperties
 * returns an existing entry whose class is the identical object, or builds one and pushes it onto
 * the front.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.WebSAPAvailableForElement;

public class WebSAPAvailableForElementProperties
    implements WebSAPAvailableForElement
{

    public static WebSAPAvailableForElementProperties getProperties(CxClass cc)
    {
        if(head != null)
        {
            WebSAPAvailableForElementProperties props = head.getPropertiesFor(cc);
            if(props != null)
                return props;
        }
        return head = new WebSAPAvailableForElementProperties(cc);
    }

    private WebSAPAvailableForElementProperties(CxClass cc)
    {
        this.cc = cc;
        availableSAP = cc.getExpectedProperty("AvailableSAP");
        managedElement = cc.getExpectedProperty("ManagedElement");
        // Captures the current head before getProperties makes this entry the new head.
        next = head;
    }

    private WebSAPAvailableForElementProperties getPropertiesFor(CxClass cc)
    {
        return this.cc != cc ? next != null ? next.getPropertiesFor(cc) : null : this;
    }

    private static WebSAPAvailableForElementProperties head = null;
    private WebSAPAvailableForElementProperties next;
    public CxClass cc;
    public CxProperty availableSAP;
    public CxProperty managedElement;

}
