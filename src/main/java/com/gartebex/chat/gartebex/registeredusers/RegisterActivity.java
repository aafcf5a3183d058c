/*
 * Lists every child of the "users" node in a two-column grid, each cell showing the user's avatar,
 * name, age and interest. FirebaseRecyclerAdapter maps each child to RegisteredModel and calls
 * populateViewHolder, which passes the values to BlogViewHolder's setters. Tapping a cell opens
 * RegSingle with that child's key as the "register_id" extra, and RegSingle reads the same node
 * with it.
 */
package com.gartebex.chat.gartebex.registeredusers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartebex.chat.gartebex.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class RegisterActivity extends AppCompatActivity {

    private RecyclerView mDiscList;
    GridLayoutManager linearLayoutManager;
    FirebaseRecyclerAdapter<RegisteredModel, BlogViewHolder> firebaseRecyclerAdapter;

    //lets get the database
    DatabaseReference mDatabseUsers;
    FirebaseAuth mAuth;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registeractivity);

        //let declare database
        mDatabseUsers =FirebaseDatabase.getInstance().getReference().child("users");
        //enable offline offline part
        mDatabseUsers.keepSynced(true);
        mAuth = FirebaseAuth.getInstance();
        // Despite the field's name, the layout is a grid with two columns.
        linearLayoutManager = new GridLayoutManager(this, 2);
       //lets set to the recyclerview

        mDiscList = (RecyclerView) findViewById(R.id.blog_list);
        // Tells the RecyclerView that item changes never change its own size, so it can skip
        // relayout of itself.
        mDiscList.setHasFixedSize(true);
        mDiscList.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new adapter is built and set each time the activity becomes visible, and cleaned up in
        // onStop. It maps each child under mDatabseUsers to RegisteredModel and inflates
        // register_row for it.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<RegisteredModel, BlogViewHolder>(

                //lets set the modelclass which is the registration and the holder
                RegisteredModel.class,
                R.layout.register_row,
                BlogViewHolder.class,

                //lets set the database reference
                mDatabseUsers
        ) {
            @Override
            protected void populateViewHolder(BlogViewHolder viewHolder, RegisteredModel model, int position) {

                String ageField = "Age:";
                String interested ="Interested In:";
                //lets get the key for each post
                final String post_key = getRef(position).getKey();
                //lets populate the class
                viewHolder.setImage(RegisterActivity.this, model.getImage());
                viewHolder.setName(model.getDisplayName());
                // E.g. the label "Age:" plus a space plus "25" shows as "Age: 25".
                viewHolder.setAge(ageField+" " +model.getAge());
                viewHolder.setInterest(interested+" " +model.getInterest());
                // Holders are recycled, so a new listener is set on each bind and replaces the one
                // for the row that was shown before.
                viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent singleRegIntent = new Intent(RegisterActivity.this, RegSingle.class);
                        singleRegIntent.putExtra("register_id", post_key);
                        startActivity(singleRegIntent);
                    }
                });
            }
        };

        mDiscList.setAdapter(firebaseRecyclerAdapter);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the adapter from listening to the database; onStart builds a new one the next time
        // the activity is shown.
        firebaseRecyclerAdapter.cleanup();
    }
    /**
     * The adapter gets this class as BlogViewHolder.class and creates holders itself from each
     * inflated register_row view.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder{

        View mView;
        public BlogViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
        }

        /**
         * Every setter looks up its child view by id on each call instead of caching it.
         */
        public void setName(String name){

            TextView post_name = (TextView)mView.findViewById(R.id.nameReg);
            post_name.setText(name);
        }
        public void setInterest(String interest){

            TextView post_interest = (TextView)mView.findViewById(R.id.interestReg);
            post_interest.setText(interest);
        }
        public void setAge(String age){

            TextView post_age = (TextView)mView.findViewById(R.id.ageReg);
            post_age.setText(age);
        }

        public void setImage(final Context ctx, final String image){

            final ImageView post_image = (ImageView)mView.findViewById(R.id.img_avatar);
            // Tries Picasso's cache only; onError retries the same URL with the default policy so
            // the network can be used.
            Picasso.with(ctx).load(image).networkPolicy(NetworkPolicy.OFFLINE).into(post_image, new com.squareup.picasso.Callback() {

                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                    Picasso.with(ctx).load(image).into(post_image);
                }
            });

        }

    }

}
