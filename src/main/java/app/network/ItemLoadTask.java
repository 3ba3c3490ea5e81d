/*
 * Loads a single item by id in the background and reports to separate success and error callbacks
 * on the UI thread. The constructor stores the pairs and both callbacks, then starts the task
 * itself, so callers only construct it and must not execute it again. doInBackground sends the
 * pairs to AppConstant.dialogueByMovieId using AppConstant.httpMethod. executeRequest fills
 * responseText, responseInfo and errorLog, and onPostExecute chooses a callback by whether
 * responseText is non-empty, always passing -1 as the request id.
 */
package app.network;

import android.os.AsyncTask;

import app.callback.ErrorCallback;
import app.callback.SuccessCallback;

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

public class ItemLoadTask extends AsyncTask<Void, String, String> {


    /**
     * PackageName, IPAddress and id, in that order, encoded as UTF-8 for GET or sent as a form
     * body for POST.
     */
    List<NameValuePair> params;

    /**
     * Each ItemLoadTask has its own. onPostExecute reads it rather than the doInBackground result,
     * and it stays empty unless a read completes.
     */
    String responseText = "";
    /**
     * Also this task's own. It holds null when this request obtains none.
     */
    InputStream responseStream;
    /**
     * The GET URL is stored before the request, so it reaches either callback even after a
     * connection failure; the status code is stored only if a response comes back.
     */
    private SelectedItem responseInfo = new SelectedItem();
    /**
     * If this is null, the call in onPostExecute throws and is caught, so a success is dropped
     * without notice; errorCallback behaves the same way on failure.
     */
    SuccessCallback successCallback = null;
    ErrorCallback errorCallback = null;
    /**
     * Accumulates the text of each exception; a failed GET adds a "Connection error:" entry
     * followed by the null-stream failure from the read step.
     */
    StringBuilder errorLog;


    public ItemLoadTask(String packageName, String ip, String id, SuccessCallback successCallback, ErrorCallback errorCallback) {

        errorLog = new StringBuilder();
        params = new ArrayList<>();
        params.add(new BasicNameValuePair("PackageName", packageName));
        params.add(new BasicNameValuePair("IPAddress", ip));
        params.add(new BasicNameValuePair("id", id));
        // Both callbacks are assigned before execute() below, so they are in place before the
        // background work starts.
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        // Starting here means a second execute() on this object throws IllegalStateException,
        // since AsyncTask allows one run per instance; construction must also happen where
        // AsyncTask expects execute() to be called.
        this.execute();

    }

    /**
     * doInBackground ignores the return value; the outcome is read later from the fields.
     */
    private String executeRequest(String url, String method, List<NameValuePair> params) {

        try {

            // No timeouts are set here; encoding, protocol and I/O exceptions from this branch
            // fall to the outer catches.
            if (method.equals("POST")) {
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);

                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                responseStream = httpEntity.getContent();
            } else if (method.equals("GET")) {

                // Catches every exception of the GET branch itself, so the outer catches apply
                // only to POST.
                try {
                    HttpParams httpParams = new BasicHttpParams();
                    // The connect timeout and the socket read timeout are both 60000 ms.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

                    DefaultHttpClient client = new DefaultHttpClient(httpParams);
                    // The encoded pairs are appended straight after url, with no separator added
                    // by this code.
                    HttpGet httpGet = new HttpGet(url
                            + URLEncodedUtils.format(params, "utf-8"));

                    responseInfo.setValue(url
                            + URLEncodedUtils.format(params, "utf-8"));
                    HttpResponse httpResponse = client.execute(httpGet);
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

        // Reached on every path; when responseStream is null, constructing the reader throws, and
        // responseText stays empty, which steers onPostExecute to errorCallback.
        try {
            BufferedReader reader = null;
            reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));

            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            responseStream.close();
            // Set before trimming, so a substring exception leaves this untrimmed text; an empty
            // body stays empty.
            responseText = sb.toString();

            // drop the enclosing quotes and the trailing newline, then unescape
            responseText = responseText.substring(1, responseText.length() - 2);

            // Example: a body "\\" (quote, two backslashes, quote) reads as 5 characters with the
            // newline; substring(1, 3) keeps the two backslashes, this pass leaves them alone, and
            // the next line collapses them into one.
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

        // Blocks the background thread until the request and the read are done, then returns null
        // because onPostExecute uses responseText.
        executeRequest(AppConstant.dialogueByMovieId, AppConstant.httpMethod, params);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);


        try {
            // Success depends only on non-empty text, not on the status code in responseInfo.
            if (responseText.length() > 0) {
                successCallback.onSuccess(responseText, -1, responseInfo);
            } else {
                errorCallback.onError(errorLog.toString(), -1, responseInfo);
            }

        } catch (Exception e) {
            // Also swallows exceptions thrown by the callbacks themselves.
            e.printStackTrace();
        }

    }


}
