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
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Runs one HTTP request off the main thread, then hands the body, or the collected errors, to
 * listener on the main thread.
 */
public class FormRequestTask extends AsyncTask<Void, Integer, String> {
    /**
     * Each FormRequestTask has its own; responseText stays empty until this task's read
     * completes.
     */
    InputStream responseStream = null;
    String responseText = "";
    private SelectedItem responseInfo = new SelectedItem();
    ArrayList<NameValuePair> params;
    public ResultListener listener = null;
    String url = null;
    StringBuilder errorLog;
    int requestId;

    public interface ResultListener {
        public void onSuccess2(String results, int requestId, SelectedItem info);

        public void onError2(String errorMsg, int requestId, SelectedItem info);
    }

    public FormRequestTask(String baseURL, ArrayList<NameValuePair> params, int requestCode) {
        this.url = baseURL;
        this.params = params;
        errorLog = new StringBuilder();
        this.requestId = requestCode;
    }

    /**
     * Errors are never thrown: each is appended to errorLog, and the method still returns
     * responseText.
     */
    private String executeRequest(String url, String requestType, List<NameValuePair> params) {

        try {
            // Any method other than "POST" or "GET" sends no request.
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
                    // Only the GET branch sets timeouts: 60000 ms, i.e. 60 seconds, to connect and
                    // to wait on each socket read.
                    HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
                    HttpConnectionParams.setSoTimeout(httpParams, 60000);
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
                    // No separator is added, so url must already end in "?" or "&". For example, a
                    // base ending "list?" with a=1 and b="x y" becomes "list?a=1&b=x+y".
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    url += paramString;
                    // Only the GET branch records the final URL and the status code in
                    // responseInfo; after a POST it stays as constructed.
                    responseInfo.setValue(url);
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    responseInfo.setIndex(httpResponse.getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    responseStream = httpEntity.getContent();

                } catch (Exception e) {
                    // This catch takes every GET failure, so the outer catches only ever see POST
                    // errors.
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

            // Every line got a trailing "\n", so the trim below drops the first character and the
            // last two. For example, a quoted abc plus newline is 6 characters, and substring(1,
            // 4) gives abc. A body under two characters makes the trim throw, which leaves the
            // untrimmed read in responseText.
            responseText = sb.toString();

            // Drop the first and last character, then unescape quotes and backslashes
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
    protected String doInBackground(Void... arg) {
        // The return value is dropped. onPostExecute reads the field responseText instead, so s
        // is always null.
        executeRequest(url, AppConstant.httpMethod, params);

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        try {
            // Success means only that responseText is non-empty; the status code is not checked.
            // If listener is null, the exception is caught and neither callback runs.
            if (responseText.length() > 0) {
                listener.onSuccess2(responseText, requestId, responseInfo);
            } else {
                listener.onError2(errorLog.toString(), requestId, responseInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
