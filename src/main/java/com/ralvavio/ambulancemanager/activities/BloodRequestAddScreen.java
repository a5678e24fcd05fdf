/*
 * Lets a signed-in user fill in and send a blood request. It reads the stored login data to show
 * who is asking, keeps a blood group string in step with a radio group and a sign checkbox, and
 * fills the location field from a chosen organisation branch. On start it queues a GET that loads
 * the user's organisation locations into a list; the branch dialog shows that list, and its click
 * callback writes the chosen entry into the location field. The accept button checks the form,
 * builds a request object and queues a second GET that carries every field as an encoded query
 * parameter. Both requests share one progress dialog field, and a successful send or a back press
 * returns to the request list screen.
 */
package com.ralvavio.ambulancemanager.activities;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.OrgBranhesAdapter;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.DatePickerFrgment;
import com.ralvavio.ambulancemanager.helpers.TimePickerFrgmt;
import com.ralvavio.ambulancemanager.pojos.AddressVO;
import com.ralvavio.ambulancemanager.pojos.EMTResponseVO;
import com.ralvavio.ambulancemanager.pojos.OrgLocationVO;
import com.ralvavio.ambulancemanager.pojos.PublicBloodDonorRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BloodRequestAddScreen extends AppCompatActivity implements  OrgBranhesAdapter.itemClickListner {

	private static final String TAG = BloodRequestAddScreen.class.getSimpleName();
	private EditText editName, edit_phno, edit_purpose;
	private Spinner spinnerNoofunits;
	private RecyclerView.LayoutManager mLayoutManager;
	private EditText textDate, textTime, editLocation;
	private ImageView imageDate, imgTime, locationImg;
	private Button acceptButton, cancelButton;
	private RequestQueue mRequestQueue;
	/**
	 * Sign added after the checked radio button's text: "+" while the checkbox is checked, "-"
	 * when it is not.
	 */
	private String toggle_value = "+";
	/**
	 * Value sent to the server, rebuilt by both listeners as button text plus toggle_value; for
	 * example, text "AB" with "-" gives "AB-".
	 */
	private String blood_group = "A+";
	/**
	 * Read by the checkbox listener, so it must point at a button before that listener first
	 * fires.
	 */
	private RadioButton checkedRadioButton;
	private CheckBox toggle_pos_neg;
	private RadioGroup rGroup;
	private RadioButton rb_a;
	private RadioButton rb_b;
	private RadioButton rb_ab;
	private RadioButton rb_o;
	private TextView tv_blood_group;
	/**
	 * Shared by both requests; while it is non-null, a new request reuses it instead of opening a
	 * second dialog.
	 */
	private Dialog progressDialog = null;
	/**
	 * getOrgLocations replaces this with a new empty list when it builds its request and fills it
	 * only when the response arrives, so the branch dialog shows whatever the list holds at the
	 * moment it opens.
	 */
	private ArrayList<OrgLocationVO> orgLocationVOArrayList = null;
	/**
	 * Index of the last branch clicked, or -1 if none has been clicked yet.
	 */
	private int recylePos = -1;
	private String branchName = "";
	private Dialog dialogpopup = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.blood_request);
		// Requests go to the application-wide Volley queue, not to a queue owned by this screen.
		mRequestQueue = EMT.getInstance().getRequestQueue();
		mLayoutManager = new LinearLayoutManager(this);

		SharedPreferences sp = CommonUtils.getSP(BloodRequestAddScreen.this);
		String loginDataJson = sp.getString("loginData", null);
		// Parses the login JSON saved in preferences; later code reads the user's name, mobile
		// number and profile id from it, so this screen expects a prior login to have stored
		// "loginData".
		final EMTResponseVO emtResponseVO = CommonUtils.getEMTResponseVO(loginDataJson);
		Log.d("asdsad", emtResponseVO.getUserDisplayName());


		tv_blood_group = (TextView) findViewById(R.id.tv_blood_group);
		editName = (EditText) findViewById(R.id.edit_name);
		edit_phno = (EditText) findViewById(R.id.edit_phno);
		edit_purpose = (EditText) findViewById(R.id.edit_purpose);
		spinnerNoofunits = (Spinner) findViewById(R.id.spinner_noofunits);
		textDate = (EditText) findViewById(R.id.text_date);
		imageDate = (ImageView) findViewById(R.id.image_date);
		textTime = (EditText) findViewById(R.id.text_time);
		imgTime = (ImageView) findViewById(R.id.img_time);
		editLocation = (EditText) findViewById(R.id.edit_location);
		acceptButton = (Button) findViewById(R.id.tv_accept_button);
		cancelButton = (Button) findViewById(R.id.tv_cancel_button);
		locationImg = findViewById(R.id.locationImg);
		rGroup = (RadioGroup) findViewById(R.id.rg_bg);
		rb_a = (RadioButton) findViewById(R.id.rb_a);
		rb_ab = (RadioButton) findViewById(R.id.rb_ab);
		rb_b = (RadioButton) findViewById(R.id.rb_b);
		rb_o = (RadioButton) findViewById(R.id.rb_o);
		toggle_pos_neg = (CheckBox) findViewById(R.id.toggle_pos_neg);

		// Caches the button the layout marks as checked, before any listener is attached.
		checkedRadioButton = (RadioButton) rGroup.findViewById(rGroup.getCheckedRadioButtonId());


		tv_blood_group.setText(emtResponseVO.getUser().getFirstName() + " " + emtResponseVO.getUser().getLastName() +
						" (" + emtResponseVO.getProfile().getTelMobile() + ") request for blood");

		toggle_pos_neg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked) {
					toggle_value = "+";
					Log.e("value@@@", "+");
				} else {
					toggle_value = "-";
					Log.e("value@@@", "-");
				}
				// Rebuilds the group with the current letter, so flipping only the sign turns, for
				// example, "B+" into "B-".
				blood_group = checkedRadioButton.getText() + toggle_value;
				Log.e("blood group ###", blood_group);

			}
		});

		rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Updates the cached button first, so later sign toggles use the newly chosen
				// group.
				checkedRadioButton = (RadioButton) group.findViewById(checkedId);
				blood_group = checkedRadioButton.getText() + toggle_value;
				Log.e("blood group ###", blood_group);
			}
		});

		// The listeners are already attached, so check() and setChecked() fire them when the state
		// changes, and they rebuild blood_group from the button text. The radio group is set
		// before the checkbox so that checkedRadioButton is current when the checkbox listener
		// reads it. Because blood_group starts as "A+", the first branch is the one taken here.
		if (blood_group.length() > 0) {
			if (blood_group.equals("A+")) {
				rGroup.check(rb_a.getId());
				toggle_pos_neg.setChecked(true);
			} else if (blood_group.equals("B+")) {
				rGroup.check(rb_b.getId());
				toggle_pos_neg.setChecked(true);
			} else if (blood_group.equals("O+")) {
				rGroup.check(rb_o.getId());
				toggle_pos_neg.setChecked(true);
			} else if (blood_group.equals("AB+")) {
				rGroup.check(rb_ab.getId());
				toggle_pos_neg.setChecked(true);
			} else if (blood_group.equals("A-")) {
				rGroup.check(rb_a.getId());
				toggle_pos_neg.setChecked(false);
			} else if (blood_group.equals("B-")) {
				rGroup.check(rb_b.getId());
				toggle_pos_neg.setChecked(false);
			} else if (blood_group.equals("O-")) {
				rGroup.check(rb_o.getId());
				toggle_pos_neg.setChecked(false);
			} else if (blood_group.equals("AB-")) {
				rGroup.check(rb_ab.getId());
				toggle_pos_neg.setChecked(false);
			}
		}
		//for drop down in no.of units

		ArrayList<Integer> unitsArrayList = new ArrayList<Integer>();
		unitsArrayList.add(1);
		unitsArrayList.add(2);
		unitsArrayList.add(3);
		unitsArrayList.add(4);
		unitsArrayList.add(5);
		unitsArrayList.add(6);
		unitsArrayList.add(7);
		unitsArrayList.add(8);
		unitsArrayList.add(9);
		unitsArrayList.add(10);
		// Offers 1 to 10 units; the selected Integer's text, for example "3", becomes the
		// bloodUnits value that is sent.
		spinnerNoofunits.setAdapter(new ArrayAdapter(BloodRequestAddScreen.this, android.R.layout.simple_dropdown_item_1line, unitsArrayList));

		imgTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new TimePickerFrgmt(textTime).show(getFragmentManager(), "timePicker");
			}
		});

		imageDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				new DatePickerFrgment(textDate).show(getFragmentManager(), "datePicker");
			}
		});

		// Locations load once each time the screen is created; when offline, only a toast appears
		// and the branch dialog later lists nothing.
		if (AppUtil.isOnline(this)) {
			mRequestQueue.add(getOrgLocations(emtResponseVO.getProfile().getProfileId()));
		} else {
			AppUtil.showToast(this, getString(R.string.offlineMode));
		}

		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Every check runs without stopping early, so all failing fields show their error
				// at the same time.
				ArrayList<EditText> invalid = new ArrayList<EditText>();
				boolean isValid = true;

				if (editName.getText().toString().trim().length() == 0) {
					isValid = false;
					editName.setError("Please enter required patient name");
					invalid.add(editName);
				}
				if (edit_phno.getText().toString().trim().length() == 0) {
					isValid = false;
					edit_phno.setError("Please enter phone number");
					invalid.add(edit_phno);
				}

				// An empty phone number also fails this length check, so its "valid phone number"
				// message replaces the earlier one; a 9-digit entry fails only here.
				if (edit_phno.getText().toString().trim().length() < 10) {
					isValid = false;
					edit_phno.setError("Please enter valid phone number");
					invalid.add(edit_phno);
				}

				if (textDate.getText().toString().trim().length() == 0) {
					isValid = false;
					textDate.setError("Please enter required date");
					invalid.add(textDate);
				}
				if (textTime.getText().toString().trim().length() == 0) {
					isValid = false;
					textTime.setError("Please enter required time");
					invalid.add(textTime);
				}

				if (edit_purpose.getText().toString().trim().length() == 0) {
					isValid = false;
					edit_purpose.setError("Please enter purpose");
					invalid.add(edit_purpose);
				}

				if (editLocation.getText().toString().trim().length() == 0) {
					isValid = false;
					editLocation.setError("Please enter where should the donor come");
					invalid.add(editLocation);
				}

				if (isValid) {
					PublicBloodDonorRequest bdr = new PublicBloodDonorRequest();
					bdr.setPhoneNumber(edit_phno.getText().toString().trim());
					bdr.setBloodGroup(blood_group);
					// The spinner always has a selection from the fixed 1 to 10 list, so
					// getSelectedItem is not expected to be null here.
					bdr.setBloodUnits(spinnerNoofunits.getSelectedItem().toString().trim());

					bdr.setName(editName.getText().toString().trim());

					bdr.setPlace(editLocation.getText().toString().trim());
					bdr.setRequestedProfileId(emtResponseVO.getProfile().getProfileId());

					bdr.setRemarks(edit_purpose.getText().toString().trim());

					// Joins date and time with a single space into the one requestedDate value the
					// server receives.
					String date = textDate.getText().toString().trim() + " " + textTime.getText().toString().trim();

					Log.e("send_date",date);

					// Connectivity is checked again at submit time because it may have changed
					// since onCreate.
					if (AppUtil.isOnline(BloodRequestAddScreen.this)) {
						mRequestQueue.add(sendBloodRequest(bdr, date, acceptButton));

					} else {
						AppUtil.showToast(BloodRequestAddScreen.this, getString(R.string.network_error));
					}
				}

			}
		});


		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		locationImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBranchesDialog();
			}
		});


	}

	/**
	 * Builds the locations request but does not queue it; the caller adds it to the queue.
	 * Building it also resets the list and opens the progress dialog. The response handler
	 * dismisses the dialog and turns each orgLocationsList entry into an OrgLocationVO, adding an
	 * AddressVO only when locationAddress is present. An empty body or a missing orgLocationsList
	 * key leaves the list empty. A parse error stops the loop at the failing entry but keeps the
	 * entries added before it.
	 */
	private StringRequest getOrgLocations(final long profileId) {
		orgLocationVOArrayList = new ArrayList<OrgLocationVO>();
		if (progressDialog == null) {
			progressDialog = CommonUtils.showProgressDialog(BloodRequestAddScreen.this);
		}
		String url = BuildConfig.SERVER_URL + "/patientWebservices/getUserOrgLocations?userProfileId=" + profileId;
		Log.d(TAG, "getOpenBloodRequestedList url = " + url);
		StringRequest appointmentsRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				Log.d(TAG, "getOpenBloodRequestedList response = " + response);
				dismissProgressDialog();
				// The dialog is dismissed before this early return, so an empty body still clears
				// the progress dialog.
				if (response == null || response.length() == 0) {
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.has("orgLocationsList")) {
						JSONArray jsonArray = jsonObject.getJSONArray("orgLocationsList");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject dataJson = jsonArray.getJSONObject(i);
							OrgLocationVO orgLocationVO = new OrgLocationVO();
							orgLocationVO.setOrgId(AppUtil.getJsonLong(dataJson, "orgId"));
							orgLocationVO.setOrgType(AppUtil.getJsonString(dataJson, "orgType"));
							orgLocationVO.setOrgName(AppUtil.getJsonString(dataJson, "orgName"));
							orgLocationVO.setBranchName(AppUtil.getJsonString(dataJson, "branchName"));
							orgLocationVO.setLocationName(AppUtil.getJsonString(dataJson, "locationName"));
							orgLocationVO.setLocationId(AppUtil.getJsonLong(dataJson, "locationId"));
							if (dataJson.has("locationAddress")) {
								JSONObject address = dataJson.getJSONObject("locationAddress");
								AddressVO addressVO = new AddressVO();
								addressVO.setAdditionalAddress(AppUtil.getJsonString(address, "additionalAddress"));
								addressVO.setCity(AppUtil.getJsonString(address, "city"));
								addressVO.setStreetAddress(AppUtil.getJsonString(address, "streetAddress"));
								addressVO.setPostalCode(AppUtil.getJsonString(address, "postalCode"));
								addressVO.setLandmarks(AppUtil.getJsonString(address, "landmarks"));
								orgLocationVO.setLocationAddress(addressVO);
							}
							orgLocationVOArrayList.add(orgLocationVO);

						}
					}
				} catch (Exception e) {
					// The failure is only printed; the screen keeps whatever entries were parsed
					// before it.
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.d(TAG, "Error responsecode - " + error.getMessage());
				// On a network failure the list stays empty, so the branch dialog shows no
				// entries.
				dismissProgressDialog();
			}

		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Both requests send the same login headers from CommonUtils.
				return CommonUtils.getLoginHeader();
			}
		};
		// Sets a 30-second timeout with one retry; with a backoff multiplier of 1.0, Volley
		// doubles the timeout to 60 seconds for that retry.
		appointmentsRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
		return appointmentsRequest;
	}


	/**
	 * Builds a new dialog on every call from the current contents of orgLocationVOArrayList, with
	 * this activity as the click listener so that onRecyclerItemClick closes it. The list is not
	 * reloaded here, so opening the dialog before the locations response arrives shows no rows.
	 * The call also replaces mLayoutManager with a new manager for the dialog's list.
	 */
	private void showBranchesDialog() {
		dialogpopup = new Dialog(BloodRequestAddScreen.this);
		dialogpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogpopup.setContentView(R.layout.branches_popup);
		dialogpopup.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final RecyclerView dialog_recycleView = (RecyclerView) dialogpopup.findViewById(R.id.dialog_recycleView);
		dialog_recycleView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(BloodRequestAddScreen.this);
		dialog_recycleView.setLayoutManager(mLayoutManager);
		dialog_recycleView.setItemAnimator(new DefaultItemAnimator());
		dialog_recycleView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.chip_horizontal_margin),
						getResources().getDimensionPixelOffset(R.dimen.chip_vertical_margin)));
		dialog_recycleView.setAdapter(new OrgBranhesAdapter(BloodRequestAddScreen.this, orgLocationVOArrayList, this));

		dialogpopup.show();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, BloodRequestListScreen.class);
		startActivity(intent);
		finish();
	}


	/**
	 * Builds a GET whose query string carries every request field, each URL-encoded as UTF-8, with
	 * consent fixed to true; the "" + prefix turns a null value into the text "null". A response
	 * counts as success only when its body contains "BloodRequest", which shows a toast and goes
	 * back to the list. Any other body only closes the progress dialog and leaves the form open.
	 * On a network error, the button passed in is re-enabled.
	 */
	private StringRequest sendBloodRequest(PublicBloodDonorRequest bdr,
																				 final String requestedDate,
																				 final Button tvAcceptButton) {

		if (progressDialog == null) {
			progressDialog = CommonUtils.showProgressDialog(BloodRequestAddScreen.this);
		}

		String url = null;
		try {
			url = BuildConfig.SERVER_URL + "/rest/publicBloodDonorRequest/sendBloodRequest" +
					"?bloodGroup=" + URLEncoder.encode("" + bdr.getBloodGroup(), "UTF-8") +
					"&phoneNumber=" + URLEncoder.encode("" + bdr.getPhoneNumber(), "UTF-8") +
					"&consent=true" +
					"&place=" + URLEncoder.encode("" + bdr.getPlace(), "UTF-8") +
					"&name=" + URLEncoder.encode("" + bdr.getName(), "UTF-8") +
					"&bloodUnits=" + URLEncoder.encode("" + bdr.getBloodUnits(), "UTF-8") +
					"&requestedProfileId=" + URLEncoder.encode("" + bdr.getRequestedProfileId(), "UTF-8") +
					"&requestedDate=" + URLEncoder.encode("" + requestedDate, "UTF-8") +
					"&remarks=" + URLEncoder.encode("" + bdr.getRemarks(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run; if it
			// did, url would stay null.
			e.printStackTrace();
		}

		Log.d(TAG, "sendBloodRequest url = " + url);
		StringRequest appointmentsRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.d(TAG, "sendBloodRequest response = " + response);
				dismissProgressDialog();
				// An empty or null body is treated the same as an unrecognised one: the user stays
				// on the form.
				if (response != null && response.length() != 0) {
					if (response.contains("BloodRequest")) {
						AppUtil.showToast(BloodRequestAddScreen.this, "Blood Request Sent");
						onBackPressed();
					}
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
				Log.d(TAG, "sendBloodRequest Error responsecode - " + error.getMessage());
				tvAcceptButton.setEnabled(true);
			}

		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return CommonUtils.getLoginHeader();
			}
		};


		// Uses the same 30-second, one-retry policy as the locations request.
		appointmentsRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
		return appointmentsRequest;
	}


	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// closed before super.onDestroy().
		dismissProgressDialog();
		super.onDestroy();
	}

	private void dismissProgressDialog() {
		// The field is set to null only when a showing dialog is dismissed; that null is what lets
		// the next request create a fresh dialog.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onRecyclerItemClick(int position) {
		// The adapter passes the clicked row's index, which indexes the same list the dialog was
		// given.
		dialogpopup.dismiss();
		recylePos = position;
		// recylePos and branchName record the choice, but only the text written into editLocation
		// is sent, as the place parameter.
		branchName = orgLocationVOArrayList.get(recylePos).getBranchName();
		// The shown text has the form "Org , Branch", then a new line, then "Street , City -
		// Postal". The address line is shown only when the chosen entry has an address, which
		// getOrgLocations sets only when the response carries locationAddress.
		String text = orgLocationVOArrayList.get(recylePos).getOrgName()+" , " +orgLocationVOArrayList.get(recylePos).getBranchName();
		AddressVO addressVO = orgLocationVOArrayList.get(recylePos).getLocationAddress();
		if (addressVO != null) {
			text += "\n" + addressVO.getStreetAddress()+" , "+addressVO.getCity()+
						" - "+addressVO.getPostalCode();
		}
		editLocation.setText(text);

	}
}
