/*
 * Lets the user pick an interval of 1 to 30 days on a non-looping wheel and reports the choice as
 * a string. The starting day comes from the "day" argument, or 3 when the fragment has no
 * arguments. The views are bound in onCreateView and the wheel is filled in onActivityCreated. The
 * wheel's listener keeps selectedDay current, and getSelectedDay reads it.
 */
package com.altevan.ungout.presentation.medicine.newmedicine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.LoopView.LoopScrollListener;
import com.altevan.ungout.common.view.LoopView.LoopView;

import java.util.ArrayList;
import java.util.List;

public class NewRemindIntervalFragment extends Fragment {

  @BindView(R.id.loop_view)
  LoopView mLoopView;

  private static final String DAY_KEY = "day";

  /**
   * A 1-based day count, which the wheel shows at index selectedDay - 1.
   */
  private int selectedDay = 3;

  public NewRemindIntervalFragment() {
    // Required empty public constructor
  }

  public static NewRemindIntervalFragment newInstance() {
    return new NewRemindIntervalFragment();
  }

  /**
   * The day text is parsed with Integer.parseInt only when the wheel is set up, so a non-numeric
   * value throws there rather than here.
   */
  public static NewRemindIntervalFragment newInstance(String day) {
    NewRemindIntervalFragment fragment = new NewRemindIntervalFragment();
    Bundle args = new Bundle();
    args.putString(DAY_KEY, day);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_remind_interval_new, container, false);
    // Fills mLoopView, which setupLoopView needs in onActivityCreated.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setupLoopView(mLoopView);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  private void setupLoopView(LoopView loopView) {
    Bundle args = getArguments();
    if (args != null) {
      String day = args.getString(DAY_KEY);
      selectedDay = Integer.parseInt(day);
    }
    // Converts the 1-based day to the wheel's 0-based index: day 3 gives position 2, which shows
    // the item "3天".
    int position = selectedDay - 1;
    List<String> mItems = new ArrayList<>();
    // Produces 30 items, "1天" through "30天", at indices 0 to 29.
    for (int i = 1; i <= 30; i++) {
      mItems.add(i + "天");
    }
    loopView.setInitPosition(position);
    loopView.setCanLoop(false);
    loopView.setLoopListener(new LoopScrollListener() {
      @Override
      public void onItemSelect(int item) {
        // Converts the wheel index back to days: index 6 gives 7.
        selectedDay = item + 1;
      }
    });
    loopView.setTextSize(20);
    loopView.setDataList(mItems);
  }

  public String getSelectedDay() {
    // Returned as text, in the same form that newInstance(String) accepts.
    return "" + selectedDay;
  }
}
