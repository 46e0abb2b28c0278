package com.melrarix.secuvoice.contacts;

/**
 * Instance returned by ContactDetailsFragment_.newBuilder; builds the fragment with the arguments set.
 */
public final class ContactDetailsFragmentBuilder
  extends org.androidannotations.api.builder.FragmentBuilder<ContactDetailsFragmentBuilder, ContactDetailsFragment_>
{
  public ContactDetailsFragment_ build()
  {
    ContactDetailsFragment_ fragment = new ContactDetailsFragment_();
    fragment.setArguments(this.args);
    return fragment;
  }
}
