// Stand-in for Matisse's GlideEngine: Android's own picker draws its thumbnails, so the engine has nothing to do.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
