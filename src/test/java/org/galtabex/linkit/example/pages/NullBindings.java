package org.galtabex.linkit.example.pages;

/**
 * Test-only page: divId and params bound to null.
 */
public class NullBindings {
}
