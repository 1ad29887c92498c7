package d.a.b.a.listeners;

import androidx.fragment.app.Fragment;

import b.m.d.r;
import b.m.d.y;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager backed by two parallel lists. The count comes from titles, so fragments needs a matching
 * entry at every title position.
 */
public class TabsPagerAdapter extends y {
    public TabsPagerAdapter(r fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    @Override
    public int a() {
        return titles.size();
    }

    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment b(int position) {
        return fragments.get(position);
    }
}
