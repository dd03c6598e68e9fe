package app.audio.listeners;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import audio.editor.lists.CreationListFragment;
import world.media.unlimited.mp3.audio.merger.Ui.MycreationActivity;

public class MycreationPagerAdapter extends FragmentPagerAdapter {
    public final MycreationActivity activity;

    public MycreationPagerAdapter(MycreationActivity act, FragmentManager fm) {
        super(fm);
        this.activity = act;
    }

    /**
     * The page count is the length of the activity's titles array.
     */
    @Override
    public int getCount() {
        return activity.titles.length;
    }

    /**
     * Each page is a CreationListFragment given its tab position as the "pos" argument.
     */
    @Override
    public Fragment getItem(int position) {
        CreationListFragment fragment = new CreationListFragment();
        Bundle args = new Bundle();
        args.putInt("pos", position);
        fragment.setArguments(args);
        return fragment;
    }
}
