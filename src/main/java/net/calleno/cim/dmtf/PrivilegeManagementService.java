/*
 * Gives providers the CIM_PrivilegeManagementService class name and, in one nested interface per
 * extrinsic method, that method's name, its status and value codes, and the Java signature that
 * carries out the call. Every method returns an UnsignedInt32 status: 0 for success, 1 to 5 for
 * general outcomes, and numbers from 16000 up for errors specific to that method. Any result
 * beyond the status is written into CxOutParameter arguments. Nested interfaces are not inherited
 * obligations, so implementing PrivilegeManagementService alone requires none of these methods. A
 * provider takes them on one at a time by implementing MethodAssignAccess, MethodChangeAccess,
 * MethodRemoveAccess or MethodShowAccess.
 */
package net.calleno.cim.dmtf;

import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

/// <remarks>
///  The PrivilegeManagementService lets providers manage a user's access to a resource. Individual types of requests to the PrivilegeManagementService (e.g. ChangeAccess, ShowAccess) are represented by methods on the PrivilegeManagementService object. 
/// </remarks>
public interface PrivilegeManagementService
    extends AuthorizationService
{
    public static final String CIM_PRIVILEGE_MANAGEMENT_SERVICE = "CIM_PrivilegeManagementService";

    public interface MethodAssignAccess
    {
        public static final String ASSIGN_ACCESS = "AssignAccess";
        /**
         * Codes named for the activities argument: 1 is other, and 2 to 7 are create, delete,
         * detect, read, write and execute. Being UnsignedInt16 objects, these constants compare by
         * identity under ==, not by value.
         */
        public static final UnsignedInt16 ACTIVITIES_OTHER = new UnsignedInt16(1);
        public static final UnsignedInt16 ACTIVITIES_CREATE = new UnsignedInt16(2);
        public static final UnsignedInt16 ACTIVITIES_DELETE = new UnsignedInt16(3);
        public static final UnsignedInt16 ACTIVITIES_DETECT = new UnsignedInt16(4);
        public static final UnsignedInt16 ACTIVITIES_READ = new UnsignedInt16(5);
        public static final UnsignedInt16 ACTIVITIES_WRITE = new UnsignedInt16(6);
        public static final UnsignedInt16 ACTIVITIES_EXECUTE = new UnsignedInt16(7);
    
        /**
         * Qualifier format codes run from 2 to 11, with no constant for 1.
         */
        public static final UnsignedInt16 QUALIFIER_FORMATS_CLASS_NAME = new UnsignedInt16(2);
        public static final UnsignedInt16 QUALIFIER_FORMATS__CLASS__PROPERTY = new UnsignedInt16(3);
        public static final UnsignedInt16 QUALIFIER_FORMATS__CLASS__METHOD = new UnsignedInt16(4);
        public static final UnsignedInt16 QUALIFIER_FORMATS_OBJECT_REFERENCE = new UnsignedInt16(5);
        public static final UnsignedInt16 QUALIFIER_FORMATS_NAMESPACE = new UnsignedInt16(6);
        public static final UnsignedInt16 QUALIFIER_FORMATS_URL = new UnsignedInt16(7);
        public static final UnsignedInt16 QUALIFIER_FORMATS_DIRECTORY_FILE_NAME = new UnsignedInt16(8);
        public static final UnsignedInt16 QUALIFIER_FORMATS_COMMAND_LINE_INSTRUCTION = new UnsignedInt16(9);
        public static final UnsignedInt16 QUALIFIER_FORMATS_SCSI_COMMAND = new UnsignedInt16(10);
        public static final UnsignedInt16 QUALIFIER_FORMATS_PACKETS = new UnsignedInt16(11);
    
        /**
         * Statuses 0 to 5 are the general outcomes; here 2 is an unspecified error, where
         * ChangeAccess and ShowAccess call 2 unknown.
         */
        public static final UnsignedInt32 ASSIGN_ACCESS_SUCCESS = new UnsignedInt32(0L);
        public static final UnsignedInt32 ASSIGN_ACCESS_NOT_SUPPORTED = new UnsignedInt32(1L);
        public static final UnsignedInt32 ASSIGN_ACCESS_UNSPECIFIED_ERROR = new UnsignedInt32(2L);
        public static final UnsignedInt32 ASSIGN_ACCESS_TIMEOUT = new UnsignedInt32(3L);
        public static final UnsignedInt32 ASSIGN_ACCESS_FAILED = new UnsignedInt32(4L);
        public static final UnsignedInt32 ASSIGN_ACCESS_INVALID_PARAMETER = new UnsignedInt32(5L);
        /**
         * The method-specific statuses are listed out of numeric order: subject 16000, privilege
         * 16001, target 16002, authorization 16003, null 16004 and sharing privileges 16005. The
         * last is the only code that none of the other three methods has.
         */
        public static final UnsignedInt32 ASSIGN_ACCESS_UNSUPPORTED_PRIVILEGE = new UnsignedInt32(16001L);
        public static final UnsignedInt32 ASSIGN_ACCESS_UNSUPPORTED_SUBJECT = new UnsignedInt32(16000L);
        public static final UnsignedInt32 ASSIGN_ACCESS_UNSUPPORTED_TARGET = new UnsignedInt32(16002L);
        public static final UnsignedInt32 ASSIGN_ACCESS_AUTHORIZATION_ERROR = new UnsignedInt32(16003L);
        public static final UnsignedInt32 ASSIGN_ACCESS_NULL_NOT_SUPPORTED = new UnsignedInt32(16004L);
        public static final UnsignedInt32 ASSIGN_ACCESS_UN_SUPPORTED_SHARING_PRIVILEGES = new UnsignedInt32(16005L);
    
        /**
         * Returns an ASSIGN_ACCESS_ status and passes a result back through privilegeAssigned. The
         * activity and qualifier arrays are typed Object[], so their element types go unchecked at
         * compile time.
         */
        public UnsignedInt32 AssignAccess(CxInstance subject,
                                          CxInstance target,
                                          Boolean isSharEable,
                                          Object[] activities,
                                          Object[] qualifierFormats,
                                          Object[] qualifiers,
                                          CxInstance CxInstanceType,
                                          CxOutParameter privilegeAssigned)
            throws Exception;

    }
    public interface MethodChangeAccess
    {
        /**
         * Statuses match AssignAccess for 0, 1, 3 to 5 and 16000 to 16004, but 2 is named unknown
         * and there is no 16005.
         */
        public static final String CHANGE_ACCESS = "ChangeAccess";
        public static final UnsignedInt32 CHANGE_ACCESS_SUCCESS = new UnsignedInt32(0L);
        public static final UnsignedInt32 CHANGE_ACCESS_NOT_SUPPORTED = new UnsignedInt32(1L);
        public static final UnsignedInt32 CHANGE_ACCESS_UNKNOWN = new UnsignedInt32(2L);
        public static final UnsignedInt32 CHANGE_ACCESS_TIMEOUT = new UnsignedInt32(3L);
        public static final UnsignedInt32 CHANGE_ACCESS_FAILED = new UnsignedInt32(4L);
        public static final UnsignedInt32 CHANGE_ACCESS_INVALID_PARAMETER = new UnsignedInt32(5L);
        public static final UnsignedInt32 CHANGE_ACCESS_UNSUPPORTED_PRIVILEGE = new UnsignedInt32(16001L);
        public static final UnsignedInt32 CHANGE_ACCESS_UNSUPPORTED_SUBJECT = new UnsignedInt32(16000L);
        public static final UnsignedInt32 CHANGE_ACCESS_UNSUPPORTED_TARGET = new UnsignedInt32(16002L);
        public static final UnsignedInt32 CHANGE_ACCESS_AUTHORIZATION_ERROR = new UnsignedInt32(16003L);
        public static final UnsignedInt32 CHANGE_ACCESS_NULL_NOT_SUPPORTED = new UnsignedInt32(16004L);
    
        /**
         * Returns a CHANGE_ACCESS_ status and reports the result through privilegeChanged. Here
         * CxInstanceType comes before activities, the reverse of the order in AssignAccess.
         */
        public UnsignedInt32 ChangeAccess(CxInstance subject,
                                          CxInstance target,
                                          CxInstance CxInstanceType,
                                          Object[] activities,
                                          CxOutParameter privilegeChanged)
            throws Exception;

    }
    public interface MethodRemoveAccess
    {
        /**
         * RemoveAccess numbers its specific errors differently: 16000 is unsupported privilege,
         * 16001 unsupported target, 16002 authorization error and 16003 null parameter, and it has
         * no subject code. A caller that reads 16000 as an unsupported subject, as it means for
         * AssignAccess, would misreport a RemoveAccess failure. Check each status against its own
         * method's constants.
         */
        public static final String REMOVE_ACCESS = "RemoveAccess";
        public static final UnsignedInt32 REMOVE_ACCESS_SUCCESS = new UnsignedInt32(0L);
        public static final UnsignedInt32 REMOVE_ACCESS_NOT_SUPPORTED = new UnsignedInt32(1L);
        public static final UnsignedInt32 REMOVE_ACCESS_UNSPECIFIED_ERROR = new UnsignedInt32(2L);
        public static final UnsignedInt32 REMOVE_ACCESS_TIMEOUT = new UnsignedInt32(3L);
        public static final UnsignedInt32 REMOVE_ACCESS_FAILED = new UnsignedInt32(4L);
        public static final UnsignedInt32 REMOVE_ACCESS_INVALID_PARAMETER = new UnsignedInt32(5L);
        public static final UnsignedInt32 REMOVE_ACCESS_UNSUPPORTED_PRIVILEGE = new UnsignedInt32(16000L);
        public static final UnsignedInt32 REMOVE_ACCESS_UNSUPPORTED_TARGET = new UnsignedInt32(16001L);
        public static final UnsignedInt32 REMOVE_ACCESS_AUTHORIZATION_ERROR = new UnsignedInt32(16002L);
        public static final UnsignedInt32 REMOVE_ACCESS_NULL_PARAMETER_NOT_SUPPORTED = new UnsignedInt32(16003L);
    
        /**
         * privilegeRemoved is an input CxInstance, not a CxOutParameter, so this method hands back
         * nothing but its REMOVE_ACCESS_ status.
         */
        public UnsignedInt32 RemoveAccess(CxInstance subject,
                                          CxInstance target,
                                          CxInstance CxInstanceType,
                                          CxInstance privilegeRemoved)
            throws Exception;

    }
    public interface MethodShowAccess
    {
        /**
         * ShowAccess uses 16000 for subject and 16002 to 16004 as AssignAccess does, but defines
         * no 16001, and its signature takes no privilege as input.
         */
        public static final String SHOW_ACCESS = "ShowAccess";
        public static final UnsignedInt32 SHOW_ACCESS_SUCCESS = new UnsignedInt32(0L);
        public static final UnsignedInt32 SHOW_ACCESS_NOT_SUPPORTED = new UnsignedInt32(1L);
        public static final UnsignedInt32 SHOW_ACCESS_UNKNOWN = new UnsignedInt32(2L);
        public static final UnsignedInt32 SHOW_ACCESS_TIMEOUT = new UnsignedInt32(3L);
        public static final UnsignedInt32 SHOW_ACCESS_FAILED = new UnsignedInt32(4L);
        public static final UnsignedInt32 SHOW_ACCESS_INVALID_PARAMETER = new UnsignedInt32(5L);
        public static final UnsignedInt32 SHOW_ACCESS_UNSUPPORTED_SUBJECT = new UnsignedInt32(16000L);
        public static final UnsignedInt32 SHOW_ACCESS_UNSUPPORTED_TARGET = new UnsignedInt32(16002L);
        public static final UnsignedInt32 SHOW_ACCESS_AUTHORIZATION_ERROR = new UnsignedInt32(16003L);
        public static final UnsignedInt32 SHOW_ACCESS_NULL_NOT_SUPPORTED = new UnsignedInt32(16004L);
    
        /**
         * Returns a SHOW_ACCESS_ status and writes its findings into three out parameters:
         * privilegeRequested, flagsRequested and qualifiers.
         */
        public UnsignedInt32 ShowAccess(CxInstance subject,
                                        CxInstance target,
                                        CxInstance CxInstanceType,
                                        CxOutParameter privilegeRequested,
                                        CxOutParameter flagsRequested,
                                        CxOutParameter qualifiers)
            throws Exception;

    }
}
