/*
 * Shows a list of topics loaded by the presenter and hands the one the user taps back to the
 * caller as an activity result. The adapter renders BbsTopic items from the topics list through
 * the view binder. The binder's listener sends the chosen id and name back with RESULT_OK and
 * closes the screen.
 */
package com.altevan.ungout.presentation.bbs;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.bbs.BbsTopic;
import com.altevan.ungout.presentation.TopicSelectViewBinder;

import java.util.ArrayList;
import java.util.List;

public class TopicSelectActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.recyclerview_select_topic)
  RecyclerView mRecyclerView;

  /**
   * Backing list for the adapter. showTopics appends to it, so each call to showTopics adds its
   * topics after any already present.
   */
  private List<Object> topics = new ArrayList<>();

  public static Intent newIntent(Context context) {
    return new Intent(context, TopicSelectActivity.class);
  }

  @Override
  protected void setupActivityComponent(AppComponent appComponent) {
    super.setupActivityComponent(appComponent);

    setSupportActionBar(mToolbar);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle("选择话题");
    // Leaving through the back arrow sets no result, so the caller gets RESULT_CANCELED and keeps
    // its current topic.
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    adapter.register(BbsTopic.class, topicSelectViewBinder);
    // The listener connects a tapped row to returnResult, so without it a tap would send nothing
    // back.
    topicSelectViewBinder.setListener(topicSelectListener);

    adapter.setItems(topics);
    initRecyclerView();
  }

  @Override
  protected View createContentView() {
    View view = LayoutInflater.from(this).inflate(R.layout.activity_topic_select, null, false);
    return view;
  }

  private void initRecyclerView() {
    com.jess.arms.d.k.a(mRecyclerView, new LinearLayoutManager(this));
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  protected void loadData() {
    // Runs the presenter's topic request, whose topics are expected to come back through
    // showTopics.
    mPresenter.loadTopicList();
  }

  @Override
  public void showTopics(List<BbsTopic> topicList) {
    topics.addAll(topicList);
    adapter.notifyDataSetChanged();
  }

  private TopicSelectViewBinder.OnTopicSelectListener topicSelectListener =
          new TopicSelectViewBinder.OnTopicSelectListener() {
            @Override
            public void onTopicSelected(String topicId, String topicName) {
              returnResult(topicId, topicName);
            }
          };

  /**
   * The "ID" and "NAME" keys must match the ones PostingActivity.onActivityResult reads. The
   * result is set before finish so the caller receives it.
   */
  private void returnResult(String topicId, String topicName) {
    Intent intent = new Intent();
    intent.putExtra("ID", topicId);
    intent.putExtra("NAME", topicName);
    setResult(RESULT_OK, intent);
    finish();
  }
}
