package app.network;

import android.os.AsyncTask;

import com.CaltaRex.Family.MoedlClass.SelectedItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The request the tasks below share: one GET of the endpoint followed by the form-encoded pairs,
 * read line by line as the other tasks read it. With unwrap the reply is a JSON string literal:
 * its quotes are dropped and \" and \\ undone; without it every line keeps its "\n", so an empty
 * list arrives as "[]\n". Non-empty text goes to deliverResult, anything else to deliverError.
 */
public abstract class RequestTask extends AsyncTask<Void, String, String> {
    String url;
    boolean unwrap;
    int requestCode;
    List<NameValuePair> params;
    SelectedItem responseInfo = new SelectedItem();
    StringBuilder errorLog = new StringBuilder();

    protected RequestTask(String url, boolean unwrap, int requestCode, String... pairs) {
        this.url = url;
        this.unwrap = unwrap;
        this.requestCode = requestCode;
        params = pairList(pairs);
    }

    static List<NameValuePair> pairList(String... pairs) {
        List<NameValuePair> list = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            list.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
        }
        return list;
    }

    /**
     * The endpoint must end where the query begins ("?"), e.g. url + "PackageName=a&Offset=0".
     */
    public static String buildUrl(String url, String... pairs) {
        return url + URLEncodedUtils.format(pairList(pairs), "utf-8");
    }

    @Override
    protected String doInBackground(Void... arg0) {
        String responseText = "";
        try {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
            HttpConnectionParams.setSoTimeout(httpParams, 60000);
            String requestUrl = url + URLEncodedUtils.format(params, "utf-8");
            responseInfo.setValue(requestUrl);
            HttpResponse httpResponse = new DefaultHttpClient(httpParams).execute(new HttpGet(requestUrl));
            responseInfo.setIndex(httpResponse.getStatusLine().getStatusCode());

            BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            reader.close();
            responseText = sb.toString();
            if (unwrap) {
                // A body under two characters makes substring throw and leaves the text as read.
                responseText = responseText.substring(1, responseText.length() - 2);
                responseText = responseText.replace("\\\"", "\"");
                responseText = responseText.replace("\\\\", "\\");
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        }
        return responseText;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // A listener left null throws here; it is only printed, as in the other tasks.
            if (result.length() > 0) {
                deliverResult(result);
            } else {
                deliverError(errorLog.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void deliverResult(String response);

    protected abstract void deliverError(String error);
}
