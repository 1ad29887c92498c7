/*
 * Adapts Volley's error callback to the GetRequest's own listener, passing the VolleyError on
 * unchanged.
 */
package app.text.anim.core.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import free.legend.textanimationmaker.gifmaker.API.GetRequest;

/**
 * Hands the error of a GetRequest to the listener that request holds when it arrives (set right after the request is made).
 */
public class GetRequestErrorListener implements Response.ErrorListener {
    public final GetRequest request;

    public GetRequestErrorListener(GetRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The listener is read at delivery time, not at construction; if it is still null then,
        // this throws a NullPointerException.
        request.listener.onError(error);
    }
}
