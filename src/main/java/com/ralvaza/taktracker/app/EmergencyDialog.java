/*
 * Builds the emergency dialog, a view with two switches, a spinner listing every EmergencyType,
 * and OK and Cancel buttons. The spinner starts at initialSelection, and the OK handler is given
 * this fragment and the inflated view. When listener is null, onCreateDialog reads both the
 * selection and a new handler from the hosting TakTrackerActivity. The positive button is disabled
 * as soon as the dialog shows.
 */
package com.ralvaza.taktracker.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;

import gov.tak.taktracker.R;


import kotlin.jvm.functions.Function1;

import com.ralvaza.taktracker.domain.EmergencyType;

import java.util.HashMap;

public final class EmergencyDialog extends DialogFragment {
    private HashMap _$_findViewCache;
    private final AndroidLogger logger;
    /**
     * Null after the no-argument constructor until onCreateDialog fills it from the activity.
     */
    private EmergencyType initialSelection;
    private Function1 listener;

    public final EmergencyType getInitialSelection() {
        return this.initialSelection;
    }

    public final Function1 getListener() {
        return this.listener;
    }

    public final AndroidLogger getLogger() {
        return this.logger;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        Activity activity = this.getActivity();
        // A null listener marks a rebuilt dialog. The cast then requires the host to be a
        // TakTrackerActivity; any other host throws ClassCastException.
        if (this.listener == null) {
            // Rebuilt by the system after a rotation or a restore: the main screen gives the
            // current type and the listener again.
            this.initialSelection = ((TakTrackerActivity)activity).getEmergency();
            this.listener = new EmergencyTypeHandler((TakTrackerActivity)activity);
        }
        final View v = activity.getLayoutInflater().inflate(R.layout.dialog_emergency, null);
        ((Switch)v.findViewById(R.id.switch1)).setOnCheckedChangeListener(new SwitchEnableListener(this, v));
        ((Switch)v.findViewById(R.id.switch2)).setOnCheckedChangeListener(new SwitchEnableListenerAlt(this, v));
        // values() gives every type in declaration order, so getPosition below finds the index of
        // initialSelection in that same order.
        ArrayAdapter<EmergencyType> adapter = new ArrayAdapter<>(this.getActivity(), android.R.layout.simple_spinner_dropdown_item, EmergencyType.values());
        Spinner spinner = (Spinner)v.findViewById(R.id.typeSpinner);
        spinner.setAdapter(adapter);
        ((Spinner)v.findViewById(R.id.typeSpinner)).setSelection(adapter.getPosition(this.initialSelection));
        // Cancel uses the single shared CancelClickListener instance, while the OK listener is
        // created for this fragment and view.
        builder.setView(v).setPositiveButton(R.string.OK, new EmergencyTypeClickListener(this, v)).setNegativeButton(R.string.cancel, CancelClickListener.INSTANCE);
        AlertDialog dialog = builder.create();
        // The button exists only once the dialog is shown, so disabling it is left to the show
        // listener.
        dialog.setOnShowListener(new PositiveButtonDisabler(dialog));
        return dialog;
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    // Looks up a view by id in the fragment's root view once and caches it.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            // Before the view is created or after it is destroyed, there is no root view; null is
            // returned and nothing is cached.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops views from the destroyed hierarchy being returned after a new
        // view is created.
        this._$_clearFindViewByIdCache();
    }

    public EmergencyDialog(EmergencyType initialSelection, Function1 listener) {
        super();
        this.initialSelection = initialSelection;
        this.listener = listener;
        this.logger = new AndroidLogger(EmergencyDialog.class.getSimpleName());
    }

    // The system rebuilds a showing dialog through this constructor.
    public EmergencyDialog() {
        this(null, null);
    }
}
