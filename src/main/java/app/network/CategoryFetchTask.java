package app.network;

import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.UtilClass.AppConstant;

/**
 * Fetches every dialogue category from AppConstant.allDialoguesCategory.
 */
public class CategoryFetchTask extends RequestTask {
    public CategoryFetchListener listener = null;

    public interface CategoryFetchListener {
        public void onCategoryResult(String result, int requestCode, SelectedItem selectedItem);

        public void onCategoryError(String result, int requestCode, SelectedItem selectedItem);
    }

    public CategoryFetchTask(String packageName, String ip) {
        super(AppConstant.allDialoguesCategory, true, -1, "PackageName", packageName, "IPAddress", ip,
                "MovieType", AppConstant.movieType, "Language", AppConstant.language);
    }

    @Override
    protected void deliverResult(String response) {
        listener.onCategoryResult(response, requestCode, responseInfo);
    }

    @Override
    protected void deliverError(String error) {
        listener.onCategoryError(error, requestCode, responseInfo);
    }
}
