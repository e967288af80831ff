/*
 * Runs the third verification step, where the user attaches three photos (identity document,
 * holding the ID, proof of address or income) and submits. Each photo button records which slot is
 * being filled in selectionType, then offers camera or gallery. onActivityResult decodes the
 * returned image, and setBitmapForImage shrinks and JPEG-compresses it and stores it as Base64 in
 * that slot. Submitting passes isValidData and a confirm dialog, then sends the personal data with
 * verifyPersonal. On an OK result the entries are saved as a VERIFY_DATA draft and the photos go
 * to verifyDocument under the returned uuid; an OK there clears the draft. A draft present at
 * onCreate sets isDraft, which lets the user submit without photos.
 */
package com.fenvetix.android.ui.verify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.BrandConfig;
import com.fenvetix.android.data.api.server.model.verify.DocumentRequest;
import com.fenvetix.android.data.api.server.model.verify.DocumentResponse;
import com.fenvetix.android.data.api.server.model.verify.PersonalRequest;
import com.fenvetix.android.data.api.server.model.verify.PersonalResponse;
import com.fenvetix.android.data.api.server.model.verify.VerifyPersonal;
import com.fenvetix.android.data.api.server.verify.RemoteVerifyService;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.homescreen.HomescreenFragment;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.TextView;
import com.fenvetix.android.ui.view.TooltipPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

import rx.util.functions.Action1;

import timber.log.Timber;

public class VerifyStepThreeFragment extends Fragment {

	public static final String TAG = "VERIFY_STEP_THREE_FRAGMENT";
	private static final String STATE_SELECTION_TYPE = "STATE_SELECTION_TYPE";
	/**
	 * The array under this key holds the three Base64 strings in a fixed order (identity, holding
	 * ID, address), and onCreate reads them back by index 0, 1 and 2.
	 */
	private static final String STATE_IMAGES = "STATE_IMAGES";

	/**
	 * Filled by onAttach through BaseActivity.get(activity).inject(this), so it is null before
	 * attachment.
	 */
	@Inject
	RemoteVerifyService remoteVerifyService;

	/**
	 * Each string stays null until a photo is picked for its slot; a later pick for the same slot
	 * replaces it. They are kept in the saved state, as the selection type is.
	 */
	String proofOfIdentityBitmap64, imageOfYourSelfBitmap64, proofOfAddressBitmap64;
	/**
	 * Cast in onCreate, so a host activity that is not a MainActivity throws ClassCastException
	 * there.
	 */
	MainActivity baseActivity;
	/**
	 * Set by the button that opened the photo dialog and read when the result returns, so the
	 * image lands in the slot last chosen. It is kept in the saved state, since the screen may be
	 * recreated while the camera or gallery is open.
	 */
	SELECTION_TYPE selectionType;
	/**
	 * Holds the VERIFY_DATA draft, a JSON copy of verifyPersonal written after a successful
	 * personal submit.
	 */
	@Inject
	SharedPreferences sharedPreferences;

	@Inject TooltipPresenter tooltipPresenter;
	@InjectView(com.fenvetix.android.R.id.img_proof_of_identity) ImageView imgProofOfIdentity;
	@InjectView(com.fenvetix.android.R.id.img_holding_government_id) ImageView imgHoldingGovernmentId;
	@InjectView(com.fenvetix.android.R.id.img_proof_of_address_income) ImageView imgProofOfAddressIncome;

	/**
	 * Comes from the "VERIFY" argument and stays null if newInstance was bypassed.
	 */
	VerifyPersonal verifyPersonal;

	/**
	 * True when a non-empty VERIFY_DATA draft exists at onCreate. It lets isValidData pass with no
	 * photos, and when no photos are attached it also skips the document upload.
	 */
	boolean isDraft = false;

