/*
 * Shows the favourite dialogues from DialogueDatabase in a list, with a searchable header bar and
 * a banner ad. onCreate sets the layout, starts an ad request, binds views and then loads
 * favourites. Binding has to come before loadFavourites because that method writes to the bound
 * views. The normal header and the search bar swap visibility through setSearchLayout and
 * SetSearchBack, and the filtering text watcher is attached only when the favourites list had
 * items.
 */
package com.CaltaRex.Family.Activites;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.DialogueAdapter2;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import app.core.data.database.DialogueDatabase;

public class FavouriteListActivity extends BaseActivity {
    @BindView(R.id.lv_song_activity)
    ListView listView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;


    /**
     * Replaced by the database result in loadFavourites, so the initial empty list matters only
     * before that call.
     */
    ArrayList<DialogModel> favourites = new ArrayList<>();
    DialogueAdapter2 adapter;
    Filter filter;
    View focusedView;
    InputMethodManager inputMethodManager;
    DialogueDatabase database;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);
        // Found with findViewById rather than a bound field, so it works even before
        // ButterKnife.bind runs.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        ButterKnife.bind(this);
        loadFavourites();
    }

    private void loadFavourites() {
        database = new DialogueDatabase(this);
        tv_header_name.setText(R.string.favourite_dialogues_header);
        // With the empty view set, ListView shows ll_nodata when no adapter is set; this covers an
        // empty favourites list, because no adapter is attached in that case.
        listView.setEmptyView(ll_nodata);
        listView.setDivider(null);
        favourites = database.getFavourites();
        // Any exception from reading the size or building the adapter is caught, and the list is
        // left without an adapter so ll_nodata shows instead.
        try {
            if (favourites.size() > 0) {
                setupListAdapter();
            }
        } catch (Exception e) {
            listView.setAdapter(null);
            listView.setEmptyView(ll_nodata);
        }
    }

    @OnClick(R.id.iv_back_home)
    public void setIvBack(){
        onBackPressed();
    }

    @OnClick(R.id.iv_search)
    public void setSearchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        // Focus is requested before showKeyboard because that method acts only on the currently
        // focused view.
        et_search.requestFocus();
        showKeyboard();
    }

    @OnClick(R.id.iv_search_canclce)
    public void setSearchCancel() {
        // matches("") is true only for an empty string, so a single space is cleared rather than
        // closing the search bar.
        if (et_search.getText().toString().matches(""))
            SetSearchBack();
        else
            et_search.setText("");
    }

    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        // Runs first so it can take the window token from the focused view while the search field
        // is still visible.
        hideKeyboard();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        // Clearing the text fires the watcher with an empty query, which restores the full list
        // when the adapter was set up.
        et_search.setText("");
    }

    /*Search Adapter*/
    public void setupListAdapter() {
        adapter = new DialogueAdapter2(this, favourites, getResources().getString(R.string.favourite_dialogues_header));
        // One filter instance is created here and reused for every keystroke.
        filter = adapter.createFilter();
        listView.setAdapter(adapter);
        // Registered on each setupListAdapter call, so calling it again adds another watcher.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter gets a lowercased, trimmed query, so " Mom " becomes "mom", while
                // setFilterText below receives the raw text.
                filter.filter(s.toString().toLowerCase().trim());
                listView.setFilterText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Does nothing when no view has focus; otherwise it hides the soft keyboard attached to the
     * focused view's window.
     */
    public void hideKeyboard() {
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) FavouriteListActivity.this.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) FavouriteListActivity.this.getSystemService(INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's state, so a call made while the keyboard is
            // already open closes it.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @OnClick(R.id.btn_back)
    public void okay_press() {
        onBackPressed();
    }
}
