/*
 * Downloads a URL with HttpURLConnection and returns the body as UTF-8 text, or null on any
 * failure, so callers test for null instead of catching exceptions.
 */
package com.bribeno.prevention.elhajj.parser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a service's answer as text.
 */
public class JsonReader {
	/**
	 * Only GET (1) is used; returns the body, or null when the request fails.
	 */
	public String makeServiceCall(String url, int method) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// The method argument is not read; every call is a GET.
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// Any status other than 200, including another 2xx code, is treated as failure.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies in chunks of 4096 bytes until read reports the end of the stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			// The connection is released on both the success and the failure paths.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
