// Stands in for javax.wbem.cim.CIMProperty of the Sun WBEM SDK (a named value; here a key of a CIMObjectPath).
package javax.wbem.cim;

public class CIMProperty {
    private final String name;
    private final CIMValue value;

    public CIMProperty(String name, CIMValue value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public CIMValue getValue() {
        return value;
    }

    public boolean equals(Object o) {
        return o instanceof CIMProperty && name.equalsIgnoreCase(((CIMProperty) o).name)
            && value.equals(((CIMProperty) o).value);
    }

    public int hashCode() {
        return name.toLowerCase().hashCode() * 31 + value.hashCode();
    }

    public String toString() {
        return name + "=" + value;
    }
}
