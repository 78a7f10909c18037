/*
 * Home tab for foods: it reuses the shared tab layout but only labels the header and makes a tap
 * on it open the food search screen.
 */
package com.altevan.ungout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.fma.FoodsSearchActivity;

/**
 * The home screen's foods tab: the food search box, which opens the food search.
 */
public class FoodsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_tab, container, false);
        TextView header = (TextView) view.findViewById(R.id.home_tab_header);
        header.setText(R.string.home_foods_search);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FoodsSearchActivity.class));
            }
        });
        // No adapter is set here, so the layout's list stays empty and no request is made.
        return view;
    }
}
