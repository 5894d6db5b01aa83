package quavoza.meditation.meditationmusic;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import quavoza.meditation.meditationmusic.utils.ForegroundService;

/**
 * Main screen: 22 sound tiles whose sounds play in loops, mixed together, a master volume, a
 * volume panel for the last tapped sound, and sun sparkles behind the list. The players live in
 * ForegroundService.players, keyed by their asset file.
 */
public class MeditationMainActivity extends Activity implements ScrollListener {
    Handler handler = new Handler();
    SharedPreferences preferences;
    float volume;
    View playPauseButton;
    View volumeLayout;
    View animatedView;
    ViewGroup sunLayout;
    List<TextView> selectedSounds = new ArrayList<TextView>();
    SeekBar masterSeekBar;
    StopBroadcastReceiver stopReceiver;
    AutoRefreshRunnable autoRefresh;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        this.preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        this.playPauseButton = findViewById(R.id.playPause);
        this.volumeLayout = findViewById(R.id.volumeLayout);
        this.animatedView = findViewById(R.id.animatedView);
        this.sunLayout = (ViewGroup) findViewById(R.id.sunLayout);
        // Setting the saved progress runs the listener, which sets volume.
        this.masterSeekBar = (SeekBar) findViewById(R.id.masterVolume);
        this.masterSeekBar.setOnSeekBarChangeListener(new MasterVolumeSeekListener(this));
        this.masterSeekBar.setProgress(this.preferences.getInt("volume", 80));

        // The row of tiles holds sound1 to sound22 and nothing else.
        ViewGroup tiles = (ViewGroup) findViewById(R.id.sound1).getParent();
        SoundClickListener soundClickListener = new SoundClickListener(this);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            tiles.getChildAt(i).setOnClickListener(soundClickListener);
        }
        this.playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        findViewById(R.id.stopAll).setOnClickListener(new StopAllClickListener(this));
        findViewById(R.id.timerButton).setOnClickListener(new TimerClickListener(this));
        findViewById(R.id.settingsButton).setOnClickListener(new SettingsClickListener(this));

        this.animatedView.setOnTouchListener(new ConsumeTouchListener(this));
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fadeOut.setAnimationListener(new HideAnimationListener(this));
        this.animatedView.startAnimation(fadeOut);

        ((ObservableScrollView) findViewById(R.id.scrollView)).setOnScrollChangedListener(this);
        this.stopReceiver = new StopBroadcastReceiver(this);
        registerReceiver(this.stopReceiver, new IntentFilter("action.intent.stop"));
        // Posted on the sun layer, so the first sparkles are placed once it has its size.
        this.autoRefresh = new AutoRefreshRunnable(this);
        this.sunLayout.post(this.autoRefresh);
    }

    protected void onDestroy() {
        unregisterReceiver(this.stopReceiver);
        this.sunLayout.removeCallbacks(this.autoRefresh);
        super.onDestroy();
    }

    /**
     * Moves the sun layer with the list.
     */
    public void onScrolled(int deltaX, int deltaY) {
        this.sunLayout.setX(this.sunLayout.getX() - deltaX);
    }

    private void sendToService(String action) {
        Intent intent = new Intent(this, ForegroundService.class);
        intent.setAction(action);
        startService(intent);
    }

    /**
     * Starts the asset file in a loop at the master volume and keeps the notification up.
     */
    public void playSound(String file) {
        try {
            AssetFileDescriptor descriptor = getAssets().openFd(file);
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            player.setLooping(true);
            player.setVolume(this.volume, this.volume);
            player.prepare();
            player.start();
            ForegroundService.players.put(file, player);
        } catch (IOException e) {
            Log.e("MeditationMainActivity", "Cannot play " + file, e);
        }
        sendToService(ForegroundService.startForegroundAction);
    }

    /**
     * Stops and releases one sound. The notification goes when no sound is left.
     */
    public void stopSound(String file) {
        MediaPlayer player = ForegroundService.players.remove(file);
        if (player != null) {
            player.stop();
            player.release();
        }
        if (ForegroundService.players.isEmpty()) {
            sendToService(ForegroundService.stopForegroundAction);
        }
    }

    public void stopAll() {
        for (MediaPlayer player : ForegroundService.players.values()) {
            player.stop();
            player.release();
        }
        ForegroundService.players.clear();
        for (TextView view : this.selectedSounds) {
            view.setSelected(false);
            view.clearAnimation();
        }
        this.selectedSounds.clear();
        this.playPauseButton.setSelected(false);
        this.volumeLayout.setVisibility(View.GONE);
        sendToService(ForegroundService.stopForegroundAction);
    }

    /**
     * Shows the volume panel for one sound, at its saved progress or else the master's, and hides
     * it 5 s later.
     */
    public void showVolumeControl(String file, View view, String label) {
        ((TextView) findViewById(R.id.volumeLabel)).setText(label);
        SeekBar seekBar = (SeekBar) findViewById(R.id.volumeSeek);
        Integer progress = ForegroundService.volumeProgress.get(file);
        HideViewRunnable hideViewRunnable = new HideViewRunnable(this);
        // No listener while the progress is set, so no sound is changed by it.
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(progress != null ? progress : this.masterSeekBar.getProgress());
        seekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this, file, hideViewRunnable));
        this.volumeLayout.setVisibility(View.VISIBLE);
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(hideViewRunnable, 5000);
    }

    /**
     * Renews the sun sparkles at random places within the sun layer, one after another.
     */
    public void periodicUpdate() {
        this.sunLayout.removeAllViews();
        Random random = new Random();
        for (int i = 0; i < 40; i++) {
            this.sunLayout.postDelayed(new SunSpawnRunnable(this, random, this.sunLayout.getWidth(), this.sunLayout.getHeight(), 0), i * 100);
        }
    }
}
