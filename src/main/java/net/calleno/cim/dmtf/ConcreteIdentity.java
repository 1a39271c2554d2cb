/*
 * Names the CIM_ConcreteIdentity class, inheriting the LogicalIdentity constants.
 */
package net.calleno.cim.dmtf;

public interface ConcreteIdentity extends LogicalIdentity {
    public static final String CIM_CONCRETE_IDENTITY = "CIM_ConcreteIdentity";
}
