/*
 * Base DialogFragment that builds its content from a view binding the subclass supplies, then lets
 * the subclass set up its views. onCreateView stores the binding, onViewCreated calls
 * initAllMembersData, and onStart applies the outside-touch setting to the dialog. binding is
 * therefore non-null from onCreateView on.
 */
package com.quavidex.rottkron.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

/**
 * Base for dialogs with a view binding. The click listener is for the dialog's confirm action.
 */
public abstract class BaseDialog<T extends ViewBinding> extends DialogFragment {
    /**
     * Null until onCreateView runs getViewBinding.
     */
    protected T binding;
    /**
     * Read only in onStart, so a change made while the dialog is showing takes effect at its next
     * start.
     */
    private boolean canceledOnTouchOutside = false;
    private View.OnClickListener onClickListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAllMembersData(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        // getDialog() can be null when the fragment has no dialog, and the setting is skipped
        // then.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    protected abstract T getViewBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initAllMembersData(View view, Bundle savedInstanceState);

    public void showDialog(FragmentManager manager) {
        // The tag is the runtime class's simple name, so two dialogs of one class share a tag.
        show(manager, getClass().getSimpleName());
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
