/*
 * Extends the state-saving fragment pager so callers can reach the fragment at a position. It
 * keeps a position-to-fragment map in step with the pages the parent class creates and destroys.
 */
package app.util;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class BaseFragmentPagerAdapter
  extends FragmentStatePagerAdapter
{
  private SparseArray<Fragment> fragments = new SparseArray<>();
  
  public BaseFragmentPagerAdapter(FragmentManager fragmentManager)
  {
    super(fragmentManager);
  }
  
  /**
   * Returns null for a position that is not instantiated or has been destroyed.
   */
  public Fragment getCachedFragment(int position)
  {
    return this.fragments.get(position);
  }
  
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    this.fragments.remove(position);
    super.destroyItem(container, position, object);
  }
  
  public Object instantiateItem(ViewGroup container, int position)
  {
    Fragment fragment = (Fragment)super.instantiateItem(container, position);
    this.fragments.put(position, fragment);
    return fragment;
  }
}
