/*
 * Stand-in for com.zhihu.matisse.engine.impl.GlideEngine (Matisse, not served): the loader of the
 * picker's thumbnails. The system picker used here draws its own, so it loads nothing.
 */
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
