package com.cylelix.jiaenterfaces;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's annotation processor generates {@code GlideApp} from it.
 */
@GlideModule
public final class JiaGlideModule extends AppGlideModule {
}
