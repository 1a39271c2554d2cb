package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ProductRack;

/**
 * This class represents properties of ProductRack
 */
public class ProductRackProperties implements ProductRack {

	/**
	 * Return the properties objects that corresponds to the given CxClass.
	 * @param cc <code>CxClass</code> object
	 * @return <code>ProductRackProperties</code> object
	 */
    public static ProductRackProperties getProperties(CxClass cc) {
        if (head != null) {
            ProductRackProperties props = head.getPropertiesFor(cc);
            if (props != null) {
                return props;
            }
        }
        return head = new ProductRackProperties(cc);
    }

    private static ProductRackProperties head = null;

    /** <code> CxClass </code> of the ProductRack */
    public CxClass cc;
    /** <code> CxProperty </code> for GroupComponent */
    public CxProperty groupComponent;
    /** <code> CxProperty </code> for PartComponent */
    public CxProperty partComponent;

    private ProductRackProperties next;

    private ProductRackProperties(CxClass cc) {
        this.cc = cc;
        this.groupComponent = cc.getExpectedProperty("GroupComponent");
        this.partComponent = cc.getExpectedProperty("PartComponent");
        next = head;
    }

    private ProductRackProperties getPropertiesFor(CxClass cc) {
        return (this.cc == cc ? this : next == null ? null : next
                .getPropertiesFor(cc));
    }
}
