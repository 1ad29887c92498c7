/*
 * FragmentPagerAdapter backed by two parallel public lists, one of fragments and one of tab
 * titles. Callers must add to both lists in the same order so that each title lines up with its
 * page.
 */
package d.a.b.a.listeners;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabsPagerAdapter extends FragmentPagerAdapter {
    public TabsPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments needs at least as many entries; otherwise
        // getItem throws IndexOutOfBoundsException for the extra pages.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
