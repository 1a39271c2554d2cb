/*
 * Names the CIM_MediaPresent class and its FixedMedia property key for instance lookups.
 */
package net.calleno.cim.dmtf;

public interface MediaPresent extends Dependency {
    
    /*
     * Property names
     */
    public String CIM_MEDIA_PRESENT="CIM_MediaPresent";
    
    public String FIXED_MEDIA="FixedMedia";
    
}
