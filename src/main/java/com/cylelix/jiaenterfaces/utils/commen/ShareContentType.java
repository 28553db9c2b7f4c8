/*
 * MIME type strings for shared content; SOURCE retention means the annotation is discarded at
 * compile time.
 */
package com.cylelix.jiaenterfaces.utils.commen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
    String TEXT = "text/plain";
    String IMAGE = "image/*";
    String AUDIO = "audio/*";
    String VIDEO = "video/*";
    String File = "*/*";
}
