/*
 * Holds the GroupComponent and PartComponent property handles of each CxClass, so each is looked
 * up by name only once. getProperties searches a static linked list by reference identity. On a
 * miss the new entry becomes head, in front of all earlier entries.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ProductPhysicalPackage;

public class ProductPhysicalPackageProperties implements
        ProductPhysicalPackage {
    public static ProductPhysicalPackageProperties getProperties(CxClass cc) {
        if (head != null) {
            ProductPhysicalPackageProperties props = head
                    .getPropertiesFor(cc);
            if (props != null)
                return props;
        }

        return head = new ProductPhysicalPackageProperties(cc);
    }

    private static ProductPhysicalPackageProperties head = null;

    public CxClass cc;

    private ProductPhysicalPackageProperties next;

    public CxProperty groupComponent;

    public CxProperty partComponent;

    private ProductPhysicalPackageProperties(CxClass cc) {
        this.cc = cc;

        groupComponent = (cc.getExpectedProperty("GroupComponent"));

        partComponent = (cc.getExpectedProperty("PartComponent"));

        // Chaining to the current head before getProperties assigns head keeps the list complete.
        next = head;
    }

    private ProductPhysicalPackageProperties getPropertiesFor(CxClass cc) {
        // A null result after the tail tells getProperties that no entry exists for this class
        // yet.
        return this.cc == cc ? this
                : (next == null ? null : next.getPropertiesFor(cc));
    }
}
