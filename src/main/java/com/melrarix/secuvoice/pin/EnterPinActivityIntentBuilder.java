/*
 * Builds and launches the intent for the PIN-entry activity, starting from a context or, when one
 * is set, a support or framework fragment. startForResult picks the launcher so the result returns
 * to the component that asked for it.
 */
package com.melrarix.secuvoice.pin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class EnterPinActivityIntentBuilder
  extends ActivityIntentBuilder<EnterPinActivityIntentBuilder>
{
  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  public EnterPinActivityIntentBuilder(final Context context)
  {
    super(context, EnterPinActivity_.class);
  }

  @Override
  public final void startForResult(final int requestCode)
  {
    // The first caller set wins: support fragment, then framework fragment, then the context as an Activity,
    // then the context itself.
    if (supportFragment != null)
    {
      supportFragment.startActivityForResult(intent, requestCode);
    }
    else if (fragment != null)
    {
      fragment.startActivityForResult(intent, requestCode, lastOptions);
    }
    else if ((context instanceof Activity))
    {
      ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
    }
    else
    {
      // A plain non-Activity context cannot receive results, so here requestCode is ignored and
      // the activity is simply started.
      context.startActivity(intent, lastOptions);
    }
  }
}
