/*
 * Keeps favourite fragments and their tab titles in two parallel lists for a pager. addTab appends
 * to both lists together, so index i gives the page and its title.
 */
package app.favorite.adapter;

import app.util.BaseFragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;
import app.favorite2.FavoriteFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends BaseFragmentPagerAdapter {

    /**
     * Parallel to titles: addTab keeps both lists the same length, so any position valid for
     * getItem is also valid for getPageTitle.
     */
    private final List<FavoriteFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addTab(final FavoriteFragment fragment,

                        final String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public FavoriteFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
