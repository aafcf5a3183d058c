/*
 * Launch helper rather than an assertion: it builds MainActivity and walks the pager page by page.
 * For each page it shows the page, runs the main looper so the fragment and its list attach, and
 * then prints the output. The row strings come from TestSupport.rows and are indented under the
 * bracketed title.
 */
package com.gartebex.chat.gartebex;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches MainActivity under Robolectric, the Android host here, and
 * prints each page's title and the rows that it shows. Not named like a test, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.container);
        System.out.println(activity.getTitle());
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            // Without this idle the page's fragment may not be added yet, so findFragmentByTag
            // below would return null.
            shadowOf(activity.getMainLooper()).idle();
            System.out.println("[" + pager.getAdapter().getPageTitle(page) + "]");
            RecyclerView list = (RecyclerView) activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.container + ":" + page).getView();
            for (String row : TestSupport.rows(list)) {
                System.out.println("  " + row);
            }
        }
    }
}

