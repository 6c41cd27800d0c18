/*
 * Shows one IOU, loaded by the id in the starting intent, and offers the actions that fit the
 * viewer's role and the IOU's state. Requests go through IouManager, and their results come back
 * as EventBus events handled by the onEventMainThread methods; a progress dialog is shown before a
 * request and the matching event dismisses it. IOUDetailEvent stores the detail and works out
 * whether the viewer is the lender (identity 1) or the borrower (identity 2). It then fills the
 * texts through bindDetail and picks the button layout from the event code and mutualAccept. Most
 * successful actions restart this activity with the same id and finish the old one, so the screen
 * is rebuilt from a fresh load rather than patched in place. Sharing runs getShareUrl, then a
 * popup whose clicks come back to onClick, then ShareSDK; detail, identity and createBy hold
 * values only after the first IOUDetailEvent.
 */
package com.beltarix.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;
import com.beltarix.android.AppConfig;
import com.beltarix.android.R;
import com.beltarix.android.api.DocumentApi;
import com.beltarix.android.api.iou.IOUItemDetailResponse;
import com.beltarix.android.api.user.UserDetailResponse;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.IouManager;
import com.beltarix.android.callback.UserService;
import com.beltarix.android.event.iou.AcceptByBorrowerEvent;
import com.beltarix.android.event.iou.AcceptByLenderEvent;
import com.beltarix.android.event.iou.CancelIOUEvent;
import com.beltarix.android.event.iou.IOUDetailEvent;
import com.beltarix.android.event.iou.LegalTextEvent;
import com.beltarix.android.event.iou.PaybackConfirmTextEvent;
import com.beltarix.android.event.iou.RefuseEvent;
import com.beltarix.android.event.iou.SMSContentEvent;
import com.beltarix.android.event.iou.ShareUrlEvent;
import com.beltarix.android.event.iou.SureEvent;
import com.beltarix.android.event.user.UserDetailEvent;
import com.beltarix.android.model.IOUDocument;
import com.beltarix.android.model.UserDetail;
import com.beltarix.android.model.UserInfo;
import com.beltarix.android.util.DateUtil;
import com.beltarix.android.util.DialogUtil;
import com.beltarix.android.util.PopupUtil;
import com.beltarix.android.util.TitleBar;
import com.beltarix.android.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class IOUDetailActivity extends BaseBeltaRixActivity implements OnClickListener {
    private TitleBar titleBar;
    private TextView firstPartyNameText;
    private TextView statusText;
    private TextView secondPartyNameText;
    private TextView amountText;
    private TextView startDateText;
    private TextView dueDateText;
    private TextView interestText;
    private TextView sumText;
    private TextView noticeText;
    private LinearLayout completedLayout;
    private LinearLayout paybackLayout;

    private ImageView contractImage;

    private TextView roleHintText;
    private TextView partyLabelText;
    private TextView partyTitleText;
    /**
     * Left and right buttons of the dual bar. The listener set in initViews lasts only until a
     * state method runs, because each state method installs its own listeners on these buttons.
     */
    Button leftButton;
    Button rightButton;
    private Button centerButton;
    /**
     * Read from the "id" extra in onCreate, defaulting to 0. It is passed to most IouManager
     * requests and to the restarted screen after a successful action.
     */
    long iouId;
    private LinearLayout headerLayout;
    private LinearLayout legalTextLayout;
    private LinearLayout historyLayout;
    private LinearLayout borrowerInfoLayout;
    private LinearLayout lenderInfoLayout;
    private LinearLayout borrowerDocLayout;
    private LinearLayout lenderDocLayout;
    private LinearLayout completedInfoLayout;
    private LinearLayout buttonBar;
    private LinearLayout dualButtonBar;
    private ImageView iconFirst, iconSecond, iconThird;

    /**
     * Compared with the loaded IOU's lenderId to decide identity. It is read once in onCreate, so
     * a different login needs a new screen.
     */
    private long currentUserId;
    /**
     * 1: 投资者 2: 借款者
     */
    int identity;
    /**
     * Copy of detail.createBy. Values 1 and 2 decide which side's names, icons and section
     * bindDetail shows, and which IouManager reject call the reject dialog makes. Any other value
     * shows neither section.
     */
    private int createBy;

    /**
     * Built on the first showRejectDialog call and reused after that. rejectInput is looked up
     * again on every show because the content view is set anew each time.
     */
    private AlertDialog rejectDialog;
    private EditText rejectInput;

    private DisplayImageOptions imageOptions;
    private ImageLoader imageLoader;

    /**
     * Filled from the bundled asset in shareToQq just before saveShareImage, which reads this
     * field, so the order of those two steps matters.
     */
    private Bitmap shareBitmap;

    /**
     * Set by a successful ShareUrlEvent and read by both share methods. It stays null until the
     * first URL arrives.
     */
    private String shareUrl;

    /**
     * Code of the last IOUDetailEvent. It selects the button layout, the share text in
     * buildShareText, and whether the title-bar icon runs its identity checks.
     */
    private int eventCode;

    private ImageView lenderSignatureImage;
    private ImageView borrowerSignatureImage;
    private ImageView lenderIdCardImage;
    private ImageView borrowerIdCardImage;
    private ImageView lenderStatusImage;
    private ImageView borrowerStatusImage;

    /**
     * Null until the first IOUDetailEvent arrives. Click paths that read it, such as legal text,
     * history and cancel, expect that load to have finished.
     */
    IOUItemDetailResponse detail;

    /**
     * These URLs live across reloads. The lookup loops overwrite them only on a matching document,
     * so a URL found earlier stays when a later detail has no such document.
     */
    private String borrowerDocUrl = null;
    private String lenderDocUrl = null;
    private String contractUrl = null;

    /**
     * otherName is the counterpart's name, handed to the history screen. partyName is the name of
     * the side that did not create the IOU: the lender when createBy is 2, the borrower when it is
     * 1.
     */
    private String otherName;
    private String partyName;

    /**
     * Runs in onCreate after setContentView, since every findViewById here needs the inflated
     * layout. The TitleBar gets this activity as its click listener, and onClick has cases for the
     * title bar's left and right images.
     */
    private void initViews() {
        titleBar = new TitleBar(this, this);
        titleBar.setRightIcon(2130837611);
        statusText = (TextView) findViewById(R.id.iou_detail_status);
        historyLayout = (LinearLayout) findViewById(R.id.iou_detail_iou_history); // 查看借贷进展
        headerLayout = (LinearLayout) findViewById(R.id.iou_detail_header);
        legalTextLayout = (LinearLayout) findViewById(R.id.iou_detail_legal_text); // 查看法律文本
        completedLayout = (LinearLayout) findViewById(R.id.iou_detail_completed_layout);
        paybackLayout = (LinearLayout) findViewById(R.id.iou_detail_paybacked); // 点击查看还款文本
        completedInfoLayout = (LinearLayout) findViewById(R.id.iou_detail_completed_info);
        borrowerInfoLayout = (LinearLayout) findViewById(R.id.iou_detail_borrower_info); // 借款人详细信息
        lenderInfoLayout = (LinearLayout) findViewById(R.id.iou_detail_lender_info); // 投资者详细信息
        borrowerDocLayout = (LinearLayout) findViewById(R.id.iou_detail_borrower_info_docs); // 借款人手签图片
        lenderDocLayout = (LinearLayout) findViewById(R.id.iou_detail_lender_info_docs); // 出资人手签图片

        this.buttonBar = (LinearLayout) this.findViewById(R.id.iou_detail_button_bar); // 按钮所在布局
        dualButtonBar = (LinearLayout) this.findViewById(R.id.iou_detail_dual_button_bar); // 按钮所在布局

        roleHintText = (TextView) this.findViewById(R.id.iou_detail_role_hint);
        leftButton = (Button) this.findViewById(R.id.iou_detail_accept_left);
        rightButton = (Button) this.findViewById(R.id.iou_detail_accept_right);
        centerButton = (Button) this.findViewById(R.id.iou_detail_button);

        // The left button starts in the selected state. Nothing else in this class changes that
        // state.
        leftButton.setSelected(true);
        partyLabelText = (TextView) findViewById(R.id.iou_detail_label);
        partyTitleText = (TextView) findViewById(R.id.iou_detail_party_title); // 出借人/借款人标题
        firstPartyNameText = (TextView) findViewById(R.id.iou_detail_first_party_name); // 大标题
        secondPartyNameText = (TextView) findViewById(R.id.iou_detail_second_party_name); // 小标题
        amountText = (TextView) findViewById(R.id.iou_detail_amount); // 借款金额
        startDateText = (TextView) findViewById(R.id.iou_detail_begindate); // 借款开始日期
        dueDateText = (TextView) findViewById(R.id.iou_detail_enddate); // 借款结束日期
        interestText = (TextView) findViewById(R.id.iou_detail_rate); // 借款利率
        sumText = (TextView) findViewById(R.id.iou_detail_sum); // 合计

        noticeText = (TextView) findViewById(R.id.iou_detail_notice);
        contractImage = (ImageView) findViewById(R.id.iou_detail_contract_image);
        iconFirst = (ImageView) findViewById(R.id.iou_detail_first_icon);
        iconSecond = (ImageView) findViewById(R.id.iou_detail_iou_party_icon);
        iconThird = (ImageView) findViewById(R.id.iou_detail_second_icon);

        lenderIdCardImage = (ImageView) findViewById(R.id.iou_detail_lender_info_idcard_image); // 出借人身份证照片
        borrowerIdCardImage = (ImageView) findViewById(R.id.iou_detail_borrower_info_idcard_image); // 借款人身份证照片
        lenderStatusImage = (ImageView) findViewById(R.id.iou_detail_lender_info_idcard_status); // 出借人身份证状态图标
        borrowerStatusImage = (ImageView) findViewById(R.id.iou_detail_borrower_info_idcard_status); // 借款人身份证状态图标
        lenderSignatureImage = (ImageView) findViewById(R.id.iou_detail_lender_info_docs_image); // 出借人签名
        borrowerSignatureImage = (ImageView) findViewById(R.id.iou_detail_borrower_info_docs_image); // 借款人签名

        // These registrations route clicks into onClick's switch. For the three buttons they are
        // temporary, because state methods replace the listeners.
        historyLayout.setOnClickListener(this);
        legalTextLayout.setOnClickListener(this);
        paybackLayout.setOnClickListener(this);
        centerButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    /**
     * 显示填写拒绝理由的对话框
     */
    final void showRejectDialog() {
        // The dialog is created once. show() runs before the window content is replaced, because
        // an AlertDialog builds its own layout when first shown and would cover an earlier
        // setContentView.
        if (rejectDialog == null) {
            rejectDialog = new AlertDialog.Builder(this).create();
        }

        rejectDialog.show();

        // A custom EditText inside an AlertDialog cannot raise the soft keyboard while these flags
        // are set. Clearing them, then asking for SOFT_INPUT_STATE_VISIBLE, opens the keyboard
        // with the dialog.
        rejectDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        rejectDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        rejectDialog.getWindow().setContentView(2130968605);

        Button acceptButton = (Button) rejectDialog.getWindow().findViewById(R.id.iou_reject_dialog_right);
        Button cancelButton = (Button) rejectDialog.getWindow().findViewById(R.id.iou_reject_dialog_left);
        // The reason field belongs to this freshly set content view. onClick reads it when the
        // right dialog button is pressed.
        rejectInput = (EditText) rejectDialog.getWindow().findViewById(R.id.iou_reject_dialog_text);

        acceptButton.setText("拒绝");

        // Both dialog buttons report to onClick. The right one sends the typed reason through
        // rejectByLender or rejectByBorrower, depending on createBy. The left one only dismisses
        // the dialog.
        cancelButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
    }

    /**
     * Identity not verified yet (user status 0 or 1): the first button starts AuthSep1Activity
     * (method 2, request 999).
     */
    final void showAuthPrompt() {
        // DialogUtil keeps its dialog and buttons in static fields. The listeners can only be
        // attached after showDialog has created them, so the order of these calls matters.
        DialogUtil.showDialog(this, this, getResources().getString(R.string.iou_detail_before_identity_by_borrower),
                getResources().getString(R.string.iou_detail_before_identity_by_borrower_cancel),
                getResources().getString(R.string.iou_detail_before_identity_by_borrower_sure));
        DialogUtil.firstButton.setOnClickListener(new AuthStartClickListener(this));
        DialogUtil.secondButton.setOnClickListener(new IOUDetailCloseClickListener(this));
    }

    /**
     * Name given but the ID photos not approved (user status 2 or 5): the first button starts
     * AuthSep2Activity (method 2, request 999).
     */
    final void showPhotoAuthPrompt() {
        // Same static DialogUtil pattern as showAuthPrompt, with different texts. The second
        // button dismisses the dialog through its own listener.
        DialogUtil.showDialog(this, this, getResources().getString(R.string.iou_detail_before_lender_accept_auth_error),
                getResources().getString(R.string.iou_detail_before_lender_accept_auth_error_cancel),
                getResources().getString(R.string.iou_detail_before_lender_accept_auth_error_sure));
        DialogUtil.firstButton.setOnClickListener(new IOUDetailAuthSep2Listener(this));
        DialogUtil.secondButton.setOnClickListener(new IOUDetailDismissClickListener(this));
    }

    /**
     * Reloads the detail (RefreshClickListener, RefreshDetailListener).
     */
    final void reloadDetail() {
        // The progress dialog shown here is dismissed by the IOUDetailEvent handler, which
        // dismisses it on both the normal and the expired-session branch.
        showProgressDialog(null);
        IouManager.getInstance().viewDetail(iouId);
    }

    /**
     * Fills the header texts, the title and one party section from detail and createBy. It reads
     * AccountManager's cached user status, so UserDetailEvent refreshes that cache before it
     * reloads.
     */
    private void bindDetail() {
        int userStatus = AccountManager.getUserInfo().getStatus();

        // Status 0 or 1 swaps the party name and label for a role hint. The hint text is set only
        // when the borrower created the IOU; otherwise it keeps the text from the layout.
        if ((userStatus == 0) || (userStatus == 1)) {
            if (createBy == 2) {
                roleHintText.setText("我是农民，来求包养了");
            }

            roleHintText.setVisibility(View.VISIBLE);
            partyLabelText.setVisibility(View.GONE);
            firstPartyNameText.setVisibility(View.GONE);
        } else {
            roleHintText.setVisibility(View.GONE);
            partyLabelText.setVisibility(View.VISIBLE);
            firstPartyNameText.setVisibility(View.VISIBLE);
        }
        // The amount is shown with a literal ".00" after it, so an amount of 5000 shows as
        // "5000.00元".
        amountText.setText(detail.amount + ".00元");
        startDateText.setText(DateUtil.formatMillis(detail.startDate, "yyyy/MM/dd"));
        dueDateText.setText(DateUtil.formatMillis(detail.dueDate, "yyyy/MM/dd"));
        // "#.##" keeps at most two decimals and drops trailing zeros, so 5250.5 gives "¥5250.5"
        // and 5250 gives "¥5250".
        String formattedSum = new DecimalFormat("#.##").format(detail.sumPrincipleInterest);
        interestText.setText(detail.interest + "%");
        sumText.setText("¥" + formattedSum);
        statusText.setText(getResources().getString(2131099890) + detail.statusString);

        // For a borrower-created IOU (2), the icons, background and labels change and the borrower
        // section is bound. For createBy 1, the layout's defaults stay and the lender section is
        // bound.
        if (createBy == 2) {
            iconFirst.setImageDrawable(getResources().getDrawable(2130837564));
            iconSecond.setImageDrawable(getResources().getDrawable(2130837578));
            iconThird.setImageDrawable(getResources().getDrawable(2130837614));

            headerLayout.setBackgroundResource(2130837569);

            partyLabelText.setText(getResources().getString(2131099813));
            partyTitleText.setText(getResources().getString(2131099915));
            partyName = detail.lenderName;
            firstPartyNameText.setText(detail.borrowerName);
            secondPartyNameText.setText(partyName);
            bindBorrowerSection();
        } else if (createBy == 1) {
            partyName = detail.borrowerName;
            firstPartyNameText.setText(detail.lenderName);
            secondPartyNameText.setText(detail.borrowerName);
            bindLenderSection();
        }

        // The title is written from the viewer's side. With identity 1, createBy 2 and borrower
        // name A, it reads "A向我借钱". With identity 2 and createBy 1, it reads "<lender>借钱给我".
        if (identity == 2) {
            otherName = detail.lenderName;

            if (detail.createBy == 1) {
                titleBar.setTitle(detail.lenderName + "借钱给我");
            } else if (detail.createBy == 2) {
                titleBar.setTitle("我向" + detail.lenderName + "借钱");
            }
        } else if (identity == 1) {
            otherName = detail.borrowerName;

            if (detail.createBy == 2) {
                titleBar.setTitle(detail.borrowerName + "" + "向我借钱");
            } else if (detail.createBy == 1) {
                titleBar.setTitle("我借钱给" + detail.borrowerName);
            }
        }
    }

    /**
     * Shows the borrower's signature (the first document of type CODE_202) and the ID-card state.
     * It is called from bindDetail for createBy 2 and from bindSectionByCreator for createBy 1.
     */
    private void bindBorrowerSection() {
        borrowerDocLayout.setVisibility(View.VISIBLE);
        borrowerInfoLayout.setVisibility(View.VISIBLE);

        UserDetailResponse borrower = detail.borrower;

        // relatedDocs must be non-null, since size() is called on it directly.
        List<IOUDocument> docs = detail.relatedDocs;

        for (int i = 0; i < docs.size(); i++) {
            IOUDocument doc = docs.get(i);

            if (doc.getDocType() == DocumentApi.CODE_202) {
                borrowerDocUrl = doc.getDocUrl();
                break;
            }
        }

        // An empty or missing URL skips Picasso, so the signature view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(borrowerDocUrl)) {
            Picasso.with(this).load(borrowerDocUrl).into(borrowerSignatureImage);
        }

        if (borrower != null) {
            // When the ID-card list is non-null, its first entry is used, so it is expected to
            // hold at least one document. A null list still updates the status icon from the
            // user's status.
            if (borrower.getIdCardDocs() != null) {
                setBorrowerIdCardStatus(borrower.getIdCardDocs().get(0).getDocUrl(), borrower.getUser().getStatus());
            } else {
                setBorrowerIdCardStatus(null, borrower.getUser().getStatus());
            }

        }
    }

    /**
     * Lender counterpart of bindBorrowerSection, keyed on document type CODE_201. bindDetail calls
     * it for createBy 1 and bindSectionByCreator calls it for createBy 2.
     */
    private void bindLenderSection() {
        lenderDocLayout.setVisibility(View.VISIBLE);
        lenderInfoLayout.setVisibility(View.VISIBLE);

        UserDetailResponse lender = detail.lender;

        List<IOUDocument> docs = detail.relatedDocs;

        for (int i = 0; i < docs.size(); i++) {
            IOUDocument doc = docs.get(i);

            if (doc.getDocType() == DocumentApi.CODE_201) {
                lenderDocUrl = doc.getDocUrl();
                break;
            }
        }

        if (!TextUtils.isEmpty(lenderDocUrl)) {
            Picasso.with(this).load(lenderDocUrl).into(lenderSignatureImage);
        }

        if (lender != null) {
            if (lender.getIdCardDocs() != null) {
                setLenderIdCardStatus(lender.getIdCardDocs().get(0).getDocUrl(), lender.getUser().getStatus());
            } else {
                setLenderIdCardStatus(null, lender.getUser().getStatus());
            }
        }

    }

    /**
     * Maps the lender's user status to the status icon. Statuses 3 and 4 also load the ID photo
     * through Universal Image Loader with imageOptions. Any status outside 0 to 5 changes nothing.
     */
    private void setLenderIdCardStatus(String imageUrl, int status) {
        switch (status) {
        case 0:
        case 1:
            lenderStatusImage.setImageDrawable(getResources().getDrawable(2130837510));
            break;
        case 2:
            lenderStatusImage.setImageDrawable(getResources().getDrawable(2130837509));
            // INVISIBLE keeps the photo's space in the layout. No branch makes it visible again,
            // so it stays hidden for the life of this screen.
            lenderIdCardImage.setVisibility(View.INVISIBLE);
            break;
        case 3:

            lenderStatusImage.setImageDrawable(getResources().getDrawable(2130837509));
            if (!TextUtils.isEmpty(imageUrl)) {
                imageLoader.displayImage(imageUrl, lenderIdCardImage, imageOptions);
            }

            break;
        case 4:
            lenderStatusImage.setImageDrawable(getResources().getDrawable(2130837509));
            if (!TextUtils.isEmpty(imageUrl)) {
                imageLoader.displayImage(imageUrl, lenderIdCardImage, imageOptions);
            }
            break;
        case 5:
            lenderStatusImage.setImageDrawable(getResources().getDrawable(2130837509));
            break;
        }

    }

    /**
     * Same status mapping for the borrower. Statuses 2, 3 and 5 each get their own drawable here,
     * where the lender method uses a single drawable for 2 to 5.
     */
    private void setBorrowerIdCardStatus(String imageUrl, int status) {
        switch (status) {
        case 0:
        case 1:
            borrowerStatusImage.setImageDrawable(getResources().getDrawable(2130837510));
            break;
        case 2:
            borrowerStatusImage.setImageDrawable(getResources().getDrawable(2130837507));
            borrowerIdCardImage.setVisibility(View.INVISIBLE);
            break;
        case 3:
            borrowerStatusImage.setImageDrawable(getResources().getDrawable(2130837506));
            if (!TextUtils.isEmpty(imageUrl)) {
                imageLoader.displayImage(imageUrl, borrowerIdCardImage, imageOptions);
            }
            break;
        case 4:

            borrowerStatusImage.setImageDrawable(getResources().getDrawable(2130837509));
            if (!TextUtils.isEmpty(imageUrl)) {
                imageLoader.displayImage(imageUrl, borrowerIdCardImage, imageOptions);
            }

            break;
        case 5:
            borrowerStatusImage.setImageDrawable(getResources().getDrawable(2130837508));
            break;
        }
    }

    /**
     * Pairs createBy 1 with the borrower section and 2 with the lender section, the reverse of
     * bindDetail. A state method that calls this after bindDetail therefore makes both sides'
     * sections visible.
     */
    private void bindSectionByCreator() {
        if (createBy == 1) {
            bindBorrowerSection();
        } else if (createBy == 2) {
            bindLenderSection();
        }
    }

    /**
     * The first button cancels the IOU; CancelIOUEvent then restarts the screen. The second button
     * opens WebViewActivity with the "url" extra given here.
     */
    final void showCancelConfirmDialog() {
        DialogUtil.showDialog(this, this, getResources().getString(2131099848),
                getResources().getString(2131099852),
                getResources().getString(2131099853));
        DialogUtil.firstButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                showProgressDialog(null);
                IouManager.getInstance().cancelIou(detail.id);
            }
        });

        DialogUtil.secondButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                Intent intent = new Intent(IOUDetailActivity.this, WebViewActivity.class);
                intent.putExtra("url", "");

                startActivity(intent);
            }
        });
    }

    /**
     * 显示撤销申请对话框
     */
    final void showDismissConfirmDialog() {
        // Same wiring as showCancelConfirmDialog, with its own three texts. The listeners are
        // attached after showDialog because DialogUtil creates the buttons there.
        DialogUtil.showDialog(this, this, getResources().getString(2131099885),
                getResources().getString(2131099886),
                getResources().getString(2131099887));
        DialogUtil.secondButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                Intent intent = new Intent(IOUDetailActivity.this, WebViewActivity.class);
                intent.putExtra("url", "");
                startActivity(intent);
            }
        });

        DialogUtil.firstButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                showProgressDialog(null);
                IouManager.getInstance().cancelIou(detail.id);
            }
        });
    }

    /**
     * Left opens the reject-reason dialog. Right accepts.
     */
    private void showAcceptButtons() {
        // buttonBar is the outer container and dualButtonBar holds the left and right pair. All
        // three visibility calls are needed, or a state left behind by an earlier load would
        // remain.
        buttonBar.setVisibility(View.VISIBLE);
        this.centerButton.setVisibility(View.GONE);
        this.dualButtonBar.setVisibility(View.VISIBLE);
        this.leftButton.setText(getResources().getString(2131099911));
        this.rightButton.setText(getResources().getString(2131099912));

        // Replaces the click listener from initViews or from an earlier state. Only the listener
        // set last handles a press.
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRejectDialog();
            }
        });

        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(null);
                // accept: only the lender sees these buttons, so acceptByLender (AcceptByLenderEvent
                // below); no endpoint takes the status text.
                IouManager.getInstance().acceptByLender(detail.id);
            }
        });
    }

    /**
     * One full-width button that asks for the share URL. ShareUrlEvent then opens the share popup.
     * The creator-side section is bound first.
     */
    private void showUrgeRepayButtons() {
        bindSectionByCreator();

        buttonBar.setVisibility(View.VISIBLE);
        this.centerButton.setVisibility(View.VISIBLE);
        this.dualButtonBar.setVisibility(View.GONE);

        this.centerButton.setText(getResources().getString(2131099919));

        centerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(null);
                IouManager.getInstance().getShareUrl(iouId);
            }
        });
    }

    /**
     * Left confirms through sure and right refuses through reject, with the current status string
     * as the reason.
     */
    private void showSignActionButtons() {
        // Unlike the repay and urge layouts, no extra section is bound here. Only the section
        // chosen by bindDetail shows.
        this.centerButton.setVisibility(View.GONE);
        this.dualButtonBar.setVisibility(View.VISIBLE);
        buttonBar.setVisibility(View.VISIBLE);

        this.leftButton.setText(getResources().getString(2131099809));
        this.rightButton.setText(getResources().getString(2131099810));

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(null);
                // sure: these buttons are the borrower's while the IOU waits for the borrower's side
                // (200, 201, 800 before both sides accepted), so the borrower accepts it:
                // acceptByBorrower (AcceptByBorrowerEvent). Repayment is declared once the IOU runs.
                IouManager.getInstance().acceptByBorrower(detail.id);
            }
        });

        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(null);
                // reject: the borrower refuses, rejectByBorrower (RefuseEvent), with the status text
                // as the reason.
                IouManager.getInstance().rejectByBorrower(detail.id, detail.statusString);
            }
        });
    }

    /**
     * Left fetches an SMS text that SMSContentEvent sends to the lender's phone. Right removes the
     * IOU once the user confirms (ConfirmRevokeClickListener).
     */
    private void showLenderActions() {
        // Both actions use the dual bar. The left one's result arrives in SMSContentEvent, which
        // opens the SMS composer.
        this.centerButton.setVisibility(View.GONE);
        this.dualButtonBar.setVisibility(View.VISIBLE);
        buttonBar.setVisibility(View.VISIBLE);

        this.leftButton.setText(getResources().getString(2131099808));
        this.rightButton.setText(getResources().getString(2131099807));

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(null);
                IouManager.getInstance().getSmsContent(iouId);
            }
        });

        // removeIOU: there is no delete endpoint; cancel is the removal (CancelIOUEvent).
        rightButton.setOnClickListener(new ConfirmRevokeClickListener(this));
    }

    /**
     * The borrower's repay button: after a confirm dialog it declares the repayment
     * (CancelActionClickListener, confirmRepaymentByBorrower); sharing stays on the title-bar icon.
     */
    private void showRepayButton() {
        // The extra section is bound before the layout switch. The center button then replaces any
        // dual-button state from a previous load.
        bindSectionByCreator();

        this.centerButton.setVisibility(View.VISIBLE);
        this.dualButtonBar.setVisibility(View.GONE);
        buttonBar.setVisibility(View.VISIBLE);

        this.centerButton.setText("我要还款");
        centerButton.setOnClickListener(new CancelActionClickListener(this));
    }

    /**
     * End state. The whole button bar is hidden, the completion views appear, and the contract
     * image is loaded from the first document of type CODE_205.
     */
    private void showCompletedState() {
        bindSectionByCreator();

        completedLayout.setVisibility(View.VISIBLE);
        centerButton.setVisibility(View.GONE);
        dualButtonBar.setVisibility(View.GONE);
        buttonBar.setVisibility(View.GONE);
        completedInfoLayout.setVisibility(View.VISIBLE);
        List<IOUDocument> docs = detail.relatedDocs;

        for (int i = 0; i < docs.size(); i++) {
            IOUDocument doc = docs.get(i);

            if (doc.getDocType() == DocumentApi.CODE_205) {
                contractUrl = doc.getDocUrl();
                break;
            }
        }

        // Only a null URL skips the load here. If no CODE_205 document exists, contractUrl keeps
        // any value it had before.
        if (contractUrl != null) {
            Picasso.with(this).load(contractUrl).into(contractImage);
        }
    }

    /**
     * Single dispatcher for every view that registered this activity as its listener: title bar,
     * history, payback, legal text, the share popup and the reject dialog. The intent made first
     * is filled only by the history and QQ branches.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();

        switch (view.getId()) {

        // The title-bar icon usually leads to the share URL. For the IOU's creator, user status 0
        // or 1 offers identity verification instead. For a borrower creator, status 2 or 5 offers
        // the ID photo step. eventCode -1 skips all checks.
        case R.id.title_bar_right_image:
            UserInfo userInfo = AccountManager.getUserInfo();

            // Example: a borrower (identity 2) viewing an IOU they created, with status 2, gets
            // the ID-photo dialog. The same borrower with status 3 and no related documents gets
            // the signing prompt.
            if (eventCode != -1) {
                if (identity == 2) {
                    if (detail.createBy == 2) {

                        if ((userInfo.getStatus() == 0) || (userInfo.getStatus() == 1)) {
                            // Reuses the cancel dialog's texts but wires the buttons differently.
                            // The second button only dismisses, and the first starts identity
                            // verification through AuthStartClickListener.
                            DialogUtil.showDialog(IOUDetailActivity.this, this, getResources().getString(
                                    2131099848), getResources().getString(2131099852), getResources()
                                    .getString(
                                            2131099853));
                            DialogUtil.secondButton.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.dismissDialog();
                                }
                            });

                            DialogUtil.firstButton.setOnClickListener(new AuthStartClickListener(this));
                        } else if ((userInfo.getStatus() == 2) || (userInfo.getStatus() == 5)) {
                            // Reuses the dismiss dialog's texts. The first button leads to the
                            // ID-photo step through IOUDetailAuthSep2Listener, and the second
                            // opens WebViewActivity.
                            DialogUtil.showDialog(this, this, getResources().getString(2131099885),
                                    getResources().getString(2131099886), getResources().getString(
                                            2131099887));

                            DialogUtil.secondButton.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.dismissDialog();
                                    Intent intent = new Intent(IOUDetailActivity.this, WebViewActivity.class);
                                    intent.putExtra("url", "");
                                    startActivity(intent);
                                }
                            });

                            DialogUtil.firstButton.setOnClickListener(new IOUDetailAuthSep2Listener(this));
                        } else {
                            // With no related documents, the creator is asked to sign first. With
                            // documents, the URL is requested directly.
                            if (detail.relatedDocs.size() == 0) {
                                if (detail.createBy == 1) {
                                    showProgressDialog(null);
                                    IouManager.getInstance().getShareUrl(iouId);
                                } else {
                                    DialogUtil.showDialog(this, this,
                                            getResources().getString(2131099863), getResources()
                                                    .getString(2131099864), getResources().getString(2131099865));

                                    DialogUtil.secondButton.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DialogUtil.dismissDialog();

                                        }
                                    });
                                    DialogUtil.firstButton.setOnClickListener(new IOUDetailSignatureOneListener(this));
                                    // return ends onClick here. No code follows the switch, so it
                                    // has the same effect as break.
                                    return;
                                }
                            } else {
                                showProgressDialog(null);
                                IouManager.getInstance().getShareUrl(iouId);
                            }
                        }
                    } else {
                        // A borrower viewing a lender-created IOU skips every check and goes
                        // straight to the share URL.
                        showProgressDialog(null);
                        IouManager.getInstance().getShareUrl(iouId);

                    }
                } else if (identity == 1) {
                    // The lender branch checks only statuses 0 and 1. Statuses 2 and 5 fall
                    // through to the document rule, unlike the borrower branch.
                    if (detail.createBy == 1) {

                        if ((userInfo.getStatus() == 0) || (userInfo.getStatus() == 1)) {
                            DialogUtil.showDialog(IOUDetailActivity.this, this, getResources().getString(
                                    2131099848), getResources().getString(
                                    2131099852), getResources()
                                    .getString(2131099853));
                            DialogUtil.secondButton.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.dismissDialog();
                                }
                            });

                            DialogUtil.firstButton.setOnClickListener(new AuthStartClickListener(this));

                        } else {
                            // Same rule as the borrower branch: without documents, the creator is
                            // asked to sign first.
                            if (detail.relatedDocs.size() == 0) {
                                if (createBy == 2) {
                                    showProgressDialog(null);
                                    IouManager.getInstance().getShareUrl(iouId);
                                } else {
                                    DialogUtil.showDialog(this, this,
                                            getResources().getString(2131099863), getResources()
                                                    .getString(2131099864), getResources().getString(2131099865));

                                    DialogUtil.secondButton.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DialogUtil.dismissDialog();
                                        }
                                    });

                                    DialogUtil.firstButton.setOnClickListener(new DetailSignClickListener(this));
                                    return;
                                }
                            } else {
                                showProgressDialog(null);
                                IouManager.getInstance().getShareUrl(iouId);
                            }
                        }
                    } else {
                        showProgressDialog(null);
                        IouManager.getInstance().getShareUrl(iouId);
                    }
                }
            } else {
                showProgressDialog(null);
                IouManager.getInstance().getShareUrl(iouId);
            }

            break;

        case R.id.title_bar_left_image:
            finish();
            break;

        // Both identities pass the same otherName, which bindDetail set. The result comes back
        // through onActivityResult, and every result there reloads the detail.
        case R.id.iou_detail_iou_history:
            intent.putExtra("id", iouId);
            intent.putExtra("identity", identity);
            intent.putExtra("createby", detail.createBy);

            if (identity == 1) {
                intent.putExtra("othername", otherName);
            } else if (identity == 2) {
                intent.putExtra("othername", otherName);
            }

            intent.setClass(this, HistoryRecordActivity.class);
            startActivityForResult(intent, 0);
            break;
        // The URL arrives in PaybackConfirmTextEvent, which opens it in WebViewActivity.
        case R.id.iou_detail_paybacked:
            showProgressDialog(null);
            IouManager.getInstance().getPaybackDocUrl(iouId);
            break;
        // The share popup was opened with this activity as its listener, so its background and
        // buttons arrive here (PopupUtil: container, QQ first, WeChat second).
        case R.id.container:
            PopupUtil.dismissPopup();
            break;
        // The share methods read shareUrl, which ShareUrlEvent set before it opened this popup.
        case R.id.popup_second_button:
            shareToWechat();
            PopupUtil.dismissPopup();
            break;
        // After the QQ share starts, this screen is replaced by a new instance with the same id,
        // which loads fresh.
        case R.id.popup_first_button:
            shareToQq();
            PopupUtil.dismissPopup();
            intent.putExtra("id", iouId);
            intent.setClass(this, IOUDetailActivity.class);
            startActivity(intent);
            finish();
            break;
        // Uses detail.id rather than iouId, so it needs a loaded detail. LegalTextEvent opens the
        // returned URL.
        case R.id.iou_detail_legal_text:
            showProgressDialog(null);
            IouManager.getInstance().getLegalDocUrl(detail.id);
            break;
        // The typed reason is sent as it is, even when empty. A borrower-created IOU (2) is
        // refused by the lender, and a lender-created one (1) by the borrower. Any other createBy
        // sends nothing. RefuseEvent handles the result.
        case R.id.iou_reject_dialog_right:
            String reason = rejectInput.getText().toString();
            if (createBy == 2) {
                showProgressDialog(null);
                IouManager.getInstance().rejectByLender(iouId, reason);
            } else if (createBy == 1) {
                showProgressDialog(null);
                IouManager.getInstance().rejectByBorrower(iouId, reason);
            }
            break;
        // rejectDialog exists whenever this is reached, because these button ids exist only in its
        // content view.
        case R.id.iou_reject_dialog_left:
            rejectDialog.dismiss();
            break;
        }
    }

    /**
     * Every result ends in a detail reload. RESULT_CANCELED also refreshes the user, whose
     * UserDetailEvent reloads the detail once more. 9090, the code this class's finish sets, shows
     * the SignatureActivity bitmap in the viewer's own signature slot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clears any progress left from before the child screen. The non-cancel branches show it
        // again for the reload.
        dismissProgress();

        if (resultCode == RESULT_CANCELED) {
            new UserService().requestUserDetail(this);
        } else if (9090 == resultCode) {
            if ((SignatureActivity.signatureBitmap != null) && (identity == 1)) {
                lenderSignatureImage.setImageBitmap(SignatureActivity.signatureBitmap);
            } else if ((SignatureActivity.signatureBitmap != null) && (identity == 2)) {
                borrowerSignatureImage.setImageBitmap(SignatureActivity.signatureBitmap);
            }
        } else {
            if (requestCode == 7878) {
                showProgressDialog(null);
            } else {
                showProgressDialog(null);
            }

        }
        // The reload runs for every result code, so a returning screen always sees the current IOU
        // state.
        IouManager.getInstance().viewDetail(iouId);
    }

    /**
     * Shares a web page: title from resources, text from buildShareText, link from shareUrl, and a
     * bundled drawable as the image. A completed share reloads the detail.
     */
    private void shareToWechat() {
        Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
        Wechat.ShareParams wechatShareParams = new Wechat.ShareParams();

        wechatShareParams.title = getResources().getString(2131100013);
        wechatShareParams.text = buildShareText();
        wechatShareParams.setUrl(shareUrl); /* 微信App分享url地址 */

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2130837652); // 默认图片资源
        wechatShareParams.setImageData(bitmap);
        wechatShareParams.setShareType(Platform.SHARE_WEBPAGE);
        wechat.share(wechatShareParams);
        
        // Only onComplete acts. Errors and cancels leave the screen as it is, with no progress
        // dialog open.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                showProgressDialog(null);
                IouManager.getInstance().viewDetail(iouId);
            }

            @Override
            public void onCancel(Platform platform, int action) {

            }
        });
    }

    /**
     * Picks the text by identity, then eventCode, then createBy. Example: identity 1, eventCode
     * 100, user name A, interest 8 gives "你的朋友A借钱给你啦，年化利率8%，点击认领吧~".
     */
    private String buildShareText() {
        String userName = AccountManager.getUserInfo().getName();

        if (identity == 2) {
            if (eventCode == 200) {
                return "你的朋友" + userName + "向你借钱啦，年化利率" +
                        detail.interest + "%，点击认领吧~";
            }

            if (createBy == 2) {
                // Reads detail.borrower and, below, detail.lender, so the party needed for each
                // branch must be present in the loaded detail.
                return "你的朋友" + detail.borrower.getUser().getName() + "向你借钱啦，年化利率" + detail.interest
                        + "%，点击查看详情~";
            }

            if (createBy == 1) {
                return detail.lender.getUser().getName() + "借钱给我，年化利率" + detail.interest
                        + "%，点击查看详情~";
            }

        } else if (identity == 1) {
            if (eventCode == 100) {
                return "你的朋友" + userName + "借钱给你啦，年化利率" + detail.interest + "%，" + "点击认领吧~";
            }

            if (createBy == 2) {
                return detail.borrower.getUser().getName() + "向我借钱，年化利率" +
                        detail.interest + "%，点击查看详情~";
            }

            if (createBy == 1) {
                return "你的朋友" + detail.lender.getUser().getName() + "借钱给你啦，年化利率" +
                        detail.interest + "%，点击查看详情~";
            }
        }

        // This block runs only when the first block returned nothing for the current identity and
        // createBy. Whatever it returns, including null, becomes the share text unchanged.
        if (createBy == 2) {
            if (eventCode == 100) {
                return "";
            } else if (eventCode == 200) {
                return "";
            } else {
                if (identity == 2) {
                    return "";
                } else if (identity == 1) {
                    return "";
                }
            }
        } else if (createBy == 1) {
            if (eventCode == 100) {
                return "";
            } else if (eventCode == 200) {
                return "";
            } else {
                if (identity == 2) {

                } else if (identity == 1) {
                    return "你的朋友" + detail.lender.getUser().getName() + "借钱给你啦，年化利率" +
                            detail.interest + "，点击查看详情~";
                }
            }
        }

        return null;
    }

    /**
     * Sets the clickable title link to shareUrl and attaches an image file path. The logo is first
     * decoded from assets into shareBitmap, then written to storage by saveShareImage.
     */
    private void shareToQq() {
        ShareSDK.getPlatformList(this);

        Platform tencent = ShareSDK.getPlatform(this, QQ.NAME);

        QQ.ShareParams params = new QQ.ShareParams();
        params.title = getResources().getString(2131100013);
        params.text = buildShareText();

        params.setTitleUrl(shareUrl);

        // An IOException leaves the image path unset, and the share still goes out with only
        // title, text and link.
        try {
            InputStream inputStream = getAssets().open("logo_share.png");
            shareBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

            String file = saveShareImage();

            params.setImagePath(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        tencent.share(params);
        // As with the WeChat share, only a completed share triggers a reload.
        tencent.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                showProgressDialog(null);
                IouManager.getInstance().viewDetail(iouId);
            }

            @Override
            public void onCancel(Platform platform, int action) {

            }
        });
    }

    /**
     * Writes shareBitmap as PNG to the fixed share file. Each share overwrites the previous file.
     * PNG is lossless, so the quality value 100 does not change the output.
     */
    private String saveShareImage() {
        ByteArrayOutputStream baos = null;
        String fileName = null;
        try {
            fileName = getShareImageFile();
            baos = new ByteArrayOutputStream();
            // shareBitmap must already be set by shareToQq, since it is compressed here directly.
            shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] buffer = baos.toByteArray();
            if (buffer != null) {
                FileOutputStream fos = new FileOutputStream(new File(fileName));
                try {
                    fos.write(buffer);
                } finally {
                    fos.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            fileName = null;
        } finally {
            if (null != baos) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A failed write returns null, so the share goes out without an image.
        return fileName;
    }

    /**
     * Makes sure the tmp folder under AppConfig.storageDir exists and returns the path of
     * share.png in it. The path is returned even when creating the file fails, so the later write
     * reports that failure.
     */
    private String getShareImageFile() {
        File saveFile = new File(AppConfig.storageDir + "/tmp/");

        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }

        File file = new File(saveFile, "share" + ".png");

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return file.getAbsolutePath();
    }

    /**
     * Order matters here: the layout is set before initViews looks up views, and EventBus
     * registration comes after the views exist, because handlers touch them. The first request is
     * made in onPostCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the signature bitmap that SignatureActivity keeps in a static field, so
        // onActivityResult cannot show a signature left from an earlier screen.
        SignatureActivity.signatureBitmap = null;

        ShareSDK.initSDK(this, getResources().getString(2131100012));
        this.currentUserId = AccountManager.getUserInfo().getId();
        // Only "id" is read from the intent. Extras such as "identity", added when the screen
        // restarts, are not used; identity is recomputed on load.
        this.iouId = getIntent().getLongExtra("id", 0);

        setContentView(2130968589);
        // Images are cached on disk and in memory. RGB_565 uses 2 bytes per pixel instead of 4,
        // and the ID photos fade in over 300 ms.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
                .build();

        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a singleton. A repeated init on an already configured loader keeps the
        // first configuration, so later screens do not reset it.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        initViews();
        // EventBus delivers events to the onEventMainThread methods on the main thread, which lets
        // them change views directly.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register in onCreate. Without it, the bus would keep a reference to this
        // finished activity and keep calling its handlers.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // First load of the detail. The IOUDetailEvent handler dismisses this progress dialog.
        showProgressDialog(null);
        IouManager.getInstance().viewDetail(iouId);
    }

    public void onEventMainThread(AcceptByBorrowerEvent event) { // 借款人接受投资者的投资请求
        // Code 0 restarts this screen with the same id; the finish override then sets result 9090
        // and closes DialogUtil and PopupUtil. Any other code shows the server message.
        dismissProgress();

        if (event.code == 0) {
            Intent intent = new Intent();
            intent.putExtra("id", iouId);
            intent.setClass(this, IOUDetailActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showToast(this, event.message);
        }
    }

    /**
     * Same restart pattern as AcceptByBorrowerEvent. The extra "identity" passed here is not read
     * by onCreate.
     */
    public void onEventMainThread(AcceptByLenderEvent event) {
        dismissProgress();
        
        if (event.code == 0) {
            Intent intent = new Intent();
            intent.putExtra("id", iouId);
            intent.putExtra("identity", identity);
            intent.setClass(this, IOUDetailActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showToast(this, event.message);
        }
    }

    /**
     * A successful cancel rebuilds the screen from a fresh load, which then shows the IOU's new
     * state.
     */
    public void onEventMainThread(CancelIOUEvent event) {
        dismissProgress();
        if (event.code == 0) {
            Intent intent = new Intent();
            intent.putExtra("id", iouId);
            intent.setClass(this, IOUDetailActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showToast(this, event.message);
        }
    }

    public void onEventMainThread(IOUDetailEvent event) {
        // Codes -125, -126 and -130 mean the session is no longer valid. The cached user is
        // cleared and login opens with "isForced". Every other code is a normal state code.
        if ((event.code != -126) && (-125 != event.code) &&
                (-126 != event.code) && (-130 != event.code)) {
            dismissProgress();

            eventCode = event.code;

            // The detail is stored before bindDetail and the state methods run, because they all
            // read this field.
            this.detail = event.iouItemDetailResponse;

            // Any viewer who is not the lender is treated as the borrower, including when lenderId
            // does not match either party.
            if (currentUserId == event.iouItemDetailResponse.lenderId) {
                this.identity = 1; // 作为投资人的借款，1为投资人
            } else {
                this.identity = 2; // 作为借款人的借款，2为借款人
            }

            this.createBy = detail.createBy;

            // Texts and the creator's section are bound first. The state branches below then only
            // add sections and buttons on top.
            bindDetail();

            // The viewer's own signature area leads to signing, after its listener's identity
            // checks; the contract image signs the contract.
            if (identity == 1) {
                // The viewer's own signature area gets a listener, so each reload replaces it with
                // one built from the new detail.
                lenderDocLayout.setOnClickListener(new ContractActionClickListener(this, detail.lender, 4));
            } else {
                borrowerDocLayout.setOnClickListener(new ReturnClickListener(this));
            }
            contractImage.setOnClickListener(new SignDialogClickListener(this));

            // Lender branch: event codes 100 and 101 offer accept or refuse, 201 and 710 offer the
            // confirm screen, 700 offers urge and share, 1200 shows completion. Codes not listed
            // leave the buttons from the layout or from an earlier load.
            if ((this.identity == 1)) { // 当前用户是投资人
                    if (event.code == 100) {
                        historyLayout.setBackgroundResource(2131361798);
                        showAcceptButtons();
                    } else if (event.code == 200) {
                        // Code 200 hides the whole bar, so the lender has no action buttons in
                        // this state.
                        buttonBar.setVisibility(View.GONE);
                    } else if (event.code == 101) {
                        historyLayout.setBackgroundResource(2131361798);
                        showAcceptButtons();
                    } else if (event.code == 201) {
                        historyLayout.setBackgroundResource(2131361798);
                        // detail.borrower must be present here, since its user status is read
                        // before the call.
                        showAcceptActions(detail.borrower, detail.borrower.getUser().getStatus());
                    } else if (event.code == 700) {
                        historyLayout.setBackgroundResource(2131361798);
                        showUrgeRepayButtons();
                    } else if (event.code == 710) {
                        historyLayout.setBackgroundResource(2131361798);
                        // 710: the borrower has declared repayment, which the lender confirms here
                        // (sure: confirmRepaymentByLender) rather than urging it again.
                        showAcceptActions(detail.borrower, detail.borrower.getUser().getStatus());
                    } else if (event.code == 800) {
                        historyLayout.setBackgroundResource(2131361799);
                        // mutualAccept 2 offers urge and share. 0, or 1 on a lender-created
                        // IOU, offers accept and refuse. 1 on a borrower-created IOU offers the
                        // confirm screen. Any other value leaves the buttons as they were.
                        if (detail.mutualAccept == 2) {
                            bindSectionByCreator();

                            buttonBar.setVisibility(View.VISIBLE);
                            this.centerButton.setVisibility(View.GONE);
                            this.dualButtonBar.setVisibility(View.VISIBLE);

                            this.leftButton.setText(getResources().getString(2131099921));
                            this.rightButton.setText(getResources().getString(2131099919));

                            // The urge button opens the urge-repayment schedule.
                            leftButton.setOnClickListener(new IOUDetailUrgeClickListener(this));

                            // dismissDialog closes any DialogUtil dialog that is still open before
                            // the share URL is requested.
                            rightButton.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    DialogUtil.dismissDialog();
                                    showProgressDialog(null);
                                    IouManager.getInstance().getShareUrl(iouId);
                                }
                            });
                        } else if ((detail.mutualAccept == 0) ||
                                ((detail.mutualAccept == 1) && (detail.createBy == 1))) {
                            showAcceptButtons();
                        } else if ((detail.mutualAccept == 1) &&
                                (detail.createBy == 2)) {
                            showAcceptActions(detail.borrower, detail.borrower.getUser().getStatus());
                        }
                    } else if (event.code == 810 || event.code == 820) {
                        // Codes 810 and 820 follow the same mutualAccept rules as 800 and differ
                        // only in the history background.
                        historyLayout.setBackgroundResource(2131361800);

                        if (detail.mutualAccept == 2) {
                            bindSectionByCreator();

                            centerButton.setVisibility(View.GONE);
                            dualButtonBar.setVisibility(View.VISIBLE);
                            buttonBar.setVisibility(View.VISIBLE);

                            this.leftButton.setText(getResources().getString(2131099921));
                            this.rightButton.setText(getResources().getString(2131099919));

                            leftButton.setOnClickListener(new IOUDetailUrgeClickListener(this));

                            rightButton.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    DialogUtil.dismissDialog();

                                    showProgressDialog(null);
                                    IouManager.getInstance().getShareUrl(iouId);
                                }
                            });
                        } else if ((detail.mutualAccept == 0) ||
                                ((detail.mutualAccept == 1) &&
                                (detail.createBy == 1))) {
                            historyLayout.setBackgroundResource(2131361800);
                            showAcceptButtons();
                        } else if ((detail.mutualAccept == 1) &&
                                (detail.createBy == 2)) {
                            showAcceptActions(detail.borrower, detail.borrower.getUser().getStatus());
                        }
                    } else if (event.code == 1200) {
                        historyLayout.setBackgroundResource(2131361798);
                        showCompletedState();
                    } else if ((event.code == -1)) {
                    } else if (event.code == -2) {

                    }

            } else if (this.identity == 2) { // 当前用户为借款人
                // Borrower branch: code 100 changes nothing. 200 and 201 offer sign or refuse, 101
                // offers SMS or revoke, 700 offers repay, 1200 shows completion.
                if (event.code == 100) {
                } else if (event.code == 200) {
                    historyLayout.setBackgroundResource(2131361798);
                    showSignActionButtons();
                } else if (event.code == 101) {
                    historyLayout.setBackgroundResource(2131361798);
                    showLenderActions();
                } else if (event.code == 201) {
                    historyLayout.setBackgroundResource(2131361798);
                    showSignActionButtons();
                } else if (event.code == 700) {
                    historyLayout.setBackgroundResource(2131361798);
                    showRepayButton();
                } else if (event.code == 710) {
                    // For the borrower, 710 shows the completion views together with one button
                    // that fetches the SMS text. SMSContentEvent sends it to the lender's phone.
                    historyLayout.setBackgroundResource(2131361798);

                    bindSectionByCreator();

                    buttonBar.setVisibility(View.VISIBLE);
                    centerButton.setVisibility(View.VISIBLE);
                    dualButtonBar.setVisibility(View.GONE);
                    completedLayout.setVisibility(View.VISIBLE);
                    centerButton.setText("催催他");
                    centerButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissDialog();
                            showProgressDialog(null);
                            IouManager.getInstance().getSmsContent(iouId);
                        }
                    });
                } else if (event.code == 800) {
                    historyLayout.setBackgroundResource(2131361799);
                    // mutualAccept 2 offers repayment. 0, or 1 on a borrower-created IOU, offers
                    // sign or refuse. 1 on a lender-created IOU offers SMS or revoke.
                    if (detail.mutualAccept == 2) {
                        showRepayButton();
                    } else if ((detail.mutualAccept == 0) ||
                            ((detail.mutualAccept == 1) &&
                            (detail.createBy == 2))) {
                        showSignActionButtons();
                    } else if ((detail.mutualAccept == 1) &&
                            (detail.createBy == 1)) {
                        showLenderActions();
                    }
                } else if (event.code == 810 || event.code == 820) {
                    historyLayout.setBackgroundResource(2131361800);
                    // && binds tighter than ||, so this condition reads as 0, or 1 on a
                    // borrower-created IOU, the same as the 800 branch.
                    if (detail.mutualAccept == 2) {
                        showRepayButton();
                    } else if ((detail.mutualAccept == 0) ||
                            ((detail.mutualAccept == 1)) &&
                            (detail.createBy == 2)) {
                        showSignActionButtons();
                    } else if ((detail.mutualAccept == 1) &&
                            (detail.createBy == 1)) {
                        showLenderActions();
                    }
                } else if (event.code == 1200) {
                    historyLayout.setBackgroundResource(2131361798);
                    showCompletedState();
                } else if (event.code == -1) {
                } else if (event.code == -2) {
                }

            }

        } else {
            dismissProgress();
            ToastUtil.showToast(this, "当前用户已失效，请重新登录");

            // Clearing the cached user before opening login keeps later AccountManager reads from
            // returning the invalid session.
            AccountManager.saveUserInfo(null);

            Intent intent = new Intent();
            // SINGLE_TOP reuses a login screen that is already on top instead of stacking another
            // one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("isForced", true);
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    public void onEventMainThread(LegalTextEvent event) {
        dismissProgress();

        if (event.code == 0) {
            // On success, the event's message carries the URL to open.
            String url = event.message;
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.putExtra("title", getResources().getString(2131100079));
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(this, WebViewActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.showToast(this, event.message);
        }

    }

    public void onEventMainThread(PaybackConfirmTextEvent event) {
        dismissProgress();

        if (event.code == 0) {
            // As with the legal text, a successful event carries the URL in its message. Only the
            // title resource differs.
            String url = event.message;

            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("title", getResources().getString(2131100078));
            intent.setClass(this, WebViewActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.showToast(this, event.message);
        }
    }

    public void onEventMainThread(RefuseEvent event) { // 拒绝借贷请求
        dismissProgress();
        if (event.code == 0) {
            // On success the dialog is closed and this screen restarts with the same id, so the
            // detail and buttons are rebuilt from a fresh load. The borrower refuses without the
            // dialog, so it may not exist.
            if (rejectDialog != null) {
                rejectDialog.dismiss();
            }
            Intent intent = new Intent();
            intent.putExtra("id", iouId);
            intent.setClass(this, IOUDetailActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showToast(this, event.message);
        }
    }

    public void onEventMainThread(SMSContentEvent event) {
        dismissProgress();

        // The SMS text comes from the server. The recipient is the lender's cellphone when the
        // detail has a lender record; otherwise the text is still handed to the composer.
        if (event.code == 0) {
            if (detail.lender != null) {
                sendSms(this, detail.lender.getUser().getCellphone(), event.message);
            } else {
                sendSms(this, "", event.message);
            }
        } else {
            ToastUtil.showToast(this, event.message);
        }
    }

    public void onEventMainThread(ShareUrlEvent event) {
        dismissProgress();

        if (event.code == 0) {
            // The URL is kept for the share methods. The popup is anchored on iconFirst with this
            // activity as listener, so its buttons come back through onClick.
            shareUrl = event.message;
            PopupUtil.showPopup(this, this, iconFirst);
        } else {
            ToastUtil.showToast(this, event.message);
        }
    }

    public void onEventMainThread(SureEvent event) {
        dismissProgress();

        // A successful confirmation restarts the screen, so the next state's buttons come from a
        // fresh load.
        if (event.code == 0) {
            Intent intent = new Intent();
            intent.putExtra("id", iouId);
            intent.putExtra("identity", identity);
            intent.setClass(this, IOUDetailActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showToast(this, event.message);
        }
    }

    /**
     * Follows the user refresh requested in onActivityResult. The cached user info is replaced
     * before the reload, so status checks in bindDetail and onClick see the new status.
     */
    public void onEventMainThread(UserDetailEvent event) {
        dismissProgress();

        if (event.code == 0) {
            UserDetail userDetail = AccountManager.getUserDetail();

            if (userDetail != null) {
                AccountManager.saveUserInfo(userDetail.getUserInfo());
            }

            showProgressDialog(null);
            IouManager.getInstance().viewDetail(iouId);
        } else {
            ToastUtil.showToast(this, event.message);
        }
    }

    /**
     * ACTION_SENDTO with an smsto: URI opens the user's SMS app with the body filled in; nothing
     * is sent without the user. A phone of 123 gives "smsto:123".
     */
    public void sendSms(Context context, String phone, String smsBody) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", smsBody);
        context.startActivity(intent);
    }

    /**
     * Every finish, including the restarts after successful actions, returns 9090 to the caller.
     * onActivityResult in this class treats that code as a signature update.
     */
    @Override
    public void finish() {
        this.setResult(9090);

        // DialogUtil and PopupUtil keep their windows statically, so they are closed here to keep
        // them from outliving this activity.
        DialogUtil.dismissDialog();
        PopupUtil.dismissPopup();
        super.finish();
    }

    /**
     * 显示出借人确认借款正确事项的界面
     */
    private void showAcceptActions(UserDetailResponse userDetail, int status) {
        // Two-button layout with the notice text made visible. Nothing in this class hides the
        // notice again, so it stays for the rest of this screen's life.
        this.centerButton.setVisibility(View.GONE);
        this.dualButtonBar.setVisibility(View.VISIBLE);
        buttonBar.setVisibility(View.VISIBLE);
        noticeText.setVisibility(View.VISIBLE);
        leftButton.setText(getResources().getString(2131099909));
        rightButton.setText(getResources().getString(2131099910));

        // The reject dialog's right button chooses rejectByLender or rejectByBorrower from
        // createBy, not from the viewer's identity.
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRejectDialog();

            }
        });

        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(null);
                // sure: the lender's confirmation, confirmRepaymentByLender (SureEvent); no endpoint
                // takes the status text.
                IouManager.getInstance().confirmRepaymentByLender(detail.id);
            }
        });
    }
}
