// Stands in for javax.wbem.cim.CIMValue of the Sun WBEM SDK (a CIM value of any type), which no registry serves.
package javax.wbem.cim;

import java.util.Arrays;
import java.util.Objects;

public class CIMValue {
    private final Object value;

    public CIMValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public boolean equals(Object o) {
        return o instanceof CIMValue && Objects.deepEquals(value, ((CIMValue) o).value);
    }

    public int hashCode() {
        return Arrays.deepHashCode(new Object[] {value});
    }

    public String toString() {
        return value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value);
    }
}
