// Stands in for AppIQ CXWS's com.appiq.cxws.CxCondition: the restrictions (property = value) that
// a request puts on the instances of a class; an object path is the condition on its keys.
package com.appiq.cxws;

import java.util.LinkedHashMap;
import java.util.Map;

public class CxCondition {
    public static final CxCondition ALWAYS = new CxCondition(null, new LinkedHashMap<CxProperty, Object>());

    private final CxClass domain;
    private final Map<String, CxProperty> properties = new LinkedHashMap<String, CxProperty>();
    private final Map<String, Object> restrictions = new LinkedHashMap<String, Object>();

    public CxCondition(CxClass domain, Map<CxProperty, Object> restrictions) {
        this.domain = domain;
        for (Map.Entry<CxProperty, Object> e : restrictions.entrySet()) {
            String n = e.getKey().getName().toLowerCase();
            properties.put(n, e.getKey());
            this.restrictions.put(n, e.getValue());
        }
    }

    /** The same restrictions, on the instances of cc itself. */
    public static CxCondition directDomain(CxClass cc, CxCondition cond) {
        Map<CxProperty, Object> r = new LinkedHashMap<CxProperty, Object>();
        for (Map.Entry<String, Object> e : cond.restrictions.entrySet()) {
            r.put(cond.properties.get(e.getKey()), e.getValue());
        }
        return new CxCondition(cc, r);
    }

    public CxClass getDomain() {
        return domain;
    }

    public boolean hasRestriction(CxProperty p) {
        return restrictions.containsKey(p.getName().toLowerCase());
    }

    public Object getRestriction(CxProperty p) {
        return restrictions.get(p.getName().toLowerCase());
    }

    public Map<CxProperty, Object> getRestrictions() {
        Map<CxProperty, Object> r = new LinkedHashMap<CxProperty, Object>();
        for (Map.Entry<String, Object> e : restrictions.entrySet()) {
            r.put(properties.get(e.getKey()), e.getValue());
        }
        return r;
    }

    /** Whether the instance has every restricted value (compared as the host prints them, any case). */
    public boolean matches(CxInstance instance) {
        for (Map.Entry<String, Object> e : restrictions.entrySet()) {
            CxProperty p = instance.getCimClass().getProperty(e.getKey());
            if (p == null || !CxInstance.format(e.getValue()).equalsIgnoreCase(CxInstance.format(instance.get(p)))) {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, Object> e : restrictions.entrySet()) {
            s.append(s.length() > 0 ? " and " : "").append(properties.get(e.getKey()).getName())
                .append('=').append(CxInstance.format(e.getValue()));
        }
        return s.length() == 0 ? "always" : s.toString();
    }
}
