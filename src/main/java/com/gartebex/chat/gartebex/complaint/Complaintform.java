/*
 * Activity with a form that writes a complaint, made of a name, an email and the complaint text,
 * to a new child of the Complaint node, which ComplainActivity lists. Tapping the submit button
 * calls startPosting, which trims the three fields and rejects the submission with a toast if any
 * of them is empty. Otherwise it reserves a push key, waits for one read of the Complaint node and
 * then writes the three fields as separate values under that key. Once the complain value has been
 * written successfully, it returns to MainActivity.
 */
package com.gartebex.chat.gartebex.complaint;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gartebex.chat.gartebex.MainActivity;
import com.gartebex.chat.gartebex.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Complaintform extends AppCompatActivity {


    FirebaseDatabase database;
    DatabaseReference myRef;
    private ProgressDialog mProgressdialog;
    private EditText complaintName;
    private EditText complaintEmail;
    private EditText complaint;
    private Button mSubmitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaintform);

        database = FirebaseDatabase.getInstance();


        // This is the same node ComplainActivity reads, so submitted reports appear in its list.
        myRef =database.getReference("Complaint");


        mProgressdialog = new ProgressDialog(this);

        complaintName = (EditText)findViewById(R.id.usernameField);
        complaintEmail = (EditText) findViewById(R.id.useremail);
        complaint = (EditText) findViewById(R.id.complaintF);

        mSubmitButton =(Button)findViewById(R.id.combtn);


        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPosting();
            }
        });
    }


    /*this method runs when the data is submitted*/

    private void startPosting() {

        // The message is set before validation, but the dialog is shown only when all three fields
        // pass.
        mProgressdialog.setMessage("Submitting your report..");

        // Trimmed, so a field holding only spaces counts as empty.
        final String name_val = complaintName.getText().toString().trim();
        final String email_val = complaintEmail.getText().toString().trim();
        final String complaint_val = complaint.getText().toString().trim();



        //checks if all text form fields are not empty before submitting the complaint


        if (!TextUtils.isEmpty(name_val) && !TextUtils.isEmpty(email_val) && !TextUtils.isEmpty(complaint_val)){
            mProgressdialog.show();

            Toast.makeText(this,"Submitting your report",Toast.LENGTH_SHORT).show();

            // push() makes a unique child key on the device with no network round trip; the three
            // values are written under it later.
            final DatabaseReference newPost = myRef.push();
//writing the complaint under a new key
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Runs after a single read of the whole Complaint node. The snapshot itself is
                    // not used, and the read only delays the writes until it returns.
                    newPost.child("name").setValue(name_val);
                    newPost.child("email").setValue(email_val);
                    // Only the complain write gets a completion listener, so success is judged by
                    // that write alone; the name and email writes are separate calls.
                    newPost.child("complain").setValue(complaint_val).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()){
                                Toast.makeText(Complaintform.this,"Report submitted Successfully",Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(Complaintform.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                            }

                        }
                    });
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Shown when the read of the Complaint node is refused or fails; in that case
                    // none of the three values is written.
                    Toast.makeText(Complaintform.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            // This runs right after the listener is registered, not when the writes finish, so the
            // dialog closes before any result arrives.
            mProgressdialog.dismiss();

        }else if(TextUtils.isEmpty(name_val)|| TextUtils.isEmpty(email_val) ||TextUtils.isEmpty(complaint_val)){

            // Reached whenever any trimmed field is empty, which is the exact negation of the
            // first condition.
            Toast.makeText(this, "Please submit at least your name,email and your compliant", Toast.LENGTH_SHORT).show();

        }




    }
}
