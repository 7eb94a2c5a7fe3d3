/*
 * Binds the registration base-info screen's views to fields and click handlers on
 * RegisterBasInfoActivity using ButterKnife lookups on a root view, and later undoes that binding.
 * The constructor looks up each required view by id, casts it to the field's type, stores it on
 * the activity and attaches a debouncing click listener that calls the matching activity method.
 * Views that get a listener are also kept in this object so unbind can detach them. unbind may run
 * only once: it clears the activity's fields, then the listeners, then the base class's bindings.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity_ViewBinding;
import com.calribex.pj.wyvc.android.base.view.ClearWriteEditText;
import com.calribex.pj.wyvc.android.base.view.YFImageView;

public class RegisterBasInfoActivity_ViewBinding extends BaseAndBoorActivity_ViewBinding {
    private RegisterBasInfoActivity target;

    /**
     * Only views that carry a click listener are kept here, so unbind can remove the listener;
     * views bound purely as fields are not stored.
     */
    private View tvAgreementView;
    private View rlAtionView;
    private View imCardFrontView;
    private View imCardBackView;
    private View imCardhontView;
    private View rlIccidView;
    private View btnRegView;

    public RegisterBasInfoActivity_ViewBinding(RegisterBasInfoActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set;
        // otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterBasInfoActivity_ViewBinding(final RegisterBasInfoActivity target, View source) {
        // The base class binds its own views from the same source before this class binds the
        // screen-specific ones.
        super(target, source);

        this.target = target;

        View view;
        // The description string only appears in the exception raised when the id is absent; the
        // single View found here serves both as the field value and as the click source.
        view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'tvAgreement'");
        target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
        tvAgreementView = view;
        // A debouncing listener ignores further clicks until the main thread re-enables clicks, so
        // a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvAgreement();
            }
        });
        target.tvAtionType = Utils.findRequiredViewAsType(source, R.id.tvAtionType, "field 'tvAtionType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlAtion, "field 'rlAtion' and method 'rlAtion'");
        target.rlAtion = Utils.castView(view, R.id.rlAtion, "field 'rlAtion'", RelativeLayout.class);
        rlAtionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlAtion();
            }
        });
        // Handler names don't follow the view ids: imCardFront calls id_card_front_button_native,
        // and imCardhont below calls rlHandCard.
        view = Utils.findRequiredView(source, R.id.imCardFront, "field 'imCardFront' and method 'id_card_front_button_native'");
        target.imCardFront = Utils.castView(view, R.id.imCardFront, "field 'imCardFront'", YFImageView.class);
        imCardFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.id_card_front_button_native();
            }
        });
        view = Utils.findRequiredView(source, R.id.imCardBack, "field 'imCardBack' and method 'id_card_back_button_native'");
        target.imCardBack = Utils.castView(view, R.id.imCardBack, "field 'imCardBack'", YFImageView.class);
        imCardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.id_card_back_button_native();
            }
        });
        view = Utils.findRequiredView(source, R.id.imCardhont, "field 'imCardhont' and method 'rlHandCard'");
        target.imCardhont = Utils.castView(view, R.id.imCardhont, "field 'imCardhont'", YFImageView.class);
        imCardhontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlHandCard();
            }
        });
        target.isCheckBox = Utils.findRequiredViewAsType(source, R.id.is_check_box, "field 'isCheckBox'", CheckBox.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearWriteEditText.class);
        target.iccid = Utils.findRequiredViewAsType(source, R.id.iccid, "field 'iccid'", ClearWriteEditText.class);
        // rlIccid and btnReg have no field on the activity; they are bound only for clicks, so the
        // references kept here are what unbind uses.
        view = Utils.findRequiredView(source, R.id.rlIccid, "method 'rlIccid'");
        rlIccidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlIccid();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnReg, "method 'btnReg'");
        btnRegView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnReg();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterBasInfoActivity target = this.target;
        // The first unbind sets target to null, so a second call fails here before anything is
        // touched twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAgreement = null;
        target.tvAtionType = null;
        target.rlAtion = null;
        target.imCardFront = null;
        target.imCardBack = null;
        target.imCardhont = null;
        target.isCheckBox = null;
        target.phone = null;
        target.iccid = null;

        // Each of these views was found by a required lookup in the constructor, which throws when
        // an id is missing, so after successful construction none is null.
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        rlAtionView.setOnClickListener(null);
        rlAtionView = null;
        imCardFrontView.setOnClickListener(null);
        imCardFrontView = null;
        imCardBackView.setOnClickListener(null);
        imCardBackView = null;
        imCardhontView.setOnClickListener(null);
        imCardhontView = null;
        rlIccidView.setOnClickListener(null);
        rlIccidView = null;
        btnRegView.setOnClickListener(null);
        btnRegView = null;

        // The base bindings are released last, mirroring the constructor, where they were created
        // first.
        super.unbind();
    }
}
