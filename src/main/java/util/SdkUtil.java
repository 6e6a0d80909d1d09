/*
 * Builds the ad SDK's config with only an app id set and starts the SDK with the given activity as
 * its context.
 */
package util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK; called only after the user agreed to the privacy terms.
 */
public final class SdkUtil {
    private SdkUtil() {
    }

    public static void init(Activity activity) {
        TTAdSdk.init(activity, new TTAdConfig.Builder().appId("YOUR_PANGLE_APP_ID").build());
    }
}
