/*
 * Shows a grid of other apps, taken from the local database when it holds any and otherwise
 * fetched page by page from a server through ScrapeTask. loadData chooses between the stored list
 * and a first fetch (task 1). Scrolling to the end calls loadMoreData for the next page (task 2),
 * and pull-to-refresh starts task 1 again from offset zero. onSuccess parses the JSON reply,
 * stores each item in the database and rebuilds the grid through setupRecyclerView; onSuccess and
 * onFailure also choose which of the grid, no-internet, no-record and no-data panels is visible.
 * itemCount is the offset sent with every request, and loadingMore keeps a second page request
 * from starting while one is pending.
 */
package com.CaltaRex.Family.Activites;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network.ScrapeTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.MoreAppRvAdapter;
import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.MoedlClass.MoreAppModel;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;

import app.core.data.database.DialogueDatabase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreAppActivity extends BaseActivity implements ScrapeTask.ScrapeCallback
{
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.rv_more_app)
    RecyclerView recyclerView;
    @BindView(R.id.ll_more_app)
    LinearLayout linearLayout;
    /**
     * Shown for the first fetch and for page loads but not for pull-to-refresh, which uses the
     * swipe spinner instead.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    DialogueDatabase dbHelper;
    JSONArray jsonArray;
    JSONObject jsonItem;
    Context context;
    AppUtils appUtils;
    MoreAppRvAdapter adapter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    SwipeRefreshLayout refreshLayout;
    /**
     * Backs the adapter: replaced by the stored rows in loadData and by a new list on a first
     * fetch, and appended to on later pages.
     */
    ArrayList<MoreAppModel> appList;
    MyApplication appInstance;
    private GridLayoutManager gridLayoutManager;
    /**
     * Set while a page request is pending. After a "no record found" page it stays set, so
     * scrolling asks for no more pages.
     */
    boolean loadingMore = false;
    /**
     * itemCount is the number of items held and is sent as the offset of the next request.
     * spanCount is overwritten by computeSpanCount in portrait or landscape.
     */
    int itemWidth, itemHeight, spanCount = 251, itemCount = 0;
    /**
     * Passed to each new adapter, so a change only shows once setupRecyclerView runs again.
     */
    Boolean permissionGranted = false;
    /**
     * Shared by the runtime permission request and the settings screen launch, so both result
     * callbacks can recognise their answers.
     */
    private int permissionRequestCode = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        ButterKnife.bind(this);
        // Must run before loadData, which uses the dbHelper, appUtils and progressDialog created
        // here.
        setupViews();
        loadData();
    }

    /**
     * Bound to both the back icon and the okay button; both just close the screen.
     */
    @OnClick({R.id.iv_back_home, R.id.btn_okay})
    public void setHomeBack()
    {
        onBackPressed();
    }

    /**
     * Both retry buttons rerun loadData, which first hides every empty-state panel and shows the
     * grid again.
     */
    @OnClick({R.id.btn_retry_internet, R.id.btn_retry})
    public void setRetry()
    {
        loadData();
    }

    private void setupViews()
    {
        appInstance = ((MyApplication) getApplication());
        context = MoreAppActivity.this;
        tv_header_name.setText(context.getResources().getString(R.string.more_app));
        iv_search.setVisibility(View.GONE);
        appUtils = new AppUtils(context);
        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        dbHelper = new DialogueDatabase(context);
        // Reads the current grant before asking for it; the answer to the request arrives in
        // onRequestPermissionsResult.
        permissionGranted = appUtils.hasReadStoragePermission(context);
        AppUtils.requestExternalStoragePermission(MoreAppActivity.this, permissionRequestCode);
    }

    private void loadData()
    {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        // Stored apps take priority over the network: when any exist they are shown and itemCount
        // starts at their count, so the next page continues after them.
        appList = dbHelper.getMoreApps();
        if (appList.size() > 0)
        {
            itemCount = appList.size();
            setupRecyclerView();
        } else
        {
            if (appUtils.isNetworkConnected())
            {
                progressDialog.show();
                // Passes the server address, this package name, the page size and the offset as
                // strings, plus task code 1, which onSuccess handles as a full reload.
                ScrapeTask task = new ScrapeTask(appInstance.getIpAddress(), getPackageName(), String.valueOf(AppConstant.defaultLimit), String.valueOf(itemCount), 1);
                task.listener = this;
                task.execute();
            } else
            {
                ll_no_internet.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
        // Installed on every loadData call, replacing the previous listener.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                if (appUtils.isNetworkConnected())
                {
                    // The offset goes back to zero so the first page is fetched; onSuccess then
                    // replaces the list and the stored rows. With no network only the spinner
                    // stops and the current list stays.
                    itemCount = 0;
                    ScrapeTask task = new ScrapeTask(appInstance.getIpAddress(), getPackageName(), String.valueOf(AppConstant.defaultLimit), String.valueOf(itemCount), 1);
                    task.listener = MoreAppActivity.this;
                    task.execute();
                } else
                {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Asks for the page that starts at itemCount; with 20 items held, for example, the offset sent
     * is "20". Without a network nothing is sent and loadingMore stays false, so the next scroll
     * tries again.
     */
    private void loadMoreData()
    {
        if (appUtils.isNetworkConnected())
        {
            progressDialog.show();
            loadingMore = true;
            ScrapeTask task = new ScrapeTask(appInstance.getIpAddress(), getPackageName(), String.valueOf(AppConstant.defaultLimit), String.valueOf(itemCount), 2);
            task.listener = this;
            task.execute();
        }
    }

    /**
     * Builds a new layout manager and adapter from the current appList each time it runs, so every
     * change to the list or to the grant is shown by calling it again.
     */
    private void setupRecyclerView()
    {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The divisor leaves room for margins. In portrait, on a 1080 px wide screen, 1080 / (4 +
        // 0.8) = 225 px wide, and the height is then 225 + 112 = 337 px.
        itemWidth = (int) (displayMetrics.widthPixels / (computeSpanCount() + 0.8));
        itemHeight = itemWidth + itemWidth / 2;
        gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), computeSpanCount());
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MoreAppRvAdapter(context, appList, permissionGranted, itemWidth, itemHeight);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = gridLayoutManager.getChildCount();
                int totalItemCount = gridLayoutManager.getItemCount();
                int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
                // Load the next page once the end of the list is visible
                if ((visibleItemCount + firstVisibleItem) >= totalItemCount && firstVisibleItem >= 0)
                {
                    // With 40 items and 12 visible from position 28, 28 + 12 = 40 reaches the end.
                    // The flag stops the scroll events that follow from starting another request
                    // before that page answers.
                    if (!loadingMore)
                    {
                        loadMoreData();
                    }
                }
            }

        });
    }

    /**
     * Four columns in portrait and six in landscape. Any other orientation value returns whatever
     * spanCount already holds.
     */
    private int computeSpanCount()
    {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            spanCount = 4;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            spanCount = 6;
        }
        return spanCount;
    }


    /**
     * Cards card_1 to card_5 map to list positions 0 to 4; the app's package is appended to the
     * rate_us_link string to form the link that is opened. Other views return at once. Any
     * exception, such as an index past the end of the list, is printed and ignored.
     */
    public void OnCardClick(View view)
    {
        try
        {
            Intent intent = null;
            switch (view.getId())
            {
                case R.id.card_1:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_us_link) + appList.get(0).getAppPackage()));
                    break;
                case R.id.card_2:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_us_link) + appList.get(1).getAppPackage()));
                    break;
                case R.id.card_3:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_us_link) + appList.get(2).getAppPackage()));
                    break;
                case R.id.card_4:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_us_link) + appList.get(3).getAppPackage()));
                    break;
                case R.id.card_5:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_us_link) + appList.get(4).getAppPackage()));
                    break;
                default:
                    return;
            }
            startActivity(intent);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    @Override
    public void onSuccess(String response, int task, SelectedItem selectedItem)
    {
        // Every reply first restores the grid, dismisses the dialog, stops both spinners and
        // clears loadingMore; the branches that follow then change this state as needed.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        if (progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        loadingMore = false;
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
        if (task == 2)
        {
            try
            {
                // The server signals an empty page with this quoted string; for a page request it
                // only stops further paging.
                if (response.toLowerCase().equalsIgnoreCase("\"no record found\""))
                {
                    loadingMore = true;
                    return;
                }
                jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    jsonItem = jsonArray.getJSONObject(i);
                    if (jsonItem != null)
                    {
                        MoreAppModel item = parseApp(jsonItem);
                        dbHelper.insertMoreApp(item.assignAppId, item.assignAppPackage, item.appName, item.appPackage, item.appLink, item.appIcon, item.priorityId, item.description, item.entryDate);
                        appList.add(item);
                        // itemCount grows by one per stored item, so the next offset follows the
                        // last item received.
                        itemCount = itemCount + 1;
                    }
                }
                setupRecyclerView();
            } catch (Exception ex)
            {
                // Items added before the failure stay in the list and the database.
                ex.printStackTrace();
                appUtils.sendErrorReport(appInstance.getIpAddress(), ex.toString(), "OnResultOut  -> case AppConstant.LOAD_MORE_DATA_METHOD:", selectedItem);
            }
        } else if (task == 1)
        {
            try
            {
                if (response.toLowerCase().equalsIgnoreCase("\"no record found\""))
                {
                    loadingMore = true;
                    ll_no_record.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    return;
                }
                // The reply is parsed before the old list, stored rows and app folder are cleared.
                // A reply that is not a JSON array throws here and leaves them intact.
                jsonArray = new JSONArray(response);
                appList = new ArrayList<>();
                appList.clear();
                dbHelper.deleteMoreApps();
                appUtils.clearAppFolder();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    jsonItem = jsonArray.getJSONObject(i);
                    if (jsonItem != null)
                    {
                        MoreAppModel app = parseApp(jsonItem);
                        dbHelper.insertMoreApp(app.assignAppId, app.assignAppPackage, app.appName, app.appPackage, app.appLink, app.appIcon, app.priorityId, app.description, app.entryDate);
                        appList.add(app);
                        itemCount = itemCount + 1;
                    }
                }
                if (appList != null)
                {
                    setupRecyclerView();
                }
            } catch (Exception ex)
            {
                ex.printStackTrace();
                appUtils.sendErrorReport(appInstance.getIpAddress(), ex.toString(), "OnResultOut  -> case AppConstant.LOAD_FROM_SERVER_METHOD:", selectedItem);
                // A failed first load replaces the grid with the no-data panel.
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * optInt and optString give 0 or an empty string for missing keys instead of throwing, so a
     * partial entry still yields a model. Html.fromHtml turns markup and entities in the name,
     * package and description into plain text.
     */
    private MoreAppModel parseApp(JSONObject item)
    {
        MoreAppModel app = new MoreAppModel();
        app.assignAppId = item.optInt("Assignapp_ID");
        app.assignAppPackage = item.optString("Assignapp_Package");
        app.appName = Html.fromHtml(item.optString("App_Name")).toString();
        app.appPackage = Html.fromHtml(item.optString("App_Package")).toString();
        app.appLink = item.optString("App_Link");
        app.appIcon = item.optString("App_Icon");
        app.priorityId = item.optString("PriorityID");
        app.description = Html.fromHtml(item.optString("Description")).toString();
        app.entryDate = item.optString("EntryDate");
        return app;
    }

    @Override
    public void onFailure(String msg, int task, SelectedItem selectedItem)
    {
        // The screen stays, so a failed page or refresh can be tried again.
        loadingMore = false;
        swipeRefreshLayout.setRefreshing(false);
        if (progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        appUtils.sendErrorReport(appInstance.getIpAddress(), msg, "OnErrorFind ", selectedItem);

        // Task 1 covers both the first load and pull-to-refresh, so either failure hides the grid
        // behind the no-data panel. A failed page (task 2) leaves the grid as it was.
        if (task == 1)
        {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Return from the app settings screen, which gives no result: the permission is checked again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings round trip launched from the permission dialog uses this request code;
        // the grant is read again because that screen returns no answer.
        if (appUtils.hasReadStoragePermission(context) && requestCode == permissionRequestCode)
        {
            permissionGranted = true;
            setupRecyclerView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == permissionRequestCode)
        {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // The list is rebuilt with the grant only when there are items to show; otherwise
                // the list built later reads the grant.
                permissionGranted = true;
                if (appList.size() > 0)
                {
                    setupRecyclerView();
                }
            } else
            {
                // A true result means the denial was not permanent, so the screen is left as is
                // and the request can be made again later.
                if (ActivityCompat.shouldShowRequestPermissionRationale(MoreAppActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    return;
                } else
                {
                    // Permission was permanently denied: send the user to the app settings
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(context.getString(R.string.permission))
                            .setMessage(context.getString(R.string.storage_permission))
                            .setCancelable(true)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int id)
                                {
                                    Intent intent = new Intent(
                                            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package",
                                            getPackageName(), null);
                                    intent.setData(uri);
                                    // The toast appears as the settings screen opens, telling the
                                    // user what to enable there.
                                    startActivityForResult(intent, permissionRequestCode);
                                    Toast.makeText(MoreAppActivity.this,
                                            getString(R.string.grant_storage), Toast.LENGTH_SHORT)
                                            .show();
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener()
                            {
                                // Cancel only closes the dialog, leaving permissionGranted false.
                                public void onClick(DialogInterface dialog,
                                                    int id)
                                {
                                }
                            });

                    builder.show();
                }
            }
        }
    }
}
