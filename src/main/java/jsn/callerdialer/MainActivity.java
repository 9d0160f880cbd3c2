/*
 * Hosts the dialer's five tabs (favorites, recents, contacts, keypad, settings) in one frame,
 * swapping fragments as bottom-bar radio buttons are checked and storing the chosen tab so the
 * next launch reopens it. onCreate reads the saved theme and background photo, shows a banner ad
 * when online, creates the tab fragments and then restores the tab. A promoted-app list is fetched
 * as JSON by AppListLoader, or read back from preferences when offline, and NetworkReceiver
 * schedules a refetch once connectivity returns. Picking and cropping a photo stores its uri and
 * recreates the activity so the new background is applied.
 */
package jsn.callerdialer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import jsn.callerdialer.service.OutGoingCallService;
import jsn.callerdialer.splash.Exit_Ad;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soundcloud.android.crop.Crop;

import unnamed.AppConstants;
import unnamed.ImageFilter;
import unnamed.ContactListener;
import unnamed.ContactsFragment;
import unnamed.ContactPageFragment;
import unnamed.FavoritesFragment;
import unnamed.ContactDetailFragment;
import unnamed.KeypadFragment;
import unnamed.RecentsFragment;
import unnamed.SettingsFragment;
import unnamed.Contact;
import unnamed.Backgrounds;
import unnamed.TabEvents;
import unnamed.AppItem;
import unnamed.JsonParser;
import unnamed.FirstRunTask;

public class MainActivity extends FragmentActivity implements CompoundButton.OnCheckedChangeListener, ContactListener {

    /**
     * Static, so it survives recreate() and outlives the activity; AppListLoader clears it before
     * each fetch, and the loaders are only started while it is empty.
     */
    public static ArrayList<AppItem> cachedApps = new ArrayList<>();
    /**
     * Receives every parsed app in shuffled order; it is also what gets written to preferences
     * under appListKey and appGridKey.
     */
    public static ArrayList<AppItem> shuffledApps = new ArrayList<>();
    /**
     * Opened from AppConstants.PREFS_NAME, the same file as launchPrefs, so the "gm" flag lives
     * beside the theme and tab settings.
     */
    static SharedPreferences appPrefs;
    /**
     * Static editor set in onCreate before any tab can be checked; onCheckedChanged and the photo
     * methods write through it, and checkFirstRun swaps it for another editor on the same file.
     */
    static SharedPreferences.Editor prefsEditor;
    /**
     * JSON field names read by parseApps; the response is expected to hold an array under
     * jsonArrayKey whose objects carry the four app keys.
     */
    static String jsonArrayKey = "data";
    static String appNameKey = "app_name";
    static String appLinkKey = "app_link";
    static String appIconKey = "app_icon";
    static String accountLinkKey = "account_link";
    public static String appListKey = "applistmain";
    public static String appGridKey = "appgridback";
    BroadcastReceiver networkReceiver;
    LinearLayout bottomBar;
    FragmentManager fragmentManager;
    String apiUrl = "http://www.appcatalog.example/json_data/zone_11.php";
    /**
     * Set true by initNetworking and by the receiver's first broadcast, and set false after a
     * delayed load is scheduled; nothing shown here reads it.
     */
    boolean networkReady = false;
    /**
     * Set true by parseApps as soon as a non-null response arrives, which stops the delayed loader
     * from starting another fetch.
     */
    boolean appsLoaded = false;
    int startupCount = 0;
    int retryCount = 0;
    String gmValue;
    String appName;

