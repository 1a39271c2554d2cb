package com.hp.providers.eva;

import com.appiq.log.AppIQLogger;
import com.hp.nss.sal.SalService;
import com.hp.nss.sal.SalServiceImpl;
import com.hp.nss.sal.config.BorgDeviceHandlerConfigurationBean;
import com.hp.util.ProviderConstants;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The providers' connection to SAL: the one SAL service of the provider,
 * started from the SAL configuration file in the configuration directory.
 */
public class EVAConnection {

	private static AppIQLogger logger = AppIQLogger.getLogger(EVAConnection.class.getName());

	/** The SAL configuration, in ProviderConstants.CONFIG_DIR. */
	public static final String SAL_CONFIG_FILE = "SalConfig.xml";

	/** What a provider wants the service for: the managed arrays, or all discovered ones. */
	public enum SalServiceTypeEnum {
		NORMAL, DISCOVERY
	}

	private static SalService salService = null;
	private static boolean initialized = false;

	/**
	 * Reads the SAL configuration and starts the SAL service with the device
	 * handler it names. Only the first call does so; a configuration that
	 * cannot be read is logged and leaves the provider without a service.
	 */
	public static synchronized void initializeSalService() {
		if (initialized) {
			return;
		}
		initialized = true;
		File configFile = new File(ProviderConstants.CONFIG_DIR, SAL_CONFIG_FILE);
		try {
			String configXml = new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8);
			BorgDeviceHandlerConfigurationBean handlerConfig = new BorgDeviceHandlerConfigurationBean();
			if (!handlerConfig.load(configXml)) {
				logger.errorMessage("Bad SAL configuration " + configFile + ": SAL service not started");
				return;
			}
			salService = SalServiceImpl.instance(handlerConfig);
			logger.infoMessage("SAL service started from " + configFile);
		}
		catch (Exception e) {
			logger.errorMessage("Cannot read SAL configuration " + configFile + ": SAL service not started", e);
		}
	}

	/** The SAL service, or null if it could not be started. */
	public static SalService getSalService() {
		initializeSalService();
		return salService;
	}

	/** The SAL service; both types are served by the one service. */
	public static SalService getSalService(SalServiceTypeEnum type) {
		return getSalService();
	}

	/** The SAL service; it serves every array, whatever its WWN. */
	public static SalService getSalService(SalServiceTypeEnum type, String systemWWN) {
		return getSalService();
	}
}
