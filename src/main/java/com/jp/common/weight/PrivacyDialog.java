/*
 * Centered consent popup. onCreate fills the content view with the consent text and passes it to
 * applySpans, which marks five phrases with the span fields. The cancel button dismisses the
 * dialog and exits the app; the agree button initializes the app, notifies the callback, stores
 * the agree flag and dismisses. The default, storage and location spans have setters, but they are
 * read only when applySpans runs, so replacing them after onCreate does not change the text
 * already shown.
 */
package com.jp.common.weight;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import com.rendanix.connect.dots.R;

import app.AppHolder;

import kotlin.jvm.internal.Intrinsics;

import util.AppManager;
import util.SpUtil;

public final class PrivacyDialog extends CenterPopupView implements View.OnClickListener {
  private PrivacyCallback privacyCallback;

  /**
   * The agreement and policy spans have no setters, so their click targets stay fixed.
   */
  private ClickableSpan agreementSpan = new AgreementSpan();

  private ClickableSpan policySpan = new PolicySpan();

  private ClickableSpan defaultSpan = new DefaultSpan();

  private ClickableSpan storageSpan = new StorageSpan();

  private ClickableSpan locationSpan = new LocationSpan();

  public PrivacyDialog(Context context) {
    super(context);

    Intrinsics.checkNotNullParameter(context, "context");
  }

  private final void applySpans(TextView view, String text,
      String agreementText, String policyText) {
    // Without LinkMovementMethod the TextView would not route touches to the ClickableSpans.
    view.setMovementMethod(LinkMovementMethod.getInstance());

    SpannableString spannable = new SpannableString(text);

    // indexOf gives -1 when the phrase is absent; the end offset is then meaningless, but it is
    // only used after the >= 0 check. Example: a match at 40 with the six-character agreement
    // phrase covers 40 up to 46, with the end exclusive.
    int agreementIndex = text.indexOf(agreementText);

    int agreementLastIndex = agreementIndex + agreementText.length();

    if (agreementIndex >= 0) {
      spannable.setSpan(agreementSpan,agreementIndex, agreementLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // Unlike the other lookups, lastIndexOf marks the final occurrence of the policy phrase; the
    // others mark only the first.
    int policyIndex = text.lastIndexOf(policyText);
    int policyLastIndex = policyIndex + policyText.length();

    if (policyIndex >= 0) {
      spannable.setSpan(policySpan, policyIndex,policyLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // Each fixed phrase marks only its first occurrence, and if an edit to the dialog text removes
    // the phrase, it is simply left unstyled.
    int defaultIndex = text.indexOf("设备信息");
    int defaultLastIndex = defaultIndex + "设备信息".length();
    if (defaultIndex >= 0) {
      spannable.setSpan(defaultSpan, defaultIndex, defaultLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    int storageIndex = text.indexOf("读写外部存储器");
    int storageLastIndex = storageIndex + "读写外部存储器".length();
    if (storageIndex >= 0) {
      spannable.setSpan(storageSpan, storageIndex, storageLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    int locationIndex = text.indexOf("获取粗略位置");
    int locationLastIndex = locationIndex + "获取粗略位置".length();
    if (locationIndex >= 0) {
      spannable.setSpan(locationSpan, locationIndex, locationLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    view.setText(spannable);
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    TextView tvContent = findViewById(R.id.tv_content);

    String text = "感谢您信任并使用趣味连线APP!\n"
        + "我们非常注重您的个人信息和隐私保护。在使用之前请仔细阅读完整版的"
        + "《用户协议》和《隐私政策》内所有的条款，包括:\n"
        + " 1.为了给您提供更好的体验服务，我们会基于"
        + "具体场景收集您的个人信息。 \n"
        + "2.我们会基于先进的技术和管理措施保护您个人信息"
        + "的安全。\n"
        + "3.您授权同意后，我们会收集以下权限："
        + "a. 设备信息： 用于性能监测；收集app的崩溃和异常"
        + "信息；广告投放及广告监测归因、反作弊；"
        + "b. 读写外部存储器：数据的存储,保存关卡数据；"
        + " c.获取粗略位置: 访问网络连接，可能产生GPRS流量"
        + "获取网络信息状态,用来校正用户地域分布数据，使报表"
        + "数据更加准确。如何不同意授权，以上服务有可能无法正"
        + "常使用。";

    // The plain text goes in first, and applySpans then replaces it with the spanned copy.
    tvContent.setText(text);

    applySpans(tvContent, text, "《用户协议》", "《隐私政策》");

    View tvCancel = findViewById(R.id.tv_cancel);
    tvCancel.setOnClickListener(this);
    View tvAgreement = findViewById(R.id.tv_agree);
    tvAgreement.setOnClickListener(this);
  }

  public final ClickableSpan getDefaultSpan() {
    return defaultSpan;
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.dialog_privacy;
  }

  public final ClickableSpan getLocationSpan() {
    return locationSpan;
  }

  public final PrivacyCallback getOnPrivacyCallback() {
    return privacyCallback;
  }

  public final ClickableSpan getStorageSpan() {
    return storageSpan;
  }

  @Override
  public void onClick(View view) {
    // A null view leaves id null, so neither branch runs.
    Integer id = null;
    if (view != null) {
      id = view.getId();
    }
    if (id != null && id == R.id.tv_cancel) {
      dismiss();
      // The dialog is dismissed before the app exits, and the callback is not called on cancel.
      AppManager.getInstance().exitApp();
    } else if (id != null && id == R.id.tv_agree) {
      // Order is app init, then the callback, then the "agree" flag, then dismiss(). The callback runs
      // before the flag is stored, so it cannot rely on that preference yet.
      AppHolder.Companion.getInstance().init();
      PrivacyCallback callback = privacyCallback;
      if (callback != null) {
        callback.onAgree();
      }
      SpUtil.putBoolean("agree", true);
      dismiss();
    }
  }

  public final void setDefaultSpan(ClickableSpan span) {
    Intrinsics.checkNotNullParameter(span, "<set-?>");
    defaultSpan = span;
  }

  public final void setLocationSpan(ClickableSpan span) {
    Intrinsics.checkNotNullParameter(span, "<set-?>");
    locationSpan = span;
  }

  public final void setOnPrivacyCallback(PrivacyCallback callback) {
    privacyCallback = callback;
  }

  public final void setStorageSpan(ClickableSpan span) {
    Intrinsics.checkNotNullParameter(span, "<set-?>");
    storageSpan = span;
  }


  /**
   * Only agreement is reported; there is no notification for cancel.
   */
  public interface PrivacyCallback {
    void onAgree();
  }
}
