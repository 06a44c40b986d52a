package com.alsavo.commons.constants;

/**
 * API_HOST stays null until DDConfig.load has run.
 */
public class DDConstants {
	/** The API's base URL, ending in "/"; set from the config file at start. */
	public static String API_HOST;
}
