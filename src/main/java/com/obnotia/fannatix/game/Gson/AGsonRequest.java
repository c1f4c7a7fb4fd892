/*
 * Sends a request through Volley and turns the reply body into an instance of clazz with Gson. The
 * POST constructor keeps the JSON body and the GET constructor sets it null, so getBody serialises
 * it as UTF-8 only when it is present. Headers given to a constructor replace Volley's defaults,
 * and null falls back to them. Parsing runs on Volley's network thread, and deliverResponse passes
 * the parsed object to the listener.
 */
package com.obnotia.fannatix.game.Gson;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley request whose JSON reply Gson parses into the given class.
 * With a body it is a POST of that JSON object; without one, a GET.
 */
public class AGsonRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;
    private final JSONObject body;

    public AGsonRequest(String url, JSONObject body, Class<T> clazz, Map<String, String> headers,
                        Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.body = body;
        this.clazz = clazz;
        this.headers = headers;
        this.listener = listener;
    }

    public AGsonRequest(String url, Class<T> clazz, Map<String, String> headers,
                        Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.body = null;
        this.clazz = clazz;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        // The content type is declared even for a GET, where getBody returns null and no body is
        // sent.
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return body == null ? null : body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the reply's Content-Type header, and is utf-8 when the header
            // names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // Cache headers are parsed so Volley can cache the reply; a body that does not match
            // clazz raises JsonSyntaxException, which becomes a ParseError for the error listener.
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
