/*
 * Base activity for every chat room: a subclass passes only the database node name, and everything
 * else is shared. onCreate resolves the room node and the current user's node and wires the send
 * button. onStart builds a FirebaseRecyclerAdapter that mirrors the room node into the list, and
 * onStop releases it. Sending reads the user node once and then pushes a new child holding name
 * and message. The list then updates through the adapter's listener rather than being appended to
 * locally.
 */
package com.gartebex.chat.gartebex.chatrooms;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.gartebex.chat.gartebex.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * One chat room: lists the messages under the room's node, oldest first and newest at the bottom,
 * and posts the signed-in user's display name with the typed text.
 */
public abstract class ChatRoomActivity extends AppCompatActivity {

    /**
     * Fixed for the activity's life and used only in onCreate, to choose the child node under the
     * database root.
     */
    private final String room;

    DatabaseReference mDatabase;
    DatabaseReference mDatabaseUser;
    private RecyclerView mMessageList;
    private FirebaseRecyclerAdapter<MessageModel, BlogViewHolder> firebaseRecyclerAdapter;
    private EditText mMessageField;

    /**
     * @param room the database node that holds this room's messages
     */
    public ChatRoomActivity(String room) {
        this.room = room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatroom);

        mDatabase = FirebaseDatabase.getInstance().getReference().child(room);
        // Needs a signed-in user when the activity is created, since the uid names the node whose
        // displayName becomes the sender name.
        mDatabaseUser = FirebaseDatabase.getInstance().getReference().child("users")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid());

        mMessageList = (RecyclerView) findViewById(R.id.blog_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Opens the list at its end, where the newest message is.
        linearLayoutManager.setStackFromEnd(true);
        mMessageList.setLayoutManager(linearLayoutManager);

        mMessageField = (EditText) findViewById(R.id.messageField);
        Button mSendButton = (Button) findViewById(R.id.sendBtn);
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Built on every onStart; onStop cleans it up.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<MessageModel, BlogViewHolder>(
                MessageModel.class,
                R.layout.chat_row,
                BlogViewHolder.class,
                mDatabase
        ) {
            // Runs for each bound row with the child mapped to MessageModel through its name and
            // message keys. Rows follow key order, and push keys sort by creation time, so
            // messages appear oldest first.
            @Override
            protected void populateViewHolder(BlogViewHolder viewHolder, MessageModel model, int position) {
                viewHolder.setName(model.getName());
                viewHolder.setMessage(model.getMessage());
            }
        };

        mMessageList.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the adapter made in onStart and stops it listening to the room node. A write
        // made while the activity is stopped therefore reaches no adapter until the next onStart
        // builds a new one.
        firebaseRecyclerAdapter.cleanup();
    }

    private void sendMessage() {
        // Trimmed so that whitespace-only input counts as empty. For example, three spaces become
        // an empty string, which triggers the toast and writes nothing to the database.
        final String message_val = mMessageField.getText().toString().trim();

        if (TextUtils.isEmpty(message_val)) {
            Toast.makeText(this, R.string.empty_message, Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared before the user lookup returns, which is fine because the callback uses the text
        // already held in message_val.
        mMessageField.setText("");

        // The sender's name is the displayName that SetUpProfile wrote for the signed-in user.
        mDatabaseUser.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // push() makes a new child under a generated, time-ordered key, so two sends never
                // overwrite each other. The name and the message are then written by two separate
                // setValue calls.
                DatabaseReference newMessage = mDatabase.push();
                newMessage.child("name").setValue(dataSnapshot.child("displayName").getValue());
                newMessage.child("message").setValue(message_val);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Row holder for chat_row. The adapter is given this class, not an instance, and builds
     * holders from it using the View constructor.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        View mView;

        public BlogViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void setName(String name) {
            TextView post_name = (TextView) mView.findViewById(R.id.name);
            post_name.setText(name);
        }

        public void setMessage(String message) {
            TextView post_message = (TextView) mView.findViewById(R.id.message);
            post_message.setText(message);
        }
    }
}
