// Stand-in for DivKit (com.yandex.div, not served): binds div actions to views. The app never creates one (only dead R8-merged cases reach it), so this entry point has nothing to act on.
package com.yandex.div.core.view2.divs;

import android.view.View;

import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.json.expressions.Expression;

public final class DivActionBinder {
    private DivActionBinder() {
    }

    public static void a(Expression expression, BindingContext context, View view) {
    }
}
