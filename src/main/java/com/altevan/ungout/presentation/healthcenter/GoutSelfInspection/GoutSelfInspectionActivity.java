/*
 * Runs the gout self-check questionnaire as a paged flow, then submits the answers and opens a
 * result screen. onCreate builds the question list and a pager adapter that makes one
 * QuestionFragment per question index. Pages move only when a SelfInspectionEvent arrives on
 * RxBus, and the subscriber in setupViews turns each event into a page change or a submit to the
 * presenter. Questions 2 to 6 and questions 7 onward form two branches, chosen by the answers to
 * questions 1 and 7. Before the list is sent, answers on the branch not taken are set to "-1".
 */
package com.altevan.ungout.presentation.healthcenter.GoutSelfInspection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.QuestionnaireFactory;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.view.NoScrollViewPager;
import com.altevan.ungout.model.entity.healthcenter.InspectionResult;
import com.altevan.ungout.model.entity.healthcenter.QuestionBean;
import com.altevan.ungout.model.event.SelfInspectionEvent;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseActivity;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterPresenter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class GoutSelfInspectionActivity extends HealthCenterBaseActivity {

    @BindView(R.id.vp_gout_inspection)
    NoScrollViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Public and static, so it can be read without an instance of this activity. Each onCreate
     * replaces it with a fresh list. The adapter and the event handler share this same list
     * object, so the "-1" answers the handler writes are part of what gets submitted.
     */
    public static List<QuestionBean> questions;

    /**
     * Indeterminate progress dialog, built once in onCreate and then shown or cancelled by the
     * loading callbacks below.
     */
    private MaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the toolbar and the RxBus subscription before the question list is assigned.
        // This is fine because the subscriber reads questions only when it handles an event.
        setupViews();
        //创建问卷
        questions = new QuestionnaireFactory().getQuestions();
        // The adapter keeps a reference to the same list, so the page count equals the number of
        // questions. That number must be at least 11, because the event handler indexes questions
        // up to 10.
        QuestionPagerAdapter adapter = new QuestionPagerAdapter(getSupportFragmentManager(), questions);
        mViewPager.setAdapter(adapter);

        progressDialog = new MaterialDialog.Builder(this)
                .content("正在分析...")
                .progress(true, 0).build();
    }

    @Override
    protected View createContentView() {
        // Returns the root view of this screen's layout. Inflating with a null parent and
        // attachToRoot false leaves the view detached, so the caller decides where it goes.
        return LayoutInflater.from(this).inflate(R.layout.activity_gout_self_inspection, null, false);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        progressDialog.cancel();
    }

    @Override
    public void showInspectionResult(InspectionResult result) {
        MobclickAgent.onEvent(getApplicationContext(), "HealthGoutTestGetResult");
        String dataJson = new Gson().toJson(result);
        if (result.getReturntype().equals("0")) {
            startActivity(InspectionResultsActivity.newIntent(getApplicationContext(), dataJson));
        } else if (result.getReturntype().equals("1")) {
            startActivity(InspectionResultActivity.newIntent(getApplicationContext(), dataJson));
        }
        // finish() only schedules the close, so the super call below still runs on this instance.
        finish();
        super.showInspectionResult(result);
    }

    private void setupViews() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tvTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText("痛风自检");
        // Each event carries the index of the current page. compose with bindToLifecycle ties the
        // subscription to this activity's lifecycle, so events stop reaching it after teardown.
        RxBus.getDefault().toObservable(SelfInspectionEvent.class)
                .compose(this.<SelfInspectionEvent>bindToLifecycle())
                .subscribe(new Action1<SelfInspectionEvent>() {
                    @Override
                    public void call(SelfInspectionEvent selfInspectionEvent) {
                        int curNum = selfInspectionEvent.getNum();
                        switch (selfInspectionEvent.getType()) {
                            // Going back from page 7 lands on page 1, because in this handler page
                            // 7 is reached only from page 1. Every other page steps back by one,
                            // and page 0 stays put.
                            case 0://上一题
                                if (curNum == 0) {
                                    //第一页不后退
                                } else if (curNum == 7) {
                                    mViewPager.setCurrentItem(1);
                                } else {
                                    mViewPager.setCurrentItem(curNum - 1);
                                }
                                break;
                            case 1://下一题
                                // The last page is tested first, so this case wins over the
                                // others. Leaving it means the second branch (7 onward) was taken,
                                // so questions 2 to 6 are set to "-1" before submitting.
                                if (curNum == questions.size() - 1) {
                                    for (int i = 2; i < 7; i++) {
                                        questions.get(i).setAnswer("-1");
                                    }
                                    ((HealthCenterPresenter) mPresenter).submitInspection(questions);
                                } else if (curNum == 1) {
                                    // Takes the index of the first checked option among the first
                                    // two options of question 1. If neither is checked, index
                                    // stays 0 and the flow goes to page 2. Example: option 1
                                    // checked gives index 1, which jumps to page 7 and skips pages
                                    // 2 to 6.
                                    int index = 0;
                                    List<QuestionBean.QuestionOptions> optionsList = questions.get(1).getList();
                                    for (int i = 0; i < 2; i++) {
                                        if (optionsList.get(i).ischeck()) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    if (index == 0) {
                                        mViewPager.setCurrentItem(curNum + 1);
                                    } else if (index == 1) {
                                        mViewPager.setCurrentItem(7);
                                    }
                                } else if (curNum == 6) {
                                    // Page 6 ends the first branch. Questions 7 to 10 are set to
                                    // "-1" and the list is submitted without visiting them.
                                    for (int i = 7; i < 11; i++) {
                                        questions.get(i).setAnswer("-1");
                                    }
                                    ((HealthCenterPresenter) mPresenter).submitInspection(questions);
                                } else if (curNum == 7) {
                                    // Uses the same first-checked rule for question 7. Index 0, or
                                    // nothing checked, submits at once, with every question from 0
                                    // to 10 except 0, 1 and 7 set to "-1". Index 1 continues to
                                    // page 8.
                                    int indexThree = 0;
                                    List<QuestionBean.QuestionOptions> optionsListT = questions.get(7).getList();
                                    for (int a = 0; a < 2; a++) {
                                        if (optionsListT.get(a).ischeck()) {
                                            indexThree = a;
                                            break;
                                        }
                                    }
                                    if (indexThree == 0) {
                                        List<QuestionBean> pp = questions;
                                        for (int c = 0; c < 11; c++) {
                                            if (c != 0 && c != 1 && c != 7) {
                                                pp.get(c).setAnswer("-1");
                                            }
                                        }
                                        ((HealthCenterPresenter) mPresenter).submitInspection(questions);
                                    } else if (indexThree == 1) {
                                        mViewPager.setCurrentItem(curNum + 1);
                                    }
                                } else {
                                    // Pages with no branching rule, such as 2 to 5 or 8 up to the
                                    // one before last, advance by one page.
                                    mViewPager.setCurrentItem(curNum + 1);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Creates pages by index. Each page fragment receives only its position, not the question
     * object.
     */
    public static class QuestionPagerAdapter extends FragmentPagerAdapter {

        List<QuestionBean> questions = new ArrayList<>();

        public QuestionPagerAdapter(FragmentManager fm, List<QuestionBean> qs) {
            super(fm);
            questions = qs;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it finds no existing fragment for the
            // position. Because destroyItem never detaches pages, that happens once per position
            // here.
            return QuestionFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return questions.get(position).getSubjectTitle();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //不销毁页面
        }
    }

}
