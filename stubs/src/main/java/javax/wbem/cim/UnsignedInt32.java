// Stands in for javax.wbem.cim.UnsignedInt32 of the Sun WBEM SDK (CIM uint32), which no registry serves.
package javax.wbem.cim;

public class UnsignedInt32 extends Number {
    private static final long serialVersionUID = 1L;
    private static final long MIN_VALUE = 0L;
    private static final long MAX_VALUE = 4294967295L;

    private final long value;

    public UnsignedInt32(long value) {
        if (value < MIN_VALUE || value > MAX_VALUE) {
            throw new NumberFormatException("uint32 out of range: " + value);
        }
        this.value = value;
    }

    public UnsignedInt32(String value) {
        this(Long.parseLong(value.trim()));
    }

    public int intValue() { return (int) value; }
    public long longValue() { return value; }
    public float floatValue() { return value; }
    public double doubleValue() { return value; }

    public boolean equals(Object o) {
        return o instanceof UnsignedInt32 && ((UnsignedInt32) o).value == value;
    }

    public int hashCode() { return Long.hashCode(value); }

    public String toString() { return Long.toString(value); }
}