    /**
     * Returns the list Gson rebuilds from the JSON stored under key; if the key was never saved
     * the string is null and the result is null, so callers must check it.
     */
    public static ArrayList<AppItem> loadAppList(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = prefs.getString(key, null);
        Type type = new TypeToken<ArrayList<AppItem>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    private Fragment currentFragment;
    private int incomingCallState = 0;
    private int themeIndex = 0;
    private int taskIndex = 0;
    private FrameLayout frameLayout;
    private SharedPreferences launchPrefs;
    private RelativeLayout mainLayout;
    private ImageView backgroundImage;

    private RadioButton favoritesButton;
    private RadioButton recentsButton;
    public RadioButton contactsButton;
    public RadioButton keypadButton;
    private RadioButton settingsButton;
    private String phoneNumber;
    private Contact selectedContact = null;
    private ImageFilter imageFilter;

    /**
     * The five tabs' fragments.
     */
    private FavoritesFragment favoritesFragment;
    private RecentsFragment recentsFragment;
    private ContactsFragment contactsFragment;
    private KeypadFragment keypadFragment;
    private SettingsFragment settingsFragment;

    /**
     * Handles the crop result: on success the cropped file's uri is stored under "uriphoto", the
     * settings tab is shown again and updateBackground recreates the activity so onCreate loads
     * the new photo; on a crop error the library's message is toasted.
     */
    private void handlePhotoResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {// save the uri of the cropped image
            Uri croppedUri = Crop.getOutput(data);
            prefsEditor.putString("uriphoto", croppedUri.toString());
            Log.e("uri", Crop.getOutput(data).toString());
            prefsEditor.commit();
            Toast.makeText(MainActivity.this, "Change Theme Success!", Toast.LENGTH_SHORT).show();
            currentFragment = new SettingsFragment();
            replaceFragmentWithAnim(currentFragment, R.anim.anim_left_to_center, R.anim.anim_center_to_right, null);
            updateBackground();
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(MainActivity.this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Deletes the previously cropped file whose path was stored under "path", then crops the
     * picked image into a new file on external storage named with the current time in
     * milliseconds, capped at 480 by 800, storing its path first so the next crop can remove it.
     */
    private void cropPhoto(Uri resultUri) {
        File previousCrop =new File(launchPrefs.getString("path",""));
        if(previousCrop.exists()){
            previousCrop.delete();
        }
        File outputFile = new File(Environment.getExternalStorageDirectory ( ),"janedoe"+ Calendar.getInstance().getTimeInMillis());
        prefsEditor.putString("path", outputFile.getPath());
        prefsEditor.commit();
        Crop.of(resultUri, Uri.fromFile(outputFile)).withMaxSize(480,800).start(MainActivity.this);

    }

    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * replace fragment in place container
     *
     * @param replaceFragment fragment to show
     * @param tag             tag of the fragment
     */
    private void replaceFragment(Fragment replaceFragment, String tag) {
        // Replaces whatever fragment is in the frame and registers it under tag, with no
        // back-stack entry, so Back reaches onBackPressed rather than the previous tab.
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.framelayout, replaceFragment, tag);
        fragmentTransaction.commit();
    }


    /**
     * create all tab fragments and show the recents one.
     */
    private void initFragments() {
        // The favorites, recents, keypad and settings instances are kept for the activity's life
        // and reused on each tab switch; only contacts is rebuilt on every selection.
        favoritesFragment = new FavoritesFragment();
        recentsFragment = new RecentsFragment();
        contactsFragment = new ContactsFragment();
        keypadFragment = new KeypadFragment();
        settingsFragment = new SettingsFragment();

        // Recents is shown first so the frame is never empty, even before the saved tab is
        // restored in onCreate.
        currentFragment = recentsFragment;
        replaceFragment(currentFragment, "TAG_RECENTS");
    }

    private void findViews() {
        frameLayout = (FrameLayout) findViewById(R.id.framelayout);
        favoritesButton = (RadioButton) findViewById(R.id.rdb_activity_main__favorite);
        recentsButton = (RadioButton) findViewById(R.id.rdb_activity_main__recents);
        contactsButton = (RadioButton)
                findViewById(R.id.rdb_activity_main__contacts);
        keypadButton = (RadioButton) findViewById(R.id.rdb_activity_main__keypad);
        settingsButton = (RadioButton)findViewById(R.id.rdb_activity_main__settings);
        mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
        bottomBar = (LinearLayout)findViewById(R.id.ln_bar);
        backgroundImage = (ImageView)findViewById(R.id.img_bgr);


        // All five buttons share this activity as listener, so onCheckedChanged tells them apart
        // by comparing buttonView against these fields.
        favoritesButton.setOnCheckedChangeListener(this);
        recentsButton.setOnCheckedChangeListener(this);
        contactsButton.setOnCheckedChangeListener(this);
        keypadButton.setOnCheckedChangeListener(this);
        settingsButton.setOnCheckedChangeListener(this);
    }


    /**
     * Uses the cached list if present, else starts AppListLoader when online, else restores the
     * last saved list from preferences; then it listens for wifi and connectivity changes and runs
     * the first-run check. Any exception is only printed, which can leave networkReceiver null, so
     * onDestroy checks it.
     */
    private void initNetworking() {
        try {
            networkReady = true;
            if (cachedApps.size() == 0) {

                if (isNetworkConnected()) {
                    new AppListLoader(apiUrl, this).execute(new String[0]);
                } else {
                    appsLoaded = false;
                    ArrayList<AppItem> savedApps = loadAppList(this, appListKey);
                    if (savedApps != null) {
                        cachedApps.addAll(savedApps);
                    }
                }
            }
            networkReceiver = new NetworkReceiver();
            IntentFilter networkFilter = new IntentFilter();
            networkFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            this.registerReceiver(networkReceiver, networkFilter);
            checkFirstRun();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a three-state flag "gm": missing becomes "0", and "0" becomes "1" after FirstRunTask
     * is started with the app name. Offline, the flag stays "0", so the task is tried again on a
     * later launch that has a connection.
     */
    private void checkFirstRun() {
        appPrefs = this.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        gmValue = appPrefs.getString("gm", "");

        if (startupCount == 0 && gmValue.equals("")) {
            SharedPreferences.Editor editor = appPrefs.edit();
            editor.putString("gm", "0");
            editor.commit();
            gmValue = appPrefs.getString("gm", "");
        }

        if (this.isNetworkConnected()) {
            try {
                if (gmValue.equals("0")) {
                    appName = this.getResources()
                            .getString(R.string.app_name);
                    new FirstRunTask(this).execute(new String[]{appName});
                    prefsEditor = appPrefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Posts a one-shot check 4000 ms later on a Handler created on the calling thread; at that
     * point a fetch starts only if no response has been parsed, the device is still connected and
     * the static cache is empty, which keeps a burst of broadcasts from starting several loads.
     */
    public void loadAppsDelayed(final Context context) {
        try {
            System.out.println("DD-okok");
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    if (!appsLoaded && MainActivity.this.isNetworkConnected()) {
                        try {
                            if (cachedApps.size() == 0) {
                                new AppListLoader(apiUrl, context).execute(new String[0]);
                            }

                        } catch (Exception e) {
                        }
                    }
                }
            };
            handler.postDelayed(r, 4000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialises the whole list with Gson and commits it synchronously under saveWith, overwriting
     * any earlier value; loadAppList reads it back with the same key.
     */
    void saveAppList(Context context, ArrayList<AppItem> appArray, String saveWith) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        String json = new Gson().toJson(appArray);
        editor.putString(saveWith, json);
        editor.commit();
    }

    /**
     * Like replaceFragment but with enter and exit animations and no tag; arguments are attached
     * before the transaction so the new fragment can read them when it is created.
     */
    public void replaceFragmentWithAnim(Fragment replaceFragment, int in, int out, Bundle bundle) {
        replaceFragment.setArguments(bundle);
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(in, out);
        fragmentTransaction.replace(R.id.framelayout, replaceFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void showContactDetail(Contact contact) {
        // The contact is passed as a Serializable in the bundle, so Contact must stay
        // serializable; the detail view always gets index 2, while showContactPage passes on the
        // caller's index.
        Bundle bundle = new Bundle();
        bundle.putSerializable("contactjanedoe", contact);
        bundle.putInt("KEY_INDEX", 2);
        currentFragment = new ContactDetailFragment();
        replaceFragmentWithAnim(currentFragment, R.anim.anim_right_to_center, R.anim.anim_center_to_left, bundle);
    }

    @Override
    public void showContactPage(Contact contact, int index) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("contactjanedoe", contact);
        bundle.putInt("KEY_INDEX", index);
        currentFragment = new ContactPageFragment();
        replaceFragmentWithAnim(currentFragment, R.anim.anim_right_to_center, R.anim.anim_center_to_left, bundle);

    }

    /**
     * Loads the chosen background into the image view, then recreate() rebuilds the activity, so
     * what finally shows is decided by onCreate: for example themeIndex 3 loads drawables[2] here,
     * but onCreate then uses bgr_main and hides the image for any non-zero theme.
     */
    public void updateBackground() {
        if (themeIndex == 0) {
            String strpath = launchPrefs.getString("uriphoto", "");
            if (strpath.isEmpty()) {
                Glide.with(MainActivity.this).load(Backgrounds.drawables[1]).centerCrop().into(backgroundImage);
            } else {
                Glide.with(MainActivity.this).load(strpath).centerCrop().into(backgroundImage);
            }
        }else {
            Glide.with(MainActivity.this).load(Backgrounds.drawables[ themeIndex-1]).centerCrop().into(backgroundImage);
        }
        recreate();
    }


    /**
     * Below API 23 overlays need no runtime grant, so true is returned at once; otherwise, when
     * not granted, it opens the system overlay settings for this package with request code 500 and
     * returns false.
     */
    public boolean checkOverlayPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 500);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, which counts as
     * disconnected; a network that is still connecting counts as connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two-step flow: a picked image arrives under Crop.REQUEST_PICK and is sent to cropPhoto,
        // whose result comes back under Crop.REQUEST_CROP and is handled by handlePhotoResult
        // whatever its result code.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            Uri uriTemp =data.getData();
            cropPhoto(uriTemp);

        }else if(requestCode == Crop.REQUEST_CROP){
            handlePhotoResult(resultCode,data);
        }
    }

    @Override
    public void onBackPressed() {
        // While the int "check" is 0 (its default), Back opens Exit_Ad instead of closing; any
        // other value finishes the activity directly.
        if (launchPrefs.getInt("check", 0) == 0) {
            Intent i = new Intent(MainActivity.this, Exit_Ad.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also calls this listener, so only the newly checked button acts. Each branch
        // stores the tab's index (favorites 0, contacts 1, recents 2, keypad 3, settings 4),
        // highlights its own label and resets the other four.
        if (isChecked) {
            String tag = "";
            if (buttonView == favoritesButton) {
                currentFragment = favoritesFragment;
                prefsEditor.putInt("index_task", 0);
                tag = "TAG_FAVORITES";
                favoritesButton.setTextColor(getResources().getColor(R.color.white_color_bottombar2));
                recentsButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
                contactsButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
                keypadButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
                settingsButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
            } else if (buttonView == recentsButton) {
                currentFragment = recentsFragment;
                prefsEditor.putInt("index_task", 2);
                tag = "TAG_RECENTS";
                favoritesButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
                recentsButton.setTextColor(getResources().getColor(R.color.white_color_bottombar2));
                contactsButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
                keypadButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
                settingsButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));

            } else if (buttonView == contactsButton) {
                prefsEditor.putInt("index_task", 1);
                // Unlike the other tabs, contacts gets a new fragment on every selection instead
                // of reusing the one from initFragments.
                contactsFragment = new ContactsFragment();
                currentFragment = contactsFragment;
                tag = "TAG_CONTACT";
                favoritesButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
                recentsButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
                contactsButton.setTextColor(getResources().getColor(R.color.white_color_bottombar2));
                keypadButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
                settingsButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));

            } else if (buttonView == keypadButton) {
                prefsEditor.putInt("index_task", 3);
                currentFragment = keypadFragment;
                tag = "TAG_KEYPAD";
                favoritesButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
                recentsButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
                contactsButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
                keypadButton.setTextColor(getResources().getColor(R.color.white_color_bottombar2));
                settingsButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
            } else if (buttonView == settingsButton) {
                AppConstants.onSettingsOpened(this);
                prefsEditor.putInt("index_task", 4);
                currentFragment = settingsFragment;
                tag = "TAG_SETTINGS";
                favoritesButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
                recentsButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
                contactsButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
                keypadButton.setTextColor(getResources().getColor(R.color.white_color_bottombar));
                settingsButton.setTextColor(getResources().getColor(R.color.white_color_bottombar2));
            }

            // Committed synchronously, so onCreate can read the index written by a setChecked call
            // a few lines later.
            prefsEditor.commit();
            replaceFragment(currentFragment, tag);
            TabEvents.onTabChanged(this);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The editor must exist before findViews and initFragments, because the setChecked calls
        // below run onCheckedChanged, which writes through prefsEditor.
        launchPrefs = getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        prefsEditor = launchPrefs.edit();
        themeIndex = launchPrefs.getInt("theme", 0);
        setContentView(R.layout.activity_main);
        //ads
        boolean isNetworkConnected = isNetworkConnected();
        if (isNetworkConnected) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(AppConstants.AD_UNIT_ID);
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        // Any running OutGoingCallService is stopped whenever this activity is created.
        Intent stop = new Intent(this, OutGoingCallService.class);
        this.stopService(stop);
        fragmentManager = getSupportFragmentManager();
        findViews();
        checkOverlayPermission();

        initNetworking();

        imageFilter = new ImageFilter(MainActivity.this);

        // Theme 0 means a user photo or, if none is stored, drawables[1]; the stored photo is
        // decoded, passed through imageFilter and drawn with alpha 30 out of 255 on API 16 and
        // above. If decoding throws IOException the default drawable is used instead.
        if (themeIndex == 0) {
            String strPath = launchPrefs.getString("uriphoto", "");
            if (strPath.isEmpty()) {
                Glide.with(MainActivity.this).load(Backgrounds.drawables[1]).centerCrop().into(backgroundImage);
                backgroundImage.setVisibility(View.VISIBLE);
            } else {
                try {
                    Bitmap photo = MediaStore.Images.Media.getBitmap(MainActivity.this.getContentResolver(), Uri.parse(strPath));
                    backgroundImage.setImageBitmap(imageFilter.apply(photo, 1f));
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        backgroundImage.setImageAlpha(30);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Glide.with(MainActivity.this).load(Backgrounds.drawables[1]).centerCrop().into(backgroundImage);
                    backgroundImage.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // Any non-zero theme draws bgr_main on the root layout and hides the image view.
            mainLayout.setBackgroundResource(R.drawable.bgr_main);
            backgroundImage.setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        // The extra defaults to 0 when absent; onResume switches to the keypad only when it is 2.
        incomingCallState = intent.getIntExtra("InCommingCallService", 0);
        phoneNumber = intent.getStringExtra("num");
        // When started with a "num" extra, contacts is selected and favorites gets a new listener
        // that starts OutGoingCallService with the number instead of switching tabs; the tab
        // restore below then reads 1, just committed by the contacts branch, and leaves contacts
        // checked.
        if (phoneNumber != null) {
            initFragments();
            contactsButton.setChecked(true);
            favoritesButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Intent outgoingCallIntent = new Intent(MainActivity.this, OutGoingCallService.class);
                    outgoingCallIntent.putExtra("num", phoneNumber);
                    startService(outgoingCallIntent);
                }
            });

        } else {
            initFragments();

        }

        // Defaults to 2, so a first launch opens recents; any value outside 0 to 3 selects
        // settings. Checking an already checked button does not call the listener again.
        taskIndex = launchPrefs.getInt("index_task", 2);
        if (taskIndex == 0) {
            favoritesButton.setChecked(true);
        } else if (taskIndex == 1) {
            contactsButton.setChecked(true);
        } else if (taskIndex == 2) {
            recentsButton.setChecked(true);
        } else if (taskIndex == 3) {
            keypadButton.setChecked(true);
        } else {
            settingsButton.setChecked(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is skipped when initNetworking failed before registration, because
        // unregistering a receiver that was never registered throws.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (incomingCallState != 1 && incomingCallState == 2) {
            keypadButton.setChecked(true);
        }
    }

    /**
     * Inner, non-static receiver so it can reach the activity's flags and loaders; it lives only
     * between registerReceiver in initNetworking and onDestroy.
     */
    public class NetworkReceiver extends BroadcastReceiver {
        boolean firstReceive = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Network Available ", "Flag No 11");
            if (firstReceive) {
                firstReceive = false;
                networkReady = true;
                Log.d("Network Available ", "Flag No 22");
            }
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetInfo = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // devices without wifi or mobile radio return null here
            if ((wifiNetworkInfo != null && wifiNetworkInfo.isAvailable())
                    || (mobileNetInfo != null && mobileNetInfo.isAvailable())) {
                Log.d("Network Available ", "Flag No 1");
                if (isNetworkConnected()) {
                    Log.d("Network Available ", "Flag No 2");
                    // schedules the AppListLoader with this context
                    loadAppsDelayed(context);
                    // Both flags are cleared right after scheduling, so the check that runs 4000
                    // ms later sees appsLoaded false unless a response has been parsed in the
                    // meantime.
                    networkReady = false;
                    appsLoaded = false;
                }
            }
        }
    }


    /**
     * Raw AsyncTask: onPreExecute empties both static lists on the UI thread, doInBackground
     * fetches the JSON off it, and onPostExecute parses and saves on the UI thread again.
     */
    class AppListLoader extends AsyncTask {
        JSONArray appsArray = new JSONArray();
        String url;
        Context appContext;

        AppListLoader(String url, Context appContext) {

            this.url = url;
            this.appContext = appContext;
        }

        /**
         * The params are ignored; the url given to the constructor is always used, and the
         * parser's result, possibly null, is returned as is.
         */
        protected JSONObject fetchJson(String... params) {

            JsonParser jsonParser = new JsonParser();
            // fetches and parses the JSON at the url
            JSONObject appObject = jsonParser.getJsonFromUrl(this.url);
            return appObject;
        }

        protected void parseApps(JSONObject appJsonObject) {

            // A null response leaves appsLoaded false, so a later NetworkReceiver broadcast can
            // schedule another attempt.
            if (appJsonObject != null) {
                appsLoaded = true;
                String appName, appLink, accountLink;
                String appIcon;
                try {
                    appsArray = appJsonObject.getJSONArray(jsonArrayKey);
                    // Every item is added to shuffledApps, the list is reshuffled and saved again
                    // after each one. For items 0 to 5 it is stored under appListKey, so that key
                    // ends up holding the first six items; from item 6 on the same growing list,
                    // all earlier items included, is stored under appGridKey. A missing key in any
                    // object throws JSONException and ends the loop, keeping the items already
                    // saved.
                    for (int i = 0; i < appsArray.length(); i++) {
                        AppItem thisApp = new AppItem();
                        JSONObject appObject = appsArray.getJSONObject(i);
                        appName = appObject.getString(appNameKey);
                        appLink = appObject.getString(appLinkKey);
                        accountLink = appObject.getString(accountLinkKey);
                        appIcon = appObject.getString(appIconKey);
                        thisApp.setAppName(appName);
                        thisApp.setAppLink(appLink);
                        thisApp.setAccountLink(accountLink);
                        thisApp.setAppIcon(appIcon);
                        if (i < 6) {
                            shuffledApps.add(thisApp);
                            Collections.shuffle(shuffledApps);
                            saveAppList(appContext, shuffledApps, appListKey);
                        } else if (i > 5) {
                            shuffledApps.add(thisApp);
                            Collections.shuffle(shuffledApps);
                            saveAppList(appContext, shuffledApps, appGridKey);
                        }
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {

            // execute is called with a String[], so the varargs array arriving here is a String[]
            // at run time and the cast succeeds.
            return fetchJson((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {

            parseApps((JSONObject) o);
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Runs before the fetch on the UI thread, so a new load always starts from empty lists
            // instead of appending to a previous run.
            cachedApps.clear();
            shuffledApps.clear();
        }

    }
}
