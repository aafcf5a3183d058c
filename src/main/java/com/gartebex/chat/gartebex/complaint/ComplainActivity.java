/*
 * Activity that lists every complaint stored under the Complaint database node, showing each
 * entry's email, name and text behind labels. onCreate points mdatabase at that node with local
 * sync on and sets up a reversed linear list. onStart builds a live FirebaseRecyclerAdapter over
 * it and onStop cleans that adapter up, so onCreate must have run first. The back key is
 * intercepted to start MainActivity and finish this screen instead of the default back behaviour.
 */
package com.gartebex.chat.gartebex.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gartebex.chat.gartebex.MainActivity;
import com.gartebex.chat.gartebex.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class ComplainActivity extends AppCompatActivity {


    DatabaseReference mdatabase;
    private RecyclerView mBlogList;
    LinearLayoutManager linearLayoutManager;
    FirebaseRecyclerAdapter<ComplainModel,BlogViewHolder> firebaseRecyclerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);



        mdatabase = FirebaseDatabase.getInstance().getReference().child("Complaint");

        mdatabase.keepSynced(true);
        mBlogList = (RecyclerView)findViewById(R.id.blog_list);
        mBlogList.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        // As in the tips list, the reversed layout with stack-from-end puts entries later in key
        // order at the top.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        mBlogList.setLayoutManager(linearLayoutManager);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Rebuilt on every onStart and replaces the adapter that onStop cleaned up. Each child is
        // read as a ComplainModel.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<ComplainModel,BlogViewHolder>(
                ComplainModel.class,
                R.layout.complainrow,
                BlogViewHolder.class,
                mdatabase
        ) {
            @Override
            protected void populateViewHolder(BlogViewHolder viewHolder, ComplainModel model, int position) {

                // Each field is shown as its label, a space and then the value; a name value X
                // becomes "User Name: X".
                String email = "User Email:";
                String name = "User Name:";
                String complaint = "User Complaint:";

                viewHolder.setUseremail(email+" "+model.getEmail());
                viewHolder.setTitle(name+" "+model.getName());
                viewHolder.setDesc(complaint+" "+model.getComplain());

            }
        };

        mBlogList.setAdapter(firebaseRecyclerAdapter);


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the adapter's database listeners while the activity is not visible.
        firebaseRecyclerAdapter.cleanup();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is consumed; other keys and key-up events go to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:

                    // Back opens a new MainActivity instead of the default return, and this screen
                    // is then finished.
                    Intent intent = new Intent(this,MainActivity.class);
                    startActivity(intent);
                    finish();

                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The adapter creates this holder by reflection from the row view, so it must stay public and
     * static and keep this single-View constructor.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        View mView;

        public BlogViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }




        /**
         * Writes to nameText; in this activity it receives the labelled user name, not a title.
         */
        public void setTitle(String title) {

            TextView post_title =(TextView)mView.findViewById(R.id.nameText);
            post_title.setText(title);
        }

        public void setDesc(String description) {

            TextView post_descr = (TextView)mView.findViewById(R.id.comText);
            post_descr.setText(description);
        }

        public void setUseremail(String useremail) {

            TextView email = (TextView)mView.findViewById(R.id.emailTxt);
            email.setText(useremail);
        }


    }


}
