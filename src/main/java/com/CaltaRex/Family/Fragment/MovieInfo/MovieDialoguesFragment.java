/*
 * Shows the dialogues of one movie. It reads them from the local DialogueDatabase first and falls
 * back to a network fetch that stores each result there. Loading starts lazily: either
 * onCreateView starts it when the page is already visible, or setMenuVisibility starts it once the
 * view exists. Both paths call initFields before loadDialogues, because the helpers, database and
 * progress dialog it creates are used by every later step. After a fetch the list is re-read
 * through loadDialogues, so what is shown is what the database returns. Each failure shows one of
 * three panels (no internet, no data or no record) and hides the list.
 */
package com.CaltaRex.Family.Fragment.MovieInfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.network.ItemLoadTask;

import app.callback.ErrorCallback;
import app.callback.SuccessCallback;
import app.core.data.database.DialogueDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.RecyclerAdapter.DialoguesListRvAdapter;
import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.MoedlClass.Movie;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieDialoguesFragment extends Fragment {

    @BindView(R.id.swipe_refresh_movie_dialogues)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_movie_dialogues)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.btn_okay)
    Button btn_back;

    JSONArray dialoguesArray;
    JSONObject dialogueObject;
    AppUtils networkHelper;
    DialoguesListRvAdapter adapter;
    DialogueDatabase dialogDao;
    Context context;
    MyApplication app;
    ProgressDialog progressDialog;
    /**
     * Stays null until the first load, and setMenuVisibility checks that to avoid loading twice;
     * loadDialogues later replaces it with the database contents.
     */
    ArrayList<DialogModel> dialogues;
    View rootView;

    Movie movie;
    /**
     * Set to true when the page first becomes visible and never reset here, so any later
     * onCreateView loads right away.
     */
    boolean menuVisible = false;

    /**
     * Rows already stored for this movie id are shown without a network call; an empty result
     * triggers fetchDialogues instead.
     */
    private void loadDialogues() {
        dialogues = dialogDao.getDialoguesByMovieId(movie.getMovieId());
        if (dialogues.size() > 0) {
            setupRecycler();
        } else {
            fetchDialogues();
        }

        // The listener is set again on every call; a refresh while offline just stops the spinner
        // and keeps the current list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (networkHelper.isNetworkConnected()) {
                    fetchDialogues();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        });
    }

    private void initFields(){
        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        networkHelper = new AppUtils(context);
        dialogDao = new DialogueDatabase(context);
        // Cancelable, so the user can dismiss the spinner while a request is still running; the
        // callbacks cancel it again in any case.
        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // btn_okay has no role on this screen, so it is hidden once here.
        btn_back.setVisibility(View.GONE);
    }

    private void fetchDialogues() {
        if (networkHelper.isNetworkConnected()){
            // A pull to refresh already shows its own spinner, so the dialog appears only for the
            // first load and for retries.
            if (!swipeRefreshLayout.isRefreshing()) progressDialog.show();

            // Clears any panel left by an earlier failure before the new request.
            ll_no_internet.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            // The request carries the app package, the address from MyApplication and the movie id
            // as a string; the two callbacks below handle its outcome.
            new ItemLoadTask(AppConstant.GetAppPackage(context), app.getIpAddress(), String.valueOf(movie.getMovieId())
                    , new SuccessCallback() {
                @Override
                public void onSuccess(Object response, int requestId, SelectedItem selectedItem) {
                    progressDialog.cancel();
                    swipeRefreshLayout.setRefreshing(false);
                    try {
                        // The server's empty answer is matched as a substring before any JSON
                        // parsing is tried.
                        if (response.toString().contains("No Record Found")) {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            ll_no_record.setVisibility(View.VISIBLE);
                        } else {
                            dialoguesArray = new JSONArray(response.toString());
                            // A fresh list each time, so objects from an earlier fetch are not
                            // mixed in.
                            dialogues = new ArrayList<>();
                            for (int i = 0; i < dialoguesArray.length(); i++) {
                                dialogueObject = dialoguesArray.getJSONObject(i);
                                if (dialogueObject != null) {
                                    DialogModel dialogue = new DialogModel();
                                    // optInt gives 0 and optString an empty string for a missing
                                    // key, so a row with absent fields still parses. Html.fromHtml
                                    // turns markup and entities in the text fields into plain
                                    // text.
                                    dialogue.diaId = dialogueObject.optInt("Dia_Id");
                                    dialogue.movieId = dialogueObject.optInt("MovieId");
                                    dialogue.movieName = Html.fromHtml(dialogueObject.optString("MovieName")).toString();
                                    dialogue.movieType = dialogueObject.optString("MovieType");
                                    dialogue.dialoguesHindi = Html.fromHtml(dialogueObject.optString("Dialogues_Hindi")).toString();
                                    dialogue.dialoguesEnglish = Html.fromHtml(dialogueObject.optString("Dialogues_English")).toString();
                                    dialogue.star = Html.fromHtml(dialogueObject.optString("Star")).toString();
                                    dialogue.category = Html.fromHtml(dialogueObject.optString("Category")).toString();
                                    dialogue.modifiedDate = dialogueObject.optString("ModifiedDate");
                                    dialogue.releaseDate = dialogueObject.optString("Release_Date");
                                    dialogues.add(dialogue);
                                    // Every parsed row is written to the database, which is what
                                    // the following loadDialogues reads back.
                                    dialogDao.insertDialogue(dialogue.diaId, dialogue.movieId, dialogue.movieName, dialogue.dialoguesHindi,
                                            dialogue.getEnglishDialogue(), dialogue.star, dialogue.category, dialogue.releaseDate, dialogue.modifiedDate);
                                }
                            }
                            // Re-reads from the database instead of showing the parsed list; once
                            // rows are stored, this takes the setupRecycler branch.
                            loadDialogues();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        networkHelper.sendErrorReport(app.getIpAddress(), ex.toString(), "LoadFromServerDialogues", selectedItem);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    }
                }
            }, new ErrorCallback() {
                @Override
                public void onError(String errMsg, int requestId, SelectedItem selectedItem) {
                    progressDialog.cancel();
                    networkHelper.sendErrorReport(app.getIpAddress(), errMsg, "ErrorListener > MovieDialogues Fragment", selectedItem);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    ll_no_record.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            // Offline: stops both spinners and shows the no internet panel, whose retry button
            // leads back here.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.GONE);
            ll_no_internet.setVisibility(View.VISIBLE);
            progressDialog.cancel();
        }
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Called only with a non-empty list, since the title comes from the first row; for movie
        // name X the header is X, a space, then the s_movie_dialogues string.
        adapter = new DialoguesListRvAdapter(getActivity(), dialogues, dialogues.get(0).getMovieName()+" "+getResources().getString(R.string.s_movie_dialogues));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.btn_retry_internet, R.id.btn_retry})
    public void SetRetry() {
        fetchDialogues();
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        // The movie is stored under "MovieList", which onCreateView reads back when the movie
        // field is null.
        setArguments(new Bundle());
        getArguments().putParcelable("MovieList", movie);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_movie_dialogues, container, false);
        ButterKnife.bind(this, rootView);
        // Rebuilt after the activity is recreated, this fragment got no setMovie call.
        if (movie == null) movie = getArguments().getParcelable("MovieList");
        // Loads now only if the page was already shown as visible; otherwise setMenuVisibility
        // starts the load later.
        if (menuVisible) {
            initFields();
            loadDialogues();
        }
        return rootView;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Load lazily the first time the page becomes visible
        if (menuVisible) {
            this.menuVisible = true;
            // A null rootView means the view is not built yet and onCreateView will load; a
            // non-null dialogues means the load already ran.
            if(rootView!=null && dialogues == null) {
                initFields();
                loadDialogues();
            }
        }
    }

}
