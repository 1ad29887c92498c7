package free.legend.textanimationmaker.gifmaker.API;

import android.content.Context;

import com.android.volley.toolbox.Volley;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import app.text.anim.core.api.GetRequestErrorListener;
import app.text.anim.core.api.GetRequestResponseListener;

import org.json.JSONObject;

public class GetRequest  {
    public interface GetRequestListner {
        void onError(VolleyError error);

        void onResponse(JSONObject response);
    }

    public String url;
    public Context context;
    public GetRequestListner listener;

    /**
     * The request for url is built and added to a new Volley request queue inside the constructor. Both
     * wrappers receive this object.
     */
    public GetRequest(Context c, String _url) {
        super();
        this.url = _url;
        this.context = c;
        Volley.newRequestQueue(this.context).add(new JsonObjectRequest(this.url, null , new GetRequestResponseListener(this), new GetRequestErrorListener(this)));
    }
}
