/*
 * Requests one movie's songs by id and splits the outcome between two callbacks. The reply goes to
 * successCallback and the error to errorCallback, each with request code -1 and responseInfo.
 */
package app.network;

import app.callback.ErrorCallback;
import app.callback.SuccessCallback;

import com.CaltaRex.Family.UtilClass.AppConstant;

/**
 * Fetches the songs of one movie from AppConstant.songByMovieId and reports through the two
 * callbacks. Like ItemLoadTask it starts itself: never call execute on it.
 */
public class CallbackRequestTask extends RequestTask {
    SuccessCallback successCallback;
    ErrorCallback errorCallback;

    public CallbackRequestTask(String packageName, String ip, String id, SuccessCallback successCallback, ErrorCallback errorCallback) {
        super(AppConstant.songByMovieId, true, -1, "PackageName", packageName, "IPAddress", ip, "id", id);
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        // Called last, so both callback fields are assigned before the request starts.
        execute();
    }

    @Override
    protected void deliverResult(String response) {
        // Passes the raw reply text as the response object.
        successCallback.onSuccess(response, requestCode, responseInfo);
    }

    @Override
    protected void deliverError(String error) {
        errorCallback.onError(error, requestCode, responseInfo);
    }
}
