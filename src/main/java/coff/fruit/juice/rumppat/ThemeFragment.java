/*
 * Shows one downloadable call-screen theme: a remote snapshot image appears at once while the
 * theme's video downloads into a cache folder, then the video plays in a loop in its place.
 * onCreate reads the theme id and both remote paths from the arguments newInstance stored, and
 * onViewCreated binds views, wires the button and starts the download. The download callbacks set
 * the shared downloading and ready flags before calling updateStatus. Once ready, the next button
 * asks for contact and phone permissions on Android 6.0 and later, and goToNext saves the video
 * path and moves to PromoFragment.
 */
package coff.fruit.juice.rumppat;

import android.Manifest;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import coff.fruit.juice.R;
import coff.fruit.juice.tilusrh.PrefsUtils;

import com.bumptech.glide.Glide;
import com.daimajia.numberprogressbar.NumberProgressBar;

import java.io.File;
import java.util.List;

public class ThemeFragment extends coff.fruit.juice.base.BaseComponent {
    private View loadingView;
    private NumberProgressBar progressBar;
    private TextView statusText;
    private View nextButton;
    /**
     * Set by each progress callback and cleared on completion or error; updateStatus shows only
     * the progress bar while it is true and ready is false.
     */
    private boolean downloading;
    private String themeId;
    private ImageView backgroundView;
    private VideoView videoView;
    private TextView titleView;
    private ImageView iconView;
    private String snapShotRemoteAddress;
    private String remoteResAddress;
    /**
     * Set in startDownload and ends with a separator; setupVideo and goToNext append themeId plus
     * .mp4 to build the same file path the download wrote.
     */
    private String localDir;
    /**
     * Becomes true only after a download completes; until then taps on the next button do nothing.
     */
    private boolean ready;


