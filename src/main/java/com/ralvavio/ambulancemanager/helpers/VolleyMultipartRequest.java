/*
 * Builds the whole multipart body in memory. Each non-null entry of getParams() becomes a text
 * part, then each entry of getByteData() becomes a file part, and a closing boundary ends the
 * body. Subclasses supply content by overriding those two methods. The response is passed on
 * unparsed, with Volley cache headers derived from it.
 */
package com.ralvavio.ambulancemanager.helpers;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A multipart/form-data request: the text fields of getParams() followed by the files of
 * getByteData(). The raw response is handed to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";

    /**
     * The same boundary string appears in the Content-Type header and in every delimiter of the
     * body, which is why both methods read one field. It is fixed for this request object and must
     * not occur inside any part's content.
     */
    private final String boundary = "emt-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    /**
     * The files to send, by part name. None by default.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // A null return means no file parts; getBody checks for it.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            // Volley's Request.getParams returns null unless it is overridden, so no text parts
            // are written by default.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // A null value is skipped, so no part is sent for that key.
                    if (entry.getValue() == null) {
                        continue;
                    }
                    // Each part is a delimiter line, its headers, a blank line, then the content
                    // followed by CRLF.
                    write(body, TWO_HYPHENS + boundary + LINE_END);
                    write(body, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    write(body, "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                    write(body, entry.getValue() + LINE_END);
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    write(body, TWO_HYPHENS + boundary + LINE_END);
                    write(body, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + part.getFileName() + "\"" + LINE_END);
                    // With a null type no Content-Type line is written for the file part.
                    if (part.getType() != null) {
                        write(body, "Content-Type: " + part.getType() + LINE_END);
                    }
                    write(body, LINE_END);
                    // A null content array throws NullPointerException, which the IOException
                    // handler below does not catch.
                    body.write(part.getContent());
                    write(body, LINE_END);
                }
            }
            // The delimiter with two trailing hyphens marks the end of the multipart body.
            write(body, TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
        } catch (IOException e) {
            // After an IOException, the bytes written so far are still returned as the body.
            Display.Log.e("multipart body: " + e.getMessage());
        }
        return body.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        // Headers and text values are sent as UTF-8, matching the charset declared on the text
        // parts.
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Every response that reaches parsing counts as a success. The listener receives the raw
        // status, headers and bytes, while the parsed cache headers let Volley's cache store the
        // response.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * One file of the body: its file name, bytes and MIME type.
     */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
