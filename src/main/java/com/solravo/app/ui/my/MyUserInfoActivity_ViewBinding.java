/*
 * Looks up each view of MyUserInfoActivity's layout by id and stores it into the matching activity
 * field. For six clickable rows it also keeps the view in a field of its own and installs a
 * listener that forwards taps to the activity's onClick. unbind clears those activity fields and
 * listeners, and the cleared target makes a second unbind throw.
 */
package com.solravo.app.ui.my;

import android.view.View;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.CircleImageView;
import com.solravo.app.widget.ItemView;
import com.solravo.app.widget.TitleView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and click handlers of MyUserInfoActivity, and unbind() undoes all of it.
 */
public class MyUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which both releases the activity and marks this binding as already
     * cleared.
     */
    private MyUserInfoActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity's
     * fields have been nulled.
     */
    private View mineView;
    private View nameView;
    private View sexView;
    private View birthView;
    private View memberGradeView;
    private View inviteCodeView;

    @UiThread
    public MyUserInfoActivity_ViewBinding(MyUserInfoActivity target) {
        // Binding against the decor view lets every view in the activity's window be found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyUserInfoActivity_ViewBinding(final MyUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is absent, or if the view cannot be cast to the
        // declared type, so a layout mismatch fails during binding instead of leaving a null
        // field.
        target.titleIv = Utils.findRequiredViewAsType(source, R.id.act_my_user_info_title, "field 'titleIv'", TitleView.class);
        view = Utils.findRequiredView(source, R.id.iv_mine, "field 'mPhotoIv' and method 'onClick'");
        target.mPhotoIv = Utils.castView(view, R.id.iv_mine, "field 'mPhotoIv'", CircleImageView.class);
        mineView = view;
        // A debouncing listener collapses rapid repeated taps into one call, so a double tap does
        // not open two dialogs or popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_name, "field 'mNameIv' and method 'onClick'");
        target.mNameIv = Utils.castView(view, R.id.iv_name, "field 'mNameIv'", ItemView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sex, "field 'mSexIv' and method 'onClick'");
        target.mSexIv = Utils.castView(view, R.id.iv_sex, "field 'mSexIv'", ItemView.class);
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_birth, "field 'mBirthIv' and method 'onClick'");
        target.mBirthIv = Utils.castView(view, R.id.iv_birth, "field 'mBirthIv'", ItemView.class);
        birthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three rows are only bound to fields; they get no click listener.
        target.mTelIv = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'mTelIv'", ItemView.class);
        target.mWXNickNameIv = Utils.findRequiredViewAsType(source, R.id.iv_wx_nick, "field 'mWXNickNameIv'", ItemView.class);
        target.mTaobaoNickNameIv = Utils.findRequiredViewAsType(source, R.id.iv_taobao_nick, "field 'mTaobaoNickNameIv'", ItemView.class);
        view = Utils.findRequiredView(source, R.id.iv_member_grade, "field 'mMemberGradeIv' and method 'onClick'");
        target.mMemberGradeIv = Utils.castView(view, R.id.iv_member_grade, "field 'mMemberGradeIv'", ItemView.class);
        memberGradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_invite_code, "field 'mInviteCodeIv' and method 'onClick'");
        target.mInviteCodeIv = Utils.castView(view, R.id.iv_invite_code, "field 'mInviteCodeIv'", ItemView.class);
        inviteCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mInviterIv = Utils.findRequiredViewAsType(source, R.id.iv_inviter, "field 'mInviterIv'", ItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyUserInfoActivity target = this.target;
        // A second unbind fails fast here instead of dereferencing views it already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleIv = null;
        target.mPhotoIv = null;
        target.mNameIv = null;
        target.mSexIv = null;
        target.mBirthIv = null;
        target.mTelIv = null;
        target.mWXNickNameIv = null;
        target.mTaobaoNickNameIv = null;
        target.mMemberGradeIv = null;
        target.mInviteCodeIv = null;
        target.mInviterIv = null;

        // Each listener is detached before the view reference is dropped, so the views no longer
        // hold a reference back to the activity.
        mineView.setOnClickListener(null);
        mineView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        birthView.setOnClickListener(null);
        birthView = null;
        memberGradeView.setOnClickListener(null);
        memberGradeView = null;
        inviteCodeView.setOnClickListener(null);
        inviteCodeView = null;
    }
}
