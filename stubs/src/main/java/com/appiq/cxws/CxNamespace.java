// Stands in for AppIQ CXWS's com.appiq.cxws.CxNamespace: a CIM namespace and the classes in it.
// Names are normalised: root\eva, root/eva and \root\eva are one namespace; class names ignore case.
package com.appiq.cxws;

import com.appiq.cxws.exceptions.NamespaceNotFoundException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CxNamespace {
    private static final Map<String, CxNamespace> namespaces = new LinkedHashMap<String, CxNamespace>();

    private final String name;
    private final Map<String, CxClass> classes = new LinkedHashMap<String, CxClass>();

    private CxNamespace(String name) {
        this.name = name;
    }

    /** root\eva, /root/eva and root/eva all give root/eva. */
    private static String normalize(String name) {
        String n = name.trim().replace('\\', '/');
        while (n.startsWith("/")) {
            n = n.substring(1);
        }
        while (n.endsWith("/")) {
            n = n.substring(0, n.length() - 1);
        }
        return n;
    }

    public static synchronized CxNamespace getOrCreateNamespace(String name) {
        String n = normalize(name);
        CxNamespace ns = namespaces.get(n.toLowerCase());
        if (ns == null) {
            ns = new CxNamespace(n);
            namespaces.put(n.toLowerCase(), ns);
        }
        return ns;
    }

    public static synchronized CxNamespace getExistingNamespace(String name) throws NamespaceNotFoundException {
        CxNamespace ns = namespaces.get(normalize(name).toLowerCase());
        if (ns == null) {
            throw new NamespaceNotFoundException("namespace " + normalize(name) + " not found");
        }
        return ns;
    }

    public static synchronized List<CxNamespace> getNamespaces() {
        return new ArrayList<CxNamespace>(namespaces.values());
    }

    /** The class of that name, or null if the namespace has none yet. */
    public synchronized CxClass lookupClass(String className) {
        return classes.get(className.toLowerCase());
    }

    public CxClass getClass(String className) {
        return getExpectedClass(className);
    }

    /** The class of that name, made the first time it is asked for. */
    public synchronized CxClass getExpectedClass(String className) {
        CxClass cc = classes.get(className.toLowerCase());
        if (cc == null) {
            cc = new CxClass(this, className);
            classes.put(className.toLowerCase(), cc);
        }
        return cc;
    }

    public String toString() {
        return name;
    }
}
