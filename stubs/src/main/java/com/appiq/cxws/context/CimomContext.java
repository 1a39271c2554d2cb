// Stands in for AppIQ CXWS's com.appiq.cxws.context.CimomContext: who the current request is for;
// the front serves the user running it (user.name).
package com.appiq.cxws.context;

public class CimomContext {
    private static final CimomContext context = new CimomContext(System.getProperty("user.name"));

    private final String userName;

    private CimomContext(String userName) {
        this.userName = userName;
    }

    public static CimomContext getContext() {
        return context;
    }

    public String getUserName() {
        return userName;
    }
}
