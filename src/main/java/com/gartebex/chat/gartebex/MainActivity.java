/*
 * Hosts the app's three top-level screens in a swipeable pager and sends the options menu to three
 * other activities. onCreate inflates the layout and attaches a SectionsPagerAdapter. The adapter
 * takes its page count and tab titles from a string array resource and builds a fresh fragment for
 * each position it is asked for. onCreateOptionsMenu inflates the menu, and onOptionsItemSelected
 * matches the chosen item's id to the activity it starts.
 */
package com.gartebex.chat.gartebex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.gartebex.chat.gartebex.chat4fragments.RelationShipTips.RelationshipTips;
import com.gartebex.chat.gartebex.chatrooms.ChatRooms;
import com.gartebex.chat.gartebex.complaint.ComplainActivity;
import com.gartebex.chat.gartebex.complaint.Complaintform;
import com.gartebex.chat.gartebex.homepage.Homepage;
import com.gartebex.chat.gartebex.userlogin.TermsAndPolicy;

/**
 * The launcher. Pages through Home, Chat Rooms and Relationship Tips; the options menu opens the
 * complaint form, the complaints list and the terms.
 */
public class MainActivity extends AppCompatActivity {

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_complaint) {
            startActivity(new Intent(this, Complaintform.class));
            return true;
        } else if (id == R.id.action_complaints) {
            startActivity(new Intent(this, ComplainActivity.class));
            return true;
        } else if (id == R.id.action_terms) {
            startActivity(new Intent(this, TermsAndPolicy.class));
            return true;
        }
        // Any id not matched above is left to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * One page for each title in R.array.page_titles, in that order.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Read once, through the enclosing activity, when the adapter is created. The array length
         * sets the page count and each entry gives a tab title, so the entries' order must match
         * the cases in getItem.
         */
        private final String[] titles = getResources().getStringArray(R.array.page_titles);

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 map to fixed fragments. Every other position falls to the default,
            // so a title array with a fourth entry would show a second RelationshipTips page.
            switch (position) {
                case 0:
                    return new Homepage();
                case 1:
                    return new ChatRooms();
                default:
                    return new RelationshipTips();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
