/*
 * The callback that ObservableScrollView calls with the horizontal and vertical scroll change in
 * pixels.
 */
package quavoza.meditation.meditationmusic;

public interface ScrollListener {
    void onScrolled(int deltaX, int deltaY);
}
