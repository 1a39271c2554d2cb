/*
 * Declares a locking service with two invocable methods. Each method sits in its own nested
 * interface, together with its method-name string and the return codes it may yield. Callers pass
 * a CxInstance object path, a device ID, a key and a full feature code. They then compare the
 * returned UnsignedInt32 against the constants of that same nested interface.
 */
package com.hp.cim.eva;

import com.appiq.cxws.CxInstance;

import javax.wbem.cim.UnsignedInt32;

import net.calleno.cim.dmtf.Service;

public interface LockingService extends Service
{
    public static final String HPEVA_LOCKING_SERVICE = "HPEVA_LockingService";


    /**
     * Groups the name, the result codes and the signature of the lock call.
     */
    public interface MethodLockFeature
    {
        public static final String LOCK_FEATURE = "LockFeature";

        /**
         * Codes 0 through 6 are generic outcomes, and the unlock call defines the same values
         * under its own prefix.
         */
        public static final UnsignedInt32 LOCK_FEATURE_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(0);
        public static final UnsignedInt32 LOCK_FEATURE_NOT_SUPPORTED = new UnsignedInt32(1);
        public static final UnsignedInt32 LOCK_FEATURE_UNKNOWN = new UnsignedInt32(2);
        public static final UnsignedInt32 LOCK_FEATURE_TIMEOUT = new UnsignedInt32(3);
        public static final UnsignedInt32 LOCK_FEATURE_FAILED = new UnsignedInt32(4);
        public static final UnsignedInt32 LOCK_FEATURE_INVALID_PARAMETER = new UnsignedInt32(5);
        public static final UnsignedInt32 LOCK_FEATURE_IN_USE = new UnsignedInt32(6);
        public static final UnsignedInt32 LOCK_FEATURE_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(4096);
        /**
         * Codes from 36864 up are specific to feature locking, and here 36866 reports a feature
         * that is already locked.
         */
        public static final UnsignedInt32 LOCK_FEATURE_FEATURE_NOT_SUPPORTED = new UnsignedInt32(36864);
        public static final UnsignedInt32 LOCK_FEATURE_INVALID_KEY = new UnsignedInt32(36865);
        public static final UnsignedInt32 LOCK_FEATURE_ALREADY_LOCKED = new UnsignedInt32(36866);



        /**
         * Returns one of the codes above. A failure not expressed as a code can surface as any
         * Exception, because the signature declares Exception.
         */
        UnsignedInt32 LockFeature(CxInstance objectPath, String DeviceID, String Key, String FullFeatureCode)
                throws Exception;

    }

    /**
     * Mirrors MethodLockFeature for unlocking, with the same parameters and the same numeric
     * codes.
     */
    public interface MethodUnLockFeature
    {
        public static final String UN_LOCK_FEATURE = "UnLockFeature";

        public static final UnsignedInt32 UN_LOCK_FEATURE_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(0);
        public static final UnsignedInt32 UN_LOCK_FEATURE_NOT_SUPPORTED = new UnsignedInt32(1);
        public static final UnsignedInt32 UN_LOCK_FEATURE_UNKNOWN = new UnsignedInt32(2);
        public static final UnsignedInt32 UN_LOCK_FEATURE_TIMEOUT = new UnsignedInt32(3);
        public static final UnsignedInt32 UN_LOCK_FEATURE_FAILED = new UnsignedInt32(4);
        public static final UnsignedInt32 UN_LOCK_FEATURE_INVALID_PARAMETER = new UnsignedInt32(5);
        public static final UnsignedInt32 UN_LOCK_FEATURE_IN_USE = new UnsignedInt32(6);
        public static final UnsignedInt32 UN_LOCK_FEATURE_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(4096);
        public static final UnsignedInt32 UN_LOCK_FEATURE_FEATURE_NOT_SUPPORTED = new UnsignedInt32(36864);
        public static final UnsignedInt32 UN_LOCK_FEATURE_INVALID_KEY = new UnsignedInt32(36865);
        /**
         * Shares the value 36866 with LOCK_FEATURE_ALREADY_LOCKED, so a result code can only be
         * read against the method that produced it.
         */
        public static final UnsignedInt32 UN_LOCK_FEATURE_ALREADY_UNLOCKED = new UnsignedInt32(36866);

        UnsignedInt32 UnLockFeature(CxInstance objectPath, String DeviceID, String Key, String FullFeatureCode)
                throws Exception;

    }
}
