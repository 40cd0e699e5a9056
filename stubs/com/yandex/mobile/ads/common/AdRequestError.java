// Stand-in for the Yandex Mobile Ads SDK, an ad service that is not rebuilt here: only the members this app calls.
package com.yandex.mobile.ads.common;

public interface AdRequestError {

    String getDescription();
}
