// Stands in for AppIQ CXWS's com.appiq.cxws.CxClass: a CIM class of a namespace, its properties
// (keys and references as the provider registration names them, the rest added by
// getExpectedProperty the first time a Properties class asks) and the provider serving it.
package com.appiq.cxws;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CxClass {
    private final CxNamespace namespace;
    private final String name;
    private final Map<String, CxProperty> properties = new LinkedHashMap<String, CxProperty>();
    private Provider provider;

    CxClass(CxNamespace namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public CxNamespace getNamespace() {
        return namespace;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    /** The property of that name (any case), added to the class the first time it is asked for. */
    public synchronized CxProperty getExpectedProperty(String propertyName) {
        CxProperty p = properties.get(propertyName.toLowerCase());
        if (p == null) {
            p = new CxProperty(propertyName, properties.size());
            properties.put(propertyName.toLowerCase(), p);
        }
        return p;
    }

    /** The property of that name (any case), or null if the class has none. */
    public synchronized CxProperty getProperty(String propertyName) {
        return properties.get(propertyName.toLowerCase());
    }

    public synchronized List<CxProperty> getProperties() {
        return new ArrayList<CxProperty>(properties.values());
    }

    public List<CxProperty> getKeyProperties() {
        List<CxProperty> keys = new ArrayList<CxProperty>();
        for (CxProperty p : getProperties()) {
            if (p.isKey()) {
                keys.add(p);
            }
        }
        return keys;
    }

    /** A fresh value array with one slot a property, all null. */
    public synchronized Object[] getDefaultValues() {
        return new Object[properties.size()];
    }

    /** Hands every instance the provider finds for the condition to the receiver. */
    public void getAllInstances(CxCondition cond, InstanceReceiver receiver) throws Exception {
        if (provider == null) {
            throw new Exception("no provider serves " + name);
        }
        provider.enumerateDirectInstances(CxCondition.directDomain(this, cond), receiver);
    }

    /** The first instance matching the condition, or null if there is none. */
    public CxInstance getUniqueInstance(CxCondition cond) {
        List<CxInstance> found = new ArrayList<CxInstance>();
        try {
            getAllInstances(cond, InstanceReceiver.collector(cond, found));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return found.isEmpty() ? null : found.get(0);
    }

    public String toString() {
        return namespace + ":" + name;
    }
}
