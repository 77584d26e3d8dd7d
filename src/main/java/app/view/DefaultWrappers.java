/*
 * Factory for WrapperView, a BaseWrapper whose reset simply calls clear.
 */
package app.view;

import app.base.BaseWrapper;

public abstract class DefaultWrappers {


    public static WrapperView newWrapper() {
        return new WrapperView();
    }


    public static class WrapperView extends BaseWrapper {
        public void reset() {
            clear();
        }
    }
}
