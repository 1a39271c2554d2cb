/*
 * Enumerates associations between front-end views and SCSI protocol end points of EVA systems.
 * enumerateDirectInstances takes one of three paths: a ManagedElement restriction pairs that view
 * with each host-port end point of its system, an AvailableSAP restriction pairs that end point
 * with each front-end view of its system, and no restriction pairs every view with every end
 * point, system by system. View and end-point instances come from ViewProtocolControllerProvider
 * and SCSIProtocolEndPointProvider, and makeInstance joins one of each into an association.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.SAPAvailableForElement;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.Iterator;

/**
 * CIM provider associating EVA front-end views with the SCSI protocol end points available to them
 */
public class SAPAvailableForElementProvider
    implements Provider, SAPAvailableForElement
{
    private SAPAvailableForElementProperties props;
    private SCSIProtocolEndPointProperties availableSAPProps;
    private ManagedElementProperties managedElementProps;
    public SAPAvailableForElementProvider(CxClass cc)
    {
        // The reference classes of the two association properties select which property tables the
        // referenced instances are built with.
        props = SAPAvailableForElementProperties.getProperties(cc);
        availableSAPProps = SCSIProtocolEndPointProperties.getProperties(
							props.availableSAP.getType().getReferenceClass());
        managedElementProps = ManagedElementProperties.getProperties(
							 props.managedElement.getType().getReferenceClass());
    }

    public static SAPAvailableForElementProvider forClass(CxClass cc)
    {
        return (SAPAvailableForElementProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver)
        throws Exception
    {
        // A ManagedElement restriction takes precedence over an AvailableSAP restriction when both
        // are present; a null restriction value sends nothing.
        if (cond.hasRestriction(props.managedElement))
        {
			CxInstance viewInst = (CxInstance) cond.getRestriction(props.managedElement);
			if (viewInst != null)
			{
                // The view's SystemName is used whole as the WWN, unlike the end-point branch
                // below, which cuts its SystemName at the first dot.
                String systemWWN = EVABridge.normalizeSystemWWN((String) viewInst.get("SystemName"));
				SCSIProtocolEndPointProvider endPointProvider =
					new SCSIProtocolEndPointProvider(props.availableSAP.getType().getReferenceClass());

				SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,
                                                                    systemWWN);
				EVABridge evaBridge = new EVABridge(salService);
				// Every end point of the system is paired with the one view given, so a system
				// with 4 host-port end points yields 4 associations; null end-point instances are
				// skipped.
				SCSIProtocolEndPointProvider.SCSIProtocolEndPointData[] endPoints = evaBridge.getSCSIProtocolEndPointsForHostPorts(systemWWN, null);
				for (int i = 0; i < endPoints.length; i++)
				{
					CxInstance endPointInst = endPointProvider.makeInstance(endPoints[i]);
					if (endPointInst != null)
						receiver.test(makeInstance(viewInst, endPointInst));
				}
			}
        }
		else if (cond.hasRestriction(props.availableSAP))
		{
			CxInstance endPointInst = (CxInstance) cond.getRestriction(props.availableSAP);
			if (endPointInst != null)
			{
				String systemName = (String) endPointInst.get("SystemName");
				// End-point SystemName is expected as the WWN followed by a dot: for "5000ABC.1"
				// the WWN is "5000ABC". Without a dot, substring(0, -1) throws.
				String systemWWN = EVABridge.normalizeSystemWWN(systemName.substring(0, systemName.indexOf(".")));
				ViewProtocolControllerProvider viewProvider =
                    new ViewProtocolControllerProvider(props.managedElement.getType().getReferenceClass());

				SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,
                                                                    systemWWN);
				EVABridge evaBridge = new EVABridge(salService);
				ViewProtocolControllerProvider.ViewProtocolControllerData[] views =
                    evaBridge.getFrontEndViews(systemWWN);
				for (int i = 0; i < views.length; i++)
				{
					ViewProtocolControllerProvider.ViewProtocolControllerData view = views[i];
					CxInstance viewInst = viewProvider.makeInstance(view);
					if (viewInst != null)
						receiver.test(makeInstance(viewInst, endPointInst));
				}
			}
		}
        else
        {
            // Unrestricted queries use the default SAL service; if none is available, no
            // associations are sent.
            SalService salService = EVAConnection.getSalService();
			if (salService != null)
			{
				EVABridge evaBridge = new EVABridge(salService);
				SCSIProtocolEndPointProvider endPointProvider =
					new SCSIProtocolEndPointProvider(props.availableSAP.getType().getReferenceClass());
				ViewProtocolControllerProvider viewProvider =
                    new ViewProtocolControllerProvider(props.managedElement.getType().getReferenceClass());
				Collection systemWWNs = evaBridge.getSystemWWNs();
				Iterator iterator = systemWWNs.iterator();
				while (iterator.hasNext())
				{
					String systemWWN = (String) iterator.next();
					ViewProtocolControllerProvider.ViewProtocolControllerData[] views =
                        evaBridge.getFrontEndViews(systemWWN);
					SCSIProtocolEndPointProvider.SCSIProtocolEndPointData[] endPoints =
						evaBridge.getSCSIProtocolEndPointsForHostPorts(systemWWN, null);
					// End-point instances are built once per system and reused for each view, so
					// the nested loop below does not rebuild them.
					CxInstance[] endPointInstances = new CxInstance[endPoints.length];
					for (int i = 0; i < endPoints.length; i++)
					{
						SCSIProtocolEndPointProvider.SCSIProtocolEndPointData endPoint = endPoints[i];
						endPointInstances[i] = endPointProvider.makeInstance(endPoint);
					}
					// Cross product within one system: 2 views and 3 non-null end points send 6
					// associations; views and end points of different systems are never paired.
					for (int i = 0; i < views.length; i++)
					{
						ViewProtocolControllerProvider.ViewProtocolControllerData view = views[i];
						CxInstance viewInst = viewProvider.makeInstance(view);
						if (viewInst != null)
						{
							for (int j = 0; j < endPointInstances.length; j++)
							{
								CxInstance endPointInst = endPointInstances[j];
								if (endPointInst != null)
									receiver.test(makeInstance(viewInst, endPointInst));
							}
						}
					}
				}
			}
        }
    }

    protected CxInstance makeInstance(CxInstance viewInst, CxInstance endPointInst)
    {
        // Only the two references are set; everything else keeps the class defaults.
        Object[] values = props.cc.getDefaultValues();

		props.managedElement.set(values, viewInst);
		props.availableSAP.set(values, endPointInst);

        return new CxInstance(props.cc, values);
    }
}
