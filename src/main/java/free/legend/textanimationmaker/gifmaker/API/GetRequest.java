package free.legend.textanimationmaker.gifmaker.API;

import android.content.Context;

import b.v.w;

import c.b.b.t;
import c.b.b.v.f_2;

import app.text.anim.core.api.GetRequestErrorListener;
import app.text.anim.core.api.GetRequestResponseListener;

import org.json.JSONObject;

public class GetRequest  {
    public interface GetRequestListner {
        void onError(t error);

        void onResponse(JSONObject response);
    }

    public String url;
    public Context context;
    public GetRequestListner listener;

    /**
     * The request for url is built and passed to w.f(context).a inside the constructor. Both
     * wrappers receive this object.
     */
    public GetRequest(Context c, String _url) {
        super();
        this.url = _url;
        this.context = c;
        w.f(this.context).a(new f_2(this.url, null , new GetRequestResponseListener(this), new GetRequestErrorListener(this)));
    }
}
