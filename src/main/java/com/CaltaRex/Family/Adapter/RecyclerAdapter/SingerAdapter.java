/*
 * Binds singer rows in HintAdapter's grouped list, passing each holder the singer's name, birth
 * date and an intent for that singer's profile.
 */
package com.CaltaRex.Family.Adapter.RecyclerAdapter;

import android.content.Context;
import android.content.Intent;

import com.CaltaRex.Family.Activites.SingerProfileActivity;
import com.CaltaRex.Family.CustomClass.SingerSection;
import com.CaltaRex.Family.MoedlClass.SingerModel;

import java.util.List;

/**
 * HintAdapter for singers: a child row opens SingerProfileActivity.
 */
public class SingerAdapter extends HintAdapter {
    private Context context;

    public SingerAdapter(Context context, List<SingerSection> groups) {
        super(context, groups);
        this.context = context;
    }

    @Override
    public void onBindChildViewHolder(ActorViewHolder holder, int flatPosition, Object child) {
        // Every child is cast to SingerModel, so the groups must hold only singers.
        SingerModel singer = (SingerModel) child;
        // The name goes under Singer_name, the key SingerProfileActivity sets as its nameKey.
        holder.bind(singer.getName(), singer.getBirthDate(), new Intent(context, SingerProfileActivity.class).putExtra("Singer_name", singer.getName()), context);
    }
}
