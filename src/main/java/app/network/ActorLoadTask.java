/*
 * Requests one person's profile by name and passes the outcome to listener. The first constructor
 * targets AppConstant.actorProfile; the second takes any URL. Both send PackageName, IPAddress and
 * searchTerm pairs with request code -1.
 */
package app.network;

import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.UtilClass.AppConstant;

/**
 * Fetches the full profile of the named actor from AppConstant.actorProfile, or of a singer from
 * AppConstant.singerProfile.
 */
public class ActorLoadTask extends RequestTask {
    /**
     * Must be set before the request finishes, since both deliver methods call it without a null
     * check.
     */
    public ActorLoadListener listener = null;

    public interface ActorLoadListener {
        public void onActorLoaded(String result, int statusCode, SelectedItem selectedItem);

        public void onActorLoadFailed(String message, int statusCode, SelectedItem selectedItem);
    }

    public ActorLoadTask(String packageName, String ip, String actorName) {
        this(packageName, ip, actorName, AppConstant.actorProfile);
    }

    public ActorLoadTask(String packageName, String ip, String name, String url) {
        super(url, true, -1, "PackageName", packageName, "IPAddress", ip, "searchTerm", name);
    }

    @Override
    protected void deliverResult(String response) {
        // Forwards the reply text with requestCode and responseInfo.
        listener.onActorLoaded(response, requestCode, responseInfo);
    }

    @Override
    protected void deliverError(String error) {
        // Forwards the error text with the same requestCode and responseInfo.
        listener.onActorLoadFailed(error, requestCode, responseInfo);
    }
}
