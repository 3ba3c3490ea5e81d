/*
 * Fetches one page of items for the current category, movie type and language in the background,
 * then hands the result to a GenreListCallback on the UI thread. The constructor builds the query
 * pairs, and doInBackground sends them to AppConstant.dialogueByCategory using
 * AppConstant.httpMethod. executeRequest leaves the unwrapped body in responseText, the request
 * URL and status in responseInfo, and any failures in errorLog. onPostExecute picks onSuccess4 or
 * onFailure3 from responseText alone, so listener must be set before the task is executed.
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

public class GenreListTask extends AsyncTask<Void, String, String> {

    /**
     * Passed back unchanged to both callback methods so the caller can tell concurrent tasks
     * apart; the constructor always overwrites the -1 default.
     */
    int requestId = -1;

    /**
     * Query pairs in a fixed order; GET sends them URL-encoded as UTF-8 after the base URL, POST
     * sends them as a form body.
     */
    List<NameValuePair> params;
    /**
     * This task's own text. onPostExecute reads it in place of the doInBackground result, and it
     * stays empty unless a read completes.
     */
    String responseText = "";
    /**
     * This task's own stream. It stays null whenever this request yields none.
     */
    InputStream responseStream;
    /**
     * Receives the full GET URL as its value and the HTTP status code as its index; the POST path
     * never touches it, so the callback then gets it as newly constructed.
     */
    private SelectedItem responseInfo = new SelectedItem();
    /**
     * Must be assigned before execution; if it is null, the call in onPostExecute throws, the
     * exception is caught there, and neither callback runs.
     */
    public GenreListCallback listener = null;
    /**
     * Gathers the text of every exception from both the request and the read, so a single failure
     * can add more than one entry.
     */
    StringBuilder errorLog;


    /**
     * limit and offset are sent exactly as given, with no range or format check.
     */
    public GenreListTask(String packageName, String ip, String limit, String offset, int reqId) {
        requestId = reqId;
        errorLog = new StringBuilder();
        params = new ArrayList<>();
        params.add(new BasicNameValuePair("PackageName", packageName));
        params.add(new BasicNameValuePair("IPAddress", ip));
        // Category comes from AppConstant.category at construction, unlike CategoryDialoguesTask, which
        // takes it as an argument.
        params.add(new BasicNameValuePair("Category", AppConstant.category));
        // MovieType and Language are likewise read from AppConstant now, so later changes to those
        // fields do not affect a task already built.
        params.add(new BasicNameValuePair("MovieType", AppConstant.movieType));
        params.add(new BasicNameValuePair("Language", AppConstant.language));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", offset));

    }

    /**
     * Sends the request, reads the whole body line by line and strips one layer of quoting; the
     * outcome goes into the fields, and doInBackground discards the return value. A method string
     * other than POST or GET sends nothing and leaves responseStream null.
     */
    private String executeRequest(String url, String method, List<NameValuePair> params) {

        try {

            // The POST branch sets no timeouts; its encoding, protocol and I/O exceptions fall to
            // the outer catches below.
            if (method.equals("POST")) {
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);

                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                responseStream = httpEntity.getContent();
            } else if (method.equals("GET")) {

                // This inner catch takes every exception from the GET branch, so the outer catches
                // only ever see POST failures.
                try {
                    HttpParams httpParams = new BasicHttpParams();
                    // Both the connect timeout and the socket read timeout are 60000 ms, one
                    // minute each.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

                    DefaultHttpClient client = new DefaultHttpClient(httpParams);
                    // No separator is inserted between url and the encoded pairs, so url must
                    // already end with the one the server expects.
                    HttpGet httpGet = new HttpGet(url
                            + URLEncodedUtils.format(params, "utf-8"));
                    // Recorded before the request runs, so the callback gets the URL even when
                    // execute throws; the status index is set only once a response arrives.
                    responseInfo.setValue(url
                            + URLEncodedUtils.format(params, "utf-8"));
                    HttpResponse httpResponse = client.execute(httpGet);
                    responseInfo.setIndex(httpResponse.getStatusLine().getStatusCode());
                    responseStream = httpResponse.getEntity().getContent();


                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        // The prefix marks a GET-side failure; the read step below then fails on
                        // the null stream and appends its own exception as well.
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

        // Runs after every branch, including failed ones: a null responseStream makes the reader
        // constructor throw, the catch logs it, and responseText stays empty, which onPostExecute
        // reports as a failure.
        try {
            BufferedReader reader = null;
            reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));

            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Every line, the last one included, gets a newline, so the built text ends with
                // one whenever the body is non-empty.
                sb.append(line + "\n");
            }
            responseStream.close();
            // Assigned before trimming, so if substring throws, this untrimmed text remains; for
            // an empty body that is the empty string, and the task reports a failure.
            responseText = sb.toString();

            // drop the enclosing quotes and the trailing newline, then unescape
            responseText = responseText.substring(1, responseText.length() - 2);

            // Worked example: a body "a\"b" becomes "a\"b" plus a newline, length 7; substring(1,
            // 5) gives a\"b, and this replace turns it into a"b.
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

        // Blocks this background thread until the request and the read finish; the value returned
        // is unused because onPostExecute reads responseText directly.
        executeRequest(AppConstant.dialogueByCategory, AppConstant.httpMethod, params);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);


        try {
            // Any non-empty text counts as success whatever status code responseInfo holds, so an
            // HTTP error status that comes with a body still goes to onSuccess4.
            if (responseText.length() > 0) {
                listener.onSuccess4(responseText, requestId, responseInfo);
            } else {
                listener.onFailure3(errorLog.toString(), requestId, responseInfo);
            }

        } catch (Exception e) {
            // Swallows exceptions thrown inside the listener as well as the one from a null
            // listener, so nothing propagates on the UI thread.
            e.printStackTrace();
        }

    }

    /**
     * Both methods run on the UI thread from onPostExecute, each receiving the task's requestId
     * and its responseInfo.
     */
    public interface GenreListCallback {
        public void onSuccess4(String result, int requestId, SelectedItem selectedItem);

        public void onFailure3(String error, int requestId, SelectedItem selectedItem);

    }
}
