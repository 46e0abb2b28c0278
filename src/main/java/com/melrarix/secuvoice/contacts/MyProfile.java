/*
 * Builds the user's own profile. create runs the private constructor, which sets the display name
 * from the "me" string and takes the registration manager from
 * MainThreadRegistrationManager.getInstance for that context.
 */
package com.melrarix.secuvoice.contacts;

import android.content.Context;

import com.melrarix.secuvoice.melrarix.core.MainThreadRegistrationManager;
import com.melrarix.secuvoice.vodafone.R;

public final class MyProfile
  extends ContactProfile
{

  private Context beanContext;

  private MyProfile(Context context)
  {
    this.beanContext = context;
    this.displayName = this.beanContext.getResources().getString(R.string.me);
    this.profile = MainThreadRegistrationManager.getInstance(this.beanContext);
    this.context = this.beanContext;
  }

  public static MyProfile create(Context context)
  {
    return new MyProfile(context);
  }

}
