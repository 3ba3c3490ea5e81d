/*
 * Shows a fixed list of help texts under the shared header bar, with the header's search icon
 * hidden. onCreate binds views before setupHelpList. That method sets the header text, applies
 * ThemeHelper to the activity and hands four string resources to HowToUseAdapter in order.
 */
package com.CaltaRex.Family.Activites;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.HowToUseAdapter;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.R;

import java.util.ArrayList;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.lv_help)
    ListView lv_help;

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    HowToUseAdapter adapter;
    ArrayList<String> helpItems;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        setupHelpList();
    }

    private void setupHelpList() {
        context = this;
        tv_header_name.setText("Help");
        // The shared header's search icon is hidden, and no click handler for it is bound on this
        // screen.
        iv_search.setVisibility(View.GONE);
        lv_help.setDivider(null);
        ThemeHelper.applyTheme(this);
        // Items appear in the list in the order help_1 to help_4 are added.
        helpItems = new ArrayList<>();
        helpItems.add(getString(R.string.help_1));
        helpItems.add(getString(R.string.help_2));
        helpItems.add(getString(R.string.help_3));
        helpItems.add(getString(R.string.help_4));
        adapter = new HowToUseAdapter(context, helpItems);
        lv_help.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back_home)
    public void SetBack() {
        onBackPressed();
    }
}
