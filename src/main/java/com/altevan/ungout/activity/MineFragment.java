/*
 * Shows the signed-in user's name or a sign-in prompt in the header, with a fixed list of personal
 * pages below it. The header text comes from UserSession.currentUser and is refreshed each time
 * the tab becomes visible, both on resume and when a hidden fragment is shown again. A tap on the
 * header or on a row opens the sign-in screen instead when no user is signed in and the target
 * needs one.
 */
package com.altevan.ungout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.fmd.MyAdviceActivity;
import com.altevan.ungout.activity.fmd.MyCollectActivity;
import com.altevan.ungout.activity.fmd.MyFeedAndCommActivity;
import com.altevan.ungout.activity.fmd.MyFeedReceivedCommActivity;
import com.altevan.ungout.activity.fmd.MyFeedReceivedZanActivity;
import com.altevan.ungout.activity.fmd.MyInfoActivity;
import com.altevan.ungout.activity.fmd.MyLoginActivity;
import com.altevan.ungout.activity.fmd.MyMemberCenterActivity;
import com.altevan.ungout.activity.fmd.MySetActivity;
import com.altevan.ungout.util.UserSession;

/**
 * The home screen's mine tab: the signed-in user's name (or the way to sign in) and the my pages.
 */
public class MineFragment extends Fragment {

    /** The my pages, in the order of R.array.home_mine_pages. */
    private static final Class<?>[] PAGES = {MyCollectActivity.class, MyFeedAndCommActivity.class,
            MyFeedReceivedCommActivity.class, MyFeedReceivedZanActivity.class, MyMemberCenterActivity.class,
            MyAdviceActivity.class, MySetActivity.class};

    /** The pages that show the signed-in user's own things: without a user they open the sign-in. */
    private static final boolean[] SIGNED_IN = {true, true, true, true, true, false, false};

    /**
     * Kept from onCreateView so showUser can update it later; showUser relies on the view having
     * been created first.
     */
    private TextView header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_tab, container, false);
        header = (TextView) view.findViewById(R.id.home_tab_header);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),
                        UserSession.currentUser == null ? MyLoginActivity.class : MyInfoActivity.class));
            }
        });
        ListView list = (ListView) view.findViewById(R.id.home_tab_list);
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.home_mine_pages)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes PAGES and SIGNED_IN together: with no user, row 0 opens
                // the sign-in screen, while row 5 opens MyAdviceActivity either way.
                startActivity(new Intent(getActivity(), SIGNED_IN[position] && UserSession.currentUser == null
                        ? MyLoginActivity.class : PAGES[position]));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment in place does not call onResume, so the header is
        // refreshed here too when the tab comes back into view, for example after signing in
        // elsewhere.
        if (!hidden) {
            showUser();
        }
    }

    /** The user's name, or the sign-in line when no one is signed in. */
    private void showUser() {
        if (UserSession.currentUser == null) {
            header.setText(R.string.home_mine_sign_in);
            return;
        }
        String name = UserSession.currentUser.getUser().getUserName();
        // TextUtils.isEmpty covers both null and empty names, so a user without a name gets the
        // placeholder text.
        header.setText(TextUtils.isEmpty(name) ? getString(R.string.home_mine_no_name) : name);
    }
}
