/*
 * Shows one month of zodiac-sign texts: a month heading and twelve sign buttons, filled from a
 * sign-by-month table picked by the static pageIndex. onCreate binds the views, starts the Mobile
 * Ads SDK, adds and loads an adaptive banner, starts loading an interstitial, then fills in the
 * texts for the first month. The two arrow buttons move pageIndex within 0..3 and redraw through
 * updateTexts. If the interstitial has loaded, it is shown when back is pressed, and the banner
 * follows the activity's pause, resume and destroy callbacks.
 */
package com.bb.telugucalender;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class FullImageH extends Activity {
	private TextView monthText;
	private ImageButton rightButton;
	private ImageButton leftButton;
	private Button ariesButton;
	private Button taurusButton;
	private Button geminiButton;
	private Button cancerButton;
	private Button leoButton;
	private Button virgoButton;
	private Button libraButton;
	private Button scorpioButton;
	private Button sagittariusButton;
	private Button capricornButton;
	private Button aquariusButton;
	private Button piscesButton;
	private FrameLayout adContainer;
	private AdView adView;
	/**
	 * Static, so every instance of this activity shares one index. onCreate resets it to 0, and it
	 * must stay within 0..3 to match the four entries of monthNames and the four columns of
	 * pageTexts.
	 */
	static int pageIndex;
	/**
	 * Static and never reset, so it counts arrow taps across all instances, including taps at
	 * either end that leave the page unchanged.
	 */
	private static int clickCount;
	/**
	 * Starts at 1 and drops to 0 once an interstitial has been shown.
	 */
	private int adEnabled=1;
	int[] images={
			R.drawable.rasifal,R.drawable.rasifal,R.drawable.rasifal,R.drawable.rasifal,R.drawable.rasifal,R.drawable.rasifal,R.drawable.rasifal,R.drawable.rasifal,R.drawable.rasifal,R.drawable.rasifal,R.drawable.rasifal,R.drawable.rasifal,
	};
	/**
	 * Its four entries set the page range; the arrow handlers clamp to 3, so adding a month means
	 * changing those bounds too.
	 */
	String[] monthNames= {
			"డిసెంబర్ 2023","జనవరి 2024","ఫెబ్రవరి 2024","మార్చ్ 2024"
	}; 
	// Placeholder texts: one row per sign, one column per month.
	String[][] pageTexts= {
			{"మేషరాశి - డిసెంబర్ 2023","మేషరాశి - జనవరి 2024","మేషరాశి - ఫెబ్రవరి 2024","మేషరాశి - మార్చ్ 2024"},
			{"వృషభరాశి - డిసెంబర్ 2023","వృషభరాశి - జనవరి 2024","వృషభరాశి - ఫెబ్రవరి 2024","వృషభరాశి - మార్చ్ 2024"},
			{"మిధునరాశి - డిసెంబర్ 2023","మిధునరాశి - జనవరి 2024","మిధునరాశి - ఫెబ్రవరి 2024","మిధునరాశి - మార్చ్ 2024"},
			{"కర్కాటకరాశి - డిసెంబర్ 2023","కర్కాటకరాశి - జనవరి 2024","కర్కాటకరాశి - ఫెబ్రవరి 2024","కర్కాటకరాశి - మార్చ్ 2024"},
			{"సింహరాశి - డిసెంబర్ 2023","సింహరాశి - జనవరి 2024","సింహరాశి - ఫెబ్రవరి 2024","సింహరాశి - మార్చ్ 2024"},
			{"కన్యారాశి - డిసెంబర్ 2023","కన్యారాశి - జనవరి 2024","కన్యారాశి - ఫెబ్రవరి 2024","కన్యారాశి - మార్చ్ 2024"},
			{"తులారాశి - డిసెంబర్ 2023","తులారాశి - జనవరి 2024","తులారాశి - ఫెబ్రవరి 2024","తులారాశి - మార్చ్ 2024"},
			{"వృచ్చికరాశి - డిసెంబర్ 2023","వృచ్చికరాశి - జనవరి 2024","వృచ్చికరాశి - ఫెబ్రవరి 2024","వృచ్చికరాశి - మార్చ్ 2024"},
			{"ధనుర్రాశి - డిసెంబర్ 2023","ధనుర్రాశి - జనవరి 2024","ధనుర్రాశి - ఫెబ్రవరి 2024","ధనుర్రాశి - మార్చ్ 2024"},
			{"మకరరాశి - డిసెంబర్ 2023","మకరరాశి - జనవరి 2024","మకరరాశి - ఫెబ్రవరి 2024","మకరరాశి - మార్చ్ 2024"},
			{"కుంభరాశి - డిసెంబర్ 2023","కుంభరాశి - జనవరి 2024","కుంభరాశి - ఫెబ్రవరి 2024","కుంభరాశి - మార్చ్ 2024"},
			{"మీనరాశి - డిసెంబర్ 2023","మీనరాశి - జనవరి 2024","మీనరాశి - ఫెబ్రవరి 2024","మీనరాశి - మార్చ్ 2024"},
	};
	private int pageHeight;
	private int pageWidth;
	private InterstitialAd interstitialAd;
	/**
	 * Writes the heading and then each button's text as a fixed label plus
	 * pageTexts[row][pageIndex]. Rows 0..11 match btn1..btn12 in the order they are bound in
	 * onCreate. An index outside 0..3 throws ArrayIndexOutOfBoundsException.
	 */
	private void updateTexts() {
		monthText.setText(monthNames[pageIndex]);
		ariesButton.setText("మేషరాశి :-\n "+pageTexts[0][pageIndex]);
		taurusButton.setText("వృషభరాశ :-\n "+pageTexts[1][pageIndex]);
		geminiButton.setText("మిధునరాశి :-\n "+pageTexts[2][pageIndex]);
		cancerButton.setText("కర్కాటకరాశి :-\n "+pageTexts[3][pageIndex]);
		leoButton.setText("సింహరాశి :-\n "+pageTexts[4][pageIndex]);
		virgoButton.setText("కన్యారాశి :-\n "+pageTexts[5][pageIndex]);
		libraButton.setText("తులారాశి :-\n "+pageTexts[6][pageIndex]);
		scorpioButton.setText("వృచ్చికరాశి :-\n "+pageTexts[7][pageIndex]);
		sagittariusButton.setText("ధనుర్రాశి :-\n "+pageTexts[8][pageIndex]);
		capricornButton.setText("మకరరాశి :-\n "+pageTexts[9][pageIndex]);
		aquariusButton.setText("కుంభరాశి :-\n "+pageTexts[10][pageIndex]);
		piscesButton.setText("మీనరాశి :-\n "+pageTexts[11][pageIndex]);
	}
	private AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics(); 		
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Converts pixel width to density-independent width, which the adaptive banner API
		// expects. For example, 1080 px at density 2.625 gives 411.43, which the cast truncates to
		// 411.
		int adWidth = (int) (widthPixels / density);
		return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this, adWidth);
		}
	private void loadBannerAd(){
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		AdSize adSize = getAdSize();
		// The size is set before loadAd because an AdView needs a size before it can load.
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
		}
	private void loadInterstitialAd(){
		// Loading is asynchronous. interstitialAd stays null until onAdLoaded runs, so a back
		// press before then shows nothing.
		InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
		    @Override
		    public void onAdLoaded(InterstitialAd ad) {
		        interstitialAd = ad;
		        Log.i("BB", "onAdLoaded");
		    }
		    @Override
		    public void onAdFailedToLoad(LoadAdError loadAdError) {
		        Log.d("BB", loadAdError.toString());
		        // Clearing the field on failure makes showInterstitialAd skip the show.
		        interstitialAd = null;
		    }
		});
	}
	public void showInterstitialAd() {
	    // The null check covers both a load still in progress and a failed load.
	    if (interstitialAd != null) {
	    	adEnabled=0;
	    	interstitialAd.show(this);
	    } 
	}
	@Override
    public void onBackPressed() {
		// super runs first, so the activity begins finishing before the interstitial is shown over
		// it.
		super.onBackPressed();
		showInterstitialAd();
		
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_imageh);
		monthText=(TextView)findViewById(R.id.monthtv);
		rightButton=(ImageButton)findViewById(R.id.rightButton);
		leftButton=(ImageButton)findViewById(R.id.leftButton);
		ariesButton=(Button)findViewById(R.id.btn1);
		taurusButton=(Button)findViewById(R.id.btn2);
		geminiButton=(Button)findViewById(R.id.btn3);
		cancerButton=(Button)findViewById(R.id.btn4);
		leoButton=(Button)findViewById(R.id.btn5);
		virgoButton=(Button)findViewById(R.id.btn6);
		libraButton=(Button)findViewById(R.id.btn7);
		scorpioButton=(Button)findViewById(R.id.btn8);
		sagittariusButton=(Button)findViewById(R.id.btn9);
		capricornButton=(Button)findViewById(R.id.btn10);
		aquariusButton=(Button)findViewById(R.id.btn11);
		piscesButton=(Button)findViewById(R.id.btn12);
		// The completion listener is empty, so the banner and interstitial loads below start
		// without waiting for initialization to finish.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    adContainer = (FrameLayout) findViewById(R.id.adView_container);
    // The banner is built in code rather than in the layout. It is added to the container before
    // loading so that getAdSize and loadAd act on a view that is already attached.
    adView = new AdView(this);
    adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
    adContainer.addView(adView);
    loadBannerAd();
    loadInterstitialAd();
		pageIndex=0;
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		pageHeight = displayMetrics.heightPixels;
		pageWidth = displayMetrics.widthPixels;
		// Requires all the findViewById calls above to have run; otherwise setText would hit a
		// null view.
		updateTexts();

		// The left arrow moves forward a month. For example, from index 3 a tap makes it 4 and the
		// clamp sets it back to 3, so the text is unchanged.
		leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pageIndex++;
				clickCount++;
				if(adEnabled==0 &clickCount>=5 ){
					
				}
				if(pageIndex>3) pageIndex=3;
				updateTexts();
			}
		});
		// The right arrow moves back a month, and the clamp keeps the index at 0.
		rightButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pageIndex--;
				clickCount++;
				if(adEnabled==0&clickCount>=5){
					
				}
				if(pageIndex<0) pageIndex=0;
				updateTexts();
			}
		});
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.full_imageh, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without doing anything; other items go to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	/** Called when leaving the activity */
	@Override
	protected void onPause() {
		// adView is created in onCreate, so it is non-null in these lifecycle callbacks.
		adView.pause();
		super.onPause();
	}
	/** Called when returning to the activity */
	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}
	@Override
	protected void onDestroy() {
		// Destroying the banner before super releases its resources while the activity is still
		// valid.
		adView.destroy();
		super.onDestroy();
	}
}
