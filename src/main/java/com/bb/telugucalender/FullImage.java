/*
 * Shows a month's calendar image in a WebView, with two buttons to step between months. Month
 * JPEGs ship encrypted in assets. loadImage decrypts one with CipherHelper, initialized from a
 * native-library string, and saves the plain JPEG to external files storage via saveBitmap. It
 * then points an HTML page at that file, and deleteCachedImage removes the copy once the page
 * finishes or the user moves on. The static monthIndex, set in onCreate and changed by the
 * buttons, picks the entry in both name arrays. A banner and an interstitial ad load at start, and
 * button clicks decide when the interstitial is shown.
 */
package com.bb.telugucalender;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import crypto.CipherHelper;

public class FullImage extends Activity {

    private AdView adView;
    private ImageButton rightButton;
    private ImageButton leftButton;
    /**
     * Static, so the count survives across FullImage instances in the same process; both buttons
     * add to it and reset it to 0 whenever the ad check passes.
     */
    private static int clickCount =0;
    /**
     * Index into encryptedImageNames and imageNames, kept within 0 to 12 by the clamps in onCreate
     * and the button handlers. It is static and so shared by every instance, though onCreate sets
     * it again each time.
     */
    static int monthIndex;
    private InterstitialAd interstitialAd;
    /**
     * Stays 1 until an interstitial is actually shown; while it is 1, every button click tries to
     * show one.
     */
    private int showAds=1;
    private ImageView imageView;
    private WebView webView;
    /**
     * Implemented in native-lib, which the static block below loads; loadImage splits its result
     * at character 16 into the two strings handed to CipherHelper.init.
     */
    public native String stringFromJNI();

    static {
        // Runs when the class is first loaded, so stringFromJNI is bound before any instance can
        // call it.
        System.loadLibrary("native-lib");
    }
    private int screenWidth;
    private int screenHeight;
    private String tag = "Kiran";
    private FrameLayout adContainer;

    /**
     * Parallel to imageNames: the same index picks the encrypted asset and the plain file name it
     * is saved under. Index 0 holds the extra December entry that onCreate selects for one
     * specific year and month; indexes 1 to 12 are January to December.
     */
    String[] encryptedImageNames = {
            "december_23.jpg.enc",
            "january.jpg.enc",
            "february.jpg.enc",
            "march.jpg.enc",
            "april.jpg.enc",
            "may.jpg.enc",
            "june.jpg.enc",
            "july.jpg.enc",
            "august.jpg.enc",
            "september.jpg.enc",
            "october.jpg.enc",
            "november.jpg.enc",
            "december.jpg.enc"
    };

    String[] imageNames = {
            "december_23.jpg",
            "january.jpg",
            "february.jpg",
            "march.jpg",
            "april.jpg",
            "may.jpg",
            "june.jpg",
            "july.jpg",
            "august.jpg",
            "september.jpg",
            "october.jpg",
            "november.jpg",
            "december.jpg"
    };


    /**
     * Always returns 0; onCreate only logs it.
     */
    public static int getDebugFlag() {
        return 0;
    }

    /**
     * Removes the named file from imageDir in the app's external files directory, where
     * saveBitmap writes it. File.delete returns false, which is ignored here, when no such file
     * exists.
     */
    private void deleteCachedImage(String imageToDelete) {
        File directory = getExternalFilesDir("imageDir");
        File imageFile = new File(directory,imageToDelete);
        imageFile.delete();
    }

