/*
 * Upload result callback, with one method for a failure message and one for the server's JSON
 * reply.
 */
package free.legend.textanimationmaker.gifmaker.API;

import org.json.JSONObject;

/**
 * Outcome of an upload: either an error message or the JSON response.
 */
public interface OnUploadListener {
    void onError(String message);

    void onUploaded(JSONObject response);
}
