/*
 * Fragment that shows each child of the RelationshipTips database node as a row with a title and a
 * description. onCreateView inflates the layout, points mdatabase at that node with local sync on,
 * sets up a reversed linear list and loads a font. onStart then builds a live
 * FirebaseRecyclerAdapter over the reference, and onStop cleans it up. onCreateView must run
 * before onStart, because the adapter needs both mdatabase and mBlogList. The font is kept in a
 * static field so the static BlogViewHolder can apply it to every row.
 */
package com.gartebex.chat.gartebex.chat4fragments.RelationShipTips;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartebex.chat.gartebex.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class RelationshipTips extends Fragment {



    //firebase framework
    FirebaseAuth mAuth;
    /**
     * Static because BlogViewHolder is a static nested class with no reference to the fragment. It
     * is null until onCreateView loads the font, and it is shared by every instance of this
     * fragment.
     */
    static Typeface myTypeface ;

    DatabaseReference mdatabase;
    private RecyclerView mBlogList;
    LinearLayoutManager linearLayoutManager;
    FirebaseRecyclerAdapter<ModalClass,BlogViewHolder> firebaseRecyclerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.relationshiptips,container, false);


        mAuth = FirebaseAuth.getInstance();

        mdatabase = FirebaseDatabase.getInstance().getReference().child("RelationshipTips");

        // Keeps this node cached and synced on the device, so the list can fill from the local
        // copy.
        mdatabase.keepSynced(true);
        mBlogList = (RecyclerView)rootView.findViewById(R.id.blog_list);
        mBlogList.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        // Reverse layout together with stack-from-end draws the adapter's last item at the top and
        // opens scrolled to it, so entries later in key order show first.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        mBlogList.setLayoutManager(linearLayoutManager);

        // createFromAsset throws if this font file is missing from the assets.
        myTypeface = Typeface.createFromAsset(getActivity().getAssets(),"kingrich.TTF");


        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new adapter is built on every onStart and replaces the one that onStop cleaned up. Each
        // child of mdatabase is mapped to a ModalClass.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<ModalClass, BlogViewHolder>(
                ModalClass.class,
                R.layout.rela_row,
                BlogViewHolder.class,
                mdatabase
        ) {
            @Override
            protected void populateViewHolder(BlogViewHolder viewHolder, ModalClass model, int position) {


                viewHolder.setTitle(model.getTitle());
                viewHolder.setDesc(model.getDesc());

            }
        };

        mBlogList.setAdapter(firebaseRecyclerAdapter);


    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches the adapter's database listeners, which depends on onStart having already built
        // the adapter.
        firebaseRecyclerAdapter.cleanup();
    }


    /**
     * FirebaseRecyclerAdapter creates this holder by reflection from the row view, so it has to
     * stay public and static and keep this single-View constructor.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        View mView;

        public BlogViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }


        public void setTitle(String title) {

            // The view is looked up on every bind rather than cached in the holder.
            TextView post_title = (TextView)mView.findViewById(R.id.tipsName);
            post_title.setTypeface(myTypeface);
            post_title.setText(title);
        }

        public void setDesc(String description) {

            TextView post_descr = (TextView)mView.findViewById(R.id.tipsDesc);
            post_descr.setTypeface(myTypeface);
            post_descr.setText(description);
        }
    }

}
