package com.a.a.a;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * The old screens' own Volley request (named as they call it): a JSON answer, read as a
 * JSONObject. With form parameters (AppUtils.buildParams / sign) it is a POST of them; the
 * constructor with the unused byte is a GET of a URL that already holds its query.
 */
public class m extends Request<JSONObject> {

    /**
     * Called on the main thread from deliverResponse; only bodies that parse as a JSON object
     * reach it.
     */
    private final Response.Listener<JSONObject> listener;
    private final String params;

    public m(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
             String params) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        // A null form becomes an empty one, so the POST always carries a body, of zero bytes when
        // there are no parameters.
        this.params = params == null ? "" : params;
    }

    public m(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
             byte get) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
        // Null makes getBody return null, so the GET goes out without a body.
        this.params = null;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public byte[] getBody() {
        if (params == null) {
            return null;
        }
        try {
            return params.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, UTF-8 when the header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
