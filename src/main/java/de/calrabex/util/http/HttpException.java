/*
 * Carries the method, URL, status code and status text of a failed request, as thrown by
 * HttpClient.assertSuccess, with a message such as HTTP DELETE <url> failed: '404 Not Found'.
 */
package de.calrabex.util.http;

import java.net.URL;

public final class HttpException extends Exception {

	private final String method;

	private final URL url;

	private final int responseStatus;

	private final String responseMessage;

	public HttpException(final String method, final URL url, final int responseStatus, final String responseMessage) {
		super(String.format("HTTP %s %s failed: '%d %s'.", method, url, responseStatus, responseMessage));
		this.method = method;
		this.url = url;
		this.responseStatus = responseStatus;
		this.responseMessage = responseMessage;
	}

	public final String getMethod() {
		return method;
	}

	public final URL getURL() {
		return url;
	}

	public final int getResponseStatus() {
		return responseStatus;
	}

	public final String getResponseMessage() {
		return responseMessage;
	}

}
