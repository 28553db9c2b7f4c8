// Replacement for Matisse's GlideEngine: the thumbnail loader a pick is built with. Android's own
// picker shows the thumbnails here, so it has nothing to load.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
