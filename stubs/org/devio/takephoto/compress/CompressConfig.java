// Replacement for TakePhoto's CompressConfig: limits for the picked picture, longest side in
// pixels and file size in bytes.
package org.devio.takephoto.compress;

public class CompressConfig {

    /**
     * Fields start false and 0, which turns both limits off unless set; TakePhoto defaults to both
     * enabled, 1200 px and 100 KB.
     */
    private boolean enablePixelCompress;
    private boolean enableQualityCompress;
    private int maxSize;
    private int maxPixel;

    public boolean isEnablePixelCompress() {
        return enablePixelCompress;
    }

    public boolean isEnableQualityCompress() {
        return enableQualityCompress;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder enablePixelCompress(boolean enable) {
            config.enablePixelCompress = enable;
            return this;
        }

        public Builder enableQualityCompress(boolean enable) {
            config.enableQualityCompress = enable;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
