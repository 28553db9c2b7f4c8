/*
 * Subclasses FileProvider without adding or changing any behaviour.
 */
package com.cylelix.jiaenterfaces.base;

import androidx.core.content.FileProvider;

public class JiaProvider extends FileProvider {
}
