/*
 * Sends one log record to AppConstant.addLogRecordUrl as a GET through the caller's Volley queue.
 * The URL comes from RequestTask.buildUrl over ErrorReportTask.record with "" in its first slot.
 * No listeners are passed, so neither a reply nor an error reaches code here.
 */
package app.core.data.network;

import app.network.RequestTask;
import app.network.error.report.ErrorReportTask;

import com.CaltaRex.Family.UtilClass.AppConstant;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

/**
 * ErrorReportTask's record sent through a Volley queue, where the caller has no client address:
 * added to the queue as soon as it is built; the reply is ignored.
 */
public class InsertDataRequest extends StringRequest {

    public InsertDataRequest(RequestQueue queue, String logType, String appName, String className, String errorMessage,
                             String errorDetail, String methodName, String requestUrl, String remark) {
        super(Method.GET, RequestTask.buildUrl(AppConstant.addLogRecordUrl, ErrorReportTask.record("", logType, appName,
                className, errorMessage, errorDetail, methodName, requestUrl, remark)), null, null);
        // The constructor queues the request itself, so building the object is enough to send it.
        queue.add(this);
    }
}
