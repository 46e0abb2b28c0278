package com.melrarix.secuvoice.contacts;

/**
 * Instance returned by ContactDetailsFragment2.createDetailsAdapter; builds the fragment with the arguments set.
 */
public final class ContactDetailsAdapter2
  extends org.androidannotations.api.builder.FragmentBuilder<ContactDetailsAdapter2, ContactDetailsFragment2>
{
  public ContactDetailsFragment2 build()
  {
    ContactDetailsFragment2 fragment = new ContactDetailsFragment2();
    fragment.setArguments(this.args);
    return fragment;
  }
}
