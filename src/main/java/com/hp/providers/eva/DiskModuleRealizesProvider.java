/*
 * Builds association instances that pair a DiskModule instance, as Antecedent, with a DiskDrive
 * instance, as Dependent, both made from the same drive data. enumerateDirectInstances chooses one
 * of three paths. A restricted Antecedent is matched to its drive through the module's Tag, a
 * restricted Dependent has its module rebuilt from the drive's SystemName and DeviceID, and with
 * neither restriction every drive yields one pair. Provider objects created for the two referenced
 * classes build each side, and this class's makeInstance only places the two references into a new
 * value array.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.DiskModuleRealizes;
import com.hp.nss.sal.SalService;

public class DiskModuleRealizesProvider implements Provider, DiskModuleRealizes {

    private DiskModuleRealizesProperties props;
    private DiskModuleProperties antecedentProps;
    private DiskDriveProperties dependentProps;
    
    private static AppIQLogger logger = AppIQLogger.getLogger(DiskModuleRealizesProvider.class.getName());
    
    /**
     * The referenced classes come from the declared types of the two reference properties, so the
     * module and drive handles match whatever classes the association points at.
     */
    public DiskModuleRealizesProvider(CxClass cc) {
        props = DiskModuleRealizesProperties.getProperties(cc);  
        antecedentProps = DiskModuleProperties.getProperties(props.antecedent.getType().getReferenceClass());
        dependentProps = DiskDriveProperties.getProperties(props.dependent.getType().getReferenceClass());
    }

    static public DiskModuleRealizesProvider forClass(CxClass cc) {
        return (DiskModuleRealizesProvider) cc.getProvider();
    }

     public void enumerateDirectInstances(CxCondition cond,
              InstanceReceiver r) throws Exception {

        logger.trace2("BEGIN - EnumerateDirectInstances of DiskModuleRealizes");

        // One connection, obtained without arguments, serves all three paths.
        SalService salService = EVAConnection.getSalService();
        EVABridge evaBridge = new EVABridge(salService);
        if (null == evaBridge) {
            logger.errorMessage("Unable to get a handle to EVABridge");
            logger.trace2("Exit enumerate instances of DiskModuleRealizes");
            return;
        }
        
        if(cond.hasRestriction(props.antecedent)){
            CxInstance diskModuleInst = (CxInstance) cond.getRestriction(props.antecedent);
            
            // The Tag written by DiskModuleProvider.makeInstance is the system WWN, a dot, then
            // the node WWID, so "W1.N1" splits into "W1" and "N1", each then normalized. A tag
            // without a dot makes substring throw.
            String deviceTag = diskModuleInst.get("Tag").toString();
            String systemWWN = EVABridge.normalizeSystemWWN(deviceTag.substring(0,deviceTag.indexOf(".")));
            String nodeWWId = EVABridge.normalizeSystemWWN(deviceTag.substring(deviceTag.indexOf(".")+1));
            logger.trace2("The device ID of the diskmodule is " + systemWWN + " and the node WWID is " + nodeWWId);
          
            DiskDriveProvider driveProvider = new DiskDriveProvider (props.dependent.getType().getReferenceClass());
            DiskDriveProvider.DiskDriveData [] diskDrives = evaBridge.getDiskDrives(systemWWN);
            if (null != diskDrives){
              int numOfDiskDrives = diskDrives.length;
              for (int iLoop =0; iLoop < numOfDiskDrives; iLoop++){
                  logger.trace2("The DiskDrive is " + diskDrives[iLoop].toString());
                  // The match uses exact, case-sensitive String.equals against the normalized node
                  // WWID.
                  if (diskDrives[iLoop].getNodeWWID().equals(nodeWWId)){
                        CxInstance diskDriveInst = driveProvider.makeInstance (diskDrives [iLoop]);
                        // The first matching drive whose instance is built ends the scan, so at
                        // most one pair is sent; if the drive instance is null, the loop logs and
                        // keeps scanning.
                        if (null!= diskDriveInst && null != diskModuleInst){
                            CxInstance realizesInst = makeInstance(diskModuleInst, diskDriveInst);
                            if (null != realizesInst){
                                r.test(realizesInst);
                            }
                            // break out from the loop after getting the instance
                            break;
                        }
                        logger.trace2 ("END -- Either the module or the drive instance is null");
                    }
              }
            }
        }else if(cond.hasRestriction(props.dependent)){
            CxInstance diskDriveInst = (CxInstance) cond.getRestriction(props.dependent);

            // SystemName is normalized before the lookup, while DeviceID is passed unchanged.
            String systemWWN = EVABridge.normalizeSystemWWN (diskDriveInst.get("SystemName").toString());
            String deviceID = diskDriveInst.get("DeviceID").toString();
            logger.trace2("The systemWWN of the disk drive is " + systemWWN + " and the device ID is " + deviceID);
            DiskModuleProvider moduleProvider = new DiskModuleProvider (props.antecedent.getType().getReferenceClass());
          
            DiskDriveProvider.DiskDriveData diskDrive = evaBridge.getDiskDrive(systemWWN, deviceID);
            logger.trace2("The DiskDrive is " + diskDrive.toString());
            // The module instance is rebuilt from the drive data instead of taken from the
            // condition, so it carries the keys DiskModuleProvider computes.
            CxInstance moduleInst = moduleProvider.makeInstance(diskDrive);
            if (null != diskDriveInst &&  null!= moduleInst){
                CxInstance realizesInst = makeInstance(moduleInst, diskDriveInst);
                if (null != realizesInst){
                        r.test(realizesInst);
                    }
            }else{
                 logger.trace2 ("END -- Either the module or the drive instance is null"); 
            }
        }
        else{
            DiskModuleProvider moduleProvider = new DiskModuleProvider (props.antecedent.getType().getReferenceClass());
            DiskDriveProvider driveProvider = new DiskDriveProvider (props.dependent.getType().getReferenceClass());
            DiskDriveProvider.DiskDriveData [] allDiskDrives = evaBridge.getDiskDrives();
            int numOfDrives = allDiskDrives.length;

            // Both sides of each pair come from the same array element; a pair where either
            // instance is null is logged and skipped.
            for (int iLoop=0; iLoop < numOfDrives; iLoop++){
                CxInstance driveInst = driveProvider.makeInstance (allDiskDrives [iLoop]);
                CxInstance moduleInst = moduleProvider.makeInstance(allDiskDrives [iLoop]);
                if (null != driveInst && null!= moduleInst){
                    CxInstance realizesInst = makeInstance(moduleInst, driveInst);
                    if (null != realizesInst){
                        r.test(realizesInst);
                    }
                }else{
                    logger.trace2 ("END -- Either the module or the drive instance is null");
                }
            }
        }
        logger.trace2 ("END --EnumerateDirectInstances of DiskModuleRealizes");
        return;
    }

    /**
     * Package-private helper that starts from the association's default values and sets only the
     * two references; it does not check for null, so callers do.
     */
    CxInstance makeInstance(CxInstance moduleInst, CxInstance driveInst) {
        logger.trace2 ("INSIDE --makeInstance of DiskModuleRealizes");
        Object[] values = props.cc.getDefaultValues();
        props.antecedent.set(values, moduleInst);
        props.dependent.set(values, driveInst);
        return new CxInstance(props.cc, values);
    }
}
