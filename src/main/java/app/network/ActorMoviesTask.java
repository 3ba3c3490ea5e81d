/*
 * Requests one page of movies for an actor name and forwards the outcome to listener. Paging comes
 * from limit and offset, passed as strings. Movie type and language are read from AppConstant when
 * the task is built.
 */
package app.network;

import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.UtilClass.AppConstant;

/**
 * One page of an actor's movies from AppConstant.movieByActorName, with the fields of
 * SearchRequestTask.
 */
public class ActorMoviesTask extends RequestTask {
    /**
     * Must be set before the request finishes, since both deliver methods call it without a null
     * check.
     */
    public ActorMoviesListener listener = null;

    public interface ActorMoviesListener {
        public void onSuccess(String response, int requestCode, SelectedItem selectedItem);

        public void onError(String errorMsg, int requestCode, SelectedItem selectedItem);
    }

    public ActorMoviesTask(String packageName, String ip, String actorName, String limit, String offset, int requestCode) {
        super(AppConstant.movieByActorName, true, requestCode, "PackageName", packageName, "IPAddress", ip, "searchTerm", actorName,
                "MovieType", AppConstant.movieType, "Language", AppConstant.language, "limit", limit, "Offset", offset);
    }

    @Override
    protected void deliverResult(String response) {
        // Passes the reply on with the caller's requestCode, so pages can be told apart.
        listener.onSuccess(response, requestCode, responseInfo);
    }

    @Override
    protected void deliverError(String error) {
        // Errors carry the same requestCode and responseInfo as a reply would.
        listener.onError(error, requestCode, responseInfo);
    }
}
