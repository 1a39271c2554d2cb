// Stands in for javax.wbem.cim.CIMObjectPath of the Sun WBEM SDK: parses an object path such as
// [//host/][namespace:]Class.Key="value",Key2="value" into its class name and keys.
package javax.wbem.cim;

import java.util.ArrayList;
import java.util.List;

public class CIMObjectPath {
    private final String namespace;
    private final String objectName;
    private final List<CIMProperty> keys = new ArrayList<CIMProperty>();

    public CIMObjectPath(String path) {
        String p = path.trim();
        if (p.startsWith("//")) {
            int slash = p.indexOf('/', 2);
            if (slash < 0) {
                throw new IllegalArgumentException("not an object path: " + path);
            }
            p = p.substring(slash + 1);
        }
        int dot = p.indexOf('.');
        int colon = p.indexOf(':');
        if (colon >= 0 && (dot < 0 || colon < dot)) {
            namespace = p.substring(0, colon);
            p = p.substring(colon + 1);
            dot = p.indexOf('.');
        } else {
            namespace = null;
        }
        objectName = (dot < 0 ? p : p.substring(0, dot)).trim();
        if (objectName.isEmpty() || !objectName.matches("\\w+")) {
            throw new IllegalArgumentException("not an object path: " + path);
        }
        int i = dot < 0 ? p.length() : dot + 1;
        while (i < p.length()) {
            int eq = p.indexOf('=', i);
            if (eq < 0) {
                throw new IllegalArgumentException("key without value in object path: " + path);
            }
            String name = p.substring(i, eq).trim();
            StringBuilder value = new StringBuilder();
            i = eq + 1;
            if (i < p.length() && p.charAt(i) == '"') {
                i++;
                while (i < p.length() && p.charAt(i) != '"') {
                    if (p.charAt(i) == '\\' && i + 1 < p.length()) {
                        i++;
                    }
                    value.append(p.charAt(i++));
                }
                if (i >= p.length()) {
                    throw new IllegalArgumentException("unterminated value in object path: " + path);
                }
                i++;
            } else {
                while (i < p.length() && p.charAt(i) != ',') {
                    value.append(p.charAt(i++));
                }
            }
            keys.add(new CIMProperty(name, new CIMValue(value.toString())));
            if (i < p.length() && p.charAt(i) != ',') {
                throw new IllegalArgumentException("expected ',' in object path: " + path);
            }
            i++;
        }
    }

    public String getNameSpace() {
        return namespace;
    }

    public String getObjectName() {
        return objectName;
    }

    public List<CIMProperty> getKeys() {
        return keys;
    }

    public CIMProperty getKey(String name) {
        for (CIMProperty key : keys) {
            if (key.getName().equalsIgnoreCase(name)) {
                return key;
            }
        }
        return null;
    }

    public boolean equals(Object o) {
        return o instanceof CIMObjectPath && objectName.equalsIgnoreCase(((CIMObjectPath) o).objectName)
            && keys.equals(((CIMObjectPath) o).keys);
    }

    public int hashCode() {
        return objectName.toLowerCase().hashCode() * 31 + keys.hashCode();
    }

    public String toString() {
        StringBuilder s = new StringBuilder(objectName);
        for (int k = 0; k < keys.size(); k++) {
            String v = String.valueOf(keys.get(k).getValue().getValue());
            s.append(k == 0 ? '.' : ',').append(keys.get(k).getName()).append("=\"")
                .append(v.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return s.toString();
    }
}
