// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which no registry here serves at a
// version with the API the app calls. Only the type the app names: the app passes null for it to
// AppsFlyerLib.init (com/cysavio/securephoto/App.java) and calls none of its members.
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
