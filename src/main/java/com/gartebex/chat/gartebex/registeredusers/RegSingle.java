/*
 * Shows one user's profile, read from the "users" node of the Firebase Realtime Database under the
 * key passed in the "register_id" intent extra. onCreate finds the views, then attaches a value
 * listener that writes each stored value under its label and loads the profile and cover images
 * through Picasso. Each image is tried from Picasso's cache first and fetched over the network
 * only if that fails. The listener is kept in a field so that onDestroy can detach the same
 * instance.
 */
package com.gartebex.chat.gartebex.registeredusers;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartebex.chat.gartebex.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class RegSingle extends AppCompatActivity{

 private TextView mNameField, statusfield,numfield,addressfield,bdshape,aboutme,interested,profage;
 private ImageView profilepics,backimage;
    private Typeface comment, myTypeface;

    /**
     * Key of the user's child under "users". It must be set before the database reference is
     * built.
     */
    private String mPostkey = null;

 //declare firebase

    private DatabaseReference mDatabase;
    /**
     * Held so that onDestroy passes the exact instance that was added; a different listener object
     * would not be detached.
     */
    private ValueEventListener mListener;
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_single);

        mAuth = FirebaseAuth.getInstance();
        // Needs the starting intent to carry extras with "register_id"; RegisterActivity sets it
        // to the tapped row's database key.
        mPostkey = getIntent().getExtras().getString("register_id");

       //get the node of the selected user
        mDatabase =FirebaseDatabase.getInstance().getReference().child("users").child(mPostkey);
        // Keeps this node's local copy refreshed, so the listener can be served from cached data
        // while offline.
        mDatabase.keepSynced(true);



        //set the fields for the single regsiter

        profilepics = (ImageView)findViewById(R.id.profilefield);
        mNameField = (TextView)findViewById(R.id.namefield);
        statusfield = (TextView)findViewById(R.id.statusfield);
        numfield = (TextView)findViewById(R.id.phfield);
        addressfield = (TextView)findViewById(R.id.adfield);
        bdshape = (TextView)findViewById(R.id.bdfield);
        aboutme = (TextView)findViewById(R.id.abtfield);
        interested = (TextView)findViewById(R.id.interestfield);
        profage = (TextView)findViewById(R.id.agefield);
        backimage = (ImageView)findViewById(R.id.imgback);



        // Fires once with the current data and again on every change to this node, so all fields
        // and both images are set again on each update, until onDestroy removes it.
        mDatabase.addValueEventListener(mListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                //lets get the values by supplying the name you wrote in the firebase
                String post_name = (String)dataSnapshot.child("displayName").getValue();
                String post_status = (String)dataSnapshot.child("status").getValue();
                String post_phoneno = (String)dataSnapshot.child("phoneno").getValue();
                String post_address = (String)dataSnapshot.child("addres").getValue();
                String post_shape = (String)dataSnapshot.child("shape").getValue();
                String post_interest = (String)dataSnapshot.child("interest").getValue();
                String post_aboutme = (String)dataSnapshot.child("aboutme").getValue();
                String post_age = (String)dataSnapshot.child("age").getValue();
                // Declared final so the anonymous Picasso callbacks below can capture these URLs.
                final String post_image = (String)dataSnapshot.child("image").getValue();
                final String back_image = (String)dataSnapshot.child("coverimage").getValue();

                // Each label and its value are joined with a newline, so age "25" shows as "Age"
                // on one line and "25" on the next. The name label starts with a space.
                String name = " Name";
                String status = "Status";
                String phoneN = "Phone No";
                String addressF = "Address";
                String shape = "Body Shape";
                String interest = "Interested In";
                String about = "About Me";
                String age = "Age";
                //lets set the values back to the layout

                mNameField.setText(name+"\n"+post_name);
                statusfield.setText(status+"\n"+post_status);
                numfield.setText(phoneN+"\n"+post_phoneno);
                bdshape.setText(shape+"\n"+post_shape);
                aboutme.setText(about+"\n"+post_aboutme);
                interested.setText(interest+"\n"+post_interest);
                addressfield.setText(addressF+"\n"+post_address);
                profage.setText(age+"\n"+post_age);




                //lets check the image and set to the imageView
                Picasso.with(RegSingle.this).load(post_image).networkPolicy(NetworkPolicy.OFFLINE).into(profilepics, new com.squareup.picasso.Callback() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                        Picasso.with(RegSingle.this).load(post_image).into(profilepics);
                    }
                });

            //lets check the image and set to the imageView
            Picasso.with(RegSingle.this).load(back_image).networkPolicy(NetworkPolicy.OFFLINE).into(backimage, new com.squareup.picasso.Callback() {

                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                    Picasso.with(RegSingle.this).load(back_image).into(backimage);
                }
            });



            }

            // Left empty, so a cancelled or denied read leaves the views as they were last set.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener so database updates stop touching this activity's views once it is
        // destroyed.
        mDatabase.removeEventListener(mListener);
    }
}
