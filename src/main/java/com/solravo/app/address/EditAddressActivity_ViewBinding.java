package com.solravo.app.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.SelectView;

import f.b.i_2;
import f.b.w0;

import h.c.c_2;
import h.c.g_2;

/**
 * Binds the views of EditAddressActivity and routes the five clickable views to its onClick.
 */
public class EditAddressActivity_ViewBinding implements Unbinder {
    private EditAddressActivity target;

    /**
     * Click-bound views are kept so unbind can remove their listeners.
     */
    private View saveView;
    private View delAddressView;
    private View showAreaView;
    private View backView;
    private View openTelBookView;

    @w0
    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @w0
    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;

        View view;
        target.nameEt = g_2.f(source, R.id.act_add_address_receiver_name, "field 'nameEt'", EditText.class);
        target.telEt = g_2.f(source, R.id.act_add_address_contact_num, "field 'telEt'", EditText.class);
        target.streetNumEt = g_2.f(source, R.id.act_add_address_street_num, "field 'streetNumEt'", EditText.class);
        // The view is looked up once, then cast to its field type and given the click handler.
        view = g_2.e(source, R.id.act_add_address_show_area, "field 'showAreaEt' and method 'onClick'");
        target.showAreaEt = g_2.c(view, R.id.act_add_address_show_area, "field 'showAreaEt'", EditText.class);
        showAreaView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        view = g_2.e(source, R.id.act_add_address_save, "field 'saveAddress' and method 'onClick'");
        target.saveAddress = g_2.c(view, R.id.act_add_address_save, "field 'saveAddress'", Button.class);
        saveView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        view = g_2.e(source, R.id.delAddress, "field 'delAddressTv' and method 'onClick'");
        target.delAddressTv = g_2.c(view, R.id.delAddress, "field 'delAddressTv'", TextView.class);
        delAddressView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        target.setDefaultAddressView = g_2.f(source, R.id.setDefaultAddress, "field 'setDefaultAddressView'", SelectView.class);
        // Back and the address-book button have click handlers only, no field.
        view = g_2.e(source, R.id.act_edit_address_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        view = g_2.e(source, R.id.openTelBook, "method 'onClick'");
        openTelBookView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @i_2
    public void unbind() {
        EditAddressActivity target = this.target;
        // A second unbind is an error, since target is cleared the first time.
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

        // Listeners are removed so the views stop holding the activity after unbind.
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
