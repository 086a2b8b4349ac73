package com.evnevio.android;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evnevio.android.SearchScreen.SearchActivity;
import com.evnevio.android.SearchScreen.SearchFolderActivity;
import com.evnevio.android.ui.BucketActivity;
import com.evnevio.android.ui.EditProfileActivity;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.api.ApiConstants;
import app.favorite.adapter.FragmentTabPagerAdapter;
import app.favorite2.FavoriteDataSource;
import app.favorite2.FavoriteFragment;
import app.favorite2.NavAdapter;
import app.favorite2.NavItem;
import app.util.Prefs;
import events.ListModeEvent;
import home.HomeFragment;
import home.RecentListFragment;

/**
 * Home screen: the drawer menu, the content pages of the current media type (1 video, 2 live TV,
 * 3 radio, chosen with the bottom tabs and stored under ApiConstants.TYPE), search, the list/grid
 * switch and the cart. A push notification's title and message arrive as extras and are shown
 * in a dialog.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Holds the last MainActivity created; it is set in onCreate and never cleared here.
     */
    public static MainActivity instance;

    DrawerLayout drawerLayout;
    ViewPager viewPager;
    TabLayout typeTabs;
    ImageView listButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        drawerLayout = findViewById(R.id.drawer_layout);
        viewPager = findViewById(R.id.view_pager);
        typeTabs = findViewById(R.id.tab_type);
        listButton = findViewById(R.id.imgList);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);

        // Drawer rows in the order of NavAdapter's positions; Remove Ads is there only while ads
        // are shown.
        ArrayList<NavItem> items = new ArrayList<>();
        items.add(new NavItem(R.drawable.ic_nav_live_tv, "Live TV", false));
        items.add(new NavItem(R.drawable.ic_nav_language, "Language", false));
        items.add(new NavItem(R.drawable.ic_nav_contact_us, "Contact Us", false));
        items.add(new NavItem(R.drawable.ic_nav_add_content, "Add Content", false));
        items.add(new NavItem(R.drawable.ic_nav_share, "Share App", false));
        // With Remove Ads there are 9 rows, without it 8, and Settings, Privacy Policy and Logout
        // each move one position up. The paid flag is read only here, so the drawer changes only
        // when the activity is created again.
        if (!Prefs.getBoolean(this, Prefs.keyIsPaidAds)) {
            items.add(new NavItem(R.drawable.ic_nav_remove_ads, "Remove Ads", false));
        }
        items.add(new NavItem(R.drawable.ic_nav_settings, "Settings", false));
        items.add(new NavItem(R.drawable.ic_nav_privacy_policy, "Privacy Policy", false));
        items.add(new NavItem(R.drawable.ic_nav_logout, "Logout", false));
        RecyclerView navList = findViewById(R.id.nav_recycler);
        navList.setLayoutManager(new LinearLayoutManager(this));
        navList.setAdapter(new NavAdapter(this, R.layout.row_nav_item, items));

        findViewById(R.id.nav_header).setOnClickListener(view ->
                startActivity(new Intent(this, EditProfileActivity.class)));
        findViewById(R.id.img_menu).setOnClickListener(view -> openDrawer());
        findViewById(R.id.img_search).setOnClickListener(view -> openSearch());
        findViewById(R.id.img_cart).setOnClickListener(view ->
                startActivity(new Intent(this, BucketActivity.class)));
        // The pages that keep their mode from the sticky event start in the stored mode too.
        EventBus.getDefault().postSticky(new ListModeEvent(Prefs.getBoolean(this, Prefs.keyIsList)));
        // The new mode is stored before it is posted, so pages built later by selectType read the
        // same mode the event carries.
        listButton.setOnClickListener(view -> {
            boolean isList = !Prefs.getBoolean(this, Prefs.keyIsList);
            Prefs.putBoolean(this, Prefs.keyIsList, isList);
            EventBus.getDefault().postSticky(new ListModeEvent(isList));
            showListButton();
        });

        // Tab position 0, 1, 2 is media type 1, 2, 3. Choosing a tab again reloads the pages too.
        typeTabs.getTabAt(Prefs.getInt(this, Prefs.keySelectedBottomTab)).select();
        // The listener is added after the stored tab is selected, so that selection does not build
        // the pages; the selectType call below does it once.
        typeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectType(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                selectType(tab.getPosition());
            }
        });
        selectType(typeTabs.getSelectedTabPosition());

        // Only the title and message extras are shown; the dialog stays until OK.
        if (getIntent().getBooleanExtra("isNotification", false)) {
            new AlertDialog.Builder(this)
                    .setTitle(getIntent().getStringExtra("title"))
                    .setMessage(getIntent().getStringExtra("message"))
                    .setPositiveButton("OK", null)
                    .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pages that open an item store that item's type, so the chosen tab's type is put
        // back before the pages load again; the list mode may have been changed meanwhile too.
        Prefs.putInt(this, ApiConstants.TYPE, Prefs.getInt(this, Prefs.keySelectedBottomTab) + 1);
        showListButton();
        ((TextView) findViewById(R.id.nav_header_name)).setText(
                Prefs.getString(this, Prefs.firstName) + " " + Prefs.getString(this, Prefs.lastName));
    }

    /**
     * The icon shows the mode a tap switches to.
     */
    private void showListButton() {
        listButton.setImageResource(Prefs.getBoolean(this, Prefs.keyIsList) ? R.drawable.grid_icon : R.drawable.list_icon);
    }

    /**
     * Stores the media type of the tab and builds the pages anew, since they read the type when
     * they load.
     */
    private void selectType(int position) {
        // Example: position 2 stores tab 2 and type 3 (radio).
        Prefs.putInt(this, Prefs.keySelectedBottomTab, position);
        Prefs.putInt(this, ApiConstants.TYPE, position + 1);
        boolean isList = Prefs.getBoolean(this, Prefs.keyIsList);
        // A new adapter each time, so every page is created again and reads the new type and mode.
        FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(FavoriteFragment.newInstance(isList), "Browse");
        // The fully qualified name is needed because the imported FavoriteFragment is the one in
        // app.favorite2.
        adapter.addFragment(app.favorite.FavoriteFragment.newInstance(String.valueOf(position + 1), isList), "Favourites");
        adapter.addFragment(new HomeFragment(), "Recent");
        adapter.addFragment(new RecentListFragment(), "Purchased");
        viewPager.setAdapter(adapter);
    }

    /**
     * Videos (type 1) are searched by folder, the other types by channel; the search starts from
     * the items the browse page holds.
     */
    private void openSearch() {
        // Without an active browse page the tap does nothing.
        FavoriteDataSource source = FavoriteFragment.activeFragment;
        if (source == null) {
            return;
        }
        Intent intent;
        Bundle args = new Bundle();
        if (Prefs.getInt(this, ApiConstants.TYPE) == 1) {
            intent = new Intent(this, SearchFolderActivity.class);
            // Copied into an ArrayList so the Bundle gets a Serializable list whatever list type
            // the source returns.
            args.putSerializable("ARRAYLIST", new ArrayList<>(source.getVideoItems()));
        } else {
            intent = new Intent(this, SearchActivity.class);
            args.putSerializable("ARRAYLIST", new ArrayList<>(source.getChannelItems()));
        }
        // The list travels in a nested Bundle under "BUNDLE", keyed "ARRAYLIST" inside it.
        intent.putExtra("BUNDLE", args);
        intent.putExtra("isList", Prefs.getBoolean(this, Prefs.keyIsList));
        startActivity(intent);
    }

    /**
     * Read on each call, so a language chosen after this activity was created is returned.
     */
    public String getLanguageId() {
        return Prefs.getString(this, Prefs.keySelectedLanguageId);
    }

    /**
     * Closes the drawer when it is open and opens it otherwise.
     */
    public void openDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Switches to live TV (type 2) and reloads the pages.
     */
    public void showLiveTv() {
        // select() on the tab already chosen fires onTabReselected, so the pages reload in both
        // cases.
        typeTabs.getTabAt(1).select();
    }
}
