/*
 * Gates refreshes of cached storage data from the array. getAllInstances and getInstance both
 * return early when the driver is disabled or when XenaConfig does not list the class name.
 * getAllInstances then refreshes a whole storage system only if it can claim a static flag shared
 * by all drivers, so concurrent callers skip the refresh instead of running it twice. getInstance
 * refreshes one storage object and logs any failure.
 */
package com.hp.providers.eva;

import com.appiq.log.AppIQLogger;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.storage.StorageObject;
import com.hp.nss.storage.StorageSystem;
import com.hp.util.XenaConfig;

public class EVACacheDriver
{
	private static AppIQLogger logger = AppIQLogger.getLogger(EVACacheDriver.class.getName());
	XenaConfig xcfg;

	/**
	 * True means no system refresh holds the slot; the flag is shared by every instance of the
	 * class.
	 */
	private static boolean refreshToggler = true;
	/**
	 * Per instance; init sets it back to false.
	 */
	private boolean disableEVACacheDriver = false;

	/**
	 * disable the caching
	 */
  	public void disableCacheDriver() {
		disableEVACacheDriver = true;
	}
	/**
 	 * enable caching
 	 */
	public void enableCacheDriver() {
		disableEVACacheDriver = false;
	 }

	// claims the refresh slot; returns false if a refresh is already running
	static synchronized boolean disableRefreshTogglerIfEnabledAlready() {
		if (refreshToggler) {
			refreshToggler = false;
			return true;
		}
		return false;
	}

  	public EVACacheDriver() {
		init();
	}
  	public EVACacheDriver(boolean pCache) {
  		init();
  	}

  	public void init() {
		xcfg = new XenaConfig();
		this.enableCacheDriver();
  	}

	/**
	 * refreshes the given storage system from the array
	 */
	public void getAllInstances(String className, StorageSystem borgSS) {
		if (disableEVACacheDriver) {
			logger.debug("EVACacheDriver is disabled");
			return;
		}

 		if (xcfg.lookup(className) != true) {
			logger.debug("getAllInstances(): className " + className + " is not configured to be FetchFromArray");
			return;
		}

		logger.debug("getAllInstances():"
					+ " Device Optimized className is "
					+ className
					+ " Start refresh for "
					+ borgSS.getWwn().toString());

		try {
			if (disableRefreshTogglerIfEnabledAlready() == true) {
				logger.debug("getAllInstances():"
							+ " Device Optimized className is "
							+ className
							+ " Start refresh for "
							+ borgSS.getWwn().toString());

				// The slot is held for the whole refresh and is released by the next line or by
				// the catch block.
				borgSS.refresh(false,true);
				refreshToggler = true;
			} else {
				logger.debug("getAllInstances():"
							+ " Device Optimized className is "
							+ className
							+ " refresh for "
							+ borgSS.getWwn().toString()
							+ " is not done, as SAL is already refreshing");
			}

		} catch(Exception salE) {
			logger.errorMessage("getAllInstances() refresh failed " + salE);
			// Releasing the slot after a failure keeps later callers from being skipped forever.
			refreshToggler = true;
		}

		logger.debug("getAllInstances()"
				+ " End refresh for "
				+ borgSS.getWwn().toString());
	}

	/**
 	 * refresh the given storage object from the array
 	 */
  	public void getInstance(String className, StorageObject borgSO) {
  		if (disableEVACacheDriver) {
  			logger.debug("EVACacheDriver is disabled");
  			return;
  		}
  		 		  		
  		if (xcfg.lookup(className) != true) {
  			logger.debug("getInstance(): className " + className + " is not configured to be FetchFromArray");
  			return;
  		}
  		
  		String objId = borgSO.getStorageObjectId().toString();

  		try {
			logger.debug("getInstance() Start refreshFromArray for Id " + objId);
  			borgSO.refreshFromArray();	
			logger.debug("getInstance() End refreshFromArray for Id  " + objId);
  		} catch(SalServerException e) {
  			// A SalServerException only produces a warning, while other exceptions are also logged
  			// in full; neither is rethrown.
  			logger.warnMessage("SALServerException: Could not find instance with ID " + objId);
  		} catch(Exception e) {
  			logger.warnMessage("Exception: Could not find instance with ID " + objId);	
  			logger.error(e);
  		}
  	}

	public void dumpContents() {
		// Logs the disabled flag, so "true" means caching is off.
		logger.debug("Cache is " + disableEVACacheDriver);
	}
}
