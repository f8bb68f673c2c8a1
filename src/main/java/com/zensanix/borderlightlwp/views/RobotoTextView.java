/*
 * Makes a TextView that draws its text in the bold typeface loaded from the asset calibrib_0.ttf.
 * Each of the three constructors calls applyTypeface, so views created from XML and from code get
 * the same font.
 */
package com.zensanix.borderlightlwp.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RobotoTextView extends TextView {

    public RobotoTextView(Context context)
    {
        super(context);
        applyTypeface();
    }

    public RobotoTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyTypeface();
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyleAttrs)
    {
        super(context, attrs, defStyleAttrs);
        applyTypeface();
    }

    public void applyTypeface()
    {
        // createFromAsset reads the font file on every call, and throws if the asset is missing.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "calibrib_0.ttf"), Typeface.BOLD);
    }
}
