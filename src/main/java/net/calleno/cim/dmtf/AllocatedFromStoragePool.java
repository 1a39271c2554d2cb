package net.calleno.cim.dmtf;

/**
 * AllocatedFromStoragePool is an association derived from Dependency 
 * that defines the capacity relationship between one or more storage 
 * pools, and stored elements or the capacity relationship between 
 * nested StoragePools. There are two main modes of operation where 
 * stored elements are allocated from StoragePools.
 * 
 * 1. The first mode involves the configuration of an effectively 
 * unlimited number of very small, uniformly shaped stored elements 
 * (e.g. in many modern disk drives, these elements are 512 byte 
 * sectors). The use of these elements then involves an overall 
 * limit to the resource and the identification of each individual 
 * element whenever used. This mode is generally employed for 
 * blocks or extent-based storage.
 * 
 * 2. The second mode involves the configuration of a number of 
 * large elements. The use of these elements then involves a size 
 * limit for the actual physically allocated resource, and a 
 * willingness to take a more coarse-grained granularity for when 
 * they over subscribe any situation. This mode is generally 
 * employed in fileystem or file-based storage.
 * 
 * The actual capacity of the stored elements can be determined 
 * via Dependency's Antecedent and Dependent's properties.
 */
public interface AllocatedFromStoragePool
    extends Dependency
{
        
    /**
     * SpaceConsumed specifies the total amount of space 
     * in bytes that is consumed by this resource.
     */
    public static final String SPACE_CONSUMED =
        "SpaceConsumed";
        
    /**
     * SpaceLimit specifies a limit to the total amount 
     * of consumable space in bytes that is utilizable 
     * by the Dependent StoragePool. 
     * If a value is unspecified, there is no limit.
     */
    public static final String SPACE_LIMIT =
        "SpaceLimit";
        
    /**
     * SpaceLimitWarningThreshold is the remaining space 
     * in bytes at which a warning alert should be set.
     */
    public static final String SPACE_LIMIT_WARNING_THRESHOLD =
        "SpaceLimitWarningThreshold";
        
    /**
     * Name of the Instance
     */
    public static final String CIM_ALLOCATED_FROM_STORAGE_POOL =
        "CIM_AllocatedFromStoragePool";
}
