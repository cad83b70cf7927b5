/*
 * Hosts the navigation drawer and swaps in one fragment per section: sections 0 to 6 get a
 * GreetPagerFragment with the section number under KEY_OPTION, section 7 gets AboutFragment. The
 * options menu acts on the page GreetPagerFragment.pager is showing: it saves that greeting to the
 * favorites database, opens a go-to-page dialog, or shares it as plain text. The greeting comes
 * from GreetData.greets indexed by currentSection and the pager position. The section and page
 * fields are public and static, so they keep their values across activity instances.
 * GreetData.favoriteList is rebuilt from the database at startup and after each insert.
 */
package com.briroza.justgreet;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.greet.content.AboutFragment;
import app.greet.content.CancelClickListener;
import app.greet.content.GotoClickListener;
import app.greet.content.GreetData;
import app.greet.content.GreetDatabaseHelper;
import app.greet.content.GreetPagerFragment;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public String logTag = MainActivity.class.getSimpleName();

    public DrawerLayout drawerLayout;
    /**
     * Created in onCreate before loadFavorites and the favorite action query or write through it.
     */
    public GreetDatabaseHelper greetDatabase;
    /**
     * Set in onPrepareOptionsMenu; updateMenuVisibility dereferences it, so it must only run after
     * the menu has been prepared.
     */
    public Menu optionsMenu;

    public static FloatingActionButton floatingButton;

    public static String mainText = "";
    public static int shareOption;
    /**
     * Indexes the first dimension of GreetData.greets; being static, a recreated activity reopens
     * the section stored here, and it is 0 on a first start.
     */
    public static int currentSection;
    public static int currentPage;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Log.d(logTag, "--------> onCreate ");

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the action bar before the drawer toggle is bound to it.
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );

        drawerLayout.addDrawerListener(toggle);
        // syncState draws the drawer indicator to match the drawer's current open or closed state.
        toggle.syncState();

        // Load selected section fragment for the first time
        loadFragment(currentSection);

        floatingButton = findViewById(R.id.fab);

        greetDatabase = new GreetDatabaseHelper(this);
        // The helper is set up before loadFavorites queries it on the next line.
        greetDatabase.createDBObject();
        loadFavorites();
    }

    // Fills GreetData.favoriteList from the database, so favorites saved in an earlier run show too
    public void loadFavorites() {
        // Clearing first keeps a reload after an insert from adding every saved favorite a second
        // time.
        GreetData.favoriteList.clear();
        Cursor cursor = greetDatabase.getAllFavorite();
        // The count check skips empty results, where moveToFirst fails and the do-while would read
        // a row that doesn't exist; the do-while reads the first row before advancing.
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                String favoriteText = cursor.getString(cursor.getColumnIndex("FavoriteGreet"));
                Log.d(logTag, "-------------------> tmpQuote " + favoriteText);
                GreetData.favoriteList.add(favoriteText);
            } while (cursor.moveToNext());
        }
        Log.d(logTag, "-------------------> MyData.favoriteList size: " + GreetData.favoriteList.size());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        Log.d(logTag, "-------> onCreateOptionsMenu");

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        Log.d(logTag, "-------> onPrepareOptionsMenu");

        // This runs before the menu shows and again after invalidateOptionsMenu, so visibility
        // follows whatever currentSection holds at that time.
        optionsMenu = menu;
        updateMenuVisibility();

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        Log.d( logTag, "-------> onOptionsItemSelected");

        int id = item.getItemId();

        switch (id){
            case R.id.action_favorite:

                Log.d(logTag, "-------------------> mActionFavorite ");

                // This action is hidden in sections 6 and 7, so a greeting pager is expected to be
                // showing and its static pager to be set.
                currentPage = GreetPagerFragment.pager.getCurrentItem();

                // Set text to show
                mainText = GreetData.greets[currentSection][currentPage];


                // For Debugging only
                Log.d(logTag, "-------------------> sendMainText " + mainText);

                // Add to "favorite" database
                greetDatabase.insertFavorite(mainText);

                // Reload the "favorite" list from the database
                loadFavorites();

                return true;

            case R.id.action_goto:

                Log.d(logTag, "-------------------> mActionGoTo ");

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(R.string.action_goto_specific);

                LayoutInflater inflater = getLayoutInflater();
                // A null root is passed because the dialog supplies the parent once setView
                // attaches the layout.
                View convertView = inflater.inflate(R.layout.goto_alert, null);

                final EditText gotoPageBox = convertView.findViewById(R.id.editText);
                // The hint is 1-based, while pager positions are 0-based; a section with 25
                // greetings shows "1 - 25".
                gotoPageBox.setHint("Enter Page Number:  " + "1 - " + GreetData.greets[currentSection].length);

                alertDialog.setView(convertView);

                // GotoClickListener receives the EditText so it can read the entered page when OK
                // is pressed.
                alertDialog.setPositiveButton(R.string.ok, new GotoClickListener(this, gotoPageBox));
                alertDialog.setNegativeButton(R.string.cancel, new CancelClickListener(this));

                alertDialog.create().show();

                return true;

            case R.id.action_share:

                Log.d(logTag, "-------------------> mActionShare ");

                // Current showing page
                shareOption = GreetPagerFragment.pager.getCurrentItem();

                // Text to share
                String shareText = GreetData.greets[currentSection][shareOption];

                // For Debugging only
                Log.d(logTag, "-------> Send shareOption: " + shareOption);
                Log.d(logTag, "-------> Send sendMainText: " + shareText);


                // Share the current text
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // Recipient and subject are left empty; the receiving app fills them in.
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {""});
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                // fromHtml turns markup in the greeting into styled text and toString drops the
                // styling, so the text/plain body carries no tags.
                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(shareText).toString());
                sendIntent.setType("text/plain");
                // The chooser asks for the target app each time instead of using a remembered
                // default.
                startActivity(Intent.createChooser(sendIntent, "Share with"));

                return true;

        }

        // Ids not handled above go to the default handling, such as the home button.
        return super.onOptionsItemSelected(item);
    }


    public final void updateMenuVisibility() {
        Log.d(logTag, "-------------------> setMenuSettings ");

        MenuItem shareMenuItem = optionsMenu.findItem(R.id.action_share);
        // Section 6 is favorites and section 7 is about; both hide share, go-to and favorite, and
        // sections 0 to 5 show all three.
        if(currentSection == 7 || currentSection == 6) {
            shareMenuItem.setVisible(false);
        }
        else {
            shareMenuItem.setVisible(true);
        }

        MenuItem gotoMenuItem = optionsMenu.findItem(R.id.action_goto);
        if(currentSection == 7 || currentSection == 6) {
            gotoMenuItem.setVisible(false);
        }
        else {
            gotoMenuItem.setVisible(true);
        }

        MenuItem favoriteMenuItem = optionsMenu.findItem(R.id.action_favorite);
        if(currentSection == 7 || currentSection == 6) {
            favoriteMenuItem.setVisible(false);
        }
        else {
            favoriteMenuItem.setVisible(true);
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Drawer items map to section numbers 0 to 7, the same numbers loadFragment and
        // updateMenuVisibility use; an unknown id loads nothing but still closes the drawer.
        if (id == R.id.nav_attitude) {
            loadFragment(0);
        } else if (id == R.id.nav_gratitude) {
            loadFragment(1);
        } else if (id == R.id.nav_acceptance) {
            loadFragment(2);
        } else if (id == R.id.nav_compassion) {
            loadFragment(3);
        } else if (id == R.id.nav_humor) {
            loadFragment(4);
        } else if (id == R.id.nav_cheers) {
            loadFragment(5);
        } else if (id == R.id.nav_favorites) {
            loadFragment(6);
        } else if (id == R.id.nav_about_help) {
            loadFragment(7);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true shows the tapped item as selected in the navigation view.
        return true;
    }

    // Start fragment for particular section
    public void loadFragment(int menuItem) {

        Log.d(logTag, "--------> loadFragment, LeftNavOption: " + menuItem);

        Fragment fragment = null;
        // Only 7 gets AboutFragment, with no arguments; every other value, including 6, gets a
        // pager fragment told its section through KEY_OPTION.
        if (menuItem == 7) {
            fragment = new AboutFragment();
        } else {
            Bundle b = new Bundle();
            b.putInt("KEY_OPTION", menuItem);

            // Get Fragment object
            fragment = new GreetPagerFragment();

            // Attach Bundle to Fragment
            fragment.setArguments(b);
        }

        // Get FragmentManager for interacting with fragments associated with this activity
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Start and manipulate a transaction.
        // Bunch of methods that mimic a to-do list, like add, remove, replace and commit.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Add fragment to this activity's layout
        // container view ID in which to insert the fragment and the fragment to be added
        fragmentTransaction.replace(R.id.nav_host_fragment, fragment);

        // commit runs the transaction later, not before this method returns, and it throws
        // IllegalStateException if called after the activity's state has been saved.
        fragmentTransaction.commit();
    }
}
