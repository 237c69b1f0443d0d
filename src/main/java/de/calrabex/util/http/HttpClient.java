/*
 * Sends single HTTP requests (PUT, POST, GET, DELETE, PROPFIND and SEARCH) over HttpURLConnection.
 * Request bodies are written with a JAXB Marshaller or, when none is given, with Java
 * serialization, and responses are read the same way with an Unmarshaller. Most entry points first
 * pass the URL through normalizeURL, while the *EncodedUrl variants skip that step for URLs that
 * are already escaped. Each call opens a connection, sets the method and headers, moves the body
 * and then checks the status through assertSuccess, which throws HttpException for any non-2xx
 * code. PROPFIND and SEARCH set their method through setRequestMethodUsingWorkaroundForJREBug,
 * which falls back to reflection when the connection rejects the name.
 */
package de.calrabex.util.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public final class HttpClient {

	/**
	 * Method names are passed to the connection and also reported in HttpException messages when a
	 * request fails.
	 */
	private static String POST = "POST";

	private static String PUT = "PUT";

	private static String GET = "GET";

	private static String DELETE = "DELETE";

	private static String PROPFIND = "PROPFIND";

	private static String SEARCH = "SEARCH";

	/**
	 * These are header names: the body's media type on requests, and the created resource's
	 * address read from POST responses.
	 */
	private static String CONTENT_TYPE = "Content-Type";

	private static String LOCATION = "Location";

	public static final void put(final URL url, final Object object, final String contentType, final Marshaller marshaller)
			throws HttpException, IOException, JAXBException, URISyntaxException {
		// normalizeURL escapes every percent sign, so a URL whose path already holds escapes like
		// %20 must go through putEncodedUrl instead, or it becomes %2520.
		final URL encodedUrl = normalizeURL(url);
		putEncodedUrl(encodedUrl, object, contentType, marshaller);
	}

	public static final void putEncodedUrl(final URL url, final Object object, final String contentType, final Marshaller marshaller)
			throws HttpException, IOException, JAXBException, URISyntaxException {
		// The cast holds only for http and https URLs; other protocols return another connection
		// type and the cast throws ClassCastException.
		final HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
		try {
			urlConnection.setDoOutput(true);
			urlConnection.setRequestMethod(PUT);
			// With a null contentType no Content-Type header is set by this code.
			if (contentType != null) {
				urlConnection.setRequestProperty(CONTENT_TYPE, contentType);
			}
			final OutputStream out = urlConnection.getOutputStream();
			try {
				// A null marshaller selects Java serialization, so the receiver must read an
				// ObjectInputStream; otherwise the object is written as XML.
				if (marshaller == null) {
					final ObjectOutputStream objectOut = new ObjectOutputStream(out);
					objectOut.writeObject(object);
				} else {
					marshaller.marshal(object, out);
				}
				// The status is read after the body is written; a non-2xx status throws
				// HttpException, and the finally blocks still close the stream and disconnect.
				assertSuccess(urlConnection, PUT);
			} finally {
				out.close();
			}
		} finally {
			urlConnection.disconnect();
		}
	}

	public static final void put(final URL url, final Object object, final Marshaller marshaller) throws HttpException, IOException, JAXBException,
			URISyntaxException {
		// Same as the four-argument put, with no Content-Type header.
		put(url, object, null, marshaller);
	}

	public static final URI post(final URL url, final Object object, final String contentType, final Marshaller marshaller) throws HttpException,
			IOException, JAXBException, URISyntaxException {
		final HttpURLConnection urlConnection = (HttpURLConnection) normalizeURL(url).openConnection();
		try {
			urlConnection.setDoOutput(true);
			urlConnection.setRequestMethod(POST);
			if (contentType != null) {
				urlConnection.setRequestProperty(CONTENT_TYPE, contentType);
			}
			final OutputStream out = urlConnection.getOutputStream();
			try {
				if (marshaller == null) {
					final ObjectOutputStream objectOut = new ObjectOutputStream(out);
					objectOut.writeObject(object);
				} else {
					marshaller.marshal(object, out);
				}
				assertSuccess(urlConnection, POST);
				final String locationHeader = urlConnection.getHeaderField(LOCATION);
				// A missing Location header gives null rather than an exception, while a value
				// that is not a valid URI makes URI.create throw IllegalArgumentException.
				return locationHeader == null ? null : URI.create(locationHeader);
			} finally {
				out.close();
			}
		} finally {
			urlConnection.disconnect();
		}
	}

	public static final Object get(final URL url, final Unmarshaller unmarshaller) throws HttpException, IOException, JAXBException,
			ClassNotFoundException, URISyntaxException {
		final URL encodedUrl = normalizeURL(url);
		return getEncodedUrl(encodedUrl, unmarshaller);
	}

	public static final Object getEncodedUrl(final URL url, final Unmarshaller unmarshaller) throws HttpException, IOException, JAXBException,
			ClassNotFoundException {
		final HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
		try {
			urlConnection.setRequestMethod(GET);
			final InputStream in = urlConnection.getInputStream();
			try {
				final Object result;
				// This mirrors put: without an unmarshaller the response body must be a serialized
				// Java object.
				if (unmarshaller == null) {
					final ObjectInputStream objectOut = new ObjectInputStream(in);
					result = objectOut.readObject();
				} else {
					result = unmarshaller.unmarshal(in);
				}
				assertSuccess(urlConnection, GET);
				return result;
			} finally {
				in.close();
			}
		} finally {
			urlConnection.disconnect();
		}
	}

	/**
	 * Unlike the other methods this one never disconnects, so the caller owns the returned stream
	 * and must close it to release the connection.
	 */
	public static final InputStream get(final URL url) throws HttpException, IOException, URISyntaxException {
		final HttpURLConnection urlConnection = (HttpURLConnection) normalizeURL(url).openConnection();
		urlConnection.setRequestMethod(GET);
		final InputStream in = urlConnection.getInputStream();
		assertSuccess(urlConnection, GET);
		return in;
	}

	public static final void delete(final URL url)
			throws
				HttpException,
				IOException,
				URISyntaxException {
		final HttpURLConnection urlConnection = (HttpURLConnection) normalizeURL(url).openConnection();
		try {
			urlConnection.setRequestMethod(DELETE);
			// No body is read or written, so reading the response code inside assertSuccess is
			// what sends the DELETE.
			assertSuccess(urlConnection, DELETE);
		} finally {
			urlConnection.disconnect();
		}
	}

	public static final Object propfind(final URL url, final Unmarshaller unmarshaller) throws HttpException, IOException, JAXBException,
			ClassNotFoundException, URISyntaxException {
		final HttpURLConnection urlConnection = (HttpURLConnection) normalizeURL(url).openConnection();
		try {
			setRequestMethodUsingWorkaroundForJREBug(urlConnection, PROPFIND);
			final InputStream in = urlConnection.getInputStream();
			try {
				final Object result;
				if (unmarshaller == null) {
					final ObjectInputStream objectOut = new ObjectInputStream(in);
					result = objectOut.readObject();
				} else {
					result = unmarshaller.unmarshal(in);
				}
				assertSuccess(urlConnection, PROPFIND);
				return result;
			} finally {
				in.close();
			}
		} finally {
			urlConnection.disconnect();
		}
	}

	/**
	 * As with get(URL), the caller must close the returned stream.
	 */
	public static final InputStream propfind(final URL url) throws HttpException, IOException, URISyntaxException {
		final HttpURLConnection urlConnection = (HttpURLConnection) normalizeURL(url).openConnection();
		setRequestMethodUsingWorkaroundForJREBug(urlConnection, "PROPFIND");
		final InputStream in = urlConnection.getInputStream();
		assertSuccess(urlConnection, PROPFIND);
		return in;
	}

	public static final Object search(final URL url, final Object object, final String contentType, final Marshaller marshaller,
			final Unmarshaller unmarshaller) throws HttpException, IOException, JAXBException, ClassNotFoundException, URISyntaxException {
		final HttpURLConnection urlConnection = (HttpURLConnection) normalizeURL(url).openConnection();
		try {
			urlConnection.setDoOutput(true);
			setRequestMethodUsingWorkaroundForJREBug(urlConnection, SEARCH);
			if (contentType != null) {
				urlConnection.setRequestProperty(CONTENT_TYPE, contentType);
			}
			// Headers and doOutput are set before connect because the connection refuses request
			// properties once connected.
			urlConnection.connect();
			// the connection only hands out an output stream for POST, so the method is switched around that call
			setRequestMethodUsingWorkaroundForJREBug(urlConnection, POST);
			final OutputStream out = urlConnection.getOutputStream();
			try {
				// SEARCH is restored as soon as the output stream exists, so the method held by
				// the connection while the body is written is SEARCH again.
				setRequestMethodUsingWorkaroundForJREBug(urlConnection, SEARCH);
				if (marshaller == null) {
					final ObjectOutputStream objectOut = new ObjectOutputStream(out);
					objectOut.writeObject(object);
				} else {
					marshaller.marshal(object, out);
				}
				// The status is checked here after the body is written, and again after the
				// response is parsed.
				assertSuccess(urlConnection, SEARCH);
			} finally {
				out.close();
			}

			final InputStream in = urlConnection.getInputStream();
			try {
				final Object result;
				if (unmarshaller == null) {
					final ObjectInputStream objectOut = new ObjectInputStream(in);
					result = objectOut.readObject();
				} else {
					result = unmarshaller.unmarshal(in);
				}
				assertSuccess(urlConnection, SEARCH);
				return result;
			} finally {
				in.close();
			}
		} finally {
			urlConnection.disconnect();
		}
	}

	private static final void assertSuccess(final HttpURLConnection urlConnection, final String method) throws HttpException, IOException {
		if (methodFailed(urlConnection)) {
			throw new HttpException(method, urlConnection.getURL(), urlConnection.getResponseCode(), urlConnection.getResponseMessage());
		}
	}

	private static final boolean methodFailed(final HttpURLConnection urlConnection) throws IOException {
		// Integer division keeps only the hundreds digit: 204 / 100 = 2 passes, while 302 / 100 =
		// 3 and 404 / 100 = 4 fail; a response code of -1 gives 0 and also fails.
		return urlConnection.getResponseCode() / 100 != 2;
	}

	public static final URL normalizeURL(final URL url) throws URISyntaxException, MalformedURLException {
		// The seven-argument URI constructor quotes characters illegal in each component, so a
		// path "/my file" becomes "/my%20file". It also quotes every percent sign, and passing
		// null drops any fragment.
		return new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), null).toURL();
	}

	/**
	 * If setRequestMethod throws ProtocolException for a name it does not accept, the name is
	 * written directly into the field called method declared in the connection class's superclass;
	 * any reflection failure is rethrown as RuntimeException.
	 */
	private static final void setRequestMethodUsingWorkaroundForJREBug(final HttpURLConnection urlConnection, final String method) {
		try {
			urlConnection.setRequestMethod(method);
		} catch (final ProtocolException e) {
			try {
				final Field methodField = urlConnection.getClass().getSuperclass().getDeclaredField("method");
				methodField.setAccessible(true);
				methodField.set(urlConnection, method);
			} catch (final Exception ex) {
				throw new RuntimeException(ex);
			}
		}
	}

	public static final int parseStatusCode(final String status) throws IllegalArgumentException {
		// Greedy matching picks the rightmost space-enclosed run of digits, so "HTTP/1.1 404 Not
		// Found" yields 404. With no such run an IllegalArgumentException is thrown, and an empty
		// run between two adjacent spaces makes Integer.valueOf throw NumberFormatException,
		// itself an IllegalArgumentException.
		final Matcher matcher = Pattern.compile(".* ([0-9]*) .*").matcher(status);
		if (matcher.find()) {
			return Integer.valueOf(matcher.group(1));
		} else {
			throw new IllegalArgumentException(status);
		}
	}

}
