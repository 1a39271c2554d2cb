// Stands in for AppIQ CXWS's com.appiq.cxws.PartialInstanceProvider: a provider that enumerates
// object paths only and fills in an instance's other values when the host asks for them.
package com.appiq.cxws;

public interface PartialInstanceProvider extends Provider {
    void retrieveValues(CxCondition objectPath, Object[] values) throws Exception;
}
