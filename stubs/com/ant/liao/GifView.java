/*
 * Stand-in for GifView of GifView.jar, which the registry does not serve: a plain image view
 * that shows the GIF resource, unanimated, at the given size.
 */
package com.ant.liao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class GifView extends ImageView {

    public enum GifImageType {
        WAIT_FINISH, SYNC_DECODER, COVER
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifImage(int resId) {
        setImageResource(resId);
    }

    public void setShowDimension(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    /** Every type shows the first frame here. */
    public void setGifImageType(GifImageType type) {
    }
}
