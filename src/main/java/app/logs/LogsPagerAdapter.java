package app.logs;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.logpages.FirstPageFragment;
import app.logpages.SecondPageFragment;

/**
 * Adapter for the view pager
 */

public class LogsPagerAdapter extends FragmentPagerAdapter {

    private String titles[];
    private FirstPageFragment firstFragment;
    private SecondPageFragment secondFragment;

    public LogsPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    /**
     * Keeps the created pages so refresh can reach them. getCount is 2, so the last branch is not
     * reached in paging.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return firstFragment = new FirstPageFragment();
        } else if (position == 1) {
            return secondFragment = new SecondPageFragment();
        } else {
            return new FirstPageFragment();
        }
    }

    /**
     * Keeps the pages the fragment manager kept (as after a configuration change) too, where getItem
     * is not called.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 0) {
            firstFragment = (FirstPageFragment) fragment;
        } else if (position == 1) {
            secondFragment = (SecondPageFragment) fragment;
        }
        return fragment;
    }

    /**
     * Call only after the pager has shown both pages; until then these fields are null.
     */
    public void refresh() {
        firstFragment.reload();
        secondFragment.reload();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least two entries.
        return titles[position];
    }
}
