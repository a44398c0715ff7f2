package org.galtabex.linkit.flexRenderer.services;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This service handles configuration for the renderer. It reads the
 * requested flash player version from the contributed configuration, or
 * falls back to a default one.
 * 
 * 
 */
public class FlexRendererConfigService {

	/**
	 * Key to contribute in the service's configuration map to override the required version.
	 */
	public static final String FLASH_PLAYER_VERSION = "FLASH_PLAYER_VERSION";
	public static final String DEFAULT_FLASH_PLAYER_VERSION = "9.0.1";

	private static Logger logger = LoggerFactory
			.getLogger(FlexRendererConfigService.class);

	/**
	 * The version of flash required
	 */
	private final String flashPlayerVersion;

	/**
	 * The default constructor. Check the configuration.
	 * 
	 * @param configuration
	 *            The configuration of the renderer.
	 */
	public FlexRendererConfigService(final Map<String, String> configuration) {

		// The version is fixed once at construction. Only a contributed value is logged. Without
		// one, DEFAULT_FLASH_PLAYER_VERSION is used.
		if (configuration.containsKey(FLASH_PLAYER_VERSION)) {
			flashPlayerVersion = configuration.get(FLASH_PLAYER_VERSION);
			logger.info("Requested Flash Player version is "
					+ flashPlayerVersion);
		} else
			flashPlayerVersion = DEFAULT_FLASH_PLAYER_VERSION;
	}

	/**
	 * @return the flashPlayerVersion
	 */
	public String getFlashPlayerVersion() {
		return flashPlayerVersion;
	}

}
