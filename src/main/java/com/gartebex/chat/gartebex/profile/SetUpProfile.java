/*
 * Collects profile text and a square profile picture, uploads the picture to Firebase Storage, and
 * writes the fields and its download URL under users/<uid> in the Realtime Database. Tapping the
 * image button opens an image picker. Its result goes to onActivityResult, which sends the picked
 * image to the cropper and, once cropping succeeds, stores the cropped URI in imageUri. The submit
 * button calls startSetUpAccout, which needs a name and that URI, uploads the picture, writes each
 * field and then opens Myprofile as a fresh task. The back key returns to MainActivity instead of
 * the previous screen.
 */
package com.gartebex.chat.gartebex.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.gartebex.chat.gartebex.MainActivity;
import com.gartebex.chat.gartebex.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class SetUpProfile extends AppCompatActivity {

    private ImageButton profilepics;
    private EditText mNameField, statusfield, numfield, addressfield,
            bdshape, aboutme, interested, profage;
    private Button mSubmit;

    /**
     * Set only by a successful crop; while null, submitting is refused.
     */
    private Uri imageUri = null;
    private Uri backUri = null;
    /**
     * Tags the picker result so onActivityResult can tell it apart from the cropper's own request
     * code.
     */
    private static final int GALLERY_REQUEST = 1;

    private ProgressDialog mProgress;
    private FirebaseAuth mAuth;
    private FirebaseUser mCurrentUser;
    private StorageReference mStorageImag;
    private DatabaseReference mDatabseUsers;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up_profile);

        mProgress = new ProgressDialog(this);

        // Every profile picture is stored as a child of this folder, named in startSetUpAccout.
        mStorageImag = FirebaseStorage.getInstance().getReference().child("profile_images");
        mAuth = FirebaseAuth.getInstance();
        mDatabseUsers = FirebaseDatabase.getInstance().getReference().child("users");
        mCurrentUser = mAuth.getCurrentUser();

        profilepics = (ImageButton) findViewById(R.id.profilepics);
        mNameField = (EditText) findViewById(R.id.profilename);
        statusfield = (EditText) findViewById(R.id.profilestatus);
        numfield = (EditText) findViewById(R.id.phnoba);
        addressfield = (EditText) findViewById(R.id.address);
        bdshape = (EditText) findViewById(R.id.bdshape);
        aboutme = (EditText) findViewById(R.id.abtme);
        interested = (EditText) findViewById(R.id.interested);
        profage = (EditText) findViewById(R.id.agef);
        mSubmit = (Button) findViewById(R.id.btnsubmit);


        profilepics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent galleryIntent = new Intent();
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                galleryIntent.setType("image/*");

                startActivityForResult(galleryIntent, GALLERY_REQUEST);

            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSetUpAccout();
            }
        });
    }

    private void startSetUpAccout() {

        // Values are trimmed and only the name is checked; empty optional fields are still written
        // as empty strings.
        final String name = mNameField.getText().toString().trim();
        final String displaystatus = statusfield.getText().toString().trim();
        final String displaynum = numfield.getText().toString().trim();
        final String displayaddres = addressfield.getText().toString().trim();
        final String displayshape = bdshape.getText().toString().trim();
        final String displayinterest = interested.getText().toString().trim();
        final String displayabtme = aboutme.getText().toString().trim();
        final String displayage = profage.getText().toString().trim();
        
        final String user_id = mAuth.getCurrentUser().getUid();

        // Both conditions gate the upload; a name of only spaces trims to empty and shows the
        // toast below instead.
        if (!TextUtils.isEmpty(name) && imageUri != null) {

            mProgress.setMessage("Finishing Setup");
            // The dialog stays up until the success or failure listener dismisses it.
            mProgress.show();

            // The object is named by the last segment of the cropped file's URI, so a later upload
            // with the same segment replaces it.
            StorageReference filepath = mStorageImag.child(imageUri.getLastPathSegment());
            filepath.putFile(imageUri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    // This URL is saved as image, the value Myprofile hands to Picasso.
                    String downloadUri = taskSnapshot.getDownloadUrl().toString();
                    // Each setValue is a separate write whose completion is not awaited; the
                    // screen moves on right after issuing all of them.
                    mDatabseUsers.child(user_id).child("displayName").setValue(name);
                    mDatabseUsers.child(user_id).child("status").setValue(displaystatus);
                    mDatabseUsers.child(user_id).child("phoneno").setValue(displaynum);
                    mDatabseUsers.child(user_id).child("addres").setValue(displayaddres);
                    mDatabseUsers.child(user_id).child("shape").setValue(displayshape);
                    mDatabseUsers.child(user_id).child("interest").setValue(displayinterest);
                    mDatabseUsers.child(user_id).child("aboutme").setValue(displayabtme);
                    mDatabseUsers.child(user_id).child("age").setValue(displayage);
                    mDatabseUsers.child(user_id).child("uid").setValue(mCurrentUser.getUid());
                    mDatabseUsers.child(user_id).child("image").setValue(downloadUri);

                    mProgress.dismiss();

                    Intent intent = new Intent(SetUpProfile.this, Myprofile.class);
                    // CLEAR_TASK together with NEW_TASK empties the current task, so Myprofile
                    // becomes its only activity and back will not return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Fields and imageUri are left as they were, so the user can submit again.
                    mProgress.dismiss();
                    Toast.makeText(SetUpProfile.this, "Upload failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else if ( TextUtils.isEmpty(name) || imageUri == null) {
            Toast.makeText(this, "Please enter at least your name and upload a profile pics", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GALLERY_REQUEST && resultCode == RESULT_OK) {
            // This local shadows the field: the raw picked URI only feeds the cropper, and the
            // field is set only after cropping succeeds.
            Uri imageUri = data.getData();
            // Forces a square crop; the cropper reports back to this same method under
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.activity(imageUri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1,1)
                    .start(this);

        }
        // A separate check rather than an else, because the picker and cropper results arrive in
        // separate calls.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                imageUri = result.getUri();
                profilepics.setImageURI(imageUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Crop failed: " + result.getError().getMessage(), Toast.LENGTH_SHORT).show();

            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A back press starts MainActivity and finishes this screen, returning true so the default
        // back handling is skipped; other keys go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    Intent intent = new Intent(SetUpProfile.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
