/*
 * Runs a form that creates, edits or removes a saved entry holding a crypto address, name, email,
 * description and categories. After inflation ButterKnife binds the child views, and init has
 * Dagger inject the database. A caller must then call setContent, which loads the entry by id and
 * switches the form into create or edit mode. Create and update first run
 * validateAndCreateAddress, then reject a crypto address or email already held by another entry
 * with a toast. Otherwise they write to the database and close through the caller's
 * DialogDismisser.
 */
package com.fenvetix.android.ui.address.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.db.AddressDatabase;
import com.fenvetix.android.data.model.Address;
import com.fenvetix.android.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import timber.log.Timber;

public class EditAddressView extends LinearLayout {

    /**
     * Filled in by init; it stays null in the layout editor preview, where injection is skipped.
     */
    @Inject
    AddressDatabase addressDatabase;

    @InjectView(R.id.add_address_dialog_category_container)
    AddressCategorySelectionView addressCategorySelectionView;

    @InjectView(R.id.add_address_dialog_address)
    EditText addressView;

    @InjectView(R.id.add_address_dialog_name)
    EditText nameView;

    @InjectView(R.id.add_address_dialog_email)
    EditText emailView;

    @InjectView(R.id.add_address_dialog_description)
    EditText descriptionView;

    @InjectView(R.id.add_address_dialog_title)
    TextView titleView;

    @InjectView(R.id.add_address_dialog_actions_create)
    View actionsCreate;
    @InjectView(R.id.add_address_dialog_actions_update)
    View actionsUpdate;

    /**
     * The entry being edited, set by setContent; null puts the form in create mode.
     */
    private Address address;
    /**
     * Closes the surrounding dialog; dismiss calls it directly, so setContent must run before any
     * action button is pressed.
     */
    private DialogDismisser dialogDismisser;

    /**
     * Ids that showParseError treats as crypto fields, matched against the EditText's id.
     */
    public static final List<Integer> cryptoFieldList = new ArrayList<Integer>(Arrays.asList(R.id.add_address_dialog_address));

    /**
     * Ids that showParseError checks against PATTERN_EMAIL, matched against the EditText's id.
     */
    public static final List<Integer> emailFieldList = new ArrayList<Integer>(Arrays.asList(R.id.add_address_dialog_email));

    /**
     * The whole email text must match: a local part of letters, digits, underscore, hyphen or plus
     * with optional dot-separated parts, then an @, a domain, and a last dot-separated part of at
     * least two letters.
     */
    public static final String PATTERN_EMAIL = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    public static final String PATTERN_DOGE = "^D[A-Za-z0-9]{33}$";

    public static final String PATTERN_BTC = "^[13][a-km-zA-HJ-NP-Z0-9]{26,33}$";

    public static final String PATTERN_CRYPTO = "^[A-Za-z0-9]{10,80}$";

    public EditAddressView(Context context) {
        super(context);
        init(context);
    }

