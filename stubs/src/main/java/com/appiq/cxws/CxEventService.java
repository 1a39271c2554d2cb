// Stands in for AppIQ CXWS's com.appiq.cxws.CxEventService: takes the indications that providers
// deliver; the front prints each as "indication:" and the instance.
package com.appiq.cxws;

public class CxEventService {

    public static void deliver(CxInstance indication) {
        HostMain.printIndication(indication);
    }
}
