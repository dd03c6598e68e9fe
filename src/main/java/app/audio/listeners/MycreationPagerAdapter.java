package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.MycreationActivity;

public class MycreationPagerAdapter extends d.n.a.r {
    public final MycreationActivity activity;

    public MycreationPagerAdapter(MycreationActivity act, d.n.a.j_2 fm) {
        super(fm);
        this.activity = act;
    }

    /**
     * The page count is the length of the activity's pages array.
     */
    @Override
    public int c() {
        return activity.pages.length;
    }
}
