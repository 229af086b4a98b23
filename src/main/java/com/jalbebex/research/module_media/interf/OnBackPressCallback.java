/*
 * Contract for back-press handling, where the implementer does all the work and returns a boolean.
 */
package com.jalbebex.research.module_media.interf;

/*
* 需要在回调中自己处理逻辑，这里只是为配合外部提供统一回调接口
* 详细：后退任务回调处理
* */
@Deprecated
public interface OnBackPressCallback {
    boolean onBackPressCallback();
}
