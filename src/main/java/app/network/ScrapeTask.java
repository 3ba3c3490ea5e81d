/*
 * Requests a page of text from AppConstant.moreAppUrl with the caller's IP address, app package,
 * offset and limit, and cuts one fragment out of the reply. The constructor only stores the
 * parameters and requestId; the caller must set listener and call execute(). request sends the
 * parameters as a POST form or GET query, reads the body and keeps the text between the first
 * "/\">" and the first "</" in result. onPostExecute passes result and requestId to
 * listener.onSuccess when it is non-empty, and the accumulated error text to onFailure otherwise.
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

public class ScrapeTask extends AsyncTask<Void, Void, String> {
	InputStream stream = null;
	String result = "";
	private SelectedItem responseInfo = new SelectedItem();

	/**
	 * Must be set before the task finishes; if it is null the call in onPostExecute throws, the
	 * catch there only prints it, and no outcome is reported.
	 */
	public ScrapeCallback listener = null;

	/**
	 * Both methods receive the constructor's requestId and the same responseInfo, holding what the
	 * GET branch recorded with setValue and setIndex.
	 */
	public interface ScrapeCallback {
		public abstract void onSuccess(String responseString, int requestId,
				SelectedItem selectedItem);

		public abstract void onFailure(String message, int requestId,
				SelectedItem selectedItem);
	}

	/**
	 * Echoed back untouched in both callbacks, so one listener can tell several tasks apart.
	 */
	int requestId = -1;
	StringBuilder errors = new StringBuilder();
	List<NameValuePair> params = new ArrayList<NameValuePair>();

	public ScrapeTask(String ipAddress, String appPackage, String limit, String offset,
			int requestId) {
		params.add(new BasicNameValuePair("Ia", ipAddress));
		params.add(new BasicNameValuePair("Ap", appPackage));
		// Offset is added before limit, so a GET query carries Ia, Ap, Ot, Lt in that order.
		params.add(new BasicNameValuePair("Ot", offset));
		params.add(new BasicNameValuePair("Lt", limit));

		this.requestId = requestId;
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
					// "u?Ia=...&Ap=...&Ot=...&Lt=...".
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
						// GET failures are prefixed "Connection error:"; POST failures are caught
						// below without the prefix.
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
			result = sb.toString();
			// keep only the text between the first "/\">" and the first "</"
			int firstIndex = result.indexOf("/\">") + 3;
			int lastIndex = result.indexOf("</");
			result = result.substring(firstIndex, lastIndex);
		} catch (Exception e) {
			e.printStackTrace();
			errors.append(e.toString());
		}
		return result;
	}

	@Override
	protected String doInBackground(Void... params) {
		request(AppConstant.moreAppUrl, AppConstant.httpMethod, this.params);
		// returns null; onPostExecute reads the field result instead of its parameter.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			// The outcome depends on the field being non-empty; an empty cut, as when the two
			// markers touch, goes to onFailure with possibly empty error text.
			if (this.result.length() > 0)
				listener.onSuccess(this.result, requestId, responseInfo);
			else
				listener.onFailure(errors.toString(), requestId, responseInfo);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
