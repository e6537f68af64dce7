/*
 * An ImageView subclass whose only constructor is the two-argument one that layout inflation calls
 * with XML attributes.
 */
package com.obrolia.smartlight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Touch mode's pad: the image that lights the torch while it is held. */
public class CustomImageView extends ImageView {
    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
