/*
 * Serves SCSI protocol endpoint instances. enumerateDirectInstances fetches endpoint data through
 * an EVABridge, either the single endpoint named by a three-part name or all endpoints.
 * makeInstance turns each SCSIProtocolEndPointData into a CxInstance, and
 * SCSIHostedAccessPointProvider also builds this provider and calls makeInstance on data it
 * fetches itself. BroadcastReset and RequestStateChange do nothing and report that they are not
 * supported.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.SCSIProtocolEndPoint;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

import net.calleno.cim.dmtf.EnabledLogicalElement;
import net.calleno.cim.dmtf.ProtocolEndpoint;

public class SCSIProtocolEndPointProvider implements Provider, SCSIProtocolEndPoint, ProtocolEndpoint.MethodBroadcastReset, EnabledLogicalElement.MethodRequestStateChange {
       private SCSIProtocolEndPointProperties props;
	   private static AppIQLogger logger = AppIQLogger.getLogger(SCSIProtocolEndPointProvider.class.getName());

       /** The model class holding the values of one SCSI protocol endpoint. */
       public static class SCSIProtocolEndPointData {

               private String name;
               /**
                * Held with getters and setters, but makeInstance sets the connection type and
                * protocol properties from constants; of the int fields, only role reaches the
                * instance.
                */
               private int connectionType;
               private int role;
               private int protocolIFType;
               /**
                * Becomes the SystemName property. SCSIHostedAccessPointProvider splits that value
                * on its single dot into a system WWN and a controller serial, so it needs exactly
                * two dot-separated parts for the association lookup to succeed.
                */
               private String sysName;

               public String getName() {
                       return name;
               }

               public void setName(String name) {
                       this.name = name;
               }
               
               public String getSysName() {
                       return sysName;
               }

               public void setSysName(String sysName) {
                       this.sysName = sysName;
               }

               public int getConnectionType() {
                       return connectionType;
               }

               public void setConnectionType(int connectionType) {
                       this.connectionType = connectionType;
               }

               public int getRole() {
                       return role;
               }

               public void setRole(int role) {
                       this.role = role;
               }
              
              public int getProtocolIFType() {
                       return protocolIFType;
               }

               public void setProtocolIFType(int protocolIFType) {
                       this.protocolIFType = protocolIFType;
               }

               /**
                * toString method: creates a String representation of the object
                * @return the String representation
                */
               public String toString() {
                       final String TAB = "    ";
                       String retValue = "";
                       // super.toString() contributes Object's class name and identity hash, which
                       // tells apart objects with equal fields; sysName is not part of the text.
                       retValue = "SCSIProtocolEndPointData ( " + super.toString()
                                       + TAB + "name = " + this.name + TAB
                                       + "connectionType = " + this.connectionType + TAB
                                       + "role = " + this.role + TAB
                                       + "protocolIFType = " + this.protocolIFType + TAB + " )";
                       return retValue;
               }
       }

       

       /**
        * Reuses the cached property table for cc, so building several providers for one class
        * creates no extra tables.
        */
       public SCSIProtocolEndPointProvider( CxClass cc )  {
            props = SCSIProtocolEndPointProperties.getProperties( cc );
       }
       
       public static SCSIProtocolEndPointProvider forClass( CxClass cc ) {
                // Same lookup-and-cast as forClass in the association provider; a provider of
                // another type throws ClassCastException.
                return (SCSIProtocolEndPointProvider)cc.getProvider();
       }

       /**
        * Enumerates the SCSI protocol endpoints, restricted to one if a name is given.
        */
       public void enumerateDirectInstances( CxCondition cond, InstanceReceiver r )
           throws Exception
       {
    	   logger.trace2("Entered into SCSIProtocolEndPointProvider.enumerateDirectInstances function.");
           // A name restriction wins; otherwise every endpoint returned through the NORMAL service
           // is emitted.
           if (cond.hasRestriction(props.name)){
        	   logger.debug("Entered into a props.name block ");
               String name = (String) cond.getRestriction( props.name );
               logger.debug("The name value passed: " + name);
               // The name needs at least three dot-separated parts. For example, "W.C.P" gives
               // system WWN W (normalized), controller serial C and port name P. With fewer parts
               // the index access throws ArrayIndexOutOfBoundsException, which leaves this method
               // as its declared Exception; parts after the third are ignored.
               String arr[] = name.split("\\.");
               logger.debug("The number of tokens in the name string: " + arr.length);
               String systemWWN = EVABridge.normalizeSystemWWN(arr[0]);
               String controllerSerialNo = arr[1];
               String portName = arr[2];
               SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
               EVABridge evaBridge = new EVABridge(salService);
               SCSIProtocolEndPointData scsiEndPoint = evaBridge.getSCSIProtocolEndPoint(systemWWN, controllerSerialNo, portName);
               CxInstance instance = makeInstance( scsiEndPoint );
               if( instance != null ) {
            	   logger.debug("returning instance...");
                   r.test( instance );
                }
           }
           else{
        	   logger.debug("Entered into a props.name else block ");
               SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
               EVABridge evaBridge = new EVABridge(salService);
               // Passes null for both the WWN and the controller, where the association provider
               // passes values that pick one controller.
               SCSIProtocolEndPointData[] scsiEndPoints = evaBridge.getSCSIProtocolEndPoints(null,null);
               for(int j=0; j<scsiEndPoints.length; j++ ){
            	   logger.debug("Forming SCSIProtocolEndPoin instance number:"+ j);
                   CxInstance instance = makeInstance(scsiEndPoints[j]);
                   if (instance != null) {
                         r.test(instance);}
                   
               }
           }       
           logger.trace2("Exiting from SCSIProtocolEndPointProvider.enumerateDirectInstances function.");
       }

       
       /**
        * Creates the actual Cim instance.
        * @param data the SCSIProtocolEndPointData
        * @return the CxInstance
        */
       public CxInstance makeInstance( SCSIProtocolEndPointData data ) {    	   
    	   // data must be non-null, since toString is called on it before anything else.
    	   logger.trace2(data.toString());
               Object[] values = props.cc.getDefaultValues();
               /* set all the values here */
               props.name.set(values, data.getName());
               // The class names are fixed strings, so instances built for any CxClass given to
               // the constructor still name these two classes.
               props.creationClassName.set(values, "HPEVA_SCSIProtocolEndPoint");
               props.systemCreationClassName.set(values, "HPEVA_StorageProcessorSystem");
               props.systemName.set(values, data.getSysName());
               props.role.set(values, data.role);
               // Connection type, protocol type and protocol interface type all come from
               // constants, not from data; only name, system name and role are copied from data.
               props.connectionType.set(values, SCSIProtocolEndPoint.CONNECTION_TYPE_FIBRE_CHANNEL);
               props.protocolIFType.set(values, SCSIProtocolEndPoint.PROTOCOL_TYPE_UNKNOWN);
               props.protocolType.set(values,SCSIProtocolEndPoint.PROTOCOL_TYPE_UNKNOWN);
               props.role.set(values, data.role);
               return new CxInstance( props.cc, values );
               
       }



       /* Implemented methods from Interface*/
       public UnsignedInt32 BroadcastReset(CxInstance self) throws Exception {
               // Always returns the not-supported code without reading self.
               return BROADCAST_RESET_NOT_SUPPORTED;
       }

       public UnsignedInt32 RequestStateChange(CxInstance self,UnsignedInt16 requestedState,CxOutParameter job, String timeoutPeriod) throws Exception {
               // Always returns the not-supported code; requestedState and timeoutPeriod are
               // ignored and job is never set.
               return REQUEST_STATE_CHANGE_NOT_SUPPORTED;
       }
}
