package app.network;

import com.CaltaRex.Family.MoedlClass.SelectedItem;

/**
 * The singers' twin of ActorProfileTask: one page of singer names and birth dates from url
 * (AppConstant.allProfileSinger), passed on as read ("[]\n" when empty).
 */
public class SingerProfileTask extends RequestTask {
    SingerProfileListener listener;

    public interface SingerProfileListener {
        public void onSuccess3(String response, int requestCode, SelectedItem selectedItem);

        public void onFailure2(String errorMsg, int requestCode, SelectedItem selectedItem);
    }

    public SingerProfileTask(String packageName, String ip, String url, String offset, int requestCode, SingerProfileListener listener) {
        super(url, false, requestCode, "PackageName", packageName, "IPAddress", ip, "Offset", offset);
        this.listener = listener;
    }

    @Override
    protected void deliverResult(String response) {
        listener.onSuccess3(response, requestCode, responseInfo);
    }

    @Override
    protected void deliverError(String error) {
        listener.onFailure2(error, requestCode, responseInfo);
    }
}
