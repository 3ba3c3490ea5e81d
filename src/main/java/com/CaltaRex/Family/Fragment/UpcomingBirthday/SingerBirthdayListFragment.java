/*
 * Shows singer birthdays grouped into expandable month sections. onCreateView builds the view only
 * on its first call: ButterKnife binds the views, initFields creates the AppUtils and
 * DialogueDatabase helpers, and loadBirthdays, which depends on both, queries the records.
 * Consecutive records with the same two-character month prefix are sorted by birth date text and
 * wrapped in a SingerSection titled through AppConstant.monthNames. A SingerAdapter displays the
 * sections with the first expanded, and an empty result shows the no-record layout.
 */
package com.CaltaRex.Family.Fragment.UpcomingBirthday;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.MoedlClass.SingerModel;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.Adapter.RecyclerAdapter.SingerAdapter;
import com.CaltaRex.Family.CustomClass.SingerSection;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import app.core.data.database.DialogueDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SingerBirthdayListFragment extends Fragment {
    public static String singerType = "Singer";
    @BindView(R.id.rv_upcoming_birthday)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    DialogueDatabase dbHelper;
    ArrayList<SingerModel> birthdays;
    List<SingerSection> birthdayGroups;
    SingerAdapter adapter;
    View rootView;
    AppUtils appSettings;

    public static SingerBirthdayListFragment newInstance() {
        return new SingerBirthdayListFragment();
    }

    //Load All Singer BirthDay
    private void loadBirthdays() {
        // The argument joins the month from AppUtils with "/01/0000".
        birthdays = dbHelper.getSingerBirthdays(appSettings.getTodayMonth() + "/01/0000");
        birthdayGroups = new ArrayList<>();
        List<SingerModel> monthGroup = new ArrayList<>();
        for (int i = 0; i < birthdays.size(); i++) {

            try {
                // Groups form from adjacent records only. With "06/20/1971", "06/05/1988",
                // "07/01/1990", the first two share "06", and the third starts a new group after
                // the "06" group is sorted to 06/05 then 06/20.
                if (i == 0) {
                    monthGroup.add(birthdays.get(i));
                } else if (birthdays.get(i).getBirthDate().substring(0, 2).equals(monthGroup.get(0).getBirthDate().substring(0, 2))) {
                    monthGroup.add(birthdays.get(i));
                } else {
                    Collections.sort(monthGroup, new Comparator<SingerModel>() {
                        public int compare(SingerModel s1, SingerModel s2) {
                            return s1.getBirthDate().compareTo(s2.getBirthDate());
                        }
                    });
                    // Month "06" becomes 6 and index 5 of monthNames; if parsing throws, the catch
                    // logs it, record i is skipped and the current group stays open.
                    SingerSection monthSection = new SingerSection(AppConstant.monthNames.get(Integer.valueOf(monthGroup.get(0).getBirthDate().substring(0, 2)) - 1), monthGroup);
                    birthdayGroups.add(monthSection);
                    monthGroup = new ArrayList<>();
                    monthGroup.add(birthdays.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Closing on the last index means the final group is always emitted, even when the
            // list holds one record.
            if (i == birthdays.size() - 1) {
                // Sorted like every group closed above.
                Collections.sort(monthGroup, (s1, s2) -> s1.getBirthDate().compareTo(s2.getBirthDate()));
                SingerSection monthSection = new SingerSection(AppConstant.monthNames.get(Integer.valueOf(monthGroup.get(0).getBirthDate().substring(0, 2)) - 1), monthGroup);
                birthdayGroups.add(monthSection);

            }

        }
        // A non-empty list reaches the last-index block, which adds a section, so expandParent(0)
        // finds one.
        if (birthdays.size() > 0) {
            setupRecycler();
        } else {
            ll_no_record.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    private void setupRecycler() {
        adapter = new SingerAdapter(getActivity(), birthdayGroups);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.expandParent(0);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Later calls reuse rootView, so the query runs once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_birthday_list, container, false);
            ButterKnife.bind(this, rootView);
            initFields();
            loadBirthdays();
        }
        return rootView;
    }

    private void initFields() {
        appSettings = new AppUtils(getActivity());
        dbHelper = new DialogueDatabase(getActivity());
        birthdays = new ArrayList<>();
        getLayoutInflater();
    }

    //Ok Clicked
    @OnClick(R.id.btn_okay)
    public void setOkay() {
        getActivity().onBackPressed();
    }

}
