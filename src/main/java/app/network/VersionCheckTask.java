package app.network;

import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.UtilClass.AppConstant;

/**
 * Fetches the latest version entry of this app from AppConstant.versionCode, with ScrapeTask's
 * fields. The reply is passed on as read ("[]\n" when there is none); a failure is dropped.
 */
public class VersionCheckTask extends RequestTask {
    public ContentCallback callback = null;

    public interface ContentCallback {
        public void onResult(String response, SelectedItem selectedItem);
    }

    public VersionCheckTask(String ipAddress, String appPackage) {
        super(AppConstant.versionCode, false, -1, "Ia", ipAddress, "Ap", appPackage);
    }

    @Override
    protected void deliverResult(String response) {
        callback.onResult(response, responseInfo);
    }

    @Override
    protected void deliverError(String error) {
    }
}
