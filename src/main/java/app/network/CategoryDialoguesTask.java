/*
 * Downloads one page of dialogues for a category on a background thread with the Apache HTTP
 * client, then reports to listener on the main thread. doInBackground calls executeRequest with
 * AppConstant.dialogueByCategory and AppConstant.httpMethod. That call fills responseText,
 * errorLog and, on GET, responseInfo. onPostExecute then chooses onSuccess or onFailure. Like any
 * AsyncTask, an instance can be executed only once.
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

public class CategoryDialoguesTask extends AsyncTask<Void, String, String> {

    /**
     * Passed back unchanged with both callbacks, so a caller can match a reply to its request.
     */
    int requestId = -1;

    /**
     * Built once by the constructor; it is sent as a form body for POST or as the query string for
     * GET.
     */
    List<NameValuePair> params;
    /**
     * Each CategoryDialoguesTask has its own. onPostExecute reads this field, not the value
     * doInBackground returns, and the field changes only when a read completes.
     */
    String responseText = "";
    /**
     * Also this task's own. If no response was obtained, it still holds null.
     */
    InputStream responseStream;
    /**
     * Only the GET path fills it: value gets the full URL and index the HTTP status. After a POST,
     * or a GET that fails before executing, it keeps a fresh SelectedItem's defaults.
     */
    private SelectedItem responseInfo = new SelectedItem();
    /**
     * Public and assigned by the caller after construction, before the task finishes.
     */
    public CategoryDialoguesCallback listener = null;
    /**
     * Collects each exception's text in the order it happened; it reaches the caller only through
     * onFailure.
     */
    StringBuilder errorLog;


    /**
     * Stores the id and seven pairs in a fixed order: PackageName, IPAddress, Category, MovieType,
     * Language, limit, Offset. limit and offset are passed as given.
     */
    public CategoryDialoguesTask(String packageName, String ip, String categ,
                         String limit, String offset, int reqId) {
        requestId = reqId;
        errorLog = new StringBuilder();
        params = new ArrayList<>();
        params.add(new BasicNameValuePair("PackageName", packageName));
        params.add(new BasicNameValuePair("IPAddress", ip));
        params.add(new BasicNameValuePair("Category", categ));
        // movieType and language are taken from AppConstant when the task is built, not when it
        // runs.
        params.add(new BasicNameValuePair("MovieType", AppConstant.movieType));
        params.add(new BasicNameValuePair("Language", AppConstant.language));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", offset));

    }

    /**
     * method must be exactly "POST" or "GET". Any other value skips both branches, so
     * responseStream stays null, the read below throws, and errorLog holds only that exception.
     * The return value equals responseText.
     */
    private String executeRequest(String url, String method, List<NameValuePair> params) {

        try {

            if (method.equals("POST")) {
                // This branch sets no timeouts and records no URL or status in responseInfo.
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);

                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                responseStream = httpEntity.getContent();
            } else if (method.equals("GET")) {

                // This catch takes every exception from the GET branch, so the outer catches below
                // only see failures from the POST branch.
                try {
                    HttpParams httpParams = new BasicHttpParams();
                    // The connect and read timeouts are each 60000 ms, one minute.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

                    DefaultHttpClient client = new DefaultHttpClient(httpParams);
                    // format adds no "?", so the URL constant must already end where the query
                    // string begins.
                    HttpGet httpGet = new HttpGet(url
                            + URLEncodedUtils.format(params, "utf-8"));
                    // The same URL is stored, so a failure callback can still report which address
                    // was asked for.
                    responseInfo.setValue(url
                            + URLEncodedUtils.format(params, "utf-8"));
                    HttpResponse httpResponse = client.execute(httpGet);
                    // The status is stored before the body is read and is never compared, so a 500
                    // reply with a body still reaches onSuccess.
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

        try {
            BufferedReader reader = null;
            // A null stream makes this throw. The catch below appends the exception to errorLog,
            // and responseText stays empty.
            reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));

            StringBuilder sb = new StringBuilder();
            String line = null;
            // readLine strips each line ending and the loop adds "\n", so lines "a" and "b" become
            // "a\nb\n".
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            // Reached only when every line was read; an exception while reading skips this close.
            responseStream.close();
            // Example: a body "abc" is read as "abc" plus a newline, length 6, and substring(1, 4)
            // gives abc. An empty or one-character body makes substring throw.
            responseText = sb.toString();

            // drop the enclosing quotes and the trailing newline, then unescape
            responseText = responseText.substring(1, responseText.length() - 2);

            // Quotes are unescaped before backslashes. For the input \\" this order gives \",
            // while the reverse order gives ".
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

        executeRequest(AppConstant.dialogueByCategory, AppConstant.httpMethod, params);
        // The null returned here is the result onPostExecute receives; it goes only to super.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);


        try {
            // Only the text length decides which callback runs; the HTTP status is not checked. A
            // null listener throws here, and the catch only prints it.
            if (responseText.length() > 0) {
                listener.onSuccess(responseText, requestId, responseInfo);
            } else {
                // errorLog can be empty here. For example, a body of just two quote characters
                // reads as three characters, substring(1, 1) gives "" without throwing, and
                // onFailure gets "".
                listener.onFailure(errorLog.toString(), requestId, responseInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both methods are called from onPostExecute on the main thread, with the same requestId and
     * responseInfo.
     */
    public interface CategoryDialoguesCallback {
        public void onSuccess(String result, int requestId, SelectedItem selectedItem);

        public void onFailure(String error, int requestId, SelectedItem selectedItem);

    }
}
