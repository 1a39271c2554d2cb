// Stands in for javax.wbem.cim.CIMException of the Sun WBEM SDK: a CIM error with its CIM_ERR_* code.
package javax.wbem.cim;

public class CIMException extends Exception {
    private static final long serialVersionUID = 1L;

    public static final String CIM_ERR_FAILED = "CIM_ERR_FAILED";
    public static final String CIM_ERR_INVALID_PARAMETER = "CIM_ERR_INVALID_PARAMETER";

    public CIMException(String id, String description) {
        super(description == null ? id : id + ": " + description);
    }
}
