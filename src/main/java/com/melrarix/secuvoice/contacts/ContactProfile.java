/*
 * Holds a display name, a registration manager and a context; MyProfile fills these fields in.
 */
package com.melrarix.secuvoice.contacts;

import android.content.Context;

import com.melrarix.secuvoice.melrarix.core.RegistrationManager;

public class ContactProfile
{

  /**
   * App's context
   */
  Context context;

  public String displayName;

  public RegistrationManager profile;

}
