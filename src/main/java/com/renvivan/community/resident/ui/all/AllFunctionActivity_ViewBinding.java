/*
 * Connects AllFunctionActivity's rv_list to R.id.rv_list, looking it up in the given view or, by
 * default, the window's decor view, and requiring a RecyclerView. unbind clears both the field and
 * the target, so a second call throws IllegalStateException.
 */
package com.renvivan.community.resident.ui.all;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;

public class AllFunctionActivity_ViewBinding implements Unbinder {
    private AllFunctionActivity target;

    public AllFunctionActivity_ViewBinding(AllFunctionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AllFunctionActivity_ViewBinding(AllFunctionActivity target, View source) {
        this.target = target;

        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AllFunctionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
    }
}
