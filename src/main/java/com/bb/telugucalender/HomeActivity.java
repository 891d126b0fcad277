/*
 * Runs the home screen: it shows today's date and four buttons that open the FullImage and
 * FullImageH viewers or send the user to the store to rate the app or see more apps. One
 * interstitial load is requested in onCreate, and once ready the ad is shown right after either
 * viewer is started. Pressing back shows an exit dialog, whose buttons onClick handles, until a
 * successful rate launch has written the "ratedalready" preference. After that, back closes the
 * activity at once.
 */
package com.bb.telugucalender;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.Date;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class HomeActivity extends Activity implements View.OnClickListener {

    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    private Button fourthButton;
    private Dialog exitDialog;
    public static String number="VVIUCKJHBHJ";
    private InterstitialAd interstitialAd;
    private static String[] permissions = { android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String tag = "Kiran";

    /**
     * Returns true only if startActivity finds an app for the intent, and only then records
     * "moreApps" in this activity's private preferences; commit writes synchronously.
     * ActivityNotFoundException, thrown when no app can handle the intent, yields false so the
     * caller can show a message.
     */
    private boolean launchMoreAppsIntent(Intent moreAppsIntent){
        try
        {
            startActivity(moreAppsIntent);
            SharedPreferences preference = getPreferences(MODE_PRIVATE);
            SharedPreferences.Editor editor = preference.edit();
            editor.putString("moreApps", "yes");
            editor.commit();

            return true;
        }
        catch(ActivityNotFoundException n) { return false; }
    }

    /**
     * Same pattern as launchMoreAppsIntent, but the "ratedalready" flag written here is what
     * onBackPressed reads to skip the exit dialog from then on.
     */
    private boolean launchRateIntent(Intent rateIntent){
        try
        {
            startActivity(rateIntent);
            SharedPreferences preference = getPreferences(MODE_PRIVATE);
            SharedPreferences.Editor editor = preference.edit();
            editor.putString("ratedalready", "yes");
            editor.commit();

            return true;
        }
        catch(ActivityNotFoundException n) { return false; }
    }

    /**
     * The result arrives asynchronously in the callback. Until onAdLoaded runs, or after a failed
     * load, interstitialAd is null and the open methods show no ad.
     */
    private void loadInterstitialAd() {
        // Create a new ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load new interstitial ad for the callback.
        InterstitialAd.load(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("BB", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("BB",loadAdError.toString());
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Starts the viewer first, then shows the interstitial from this activity if one has loaded.
     */
    public void openFullImage(){
        Intent i = new Intent(getApplicationContext(), FullImage.class);
        startActivity(i);
        if (interstitialAd != null) {
            interstitialAd.show(HomeActivity.this);
        }


    }

    /**
     * Same as openFullImage, but opens FullImageH.
     */
    public void openFullImageH(){
        Intent i1 = new Intent(getApplicationContext(), FullImageH.class);
        startActivity(i1);
        if (interstitialAd != null) {
            interstitialAd.show(HomeActivity.this);
        }


    }

    /**
     * Does not call super, so before the user has rated, back never closes the activity by itself;
     * the dialog's buttons decide.
     */
    @Override
    public void onBackPressed()
    {
        int[] clickId={R.id.exit, R.id.moreApps,R.id.rateApp};
        SharedPreferences p= getPreferences(MODE_PRIVATE);
        if(p.getString("ratedalready", null)==null){
            // setContentView inflates the layout again on every back press, so the three buttons
            // are looked up and given this activity as listener each time.
            exitDialog.setContentView(R.layout.close_window);
            exitDialog.show();
            for(int i:clickId){
                Button b = (Button) exitDialog.findViewById(i);
                b.setOnClickListener(this);
            }
            // MATCH_PARENT width and WRAP_CONTENT height make the dialog span the
            // screen width.
            exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            exitDialog.show();
        }
        else{
            finish();//close the activity if the user has already rated
        }

    }

    /**
     * Handles only the exit dialog's buttons; the home screen's buttons have their own listeners
     * set in onCreate.
     */
    @Override
    public void onClick(View v) {
        int id= v.getId();
        Intent rateIntent= new Intent(Intent.ACTION_VIEW);

        try {
            if (id == R.id.exit)
            {
                exitDialog.dismiss();
                finish();
            }
            else if (id == R.id.moreApps)
            {
                // Tried once. On failure a toast is shown and the dialog stays open.
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=example+apps"));
                if(launchMoreAppsIntent(rateIntent)) return;
                else
                    Toast.makeText(getBaseContext(),
                            "Currently More apps not available.Visit again", Toast.LENGTH_SHORT).show();

            }
            else if (id == R.id.rateApp)
            {
                // Tries the market: scheme first, then the same intent with the web URL, and shows
                // a toast only if both fail. Either success returns at once and leaves the dialog
                // open.
                rateIntent.setData(Uri.parse("market://details?id=com.bb.telugucalender"));
                if(launchRateIntent(rateIntent)) return;
                else
                    rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.bb.telugucalender"));
                if(launchRateIntent(rateIntent)) return;
                else
                    Toast.makeText(getBaseContext(), "Could not open Android market, please install the app from playstore.", Toast.LENGTH_SHORT).show();

            }
        }
        catch (Exception e)
        {
            // Any exception thrown in the branches above dismisses the dialog and closes the
            // activity.
            exitDialog.dismiss();
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set: the activity's before
        // setContentView, and exitDialog's before onBackPressed gives it content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog = new Dialog(this);

        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        firstButton = (Button) findViewById(R.id.button1);
        secondButton = (Button) findViewById(R.id.button2);
        thirdButton = (Button) findViewById(R.id.button3);
        fourthButton= (Button) findViewById(R.id.button4);
        Log.d("number:",number);

        TextView textView1= findViewById(R.id.date);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textView1.setAutoSizeTextTypeUniformWithConfiguration(
                    12, 24, 1, TypedValue.COMPLEX_UNIT_DIP);
        }
        else{
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textView1, 12, 24, 1, TypedValue.COMPLEX_UNIT_DIP);
        }

        // Unlike FullImage, the month name is left as DateFormat formats it, with no translation.
        String date = "Today : " + DateFormat.format("MMMM d, yyyy ", new Date().getTime());
        textView1.setText(date);
        // Requested before any button can be pressed, so an ad may be ready by the first open.
        loadInterstitialAd();
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                openFullImage();
            }
        });
        fourthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                openFullImageH();
            }
        });

        // Same market-then-web fallback as the dialog's rate button, and a successful launch also
        // sets "ratedalready".
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent rateIntent= new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri.parse("market://details?id=com.bb.telugucalender"));
                if(launchRateIntent(rateIntent)) return;
                else
                    rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.bb.telugucalender"));
                if(launchRateIntent(rateIntent)) return;
                else
                    Toast.makeText(getBaseContext(), "Could not open Android market, please install the app from playstore.", Toast.LENGTH_SHORT).show();


            }
        });
        // A successful launch records "moreApps" in preferences; if no app can open it, a toast is
        // shown.
        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent moreAppsIntent= new Intent(Intent.ACTION_VIEW);
                moreAppsIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=example+apps"));
                if(launchMoreAppsIntent(moreAppsIntent)) return;
                else
                    Toast.makeText(getBaseContext(),
                            "Currently More apps not available.Visit again", Toast.LENGTH_SHORT).show();


            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
