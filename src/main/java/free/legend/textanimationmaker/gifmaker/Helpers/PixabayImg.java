/*
 * Builds the search URL from category and page, sends it through GetRequest in fetch(), and turns
 * the answer's hits array and totalHits count into one onResult call. A network or JSON failure
 * becomes onError instead. Nothing here advances page: reset() sets it back to 1, and any later
 * page needs page changed and url rebuilt before fetch.
 */
package free.legend.textanimationmaker.gifmaker.Helpers;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;

import free.legend.textanimationmaker.gifmaker.API.GetRequest;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picture search on the image host, one page of hits per category at a time. Each fetched page
 * goes to listener with whether the search holds more hits after it.
 */
public class PixabayImg {

    public interface PixabayImgListener {
        void onResult(JSONArray hits, boolean hasMore);

        void onError(VolleyError error);
    }

    // hits the search host puts on one page
    public static final int PER_PAGE = 3;

    public Context context;
    public String category;
    public int page = 1;
    public String url;
    public PixabayImgListener listener;

    /**
     * The constructor only builds url for page 1 and fetches nothing; reset() or fetch() sends the
     * request.
     */
    public PixabayImg(Context context, String category) {
        this.context = context;
        setCategory(category);
        this.url = buildUrl();
    }

    /**
     * This only stores the name. url keeps the old category until buildUrl() runs again, as
     * reset() does.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    // e.g. category "Nature" and page 2 give https://images.example/api/images/nature/2.json
    public String buildUrl() {
        return "https://" + "images.example/" + "api/images/" + category.toLowerCase(Locale.ROOT) + "/" + page + ".json";
    }

    // starts the search of the current category again at page 1
    public void reset() {
        page = 1;
        url = buildUrl();
        fetch(url);
    }

    /**
     * Fetches one page through GetRequest. The listener is read when the answer arrives, so one
     * set after this call still gets it.
     */
    public void fetch(String url) {
        // The page is copied now, so hasMore is reckoned for the page that was asked for even if
        // page changes before the answer arrives.
        final int fetchedPage = page;
        new GetRequest(context, url).listener = new GetRequest.GetRequestListner() {
            @Override
            public void onError(VolleyError error) {
                listener.onError(error);
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray hits = response.getJSONArray("hits");
                    // totalHits counts every page: 5 hits give pages of 3 and 2, so page 1 has more
                    boolean hasMore = (fetchedPage - 1) * PER_PAGE + hits.length() < response.getInt("totalHits");
                    listener.onResult(hits, hasMore);
                } catch (JSONException e) {
                    // A missing hits or totalHits key reaches the listener as a ParseError, by the
                    // same path as a network failure.
                    onError(new ParseError(e));
                }
            }
        };
    }
}
