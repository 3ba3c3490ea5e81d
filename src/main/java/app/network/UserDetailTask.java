package app.network;

import android.content.Context;

import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Sends the user's details (package and Google account names) once to
 * AppConstant.sendUserDetailUrl; a reply marks the sync completed, a failure leaves it for the
 * next start.
 */
public class UserDetailTask {
    RequestQueue queue;
    String packageName;
    Context context;

    public UserDetailTask(RequestQueue queue, String packageName, Context context) {
        this.queue = queue;
        this.packageName = packageName;
        this.context = context;
    }

    public void execute() {
        String url = RequestTask.buildUrl(AppConstant.sendUserDetailUrl, "PackageName", packageName,
                "UserDetail", new AppUtils(context).getAccountNames(context).toString());
        queue.add(new StringRequest(StringRequest.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ThemeHelper.setSyncCompleted(context, true);
            }
        }, null));
    }
}
