package free.legend.textanimationmaker.gifmaker.API;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Holds a context and a listener that receives JSON object responses or errors of type VolleyError.
 */
public class API  {

    public APIResponseListener responseListener;
    public Context context;

    public API(Context ctx) {
        super();
        this.context = ctx;
    }
    public interface APIResponseListener {

        void onError(VolleyError error);

        void onJsonObjectResponse(JSONObject response);
    }

}
