/*
 * Links the fields and click handlers of EditAddressActivity to its views. The constructor looks
 * up each view by id, assigns the annotated fields and routes five views' clicks to the activity's
 * onClick through debouncing listeners. unbind clears those fields and listeners and may run only
 * once per binding.
 */
package com.solravo.app.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.SelectView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditAddressActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the binding as already cleared.
     */
    private EditAddressActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners, including back and
     * openTelBook, which have no field on the activity.
     */
    private View saveView;
    private View delAddressView;
    private View showAreaView;
    private View backView;
    private View openTelBookView;

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        // Without an explicit root, the activity window's decor view is searched, so
        // setContentView must have run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the given description if the id is missing from the
        // layout or the view is not an EditText.
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.act_add_address_receiver_name, "field 'nameEt'", EditText.class);
        target.telEt = Utils.findRequiredViewAsType(source, R.id.act_add_address_contact_num, "field 'telEt'", EditText.class);
        target.streetNumEt = Utils.findRequiredViewAsType(source, R.id.act_add_address_street_num, "field 'streetNumEt'", EditText.class);
        // A view that is both a field and a click target is looked up once, then cast into the
        // field and given the listener.
        view = Utils.findRequiredView(source, R.id.act_add_address_show_area, "field 'showAreaEt' and method 'onClick'");
        target.showAreaEt = Utils.castView(view, R.id.act_add_address_show_area, "field 'showAreaEt'", EditText.class);
        showAreaView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one fast
        // double tap cannot run onClick twice, for example saving twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_add_address_save, "field 'saveAddress' and method 'onClick'");
        target.saveAddress = Utils.castView(view, R.id.act_add_address_save, "field 'saveAddress'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delAddress, "field 'delAddressTv' and method 'onClick'");
        target.delAddressTv = Utils.castView(view, R.id.delAddress, "field 'delAddressTv'", TextView.class);
        delAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.setDefaultAddressView = Utils.findRequiredViewAsType(source, R.id.setDefaultAddress, "field 'setDefaultAddressView'", SelectView.class);
        // Back and openTelBook are bound only for their click method and have no field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.act_edit_address_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.openTelBook, "method 'onClick'");
        openTelBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditAddressActivity target = this.target;
        // A second unbind finds target already null and throws instead of failing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nameEt = null;
        target.telEt = null;
        target.streetNumEt = null;
        target.showAreaEt = null;
        target.saveAddress = null;
        target.delAddressTv = null;
        target.setDefaultAddressView = null;

        // Removing the listeners lets the views stop referring to the activity through the
        // anonymous listener classes.
        showAreaView.setOnClickListener(null);
        showAreaView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        delAddressView.setOnClickListener(null);
        delAddressView = null;
        backView.setOnClickListener(null);
        backView = null;
        openTelBookView.setOnClickListener(null);
        openTelBookView = null;
    }
}