    public EditAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor preview injection is skipped, which leaves addressDatabase null
        // there.
        if (!isInEditMode()) {
            BaseActivity.get(context).inject(this);
        }
    }

    public void setContent(long addressId, String prefilledAddress, DialogDismisser dismisser) {
        dialogDismisser = dismisser;
        // If the lookup returns null, prepareView shows the blank create form.
        address = addressDatabase.getAddressById(addressId);
        // In edit mode this text is overwritten afterwards by prepareEditAddressView with the
        // stored crypto address.
        addressView.setText(prefilledAddress);
        if (prefilledAddress != null) {
            nameView.requestFocus();
        }
        prepareView();
    }

    private void prepareView() {
        if (address == null) {
            prepareNewAddressView();
        } else {
            prepareEditAddressView(address);
        }
    }

    private void prepareEditAddressView(Address address) {
        // The update row replaces the create row, and the title and every field are then filled
        // from the stored entry.
        actionsCreate.setVisibility(GONE);
        actionsUpdate.setVisibility(VISIBLE);

        titleView.setText(R.string.add_address_dialog_title_edit);

        addressView.setText(address.getCryptoAddress());
        emailView.setText(address.getEmailAddress());
        nameView.setText(address.getName());
        descriptionView.setText(address.getDescription());
        addressCategorySelectionView.setSelectedCategories(address.getCategories());
    }

    private void prepareNewAddressView() {
        actionsCreate.setVisibility(VISIBLE);
        actionsUpdate.setVisibility(GONE);

        titleView.setText(R.string.add_address_dialog_title_create);
    }

    @OnClick(R.id.add_address_dialog_cancel_action1)
    public void onCancelClicked() {
        dismiss();
    }

    @OnClick(R.id.add_address_dialog_cancel_action2)
    public void onCancelClicked2() {
        dismiss();
    }

    private void dismiss() {
        dialogDismisser.dismissDialog();
    }

    @OnClick(R.id.add_address_dialog_create_action)
    public void onCreateClicked() {
        Address address = validateAndCreateAddress();
        if (address != null) {
            // An empty crypto address skips the duplicate check; otherwise an existing entry with
            // the same crypto address blocks the insert. The email check follows the same rule.
            // Either duplicate shows the same toast and leaves the dialog open.
            if (address.getCryptoAddress().isEmpty() || addressDatabase.findByCryptoAddress(address.getCryptoAddress()) == null) {
                if (address.getEmailAddress().isEmpty() || addressDatabase.findByEmailAddress(address.getEmailAddress()) == null) {
                    addressDatabase.addAddress(address);
                    dismiss();
                } else {
                    Toast.makeText(getContext(), R.string.add_address_already_exists_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.add_address_already_exists_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true when the text is blank after trimming, so "  " counts as empty. It sets or
     * clears the required-field error to match, so an old error goes away once the field is
     * filled.
     */
    private boolean showErrorIfEmpty(EditText editText) {
        boolean isEmpty;
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(getContext().getString(R.string.this_field_is_required));
            isEmpty = true;
        } else {
            editText.setError(null);
            isEmpty = false;
        }
        return isEmpty;
    }

    /**
     * Requires at least one of the fields. It returns true only when every field is blank after
     * trimming and then marks all of them; otherwise it clears the error on all of them. An empty
     * list returns true and sets no errors.
     */
    private boolean showErrorIfEmpty(ArrayList<EditText> editTextFieldList) {
        Boolean isEmpty = true;
        for (EditText editText : editTextFieldList) {
            if (!editText.getText().toString().trim().isEmpty())
                isEmpty = false;
        }
        if (isEmpty) {
            for (EditText editText : editTextFieldList)
                editText.setError(getContext().getString(R.string.one_of_these_field_is_required));
        } else {
            for (EditText editText : editTextFieldList)
                editText.setError(null);
        }
        return isEmpty;
    }

    private boolean showParseError(ArrayList<EditText> editTextFieldList) {
        Boolean isParseError = false;

        for (EditText editText : editTextFieldList) {
            Timber.d(editText.getText().toString());
            if (cryptoFieldList.contains(editText.getId())) {
                Timber.d("checking crypto field");
            } else if (emailFieldList.contains(editText.getId())) {
                Timber.d("checking email field");
                // A blank email passes here, because the required check only needs one of crypto
                // address and email. A non-blank email must match PATTERN_EMAIL, and the loop
                // stops at the first failure.
                if (!editText.getText().toString().trim().isEmpty() && !Pattern.matches(PATTERN_EMAIL, editText.getText())) {
                    Timber.d("no match");
                    editText.setError(getContext().getString(R.string.invalid_input));
                    isParseError = true;
                    break;
                }
            } 
        }
        return isParseError;
    }

    /**
     * Checks run in order: the name is required, then at least one of crypto address and email,
     * then the email format only if both earlier checks pass. Both emptiness checks always run, so
     * every field's error is refreshed. Returns a new Address built from the raw field texts, or
     * null when any check fails.
     */
    private Address validateAndCreateAddress() {
        Address address = null;
        Boolean isEmpty = showErrorIfEmpty(nameView);
        Boolean isEmptyAddressOrEmail = showErrorIfEmpty(new ArrayList<EditText>(Arrays.asList(addressView, emailView)));

        if (!isEmpty && !isEmptyAddressOrEmail) {
            Boolean isParseError = showParseError(new ArrayList<EditText>(Arrays.asList(addressView, emailView)));
            if (!isParseError) {
                address = new Address(addressView.getText().toString(), nameView.getText().toString(), emailView.getText().toString(), descriptionView.getText().toString(), addressCategorySelectionView.selectedCategories());
            }
        }
        return address;
    }

    @OnClick(R.id.add_address_dialog_update_action)
    public void onUpdateClicked() {
        Address address = validateAndCreateAddress();
        if (address != null) {
            // Same duplicate rules as create, except that a match with this entry's own id is
            // allowed. Saving without changing the crypto address or email therefore raises no
            // error.
            if (address.getCryptoAddress().isEmpty() || (addressDatabase.findByCryptoAddress(address.getCryptoAddress()) == null
                    || addressDatabase.findByCryptoAddress(address.getCryptoAddress()).getId().equals(this.address.getId()))) {
                if (address.getEmailAddress().isEmpty() || (addressDatabase.findByEmailAddress(address.getEmailAddress()) == null
                        || addressDatabase.findByEmailAddress(address.getEmailAddress()).getId().equals(this.address.getId()))) {
                    // Copies the stored entry's id onto the newly built Address so that
                    // updateAddress targets the entry being edited.
                    address.setId(this.address.getId());
                    addressDatabase.updateAddress(address);
                    dismiss();
                } else {
                    Toast.makeText(getContext(), R.string.add_address_already_exists_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.add_address_already_exists_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.add_address_dialog_remove_action)
    public void onRemoveClicked() {
        // Uses the id of the entry that setContent loaded.
        addressDatabase.removeAddress(address.getId());
        dismiss();
    }

    /**
     * Supplied by the caller through setContent; both cancel actions and each successful create,
     * update or remove call it.
     */
    public interface DialogDismisser {
        void dismissDialog();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the child views once the layout's children exist. Before this the @InjectView
        // fields are null, so setContent must come later.
        ButterKnife.inject(this);
    }

    /**
     * Replaces only the crypto address text and does not change the mode or any other field.
     */
    public void setAddress(String address) {
        addressView.setText(address);
    }

}
