package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ProductProcessorCard;

/**
 * This class represents properties of ProductProcessorCard
 */
public class ProductProcessorCardProperties implements ProductProcessorCard {

        /**
         * Return the properties objects that corresponds to the given CxClass.
         * @param cc <code>CxClass</code> object
         * @return <code>ProductProcessorCardProperties</code> object
         */
    public static ProductProcessorCardProperties getProperties(CxClass cc) {
        if (head != null) {
            ProductProcessorCardProperties props = head.getPropertiesFor(cc);
            if (props != null) {
                return props;
            }
        }
        return head = new ProductProcessorCardProperties(cc);
    }

    private static ProductProcessorCardProperties head = null;

    /** <code> CxClass </code> of the ProductProcessorCard */
    public CxClass cc;
    /** <code> CxProperty </code> for GroupComponent */
    public CxProperty groupComponent;
    /** <code> CxProperty </code> for PartComponent */
    public CxProperty partComponent;

    private ProductProcessorCardProperties next;

    private ProductProcessorCardProperties(CxClass cc) {
        this.cc = cc;
        this.groupComponent = cc.getExpectedProperty("GroupComponent");
        this.partComponent = cc.getExpectedProperty("PartComponent");
        next = head;
    }

    private ProductProcessorCardProperties getPropertiesFor(CxClass cc) {
        return (this.cc == cc ? this : next == null ? null : next
                .getPropertiesFor(cc));
    }
}
