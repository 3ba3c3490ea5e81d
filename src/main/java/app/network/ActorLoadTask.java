package app.network;

import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.UtilClass.AppConstant;

/**
 * Fetches the full profile of the named actor from AppConstant.actorProfile.
 */
public class ActorLoadTask extends RequestTask {
    public ActorLoadListener listener = null;

    public interface ActorLoadListener {
        public void onActorLoaded(String result, int statusCode, SelectedItem selectedItem);

        public void onActorLoadFailed(String message, int statusCode, SelectedItem selectedItem);
    }

    public ActorLoadTask(String packageName, String ip, String actorName) {
        super(AppConstant.actorProfile, true, -1, "PackageName", packageName, "IPAddress", ip, "searchTerm", actorName);
    }

    @Override
    protected void deliverResult(String response) {
        listener.onActorLoaded(response, requestCode, responseInfo);
    }

    @Override
    protected void deliverError(String error) {
        listener.onActorLoadFailed(error, requestCode, responseInfo);
    }
}
