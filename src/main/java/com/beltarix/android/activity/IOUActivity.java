/*
 * Builds an IOU form in one of two role layouts chosen by the create_by extra, then hands the
 * saved IOU to IOUSendActivity. Submitting checks the fields, fills the iou model and asks
 * IouManager to create or update. The outcome comes back as EventBus events on the main thread,
 * and a success opens IOUSendActivity with the serialized model. Login state and the account
 * status from AccountManager decide which inputs and tips are visible and which status icon shows;
 * statuses 3 and 4 also load the first ID-card document into docImage and iou.docUrl.
 * createOnSubmit, changed only in onActivityResult, decides whether the next submit creates an IOU
 * or updates iou.id.
 */
package com.beltarix.android.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.beltarix.android.R;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.IouManager;
import com.beltarix.android.callback.UserService;
import com.beltarix.android.event.iou.CreateByBorrowerEvent;
import com.beltarix.android.event.iou.CreateByLenderEvent;
import com.beltarix.android.event.iou.UpdateIOUEvent;
import com.beltarix.android.event.user.UserDetailEvent;
import com.beltarix.android.model.IOUModel;
import com.beltarix.android.model.UserDetail;
import com.beltarix.android.model.UserInfo;
import com.beltarix.android.util.DateUtil;
import com.beltarix.android.util.DialogUtil;
import com.beltarix.android.util.MoneyFormatter;
import com.beltarix.android.util.TitleBar;
import com.beltarix.android.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IOUActivity extends BaseBeltaRixActivity implements View.OnClickListener {

    /**
     * The form's own role numbering, read once in onCreate: 1 builds the borrower layout and calls
     * createByBorrower, 2 builds the lender layout and calls createByLender.
     */
    private int createBy;
    /**
     * Account status code: 0 when logged out or when no user info is found, otherwise
     * UserInfo.getStatus(). updateStatusViews and loadIdCardDoc branch on the values 0 to 5.
     */
    private int status;

    /**
     * Chooses create (true) or update (false) for the next submit; it starts true and only
     * onActivityResult changes it.
     */
    private boolean createOnSubmit = true;

    private UserService userService = new UserService();
    private UserInfo userInfo;
    /**
     * One model reused across submits; the id from the last success event is what later updates
     * target.
     */
    private IOUModel iou;

    /**
     * createBy is the caller's role as the rest of the app counts it: 1 for lender, 2 for borrower.
     * It is turned into this form's own numbering here.
     */
    public static void start(Context context, int createBy) {
        Intent intent = new Intent(context, IOUActivity.class);
        intent.putExtra("create_by", createBy == 1 ? 2 : 1);
        context.startActivity(intent);
    }

    /**
     * Takes status from the cached UserInfo at once and also requests fresh user detail;
     * onEventMainThread(UserDetailEvent) sets status again when that event arrives. It touches no
     * views, so onCreate can call it before setContentView.
     */
    public void refreshStatus() {
        if (AccountManager.isLoggedIn()) {
            userService.requestUserDetail(this);
            userInfo = AccountManager.getUserInfo();
            status = userInfo.getStatus();
        } else {
            status = 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 is Activity.RESULT_CANCELED, which the login screen returns and which
        // also arrives when the send screen is closed without its own result 33. Only then is
        // status refreshed, and the next submit creates a new IOU only while none has been created.
        // Any other result makes the next submit an update of iou.id.
        if (resultCode == RESULT_CANCELED) {
            // refreshStatus must run first so that updateStatusViews picks its icon from the new
            // status.
            refreshStatus();
            updateStatusViews();
            createOnSubmit = iou.id == 0;
        } else {
            createOnSubmit = false;
        }
        // The submit button is made clickable again for every returned result, whatever its code.
        submitButton.setClickable(true);
    }

    @Override
    public void onClick(View view) {
        // Declared before the switch because all cases share one scope; only the submit case fills
        // them.
        String counterpartName;
        String account;
        String startDate;
        String endDate;
        String interest;
        String total;
        switch (view.getId()) {
            case R.id.amount_hint:
                amountEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) amountEdit.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Tapping the amount hint moves focus into amountEdit and toggles the soft
                // keyboard, so typing can start at once.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            // The same id that initViews looks up as rateHint; it does for interestEdit what the
            // amount hint does for amountEdit.
            case 2131624013:
                interestEdit.requestFocus();
                InputMethodManager interestImm = (InputMethodManager) interestEdit.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                interestImm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            // The three verify tips are visible only when logged out (see updateStatusViews), so a
            // tap on one shows the confirm dialog; when logged in, the login check makes these
            // cases do nothing.
            case R.id.verify_date_tip3:
                if (!AccountManager.isLoggedIn()) {
                    showConfirmDialog();
                }
                break;
            case R.id.verify_date_tip2:
                if (!AccountManager.isLoggedIn()) {
                    showConfirmDialog();
                }
                break;
            case R.id.verify_date_tip1:
                if (!AccountManager.isLoggedIn()) {
                    showConfirmDialog();

                }
                break;
            // The date fields open a picker instead of taking typed input, and only for a
            // logged-in user.
            case R.id.startDate:
                if (!AccountManager.isLoggedIn()) {
                    showConfirmDialog();
                } else {
                    showDatePicker(startDateView);
                }
                break;
            case R.id.endDate:
                if (!AccountManager.isLoggedIn()) {
                    showConfirmDialog();
                } else {
                    showDatePicker(endDateView);
                }
                break;
            // The id of submitButton as found in initViews. A tap while logged out returns before
            // any field is read.
            case 2131624024:
                if (!AccountManager.isLoggedIn()) {
                    showConfirmDialog();
                    return;

                }
                 counterpartName = counterpartEdit.getText().toString();
                 account = amountEdit.getText().toString();
                 startDate = startDateView.getText().toString();
                 endDate = endDateView.getText().toString();
                 interest = interestEdit.getText().toString();
                 total = totalView.getText().toString();

                // Checks run in order: all six texts must be non-empty, then
                // DateUtil.isBefore(start, end) must hold. Each failure shows its own toast and
                // stops before any request is sent.
                if (TextUtils.isEmpty(counterpartName) || TextUtils.isEmpty(account) || TextUtils.isEmpty(startDate)
                        || TextUtils.isEmpty(endDate) || TextUtils.isEmpty(interest) || TextUtils.isEmpty(total)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.iou_data_save_hint));

                    return;
                }

                if (!DateUtil.isBefore(startDate, endDate)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.iou_date_check));
                    return;
                }

                counterpartName = counterpartEdit.getText().toString();

                String myName = nameEdit.getText().toString();

                // A principal that does not parse as an int becomes 0 instead of stopping the
                // submit.
                int principal = 0;
                try {
                    principal = Integer.parseInt(amountEdit.getText().toString());
                } catch (NumberFormatException e) {
                    principal = 0;
                }

                startDate = startDateView.getText().toString();
                endDate = endDateView.getText().toString();

                // The start date is sent as a date-time string; termDays is then counted between
                // its date part and the end date, both parsed as yyyy-MM-dd.
                String startDateTime = DateUtil.formatDate(startDate, "yyyy-MM-dd hh:mm:ss");
                int termDays = DateUtil.daysBetween(DateUtil.parseDate(startDateTime, "yyyy-MM-dd"),
                        DateUtil.parseDate(endDate, "yyyy-MM-dd"));

                float rate = Float.parseFloat(interestEdit.getText().toString());

                // The dialog stays up until one of the event handlers below calls dismissProgress.
                showProgressDialog("保存中...");
                // The model is filled before the request so that the success handlers can pass it
                // straight to IOUSendActivity.
                iou.account = amountEdit.getText().toString();
                // The model goes to IOUSendActivity and uses the app's numbering: 1 lender, 2 borrower.
                iou.createBy = createBy == 1 ? 2 : 1;
                iou.startDate = startDate;
                iou.endDate = endDate;
                iou.interest = interestEdit.getText().toString();
                iou.otherName = counterpartName;
                iou.myName = myName;
                iou.total = totalView.getText().toString();
                IouManager iouManager = IouManager.getInstance();
                // Creates an IOU when createOnSubmit is true: role 1 calls createByBorrower, role
                // 2 calls createByLender. Otherwise updates iou.id, putting counterpartName in one
                // of the two name arguments by role and null in the other.
                if (createOnSubmit) {
                    if (createBy == 1) {
                        iouManager.createByBorrower(counterpartName, principal, rate, startDateTime, termDays);
                    } else if (createBy == 2) {
                        iouManager.createByLender(counterpartName, principal, rate, startDateTime, termDays);
                    }
                } else {
                    if (createBy == 2) {
                        iouManager.updateIou(iou.id, null, counterpartName, principal, rate, startDateTime, termDays);
                    } else if (createBy == 1) {
                        iouManager.updateIou(iou.id, counterpartName, null, principal, rate, startDateTime, termDays);
                    }
                }

                break;
            case R.id.helpIcon:
                // The help text is only ever shown here; nothing in this class hides it again.
                helpText.setVisibility(View.VISIBLE);
                break;
            case R.id.actionBarBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Update page style by case type.
        if (this.getIntent() != null) {
            // A missing extra defaults to 1, the borrower layout.
            this.createBy = this.getIntent().getIntExtra("create_by", 1);
        }
        // The model and status must exist before initViews, because updateRoleViews and
        // updateStatusViews read userInfo and status.
        iou = new IOUModel();
        refreshStatus();
        setContentView(R.layout.activity_iou);
        initViews();
        // Clears the static signature bitmap held by SignatureActivity each time this form is
        // created.
        SignatureActivity.signatureBitmap = null;
        // Registration lets the onEventMainThread handlers receive the create, update and
        // user-detail events; onDestroy unregisters the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still showing from a pending submit before the activity goes
        // away.
        dismissProgress();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final CreateByLenderEvent event) {
        dismissProgress();
        // Code 0 is success. The returned id is kept so a later update (createOnSubmit false)
        // targets this IOU, and request code 1 brings the result back to onActivityResult.
        if (event.code == 0) {
            iou.id = event.getId();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("iou", iou);
            intent.putExtras(bundle);
            intent.setClass(this, IOUSendActivity.class);
            startActivityForResult(intent, 1);
            return;
        }
        ToastUtil.showToast(this, event.message);
    }

    /**
     * Same success and failure handling as the lender event.
     */
    public void onEventMainThread(final CreateByBorrowerEvent event) {
        dismissProgress();
        if (event.code == 0) {
            iou.id = event.getId();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("iou", iou);
            intent.putExtras(bundle);
            intent.setClass(this, IOUSendActivity.class);
            startActivityForResult(intent, 1);
            return;
        }
        ToastUtil.showToast(this, event.message);
    }

    /**
     * An accepted update also replaces iou.id with the returned id and opens IOUSendActivity
     * again.
     */
    public void onEventMainThread(final UpdateIOUEvent event) {
        dismissProgress();
        if (event.code == 0) {
            iou.id = event.getId();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("iou", iou);
            intent.putExtras(bundle);
            intent.setClass(this, IOUSendActivity.class);
            startActivityForResult(intent, 1);
            return;
        }
        ToastUtil.showToast(this, event.message);
    }

    /**
     * Fetched detail wins over the cached UserInfo, and the chosen info is saved back to
     * AccountManager; a null result gives status 0. Only a successful event (code 0) goes on to
     * loadIdCardDoc; any other code shows a failure toast.
     */
    public void onEventMainThread(final UserDetailEvent event) {
        dismissProgress();
        UserDetail userDetail = AccountManager.getUserDetail();
        if (userDetail != null) {
            userInfo = userDetail.getUserInfo();
        } else {
            userInfo = AccountManager.getUserInfo();
        }
        AccountManager.saveUserInfo(userInfo);
        if (userInfo == null) {
            status = 0;
        } else {
            status = userInfo.getStatus();
        }
        if (event.code == 0) {
            loadIdCardDoc();
        } else {
            ToastUtil.showToast(this, "获取身份证照片失败。。。");
        }
    }

    /**
     * Only status 3 or 4 shows the document. The first ID-card doc's URL is loaded into docImage
     * with Picasso and copied to iou.docUrl, so it travels to IOUSendActivity; an empty URL leaves
     * both untouched. Each of the two statuses also sets the same icon that updateStatusViews uses
     * for it, and any other status changes nothing.
     */
    private void loadIdCardDoc() {
        String docUrl;
        if (status == 3) {
            docImage.setVisibility(View.VISIBLE);
            docUrl = AccountManager.getUserDetail().getIdCardDocs().get(0).getDocUrl();
            if (!TextUtils.isEmpty(docUrl)) {
                iou.docUrl = docUrl;
                Picasso.with(this).load(docUrl).into(docImage);
            }
            statusIcon.setImageDrawable(getResources().getDrawable(2130837506));
        } else if (status == 4) {
            docImage.setVisibility(View.VISIBLE);
            docUrl = AccountManager.getUserDetail().getIdCardDocs().get(0).getDocUrl();
            if (!TextUtils.isEmpty(docUrl)) {
                iou.docUrl = docUrl;
                Picasso.with(this).load(docUrl).into(docImage);
            }
            statusIcon.setImageDrawable(getResources().getDrawable(2130837509));
        }
    }

    private ImageView headerIcon;
    private ImageView helpIcon;

    private ScrollView scrollView;
    private LinearLayout rootLayout;

    private ImageView roleIcon;
    private ImageView roleAvatar;

    private TextView roleTitle;
    private EditText nameEdit;
    private TextView roleLabel;
    /**
     * These fields are package-private, unlike most views here, so other classes in this package
     * can reach them.
     */
    EditText counterpartEdit;
    EditText amountEdit;

    private TextView startDateView;

    private TextView endDateView;

    EditText interestEdit;
    private TextView totalView;
    TextView helpText;
    private TextView verifyTipOne;
    private TextView verifyTipTwo;
    private TextView verifyTipThree;

    TextView amountHint;
    TextView rateHint;

    private View touchOverlay;
    private TextView titleView;
    private ImageView statusIcon;
    private ImageView docImage;

    private View bottomBar;
    private Button submitButton;

    private void initViews() {

        TitleBar navigationBar = new TitleBar(this, this);
        navigationBar.setTitle(getResources().getString(R.string.title_iou));

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        helpText = (TextView) findViewById(R.id.help_text);
        helpIcon = (ImageView) findViewById(R.id.helpIcon);
        headerIcon = (ImageView) findViewById(R.id.header_icon);
        verifyTipOne = (TextView) findViewById(R.id.verify_date_tip1);
        verifyTipTwo = (TextView) findViewById(R.id.verify_date_tip2);
        verifyTipThree = (TextView) findViewById(R.id.verify_date_tip3);

        rootLayout = (LinearLayout) findViewById(R.id.rool_layout);
        roleIcon = (ImageView) findViewById(R.id.role_icon);
        roleTitle = (TextView) findViewById(R.id.role_title);

        nameEdit = (EditText) findViewById(R.id.name_hint);

        roleAvatar = (ImageView) findViewById(R.id.role_avatar);
        roleLabel = (TextView) findViewById(R.id.role_label);
        counterpartEdit = (EditText) findViewById(R.id.counterpart_hint);
        amountEdit = (EditText) findViewById(2131624000);

        startDateView = (TextView) findViewById(R.id.startDate);

        endDateView = (TextView) findViewById(R.id.endDate);
        interestEdit = (EditText) findViewById(2131624012);
        totalView = (TextView) findViewById(2131624016);

        amountHint = (TextView) findViewById(R.id.amount_hint);
        rateHint = (TextView) findViewById(2131624013);

        touchOverlay = findViewById(R.id.touchOverlay);
        titleView = (TextView) findViewById(R.id.doc_title);
        statusIcon = (ImageView) findViewById(R.id.statusIcon);

        docImage = (ImageView) findViewById(R.id.imageDoc);

        bottomBar = findViewById(R.id.bottom_bar);
        // Every view must be found before the listeners below and updateRoleViews use it.
        submitButton = (Button) findViewById(2131624024);

        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        verifyTipOne.setOnClickListener(this);
        verifyTipTwo.setOnClickListener(this);
        verifyTipThree.setOnClickListener(this);
        amountHint.setOnClickListener(this);
        rateHint.setOnClickListener(this);
        amountEdit.addTextChangedListener(new IOUNumberWatcher(this));
        counterpartEdit.addTextChangedListener(new IOUTextFilterWatcher(this));//屏蔽EditText 输入表情符号
        interestEdit.addTextChangedListener(new IOUAmountWatcher(this));

        touchOverlay.setOnTouchListener(new IOUTouchHideListener(this));

        // Runs last because it fills views found above and, through updateStatusViews, depends on
        // the status set in onCreate.
        updateRoleViews();
    }

    /**
     * Opens a picker at the date already in dateView, or at today if the view is empty; the text
     * must be in yyyy-MM-dd form for the split to give year, month and day. IOUDateSetListener
     * receives dateView, so one method serves both the start and end fields.
     */
    private void showDatePicker(TextView dateView) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date = dateView.getText().toString();
        if (TextUtils.isEmpty(date)) {
            date = formatter.format(new Date());
        }
        String[] dateArr = date.split("-");
        int year = Integer.parseInt(dateArr[0]);
        int month = Integer.parseInt(dateArr[1]) - 1; // 0-11 so 1-1
        int day = Integer.parseInt(dateArr[2]);
        Dialog dialog = null;
        if (null == dialog) {
            dialog = new DatePickerDialog(this, new IOUDateSetListener(this, dateView), year, month, day);
        }
        dialog.show();
    }

    /**
     * Shows the shared dialog first, then reaches its buttons through DialogUtil's static
     * firstButton and secondButton: the first gets IOULoginClickListener, the second
     * IOUDismissClickListener.
     */
    private void showConfirmDialog() {
        DialogUtil.showDialog(this, this, getResources().getString(R.string.remove_dialog_title), getResources()
                .getString(R.string.remove_dialog_message), getResources().getString(R.string.remove_dialog_ok_btn));

        DialogUtil.firstButton.setOnClickListener(new IOULoginClickListener(this));
        DialogUtil.secondButton.setOnClickListener(new IOUDismissClickListener(this));
    }

    /**
     * A non-empty account name prefills nameEdit. Role 1 keeps the layout's default header,
     * background and role title and swaps only icons, label, hint and title; role 2 also changes
     * the header, background and role title. Both roles show the bottom bar and the submit button.
     */
    private void updateRoleViews() {
        if(userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            nameEdit.setText(userInfo.getName());
        }
        if (createBy == 1) {
            roleIcon.setImageDrawable(getResources().getDrawable(R.drawable.iou_borrower));
            roleAvatar.setImageDrawable(getResources().getDrawable(R.drawable.head));
            roleLabel.setText(R.string.iou_label_lender);
            counterpartEdit.setHint(R.string.iou_name_hint_lender);
            titleView.setText(R.string.iou_paper_title);

        } else if (createBy == 2) {
            headerIcon.setImageDrawable(getResources().getDrawable(R.drawable.iou_header_lender));
            rootLayout.setBackgroundResource(R.drawable.normal_bg);
            roleIcon.setImageDrawable(getResources().getDrawable(R.drawable.role_lender));
            roleAvatar.setImageDrawable(getResources().getDrawable(R.drawable.iou_lender_avatar));
            roleTitle.setText(getResources().getString(R.string.iou_lender));
            roleLabel.setText(R.string.iou_label_borrower);
            counterpartEdit.setHint(R.string.iou_name_hint_borrower);
            titleView.setText(R.string.iou_lender_paper_title);

        }
        bottomBar.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText(R.string.iou_submit_btn_string);

        updateStatusViews();
    }

    /**
     * When logged in, shows the three inputs and hides the tips; when logged out, does the
     * opposite, so taps land on the tips instead. The icon follows status: 0 and 1 share notice1,
     * 2 gets notice2, 5 gets notice3, and 3 and 4 use the drawables that loadIdCardDoc also sets.
     * Any other value leaves the icon as it was.
     */
    private void updateStatusViews() {
        if (AccountManager.isLoggedIn()) {
            interestEdit.setVisibility(View.VISIBLE);
            counterpartEdit.setVisibility(View.VISIBLE);
            amountEdit.setVisibility(View.VISIBLE);
            verifyTipOne.setVisibility(View.GONE);
            verifyTipThree.setVisibility(View.GONE);
            verifyTipTwo.setVisibility(View.GONE);
        } else {
            interestEdit.setVisibility(View.GONE);
            counterpartEdit.setVisibility(View.GONE);
            amountEdit.setVisibility(View.GONE);
            verifyTipOne.setVisibility(View.VISIBLE);
            verifyTipThree.setVisibility(View.VISIBLE);
            verifyTipTwo.setVisibility(View.VISIBLE);
        }

        if (status == 0 || status == 1) {
            statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.iou_notice1));
        } else if (status == 2) {
            statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.iou_notice2));
        } else if (status == 3) {
            statusIcon.setImageDrawable(getResources().getDrawable(2130837506));
        } else if (status == 4) {
            statusIcon.setImageDrawable(getResources().getDrawable(2130837509));
        } else if (status == 5) {
            statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.iou_notice3));
        }

    }

    /**
     * Shows principal plus interest once start, end, amount and rate are all filled. A rate of
     * just "%" counts as empty, and any empty field leaves the old total in place. Example: amount
     * 10000, rate 3.6 and 30 days give 0.036 × 10000 / 360 × 30 = 30, so the view shows ￥ followed
     * by MoneyFormatter's form of 10030.
     */
    final void recalculateTotal() {
        String startDate = startDateView.getText().toString();
        String endDate = endDateView.getText().toString();
        String account = amountEdit.getText().toString();
        String rate = interestEdit.getText().toString();

        if (!TextUtils.isEmpty(rate)) {
            if (rate.equals("%")) {
                rate = "";
            }
        }
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)
                || TextUtils.isEmpty(account) || TextUtils.isEmpty(rate)) {
            return;
        }

        int days = DateUtil.daysBetween(DateUtil.parseDate(startDate, "yyyy-MM-dd"),
                DateUtil.parseDate(endDate, "yyyy-MM-dd"));
        // The rate is typed as a percent, so 3.6 becomes 0.036.
        Double interest = Double.parseDouble(rate) / 100;
        Double dAccount = Double.parseDouble(account);
        // simple interest on a 360-day year
        Double total = dAccount + interest * dAccount / 360 * days;
        totalView.setText("￥" + MoneyFormatter.formatMoney(total));
    }

}
