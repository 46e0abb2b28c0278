package com.melrarix.secuvoice.pin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

public final class EnterPinActivityIntentBuilder
  extends org.androidannotations.api.a.a
{
  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  public EnterPinActivityIntentBuilder(final Context context)
  {
    super(context, EnterPinActivity_.class);
  }

  @Override
  public final void a()
  {
    // The first caller set wins: support fragment, then framework fragment, then b as an Activity,
    // then b itself.
    if (supportFragment != null)
    {
      // A request code of -1 means no result is delivered back.
      supportFragment.startActivityForResult(c, -1);
    }
    else if (fragment != null)
    {
      fragment.startActivityForResult(c, -1, a);
    }
    else if ((b instanceof Activity))
    {
      android.support.v4.app.l.a((Activity)b, c, a);
    }
    else
    {
      b.startActivity(c, a);
    }
  }
}
