/*
 * Shows and edits the app's settings. Each stored value is read through ThemeHelper and placed in
 * its radio button, switch or spinner, and a listener then writes every later change straight
 * back, so there is no separate save step. onCreate binds the views, requests a banner ad, then
 * runs setupViews for the header, database size and theme icon, and loadSettings for the controls.
 * The clear-data dialog deletes the database and preferences, then reruns both methods so the
 * screen shows the reset state.
 */
package com.CaltaRex.Family.Activites;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.CustomClass.CircularImageView;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingActivity extends BaseActivity {

    /**
     * Set to this activity in setupViews and passed to ThemeHelper.getSavedTheme there.
     */
    Context context;
    @BindView(R.id.radio_every_day)
    RadioButton radio_every_day;
    @BindView(R.id.radio_every_week)
    RadioButton radio_every_week;
    @BindView(R.id.radio_every_month)
    RadioButton radio_every_month;
    @BindView(R.id.radio_every_time)
    RadioButton radio_every_time;
    @BindView(R.id.radio_group_update_time)
    RadioGroup radioGroup;
    @BindView(R.id.switch_change_mode)
    SwitchCompat switch_change_mode;
    @BindView(R.id.switch_notification)
    SwitchCompat switch_notification;
    @BindView(R.id.switch_auto_play)
    SwitchCompat switch_autoplay;
    @BindView(R.id.switch_birthday_notification)
    SwitchCompat switch_birthday_notification;
    @BindView(R.id.civ_theme_color)
    CircularImageView circularImageViewTheme;
    @BindView(R.id.spinner_from)
    Spinner spinner_from;
    @BindView(R.id.spinner_to)
    Spinner spinner_to;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_size)
    TextView tv_size;





    /**
     * Found with findViewById in onCreate rather than bound by Butter Knife, and given one ad
     * request each time the activity is created.
     */
    private AdView adView;


    /**
     * Day counts stored for each update-interval button, with 0 for the every-time option;
     * loadSettings maps the same numbers back, e.g. a stored 7 checks the weekly button.
     */
    int dayValue = 1;
    int weekValue = 7;
    int monthValue = 30;
    int timeValue = 0;
    /**
     * Holds the interval read in loadSettings; the radio listener writes new choices to
     * ThemeHelper and does not update this field.
     */
    int updateTime;

    /**
     * Fills the parts of the screen that are not editable settings. It must run after
     * ButterKnife.bind, because every view field is null until then.
     */
    private void setupViews()
    {
        context = this;
        tv_header_name.setText(getResources().getString(R.string.setting_header));
        iv_search.setVisibility(View.GONE);
        try
        {
            // File.length gives bytes, and 0 when the file does not exist, so a missing database
            // shows 0.00KB; e.g. 5120 bytes becomes 5.0 and prints as "5.00KB". String.format uses
            // the default locale, so the decimal separator can be a comma.
            double size = getDatabasePath("SERVICE_DB").length();
            size = size/1024;
            tv_size.setText(String.format("%.2f",size) + "KB");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            tv_size.setText("calculating..");
        }

        // A saved theme of 0 gets the color-wheel icon; any other value keeps the image the layout
        // set.
        if(ThemeHelper.getSavedTheme(context) == 0)
        {
            circularImageViewTheme.setImageResource(R.drawable.vac_color_wheel);
        }
    }

    private void loadSettings()
    {
        RadioButton selected_update_button;
        updateTime = ThemeHelper.getUpdateTime(this);
        // Maps the stored interval to its button; any value other than 0, 1, 7 or 30 falls back to
        // the daily button, so one button is always checked.
        switch(updateTime)
        {
            case 0:
                selected_update_button = radio_every_time;
                break;
            case 1:
                selected_update_button = radio_every_day;
                break;
            case 7:
                selected_update_button = radio_every_week;
                break;
            case 30:
                selected_update_button = radio_every_month;
                break;
            default:
                selected_update_button = radio_every_day;
                break;
        }
        // This runs before the group listener is attached further down, so restoring the choice on
        // first load does not write it back.
        selected_update_button.setChecked(true);

        boolean enableAutoPlay = ThemeHelper.isAutoPlayEnabled(this);
        // Each switch is set before its listener is attached, so restoring its state on first load
        // does not trigger a write.
        switch_autoplay.setChecked(enableAutoPlay);
        switch_autoplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ThemeHelper.setAutoPlayEnabled(SettingActivity.this,isChecked);
            }
        });
        boolean enableNotification = ThemeHelper.isNotificationEnabled(this);
        switch_notification.setChecked(enableNotification);
        switch_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ThemeHelper.setNotificationEnabled(SettingActivity.this,isChecked);
            }
        });

        boolean enableBirthdayNotification = ThemeHelper.isBirthdayNotificationEnabled(this);
        switch_birthday_notification.setChecked(enableBirthdayNotification);
        switch_birthday_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ThemeHelper.setBirthdayNotificationEnabled(SettingActivity.this,isChecked);
            }
        });

        // Maps the checked button id to its day count and stores it; the ids are distinct, so at
        // most one branch runs per change.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                if (checkedId == R.id.radio_every_day) {
                    ThemeHelper.setUpdateTime(SettingActivity.this,dayValue);
                } if (checkedId == R.id.radio_every_week) {
                    ThemeHelper.setUpdateTime(SettingActivity.this,weekValue);
                } if (checkedId == R.id.radio_every_month) {
                    ThemeHelper.setUpdateTime(SettingActivity.this,monthValue);
                } if (checkedId == R.id.radio_every_time) {
                    ThemeHelper.setUpdateTime(SettingActivity.this,timeValue);

                }

            }
        });


        // Only a stored 1 turns the switch on; every other value shows it off. Its listener writes
        // back 1 for on and 0 for off.
        int nightMode = ThemeHelper.getNightMode(this);
        if(nightMode == 1)
        {
            switch_change_mode.setChecked(true);
        }
        else
        {
            switch_change_mode.setChecked(false);
        }
        switch_change_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int checkValue = 0;
                if(isChecked)
                {
                    checkValue = 1;
                }
                ThemeHelper.setNightMode(SettingActivity.this,checkValue);
                // Runs after setNightMode, so anything that reads the stored mode sees the new
                // value.
                refreshTheme();
            }
        });

        // The spinners list fixed string arrays, and the stored selection is a position in them,
        // not the shown text, so reordering an array changes what a saved index means.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,R.layout.singel_raw_spinner_item,this.getResources().getStringArray(R.array.from_time_value));
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner_from.setAdapter(arrayAdapter);

        ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<String>(this,R.layout.singel_raw_spinner_item,this.getResources().getStringArray(R.array.to_time_value));
        arrayAdapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner_to.setAdapter(arrayAdapter2);

        spinner_from.setSelection(ThemeHelper.getFromTimeIndex(this));
        spinner_to.setSelection(ThemeHelper.getToTimeIndex(this));

        spinner_from.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                ThemeHelper.setFromTimeIndex(SettingActivity.this,position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                ThemeHelper.setToTimeIndex(SettingActivity.this,position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The layout must be inflated before ButterKnife.bind and findViewById can find views, and
     * binding must come before setupViews and loadSettings, which use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        adView = findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        setupViews();
        loadSettings();
    }

    @OnClick(R.id.rl_theme_color)
    public void setThemeColor()
    {
        Intent intent = new Intent(this,ThemeSelectActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back_home)
    public void set_back()
    {
        onBackPressed();
    }

    /**
     * Asks for confirmation first; nothing is deleted unless the positive button is pressed.
     */
    @OnClick(R.id.rl_clear_data)
    public void ClearData()
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.confirm_delete));
        builder.setMessage(getResources().getString(R.string.delete_message));
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes the database and all preferences, then reruns setupViews and
                // loadSettings so the size label and controls show the reset values. The
                // data-cleared flag is written after clearPreferences, so the clear cannot remove
                // it, and AdManager is told a refresh is needed. An exception skips the remaining
                // steps and is only printed.
                try
                {
                    deleteDatabase("SERVICE_DB");
                    ThemeHelper.clearPreferences(SettingActivity.this);
                    setupViews();
                    loadSettings();
                    ThemeHelper.setDataCleared(SettingActivity.this,true);
                    AdManager.getInstance().setRefreshNeeded(true);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        Dialog dialog =builder.create();
        dialog.show();
        // The window is styled after show; in night mode (stored value 1) the dialog gets the
        // night background. A failure here is printed and the dialog stays open.
        try
        {
            int nightMode = ThemeHelper.getNightMode(SettingActivity.this);
            if(nightMode == 1)
            {
                dialog.getWindow().setBackgroundDrawableResource(R.color.night_background);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.ll_privacy_policy)
    public void Privacy_link_click()

    {
        // Opens the privacy policy URL from string resources in whichever app handles ACTION_VIEW,
        // as a new task.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(getString(R.string.privacy_policy_link)));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }
}
