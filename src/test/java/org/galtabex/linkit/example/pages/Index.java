package org.galtabex.linkit.example.pages;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Example page: one movie with flashvars, an informal class and a body, one with a literal divId.
 */
public class Index {

	public Map<String, Object> getFlashVars() {
		final Map<String, Object> flashVars = new LinkedHashMap<String, Object>();
		flashVars.put("title", "Example");
		flashVars.put("count", 2);
		return flashVars;
	}

}
