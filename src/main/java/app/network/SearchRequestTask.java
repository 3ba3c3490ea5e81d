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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Searches dialogues through the fixed endpoint AppConstant.dialoguesByActorName and reports the
 * result to listener on the main thread.
 */
public class SearchRequestTask extends AsyncTask<Void, String, String> {
    /**
     * Each SearchRequestTask has its own; responseText stays empty until this task's read
     * completes.
     */
    InputStream responseStream = null;
    String responseText = "";
    private SelectedItem responseInfo = new SelectedItem();
    List<NameValuePair> params;
    public SearchResultListener listener = null;
    StringBuilder errorLog;
    int requestCode = -1;

    public interface SearchResultListener {
        public void onSuccess(String results, int requestCode, SelectedItem info);

        public void onError(String errorMsg, int requestCode, SelectedItem info);
    }

    /**
     * Keys are sent exactly as spelled here, mixed case included, and in this order. With GET they
     * become "PackageName=...&IPAddress=...&searchTerm=..." appended to the endpoint. limit and
     * offset pass through as unchecked strings.
     */
    public SearchRequestTask(String packageName, String ip, String actorName, String limit, String offset, int requestCode) {

        this.requestCode = requestCode;
        errorLog = new StringBuilder();

        params = new ArrayList<>();
        params.add(new BasicNameValuePair("PackageName", packageName));
        params.add(new BasicNameValuePair("IPAddress", ip));
        params.add(new BasicNameValuePair("searchTerm", actorName));
        // MovieType and Language are read from AppConstant when the task is built, not when it
        // runs.
        params.add(new BasicNameValuePair("MovieType", AppConstant.movieType));
        params.add(new BasicNameValuePair("Language", AppConstant.language));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", offset));


    }

    /**
     * Failures are appended to errorLog and never thrown; the method returns whatever responseText
     * then holds.
     */
    private String executeRequest(String url, String requestType, List<NameValuePair> params) {

        try {
            if (requestType.equals("POST")) {
                // request method is POST
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(params));

                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                responseStream = httpEntity.getContent();

            } else if (requestType.equals("GET")) {
                try {
                    // request method is GET
                    HttpParams httpParams = new BasicHttpParams();
                    // Only GET sets timeouts: 60000 ms (60 seconds) to connect and to wait on each
                    // read. POST uses the client defaults.
                    HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
                    HttpConnectionParams.setSoTimeout(httpParams, 60000);
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
                    // Appended with no separator, so the endpoint must already end in "?" or "&".
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    url += paramString;
                    responseInfo.setValue(url);
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    responseInfo.setIndex(httpResponse.getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    responseStream = httpEntity.getContent();

                } catch (Exception e) {
                    // Catches every GET failure, so the outer catches only ever see POST errors.
                    e.printStackTrace();
                    errorLog.append("Connection error:");
                    errorLog.append(e.toString());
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

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;

            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }

            responseStream.close();

            // Each line got a trailing "\n", so the trim below drops the first character and the
            // last two. For example, "[1]" plus newline is 4 characters, and substring(1, 2) gives
            // 1. A body under two characters makes it throw, leaving the untrimmed read.
            responseText = sb.toString();

            // Drop the first and last character, then unescape quotes and backslashes
            responseText = responseText.substring(1, responseText.length() - 2);
            // Only escaped quotes and backslashes are undone; other escapes stay as written.
            responseText = responseText.replace("\\\"", "\"");
            responseText = responseText.replace("\\\\", "\\");
        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        }

        return responseText;

    }

    @Override
    protected String doInBackground(Void... arg) {
        // The return value is dropped. onPostExecute reads the field responseText, so s is always
        // null.
        executeRequest(AppConstant.dialoguesByActorName, AppConstant.httpMethod, params);

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        try {
            // Success means only that responseText is non-empty; the status code is not checked. A
            // null listener throws here, the exception is caught, and no callback runs.
            if (responseText.length() > 0) {
                listener.onSuccess(responseText, requestCode, responseInfo);
            } else {
                listener.onError(errorLog.toString(), requestCode, responseInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
