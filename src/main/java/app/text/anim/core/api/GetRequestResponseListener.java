/*
 * Adapts Volley's JSON success callback to the GetRequest's own listener, passing the JSONObject
 * on unchanged.
 */
package app.text.anim.core.api;

import com.android.volley.Response;

import free.legend.textanimationmaker.gifmaker.API.GetRequest;

import org.json.JSONObject;

/**
 * Hands the JSON response of a GetRequest to the listener that request holds when it arrives (set right after the request is made).
 */
public class GetRequestResponseListener implements Response.Listener<JSONObject> {
    public final GetRequest request;

    public GetRequestResponseListener(GetRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Read at delivery time, so the listener may be set after construction; a null listener at
        // this point throws a NullPointerException.
        request.listener.onResponse(response);
    }
}
