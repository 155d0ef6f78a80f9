/*
 * Stand-in for com.zhihu.matisse.internal.entity.CaptureStrategy (Matisse, not served): where a
 * photo taken in the picker would be stored. The system picker used here takes none, so it keeps
 * nothing.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
