package app.network;

import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.UtilClass.AppConstant;

/**
 * Searches url (AppConstant.songByActorName or songBySingerName) for name with the fields of
 * SearchRequestTask2, one page of limit rows from offset.
 */
public class SongSearchTask extends RequestTask {
    public SearchListener listener = null;

    public interface SearchListener {
        public void onSuccess(String response, int requestCode, SelectedItem selectedItem);

        public void onFailure(String errorMsg, int requestCode, SelectedItem selectedItem);
    }

    public SongSearchTask(String packageName, String ip, String name, String url, String limit, String offset, int requestCode) {
        super(url, true, requestCode, "PackageName", packageName, "IPAddress", ip, "searchTerm", name,
                "MovieType", AppConstant.movieType, "Language", AppConstant.language, "limit", limit, "Offset", offset);
    }

    @Override
    protected void deliverResult(String response) {
        listener.onSuccess(response, requestCode, responseInfo);
    }

    @Override
    protected void deliverError(String error) {
        listener.onFailure(error, requestCode, responseInfo);
    }
}