	/**
	 * Stores the data under "VERIFY", the key onCreate reads back.
	 */
	public static VerifyStepThreeFragment newInstance(VerifyPersonal verifyPersonal){
		VerifyStepThreeFragment fragment = new VerifyStepThreeFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("VERIFY", verifyPersonal);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Injection runs before super.onAttach so sharedPreferences and the service are ready before
	 * onCreate reads them.
	 */
	public void onAttach(Activity activity) {
		BaseActivity.get(activity).inject(this);
		super.onAttach(activity);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseActivity = (MainActivity)getActivity();
		// Restores the slot being filled and any photos already picked, in the same order
		// onSaveInstanceState wrote them.
		if (savedInstanceState != null) {
			selectionType = (SELECTION_TYPE) savedInstanceState.getSerializable(STATE_SELECTION_TYPE);
			String[] images = savedInstanceState.getStringArray(STATE_IMAGES);
			proofOfIdentityBitmap64 = images[0];
			imageOfYourSelfBitmap64 = images[1];
			proofOfAddressBitmap64 = images[2];
		}

		Bundle bundle = getArguments();
		if(bundle !=null){
			if(bundle.containsKey("VERIFY"))
				verifyPersonal = bundle.getParcelable("VERIFY");

			// The draft check runs only when arguments exist; without them isDraft stays false.
			final String draftFile = sharedPreferences.getString("VERIFY_DATA", "");
			if(!TextUtils.isEmpty(draftFile)){
				isDraft = true;
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(com.fenvetix.android.R.layout.fragment_verify_step_three, container, false);
		// Binding must come before the showImage calls below, which draw into the injected
		// ImageViews.
		ButterKnife.inject(this, view);
		setHasOptionsMenu(true);
		// A remade view shows the photos already picked.
		showImage(imgProofOfIdentity, proofOfIdentityBitmap64);
		showImage(imgHoldingGovernmentId, imageOfYourSelfBitmap64);
		showImage(imgProofOfAddressIncome, proofOfAddressBitmap64);
		return view;
	}

	/**
	 * A null string leaves the layout's default image. Otherwise the Base64 text is turned back
	 * into the JPEG bytes from setBitmapForImage and decoded for display.
	 */
	private static void showImage(ImageView imageView, String bitmap64) {
		if (bitmap64 != null) {
			byte[] byteArray = Base64.decode(bitmap64, Base64.DEFAULT);
			imageView.setImageBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The title and back icon are set each time the host activity is created.
		baseActivity.setTitle(com.fenvetix.android.R.string.verify_step_three);
		if(baseActivity.getActionBar() != null){
			baseActivity.getActionBar().setDisplayHomeAsUpEnabled(true);
			baseActivity.showBackMenuIcon();
		}
	}

	/**
	 * The up arrow pops one back-stack entry, returning to the previous step.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			baseActivity.getSupportFragmentManager().popBackStack();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Restores the slide menu icon that onActivityCreated swapped for the back icon.
		baseActivity.showSlideMenuIcon();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// An enum is Serializable, so this works; if no photo button was tapped yet, null is
		// saved.
		outState.putSerializable(STATE_SELECTION_TYPE, selectionType);
		outState.putStringArray(STATE_IMAGES, new String[] {proofOfIdentityBitmap64, imageOfYourSelfBitmap64, proofOfAddressBitmap64});
	}


	/**
	 * Each of the three photo handlers records its slot first, so the result that arrives later in
	 * onActivityResult is stored there.
	 */
	@OnClick(com.fenvetix.android.R.id.btn_proof_of_identity) void onClickedButtonOfProofOfIdentity(){
		selectionType = SELECTION_TYPE.PROOF_OF_IDENTITY;
		showTakeSelectPhotoDialog();
	}

	@OnClick(com.fenvetix.android.R.id.btn_holding_government_id) void onClickedButtonOFHoldingGovernment(){
		selectionType = SELECTION_TYPE.HOLDING_GOVERNMENT_ID;
		showTakeSelectPhotoDialog();
	}

	@OnClick(com.fenvetix.android.R.id.btn_proof_of_address_income) void onClickedButtonProofOfAddressIncome(){
		selectionType = SELECTION_TYPE.PROOF_OF_ADDRESS_INCOME;
		showTakeSelectPhotoDialog();
	}

	/**
	 * When validation fails, isValidData has already shown the alert and nothing else happens.
	 */
	@OnClick(com.fenvetix.android.R.id.btn_summit_verification) void onClickedSubmitVerification(){
		if(isValidData())
		showConfirmDialog();

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(com.fenvetix.android.R.menu.question, menu);

		// The brand name is substituted into the help text once per menu creation, and the
		// listener below shows this fixed string.
		String message = String.format(getString(com.fenvetix.android.R.string.verify_document_help_text), BrandConfig.getBrandName());
		// The question item's action view must be an ImageButton for this cast to hold.
		ImageButton imgQuestion = (ImageButton)menu.findItem(com.fenvetix.android.R.id.menu_action_question).getActionView();
		imgQuestion.setImageResource(com.fenvetix.android.R.drawable.help_circle);
		imgQuestion.setBackgroundResource(com.fenvetix.android.R.color.actionBarColor);
		imgQuestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tooltipPresenter.presentText(message, view);
			}
		});

		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Posted through runOnUiThread so both submit callbacks can call it whatever thread they run
	 * on.
	 */
	protected void showSuccessDialog(){
		baseActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final Dialog dialog;
				dialog = new Dialog(baseActivity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(com.fenvetix.android.R.layout.dialog_alert);

				TextView messageTxt = (TextView)dialog.findViewById(com.fenvetix.android.R.id.message_tv);
				messageTxt.setText(getString(com.fenvetix.android.R.string.verify_message_success));

				Button btnOk = (Button)dialog.findViewById(com.fenvetix.android.R.id.ok_btn);
				btnOk.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
						// OK dismisses the dialog and resets navigation to the home screen.
						returnHomeScreen();
					}
				});

				dialog.show();
			}
		});

	}

	/**
	 * Cancel only closes this dialog. OK starts the submit chain, whose callbacks must hide the
	 * progress dialog shown there.
	 */
	protected void showConfirmDialog(){
		final Dialog dialog;
		dialog = new Dialog(baseActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(com.fenvetix.android.R.layout.dialog_confirm_verification);

		TextView messageTxt = (TextView)dialog.findViewById(com.fenvetix.android.R.id.message_tv);

		messageTxt.setText(String.format(getString(com.fenvetix.android.R.string.message_confirm_declaration), BrandConfig.getBrandName()));
		dialog.findViewById(com.fenvetix.android.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.findViewById(com.fenvetix.android.R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// The progress dialog stays up until one of the three callback classes hides it.
				baseActivity.showProgressDialog();
				PersonalRequest request = new PersonalRequest(verifyPersonal);
				verifyPersonal.setNumOfFile(3);

				// The same SubmitFailAction class handles failures for both this call and the
				// later document call.
				remoteVerifyService.verifyPersonal(
						request,
						new PersonalSubmitSuccessAction(),
						new SubmitFailAction()
				);

			}
		});

		dialog.show();
	}

	/**
	 * Three outcomes: a null response, a result code other than "OK", or an OK that either
	 * finishes or starts the document upload.
	 */
	private class PersonalSubmitSuccessAction implements Action1<PersonalResponse> {

		@Override
		public void call(PersonalResponse personalResponse) {

			if(personalResponse != null) {
				if("OK".equals(personalResponse.getResultCode())){
					// The server holds the application now; the entries are kept as a draft until
					// the documents are in.
					sharedPreferences.edit().putString("VERIFY_DATA", new Gson().toJson(verifyPersonal)).apply();

					// With a draft and no photos the personal data alone completes the flow, so
					// progress is hidden here. The draft is kept because DocumentSubmitAction,
					// which removes it, never runs.
					if(isNullFiles() && isDraft){
						baseActivity.hideProgressDialog();
						showSuccessDialog();
					}else {
						// The server's uuid ties the documents to this application. Any slot left
						// empty, possible with a draft, is sent as null.
						String uuid = personalResponse.getUuid();
						DocumentRequest request = new DocumentRequest(uuid, proofOfIdentityBitmap64, imageOfYourSelfBitmap64, proofOfAddressBitmap64);
						remoteVerifyService.verifyDocument(request, new DocumentSubmitAction(), new SubmitFailAction());
					}


				}else {
					// Known error codes get a specific alert from errorsMapping; any other code,
					// or no code, gets the generic failure message.
					JsonElement jsonElement = personalResponse.getErrorCode();
					baseActivity.hideProgressDialog();
					if(jsonElement != null){
						if( !errorsMapping(jsonElement.getAsString())){
							baseActivity.showAlertDialog(getString(com.fenvetix.android.R.string.verify_message_failed));
						}
					}else {
						baseActivity.showAlertDialog(getString(com.fenvetix.android.R.string.verify_message_failed));
					}
				}
			}else {
				baseActivity.hideProgressDialog();
				baseActivity.showAlertDialog(getString(com.fenvetix.android.R.string.verify_message_failed));
			}



		}
	}

	/**
	 * Progress is hidden first, because this callback ends the chain on every path.
	 */
	private class DocumentSubmitAction implements Action1<DocumentResponse> {

		@Override
		public void call(DocumentResponse documentResponse) {
			Log.d("test", "verifyPersonal document is success");
			baseActivity.hideProgressDialog();

			// A response without a body or a result code counts as a failure.
			if(documentResponse != null && "OK".equals(documentResponse.getResultCode())) {
				// Removing the draft means the next visit starts with isDraft false and must
				// supply all three photos.
				sharedPreferences.edit().remove("VERIFY_DATA").apply();
				showSuccessDialog();
			}else {
				baseActivity.showAlertDialog(getString(com.fenvetix.android.R.string.verify_message_failed));
			}
		}
	}


	/**
	 * Hides progress, then looks in an HTTP error body for one known exception name. Anything
	 * unexpected while reading it, such as a missing response or a body of another type, is caught
	 * and falls through to the generic alert.
	 */
	private class SubmitFailAction implements Action1<Throwable> {

		@Override
		public void call(Throwable throwable) {
			baseActivity.hideProgressDialog();
			Timber.d("SubmitFailAction");
			try{
				if(throwable instanceof RetrofitError){
					RetrofitError retrofitError = (RetrofitError)throwable;
					// Network errors carry no response body, so only HTTP errors are inspected.
					if(!retrofitError.isNetworkError()){
						TypedByteArray content  =(TypedByteArray) retrofitError.getResponse().getBody();
						String stringResponse = new String(content.getBytes());

						if(stringResponse.contains("exception.CannotProceedUserForVerificationException")){
							baseActivity.showAlertDialog(getString(com.fenvetix.android.R.string.cannot_proceed_user_for_verification_exception_msg));
							return;
						}
					}
				}
			}catch (Exception e){
				Timber.d(e.getMessage());
			}

			// Reached on every path except a matched exception name, which returns early.
			baseActivity.showAlertDialog(getString(com.fenvetix.android.R.string.verify_message_failed));

		}
	}


	//<editor-fold desc="TAKE PHOTOS">
	protected void showTakeSelectPhotoDialog(){
		// Cancel only dismisses. Take photo and select photo start activities with request codes 1
		// and 2, which onActivityResult tells apart.
		final Dialog dialog;
		dialog = new Dialog(baseActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(com.fenvetix.android.R.layout.dialog_select_take_photo);

		Button btnCancel = (Button) dialog.findViewById(com.fenvetix.android.R.id.cancel_btn);
		Button btnTakePhoto = (Button) dialog.findViewById(com.fenvetix.android.R.id.take_photo);
		Button btnSelectPhoto = (Button) dialog.findViewById(com.fenvetix.android.R.id.select_photo);

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		btnTakePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dispatchTakePictureIntent();
				dialog.dismiss();
			}
		});

		btnSelectPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the gallery on external images; the chosen content Uri returns with
				// request code 2.
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, 2);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	private void dispatchTakePictureIntent() {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// When no camera app can handle the intent, nothing starts and the tap only closes the
		// dialog.
		if (takePictureIntent.resolveActivity(baseActivity.getPackageManager()) != null) {
			startActivityForResult(takePictureIntent, 1);
		}
	}

	/**
	 * Results other than RESULT_OK, such as a cancel, leave every slot unchanged.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				Bundle extras = data.getExtras();
				// Without an output Uri the camera returns only a small bitmap in the "data"
				// extra, so that image is all that is stored.
				Bitmap imageBitmap = (Bitmap) extras.get("data");
				setBitmapForImage(imageBitmap);
			} else if (requestCode == 2) {

				Uri selectedImage = data.getData();
				// Looks up the file path in the media DATA column and decodes from it; when that
				// yields no bitmap, the block below reads the Uri's stream instead.
				String[] filePath = { MediaStore.Images.Media.DATA };
				Cursor c = baseActivity.getContentResolver().query(selectedImage,filePath, null, null, null);
				c.moveToFirst();
				int columnIndex = c.getColumnIndex(filePath[0]);
				String picturePath = c.getString(columnIndex);
				c.close();

				Bitmap thumbnail =  BitmapFactory.decodeFile(picturePath);
				if (thumbnail == null) {
					// A provider without a file path in the data column still serves the image.
					try {
						InputStream in = baseActivity.getContentResolver().openInputStream(selectedImage);
						thumbnail = BitmapFactory.decodeStream(in);
						in.close();
					} catch (IOException e) {
						Timber.d(e.getMessage());
					}
				}
				// If both attempts fail, nothing is stored and the slot keeps its previous photo.
				if (thumbnail != null) {
					setBitmapForImage(thumbnail);
				}
			}
		}
	}


	/**
	 * Shrinks, JPEG-encodes and stores the image in the slot named by selectionType. If
	 * selectionType is null no branch matches and the image is dropped.
	 */
	private void setBitmapForImage(Bitmap bitmap){

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		Log.d("test","bitmap size: " + bitmap.getWidth() + ":" + bitmap.getHeight());

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// Scale the longer side down to 1000 px, keeping the aspect ratio
		if (width > 1000 || height > 1000) {

			// Example: 4000×3000 gives height 3000*1000/4000 = 750 and width 1000, and 1200×1600
			// gives 750×1000. A square 1500×1500 takes the else branch and becomes 1000×1000.
			// Images at or under 1000 px keep their size but are still re-encoded.
			if (width > height) {
				height = height * 1000 / width;
				width = 1000;
			}else {
				width = width * 1000 / height;
				height = 1000;
			}
		}

		Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		// Quality 60 JPEG. These bytes are both what gets uploaded and what is shown, since the
		// preview is decoded back from them below.
		newBitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);

		byte[] byteArray = os.toByteArray();
		bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
		Log.d("test","bitmap size after compress: " + bitmap.getWidth() + ":" + bitmap.getHeight());

		if(selectionType == SELECTION_TYPE.PROOF_OF_IDENTITY){
			imgProofOfIdentity.setImageBitmap(bitmap);
			proofOfIdentityBitmap64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
		}else if(selectionType == SELECTION_TYPE.HOLDING_GOVERNMENT_ID){
			imgHoldingGovernmentId.setImageBitmap(bitmap);
			imageOfYourSelfBitmap64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
		}else if(selectionType == SELECTION_TYPE.PROOF_OF_ADDRESS_INCOME){
			imgProofOfAddressIncome.setImageBitmap(bitmap);
			proofOfAddressBitmap64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
		}
	}

	//</editor-fold>

	private boolean isValidData() {

		// A draft skips every photo check.
		if(isDraft){return true;}

		// All three photos are required; any missing one triggers this single alert.
		if (proofOfIdentityBitmap64 == null || proofOfIdentityBitmap64.isEmpty() ||
				imageOfYourSelfBitmap64 == null || imageOfYourSelfBitmap64.isEmpty() ||
				proofOfAddressBitmap64 == null || proofOfAddressBitmap64.isEmpty()){

			baseActivity.showAlertDialog(getString(com.fenvetix.android.R.string.image_of_yourself_holding));
			return false;
		}

		return true;
	}

	/**
	 * True only when all three slots are empty. With a draft and one or two photos it returns
	 * false, so the upload goes ahead with the missing slots null.
	 */
	private boolean isNullFiles() {

		if ((proofOfIdentityBitmap64 == null || proofOfIdentityBitmap64.isEmpty()) &&
				(imageOfYourSelfBitmap64 == null || imageOfYourSelfBitmap64.isEmpty()) &&
				(proofOfAddressBitmap64 == null || proofOfAddressBitmap64.isEmpty())){

			return true;
		}

		return false;
	}

	/**
	 * Matches error text by substring and returns true only when it has already shown a specific
	 * alert, so the caller falls back to the generic one otherwise.
	 */
	private boolean errorsMapping(String  error){

		if(error!= null) {
			if (error.contains("exception.CannotProceedUserForVerificationException")) {
				baseActivity.showAlertDialog(getString(com.fenvetix.android.R.string.cannot_proceed_user_for_verification_exception_msg));
				return true;
			}else if (error.contains("exception.PhoneNumberNotUniqueException")) {
				baseActivity.showAlertDialog(getString(com.fenvetix.android.R.string.the_phone_number_has_been_used));
				return true;
			}
		}

		return false;
	}

	protected void returnHomeScreen(){
		FragmentManager fragmentManager = baseActivity.getSupportFragmentManager();
		// A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the home screen replaces
		// the container with an empty back stack.
		fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_NONE).replace(com.fenvetix.android.R.id.container, new HomescreenFragment()).commit();
	}

	/**
	 * Names the photo slot that the next activity result fills.
	 */
	enum SELECTION_TYPE{
		PROOF_OF_IDENTITY,
		HOLDING_GOVERNMENT_ID,
		PROOF_OF_ADDRESS_INCOME
	}
}
