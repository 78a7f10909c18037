/*
 * Renders a medication reminder card and wires its actions. Each bind parses the reminder's next
 * or delayed time, reschedules the system alarm with a message naming the first pills, and then
 * fills the time, tag, repeat plan and one row per pill. A tap opens RemindAddActivity for editing
 * once setUser has supplied a user id and name, and a long press asks to confirm deletion.
 * Deletion and the skip, delay and done buttons go through the RemindActionListener, and do
 * nothing until it is set.
 */
package com.altevan.ungout.presentation.medicine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.AlarmHelper;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.medicine.Remind;
import com.altevan.ungout.model.entity.medicine.UserPill;
import com.altevan.ungout.model.event.AuthEvent;
import com.google.gson.Gson;
import com.jess.arms.base.f;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class RemindViewProvider extends ItemViewBinder<Remind, RemindViewProvider.ViewHolder> {

    private f context;
    private Gson gson;

    /**
     * Parses the stored time strings, which must follow the pattern yyyy-MM-dd HH:mm:ss.
     */
    private SimpleDateFormat dateFormat;

    @Inject
    public RemindViewProvider(f context, Gson gson) {
        this.context = context;
        this.gson = gson;

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Built from the context so bindRemind can inflate pill rows; the inflater handed to
        // onCreateViewHolder is not kept.
        inflater = LayoutInflater.from(context);
    }

    /**
     * Both stay null until setUser is called, and a tap on the card opens the editor only when
     * both are non-empty.
     */
    private String userId;
    private String userName;

    public void setUser(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_remind, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Remind item) {
        bindRemind(holder, item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_item_medicine_time)
        TextView tvTime;

        @BindView(R.id.textview_item_medicine_tag)
        TextView tvTag;

        @BindView(R.id.textview_item_medicine_plan)
        TextView tvPlan;

        @BindView(R.id.linearlayout_item_medicine)
        LinearLayout linearLayout;

        @BindView(R.id.linearlayout_item_medicine_alarm)
        LinearLayout linearLayoutAlarm;

        @BindView(R.id.textview_item_medicine_skip)
        TextView tvSkip;

        @BindView(R.id.textview_item_medicine_delay)
        TextView tvDelay;

        @BindView(R.id.textview_item_medicine_done)
        TextView tvDone;

        @BindView(R.id.linearlayout_item_medicine_contenview)
        LinearLayout contentview;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected void bindRemind(@NonNull final ViewHolder holder, @NonNull final Remind remind) {
        // Starts at the current time; if the parse below fails, the exception is only printed and
        // the alarm is scheduled from now.
        Calendar calendar = Calendar.getInstance();
        try {
            // Tag type 2 uses the delayed time, and every other tag type uses the next regular
            // time.
            if (remind.getTagType() == 2) {
                calendar.setTime(dateFormat.parse(remind.getDelayTime()));
            } else {
                calendar.setTime(dateFormat.parse(remind.getNextTime()));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Builds the alarm text from pill names: one pill is named alone, two are both named, and
        // three or more name the first two plus "等" (and others). For example, pills A, B and C
        // give "您该吃A，B等药了". At least one pill is required, since get(0) runs first.
        String content = "您该吃" + remind.getUserPills().get(0).getName() + "了";
        if (remind.getUserPills().size() > 2) {
            content = "您该吃" + remind.getUserPills().get(0).getName() + "，" + remind.getUserPills().get(1).getName() + "等药了";
        } else if (remind.getUserPills().size() > 1) {
            content = "您该吃" + remind.getUserPills().get(0).getName() + "，" + remind.getUserPills().get(1).getName() + "了";
        }
        // Keep the system alarm in sync with the reminder being shown
        AlarmHelper.scheduleRepeatingAlarm(context, remind.getRepeatType(), calendar, remind.getId(), remind.getWeek(), remind.getInterval(), content);
        holder.tvTime.setText(DateUtils.formatAmPm(remind.getTimeInitStr()));
        holder.tvTag.setText(remind.getTag());

        // Type 0 shows "every day" and type 1 shows "custom"; type 2 shows an interval, e.g.
        // interval 3 gives "每隔3日服用" (take every 3 days).
        switch (remind.getRepeatType()) {
            case REPEAT_EVERYDAY:
                holder.tvPlan.setText("每天");
                break;
            case REPEAT_CUSTOM:
                holder.tvPlan.setText("自定义");
                break;
            case 2:
                holder.tvPlan.setText("每隔" + remind.getInterval() + "日服用");
                break;
        }

        // Pill rows left by an earlier reminder on this recycled holder are removed before the
        // current ones are added.
        holder.linearLayout.removeAllViews();
        for (UserPill pill : remind.getUserPills()) {
            View restored = inflater.inflate(R.layout.item_medicine_info, null);

            CircleImageView imageView = (CircleImageView) restored.findViewById(R.id.imageview_item_medicine);
            // A pill with an image URL loads it through Glide, centre-cropped with a cross-fade; a
            // null or empty URL falls back to the medicine_default drawable.
            if (!TextUtils.isEmpty(pill.getImgUrl())) {
                Glide.with(context)
                        .load(pill.getImgUrl())
                        .crossFade()
                        .centerCrop()
                        .into(imageView);
            } else {
                imageView.setImageResource(R.drawable.medicine_default);
            }

            TextView name = (TextView) restored.findViewById(R.id.textview_item_medicine_name);
            TextView number = (TextView) restored.findViewById(R.id.textview_item_medicine_number);
            name.setText(pill.getName());
            number.setText("X " + StringUtils.formatNumber(pill.getNum()));
            holder.linearLayout.addView(restored);
        }

        holder.contentview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Editing needs both user fields from setUser; until then, taps are ignored.
                if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(userName)) {
                    return;
                }
                MobclickAgent.onEvent(context, "enteredicationRemindersEdit");
                Intent intent = RemindAddActivity.createIntentWithRemind(context, userId, userName, gson.toJson(remind));
                // Request code 100 marks an edit result returned to the context object's
                // onActivityResult.
                context.startActivityForResult(intent, 100);
            }
        });

        holder.contentview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new MaterialDialog.Builder(context)
                        .title(R.string.medicine_remind_delete_info)
                        .positiveText(R.string.all_confirm)
                        .negativeText(R.string.all_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The AuthEvent is posted only when a listener received the
                                // delete; with no listener, confirming does nothing.
                                if (actionListener != null) {
                                    // getPosition gives the holder's current adapter position, so
                                    // the listener can remove the right row even if items moved
                                    // after binding.
                                    actionListener.onRemindDelete(remind.getId(), RemindViewProvider.this.getPosition(holder));
                                    RxBus.getDefault().post(new AuthEvent(1));
                                }
                            }
                        })
                        .show();

                // Returning true consumes the long press, so the normal click does not also fire.
                return true;
            }
        });

        // Tag types 2 and 3 show the skip, delay and done bar, with the delay button only for type
        // 3. Every other type, including -1, hides the whole bar.
        switch (remind.getTagType()) {
            case TAG_ALARM:
            case TAG_DELAY:
                holder.linearLayoutAlarm.setVisibility(View.VISIBLE);
                if (remind.getTagType() == TAG_DELAY) {
                    holder.tvDelay.setVisibility(View.VISIBLE);
                } else {
                    holder.tvDelay.setVisibility(View.GONE);
                }
                break;
            default:
                holder.linearLayoutAlarm.setVisibility(View.GONE);
        }

        // Each action passes the reminder id as a string, e.g. id 42 becomes "42"; taps are
        // dropped while no listener is set.
        holder.tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onSkip(String.valueOf(remind.getId()));
                }
            }
        });

        holder.tvDelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDelay(String.valueOf(remind.getId()));
                }
            }
        });

        holder.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDone(String.valueOf(remind.getId()));
                }
            }
        });
    }

    /**
     * Repeat types matched by the plan switch; the interval type 2 is written there as a literal.
     */
    private static final int REPEAT_EVERYDAY = 0;
    private static final int REPEAT_CUSTOM = 1;

    /**
     * Set once in the constructor and used for every pill row.
     */
    private LayoutInflater inflater;

    /**
     * Of these tag types, bindRemind checks only TAG_ALARM (2) and TAG_DELAY (3); all the others
     * fall into the default case.
     */
    private static final int TAG_NONE = -1;
    private static final int TAG_DEFAULT = 0;
    private static final int TAG_ONE = 1;
    private static final int TAG_ALARM = 2;
    private static final int TAG_DELAY = 3;
    private static final int TAG_FOUR = 4;
    private static final int TAG_FIVE = 5;

    /**
     * Each call site checks this for null, so leaving it unset disables delete, skip, delay and
     * done.
     */
    private RemindActionListener actionListener;

    public void setActionListener(RemindActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Delete receives the numeric id and the adapter position; skip, delay and done receive the id
     * as a string.
     */
    public interface RemindActionListener {
        void onRemindDelete(int id, int position);

        void onDelay(String id);

        void onSkip(String id);

        void onDone(String id);
    }
}