    private void loadImage(){
        // Stays null if decryption or saving throws, and the page is still built below with "null"
        // as the image source.
        String imagePath = null;

        if (monthIndex > 13) {
            String urlString = "<html><head><style>img{display: inline;height: auto;max-width: 100%;}</style>" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=-5, maximum-scale=3\"></head>" +
                    "<body><center><img src=\"" + imageNames[monthIndex] + "\"></center></body></html>";
            webView.loadDataWithBaseURL("file:///android_asset/", urlString, "text/html", "utf-8", "");
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.setPadding(0, 0, 0, 0);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getSettings().setAllowFileAccess(true);
        }
        else {
            try {
                CipherHelper cipherHelper = CipherHelper.getInstance();
                // The first 16 characters become decrypt_ck and the rest decrypt_dr. For a
                // 48-character result, decrypt_ck is characters 0 to 15 and decrypt_dr characters
                // 16 to 47. A result shorter than 16 characters makes substring(16) throw
                // StringIndexOutOfBoundsException, which is not among the caught types.
                String result = stringFromJNI();
                String decrypt_dr = result.substring(16);
                String decrypt_ck = result.substring(0, 16);
                cipherHelper.init(decrypt_dr, decrypt_ck);
                // Open the encrypted image file from assets
                Bitmap bitmap = cipherHelper.decryptBitmap(getAssets().open(encryptedImageNames[monthIndex]));
                String storedPath = saveBitmap(bitmap, imageNames[monthIndex]);
                imagePath = "file://" + storedPath + "/" + imageNames[monthIndex];
                Log.d("kiran", "imagePath: " + imagePath);

                // storedPath names the directory, so these checks and logs concern imageDir
                // itself; they only write to the log and do not change what is shown.
                File file = new File(storedPath);
                if (file.exists()) {
                    Log.d("kiran", "file size is :" + file.length());
                } else {
                    Log.d("kiran", "file is not there");
                    Log.d("kiran", "Path: " + storedPath);
                    File file1[] = file.listFiles();
                    Log.d("Files", "Size: " + file1.length);
                    for (int i = 0; i < file1.length; i++) {
                        Log.d("kiran", "FileName:" + file1[i].getName());
                    }
                }
            } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException |
                     NoSuchPaddingException | BadPaddingException | InvalidKeySpecException |
                     IllegalBlockSizeException | IOException e) {
                // Each caught exception only prints a stack trace, and control falls through to
                // build and load the page anyway.
                e.printStackTrace();
            }
            String urlString = "<html><head><style>img{display: inline;height: 100%;max-width: 100%;}</style>" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=-5, maximum-scale=3\"></head>" +
                    "<body><center><img src=\"" + imagePath + "\" /></center></body></html>";
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.setPadding(0, 0, 0, 0);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getSettings().setAllowFileAccess(true);
            // All settings are applied before this load; the base URL can be null because the
            // image source is already an absolute file URL.
            webView.loadDataWithBaseURL(null, urlString, "text/html", "UTF-8", "");
        }
    }

    /**
     * Returns the width in dp, as the adaptive banner API expects. For a screen 1080 px wide at
     * density 2.75, 1080 / 2.75 = 392.7, which the cast truncates to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Return the AdSize corresponding to the adWidth.
        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Replaces the English month name at the start of a formatted date with its Telugu name. The
     * first token before a space picks the case, and replaceFirst swaps only its first occurrence,
     * so "May 3, ..." becomes the Telugu word followed by " 3, ...". Any other first token, such
     * as a month name formatted under a non-English locale, falls to default and comes back
     * unchanged.
     */
    private String translateMonth(String date) {
        String actualDate;
        String englishMonth = date.split(" ", 2)[0];
        actualDate = date;
        switch (englishMonth) {
            case "January":
                    actualDate = date.replaceFirst("January", "జనవరి");
                break;
            case "February":
                    actualDate = date.replaceFirst("February", "ఫిబ్రవరి");
                break;
            case "March":
                    actualDate = date.replaceFirst("March", "మార్చి");
                break;
            case "April":
                    actualDate = date.replaceFirst("April", "ఏప్రిల్");
                break;
            case "May":
                    actualDate = date.replaceFirst("May", "మే");
                break;
            case "June":
                    actualDate = date.replaceFirst("June", "జూన్");
                break;
            case "July":
                    actualDate = date.replaceFirst("July", "జూలై");
                break;
            case "August":
                    actualDate = date.replaceFirst("August", "ఆగష్టు");
                break;
            case "September":
                    actualDate = date.replaceFirst("September", "సెప్టెంబర్");
                break;
            case "October":
                    actualDate = date.replaceFirst("October", "అక్టోబర్");
                break;
            case "November":
                    actualDate = date.replaceFirst("November", "నవంబర్");
                break;
            case "December":
                    actualDate = date.replaceFirst("December", "డిసెంబర్");
                break;
            default:
                break;
        }
        return actualDate;
    }

    /**
     * Called from onCreate after adView is created and added to its container; the size has to be
     * set before loadAd.
     */
    private void loadBannerAd() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    /**
     * The load completes asynchronously. The ad lands in interstitialAd for showInterstitialAd,
     * and a failure sets the field to null. A click before onAdLoaded runs finds the field null
     * and shows nothing.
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
     * Writes the bitmap as a quality-100 JPEG into imageDir under the given name, replacing any
     * earlier file of that name, and returns the directory's absolute path. A failure while
     * opening or writing is only printed and the path is still returned. The stream is closed in
     * finally whenever it was opened.
     */
    private String saveBitmap(Bitmap bitmapImage,String imageName){
        File directory = getExternalFilesDir("imageDir");
        File myImageFile = new File(directory, imageName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myImageFile);
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return  directory.getAbsolutePath();
    }

    /**
     * Does nothing until an ad has loaded. Once one is shown, showAds drops to 0, so after that
     * only every third click shows an ad.
     */
    public void showInterstitialAd(){
        if (interstitialAd != null) {
            showAds = 0;
            interstitialAd.show(FullImage.this);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings; it is
        // set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_full_image);
        imageView = (ImageView) findViewById(R.id.imageView1);
        rightButton = (ImageButton) findViewById(R.id.rightButton);
        leftButton = (ImageButton) findViewById(R.id.leftButton);
        webView = (WebView) findViewById(R.id.myWebView);

        // The listener ignores the result, and the ad loads below are issued without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainer = findViewById(R.id.adView_container);

        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        adContainer.addView(adView);
        loadBannerAd();
        loadInterstitialAd();

        // Calendar.MONTH is zero-based: January is 0 and December is 11.
        int m = Calendar.getInstance().get(Calendar.MONTH);
        int y = Calendar.getInstance().get(Calendar.YEAR);
        Log.d("cy",y+"");
        Log.d("cm",m+"");
        TextView textView1= findViewById(R.id.date);

        // API 26 and above have the method on TextView; older versions go through TextViewCompat.
        // Size runs from 12 to 24 in steps of 1, in dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textView1.setAutoSizeTextTypeUniformWithConfiguration(
                    12, 24, 1, TypedValue.COMPLEX_UNIT_DIP);
        }
        else{
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textView1, 12, 24, 1, TypedValue.COMPLEX_UNIT_DIP);
        }

        String date = "ఈరోజు  : " + translateMonth((String) DateFormat.format("MMMM d, yyyy ", new Date().getTime()));
        textView1.setText(date);

        // Maps the current month to an index. In one particular year, December selects index 0,
        // the extra entry. Every other month goes to month + 1, so January (0) gives 1 and
        // December (11) gives 12. The range check then sends anything outside 0 to 12 to 12.
        if(y == 2023 && m == 11) {
            m = 0;
        }
        else{
            m = m+1;
        }
        if(m>12 || m<0 ){
            m= 12;
        }

        monthIndex = m;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        loadImage();

        // Despite the names, leftButton moves forward a month and rightButton moves back.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the copy saved for the month being left: onPageFinished only sees the new index.
                deleteCachedImage(imageNames[monthIndex]);
                //Moving to the next image
                monthIndex++;
                // clickCount resets whenever the ad check passes, even when no ad has loaded and
                // nothing is shown.
                clickCount++;
                if(clickCount==3 || showAds==1){
                    clickCount=0;
                    showInterstitialAd();
                }
                // The clamp comes after the ad check, so at index 12 another left click still
                // counts toward the ad and reloads December.
                if (monthIndex > 12) {
                    monthIndex = 12;
                }
                loadImage();

            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the current month's copy before the index changes, as the left handler
                // does.
                deleteCachedImage(imageNames[monthIndex]);
                monthIndex--;
                clickCount++;
                if(clickCount==3 || showAds==1){
                    clickCount=0;
                    showInterstitialAd();
                }

                // At index 0 the index stays 0, and the same image is decrypted, saved and loaded
                // again.
                if (monthIndex < 0) {
                    monthIndex = 0;
                }
                loadImage();
            }
        });
        Log.d("DEBUG:",getDebugFlag()+"");
        // After each page load, the decrypted JPEG for the current index is deleted from disk. It
        // therefore exists only from saveBitmap until the page finishes or a button moves away
        // from it.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                deleteCachedImage(imageNames[monthIndex]);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.full_image, menu);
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

    @Override
    protected void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes.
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
        // Releases the banner; adView is created in onCreate, so it is set by the time this runs.
        adView.destroy();
        super.onDestroy();
    }


}
