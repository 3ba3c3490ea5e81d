/*
 * Searches the movieByName endpoint for a term, with the package name, IP address, paging values
 * and the movie type and language from AppConstant. The constructor builds seven parameters; the
 * caller sets listener and calls execute(). request sends them as a POST form or GET query, reads
 * the UTF-8 body and removes one level of JSON string quoting into result. onPostExecute then
 * calls listener.onSuccess with result when it is non-empty, else onFailure with the text of the
 * exceptions gathered in errors, each with the caller's requestId and responseInfo.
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

public class SearchRequestTask2 extends AsyncTask<Void, Integer, String> {
	/**
	 * this instance's own; a run whose read fails before assigning result reports it empty.
	 */
	InputStream stream = null;
	String result = "";
	private SelectedItem responseInfo = new SelectedItem();

	/**
	 * Must be set before the task finishes; if it is null the call in onPostExecute throws, the
	 * catch only prints it, and no outcome is reported.
	 */
	public SearchCallback listener = null;

	public interface SearchCallback {
		public abstract void onSuccess(String responseString, int requestId,
				SelectedItem selectedItem);

		public abstract void onFailure(String message, int requestId,
				SelectedItem selectedItem);
	}

	/**
	 * Passed back unchanged in both callbacks so a shared listener can match replies to requests.
	 */
	int requestId = -1;
	StringBuilder errors = new StringBuilder();
	/**
	 * doInBackground's varargs parameter shadows this name, which is why it passes this.params.
	 */
	List<NameValuePair> params;

	public SearchRequestTask2(String PackageName, String Ipaddress,
			String searchTerm, String limit, String offset, int requestId) {

		this.requestId = requestId;
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("PackageName", PackageName));
		params.add(new BasicNameValuePair("IPAddress", Ipaddress));
		params.add(new BasicNameValuePair("searchTerm", searchTerm));
		// MovieType and Language are read from AppConstant when the task is constructed, not when
		// it runs.
		params.add(new BasicNameValuePair("MovieType", AppConstant.movieType));
		params.add(new BasicNameValuePair("Language", AppConstant.language));
		params.add(new BasicNameValuePair("limit", limit));
		params.add(new BasicNameValuePair("Offset", offset));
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
					// Appended with no separator added, e.g. base "u?" gives
					// "u?PackageName=...&IPAddress=...&searchTerm=..." through Offset.
					url = url + URLEncodedUtils.format(params, "utf-8");
					responseInfo.setValue(url);
					HttpGet httpGet = new HttpGet(url);
					HttpResponse httpResponse = httpClient.execute(httpGet);
					StatusLine statusLine = httpResponse.getStatusLine();
					// Reached only when execute returns; on a thrown exception the status code is
					// never recorded and only the URL is set.
					responseInfo.setIndex(statusLine.getStatusCode());
					HttpEntity httpEntity = httpResponse.getEntity();
					stream = httpEntity.getContent();
				} catch (Exception e) {
					e.printStackTrace();
					try {
						// GET failures, including a 60000 ms timeout, carry a "Connection error:"
						// prefix; POST failures are recorded below without it.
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
			// Assigned before trimming, so a throw keeps the raw body; an empty body gives
			// substring(1, -2), which throws, result stays "" and onFailure follows.
			result = sb.toString();
			// strip the enclosing quotes and unescape the JSON string body
			result = result.substring(1, result.length() - 2);
			// Example: "a\"b" read with its added newline is 7 characters, substring(1, 5) gives
			// a\"b, and the replacements give a"b.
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
		// returns null; onPostExecute reads the field result instead of its parameter.
		request(AppConstant.movieByName, AppConstant.httpMethod, this.params);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			// The field, not the parameter, decides the outcome, since doInBackground returns
			// null.
			if (this.result.length() > 0)
				listener.onSuccess(this.result, requestId, responseInfo);
			else
				listener.onFailure(errors.toString(), requestId, responseInfo);

		} catch (Exception e) {
			// Exceptions thrown inside either listener method are caught here and only printed.
			e.printStackTrace();
		}
	}

}
