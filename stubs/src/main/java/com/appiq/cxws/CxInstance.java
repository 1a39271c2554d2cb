// Stands in for AppIQ CXWS's com.appiq.cxws.CxInstance: an instance of a CxClass, one value a
// property; its object path is Class.Key="value",... over the class's key properties.
package com.appiq.cxws;

import com.appiq.cxws.exceptions.PropertyNotFoundException;

import java.util.LinkedHashMap;
import java.util.Map;

public class CxInstance {
    private final CxClass cimClass;
    private final Object[] values;

    public CxInstance(CxClass cimClass, Object[] values) {
        this.cimClass = cimClass;
        this.values = values;
    }

    public CxClass getCimClass() {
        return cimClass;
    }

    /** The value of the property of that name (any case); null if it has none. */
    public Object get(String propertyName) throws PropertyNotFoundException {
        CxProperty p = cimClass.getProperty(propertyName);
        if (p == null) {
            throw new PropertyNotFoundException(cimClass.getName() + " has no property " + propertyName);
        }
        return p.get(values);
    }

    /** Changes the value of the property of that name (any case). */
    public void set(String propertyName, Object value) throws PropertyNotFoundException {
        CxProperty p = cimClass.getProperty(propertyName);
        if (p == null) {
            throw new PropertyNotFoundException(cimClass.getName() + " has no property " + propertyName);
        }
        p.set(values, value);
    }

    public Object get(CxProperty p) {
        return p.get(values);
    }

    /** The object path as a condition: the class and its key values. */
    public CxCondition getObjectPath() {
        Map<CxProperty, Object> keys = new LinkedHashMap<CxProperty, Object>();
        for (CxProperty p : cimClass.getKeyProperties()) {
            keys.put(p, p.get(values));
        }
        return new CxCondition(cimClass, keys);
    }

    public String getObjectPathString() {
        StringBuilder s = new StringBuilder(cimClass.getName());
        char sep = '.';
        for (CxProperty p : cimClass.getKeyProperties()) {
            String v = format(p.get(values));
            s.append(sep).append(p.getName()).append("=\"")
                .append(v.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            sep = ',';
        }
        return s.toString();
    }

    /** A value as the host prints it: an instance as its object path, an array as [a,b]. */
    public static String format(Object value) {
        if (value instanceof CxInstance) {
            return ((CxInstance) value).getObjectPathString();
        }
        if (value instanceof Object[]) {
            StringBuilder s = new StringBuilder("[");
            for (Object o : (Object[]) value) {
                s.append(s.length() > 1 ? "," : "").append(format(o));
            }
            return s.append(']').toString();
        }
        return String.valueOf(value);
    }

    public String toString() {
        return getObjectPathString();
    }
}
