/*
 * Fetches a JSON document from the address in AppConstant on a background thread and extracts its
 * "query" member as text. request opens the connection with POST or GET according to
 * AppConstant.httpMethod, reads the whole body as UTF-8 and parses it with JSONObject, storing the
 * extracted value in the result field. doInBackground returns that field, and onPostExecute only
 * defers to the base class, so the value reaches no caller through this class.
 */
package app.network;

import android.os.AsyncTask;

import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class JsonQueryTask extends AsyncTask<Void, String, String> {
	/**
	 * both fields are this instance's own; a failed run returns an empty result.
	 */
	InputStream stream = null;
	String result = "";
	private SelectedItem responseInfo = new SelectedItem();

	public JsonQueryTask() {
	}

	/**
	 * Failures are only printed: when the connection fails, stream stays null, building the reader
	 * throws, and the catch leaves result at its earlier value.
	 */
	private String request(String url, String Method) {
		try {
			// Method must be exactly "POST" or "GET"; any other value opens nothing, and the read
			// below fails and returns the unchanged result.
			if (Method.equals("POST")) {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				// The POST sends no body and uses the client's default timeouts.
				HttpPost httpPost = new HttpPost(url);
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				stream = httpEntity.getContent();
			} else if (Method.equals("GET")) {
				try {
					HttpParams httpParameters = new BasicHttpParams();

					// Connect and socket-read timeouts are both 60000 ms, so a stalled server ends
					// the call after a minute in either phase.
					HttpConnectionParams.setConnectionTimeout(httpParameters,
							60000);

					HttpConnectionParams.setSoTimeout(httpParameters, 60000);
					DefaultHttpClient httpClient = new DefaultHttpClient(
							httpParameters);
					// Records the URL here and the HTTP status code below in responseInfo; only
					// the GET branch does this.
					responseInfo.setValue(url);

					HttpGet httpGet = new HttpGet(url);
					HttpResponse httpResponse = httpClient.execute(httpGet);
					
					StatusLine statusLine = httpResponse.getStatusLine();
					responseInfo.setIndex(statusLine.getStatusCode());

					
					HttpEntity httpEntity = httpResponse.getEntity();
					stream = httpEntity.getContent();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					stream, "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// readLine drops line breaks, so each line gets "\n" back and the text still
				// parses as JSON.
				sb.append(line + "\n");
			}
			stream.close();
			String response = sb.toString();
			DebugLog.log("MyApplication", response);
			JSONObject jobj = new JSONObject(response);
			// Throws if the body is not a JSON object or has no "query" key; result then stays "".
			result = jobj.get("query").toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected String doInBackground(Void... params) {
		request(AppConstant.ipAddress, AppConstant.httpMethod);
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

	}

}
