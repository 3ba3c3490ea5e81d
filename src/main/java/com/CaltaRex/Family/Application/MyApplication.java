/*
 * Made once per process. onCreate starts JsonQueryTask and stores its result when it finishes, and
 * the Volley queue is created lazily on the first request.
 */
package com.CaltaRex.Family.Application;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.network.JsonQueryTask;

/**
 * Holds the client address that every request sends as its IPAddress and the Volley queue.
 */
public class MyApplication extends Application {

    /**
     * getIpAddress returns this initial value until the task's result arrives.
     */
    private String clientAddress = "";
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        new JsonQueryTask() {
            @Override
            protected void onPostExecute(String result) {
                clientAddress = result;
            }
        }.execute();
    }

    public String getIpAddress() {
        return clientAddress;
    }

    public RequestQueue getRequestQueue() {
        // Made on first use with the application as context, so one queue serves the whole
        // process.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }
}
