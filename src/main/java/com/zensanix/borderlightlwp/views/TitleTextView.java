/*
 * Makes a TextView that draws its text in the bold typeface loaded from the asset
 * RobotoSlab-Bold.ttf. Each of the three constructors calls applyTypeface, so views created from
 * XML and from code get the same font.
 */
package com.zensanix.borderlightlwp.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TitleTextView extends TextView {

    public TitleTextView(Context context)
    {
        super(context);
        applyTypeface();
    }

    public TitleTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyTypeface();
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttrs)
    {
        super(context, attrs, defStyleAttrs);
        applyTypeface();
    }

    public void applyTypeface()
    {
        // Each view loads its own copy of the typeface; an asset missing from the APK makes
        // createFromAsset throw.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "RobotoSlab-Bold.ttf"), Typeface.BOLD);
    }
}
