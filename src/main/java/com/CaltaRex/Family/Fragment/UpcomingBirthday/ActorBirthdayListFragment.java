/*
 * Lists actor birthdays as expandable month sections. onCreateView inflates and binds the layout
 * once, then initFields must run before loadBirthdays, which uses the AppUtils and
 * DialogueDatabase helpers it creates. loadBirthdays splits the fetched records into runs sharing
 * the two-character month prefix of their birth date, sorts each run and wraps it in a
 * SectionHeader named from AppConstant.monthNames. setupRecycler then shows the runs through a
 * HintAdapter; with no runs, the empty-state layout appears instead.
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

import com.CaltaRex.Family.R;
import com.CaltaRex.Family.Adapter.RecyclerAdapter.HintAdapter;
import com.CaltaRex.Family.CustomClass.groups.SectionHeader;
import com.CaltaRex.Family.MoedlClass.ActorModel;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import app.core.data.database.DialogueDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActorBirthdayListFragment extends Fragment {
    public static String actorType = "Actor";
    @BindView(R.id.rv_upcoming_birthday)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    AppUtils appSettings;
    DialogueDatabase dbHelper;
    ArrayList<ActorModel> birthdays;
    List<SectionHeader> birthdayGroups;
    HintAdapter adapter;
    View rootView;

    public static ActorBirthdayListFragment newInstance() {
        return new ActorBirthdayListFragment();
    }

///Load All Actor BirthDay
    private void loadBirthdays() {
        // Passes the current month from AppUtils followed by "/01/0000".
        birthdays = dbHelper.getActorBirthdays(appSettings.getTodayMonth() + "/01/0000");
        birthdayGroups = new ArrayList<>();
        List<ActorModel> monthGroup = new ArrayList<>();
        for (int i = 0; i < birthdays.size(); i++) {

            try {
                // A record joins the open group only when its month prefix matches the group's
                // first record, so a month split by another month becomes two sections. Example:
                // "03/15/1980", "03/02/1975", "04/10/1990": "04" closes the first group, which is
                // sorted to "03/02/1975", "03/15/1980".
                if (i == 0) {
                    monthGroup.add(birthdays.get(i));
                } else if (birthdays.get(i).getBirthDate().substring(0, 2).equals(monthGroup.get(0).getBirthDate().substring(0, 2))) {

                    monthGroup.add(birthdays.get(i));
                } else {
                    Collections.sort(monthGroup, new Comparator<ActorModel>() {
                        public int compare(ActorModel s1, ActorModel s2) {
                            return s1.getBirthDate().compareTo(s2.getBirthDate());
                        }
                    });
                    // "03" parses to 3 and reads monthNames.get(2), so the list is read
                    // zero-based; a non-numeric prefix throws into the catch, which drops record i
                    // and keeps the old group open.
                    SectionHeader monthSection = new SectionHeader(AppConstant.monthNames.get(Integer.valueOf(monthGroup.get(0).getBirthDate().substring(0, 2)) - 1), monthGroup);
                    birthdayGroups.add(monthSection);
                    monthGroup = new ArrayList<>();
                    monthGroup.add(birthdays.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The last record always closes the open group, which for a one-record list is that
            // record alone.
            if (i == birthdays.size() - 1) {
                // Sorted like every group closed above.
                Collections.sort(monthGroup, (s1, s2) -> s1.getBirthDate().compareTo(s2.getBirthDate()));
                SectionHeader monthSection = new SectionHeader(AppConstant.monthNames.get(Integer.valueOf(monthGroup.get(0).getBirthDate().substring(0, 2)) - 1), monthGroup);
                birthdayGroups.add(monthSection);

            }

        }
        // Testing the groups rather than the raw list guarantees a section 0 for expandParent.
        if (birthdayGroups.size() > 0) {
            setupRecycler();
        } else {
            ll_no_record.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    private void setupRecycler() {
        adapter = new HintAdapter(getActivity(), birthdayGroups);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.expandParent(0);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cached rootView is returned on later calls without rebinding or reloading.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_birthday_list, container, false);
            ButterKnife.bind(this, rootView);
            initFields();
            loadBirthdays();
        }
        return rootView;
    }

    private void initFields() {
        birthdays = new ArrayList<>();
        getLayoutInflater();
        appSettings = new AppUtils(getActivity());
        dbHelper = new DialogueDatabase(getActivity());
    }

    //Ok Clicked
    @OnClick(R.id.btn_okay)
    public void setOkay() {
        getActivity().onBackPressed();
    }
}
