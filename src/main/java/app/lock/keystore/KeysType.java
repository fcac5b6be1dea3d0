/*
 * Tags a cipher pair as coming from the default key or a PIN key.
 */
package app.lock.keystore;

public
enum KeysType {
    UNLOCKED,
    PIN,
}
