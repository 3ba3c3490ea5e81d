package app.network;

import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.UtilClass.AppConstant;

/**
 * Fetches the songs of one movie from AppConstant.songByMovieId, with ItemFetchTask's fields.
 */
public class SimpleRequestTask extends RequestTask {
    public DataCallback callback = null;

    public interface DataCallback {
        public void onSuccess(String result, SelectedItem selectedItem);

        public void onError(String result, SelectedItem selectedItem);
    }

    public SimpleRequestTask(String packageName, String ip, String id) {
        super(AppConstant.songByMovieId, true, -1, "PackageName", packageName, "IPAddress", ip, "id", id);
    }

    @Override
    protected void deliverResult(String response) {
        callback.onSuccess(response, responseInfo);
    }

    @Override
    protected void deliverError(String error) {
        callback.onError(error, responseInfo);
    }
}
