/*
 * Builds a multipart/form-data body by hand for Volley. getBodyContentType names the boundary, and
 * getBody writes each text parameter, then each file part, then the closing delimiter, all as
 * UTF-8. parseNetworkResponse decodes the reply with the charset its headers name, and
 * deliverResponse hands the string to the listener. Failures reach the error listener that the
 * constructor passes to Request.
 */
package app.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Volley request that posts its parameters and files as multipart/form-data and returns the
 * reply body as a string.
 */
public class MultipartFile extends Request<String> {

	/**
	 * The clock makes the boundary differ between requests; the content type and every delimiter
	 * in the body read this one final field, so they always agree.
	 */
	private final String boundary = "----evnevio" + System.currentTimeMillis();
	private final Map<String, String> params;
	private final Map<String, FilePart> files;
	private final Response.Listener<String> listener;

	public MultipartFile(int method, String url, Map<String, String> params, Map<String, FilePart> files,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.params = params;
		this.files = files;
		this.listener = listener;
	}

	/**
	 * One file of the request: its name, its bytes and their mime type.
	 */
	public static class FilePart {
		final String fileName;
		final byte[] data;
		final String mimeType;

		public FilePart(String fileName, byte[] data, String mimeType) {
			this.fileName = fileName;
			this.data = data;
			this.mimeType = mimeType;
		}
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	@Override
	public byte[] getBody() {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try {
			// params must be non-null, unlike files; ApiRequest passes its withoutNulls copy,
			// which is never null and holds no null values.
			for (Map.Entry<String, String> param : params.entrySet()) {
				write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
						+ "\"\r\n\r\n" + param.getValue() + "\r\n");
			}
			// A null files map sends text parameters only; one parameter a=1 with boundary B gives
			// --B, the disposition line, a blank line, 1, then --B-- on the last line.
			if (files != null) {
				for (Map.Entry<String, FilePart> file : files.entrySet()) {
					FilePart part = file.getValue();
					write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
							+ "\"; filename=\"" + part.fileName + "\"\r\nContent-Type: " + part.mimeType + "\r\n\r\n");
					// The bytes go in as they are; the CRLF written after them ends the part
					// before the next delimiter.
					body.write(part.data);
					write(body, "\r\n");
				}
			}
			// The delimiter followed by two dashes closes the body, with or without file parts.
			write(body, "--" + boundary + "--\r\n");
		} catch (IOException e) {
			// Writes to a ByteArrayOutputStream do not fail; the catch exists because
			// write(byte[]) declares IOException.
			e.printStackTrace();
		}
		return body.toByteArray();
	}

	private static void write(ByteArrayOutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		// parseCharset gives the charset from the Content-Type header, or UTF-8 when the header
		// names none.
		String body = new String(response.data, java.nio.charset.Charset.forName(
				HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
		return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		listener.onResponse(response);
	}
}
