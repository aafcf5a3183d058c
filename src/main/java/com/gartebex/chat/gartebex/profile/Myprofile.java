/*
 * Shows the signed-in user's profile, read live from the Realtime Database node users/<uid>.
 * onCreate binds eight text views and two images, then attaches a value listener. That listener
 * fills each text view as a label, a newline and the stored value, and loads the profile and cover
 * images with Picasso. The listener is kept in mListener so onDestroy can detach that same
 * instance. The child keys read here match those SetUpProfile writes, including the spelling
 * addres.
 */
package com.gartebex.chat.gartebex.profile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gartebex.chat.gartebex.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class Myprofile extends AppCompatActivity {

    private TextView mNameField, statusfield, numfield, addressfield,
            bdshape, aboutme, interested, profage;
    private ImageView profilepics;
    private ImageView backimage;
    DatabaseReference mdatabase;
    /**
     * Held so removeEventListener in onDestroy gets the instance that was added.
     */
    ValueEventListener mListener;
    FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        mAuth = FirebaseAuth.getInstance();
        // A user must be signed in before this screen opens, since the uid picks which profile
        // node is read.
        String user_id = mAuth.getCurrentUser().getUid();

        mdatabase = FirebaseDatabase.getInstance().getReference().child("users").child(user_id);
        // Keeps a local copy of this node synced, so the listener can be served from cached data
        // while offline.
        mdatabase.keepSynced(true);

        profilepics = (ImageView) findViewById(R.id.profilefield);

        mNameField = (TextView) findViewById(R.id.namefield);
        statusfield = (TextView) findViewById(R.id.statusfield);
        numfield = (TextView) findViewById(R.id.phfield);
        addressfield = (TextView) findViewById(R.id.adfield);
        bdshape = (TextView) findViewById(R.id.bdfield);
        aboutme = (TextView) findViewById(R.id.abtfield);
        interested = (TextView) findViewById(R.id.interestfield);
        profage = (TextView) findViewById(R.id.agefield);

        backimage = (ImageView)findViewById(R.id.imgback);

        // Fires once with the current data and again on every later change while attached. Each
        // call redraws every field and reloads both images. onDestroy removes it.
        mdatabase.addValueEventListener(mListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each cast needs the stored value to be a string; an absent child gives null,
                // which the cast lets through.
                final String post_name = (String) dataSnapshot.child("displayName").getValue();
                final String post_status = (String) dataSnapshot.child("status").getValue();
                final String post_phoneno = (String) dataSnapshot.child("phoneno").getValue();
                final String post_address = (String) dataSnapshot.child("addres").getValue();
                final String post_shape = (String) dataSnapshot.child("shape").getValue();
                final String post_interest = (String) dataSnapshot.child("interest").getValue();
                final String post_aboutme = (String) dataSnapshot.child("aboutme").getValue();
                final String post_age = (String) dataSnapshot.child("age").getValue();
                final String post_image = (String) dataSnapshot.child("image").getValue();

                final String back_image = (String) dataSnapshot.child("coverimage").getValue();

                String name = " Name";
                String status ="Status";
                String phoneN = "Phone No";
                String addressF = "Address";
                String shape = "Body Shape";
                String interest = "Interested In";
                String about = "About Me";
                String age = "Age";

                // Concatenation prints null as text, so a profile with no status shows the two
                // lines Status and null.
                mNameField.setText(name +"\n"+ post_name);
                statusfield.setText(status +"\n"+ post_status);
                numfield.setText(phoneN +"\n"+ post_phoneno);
                bdshape.setText(shape +"\n"+ post_shape);
                aboutme.setText(about +"\n"+ post_aboutme);
                interested.setText(interest +"\n"+ post_interest);
                addressfield.setText(addressF +"\n"+ post_address);
                profage.setText(age +"\n"+ post_age);


                // Try the cached copy first, fall back to the network on failure
                Picasso.with(Myprofile.this).load(post_image).networkPolicy(NetworkPolicy.OFFLINE).into(profilepics, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        Picasso.with(Myprofile.this).load(post_image).into(profilepics);
                    }
                });

                // The cover image follows the same cache-then-network pattern on its own, so one
                // image failing does not stop the other.
                Picasso.with(Myprofile.this).load(back_image).networkPolicy(NetworkPolicy.OFFLINE).into(backimage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        Picasso.with(Myprofile.this).load(back_image).into(backimage);
                    }
                });
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Fires when the read is refused, for example by database rules; Firebase then
                // stops sending updates to this listener.
                Toast.makeText(Myprofile.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops later data changes from calling back into views of a destroyed activity.
        mdatabase.removeEventListener(mListener);
    }


}
