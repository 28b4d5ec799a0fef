/*
 * Builds the home screen: it sets up banner and interstitial ads, stores an installation token and
 * the app version code on first connected launch, and reads a JSON audio catalogue from a file
 * path passed in the launching intent. The parsed catalogue is grouped into one entry per artist
 * and shown in a single-column list. Tapping an artist filters the catalogue down to that artist's
 * entries and sends them as JSON to AudioListActivity. Before that activity starts, the tap sets
 * the static showInterstitialAd flag, so onResume shows an interstitial when the user comes back.
 * Back opens an exit dialog that has its own banner.
 */
package com.norlera.tamilcomedy.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlera.tamilcomedy.R;
import com.norlera.tamilcomedy.Utils.ConnectionUtils;
import com.norlera.tamilcomedy.Utils.Utils;
import com.norlera.tamilcomedy.model.AbstractAudio;
import com.norlera.tamilcomedy.model.ArtistItem;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Log tag used only by the interstitial load callbacks; the other ad logs use "TAG".
     */
    private final String AdTag = "TamilComedyAudioAdTag";

    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * The interstitial ready to show, or null when none is loaded. It is set in onAdLoaded and
     * cleared on dismissal, on a failed show and on a failed load.
     */
    public InterstitialAd interstitialAd;
    /**
     * Static, so it outlives this instance. A list tap sets it, onResume reads it, and it is
     * cleared only after an ad is actually shown.
     */
    public static boolean showInterstitialAd;

    //Init
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The empty title keeps the toolbar from drawing its own text; the toolbar_title TextView
        // shows the app title instead.
        toolbar.setTitle("");
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView imgMenu = toolbar.findViewById(R.id.img_menu_icon);
        toolbarTitle.setText(getResources().getString(R.string.app_title));

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        List<String> testDeviceIds = Arrays.asList("265EF38FD52A6165D84D205F91097D4B","23620A01C947DE3D27ED34AEE95E3485", "5153149D5B6089A77FDA81CFAE64BC59", "2D92EA6F11BFC7BBF53828303AE72A95", "C173FB90BC5CF372CC3B5FD859D47D15","BAC7F8E74BAFBB5D8091EB17B6783779");
        // The listed devices receive test ads. DoExitApp later replaces this configuration with a
        // shorter list, and the new list applies to every request made after that.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Container that holds the banner ad.
        adContainerView = findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //get device unique id save share pref.
        //if share pref has item then check with current version code with previous version code
        //if not match store the current version code

        if (ConnectionUtils.isConnectedNetwork(MainActivity.this)) {
            // A null result is treated as "no token stored yet", which marks a first run.
            if (Utils.getSharedPreferences(this) == null) {
                // getToken returns a Task: the token is stored from its result once it succeeds.
                FirebaseInstallations.getInstance().getToken(true).addOnSuccessListener(new OnSuccessListener<InstallationTokenResult>() {
                    @Override
                    public void onSuccess(InstallationTokenResult installationTokenResult) {
                        String firebaseInstallationIdToken = installationTokenResult.getToken();
                        Log.d("print_token", " default " + firebaseInstallationIdToken);
                        Utils.putSharedPreferences(MainActivity.this, firebaseInstallationIdToken);
                    }
                });
                // The version code is stored at once, without waiting for the token task. If that
                // task never succeeds, the token stays null and the next connected launch takes
                // this branch again.
                Utils.putSharedPreferencesVersionCode(this, Utils.getAppVersion(MainActivity.this));
            } else {
                Log.d("print_token", " test rec " + Utils.getSharedPreferences(this));
                // The version code is rewritten only when one is stored and it differs. For
                // example, a stored "5" with a current "6" becomes "6", while a stored null is
                // left as is.
                if (Utils.getSharedPreferencesVersionCode(this) != null && !Utils.getSharedPreferencesVersionCode(this).equals(Utils.getAppVersion(MainActivity.this))) {
                    Utils.putSharedPreferencesVersionCode(this, Utils.getAppVersion(MainActivity.this));
                }
            }
        }

        //getting values
        String jsonFilePath = getIntent().getExtras().get("jsonFilePath").toString();
        String jsonStr = null;

        //read json file from the given path.
        File jsonFile = new File(jsonFilePath);
        try {
            InputStream is = new FileInputStream(jsonFile);
            // available() is used as the file's full size, and the buffer is filled with a single
            // read(). If the read fails, jsonStr stays null and fromJson returns null, so
            // abstractAudio.getAudioList() below throws.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            jsonStr = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        //parse json
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        // serializeNulls only changes output, so it has no effect on this parse. The resulting
        // AbstractAudio is also handed to the adapter for filtering on click.
        AbstractAudio abstractAudio = gson.fromJson(jsonStr, AbstractAudio.class);

        //from audio list get artist list and their photos
        List<ArtistItem> artistItems = getArtistItemList(abstractAudio.getAudioList());

        // A span count of 1 makes the grid lay out as a plain single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets both the grouped artists for display and the full catalogue, which it
        // filters when an artist is tapped.
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(MainActivity.this, artistItems, abstractAudio);
        recyclerView.setAdapter(recyclerViewAdapter);

        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View imgMenu) {
                // The popup is anchored to the menu icon that was clicked.
                PopupMenu popupMenu = new PopupMenu(MainActivity.this, imgMenu);
                popupMenu.getMenuInflater().inflate(R.menu.popup, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Every item returns true, so every click counts as handled. A missing
                        // browser or store app is caught and ignored, so the menu just closes with
                        // no message.
                        switch (item.getItemId()) {
                            case R.id.about_us:
                                Intent about = new Intent(MainActivity.this, AboutUs.class);
                                startActivity(about);
                                break;
                            case R.id.more_apps:
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                }
                                break;
                            case R.id.rate_app:
                                try {
                                    // The market: scheme needs an app that handles it; without one
                                    // the ActivityNotFoundException is swallowed.
                                    Intent myAppLinks = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getString(R.string.package_name)));
                                    startActivity(myAppLinks);
                                } catch (ActivityNotFoundException e) {
                                }
                                break;
                            case R.id.share_app:
                                try {
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("text/plain");
                                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_title));
                                    String sAux = getString(R.string.app_title) + "\n" + "Download Now" + "\n\n";
                                    sAux = sAux + getString(R.string.app_url) + " \n\n";
                                    intent.putExtra(Intent.EXTRA_TEXT, sAux);
                                    // The chooser lets the user pick which app shares the title,
                                    // the "Download Now" line and the app URL.
                                    startActivity(Intent.createChooser(intent, "choose one"));
                                } catch (Exception e) {
                                }
                                break;
                            case R.id.privacy:
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)));
                                    startActivity(intent);
                                } catch (android.content.ActivityNotFoundException e) {
                                }
                                break;
                        }

                        return true;
                    }


                });
                popupMenu.show();
            }
        });
    }

    /**
     * Starts an asynchronous load; the ad arrives only in onAdLoaded. Each call starts its own
     * request. onResume can call it twice in a row (directly and through ShowInterstitialAd), and
     * whichever request finishes last sets the field.
     */
    public void LoadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        String interstitialAdsId = getString(R.string.interstitial_ads_id);
        InterstitialAd.load(this,interstitialAdsId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(AdTag, "onAdLoaded");
                        // The callback is attached before any show. Dismissal therefore clears the
                        // reference, and the next onResume loads a fresh ad.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(AdTag, loadAdError.getMessage());
                        interstitialAd = null;

                        // The failure is shown to the user as well as logged, e.g.
                        // "onAdFailedToLoad() with error: domain: d, code: 3, message: m".
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        Toast.makeText(
                                MainActivity.this, "onAdFailedToLoad() with error: " + error, Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }

    //show interstitial ad
    public void ShowInterstitialAd() {
        // When no ad is ready, showInterstitialAd stays true and a load starts, so a later
        // onResume can show the ad once it has loaded.
        if (interstitialAd != null) {
            interstitialAd.show(MainActivity.this);
            showInterstitialAd = false;
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            LoadInterstitialAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the load is asynchronous, the show check just below usually finds no ad on the
        // first resume after a tap.
        if(interstitialAd==null) {
            LoadInterstitialAd();
        }
        if(showInterstitialAd) {
            ShowInterstitialAd();
        }
    }

    //function to get artist item
    private List<ArtistItem> getArtistItemList(ArrayList<AbstractAudio.AudioList> audioLists) {
        List<ArtistItem> result = new ArrayList<>();
        List<Integer> artistIds = new ArrayList<>();
        int counter = 0;
        // Photo URLs are built from the app_files_url string resource plus an /artists/ folder.
        String photo_path = getString(R.string.app_files_url)+"/artists/";
        ArtistItem artist = null;
        for (int i = 0; i < audioLists.size(); i++) {
            // contains() scans the id list, so grouping costs time proportional to entries times
            // artists.
            if (!artistIds.contains(audioLists.get(i).getArtistId())) {
                // The artist built so far is added to the result only when a new id starts, so no
                // entry is added in the first pass.
                if(artist!=null) {
                    result.add(artist);
                }
                // create artist
                artistIds.add(audioLists.get(i).getArtistId());
                // The photo name is the English name with spaces removed, lower-cased, plus .webp;
                // for example "Some Artist" becomes photo_path + "someartist.webp".
                artist = new ArtistItem(audioLists.get(i).getNameEn(), audioLists.get(i).getNameTa(), photo_path + audioLists.get(i).getNameEn().replaceAll(" ", "").toLowerCase() + ".webp", 1);
                artist.setAudioCount(1);
                counter = 1;
            } else {
                counter++;
                artist.setAudioCount(counter);
            }
        }
        // This flushes the last artist, which the loop never adds. An empty catalogue leaves
        // artist null and returns an empty list.
        if (artist != null) {
            artist.setAudioCount(counter);
            result.add(artist);
        }
        return result;
    }

    //Banner Ad Start
    private void loadBanner() {
        // Create the banner ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ads_id));
        // Clearing the container first ensures one banner is shown even if this method runs more
        // than once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is attached, and it relies on the container width
        // being known once the posted runnable runs.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The ad API takes the width in dp, e.g. 1080 px at density 2.75 gives 392 dp (the
        // fraction is truncated).
        int adWidth = (int) (adWidthPixels / density);

        // The SDK chooses the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //Banner Ad End

    //back button press asks whether to exit the app
    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; the activity finishes only through the dialog's
        // Yes button.
        DoExitApp();
    }

    //show do you want to exit app
    private void DoExitApp() {
        LayoutInflater inflater = getLayoutInflater();
        // The layout is inflated with no parent because the dialog becomes its parent through
        // setView.
        View alertLayout = inflater.inflate(R.layout.layout_exit_alert, null);

        //exit alert box ad
        AdView exitAdView = alertLayout.findViewById(R.id.adView_Exit);
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("265EF38FD52A6165D84D205F91097D4B");
        testDeviceIds.add("23620A01C947DE3D27ED34AEE95E3485");
        testDeviceIds.add("5153149D5B6089A77FDA81CFAE64BC59");
        testDeviceIds.add("BAC7F8E74BAFBB5D8091EB17B6783779");
        testDeviceIds.add("2D92EA6F11BFC7BBF53828303AE72A95");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // This replaces the configuration set in onCreate, so every later ad request in the app
        // uses this five-device list.
        MobileAds.setRequestConfiguration(configuration);
        AdRequest adRequest = new AdRequest.Builder().build();
        exitAdView.loadAd(adRequest);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(alertLayout);
        // Touching outside the dialog or pressing back dismisses it the same way No does.
        alert.setCancelable(true);

        alert.setPositiveButton(getString(R.string.Yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alert.setNegativeButton(getString(R.string.No), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        final AlertDialog alertDialog = alert.create();

        // The dialog buttons exist only once the dialog is shown, so their text colour is set in
        // the show listener.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {

                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);

            }
        });
        alertDialog.show();

    }

    /**
     * Binds one card per artist. On a tap it builds the sub-catalogue for that artist from the
     * full AbstractAudio it was given.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolders> {

        private final List<ArtistItem> artistItems;
        private final Context context;
        private final AbstractAudio abstractAudio;

        public RecyclerViewAdapter(Context context, List<ArtistItem> itemList, AbstractAudio abstractAudio) {
            this.artistItems = itemList;
            this.context = context;
            this.abstractAudio = abstractAudio;
        }


        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means layout_ attributes on the card's root are not
            // applied from the RecyclerView.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_list, null);
            return new RecyclerViewHolders(layoutView);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolders holder, final int position) {

            // The position captured here is the index into artistItems; the click handler keeps
            // the entries of that artist.
            final int audio_position = holder.getBindingAdapterPosition();
            holder.personNameTa.setText(artistItems.get(audio_position).getNameTa());
            holder.personNameEn.setText(artistItems.get(audio_position).getNameEn());
            // For example, a count of 3 shows "3 Dialogues".
            holder.audioCount.setText(artistItems.get(audio_position).getAudioCount()+" Dialogues");
            if (artistItems.get(audio_position) != null) {
                // fit() postpones loading until the ImageView has been measured, then resizes the
                // image to its bounds; centerInside keeps the whole picture visible.
                Picasso.with(context)
                        .load(artistItems.get(audio_position).getPhotoUrl())
                        .centerInside()
                        .fit()
                        .into(holder.personPhoto);
            }

            //OnClick for person
            holder.clickLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //show interstitial ad true
                    showInterstitialAd = true;
                    // The sub-list is selected by English name, not by artist id, so two artists
                    // sharing an English name would be merged here.
                    ArrayList<AbstractAudio.AudioList> audioList=new ArrayList<>();
                    for(int i=0;i<abstractAudio.getAudioList().size();i++) {
                        if(abstractAudio.getAudioList().get(i).getNameEn().equals(artistItems.get(audio_position).getNameEn())) {
                            audioList.add(abstractAudio.getAudioList().get(i));
                        }
                    }
                    AbstractAudio artistAudio=new AbstractAudio();
                    // If no entry has that name, the whole audio list is passed on instead of an
                    // empty one.
                    if(audioList.size()>0) {
                        artistAudio.setAudioList(audioList);
                    } else {
                        artistAudio = abstractAudio;
                    }
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    Gson gson = gsonBuilder.create();
                    // The filtered catalogue is passed as a JSON string extra. AudioListActivity
                    // reads it under the key audioListsJson.
                    String audioListsJson = gson.toJson(artistAudio, AbstractAudio.class);

                    Intent intent = new Intent(MainActivity.this, AudioListActivity.class);
                    intent.putExtra("audioListsJson",audioListsJson);
                    startActivity(intent);

                    Log.d("print_click",artistItems.get(audio_position).getNameEn());
                }

            });
        }

        @Override
        public int getItemCount() {
            // One row per grouped artist, not per catalogue entry.
            return this.artistItems.size();
        }


        //Inner class for view holder
        public class RecyclerViewHolders extends RecyclerView.ViewHolder {

            public TextView personNameEn;
            public TextView personNameTa;
            public TextView audioCount;
            public ImageView personPhoto;
            public CardView clickLay;

            public RecyclerViewHolders(View itemView) {
                super(itemView);

                personNameEn = itemView.findViewById(R.id.person_name_en);
                personNameTa = itemView.findViewById(R.id.person_name_ta);
                audioCount = itemView.findViewById(R.id.audio_count);
                personPhoto = itemView.findViewById(R.id.person_photo);
                // The whole card is the click target for opening that artist's audio list.
                clickLay = itemView.findViewById(R.id.card_view);
            }
        }


    }

    public class GenericFileProvider extends FileProvider {
    }
}
