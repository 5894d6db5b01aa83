package quavoza.meditation.meditationmusic;

class AutoRefreshRunnable implements Runnable {
    final MeditationMainActivity activity;

    AutoRefreshRunnable(MeditationMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls periodicUpdate, then reposts itself on the sun layer every 8000 ms until the main
     * screen's onDestroy removes it.
     */
    public void run() {
        this.activity.periodicUpdate();
        this.activity.sunLayout.postDelayed(this, 8000);
    }
}
