package com.melrarix.secuvoice;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class SplashScreenIntentBuilder extends ActivityIntentBuilder<SplashScreenIntentBuilder> {

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;


	public SplashScreenIntentBuilder(Context context) {
		
		super(context, SplashScreenActivity_.class);
	}


	/**
	 * Starts the splash screen activity from the fragment, activity or context it was built with.
	 */
	@Override
	public final void startForResult(int requestCode) {
		// Precedence is support fragment, then platform fragment, then the context. A negative
		// request code (start() passes -1) means no result is delivered back.
		if (supportFragment!= null) {
			supportFragment.startActivityForResult(intent, requestCode);
		} else {
			if (fragment!= null) {
				fragment.startActivityForResult(intent, requestCode, lastOptions);
			} else {
				Context context = this.context;
				if (context instanceof Activity) {
					Activity activity = ((Activity) context);
					ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
				} else {
					// A context that is not an Activity starts the activity without asking for a
					// result.
					context.startActivity(intent, lastOptions);
				}
			}
		}
	}	
	
	
}
