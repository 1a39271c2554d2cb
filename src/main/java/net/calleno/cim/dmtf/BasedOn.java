package net.calleno.cim.dmtf;

/**
 * BasedOn is an association derived from Dependency 
 * that defines a set of StorageExtents on which a 
 * StorageVolume is supported.
 */
public interface BasedOn
    extends Dependency
{
    /**
     * OrderIndex is an integer indicating the order 
     * to be used as StorageExtents are concatenated 
     * or stripped together to define the Volume 
     * defined by the Dependent StorageVolume.
     */
    public static final String ORDER_INDEX =
        "OrderIndex";
    
    /**
     * StartingAddress property identifies the starting 
     * system page address corresponding to the maximum 
     * contiguous storage. It is expressed as an offset 
     * from 0x00 (i.e., as a block number) and has an 
     * unsigned 64bit integer representation.
     */
    public static final String STARTING_ADDRESS =
        "StartingAddress";
    
    /**
     * the ending address of the maximum contiguous storage.
     */
    public static final String ENDING_ADDRESS =
        "EndingAddress";

    /**
     * Name of the Instance
     */
    public static final String CIM_BASED_ON =
        "CIM_BasedOn";
}
