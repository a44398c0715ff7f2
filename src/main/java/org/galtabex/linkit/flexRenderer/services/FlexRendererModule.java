package org.galtabex.linkit.flexRenderer.services;

import java.util.Map;

import org.apache.tapestry5.ioc.Configuration;
import org.apache.tapestry5.ioc.MappedConfiguration;
import org.apache.tapestry5.services.LibraryMapping;

public class FlexRendererModule {

	/**
	 * To link the library
	 * 
	 * @param configuration
	 *            configuration
	 */
	public static void contributeComponentClassResolver(Configuration<LibraryMapping> configuration) {
		// Makes components in this package usable under the "linkit" library prefix.
		configuration.add(new LibraryMapping("linkit", "org.galtabex.linkit.flexRenderer"));
	}

	/**
	 * Build the config service
	 * 
	 * @param contributions
	 *            Contribution for the config service
	 * @return The config service
	 */
	public static FlexRendererConfigService buildFlexRendererConfigService(Map<String, String> contributions) {
		// Contributions keyed by FlexRendererConfigService.FLASH_PLAYER_VERSION override the
		// default version.
		return new FlexRendererConfigService(contributions);
	}

	/**
	 * Contribute the flash folder to tapestry
	 * 
	 * @param configuration
	 *            the asset alias configuration
	 */
	public static void contributeClasspathAssetAliasManager(
			MappedConfiguration<String, String> configuration) {
		// Maps the alias "flash-render" to the classpath folder "flash", which holds
		// expressInstall.swf.
		configuration.add("flash-render", "flash");
	}

}
