// Stands in for javax.wbem.cim.UnsignedInt8 of the Sun WBEM SDK (CIM uint8), which no registry serves.
package javax.wbem.cim;

public class UnsignedInt8 extends Number {
    private static final long serialVersionUID = 1L;
    private static final short MIN_VALUE = 0;
    private static final short MAX_VALUE = 255;

    private final short value;

    public UnsignedInt8(short value) {
        if (value < MIN_VALUE || value > MAX_VALUE) {
            throw new NumberFormatException("uint8 out of range: " + value);
        }
        this.value = value;
    }

    public UnsignedInt8(String value) {
        this(checkedShort(value));
    }

    private static short checkedShort(String value) {
        int v = Integer.parseInt(value.trim());
        if (v < MIN_VALUE || v > MAX_VALUE) {
            throw new NumberFormatException("uint8 out of range: " + value);
        }
        return (short) v;
    }

    public int intValue() { return value; }
    public long longValue() { return value; }
    public float floatValue() { return value; }
    public double doubleValue() { return value; }

    public boolean equals(Object o) {
        return o instanceof UnsignedInt8 && ((UnsignedInt8) o).value == value;
    }

    public int hashCode() { return value; }

    public String toString() { return Short.toString(value); }
}
