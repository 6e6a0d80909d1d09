package com.tapsdk.antiaddiction.config;

/**
 * Stand-in for the TapTap anti-addiction SDK's AntiAddictionFunctionConfig, which can't be had
 * here. The real one switches the play-time limit and the switch-account button of the kit's UI;
 * this stand-in has no such UI, so the Builder takes the values and keeps none.
 */
public class AntiAddictionFunctionConfig {

    public static class Builder {

        public Builder enableOnLineTimeLimit(boolean enable) {
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            return this;
        }

        public AntiAddictionFunctionConfig build() {
            return new AntiAddictionFunctionConfig();
        }
    }
}
