package org.galtabex.linkit.example.services;

import org.apache.tapestry5.ioc.MappedConfiguration;
import org.galtabex.linkit.flexRenderer.services.FlexRendererConfigService;

/**
 * The example app's module: asks for another Flash Player version, as an app does.
 */
public class AppModule {

	public static void contributeFlexRendererConfigService(MappedConfiguration<String, String> configuration) {
		configuration.add(FlexRendererConfigService.FLASH_PLAYER_VERSION, "10.2.0");
	}

}
