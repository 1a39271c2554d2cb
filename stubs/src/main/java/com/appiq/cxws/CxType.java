// Stands in for the type of a property in AppIQ CXWS (what CxProperty.getType() returns): for a
// reference property, the class it refers to.
package com.appiq.cxws;

public class CxType {
    private final CxClass referenceClass;

    CxType(CxClass referenceClass) {
        this.referenceClass = referenceClass;
    }

    /** The class a reference property refers to; null for a property that is no reference. */
    public CxClass getReferenceClass() {
        return referenceClass;
    }

    public String toString() {
        return referenceClass == null ? "value" : "ref " + referenceClass.getName();
    }
}
