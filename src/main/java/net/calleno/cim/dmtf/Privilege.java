/*
 * Gives the keys and code values for a privilege; the interface extends ManagedElement. Code sets
 * the Activities and QualifierFormats properties and compares their values against these
 * constants. Each constant is a single shared object, so matching must use numeric value, not
 * reference identity.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

public interface Privilege extends ManagedElement {
    
    /*
     * Property names
     */
    public String ACTIVITIES="Activities";
    
    public String ACTIVITY_QUALIFIERS="ActivityQualifiers";
    
    public String CIM_PRIVILEGE="CIM_Privilege";
    
    public String INSTANCE_ID="InstanceID";
    
    public String PRIVILEGE_GRANTED="PrivilegeGranted";
    
    public String QUALIFIER_FORMATS="QualifierFormats";
    
    public String REPRESENTS_AUTHORIZATION_RIGHTS="RepresentsAuthorizationRights";
    
    /*
     * Activities Values
     */
    public UnsignedInt16 ACTIVITIES_OTHER=new UnsignedInt16(1);
    /**
     * Activities codes run from 1 to 7, and there is no constant for 0.
     */
    public UnsignedInt16 ACTIVITIES_CREATE=new UnsignedInt16(2);
    public UnsignedInt16 ACTIVITIES_DELETE=new UnsignedInt16(3);
    public UnsignedInt16 ACTIVITIES_DETECT=new UnsignedInt16(4);
    public UnsignedInt16 ACTIVITIES_READ=new UnsignedInt16(5);
    public UnsignedInt16 ACTIVITIES_WRITE=new UnsignedInt16(6);
    public UnsignedInt16 ACTIVITIES_EXECUTE=new UnsignedInt16(7);
    
    /*
     * QualifierFormats values
     */
    public UnsignedInt16 QUALIFIER_FORMATS__CLASS__PROPERTY=new UnsignedInt16(3);
    /**
     * QualifierFormats constants are not declared in numeric order: CLASS_NAME is 2 but comes
     * after the codes 3 to 5. Together they cover 2 through 11, so look a value up by number, not
     * by position.
     */
    public UnsignedInt16 QUALIFIER_FORMATS__CLASS__METHOD=new UnsignedInt16(4);
    public UnsignedInt16 QUALIFIER_FORMATS_OBJECT_REFERENCE=new UnsignedInt16(5);
    public UnsignedInt16 QUALIFIER_FORMATS_CLASS_NAME=new UnsignedInt16(2);
    public UnsignedInt16 QUALIFIER_FORMATS_NAMESPACE=new UnsignedInt16(6);
    public UnsignedInt16 QUALIFIER_FORMATS_URL=new UnsignedInt16(7);
    public UnsignedInt16 QUALIFIER_FORMATS_DIRECTORY_FILE_NAME=new UnsignedInt16(8);
    public UnsignedInt16 QUALIFIER_FORMATS_COMMAND_LINE_INSTRUCTION=new UnsignedInt16(9);
    public UnsignedInt16 QUALIFIER_FORMATS_SCSI_COMMAND=new UnsignedInt16(10);
    public UnsignedInt16 QUALIFIER_FORMATS_PACKETS=new UnsignedInt16(11);
}
