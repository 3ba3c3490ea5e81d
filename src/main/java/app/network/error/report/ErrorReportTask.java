package app.network.error.report;

import app.network.RequestTask;

import com.CaltaRex.Family.UtilClass.AppConstant;

/**
 * Sends one error record to AppConstant.addLogRecordUrl as soon as it is built; the reply is
 * ignored. InsertDataRequest sends the same record through a Volley queue.
 */
public class ErrorReportTask extends RequestTask {

    public ErrorReportTask(String ip, String logType, String appName, String className, String errorMessage,
                           String errorDetail, String methodName, String requestUrl, String remark) {
        super(AppConstant.addLogRecordUrl, false, -1, record(ip, logType, appName, className, errorMessage,
                errorDetail, methodName, requestUrl, remark));
        execute();
    }

    public static String[] record(String ip, String logType, String appName, String className, String errorMessage,
                                  String errorDetail, String methodName, String requestUrl, String remark) {
        return new String[]{"IPAddress", ip, "LogType", logType, "AppName", appName, "ClassName", className,
                "ErrorMessage", errorMessage, "ErrorDetail", errorDetail, "MethodName", methodName,
                "RequestUrl", requestUrl, "Remark", remark};
    }

    @Override
    protected void deliverResult(String response) {
    }

    @Override
    protected void deliverError(String error) {
    }
}
