/*
 * Receives the registration events that AppCore forwards from the SIP registrar.
 */
package com.melrarix.secuvoice.melrarix.core;

public interface RegistrationStateListener
{
    void onAccountDeactivated();

    void onClientOutdated();

    void onRegistered();

    void onRegistering();

    void onRegistrationDeclined();

    void onUnregistered();

}
