/*
 * Shows seven weekday rows, Monday to Sunday, with checkboxes, and reports the checked ones as
 * comma-separated indices. The "week" argument uses that same format, and when it is absent or is
 * the literal "week", every day starts checked. One list backs both the adapter and the check
 * listener, so the listener's writes are what getCheckedWeeks reads. The list and adapter are
 * built in onCreate, and the adapter is attached to the RecyclerView in onActivityCreated after
 * binding.
 */
package com.altevan.ungout.presentation.medicine.newmedicine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.medicine.RemindWeek;
import com.altevan.ungout.presentation.medicine.RemindWeekViewProvider;
import com.jess.arms.d.k;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class NewRemindWeekFragment extends Fragment {
  @BindView(R.id.recyclerview_remind_week)
  RecyclerView mRecyclerView;

  private static final String WEEK_KEY = "week";

  private MultiTypeAdapter adapter;

  /**
   * Index 0 is Monday and index 6 is Sunday, and these indices are the values in the week strings.
   */
  private List<RemindWeek> weekList = new ArrayList<>();

  /**
   * The adapter shows this same list, so the row position reported by the provider is a valid
   * index into weekList.
   */
  private RemindWeekViewProvider.OnDayCheckedListener checkListener = new RemindWeekViewProvider.OnDayCheckedListener() {
    @Override
    public void onDayChecked(int position, boolean isChecked) {
      RemindWeek w = weekList.get(position);
      w.setChecked(isChecked);
    }
  };

  public NewRemindWeekFragment() {
    // Required empty public constructor
  }

  public static NewRemindWeekFragment newInstance() {
    return new NewRemindWeekFragment();
  }

  public static NewRemindWeekFragment newInstance(String week) {
    NewRemindWeekFragment fragment = new NewRemindWeekFragment();
    Bundle args = new Bundle();
    args.putString(WEEK_KEY, week);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Missing arguments are treated like the sentinel "week", which selects the branch that checks
    // all days.
    String selectedWeeks = getArguments() != null ? getArguments().getString(WEEK_KEY) : "week";
    if (!selectedWeeks.equals("week")) { // 通过设置查看的
      weekList.add(new RemindWeek("星期一", false));
      weekList.add(new RemindWeek("星期二", false));
      weekList.add(new RemindWeek("星期三", false));
      weekList.add(new RemindWeek("星期四", false));
      weekList.add(new RemindWeek("星期五", false));
      weekList.add(new RemindWeek("星期六", false));
      weekList.add(new RemindWeek("星期日", false));
      // For example, "0,2,4" checks Monday, Wednesday and Friday. Each part must parse as an
      // integer from 0 to 6, or parseInt or get throws. A repeated index just checks the same day
      // again.
      String[] weeks = selectedWeeks.split(",");
      for (String week : weeks) {
        int index = Integer.parseInt(week);
        weekList.get(index).setChecked(true);
      }
    } else { // 默认全选
      weekList.add(new RemindWeek("星期一", true));
      weekList.add(new RemindWeek("星期二", true));
      weekList.add(new RemindWeek("星期三", true));
      weekList.add(new RemindWeek("星期四", true));
      weekList.add(new RemindWeek("星期五", true));
      weekList.add(new RemindWeek("星期六", true));
      weekList.add(new RemindWeek("星期日", true));
    }
    // Built here, before any view exists, so that setupRecycler only has to attach it.
    adapter = new MultiTypeAdapter();
    RemindWeekViewProvider p = new RemindWeekViewProvider();
    p.setListener(checkListener);
    adapter.register(RemindWeek.class, p);
    adapter.setItems(weekList);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_remind_week_new, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setupRecycler();
  }

  private void setupRecycler() {
    // The RecyclerView is bound in onCreateView, which runs before this call in onActivityCreated.
    k.a(mRecyclerView, new LinearLayoutManager(this.getActivity()));
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  /**
   * Builds the indices in ascending order: Monday and Wednesday checked gives "0,2". With no day
   * checked it returns null, not an empty string.
   */
  public String getCheckedWeeks() {
    String weeks = null;
    for (int i = 0; i < weekList.size(); i++) {
      if (weekList.get(i).isChecked())
        weeks = (weeks == null) ? ("" + i) : (weeks + "," + i);
    }
    return weeks;
  }
}
