/*
 * Static helpers shared by the Robolectric tests. Every database helper ends by idling the main
 * looper, so writes and listener callbacks finish before the caller asserts. read relies on that
 * to return a snapshot synchronously. rows and text turn a RecyclerView into strings by forcing a
 * fixed-size layout and walking each row's views, so tests compare plain text instead of views.
 */
package com.gartebex.chat.gartebex;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the database as the app sees it, the main looper, and what a screen shows. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs what the main looper has due, and what falls due shortly (database and task events). */
    public static void idle() {
        // Advances the looper clock by 50 ms and runs everything due by then; anything scheduled
        // later stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Empties the database, which lives as long as the process. */
    public static void clearDatabase() {
        // Setting the root to null removes every node, so each test starts without records left by
        // earlier tests in the same process.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        idle();
    }

    public static void write(String path, Object value) {
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
        idle();
    }

    public static DataSnapshot read(String path) {
        // A one-element array lets the anonymous listener store its result where the method can
        // return it.
        final DataSnapshot[] result = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                result[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        // Still null if the callback did not run within the idle window.
        return result[0];
    }

    /**
     * Stops the screen, writes value at path while it is stopped, checks that the stopped list's
     * adapter took no update, and starts the screen again.
     */
    public static void writeWhileStopped(ActivityController<?> screen, RecyclerView list, String path, Object value) {
        RecyclerView.Adapter<?> stopped = list.getAdapter();
        // Count taken from the adapter attached before stopping. onStop should detach it from the
        // database, so its count must be unchanged after the write.
        int count = stopped.getItemCount();
        screen.pause().stop();
        write(path, value);
        assertEquals(count, stopped.getItemCount());
        // restart and resume run onStart again, which in ChatRoomActivity builds a new adapter
        // that reads the written value.
        screen.restart().resume();
    }

    /** The class name of the activity that activity started last. */
    public static String started(Activity activity) {
        // Pops the next started intent from the shadow's queue, so each call consumes one. It
        // fails with an exception when nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Lays the list out and gives each row's texts, joined by " | ", top to bottom and left to right. */
    public static List<String> rows(RecyclerView list) {
        idle();
        // Fixed 480 by 2000 pixel bounds let the list lay out rows without a real window. Only
        // rows that fit inside these bounds are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            views.add(list.getChildAt(i));
        }
        // Child order can differ from on-screen order, for example with stack-from-end layouts, so
        // rows are sorted by top and then by left.
        views.sort(Comparator.comparingInt(View::getTop).thenComparingInt(View::getLeft));
        List<String> rows = new ArrayList<>();
        for (View view : views) {
            rows.add(text(view));
        }
        return rows;
    }

    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        // Walks the view tree depth-first and skips empty texts. For example, child views reading
        // "X", "" and "Y" give "X | Y". A view that is neither a TextView nor a group contributes
        // an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                texts.append(texts.length() > 0 ? " | " : "").append(text);
            }
        }
        return texts.toString();
    }
}
