// Stands in for AppIQ CXWS's com.appiq.cxws.CxProperty: one property of a CxClass, with its slot
// in the class's value arrays; CxProperty.Assignment is a new value for it (create, modify).
package com.appiq.cxws;

public class CxProperty {
    private final String name;
    private final int index;
    private boolean key;
    private CxType type = new CxType(null);

    CxProperty(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public CxType getType() {
        return type;
    }

    public boolean isKey() {
        return key;
    }

    /** Marks the property as a key and, given a class, as a reference to that class. */
    public void declare(boolean isKey, CxClass referenceClass) {
        key = key || isKey;
        if (referenceClass != null) {
            type = new CxType(referenceClass);
        }
    }

    public void set(Object[] values, Object value) {
        values[index] = value;
    }

    public Object get(Object[] values) {
        return index < values.length ? values[index] : null;
    }

    public String toString() {
        return name;
    }

    public static class Assignment {
        private final CxProperty property;
        private final Object value;

        public Assignment(CxProperty property, Object value) {
            this.property = property;
            this.value = value;
        }

        public CxProperty getProperty() {
            return property;
        }

        public Object getValue() {
            return value;
        }
    }
}
