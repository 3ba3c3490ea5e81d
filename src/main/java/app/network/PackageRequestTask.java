/*
 * Sends a package name, an IP address and an id to the movieByMovieId endpoint and hands the
 * decoded reply to one of two callbacks. The constructor builds the form parameters, stores the
 * listeners and starts the task at once. On the background thread request sends them as a POST
 * form body or a GET query string, reads the body, and strips one level of JSON string quoting
 * into the result field. onPostExecute, back on the UI thread, then calls successListener when
 * result is non-empty and failureListener with the gathered error text otherwise.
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
import org.apache.http.StatusLine;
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

import app.callback.ErrorCallback;
import app.callback.SuccessCallback;

public class PackageRequestTask extends AsyncTask<Void, Integer, String> {
	/**
	 * the stream and result of this instance alone.
	 */
	InputStream stream = null;
	String result = "";
	private SelectedItem responseInfo = new SelectedItem();

	SuccessCallback successListener;
	ErrorCallback failureListener;

	/**
	 * Gathers the text of each exception caught during a run; this is what failureListener
	 * receives.
	 */
	StringBuilder errors = new StringBuilder();
	List<NameValuePair> params = new ArrayList<NameValuePair>();

	public PackageRequestTask(String PackageName, String IPAddress, String id,
			SuccessCallback successListener, ErrorCallback failureListener) {
		params.add(new BasicNameValuePair("PackageName", PackageName));
		params.add(new BasicNameValuePair("IPAddress", IPAddress));
		params.add(new BasicNameValuePair("id", id));
		this.successListener = successListener;
		this.failureListener = failureListener;
		// Constructing the object starts it, so callers must not call execute() again; AsyncTask
		// throws IllegalStateException on a second execute.
		execute();
	}

	private String request(String url, String Method, List<NameValuePair> params) {
		try {
			if (Method.equals("POST")) {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(params));
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				stream = httpEntity.getContent();
			} else if (Method.equals("GET")) {
				try {
					HttpParams httpParameters = new BasicHttpParams();

					HttpConnectionParams.setConnectionTimeout(httpParameters,
							60000);

					HttpConnectionParams.setSoTimeout(httpParameters, 60000);
					DefaultHttpClient httpClient = new DefaultHttpClient(
							httpParameters);
					// The query string is appended with no separator added, e.g. base "u?" with
					// PackageName=a, IPAddress=b, id=c gives "u?PackageName=a&IPAddress=b&id=c".
					url = url + URLEncodedUtils.format(params, "utf-8");
					responseInfo.setValue(url);
					HttpGet httpGet = new HttpGet(url);
					HttpResponse httpResponse = httpClient.execute(httpGet);
					StatusLine statusLine = httpResponse.getStatusLine();
					responseInfo.setIndex(statusLine.getStatusCode());
					HttpEntity httpEntity = httpResponse.getEntity();
					stream = httpEntity.getContent();
				} catch (Exception e) {
					e.printStackTrace();
					try {
						// GET failures, including a timeout after 60000 ms, are recorded with a
						// "Connection error:" prefix; POST failures are recorded without it.
						errors.append("Connection error:");
						errors.append(e.toString());
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			errors.append(e.toString());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			errors.append(e.toString());
		} catch (IOException e) {
			e.printStackTrace();
			errors.append(e.toString());
		}

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					stream, "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			stream.close();
			// result is assigned before the trimming, so if trimming throws the raw body is kept:
			// a one-line body x becomes "x\n", substring(1, 0) throws, and the raw text is
			// reported as success.
			result = sb.toString();
			// strip the enclosing quotes and unescape the JSON string body
			result = result.substring(1, result.length() - 2);
			// Example: the body "a\"b" is read as 7 characters with the added newline,
			// substring(1, 5) gives a\"b, and the replacements give a"b.
			result = result.replace("\\\"", "\"");
			result = result.replace("\\\\", "\\");
		} catch (Exception e) {
			e.printStackTrace();
			errors.append(e.toString());
		}
		return result;
	}

	@Override
	protected String doInBackground(Void... params) {
		// cleared each run, so a failed read reports no text.
		result = "";
		request(AppConstant.movieByMovieId, AppConstant.httpMethod,
				this.params);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			// The field decides the outcome because doInBackground returns null; the requestId
			// passed to either listener is always -1.
			if (this.result.length() > 0)
				successListener.onSuccess(this.result, -1, responseInfo);
			else
				failureListener.onError(errors.toString(), -1, responseInfo);

		} catch (Exception e) {
			// Exceptions thrown by either listener are caught here and only printed.
			e.printStackTrace();
		}
	}

}
