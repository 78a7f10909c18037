/*
 * Builds a multi-choice AlertDialog of complication options from two string arguments and hands
 * the full option list back on confirm. newInstance stores the arguments, and onCreateDialog
 * builds a fresh FileStepSick list and ticks the options whose ids appear in the comma list. The
 * multi-choice click handler then keeps each option's check flag in step with the dialog. Cancel
 * closes the dialog without calling the listener.
 */
package com.altevan.ungout.presentation.file;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.altevan.ungout.model.entity.file.FileStepSick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 档案资料页修改并发疾病的对话框：与建档第六步相同的选项（编号 -1 无并发疾病、0..6、7 其它），
 * 打开时勾选已有的编号，确定后把全部选项交给 OnSubmitListener。
 */
public class SeckNessDialogFragment extends DialogFragment {

    private static final String ARG_COUNT = "count";
    private static final String ARG_OTHER = "other";

    private OnSubmitListener onSubmitListener;

    /**
     * @param count 已选编号，逗号分隔，如 "1,3"；"-1" 为无并发疾病，"none" 为尚未选择
     * @param other 其它并发疾病的文字
     */
    public static SeckNessDialogFragment newInstance(String count, String other) {
        SeckNessDialogFragment fragment = new SeckNessDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COUNT, count);
        args.putString(ARG_OTHER, other);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String count = getArguments().getString(ARG_COUNT);
        String other = getArguments().getString(ARG_OTHER);
        final List<FileStepSick> sicks = new ArrayList<>();
        sicks.add(new FileStepSick(-1, "无并发疾病", false, 0));
        sicks.add(new FileStepSick(0, "高血压", false, 0));
        sicks.add(new FileStepSick(1, "高血脂", false, 0));
        sicks.add(new FileStepSick(2, "糖尿病", false, 0));
        sicks.add(new FileStepSick(3, "心血管疾病", false, 0));
        sicks.add(new FileStepSick(4, "肾脏功能受损", false, 0));
        sicks.add(new FileStepSick(5, "肾结石", false, 0));
        sicks.add(new FileStepSick(6, "痛风石", false, 0));
        // The last option's label is the stored free text when one is given, otherwise the default
        // label.
        sicks.add(new FileStepSick(7, other == null ? "其它并发疾病" : other, false, 1));

        // Example: "1,3" splits into ["1","3"] and ticks ids 1 and 3; "-1" ticks only the first
        // option; "none" or null ticks nothing. Entries are matched as exact strings, so
        // surrounding spaces prevent a match.
        List<String> ids = count == null ? new ArrayList<String>() : Arrays.asList(count.split(","));
        final String[] names = new String[sicks.size()];
        final boolean[] checked = new boolean[sicks.size()];
        for (int i = 0; i < sicks.size(); i++) {
            FileStepSick sick = sicks.get(i);
            // names and checked run parallel to sicks, so the dialog's item index equals the list
            // index used in the click handler.
            sick.setCheck(ids.contains(String.valueOf(sick.getId())));
            names[i] = sick.getContent();
            checked[i] = sick.isCheck();
        }

        return new AlertDialog.Builder(getActivity())
                .setTitle("并发疾病")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        sicks.get(which).setCheck(isChecked);
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener receives every option, unticked ones included, and must
                        // read each isCheck; without a listener, confirming only closes the
                        // dialog.
                        if (onSubmitListener != null) onSubmitListener.onSubmit(sicks);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public interface OnSubmitListener {
        void onSubmit(List<FileStepSick> sicks);
    }
}
