/*
 * Builds ViewPager pages on demand from the dialogue list: instantiateItem inflates a page, fills
 * its four text views and adds it to the container, and destroyItem removes it when the pager lets
 * it go. The page view is itself the key object, which is why isViewFromObject compares by
 * identity.
 */
package com.CaltaRex.Family.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.R;

import java.util.ArrayList;

/**
 * One page per dialogue for ViewPagerActivity: the Hindi and English text, the actor and the movie.
 */
public class DialoguePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<DialogModel> dialogues;

    public DialoguePagerAdapter(Context context, ArrayList<DialogModel> dialogues, String category) {
        this.context = context;
        this.dialogues = dialogues;
    }

    @Override
    public int getCount() {
        return dialogues.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the container explicitly below.
        View page = LayoutInflater.from(context).inflate(R.layout.single_raw_dialogue_page, container, false);
        DialogModel dialogue = dialogues.get(position);
        ((TextView) page.findViewById(R.id.tv_dialogues_hindi)).setText(dialogue.getHindiDialogue());
        ((TextView) page.findViewById(R.id.tv_dialogues_english)).setText(dialogue.getEnglishDialogue());
        ((TextView) page.findViewById(R.id.tv_actor_name)).setText(dialogue.getActorName());
        ((TextView) page.findViewById(R.id.tv_movie_name)).setText(dialogue.getMovieName());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
