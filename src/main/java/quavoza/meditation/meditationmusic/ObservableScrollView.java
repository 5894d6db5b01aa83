/*
 * A HorizontalScrollView that reports each scroll change to one optional ScrollListener as the
 * distance moved since the last position. For example, scrolling from x 300 to x 420 calls
 * onScrolled(120, 0). With no listener set, it only scrolls.
 */
package quavoza.meditation.meditationmusic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ObservableScrollView extends HorizontalScrollView {
    private ScrollListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ObservableScrollView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (this.scrollListener != null) {
            this.scrollListener.onScrolled(x - oldX, y - oldY);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops the reports.
     */
    public void setOnScrollChangedListener(ScrollListener listener) {
        this.scrollListener = listener;
    }
}
