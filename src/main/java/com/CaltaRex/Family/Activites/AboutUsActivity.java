package com.CaltaRex.Family.Activites;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.R;

/**
 * Shows the app's name and what it offers.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_header_name)).setText(getString(R.string.about_us_header));
        findViewById(R.id.iv_search).setVisibility(View.GONE);
        findViewById(R.id.iv_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
