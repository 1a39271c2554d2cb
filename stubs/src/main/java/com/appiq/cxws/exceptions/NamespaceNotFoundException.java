// Stands in for AppIQ CXWS's com.appiq.cxws.exceptions.NamespaceNotFoundException: a namespace that the host does not have.
package com.appiq.cxws.exceptions;

public class NamespaceNotFoundException extends Exception {
    private static final long serialVersionUID = 1L;

    public NamespaceNotFoundException(String message) {
        super(message);
    }
}
