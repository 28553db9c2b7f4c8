/*
 * Subclasses FileProvider with no changes, giving the app its own named provider class.
 */
package com.cylelix.jiaenterfaces.utils.app;

import androidx.core.content.FileProvider;

public class JiaProvider extends FileProvider {
}
