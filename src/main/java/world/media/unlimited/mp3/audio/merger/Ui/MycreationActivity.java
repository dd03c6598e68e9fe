/*
 * Shows the My Creation screen: a ViewPager fed by MycreationPagerAdapter and linked to a
 * TabLayout, whose eight tabs get a title, an icon and a tint from the parallel arrays through
 * TabStyleListener. The same listener follows page changes, and it holds the TabLayout only
 * between onStart and onStop. onCreate also builds and requests a native ad in the same steps as
 * MainActivity, with this screen's own callback and listener. This screen loads no interstitial.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.tabs.TabLayout;

import e.g.b.c.e.a.cn2;
import e.g.b.c.e.a.dm2;
import e.g.b.c.e.a.fb;
import e.g.b.c.e.a.kp2;
import e.g.b.c.e.a.nn2;
import e.g.b.c.e.a.np2;
import e.g.b.c.e.a.qm2;
import e.g.b.c.e.a.s5;
import e.g.b.c.e.a.xl2;
import e.g.b.c.e.a.y2;
import e.g.b.c.e.a.ym2;

import app.audio.tools.media.core.base.listeners.MycreationNativeAdCallback;
import app.audio.listeners.MycreationAdListener;
import app.audio.listeners.MycreationPagerAdapter;
import audio.editor.tabs.TabStyleListener;

import world.media.unlimited.mp3.audio.merger.R;

public class MycreationActivity extends AppCompatActivity implements View.OnClickListener {

	public ImageView backButton;
	public TextView headerText;
	public LinearLayout linearLayout;
	public TabLayout tabLayout;
	public ViewPager viewPager;
	public TabStyleListener tabStyleListener;

	public CardView mCardView;

	// TabIcon tabs
	public int[] tintColors = {
			R.color.merger,
			R.color.trim,
			R.color.omit,
			R.color.mix,
			R.color.split,
			R.color.rename,
			R.color.convert,
			R.color.video
	};

	/**
	 * Index-aligned with tintColors: entry i names tab i, so both arrays must keep the same order
	 * and the same length of eight.
	 */
	public String[] titles = {
			"Merger",
			"Trimmer",
			"Omit",
			"Mix",
			"Split",
			"Rename",
			"Convert",
			"VideotoMp3"
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycreation);

		headerText = (TextView) findViewById(R.id.tv_header);
		headerText.setVisibility(TextView.VISIBLE);
		headerText.setText("My Creation");

		backButton = (ImageView) findViewById(R.id.img_back);
		backButton.setVisibility(ImageView.VISIBLE);
		backButton.setOnClickListener(this);

		tabLayout = (TabLayout) findViewById(R.id.tabLayout);
		viewPager = (ViewPager) findViewById(R.id.viewpager);

		MycreationPagerAdapter adapter = new MycreationPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewPager);

		tabStyleListener = new TabStyleListener(tabLayout);
		// Each addTab call pairs one title, drawable and tint at the same index, from Merger at 0
		// to VideotoMp3 at 7.
		tabStyleListener.addTab(titles[0], R.drawable.merge, tintColors[0]);
		tabStyleListener.addTab(titles[1], R.drawable.trimmer, tintColors[1]);
		tabStyleListener.addTab(titles[2], R.drawable.omit, tintColors[2]);
		tabStyleListener.addTab(titles[3], R.drawable.mix, tintColors[3]);
		// Tabs 4 to 7 take tintColors[4] to [7], one colour per tool.
		tabStyleListener.addTab(titles[4], R.drawable.split, tintColors[4]);
		tabStyleListener.addTab(titles[5], R.drawable.rename, tintColors[5]);
		tabStyleListener.addTab(titles[6], R.drawable.convert, tintColors[6]);
		tabStyleListener.addTab(titles[7], R.drawable.video_mp3, tintColors[7]);

		// Black is used for tabs other than the selected one.
		tabStyleListener.unselectedColor = Color.BLACK;
		// Styling starts at index 0, the page a freshly adapted ViewPager shows first.
		tabStyleListener.updateTabs(0);
		// From here on, each page change reaches the listener.
		viewPager.addOnPageChangeListener(tabStyleListener);

		//Admob

		MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
		Context context = getApplicationContext();
		String adUnitId = getString(R.string.admob_native);
		Preconditions.checkNotNull(context, "context cannot be null");
		qm2 clientFactory = cn2.j.b;
		fb adapterCreator = new fb();
		// Same step order as in MainActivity. Each RemoteException is only logged, and a failed
		// build leaves adLoader null, so no ad is requested.
		nn2 adLoaderBuilder = (nn2) new ym2(clientFactory, context, adUnitId, adapterCreator).b(context, false);

		MycreationNativeAdCallback adCallback = new MycreationNativeAdCallback(this);

		try {
			adLoaderBuilder.t6(new s5(adCallback));
		} catch (RemoteException ex) {
			e.g.b.c.a.w.a.o2("Failed to add google native ad listener", ex);
		}

		VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
		// Native video starts with sound.
		videoOptionsBuilder.setStartMuted(false);
		VideoOptions videoOptions = videoOptionsBuilder.build();

		e.g.b.c.a.u.d_2.a nativeOptionsBuilder = new e.g.b.c.a.u.d_2.a();
		nativeOptionsBuilder.f = 1;

		nativeOptionsBuilder.e = videoOptions;
		e.g.b.c.a.u.d_2 nativeAdOptions = nativeOptionsBuilder.a();
		try {
			adLoaderBuilder.Y1(new y2(nativeAdOptions));
		} catch (RemoteException ex) {
			e.g.b.c.a.w.a.o2("Failed to specify native ad options", ex);
		}

		MycreationAdListener adListener = new MycreationAdListener(this);
		try {
			adLoaderBuilder.Y5(new xl2(adListener));
		} catch (RemoteException ex) {
			e.g.b.c.a.w.a.o2("Failed to set AdListener.", ex);
		}

		AdLoader adLoader = null;
		try {
			adLoader = new AdLoader(context, adLoaderBuilder.L1());
		} catch (RemoteException ex) {
			e.g.b.c.a.w.a.i2("Failed to build AdLoader.", ex);
		}

		// Create an ad request. Check your logcat output for the hashed device ID
		// to get test ads on a physical device, e.g.,
		// "Use AdRequest.Builder.addTestDevice("ABCDE0123") to get test ads on this
		// device."
		np2 requestParams = new np2();
			requestParams.d.add("YOUR_TEST_DEVICE_ID");

		kp2 adRequest = new kp2(requestParams);

		if (adLoader != null) {
			try {
				adLoader.b.A1(dm2.a(adLoader.a_4, adRequest));
			} catch (RemoteException ex) {
				e.g.b.c.a.w.a.i2("Failed to load ad.", ex);
			}
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// Restores the layout reference cleared in onStop, so the listener can style tabs again
		// after the screen comes back.
		tabStyleListener.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
	}

	@Override
	public void onStop() {
		super.onStop();
		// The listener holds no TabLayout while the activity is stopped.
		tabStyleListener.tabLayout = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				// The header's back icon behaves exactly like the system Back key.
				onBackPressed();
				break;
		}
	}
}
