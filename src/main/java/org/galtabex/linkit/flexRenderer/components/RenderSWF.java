package org.galtabex.linkit.flexRenderer.components;

import java.util.HashMap;
import java.util.Map;

import org.apache.tapestry5.Asset;
import org.apache.tapestry5.ComponentResources;
import org.apache.tapestry5.MarkupWriter;
import org.apache.tapestry5.annotations.Environmental;
import org.apache.tapestry5.annotations.Import;
import org.apache.tapestry5.annotations.Parameter;
import org.apache.tapestry5.annotations.Path;
import org.apache.tapestry5.annotations.Property;
import org.apache.tapestry5.annotations.SupportsInformalParameters;
import org.apache.tapestry5.ioc.Messages;
import org.apache.tapestry5.ioc.annotations.Inject;
import org.apache.tapestry5.json.JSONObject;
import org.apache.tapestry5.services.javascript.JavaScriptSupport;
import org.galtabex.linkit.flexRenderer.services.FlexRendererConfigService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This Renderer can be used to include any swf in your page. He uses swfobject.js to include the flash file. It
 * passes an express install file so that flash Player can be installed if there is no one yet. If flash cannot be
 * displayed, a message is printed instead. It is possible to include parameters to be sent to the swf file.
 * <p>
 * Parameters :
 * <ul>
 * <li>swfFile : The swf file to be printed.</li>
 * <li>divId : The div in which the swf file is going to be put.</li>
 * <li>width : the width of the swf</ li>
 * <li>height : the height of the swf</li>
 * <li>params : optional map of parameters to be send to the swf</li>
 * 
 * </ul>
 * 
 */
@Import(library = "swfobject.js")
@SupportsInformalParameters
public class RenderSWF {

	@Parameter(required = true)
	private Asset swfFile;

	@Parameter(required = false)
	@Property
	private String divId;

	@Parameter(required = true)
	private int width;

	@Parameter(required = true)
	private int height;

	@Parameter(required = false)
	private Map<String, Object> params;

	@Environmental
	private JavaScriptSupport renderSupport;

	@Inject
	@Path("classpath:flash/expressInstall.swf")
	@Property
	private Asset expressInstall;

	@Inject
	private ComponentResources componentResources;

	@Inject
	private Messages messages;

	@Inject
	private FlexRendererConfigService flexRendererConfigService;

	private String flashDivId;

	private static final Logger logger = LoggerFactory.getLogger(RenderSWF.class);

	public void beginRender(MarkupWriter markupWriter) {

		logger.debug("\ndivId = " + divId);
		logger.debug("divId is bound ? " + componentResources.isBound("divId") + "\n");

		// A caller's divId is used only when it is bound and non-null. Otherwise a unique client
		// id is allocated, so several instances on one page never share an id.
		if (componentResources.isBound("divId") && divId != null) {
			flashDivId = divId;
		} else {
			flashDivId = renderSupport.allocateClientId(componentResources);
		}

		// The div opened here is closed only in afterRender, so anything in the component body
		// renders inside it. swfobject later replaces the div, so the message below shows only
		// when Flash cannot be embedded.
		markupWriter.element("div", "id", flashDivId);
		markupWriter.element("p");
		markupWriter.write(messages.get("flexRenderer.noFlash"));
		markupWriter.end();

		// Informal parameters become attributes of the outer div. This must run after the p is
		// closed, or they would land on the p.
		componentResources.renderInformalParameters(markupWriter);

	}

	public void afterRender(MarkupWriter markupWriter) {
		final String version = flexRendererConfigService.getFlashPlayerVersion();

		// An unbound params becomes an empty map, so the script always gets an object, here "{}".
		if (!componentResources.isBound("params"))
			params = new HashMap<String, Object>();

		// Closes the div opened in beginRender.
		markupWriter.end();

		// Arguments follow swfobject.embedSWF order. The marshalled params go as flashvars, then
		// empty params and attributes objects.
		renderSupport.addScript("swfobject.embedSWF('%s', '%s', '%s', '%s', '%s', '%s', %s, %s, %s);", swfFile.toClientURL(),
				flashDivId, width, height, version, expressInstall.toClientURL(), marshallParams(), "{}", "{}");

	}

	/**
	 * Copies each entry into a JSON object, e.g. a map a->1 gives {"a":1}. A null map gives "{}".
	 */
	private String marshallParams() {
		if (params != null) {
			final JSONObject json = new JSONObject();
			for (final String key : params.keySet()) {
				json.put(key, params.get(key));
			}

			return json.toString();
		} else {
			return "{}";
		}

	}

}