    /**
     * A denial does nothing, so the user stays here; tapping the button again calls
     * requestPermissionsAndProceed again.
     */
    private com.gun0912.tedpermission.PermissionListener permissionListener = new com.gun0912.tedpermission.PermissionListener() {
        @Override
        public void onPermissionGranted() {
            goToNext();
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {
        }
    };

    /**
     * Prefers the app's external cache and falls back to the internal cache when the external one
     * is absent, storage is not mounted or it reports no free space.
     */
    private String getCacheDirPath() {
        File cacheDir;
        if (getContext().getExternalCacheDir() == null ||
                !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ||
                Environment.getExternalStorageDirectory().getFreeSpace() <= 0) {
            cacheDir = getContext().getCacheDir();
        } else {
            cacheDir = getContext().getExternalCacheDir();
        }
        return cacheDir.getAbsolutePath();
    }

    private void animateIcon() {
        Animation anim = AnimationUtils.loadAnimation(zenlanor.yelela.yelela.uetheda.BaseApplication.getContext(), R.anim.m);
        iconView.startAnimation(anim);
    }

    private void startDownload() {
        // Every theme shares this folder; themeId in the file name keeps the files apart.
        localDir = getCacheDirPath() + File.separator + "tmpdir1" + File.separator;

        statusText.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        renlavia.pelnorix.eryoutr.DownloadRequest.Builder builder =
                renlavia.pelnorix.PRDownloader.download(renlavia.yelela.yelela.ServerConfig.baseUrl + remoteResAddress, localDir,themeId+".mp4");
        builder.setTag("downloadTest");
        builder.setPriority(renlavia.pelnorix.eryoutr.Priority.MEDIUM);
        renlavia.pelnorix.eryoutr.DownloadRequest download = builder.build();

        // setting progress listener
        download.setOnProgressListener(new renlavia.pelnorix.dhnsicb.OnProgressListener() {
            @Override
            public void onProgress(long downloadedBytes, long totalBytes) {
                downloading = true;
                // Multiplying before dividing keeps the whole-number math from losing the
                // percentage: 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                int progress = (int) (downloadedBytes * 100 / totalBytes);
                progressBar.setProgress(progress);
            }
        });

        // setting completion listener
        download.start(new renlavia.pelnorix.dhnsicb.OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                progressBar.setProgress(100);

                // ready is set before updateStatus runs, so that method takes its first branch and
                // shows the ready text.
                ready = true;
                downloading = false;

                setupVideo();
                loadingView.setVisibility(View.GONE);
                updateStatus();
            }

            /**
             * A failed download leaves the loading state; ready stays false, as there is no video
             * to set.
             */
            @Override
            public void onError(renlavia.pelnorix.pelnorix.Error error) {
                downloading = false;
                loadingView.setVisibility(View.GONE);
                updateStatus();
            }
        });
    }

    /**
     * Plays the file at the path the download wrote. Playback starts only once the player is
     * prepared, and it then loops. The snapshot image is hidden after 150 ms so the video shows
     * instead.
     */
    private void setupVideo() {
        // Load and start the movie
        videoView.setVideoPath(localDir+themeId+".mp4");
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backgroundView.setVisibility(View.GONE);
            }
        }, 150);
    }

    private void setupClick() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int source = view.getId();
                // The listener is only attached to the f1 view, so this check holds for every tap.
                // The ready check blocks taps during a download or after a failed one.
                if (source == R.id.f1) {
                    if (ready) {
                        requestPermissionsAndProceed();
                    }
                }
            }
        });
    }

    private void requestPermissionsAndProceed() {
        // Below Android 6.0 permissions come with the install, so it proceeds straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.gun0912.tedpermission.PermissionBuilder builder = com.gun0912.tedpermission.TedPermission.with(getActivity());
            builder.setPermissionListener(permissionListener);

            builder.setPermissions(
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_PHONE_STATE
            );
            ((com.gun0912.tedpermission.TedPermission.Builder) builder).check();
        } else {
            goToNext();
        }
    }

    /**
     * Stores the values in a Bundle under the same keys onCreate reads, so the fragment's
     * arguments carry them when it is recreated.
     */
    public static ThemeFragment newInstance(String themeId,String myremoteResAddress,String mysnapShotRemoteAddress) {
        ThemeFragment fragment = new ThemeFragment();
        Bundle args = new Bundle();
        args.putString("theme_id", themeId);
        args.putString("myremoteResAddress", myremoteResAddress);
        args.putString("mysnapShotRemoteAddress", mysnapShotRemoteAddress);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        view.findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any running download before leaving this screen.
                renlavia.pelnorix.PRDownloader.cancelAll();
                pop();
            }
        });


        iconView = view.findViewById(R.id.el);
        loadingView = view.findViewById(R.id.f3);
        progressBar = view.findViewById(R.id.gp);
        statusText = view.findViewById(R.id.k2);
        nextButton = view.findViewById(R.id.f1);
        titleView = view.findViewById(R.id.jz);
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/title.ttf");
        titleView.setTypeface(myTypeface);

        backgroundView = view.findViewById(R.id.i8);
        videoView = view.findViewById(R.id.kf);
        ImageView avatar = view.findViewById(R.id.en);
        avatar.setImageResource(coff.fruit.juice.tilusrh.AvatarUtils.randomAvatar());
        // The remote snapshot covers the wait for the download; setupVideo hides it afterwards.
        Glide.with(getContext()).load(renlavia.yelela.yelela.ServerConfig.baseUrl + snapShotRemoteAddress).into(backgroundView);

        // Runs while both flags are still false, so it first shows the failure text and the next
        // button. startDownload then hides the text and shows the loading view and progress bar.
        updateStatus();
    }

    private void goToNext() {
        // Records in shared preferences that the call screen is on and which video file was
        // chosen.
        PrefsUtils.putBoolean("CALL_SCREEN_ENABLED", true);
        PrefsUtils.putString("selected_flash", localDir+themeId+".mp4");
        videoView.pause();
        startWithPop(PromoFragment.newInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes creation through newInstance; without arguments getArguments returns null and
        // this line throws.
        themeId = getArguments().getString("theme_id");
        remoteResAddress=getArguments().getString("myremoteResAddress");
        snapShotRemoteAddress=getArguments().getString("mysnapShotRemoteAddress");
        // Records in preferences that this screen has been opened.
        PrefsUtils.putBoolean("visit_caller_screen", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.b7, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (videoView != null) {
            // Frees the player and cancels downloads so neither keeps running after the fragment
            // detaches.
            videoView.stopPlayback();
            videoView.suspend();
        }
        renlavia.pelnorix.PRDownloader.cancelAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        animateIcon();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
        setupClick();
        // Runs after initViews because the download and its callbacks use the views bound there.
        startDownload();

        ViewGroup nativeContainer = view.findViewById(R.id.ff);
        zenlanor.yelela.yelela.dhnsicb.BannerAd listener = new zenlanor.yelela.yelela.dhnsicb.BannerAd(nativeContainer, "YOUR_FACEBOOK_PLACEMENT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_MOBVISTA_APP_ID", "YOUR_MOBVISTA_AD_UNIT_ID", new String[]{"FACEBOOK", "ADMOB", "MOBVISTA"}, null);
        listener.load();
    }

    /**
     * Resets visibility first, with the text shown and the bar hidden, then picks one of three
     * states. Ready shows the ready text. Downloading swaps the text for the progress bar.
     * Otherwise it shows the failure text and makes the next button visible.
     */
    public void updateStatus() {
        statusText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        if (ready) {
            statusText.setText(getString(R.string.d1));
        } else if (downloading) {
            statusText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            statusText.setText(getString(R.string.a9));
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Cancels downloads before the default back handling.
        renlavia.pelnorix.PRDownloader.cancelAll();
        return super.onBackPressedSupport();
    }
}
