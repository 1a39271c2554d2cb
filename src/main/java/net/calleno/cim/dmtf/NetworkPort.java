/*
 * Gives the string keys for a network port's CIM class and properties, and the code values of its
 * LinkTechnology property. Code that builds or reads port instances sets properties under these
 * names. It stores the LinkTechnology constant that fits the port, and reads such a value back by
 * matching it against these constants.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

public interface NetworkPort extends LogicalPort {
    
    /*
     * Property names
     */
    public String ACTIVE_MAXIMUM_TRANSMISSION_UNIT="ActiveMaximumTransmissionUnit";
    
    public String AUTO_SENSE="AutoSense";
    
    /**
     * The class name key, sorted in among the property keys.
     */
    public String CIM_NETWORK_PORT="CIM_NetworkPort";
    
    public String FULL_DUPLEX="FullDuplex";
    
    public String LINK_TECHNOLOGY="LinkTechnology";
    
    public String NETWORK_ADDRESSES="NetworkAddresses";
    
    public String OTHER_LINK_TECHNOLOGY="OtherLinkTechnology";
    
    public String OTHER_NETWORK_PORT_TYPE="OtherNetworkPortType";
    
    public String PERMANENT_ADDRESS="PermanentAddress";
    
    public String PORT_NUMBER="PortNumber";
    
    public String SUPPORTED_MAXIMUM_TRANSMISSION_UNIT="SupportedMaximumTransmissionUnit";
    
    /*
     * LinkTechnology values
     */
    public UnsignedInt16 LINK_TECHNOLOGY_UNKNOWN=new UnsignedInt16(0);
    /**
     * LinkTechnology codes run from 0 to 11 with no gaps. For example, a port tagged
     * LINK_TECHNOLOGY_ETHERNET carries 2. Compare by numeric value, because each constant is a
     * single shared object.
     */
    public UnsignedInt16 LINK_TECHNOLOGY_OTHER=new UnsignedInt16(1);
    public UnsignedInt16 LINK_TECHNOLOGY_ETHERNET=new UnsignedInt16(2);
    public UnsignedInt16 LINK_TECHNOLOGY_IB=new UnsignedInt16(3);
    public UnsignedInt16 LINK_TECHNOLOGY_FC=new UnsignedInt16(4);
    public UnsignedInt16 LINK_TECHNOLOGY_FDDI=new UnsignedInt16(5);
    public UnsignedInt16 LINK_TECHNOLOGY_ATM=new UnsignedInt16(6);
    public UnsignedInt16 LINK_TECHNOLOGY_TOKEN_RING=new UnsignedInt16(7);
    public UnsignedInt16 LINK_TECHNOLOGY_FRAME_RELAY=new UnsignedInt16(8);
    public UnsignedInt16 LINK_TECHNOLOGY_INFRARED=new UnsignedInt16(9);
    public UnsignedInt16 LINK_TECHNOLOGY_BLUE_TOOTH=new UnsignedInt16(10);
    public UnsignedInt16 LINK_TECHNOLOGY_WIRELESS_LAN=new UnsignedInt16(11);
}
