/*
 * Names the CIM_ConcreteComponent class, inheriting the Component constants.
 */
package net.calleno.cim.dmtf;

public interface ConcreteComponent extends Component {
    public static final String CIM_CONCRETE_COMPONENT = "CIM_ConcreteComponent";
}
