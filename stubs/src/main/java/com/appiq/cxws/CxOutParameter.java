// Stands in for AppIQ CXWS's com.appiq.cxws.CxOutParameter: an (in/)out parameter of an extrinsic
// method; the host prints its value after the method's return value.
package com.appiq.cxws;

public class CxOutParameter {
    private volatile Object value;

    public CxOutParameter(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String toString() {
        return CxInstance.format(value);
    }
}
