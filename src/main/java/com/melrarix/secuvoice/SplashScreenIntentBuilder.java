package com.melrarix.secuvoice;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.a.a;

public final class SplashScreenIntentBuilder extends a {

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;


	public SplashScreenIntentBuilder(Context context) {
		
		super(context, SplashScreenActivity_.class);
	}


	/**
	 * Starts the splash screen activity from the fragment, activity or context it was built with.
	 */
	@Override
	public final void a() {
		// Precedence is support fragment, then platform fragment, then the context. Request code
		// -1 means no result is delivered back.
		if (supportFragment!= null) {
			supportFragment.startActivityForResult(c, -1);
		} else {
			if (fragment!= null) {
				fragment.startActivityForResult(c, -1, a);
			} else {
				Context context = b;
				if (context instanceof Activity) {
					Activity activity = ((Activity) context);
					android.support.v4.app.l.a(activity, c, a);
				} else {
					// A context that is not an Activity starts the activity without asking for a
					// result.
					b.startActivity(c, a);
				}
			}
		}
	}	
	
	
}
