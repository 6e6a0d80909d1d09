package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's AdSlot, which can't be had here (an ad service): how many ads
 * to load and the size (dp) they are drawn at. The code id would name the slot to the ad server;
 * there is none here, so it is not kept.
 */
public class AdSlot {
    final int adCount;

    final float acceptedWidth;

    final float acceptedHeight;

    AdSlot(int adCount, float acceptedWidth, float acceptedHeight) {
        this.adCount = adCount;
        this.acceptedWidth = acceptedWidth;
        this.acceptedHeight = acceptedHeight;
    }

    public static class Builder {
        private int adCount = 1;

        private float acceptedWidth;

        private float acceptedHeight;

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            acceptedWidth = width;
            acceptedHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(adCount, acceptedWidth, acceptedHeight);
        }
    }
}
