/*
 * Shows a fixed three-row menu in a RecyclerView and opens a different screen for each row.
 * onCreateView inflates the layout, fills the users list through addDummyUsers, wraps it in a
 * MainAdapter and registers a click listener that turns a row position into an Intent. Row
 * positions and the order of entries in addDummyUsers must stay in step.
 */
package com.gartebex.chat.gartebex.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartebex.chat.gartebex.R;
import com.gartebex.chat.gartebex.profile.Myprofile;
import com.gartebex.chat.gartebex.profile.SetUpProfile;
import com.gartebex.chat.gartebex.registeredusers.RegisterActivity;

import java.util.ArrayList;

public class Homepage extends Fragment {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MainAdapter adapter;
    /**
     * Rebuilt on every onCreateView, so rows do not pile up when the fragment's view is recreated.
     */
    private ArrayList<HomeModel> users;


    public Homepage() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.homepage, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.console_list);
        layoutManager = new LinearLayoutManager(getActivity().getBaseContext());

        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(layoutManager);

        users = new ArrayList<>();
        addDummyUsers();
        adapter = new MainAdapter(users);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new MainAdapter.ClickListener2() {

            @Override
            public void onItemClick(int positon, View v) {
                // Positions follow addDummyUsers: 0 opens SetUpProfile, 1 opens RegisterActivity,
                // 2 opens Myprofile, and any other position does nothing.
                if(positon == 0){

                    Intent setupintent = new Intent(getActivity().getBaseContext(), SetUpProfile.class);
                    startActivity(setupintent);


                }else if(positon == 1){


                    Intent usersintent = new Intent(getActivity().getBaseContext(), RegisterActivity.class);
                    startActivity(usersintent);


                }else if(positon == 2){
                    Intent myprofileintent = new Intent(getActivity().getBaseContext(), Myprofile.class);
                    startActivity(myprofileintent);


                }


            }
        });
        return rootView;
    }

    /**
     * Appends rather than replaces, so a second call would add three more rows whose positions 3
     * to 5 open nothing.
     */
    public void addDummyUsers(){
        users.add(new HomeModel("Setup MyProfile", "Setup your profile for users to recognise you."));
        users.add(new HomeModel("Registered Users", "View Registered Users Profiles."));
        users.add(new HomeModel("MyProfile", "Check out your profile"));


    }
}
