/*
 * Builds association instances that link a non-primordial storage pool to each storage volume
 * allocated from it, with a computed SpaceConsumed value. enumerateDirectInstances picks one of
 * three paths from the query condition. A restricted pool yields its volumes, and a restricted
 * volume yields its one owning pool. With no restriction, it walks every pool and its volumes
 * through the default SAL service. Each path reads array data through an EVABridge over a
 * SalService, turns it into CIM instances with StoragePoolProvider and StorageVolumeProvider, and
 * sends every pair through makeInstance to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.cxws.exceptions.PropertyNotFoundException;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.VolumeAllocatedFromStoragePool;
import com.hp.nss.sal.SalService;

import java.math.BigInteger;

import javax.wbem.cim.UnsignedInt64;

public class VolumeAllocatedFromStoragePoolProvider
        implements Provider, VolumeAllocatedFromStoragePool {

        /**
         * Loads the property accessors for cc once; every later read or write of antecedent,
         * dependent and spaceConsumed goes through them.
         */
        public VolumeAllocatedFromStoragePoolProvider(CxClass cc) {
            props = VolumeAllocatedFromStoragePoolProperties.getProperties(cc);
        }

        /**
         * Returns the provider registered on cc, cast to this type, so a ClassCastException
         * follows if cc holds a different provider.
         */
        public static VolumeAllocatedFromStoragePoolProvider forClass(CxClass cc) {
            return (VolumeAllocatedFromStoragePoolProvider) cc.getProvider();
        }

        public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
            // The antecedent restriction is checked first, so when both ends are restricted only
            // the pool drives the lookup.
            if (cond.hasRestriction(props.antecedent)) {
                CxInstance poolInst = (CxInstance) cond.getRestriction(props.antecedent);
                if (poolInst != null) {
                    Boolean primordial = (Boolean) poolInst.get("Primordial");
                    // Primordial pools produce no associations on this path.
                    if (!primordial.booleanValue()) {
                        String instanceID = (String) poolInst.get("InstanceID");
                       // InstanceID is split at the first '.': for "S1.P2" the pool ID is "P2",
                       // and the system part "S1" is normalized into the WWN.
                       String poolID = instanceID.substring(instanceID.indexOf(".") + 1, instanceID.length());
                        String systemWWN = EVABridge.normalizeSystemWWN(
                                instanceID.substring(0, instanceID.indexOf(".")));
                        // Volume instances are built for the class that the dependent reference
                        // points to.
                        StorageVolumeProvider volProvider = new StorageVolumeProvider(
                                props.dependent.getType().getReferenceClass());
                        // The SAL service is chosen per system, so a restricted query reaches only
                        // the array that owns the pool.
                        SalService salService = EVAConnection.getSalService(
                                EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                        EVABridge evaBridge = new EVABridge(salService);
                        StorageVolumeProvider.StorageVolumeData vols[] = evaBridge.getStoragePoolVolumes(systemWWN,
                                                                                   poolID);
                        for (int i = 0; i < vols.length; i++) {
                            StorageVolumeProvider.StorageVolumeData vol = vols[i];
                            CxInstance volInst = volProvider.makeInstance(vol);
                            // Volumes that the volume provider cannot turn into an instance are
                            // skipped, not reported.
                            if (volInst != null) {
                                r.test(makeInstance(poolInst, volInst));
                            }
                        }

                    }
                }
            } else if (cond.hasRestriction(props.dependent)) {
                // The volume's SystemName and DiskGroupID locate its owning pool, so this path
                // reports at most one association.
                CxInstance volInst = (CxInstance) cond.getRestriction(props.dependent);
                if (volInst != null) {
                    StoragePoolProvider poolProvider = new StoragePoolProvider(props.antecedent.getType().getReferenceClass());
                    String systemWWN = EVABridge.normalizeSystemWWN((String)volInst.get("SystemName"));
                    String diskGroupID = ((String)volInst.get("DiskGroupID"));

                    SalService salService = EVAConnection.getSalService(
                            EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                    EVABridge evaBridge = new EVABridge(salService);
                    StoragePoolProvider.StoragePoolData pool = evaBridge.getStoragePool(systemWWN, diskGroupID);
                    CxInstance poolInst = poolProvider.makeInstance(pool);
                    if (poolInst != null) {
                        r.test(makeInstance(poolInst, volInst));
                    }

                }
            } else {
                // With no restriction the default SAL service is used, and if none is available
                // nothing is enumerated.
                SalService salService = EVAConnection.getSalService();
                if (salService != null) {
                    EVABridge evaBridge = new EVABridge(salService);
                    StoragePoolProvider poolProvider =
                            new StoragePoolProvider(props.antecedent.getType().getReferenceClass());
                    StorageVolumeProvider volProvider =
                            new StorageVolumeProvider(props.dependent.getType().getReferenceClass());
                    StoragePoolProvider.StoragePoolData pools[] = evaBridge.getStoragePools(false);
                    for(int i = 0; i < pools.length; i++) {
                        StoragePoolProvider.StoragePoolData pool = pools[i];
                        CxInstance poolInst = poolProvider.makeInstance(pool);
                        // Each pool's own system WWN is used, and the pool's name serves as the
                        // pool ID for the volume lookup.
                        String systemWWN = EVABridge.normalizeSystemWWN(pool.getSystemWWN());
                        StorageVolumeProvider.StorageVolumeData vols[] = evaBridge.getStoragePoolVolumes(systemWWN,
                                                                                   pool.getName());
                        for(int j = 0; j < vols.length; j++) {
                            StorageVolumeProvider.StorageVolumeData vol = vols[j];
                            CxInstance volInst = volProvider.makeInstance(vol);
                            if(volInst != null) {
                                r.test(makeInstance(poolInst, volInst));
                            }
                        }

                    }

                }
            }
        }

        /**
         * Fills SpaceConsumed from the volume's properties, starting from the association's
         * default values, and then sets both references. On PropertyNotFoundException the stack
         * trace is printed and the instance is still returned, with both references set and
         * SpaceConsumed left at its default.
         */
        protected CxInstance makeInstance(CxInstance poolInst, CxInstance volInst) {
            Object values[] = props.cc.getDefaultValues();
            try {
                BigInteger allocatedBlocks = new BigInteger("0");
                String vDiskType = (String) volInst.get("VDiskType");
                // Fully allocated snapshots convert the requested capacity to blocks by
                // multiplying by 2097152, so CapacityRequested 3 gives 6291456 blocks. Other
                // volumes use AllocatedBlocks directly. If neither value is present,
                // allocatedBlocks stays 0 and SpaceConsumed becomes 0.
                if (vDiskType.equals("fully_allocated_snapshot") 
                        && volInst.get("CapacityRequested") != null) {
                    logger.infoMessage("This is a fully allocated snapshotName");
                    allocatedBlocks = 
                        new BigInteger(volInst.get("CapacityRequested").toString());
                    allocatedBlocks = allocatedBlocks.multiply(
                                      BigInteger.valueOf(2097152L));
                } else if (volInst.get("AllocatedBlocks") != null) {
                    allocatedBlocks =  new BigInteger(volInst.get("AllocatedBlocks").toString());
                } else {
                    logger.errorMessage("Failed to ge the capacity of the StorageVolume");
                }
                BigInteger blockSize =  
                    new BigInteger(volInst.get("BlockSize").toString());

                // Blocks times block size: for example, 1000 blocks of 512 give 512000.
                BigInteger spaceConsumed = allocatedBlocks.multiply(blockSize);
                // Scale the consumed space by the redundancy overhead of the RAID level
                if (volInst.get("RaidType").toString().startsWith("vraid0")) {
                    // vraid0 keeps the value (factor 1) and vraid1 doubles it; a RaidType matching
                    // none of the three prefixes is left unscaled.
                    spaceConsumed = spaceConsumed.multiply(new BigInteger("1"));
                } else if (volInst.get("RaidType").toString().startsWith("vraid1")) {
                    spaceConsumed = spaceConsumed.multiply(new BigInteger("2"));
                } else if (volInst.get("RaidType").toString().startsWith("vraid5")) {
                    // The value is multiplied by 5 before the integer division by 4, which keeps
                    // the truncation to the final step: 512000 becomes 640000.
                    spaceConsumed = spaceConsumed.multiply(new BigInteger("5"));
                    spaceConsumed = spaceConsumed.divide(new BigInteger("4"));
                }
                // Stored as an unsigned 64-bit CIM value built from the decimal string.
                props.spaceConsumed.set(values, new UnsignedInt64(spaceConsumed.toString()));
            } catch (PropertyNotFoundException e1) {
                e1.printStackTrace();
            }
            props.antecedent.set(values, poolInst);
            props.dependent.set(values, volInst);
            return new CxInstance(props.cc, values);
        }
        
        /**
         * Property accessors for this association class, set once in the constructor.
         */
        private VolumeAllocatedFromStoragePoolProperties props;
        private static AppIQLogger logger = AppIQLogger.getLogger(VolumeAllocatedFromStoragePoolProvider.class.getName());
}
