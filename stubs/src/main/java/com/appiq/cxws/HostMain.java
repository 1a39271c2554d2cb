// Stands in for the AppIQ CXWS CIM server (CIMOM) itself, as a short command-line front: it reads
// the provider registration, makes the namespaces and classes, constructs every registered provider
// with its CxClass, then serves requests, one a line, from standard input or the file named as the
// only argument:
//   enumerate <Class> [<Prop>=<value> ...]
//   call <Class> <Key>=<value> ... : <Method> [<arg> ...]
//   create <Class> <Prop>=<value> ...
//   modify <Class> <Key>=<value> ... : <Prop>=<value> ...
//   delete <Class> <Key>=<value> ...
//   wait                                        (until the jobs started so far have finished)
// An instance prints as its object path, then one "Name = value" line a non-null property; an
// error prints as "error: " and the message, and the front goes on with the next line.
package com.appiq.cxws;

import com.appiq.cxws.exceptions.NamespaceNotFoundException;
import com.appiq.cxws.jobControl.CxJobControl;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

public class HostMain {
    /** The provider registration, a resource of the build (src/main/resources). */
    public static final String REGISTRATION = "provider-registration.txt";

    private static final PrintStream out = System.out;

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(args.length > 0 ? new FileReader(args[0], StandardCharsets.UTF_8)
                                               : new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            try {
                serve(line);
            } catch (Throwable t) {
                printError("", t);
            }
            out.flush();
        }
        CxJobControl.waitForJobs();
        out.flush();
        System.exit(0);
    }

    // ---------------------------------------------------------------- start

    /**
     * Reads the registration: one class a line,
     *   namespace class provider|- [keys=Key1,Key2] [RefProp=[namespace:]RefClass ...]
     * makes every namespace and class (and each namespace's job class), then constructs the
     * providers in the order of the lines.
     */
    static void start() throws Exception {
        List<String[]> lines = new ArrayList<String[]>();
        InputStream res = HostMain.class.getResourceAsStream("/" + REGISTRATION);
        if (res == null) {
            throw new IllegalStateException(REGISTRATION + " is not on the class path");
        }
        try (BufferedReader r = new BufferedReader(new InputStreamReader(res, StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    lines.add(line.split("\\s+"));
                }
            }
        }
        for (String[] f : lines) {
            if (f.length < 3) {
                throw new IllegalStateException(REGISTRATION + ": namespace, class and provider needed: "
                                                + String.join(" ", f));
            }
            CxClass cc = CxNamespace.getOrCreateNamespace(f[0]).getExpectedClass(f[1]);
            for (int i = 3; i < f.length; i++) {
                if (f[i].startsWith("keys=")) {
                    for (String key : f[i].substring(5).split(",")) {
                        cc.getExpectedProperty(key).declare(true, null);
                    }
                }
            }
        }
        for (String[] f : lines) {
            CxNamespace ns = CxNamespace.getOrCreateNamespace(f[0]);
            CxClass cc = ns.getExpectedClass(f[1]);
            for (int i = 3; i < f.length; i++) {
                int eq = f[i].indexOf('=');
                if (!f[i].startsWith("keys=") && eq > 0) {
                    String ref = f[i].substring(eq + 1);
                    int colon = ref.indexOf(':');
                    CxClass refClass = colon < 0 ? ns.getExpectedClass(ref)
                        : CxNamespace.getOrCreateNamespace(ref.substring(0, colon)).getExpectedClass(ref.substring(colon + 1));
                    cc.getExpectedProperty(f[i].substring(0, eq)).declare(false, refClass);
                }
            }
        }
        for (CxNamespace ns : CxNamespace.getNamespaces()) {
            CxJobControl.jobClass(ns);
        }
        for (String[] f : lines) {
            CxClass cc = CxNamespace.getOrCreateNamespace(f[0]).getExpectedClass(f[1]);
            if (f[2].equals("-")) {
                continue;
            }
            try {
                cc.setProvider((Provider) Class.forName(f[2]).getConstructor(CxClass.class).newInstance(cc));
            } catch (Throwable t) {
                printError("provider " + f[2] + " of " + f[1] + " not started: ", t);
            }
        }
        out.flush();
    }

    // ---------------------------------------------------------------- requests

    static void serve(String line) throws Exception {
        List<String> t = tokens(line);
        if (t.size() == 1 && t.get(0).equalsIgnoreCase("wait")) {
            CxJobControl.waitForJobs();
            return;
        }
        if (t.size() < 2) {
            throw new IllegalArgumentException("request needs a verb and a class: " + line);
        }
        String verb = t.get(0).toLowerCase();
        if (!verb.matches("enumerate|call|create|modify|delete")) {
            throw new IllegalArgumentException("unknown request " + t.get(0)
                                               + " (enumerate, call, create, modify or delete)");
        }
        CxClass cc = findClass(t.get(1));
        int colon = t.indexOf(":");
        List<String> before = t.subList(2, colon < 0 ? t.size() : colon);
        List<String> after = colon < 0 ? new ArrayList<String>() : t.subList(colon + 1, t.size());
        if (verb.equals("enumerate")) {
            enumerate(cc, condition(cc, before), new InstanceReceiver() {
                public boolean test(CxInstance instance) {
                    printInstance(instance);
                    return true;
                }
            });
        } else if (verb.equals("call")) {
            if (after.isEmpty()) {
                throw new IllegalArgumentException("call needs ': <Method>'");
            }
            call(cc, find(cc, condition(cc, before)), after.get(0), after.subList(1, after.size()));
        } else if (verb.equals("create")) {
            CxInstance created = lifecycle(cc).createInstance(assignments(cc, before));
            if (created != null) {
                printInstance(created);
            }
        } else if (verb.equals("modify")) {
            CxInstance target = find(cc, condition(cc, before));
            lifecycle(cc).setProperties(target, assignments(cc, after));
            Map<CxProperty, Object> keys = new LinkedHashMap<CxProperty, Object>();
            for (CxProperty key : cc.getKeyProperties()) {
                keys.put(key, target.get(key.getName()));
            }
            printInstance(find(cc, new CxCondition(cc, keys)));
        } else {
            CxCondition keys = condition(cc, before);
            lifecycle(cc).deleteInstance(keys);
            synchronized (out) {
                out.println("deleted: " + instanceFrom(cc, keys).getObjectPathString());
            }
        }
    }

    /** A class by name, [namespace:]Class, in the first namespace that has it. */
    static CxClass findClass(String name) {
        int colon = name.indexOf(':');
        try {
            List<CxNamespace> namespaces = colon < 0 ? CxNamespace.getNamespaces()
                : Collections.singletonList(CxNamespace.getExistingNamespace(name.substring(0, colon)));
            for (CxNamespace ns : namespaces) {
                CxClass cc = ns.lookupClass(name.substring(colon + 1));
                if (cc != null) {
                    return cc;
                }
            }
        } catch (NamespaceNotFoundException e) {
            // an unknown class
        }
        throw new IllegalArgumentException("unknown class " + name);
    }

    static void enumerate(CxClass cc, final CxCondition cond, final InstanceReceiver to) throws Exception {
        if (cc.getProvider() == null) {
            throw new IllegalStateException("no provider serves " + cc.getName());
        }
        cc.getProvider().enumerateDirectInstances(cond, new InstanceReceiver() {
            public boolean test(CxInstance instance) {
                return cond.matches(instance) && to.test(instance);
            }
        });
    }

    /** The instance the provider finds for the condition, else one made of the condition's values. */
    static CxInstance find(CxClass cc, CxCondition cond) throws Exception {
        final List<CxInstance> found = new ArrayList<CxInstance>();
        if (cc.getProvider() != null) {
            enumerate(cc, cond, InstanceReceiver.collector(cond, found));
        }
        return found.isEmpty() ? instanceFrom(cc, cond) : found.get(0);
    }

    static CxInstance instanceFrom(CxClass cc, CxCondition cond) {
        Object[] values = cc.getDefaultValues();
        for (Map.Entry<CxProperty, Object> e : cond.getRestrictions().entrySet()) {
            e.getKey().set(values, e.getValue());
        }
        return new CxInstance(cc, values);
    }

    static LifecycleProvider lifecycle(CxClass cc) {
        if (!(cc.getProvider() instanceof LifecycleProvider)) {
            throw new IllegalStateException(cc.getName() + " has no provider that creates, modifies or deletes");
        }
        return (LifecycleProvider) cc.getProvider();
    }

    static CxCondition condition(CxClass cc, List<String> pairs) throws Exception {
        Map<CxProperty, Object> r = new LinkedHashMap<CxProperty, Object>();
        for (CxProperty.Assignment a : assignments(cc, pairs)) {
            r.put(a.getProperty(), a.getValue());
        }
        return new CxCondition(cc, r);
    }

    static CxProperty.Assignment[] assignments(CxClass cc, List<String> pairs) throws Exception {
        List<CxProperty.Assignment> list = new ArrayList<CxProperty.Assignment>();
        for (String pair : pairs) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                throw new IllegalArgumentException("expected <Prop>=<value>: " + pair);
            }
            CxProperty p = cc.getProperty(pair.substring(0, eq));
            if (p == null) {
                throw new IllegalArgumentException(cc.getName() + " has no property " + pair.substring(0, eq));
            }
            String raw = pair.substring(eq + 1);
            Object value = p.getType().getReferenceClass() != null && !raw.equals("-") ? resolve(unquote(raw)) : typed(raw);
            list.add(new CxProperty.Assignment(p, value));
        }
        return list.toArray(new CxProperty.Assignment[0]);
    }

    /** The instance an object path names, as its provider gives it, else made of the path's keys. */
    static CxInstance resolve(String path) throws Exception {
        CIMObjectPath op = new CIMObjectPath(path);
        CxClass cc = findClass(op.getNameSpace() == null ? op.getObjectName() : op.getNameSpace() + ":" + op.getObjectName());
        List<String> pairs = new ArrayList<String>();
        for (CIMProperty key : op.getKeys()) {
            pairs.add(key.getName() + "=" + quote(String.valueOf(key.getValue().getValue())));
        }
        return find(cc, condition(cc, pairs));
    }

    static void call(CxClass cc, CxInstance self, String name, List<String> args) throws Exception {
        Method method = null;
        for (Method m : cc.getProvider() == null ? new Method[0] : cc.getProvider().getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (m.getName().equalsIgnoreCase(name) && types.length > 0 && types[0] == CxInstance.class
                && (method == null || types.length == args.size() + 1)) {
                method = m;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException(cc.getName() + " has no method " + name);
        }
        Parameter[] params = method.getParameters();
        if (args.size() > params.length - 1) {
            throw new IllegalArgumentException(method.getName() + " takes " + (params.length - 1) + " arguments");
        }
        Object[] values = new Object[params.length];
        values[0] = self;
        for (int i = 1; i < params.length; i++) {
            values[i] = convert(i <= args.size() ? args.get(i - 1) : "-", params[i].getType());
        }
        Object result;
        try {
            result = method.invoke(cc.getProvider(), values);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
        synchronized (out) {
            if (method.getReturnType() != void.class) {
                out.println("ReturnValue = " + CxInstance.format(result));
            }
            for (int i = 1; i < params.length; i++) {
                if (values[i] instanceof CxOutParameter && ((CxOutParameter) values[i]).getValue() != null) {
                    out.println(params[i].getName() + " = " + values[i]);
                }
            }
        }
    }

    // ---------------------------------------------------------------- values

    /** An argument converted to the type of the Java parameter; an unquoted - is null. */
    static Object convert(String raw, Class<?> type) throws Exception {
        if (raw.equals("-")) {
            return type == CxOutParameter.class ? new CxOutParameter(null) : null;
        }
        if (type == CxOutParameter.class) {
            return new CxOutParameter(typed(raw));
        }
        if (type == CxInstance.class) {
            return resolve(unquote(raw));
        }
        if (type.isArray()) {
            List<String> items = items(raw);
            Object array = Array.newInstance(type.getComponentType(), items.size());
            for (int i = 0; i < items.size(); i++) {
                Array.set(array, i, type.getComponentType() == Object.class ? typed(items.get(i))
                                                                           : convert(items.get(i), type.getComponentType()));
            }
            return array;
        }
        String s = unquote(raw);
        s = s.substring(s.indexOf(':') + 1);
        if (type == String.class) {
            return unquote(raw);
        } else if (type == UnsignedInt8.class) {
            return new UnsignedInt8(s);
        } else if (type == UnsignedInt16.class) {
            return new UnsignedInt16(s);
        } else if (type == UnsignedInt32.class) {
            return new UnsignedInt32(s);
        } else if (type == UnsignedInt64.class) {
            return new UnsignedInt64(s);
        } else if (type == Boolean.class || type == boolean.class) {
            if (!s.equalsIgnoreCase("true") && !s.equalsIgnoreCase("false")) {
                throw new IllegalArgumentException("not a boolean: " + raw);
            }
            return Boolean.valueOf(s);
        }
        throw new IllegalArgumentException("cannot pass a value of type " + type.getSimpleName());
    }

    /** A value written with its type (uint8: uint16: uint32: uint64: boolean: ref:), an array [a,b], else a string. */
    static Object typed(String raw) throws Exception {
        if (raw.equals("-")) {
            return null;
        }
        if (raw.startsWith("[")) {
            List<String> items = items(raw);
            Object[] array = new Object[items.size()];
            for (int i = 0; i < array.length; i++) {
                array[i] = typed(items.get(i));
            }
            return array;
        }
        int colon = raw.indexOf(':');
        String type = colon < 0 ? "" : raw.substring(0, colon);
        String v = raw.substring(colon + 1);
        switch (type) {
            case "uint8": return new UnsignedInt8(unquote(v));
            case "uint16": return new UnsignedInt16(unquote(v));
            case "uint32": return new UnsignedInt32(unquote(v));
            case "uint64": return new UnsignedInt64(unquote(v));
            case "boolean": return convert(v, Boolean.class);
            case "ref": return resolve(unquote(v));
            default: return unquote(raw);
        }
    }

    /** The elements of [a,b] (or of a single value); a piece starting Key= belongs to the object path before it. */
    static List<String> items(String raw) {
        List<String> items = new ArrayList<String>();
        if (!raw.startsWith("[")) {
            items.add(raw);
            return items;
        }
        String body = raw.substring(1, raw.endsWith("]") ? raw.length() - 1 : raw.length());
        StringBuilder cur = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i <= body.length(); i++) {
            char c = i < body.length() ? body.charAt(i) : ',';
            if (c == '\\' && quoted && i + 1 < body.length()) {
                cur.append(c).append(body.charAt(++i));
            } else if (c == '"') {
                quoted = !quoted;
                cur.append(c);
            } else if (c == ',' && !quoted) {
                String piece = cur.toString().trim();
                if (!items.isEmpty() && piece.matches("\\w+=.*")) {
                    items.set(items.size() - 1, items.get(items.size() - 1) + "," + piece);
                } else if (!piece.isEmpty()) {
                    items.add(piece);
                }
                cur.setLength(0);
            } else {
                cur.append(c);
            }
        }
        return items;
    }

    /** The words of a request: split at blanks outside double quotes and brackets. */
    static List<String> tokens(String line) {
        List<String> tokens = new ArrayList<String>();
        StringBuilder cur = new StringBuilder();
        boolean quoted = false;
        int depth = 0;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '\\' && quoted && i + 1 < line.length()) {
                cur.append(c).append(line.charAt(++i));
                continue;
            }
            if (c == '"') {
                quoted = !quoted;
            } else if (!quoted && c == '[') {
                depth++;
            } else if (!quoted && c == ']') {
                depth--;
            } else if (!quoted && depth <= 0 && Character.isWhitespace(c)) {
                if (cur.length() > 0) {
                    tokens.add(cur.toString());
                }
                cur.setLength(0);
                continue;
            }
            cur.append(c);
        }
        if (quoted) {
            throw new IllegalArgumentException("unterminated quote: " + line);
        }
        if (cur.length() > 0) {
            tokens.add(cur.toString());
        }
        return tokens;
    }

    static String unquote(String s) {
        if (s.length() < 2 || !s.startsWith("\"") || !s.endsWith("\"")) {
            return s;
        }
        StringBuilder b = new StringBuilder();
        for (int i = 1; i < s.length() - 1; i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length() - 1) {
                c = s.charAt(++i);
            }
            b.append(c);
        }
        return b.toString();
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    // ---------------------------------------------------------------- output

    static void printInstance(CxInstance instance) {
        synchronized (out) {
            out.println(instance.getObjectPathString());
            printValues(instance);
        }
    }

    private static void printValues(CxInstance instance) {
        for (CxProperty p : instance.getCimClass().getProperties()) {
            Object v = instance.get(p);
            if (v != null) {
                out.println(p.getName() + " = " + CxInstance.format(v));
            }
        }
    }

    static void printIndication(CxInstance indication) {
        synchronized (out) {
            out.println("indication: " + indication.getObjectPathString());
            printValues(indication);
            out.flush();
        }
    }

    static void printError(String context, Throwable t) {
        while ((t instanceof InvocationTargetException || t.getClass() == RuntimeException.class) && t.getCause() != null) {
            t = t.getCause();
        }
        String message = t.getMessage() == null || t instanceof ReflectiveOperationException || t instanceof LinkageError
            ? t.toString() : t.getMessage();
        synchronized (out) {
            out.println("error: " + context + message.replace('\n', ' '));
        }
    }
}
