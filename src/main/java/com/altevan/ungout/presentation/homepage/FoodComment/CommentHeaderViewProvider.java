/*
 * Shows a food's three vote options as a radio group at the head of a list and reports taps to a
 * registered listener. The adapter creates a row through onCreateViewHolder and fills it through
 * onBindViewHolder, which hands the row data to bindViews. bindViews writes each option's label
 * and count, checks the option that matches the food's stored type, and then attaches a tap
 * handler whose behaviour depends on whether the user is logged in. setOnVoteListener must be
 * called before the first tap.
 */
package com.altevan.ungout.presentation.homepage.FoodComment;

import android.app.Application;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.homepage.FoodCommentHeader;
import com.altevan.ungout.presentation.base.WeApplication;

import javax.inject.Inject;

@ActivityScope
public class CommentHeaderViewProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {
    /**
     * Label prefixes: each button shows its label followed by its count in parentheses, such as a
     * label then "(12)".
     */
    private static String labelLimited = "少量吃";
    private static String labelCautious = "谨慎吃";
    private static String labelSafe = "放心吃";

    private com.jess.arms.base.f appManager;
    private WeApplication application;
    private OnVoteListener listener;

    @Inject
    public CommentHeaderViewProvider(com.jess.arms.base.f appManager, Application application) {
        this.appManager = appManager;
        this.application = (WeApplication) application;
    }

    /**
     * Leaves appManager null; bindViews needs only the application, for its login check.
     */
    public CommentHeaderViewProvider(Application application) {
        this.application = (WeApplication) application;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Every item bound here must be a FoodCommentHeader; any other item fails the cast.
        bindViews((ViewHolder) holder, (FoodCommentHeader) item);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_food_comment_header, parent, false);
        return new ViewHolder(root);
    }

    protected void bindViews(@NonNull ViewHolder holder, @NonNull FoodCommentHeader food) {
        // The first button pairs labelSafe with the more-vote count, the second pairs labelLimited
        // with the less-vote count, and the third pairs labelCautious with the never-vote count. A
        // count string of four or more characters, for example "1250", shrinks all three buttons
        // to size 10 so they stay even. Nothing here sets a larger size again, so a rebound holder
        // keeps size 10.
        if (food.getVoteMoreCount().length() >= 4) {

            holder.rbComment1.setText(labelSafe + "(" + food.getVoteMoreCount() + ")");
            holder.rbComment1.setTextSize(10);
            holder.rbComment2.setTextSize(10);
            holder.rbComment3.setTextSize(10);

        } else {
            holder.rbComment1.setText(labelSafe + "(" + food.getVoteMoreCount() + ")");
        }

        if (food.getVoteLessCount().length() >= 4) {
            holder.rbComment1.setTextSize(10);
            holder.rbComment2.setTextSize(10);
            holder.rbComment3.setTextSize(10);
            holder.rbComment2.setText(labelLimited + "(" + food.getVoteLessCount() + ")");
        } else {
            holder.rbComment2.setText(labelLimited + "(" + food.getVoteLessCount() + ")");
        }

        if (food.getVoteNeverCount().length() >= 4) {
            holder.rbComment1.setTextSize(10);
            holder.rbComment2.setTextSize(10);
            holder.rbComment3.setTextSize(10);
            holder.rbComment3.setText(labelCautious + "(" + food.getVoteNeverCount() + ")");
        } else {
            holder.rbComment3.setText(labelCautious + "(" + food.getVoteNeverCount() + ")");
        }

        // Removing the handler first keeps the setChecked calls below from reporting a vote the
        // user did not make.
        holder.mRadioGroup.setOnCheckedChangeListener(null);
        // Type "0", "1" or "2" checks the first, second or third button. Any other value leaves
        // the buttons as they were, which on a reused row may be the previous item's choice.
        switch (food.getType()) {
            case "0":
                holder.rbComment1.setChecked(true);
                holder.rbComment2.setChecked(false);
                holder.rbComment3.setChecked(false);
                break;
            case "1":
                holder.rbComment1.setChecked(false);
                holder.rbComment2.setChecked(true);
                holder.rbComment3.setChecked(false);
                break;
            case "2":
                holder.rbComment1.setChecked(false);
                holder.rbComment2.setChecked(false);
                holder.rbComment3.setChecked(true);
                break;
            default:
                break;
        }

        if (!application.isLogin()) {

            // Not logged in: undo the selection and only notify the listener
            holder.mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                    // Each tap unchecks the tapped button again and still reports its index 0, 1
                    // or 2 to the listener.
                    switch (i) {
                        case R.id.rb_food_comment1:
                            holder.rbComment1.setChecked(false);
                            listener.onVoteSelected(0);
                            break;
                        case R.id.rb_food_comment2:
                            holder.rbComment2.setChecked(false);
                            listener.onVoteSelected(1);
                            break;
                        case R.id.rb_food_comment3:
                            holder.rbComment3.setChecked(false);
                            listener.onVoteSelected(2);
                            break;
                    }
                }
            });

        } else {


            // Logged in: the tapped button is checked and the other two are cleared explicitly,
            // then its index is reported. The indexes 0, 1 and 2 match the type codes used above.
            holder.mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                    switch (i) {
                        case R.id.rb_food_comment1:
                            holder.rbComment1.setChecked(true);
                            holder.rbComment2.setChecked(false);
                            holder.rbComment3.setChecked(false);
                            listener.onVoteSelected(0);
                            break;
                        case R.id.rb_food_comment2:
                            holder.rbComment1.setChecked(false);
                            holder.rbComment2.setChecked(true);
                            holder.rbComment3.setChecked(false);
                            listener.onVoteSelected(1);
                            break;
                        case R.id.rb_food_comment3:
                            holder.rbComment1.setChecked(false);
                            holder.rbComment2.setChecked(false);
                            holder.rbComment3.setChecked(true);
                            listener.onVoteSelected(2);
                            break;

                    }
                }
            });

        }
    }

    public void setOnVoteListener(OnVoteListener voteListener) {
        this.listener = voteListener;
    }

    /**
     * Receives the tapped option as 0, 1 or 2, in button order.
     */
    public interface OnVoteListener {
        void onVoteSelected(int type);
    }

    /**
     * ButterKnife.bind fills the four fields from the row; their ids are the same ones the
     * handlers in bindViews switch on.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radio_group_food_comment)
        RadioGroup mRadioGroup;

        @BindView(R.id.rb_food_comment1)
        RadioButton rbComment1;

        @BindView(R.id.rb_food_comment2)
        RadioButton rbComment2;

        @BindView(R.id.rb_food_comment3)
        RadioButton rbComment3;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Turns off every direct child of the group so that none of the options can be tapped;
     * enableRadioGroup turns them back on.
     */
    public void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {

            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    public void enableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(true);
        }
    }

}
