/*
 * Portrait entry screen. Before handing over to DynamicActivity it sets the shared static
 * configuration: encryption on, status bar shown, the broadcast action, phone device type, PDF
 * library off and the mode. It then records the runner version, uses a white background and fills
 * the hidden layout with a full-screen splash image.
 */
package com.quaberix.flexcoder2.kocaeli.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaberix.flexcoder2.activities.DynamicActivity;
import com.quaberix.flexcoder2.gcm.CommonUtilities;
import com.quaberix.flexcoder2.managers.ConnectionManager;
import com.quaberix.flexcoder2.tools.Utilities;

public class ActivityPortraid extends DynamicActivity {

	/**
	 * These statics are set before super.onCreate, so they already hold when DynamicActivity's
	 * onCreate runs; fxVersion is assigned only after it returns.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        // encryption enabled
        Utilities.isEncrypted = true;

        // variables to handle top info bar.
        CommonUtilities.isStatusBarVisible = true;
        
        // This key should match the same key in application. 
        CommonUtilities.DISPLAY_MESSAGE_ACTION =
                "com.quaberix.flexcoder2.DISPLAY_MESSAGE";
        CommonUtilities.projectDeviceType = "Phone";
        
        // if pdf library is enabled or not
        CommonUtilities.pdfLibraryEnable = false; 
        
        CommonUtilities.mode = "pr";
        
        // parent class
		super.onCreate(savedInstanceState);

		// project runner runner version
		ConnectionManager.fxVersion = "3.109";
	}


    @Override
    protected Drawable getBackgroundDrawable() 
    {
        return new ColorDrawable(Color.WHITE);
    }
    

	@Override
	protected void initSplash(RelativeLayout hidden) 
	{
        // A null container gets no splash; otherwise the image fills it, center-cropped so it
        // keeps its aspect ratio and trims the overflow.
        if (hidden != null) 
        {
            ImageView splash = new ImageView(instance);
            splash.setBackgroundResource(R.drawable.splash);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            splash.setScaleType(ImageView.ScaleType.CENTER_CROP);
            hidden.addView(splash, lp);
        }
	}
 }
