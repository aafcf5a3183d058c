/*
 * Drives the SetUpProfile screen as a user would: typing into its fields, picking a picture
 * through the gallery and cropper round trip, then pressing Submit. Each test starts from an empty
 * database and a freshly set-up activity. It then checks users/<uid>, the stored file, toasts and
 * the next started activity. Submit must write all fields, the uid and an image path. It must
 * leave users empty when the name or picture is missing or the upload fails.
 */
package com.gartebex.chat.gartebex.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;

import com.gartebex.chat.gartebex.MainActivity;
import com.gartebex.chat.gartebex.R;
import com.gartebex.chat.gartebex.TestSupport;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setting up a profile, picture included, and what Submit refuses. */
@RunWith(RobolectricTestRunner.class)
public class SetUpProfileTest {

    /**
     * Exact toast text expected for both of Submit's refusals.
     */
    private static final String NO_NAME_OR_PICTURE = "Please enter at least your name and upload a profile pics";

    private SetUpProfile activity;
    private String uid;

    @Before
    public void setUp() {
        TestSupport.clearDatabase();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // setup() runs the activity through create, start and resume, so its views exist before a
        // test types into them.
        activity = Robolectric.buildActivity(SetUpProfile.class,
                new Intent(RuntimeEnvironment.getApplication(), SetUpProfile.class)).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks a 40x20 picture from the gallery and lets the cropper answer. */
    private void pickPicture() throws IOException {
        // A real 40x20 PNG in the cache folder, so the gallery answer points at a file the cropper
        // can decode.
        File picture = new File(activity.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.profilepics).performClick();
        // Tapping the picture must ask for a result; the shadow records that request instead of
        // launching a picker.
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The cropper is really set up so it sets its own result code and intent, which are passed
        // back to SetUpProfile unchanged.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void submitUploadsThePictureAndWritesTheProfile() throws IOException {
        type(R.id.profilename, "Ada");
        type(R.id.profilestatus, "Single");
        type(R.id.phnoba, "0801");
        type(R.id.address, "Lagos");
        type(R.id.bdshape, "Slim");
        type(R.id.abtme, "Kind");
        type(R.id.interested, "Men");
        type(R.id.agef, "30");
        pickPicture();

        activity.findViewById(R.id.btnsubmit).performClick();
        TestSupport.idle();

        DataSnapshot user = TestSupport.read("users/" + uid);
        String[][] fields = {{"displayName", "Ada"}, {"status", "Single"}, {"phoneno", "0801"}, {"addres", "Lagos"},
                {"shape", "Slim"}, {"aboutme", "Kind"}, {"interest", "Men"}, {"age", "30"}, {"uid", uid}};
        for (String[] field : fields) {
            // field[0] doubles as the failure message, so a mismatch names the key.
            assertEquals(field[0], field[1], user.child(field[0]).getValue());
        }
        // The image value is a Uri string whose path names the stored copy; a non-empty file shows
        // the cropped picture was uploaded.
        File stored = new File(Uri.parse((String) user.child("image").getValue()).getPath());
        assertTrue(stored.length() > 0);
        assertEquals(Myprofile.class.getName(), TestSupport.started(activity));
    }

    @Test
    public void submitWithoutNameOrPictureWritesNothing() throws IOException {
        type(R.id.profilename, "Ada");
        activity.findViewById(R.id.btnsubmit).performClick();
        TestSupport.idle();
        assertEquals(NO_NAME_OR_PICTURE, ShadowToast.getTextOfLatestToast());

        // Cleared so the second check can't pass on the first toast.
        ShadowToast.reset();
        // A name of a single space counts as no name, even with a picture.
        type(R.id.profilename, " ");
        pickPicture();
        activity.findViewById(R.id.btnsubmit).performClick();
        TestSupport.idle();
        assertEquals(NO_NAME_OR_PICTURE, ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.read("users").getValue());
    }

    @Test
    public void aFailedUploadClosesTheProgressAndSaysSo() throws IOException {
        type(R.id.profilename, "Ada");
        pickPicture();
        // Deletes the cropper's output, whose file names start with cropped, so the upload finds
        // no file and its task fails.
        for (File cropped : activity.getCacheDir().listFiles((dir, name) -> name.startsWith("cropped"))) {
            assertTrue(cropped.delete());
        }
        activity.findViewById(R.id.btnsubmit).performClick();
        TestSupport.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Besides closing the progress dialog, the screen must show the failure reason after this
        // prefix.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Upload failed: "));
        assertNull(TestSupport.read("users").getValue());
    }

    @Test
    public void backOpensTheMainScreen() {
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(MainActivity.class.getName(), TestSupport.started(activity));
        assertTrue(activity.isFinishing());
    }
}
