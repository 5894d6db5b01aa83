/*
 * A TextView whose three constructors each replace its typeface with one loaded from an .otf file
 * in the app's assets. The layout editor preview keeps the default font.
 */
package quavoza.meditation.meditationmusic.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {
    public FontTextView(Context context)
    {
        super(context);
        applyFont();
    }

    public FontTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyFont();
    }
    public FontTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyFont();
    }

    /**
     * Static, so code without a view instance can load the same typeface.
     */
    public static Typeface loadTypeface(Context context){
        return Typeface.createFromAsset(context.getAssets(),"SF-UI-Display-Regular.otf");
    }

    public void applyFont()
    {
        // isInEditMode is true in the layout editor, and there the asset is not loaded.
        if (!isInEditMode()) {
            Typeface tf = loadTypeface(getContext());

            setTypeface(tf);
        }
    }
}
