/*
 * Renders BbsTopic items as rows showing the topic name and forwards a row tap as the topic id and
 * name to an OnTopicSelectListener. The host calls setListener, and the field is read at tap time,
 * so a listener set after binding still receives taps and a null listener makes taps do nothing.
 */
package com.altevan.ungout.presentation;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.bbs.BbsTopic;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One instance is shared within the ActivityScope, so every list bound by it reports to the
 * single listener set last.
 */
@ActivityScope
public class TopicSelectViewBinder extends
		ItemViewBinder<BbsTopic, TopicSelectViewBinder.ViewHolder> {

	private TopicSelectViewBinder.OnTopicSelectListener listener;

	@Inject
	public TopicSelectViewBinder(){
	}

	public void setListener(TopicSelectViewBinder.OnTopicSelectListener listener) {
		this.listener = listener;
	}

	@NonNull
	@Override
	protected TopicSelectViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
	                                                          @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_topic_select, parent, false);
		return new TopicSelectViewBinder.ViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(@NonNull TopicSelectViewBinder.ViewHolder holder, @NonNull final BbsTopic user) {
		holder.tvName.setText(user.getName());

		// A fresh click listener is set on every bind, replacing the one from the holder's
		// previous item, so a recycled row reports the topic it now shows.
		holder.contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onTopicSelected(user.getId(), user.getName());
				}
			}
		});
	}

	public interface OnTopicSelectListener {
		void onTopicSelected(String selectedId, String selectedName);
	}

	/**
	 * Fields are package-private so the generated ViewBinding class can assign them.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.textview_item_topic_select_name)
		TextView tvName;
		@BindView(R.id.linearlayout_item_topic_select)
		LinearLayout contentView;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
        }
    }
}
