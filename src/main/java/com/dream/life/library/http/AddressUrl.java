/*
 * Holds one shared path prefix, a constant that other code can join with a host or endpoint name.
 */
package com.dream.life.library.http;

public interface AddressUrl {
	/**
	 * Starts and ends with a slash, so callers can add an endpoint name straight after it.
	 */
	public final static String APP_URL = "/sport-prod/web/";
}
