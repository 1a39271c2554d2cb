/*
 * Names the CIM_ConcreteDependency class, inheriting the Dependency constants.
 */
package net.calleno.cim.dmtf;

public interface ConcreteDependency extends Dependency {
    public static final String CIM_CONCRETE_DEPENDENCY = "CIM_ConcreteDependency";
}
