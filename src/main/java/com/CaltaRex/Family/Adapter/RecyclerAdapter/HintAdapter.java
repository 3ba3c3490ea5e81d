/*
 * Shows groups of actors in an expandable list. Each parent row is a SectionHeader title with an
 * arrow, and each child row shows an actor's name, age, birth date and a cake icon. The library
 * calls create and bind separately for parents and children, and this adapter casts groups to
 * SectionHeader and children to ActorModel, so the list passed in must hold those types. A tap on
 * a child row opens ActorProfileActivity with the name under "Actor_name", and a tap on its icon
 * opens BirthdayCardActivity. The header holder turns its arrow when its group expands or
 * collapses.
 */
package com.CaltaRex.Family.Adapter.RecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CaltaRex.Family.Activites.ActorProfileActivity;
import com.CaltaRex.Family.Activites.BirthdayCardActivity;
import com.CaltaRex.Family.CustomClass.groups.SectionHeader;
import com.CaltaRex.Family.MoedlClass.ActorModel;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppUtils;

import java.util.List;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

public class HintAdapter extends ExpandableRecyclerAdapter<HintAdapter.HeaderViewHolder, HintAdapter.ActorViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Gives the age and the formatted date text for child rows.
     */
    AppUtils helper;

    public HintAdapter(Context context, List<? extends ParentListItem> groups) {
        // The group list goes to the library superclass, which holds the parents and their
        // children for the adapter.
        super(groups);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        helper = new AppUtils(context);
    }


    @Override
    public HeaderViewHolder onCreateParentViewHolder(ViewGroup parent) {
        View view;
        // Inflated against the parent but not attached, so the XML layout params are kept and
        // RecyclerView attaches the view itself.
        view = inflater.inflate(R.layout.single_raw_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public ActorViewHolder onCreateChildViewHolder(ViewGroup parent) {
        View view;
        view = inflater.inflate(R.layout.single_raw_hint, parent, false);
        return new ActorViewHolder(view);
    }

    @Override
    public void onBindParentViewHolder(HeaderViewHolder holder, int flatPosition, ParentListItem group) {
        // Throws ClassCastException if a group is not a SectionHeader.
        holder.bind((SectionHeader) group);
    }

    @Override
    public void onBindChildViewHolder(ActorViewHolder holder, int flatPosition, Object child) {
        ActorModel actor = (ActorModel) child;
        // The intent is built on each bind, so it always carries the name of the actor now in this
        // row.
        holder.bind(actor.getName(), actor.getBirthDate(), new Intent(context, ActorProfileActivity.class).putExtra("Actor_name", actor.getName()), context);
    }


    public class ActorViewHolder extends ChildViewHolder {
        View itemView;
        ImageView imageView;
        TextView nameText, ageText;
        FrameLayout pinLayout;
        TextView birthDateText;

        private ActorViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = itemView.findViewById(R.id.iv_actor);
            nameText = itemView.findViewById(R.id.tv_single_raw);
            ageText = itemView.findViewById(R.id.tv_age);
            birthDateText = itemView.findViewById(R.id.tv_count);
            pinLayout = itemView.findViewById(R.id.fl_pin_header);
            // Gives the pin area a fixed width from the name_padding dimension and the full row
            // height; this is done once per holder, not per bind.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(itemView.getResources().getDimensionPixelSize(R.dimen.name_padding), FrameLayout.LayoutParams.MATCH_PARENT);
            pinLayout.setLayoutParams(param);
        }

        /**
         * Both listeners are replaced on every bind, so a recycled row never opens the previously
         * bound profile.
         */
        public void bind(final String name, final String birthDate, final Intent profileIntent, final Context context) {
            nameText.setText(name);
            // The helper's age result is shown wrapped in brackets next to the name.
            ageText.setText("(" + helper.calculateAge(birthDate) + ")");
            birthDateText.setText(helper.convertSlashDateToDmy(birthDate));
            // The profile intent is prepared by the adapter, while the card intent is built at tap
            // time from the bound name.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(profileIntent);
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The profile screen gets the name under its own key, the card screen under
                    // "name".
                    Intent intent = new Intent(context, BirthdayCardActivity.class);
                    intent.putExtra("name", name);
                    context.startActivity(intent);
                }
            });

            // The cake turns green when month and day of the birth date match today, gray otherwise
            try {
                // A null birth date goes to the gray icon in the last branch.
                if (birthDate != null) {
                    // Characters 0–1 are read as the month and 3–4 as the day, so a string
                    // starting "07/21" gives month 7 and day 21. The month is compared with the
                    // helper's month index plus one.
                    int monthValue = Integer.valueOf(birthDate.substring(0, 2));
                    if (monthValue == (helper.getCurrentMonthIndex() + 1)) {
                        // The day is parsed only once the month has matched.
                        int dayValue = Integer.valueOf(birthDate.substring(3, 5));
                        if (dayValue == helper.getDayOfMonth()) {
                            // Every branch sets the same cake drawable and changes only its tint,
                            // so a recycled row never keeps the other color.
                            imageView.setImageDrawable(itemView.getResources().getDrawable(R.drawable.vac_cake));
                            imageView.setColorFilter(ContextCompat.getColor(context, R.color.green), PorterDuff.Mode.SRC_IN);
                        } else {
                            imageView.setImageDrawable(itemView.getResources().getDrawable(R.drawable.vac_cake));
                            imageView.setColorFilter(ContextCompat.getColor(context, R.color.gray), PorterDuff.Mode.SRC_IN);
                        }
                    } else {
                        imageView.setImageDrawable(itemView.getResources().getDrawable(R.drawable.vac_cake));
                        imageView.setColorFilter(ContextCompat.getColor(context, R.color.gray), PorterDuff.Mode.SRC_IN);
                    }
                } else {
                    imageView.setImageDrawable(itemView.getResources().getDrawable(R.drawable.vac_cake));
                    imageView.setColorFilter(ContextCompat.getColor(context, R.color.gray), PorterDuff.Mode.SRC_IN);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Parent row holder: onExpansionToggled animates a change, and setExpanded sets the arrow's
     * resting angle.
     */
    public class HeaderViewHolder extends ParentViewHolder {
        TextView titleText;
        ImageView arrowImage;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_header);
            arrowImage = itemView.findViewById(R.id.iv_arrow_expand);
        }

        public void bind(SectionHeader sectionHeader) {
            titleText.setText(sectionHeader.getTitle());
        }

        @Override
        public void onExpansionToggled(boolean expand) {
            super.onExpansionToggled(expand);
            RotateAnimation rotate;
            // Expanding animates from 180 to 0 degrees and collapsing from -180 to 0, both about
            // the arrow's center; fillAfter keeps the last frame after the 200 ms run.
            if (expand) {
                rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                rotate = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            arrowImage.startAnimation(rotate);
        }

        @Override
        public void setExpanded(boolean expand) {
            super.setExpanded(expand);
            // The arrow rests at 180 degrees when expanded and at 0 when collapsed, with no
            // animation.
            arrowImage.setRotation(expand ? 180f : 0f);
        }
    }
}
