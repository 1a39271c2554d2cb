// Stands in for AppIQ CXWS's com.appiq.cxws.Provider: what every provider implements; the host
// constructs it with its CxClass and asks it for the class's instances.
package com.appiq.cxws;

public interface Provider {
    void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver) throws Exception;
}
