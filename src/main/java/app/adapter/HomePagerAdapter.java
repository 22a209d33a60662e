/*
 * Position 0 builds AlbumsFragment and any other position builds ImagesFragment, and the title is
 * chosen the same way. getCount of 2 limits positions to 0 and 1.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.translate.callback.AlbumsFragment;
import app.translate.callback.ImagesFragment;

/**
 * The gallery's two tabs: Albums (AlbumsFragment) and Images (ImagesFragment).
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    public HomePagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns a new instance on each call. FragmentPagerAdapter calls getItem only when it
        // holds no fragment for that position yet.
        if (position == 0) {
            return new AlbumsFragment();
        }
        return new ImagesFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Albums" : "Images";
    }
}
