/*
 * Shows a list of DialogModel entries from the launch intent as a swipeable card stack under a
 * header set to the chosen category. onCreate binds the views, reads the extras, then builds the
 * DialogueAdapter3 and attaches it with this activity as listener. Swipes in either direction do
 * nothing, and an emptied stack is refilled.
 */
package com.CaltaRex.Family.Activites;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.DialogueAdapter3;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.CustomClass.SwipeStack.SwipeStack;
import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.R;

import app.core.data.database.DialogueDatabase;

import java.util.ArrayList;

public class SwipeStackActivity extends BaseActivity implements SwipeStack.SwipeStackListener {

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    @BindView(R.id.swipeStack)
    SwipeStack swipeStack;

    ArrayList<DialogModel> dialogs;
    DialogueAdapter3 cardAdapter;
    String category = "";

    @OnClick(R.id.iv_back_home)
    public void SetBack() {
        onBackPressed();
    }

    private void readIntentExtras() {

        // If the Parcel_key_of_intent extra cannot be read as a list, the stack trace is printed
        // and dialogs stays null, which is what the adapter then receives.
        try {
            dialogs = (ArrayList<DialogModel>) getIntent().getExtras().get("Parcel_key_of_intent");
        } catch (Exception e) {
            e.printStackTrace();
        }
        category = getIntent().getExtras().getString("Selected_category");
        new DialogueDatabase(this);

        iv_search.setVisibility(View.GONE);

        tv_header_name.setText(category);

    }

    private void setupStack() {
        cardAdapter = new DialogueAdapter3(this, dialogs);
        swipeStack.setAdapter(cardAdapter);
        swipeStack.setListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_stack);
        ButterKnife.bind(this);
        readIntentExtras();
        setupStack();
    }

    @Override
    public void onViewSwipedToLeft(int position) {

    }

    @Override
    public void onStackEmpty() {
        // Refilling the stack when the last card leaves lets the user cycle through the same cards
        // again and again.
        swipeStack.resetStack();
    }

    @Override
    public void onViewSwipedToRight(int position) {

    }
}
