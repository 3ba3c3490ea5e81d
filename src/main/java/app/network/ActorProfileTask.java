/*
 * Loads one page of names and birth dates, sending PackageName, IPAddress and Offset, and hands
 * the reply or the error, with the caller's requestCode and responseInfo, to the listener given at
 * construction.
 */
package app.network;

import com.CaltaRex.Family.MoedlClass.SelectedItem;

/**
 * Fetches one page of actor names and birth dates from url (AppConstant.allProfileActor), starting
 * at offset. The reply is passed on as read, so an empty page is exactly "[]\n".
 */
public class ActorProfileTask extends RequestTask {
    /**
     * Package-private and set by the constructor; a null listener makes both deliver methods
     * throw.
     */
    ActorProfileListener listener;

    public interface ActorProfileListener {
        public void onResponse(String response, int requestCode, SelectedItem selectedItem);

        public void onError(String errorMsg, int requestCode, SelectedItem selectedItem);
    }

    public ActorProfileTask(String packageName, String ip, String url, String offset, int requestCode, ActorProfileListener listener) {
        super(url, false, requestCode, "PackageName", packageName, "IPAddress", ip, "Offset", offset);
        this.listener = listener;
    }

    @Override
    protected void deliverResult(String response) {
        // Passes the reply on unchanged, so a caller can detect the last page by comparing it with
        // "[]\n".
        listener.onResponse(response, requestCode, responseInfo);
    }

    @Override
    protected void deliverError(String error) {
        listener.onError(error, requestCode, responseInfo);
    }
}
