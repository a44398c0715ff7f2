/*
 * Starts the example app once in a static PageTester shared by all tests, so startApp must run
 * before any test and stopApp after the last. The tests render pages and check the movie divs by
 * element id. They also parse the page-init arguments out of the document text and match each
 * embed script against a pattern. The version test builds the config service on its own, outside
 * the app.
 */
package org.galtabex.linkit.flexRenderer.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tapestry5.dom.Document;
import org.apache.tapestry5.json.JSONArray;
import org.apache.tapestry5.json.JSONObject;
import org.apache.tapestry5.test.PageTester;
import org.galtabex.linkit.flexRenderer.services.FlexRendererConfigService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Renders the pages of the example app, which finds the library's module through its manifest.
 */
public class RenderSWFTest {

	/**
	 * Fallback text that the tests expect at the start of every movie div, ahead of any body the
	 * page supplies.
	 */
	private static final String MESSAGE = "<p>Flash Player is needed to show this content.</p>";

	/** One embedSWF call: div id, width, height, version, then the flashvars. */
	private static final Pattern EMBED = Pattern.compile("swfobject\\.embedSWF\\('/assets/app/\\w+/pages/test\\.swf', "
			+ "'(\\w+)', '(\\d+)', '(\\d+)', '([\\d.]+)', '/assets/flash-render/\\w+/expressInstall\\.swf', (.*), \\{\\}, \\{\\}\\);",
			Pattern.DOTALL);

	private static PageTester tester;

	@BeforeClass
	public static void startApp() {
		tester = new PageTester("org.galtabex.linkit.example", "app");
	}

	@AfterClass
	public static void stopApp() {
		tester.shutdown();
	}

	/** The arguments of the page's pageinit call: the libraries, then the scripts. */
	private static JSONArray pageInit(final Document document) {
		final Matcher matcher = Pattern.compile("pi\\((.*)\\); \\}\\);").matcher(document.toString());
		assertTrue(matcher.find());
		// Wrapping the captured arguments in brackets turns them into one JSON array, so index 0
		// holds the libraries and index 1 the scripts.
		return new JSONArray("[" + matcher.group(1) + "]");
	}

	private static Matcher embed(final JSONArray pageInit, final int index) {
		// Each script entry is itself an array whose element 1 is the script text, and that text
		// must match the whole pattern, not just a part of it.
		final Matcher matcher = EMBED.matcher(pageInit.getJSONArray(1).getJSONArray(index).getString(1));
		assertTrue(matcher.matches());
		return matcher;
	}

	@Test
	public void divsHoldMessageBodyAndInformalAttributes() {
		final Document document = tester.renderPage("Index");
		assertEquals("<div class=\"movie\" id=\"renderswf\">" + MESSAGE + "<p>Body of the first movie.</p></div>",
				document.getElementById("renderswf").toString());
		assertEquals("<div id=\"second\">" + MESSAGE + "</div>", document.getElementById("second").toString());
	}

	@Test
	public void scriptsEmbedEachMovieWithTheContributedVersion() {
		final JSONArray pageInit = pageInit(tester.renderPage("Index"));
		assertTrue(pageInit.getJSONArray(0).getString(0).endsWith("/components/swfobject.js"));

		final Matcher first = embed(pageInit, 0);
		assertEquals("renderswf 400 300 10.2.0",
				first.group(1) + " " + first.group(2) + " " + first.group(3) + " " + first.group(4));
		// Group 5 is parsed as JSON, so the flashvars are compared as key and value pairs rather
		// than as raw text.
		assertEquals(new JSONObject("title", "Example", "count", 2), new JSONObject(first.group(5)));

		final Matcher second = embed(pageInit, 1);
		// Group 4 is skipped here, so only the second movie's id, its size and its empty flashvars
		// are checked.
		assertEquals("second 200 100 {}", second.group(1) + " " + second.group(2) + " " + second.group(3) + " " + second.group(5));
	}

	@Test
	public void nullDivIdAndParamsGiveAnAllocatedIdAndNoFlashvars() {
		final Document document = tester.renderPage("NullBindings");
		assertEquals("<div id=\"renderswf\">" + MESSAGE + "</div>", document.getElementById("renderswf").toString());
		final Matcher embed = embed(pageInit(document), 0);
		// With divId and params bound to null, the div still gets the id renderswf, and the
		// flashvars argument is an empty object.
		assertEquals("renderswf {}", embed.group(1) + " " + embed.group(5));
	}

	@Test
	public void versionIs901WithoutContribution() {
		// With an empty map the service reports 9.0.1, which the example module's contributed
		// 10.2.0 replaces in the rendered pages.
		assertEquals("9.0.1", new FlexRendererConfigService(Collections.<String, String> emptyMap()).getFlashPlayerVersion());
	}

}
