/*
 * Rounds a bitmap's corners for Glide, with a radius converted from dp to px once at construction.
 * equals, hashCode and updateDiskCacheKey all derive from the same ID, radius and corner type. Two
 * instances with equal settings therefore share Glide's memory and disk cache entries.
 */
package com.cylelix.jiaenterfaces.utils.commen;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners named by cornerType; the radius is in dp.
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {

    public enum CornerType {
        ALL
    }

    private static final String ID = "com.cylelix.jiaenterfaces.utils.commen.GlideRoundedCornersTransform";

    /**
     * Stored in px, so the same dp radius produces different cache keys on screens of different
     * density.
     */
    private final int radiusPx;
    private final CornerType cornerType;

    public GlideRoundedCornersTransform(Context context, int radiusDp, CornerType cornerType) {
        this.radiusPx = Uiutils.dip2px(context, radiusDp);
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform
                && ((GlideRoundedCornersTransform) o).radiusPx == radiusPx
                && ((GlideRoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the same radius and corner type always give the same hash.
        return ID.hashCode() * 31 + radiusPx * 7 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is ID followed by the px radius and the enum name, for example ID +
        // "24ALL". Changing this text makes earlier disk-cached results unreachable.
        messageDigest.update((ID + radiusPx + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
