/*
 * Fetches a single item by id in the background and reports either the unwrapped response text or
 * the collected error text to an ItemFetchCallback on the UI thread. The constructor builds the
 * PackageName, IPAddress and id pairs, and doInBackground sends them to
 * AppConstant.dialogueByMovieId using AppConstant.httpMethod. executeRequest stores its outcome in
 * responseText, responseInfo and errorLog. onPostExecute chooses the callback only by whether
 * responseText is non-empty and always passes -1 as the request id.
 */
package app.network;

import android.os.AsyncTask;

import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.UtilClass.AppConstant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ItemFetchTask extends AsyncTask<Void, String, String> {


    /**
     * Three pairs in a fixed order; id is sent exactly as given, with no check that it is
     * non-empty.
     */
    List<NameValuePair> params;
    /**
     * One value for each ItemFetchTask. onPostExecute reads it instead of the doInBackground
     * result, and it stays empty unless a read completes.
     */
    String responseText = "";
    /**
     * Also this task's own. It stays null when the request fails.
     */
    InputStream responseStream;
    /**
     * For GET it gets the full URL and the status code, but only after a response arrives; if
     * execute throws, it reaches the callback as newly constructed.
     */
    private SelectedItem responseInfo = new SelectedItem();
    /**
     * Must be set before execute(); a null listener throws inside onPostExecute, that exception is
     * caught, and no callback fires.
     */
    public ItemFetchCallback listener = null;
    /**
     * Collects the text of each exception from both stages, so one failed GET leaves two entries.
     */
    StringBuilder errorLog;


    public ItemFetchTask(String packageName, String ip, String id) {

        errorLog = new StringBuilder();
        params = new ArrayList<>();
        params.add(new BasicNameValuePair("PackageName", packageName));
        params.add(new BasicNameValuePair("IPAddress", ip));
        params.add(new BasicNameValuePair("id", id));

    }

    /**
     * Results land in the fields; the returned string is the same text as responseText, and
     * doInBackground does not use it.
     */
    private String executeRequest(String url, String method, List<NameValuePair> params) {

        try {

            // POST sets no timeouts, and its exceptions from form encoding or execution reach the
            // outer catches.
            if (method.equals("POST")) {
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);

                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                responseStream = httpEntity.getContent();
            } else if (method.equals("GET")) {

                // Catches everything from the GET branch, which leaves responseStream null on any
                // failure there.
                try {
                    HttpParams httpParams = new BasicHttpParams();
                    // 60000 ms each, for connecting and for waiting on the socket.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

                    DefaultHttpClient client = new DefaultHttpClient(httpParams);
                    // The encoded pairs are appended with no separator added, so the base URL must
                    // already end with the one the server expects.
                    HttpGet httpGet = new HttpGet(url
                            + URLEncodedUtils.format(params, "utf-8"));
                    HttpResponse httpResponse = client.execute(httpGet);

                    // Set only after execute returns, so a connection failure leaves both the URL
                    // and the status unrecorded.
                    responseInfo.setValue(url
                            + URLEncodedUtils.format(params, "utf-8"));
                    responseInfo.setIndex(httpResponse.getStatusLine().getStatusCode());
                    responseStream = httpResponse.getEntity().getContent();


                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        errorLog.append("Connection error:");
                        errorLog.append(e.toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        }

        // Always runs; with a null stream the reader constructor throws, the catch appends that
        // exception, and responseText keeps its empty starting value.
        try {
            BufferedReader reader = null;
            reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));

            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Each line gains a newline: a one-line body "x" becomes "x" plus a newline,
                // length 4, and substring(1, 2) below keeps just x.
                sb.append(line + "\n");
            }
            responseStream.close();
            // Assigned before trimming, so if substring throws, responseText keeps the untrimmed
            // text; an empty body leaves it empty, which leads to onFailure.
            responseText = sb.toString();

            // drop the enclosing quotes and the trailing newline, then unescape
            responseText = responseText.substring(1, responseText.length() - 2);

            responseText = responseText.replace("\\\"", "\"");
            responseText = responseText.replace("\\\\", "\\");
        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        }

        return responseText;
    }

    @Override
    protected String doInBackground(Void... arg0) {

        // Runs on the background thread; returning null is harmless because onPostExecute ignores
        // its result argument.
        executeRequest(AppConstant.dialogueByMovieId, AppConstant.httpMethod, params);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);


        try {
            // Non-empty text means success regardless of the status code stored in responseInfo.
            if (responseText.length() > 0) {
                listener.onSuccess(responseText, -1, responseInfo);
            } else {
                listener.onFailure(errorLog.toString(), -1, responseInfo);
            }

        } catch (Exception e) {
            // Also catches exceptions thrown from within the listener's own methods.
            e.printStackTrace();
        }

    }

    /**
     * Both methods receive -1 as requestId from this task, together with the task's responseInfo
     * instance.
     */
    public interface ItemFetchCallback {
        public void onSuccess(String result, int requestId, SelectedItem selectedItem);

        public void onFailure(String error, int requestId, SelectedItem selectedItem);

    }
}
