/*
 * Shows one self-inspection question, taken from the static GoutSelfInspectionActivity.questions
 * list at the position argument, and posts page moves on RxBus. Subject type 0 asks for a date
 * through a DatePickerDialog; any other type shows its options as check boxes whose ticks are
 * written into the shared QuestionBean objects, so earlier choices reappear when the fragment is
 * recreated. Next checks that the question is answered, stores the answer string on the question,
 * then posts SelfInspectionEvent 1; previous posts event 0 without any check.
 */
package com.altevan.ungout.presentation.healthcenter.GoutSelfInspection;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.model.entity.healthcenter.QuestionBean;
import com.altevan.ungout.model.event.SelfInspectionEvent;
import com.jess.arms.d.k;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 痛风自检的一题：题目、选项（单选或多选）或日期，上一题/下一题通过 SelfInspectionEvent 交给
 * GoutSelfInspectionActivity 翻页
 */
public class QuestionFragment extends Fragment {

    private static final String ARG_POSITION = "position";

    private int position;
    private QuestionBean question;
    private LinearLayout llOptions;
    private TextView tvDate;

    public static QuestionFragment newInstance(int position) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        position = getArguments().getInt(ARG_POSITION);
        // The question is the same object held in the activity's list, so setCheck and setAnswer
        // here change what the activity reads.
        question = GoutSelfInspectionActivity.questions.get(position);

        ((TextView) view.findViewById(R.id.tv_question_title)).setText(question.getSubjectTitle());
        llOptions = (LinearLayout) view.findViewById(R.id.ll_question_options);
        tvDate = (TextView) view.findViewById(R.id.tv_question_date);
        if (question.getSubjectType() == 0) {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickDate();
                }
            });
        } else {
            tvDate.setVisibility(View.GONE);
            addOptions(inflater);
        }

        View prev = view.findViewById(R.id.tv_question_prev);
        // 第一题没有上一题
        prev.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().post(new SelfInspectionEvent(0, position));
            }
        });
        view.findViewById(R.id.tv_question_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAnswered()) {
                    k.d("请先回答本题");
                    return;
                }
                // The answer is stored before the event is posted, so whatever handles the page
                // turn already sees it.
                question.setAnswer(answerOf());
                RxBus.getDefault().post(new SelfInspectionEvent(1, position));
            }
        });
        return view;
    }

    private void addOptions(LayoutInflater inflater) {
        final List<QuestionBean.QuestionOptions> options = question.getList();
        for (int i = 0; i < options.size(); i++) {
            final int index = i;
            // The item layout's root must be a CheckBox for this cast to succeed.
            CheckBox box = (CheckBox) inflater.inflate(R.layout.item_question_option, llOptions, false);
            box.setText(options.get(i).getContent());
            // Restoring the saved tick before attaching the listener keeps onOptionChanged's rule
            // from running during setup.
            box.setChecked(options.get(i).ischeck());
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onOptionChanged(index, isChecked);
                }
            });
            llOptions.addView(box);
        }
    }

    /**
     * Single choice (type 1) keeps one option ticked; in type 3 the last option ("none of these")
     * excludes the others.
     */
    private void onOptionChanged(int index, boolean isChecked) {
        List<QuestionBean.QuestionOptions> options = question.getList();
        options.get(index).setCheck(isChecked);
        // Unticking never affects other options.
        if (!isChecked) {
            return;
        }
        int last = options.size() - 1;
        for (int i = 0; i < options.size(); i++) {
            // Example, type 3 with four options (last = 3): ticking 3 clears 0, 1 and 2, while
            // ticking 1 clears only 3. Type 1 clears every other option; other types clear
            // nothing.
            boolean clear = question.getSubjectType() == 1
                    || (question.getSubjectType() == 3 && (index == last ? i != last : i == last));
            // Child i of llOptions is option i because addOptions adds them in list order.
            // Unticking the box calls back into this method with isChecked false, which only
            // repeats the model update and returns.
            if (i != index && clear && options.get(i).ischeck()) {
                options.get(i).setCheck(false);
                ((CheckBox) llOptions.getChildAt(i)).setChecked(false);
            }
        }
    }

    private void pickDate() {
        // The picker opens on the current date.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence month + 1, and the format pads month and day
                // to two digits; for example, month 0 with day 5 ends in "-01-05".
                tvDate.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private boolean isAnswered() {
        if (question.getSubjectType() == 0) {
            // A date question counts as answered once the date text is non-empty.
            return tvDate.getText().length() > 0;
        }
        for (QuestionBean.QuestionOptions option : question.getList()) {
            if (option.ischeck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The date itself, or the ids of the ticked options joined by commas.
     */
    private String answerOf() {
        if (question.getSubjectType() == 0) {
            return tvDate.getText().toString();
        }
        // Ids follow list order and are joined by commas; for example, options with ids 2 and 5
        // ticked give "2,5".
        StringBuilder answer = new StringBuilder();
        for (QuestionBean.QuestionOptions option : question.getList()) {
            if (option.ischeck()) {
                if (answer.length() > 0) {
                    answer.append(",");
                }
                answer.append(option.getId());
            }
        }
        return answer.toString();
    }
}
