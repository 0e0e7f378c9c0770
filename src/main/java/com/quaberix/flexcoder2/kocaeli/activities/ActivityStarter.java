/*
 * Launcher screen that passes its intent extras to either the landscape or the portrait screen and
 * then finishes itself, so it does not stay on the back stack.
 */
package com.quaberix.flexcoder2.kocaeli.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityStarter extends Activity
{
	public static ActivityStarter instance;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		instance = this;
		
		// is this a tablet app ... 
		if(isTablet())
		{
			Intent startIntent = new Intent(this, ActivityLandscape.class);
			startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			try										
			{
				// Any failure while copying the incoming extras is swallowed, so the screen still
				// starts without them.
				startIntent.putExtras( getIntent().getExtras());
			}
			catch(Exception ex)
			{
			}
			
			startActivity(startIntent);
			
			finish();
		}	
		else
		{
			Intent startIntent = new Intent(this, ActivityPortraid.class);			
			startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			try										
			{
				startIntent.putExtras( getIntent().getExtras());
			}
			catch(Exception ex)
			{
			}
			
			startActivity(startIntent);
			finish();
		}		
	}

	/**
	 * Always false here, so every launch goes to ActivityPortraid.
	 */
	public boolean isTablet() 
	{
		return false;
    }
}
