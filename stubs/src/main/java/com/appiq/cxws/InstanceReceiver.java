// Stands in for AppIQ CXWS's com.appiq.cxws.InstanceReceiver: what a provider hands the instances
// it finds to, whole or (from a PartialInstanceProvider) as an object path whose other values the
// provider's retrieveValues fills in.
package com.appiq.cxws;

import java.util.List;
import java.util.Map;

public abstract class InstanceReceiver {

    public abstract boolean test(CxInstance instance);

    /** An object path from a provider: the instance is made from its keys and retrieveValues. */
    public boolean test(CxCondition objectPath) {
        CxClass cc = objectPath.getDomain();
        Object[] values = cc.getDefaultValues();
        for (Map.Entry<CxProperty, Object> e : objectPath.getRestrictions().entrySet()) {
            CxProperty p = cc.getProperty(e.getKey().getName());
            if (p != null) {
                p.set(values, e.getValue());
            }
        }
        if (cc.getProvider() instanceof PartialInstanceProvider) {
            try {
                ((PartialInstanceProvider) cc.getProvider()).retrieveValues(objectPath, values);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return test(new CxInstance(cc, values));
    }

    /** A receiver adding to the list every instance that matches the condition. */
    public static InstanceReceiver collector(final CxCondition cond, final List<? super CxInstance> list) {
        return new InstanceReceiver() {
            public boolean test(CxInstance instance) {
                if (!cond.matches(instance)) {
                    return false;
                }
                list.add(instance);
                return true;
            }
        };
    }
}
