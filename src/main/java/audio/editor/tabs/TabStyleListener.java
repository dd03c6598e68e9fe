/*
 * Restyles the tabs of a TabLayout whenever the paired ViewPager selects a new page, and animates
 * the change. Callers first register one title, icon and tint color per tab with addTab, in tab
 * order, because updateTabs reads those lists by tab index and needs an entry for every tab.
 * updateTabs starts a delayed transition on the TabLayout and then edits each tab's custom view
 * and width. The edits therefore animate with fades, bounds changes and the text color transition
 * running together.
 */
package audio.editor.tabs;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import d.z.k_2;

import java.util.ArrayList;
import java.util.List;

import world.media.unlimited.mp3.audio.merger.R;

public class TabStyleListener extends ViewPager.SimpleOnPageChangeListener {

    public final List<String> titles = new ArrayList<>();
    public final List<Integer> icons = new ArrayList<>();
    public final List<Integer> tintColors = new ArrayList<>();
    /**
     * Color for the icon and text of every tab that is not selected.
     */
    public int unselectedColor = Color.BLACK;
    public TabLayout tabLayout;

    public TabStyleListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs(position);
    }

    public void addTab(String title, int icon, int tintColor) {
        titles.add(title);
        icons.add(icon);
        tintColors.add(tintColor);
    }

    /**
     * Can also be called directly, for example with the first page, since onPageSelected only
     * reports a change; does nothing while tabLayout is null.
     */
    public void updateTabs(int selectedPosition) {

        if (tabLayout != null) {

            TransitionSet set = new TransitionSet();
            // fade mode 1 fades in, mode 2 fades out
            Fade fadeIn = new Fade();
            fadeIn.setMode(Fade.IN);
            Fade fadeOut = new Fade();
            fadeOut.setMode(Fade.OUT);
            fadeIn.setDuration(500L);
            set.addTransition(fadeIn);
            fadeOut.setDuration(150L);
            set.addTransition(fadeOut);
            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setDuration(300L);
            set.addTransition(changeBounds);
            k_2 colorTransition = new TextColorTransition();
            colorTransition.e_4 = 100L;
            set.addTransition(colorTransition);
            set.setOrdering(TransitionSet.ORDERING_TOGETHER);
            // Must come before the edits below: the transition records the state now and animates
            // toward the state left after the loop.
            TransitionManager.beginDelayedTransition(tabLayout, set);

            for (int i = 0; i < tabLayout.getTabCount(); i++) {

                TabLayout.Tab tab = tabLayout.getTabAt(i);
                boolean isSelected = i == selectedPosition;

                // The custom view is inflated once per tab and kept on the tab, so later calls
                // reuse and restyle it.
                View custom = tab.getCustomView();
                if (custom == null) {
                    custom = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.custom_tab, null);
                }

                if (tab.getCustomView() == null) {
                    tab.setCustomView(custom);
                }

                ImageView bg = custom.findViewById(R.id.bg);
                bg.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

                TextView text = custom.findViewById(R.id.tabTextView);
                // Unselected tabs hide their label entirely (GONE) and show only the tinted icon;
                // the title text is set only on the selected tab.
                text.setTextColor(isSelected ? ContextCompat.getColor(tabLayout.getContext(), tintColors.get(i)) : unselectedColor);
                text.setVisibility(isSelected ? View.VISIBLE : View.GONE);

                ImageView icon = custom.findViewById(R.id.tabImageView);
                icon.setImageResource(icons.get(i));
                icon.setColorFilter(isSelected ? ContextCompat.getColor(tabLayout.getContext(), tintColors.get(i)) : unselectedColor, PorterDuff.Mode.SRC_ATOP);

                if (isSelected) {
                    bg.setColorFilter(ContextCompat.getColor(tabLayout.getContext(), tintColors.get(i)), PorterDuff.Mode.SRC_ATOP);
                    // The selected tab's background takes its tint at 20% opacity.
                    bg.setAlpha(0.2f);
                    text.setText(titles.get(i));
                }

                // Relies on the TabLayout's first child being a LinearLayout with one LinearLayout
                // child per tab; the casts throw otherwise.
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);

                LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(i);
                tabView.setBackground(null);

                tabView.setClipChildren(false);
                tabView.setClipToPadding(false);

                tabView.setPaddingRelative(0, 0, 0, 0);


                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Example with 4 tabs: weights total 1 + 3 × 0.9 = 3.7, so the selected tab gets
                // 1/3.7 ≈ 27% of the weighted space and each other tab 0.9/3.7 ≈ 24%.
                layoutParams.weight = i == selectedPosition ? 1f : .9f;
                tabView.setLayoutParams(layoutParams);
            }
        }
    }


}
