/*
 * Maps numeric prompt codes to messages and runs form checks that return true when the input
 * fails, so callers go on only when they get false. A failure reaches the user in one of two ways:
 * through the OnAdapterToastListener's onFiled callback, or as a Toast built from the context most
 * recently passed to getInstaces. That call must therefore come first for the Toast paths to show
 * anything. Unknown codes fall back to a generic empty-input message in the checks, but showToast
 * shows nothing for them. Chained checks report only the first field that fails.
 */
package com.mireren.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.mireren.model.OnAdapterToastListener;

/**
 * 按编号检查输入并给出提示。检查方法返回 true 表示输入不合格（提示已交给 listener），
 * 返回 false 时才继续提交。
 */
public class CheckInputTypeUtils {

    private static CheckInputTypeUtils instance;
    /**
     * Code-to-text table, filled once when the class loads. Besides the prompts, it holds the cart
     * delete result texts 50002 and 50003 that showTextInfo and showToast use.
     */
    private static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        // 手机号、密码、验证码、用户协议
        MESSAGES.put(1001, "请输入手机号码");
        MESSAGES.put(1002, "请输入密码");
        MESSAGES.put(1003, "请输入验证码");
        MESSAGES.put(3001, "请阅读并同意用户协议");
        // 投诉
        MESSAGES.put(1006, "请选择投诉原因");
        MESSAGES.put(1007, "请输入投诉描述");
        // 发帖、评论
        MESSAGES.put(6001, "请输入标题");
        MESSAGES.put(6002, "请输入内容");
        MESSAGES.put(6003, "请选择话题");
        MESSAGES.put(6004, "请输入评论内容");
        // 购物车
        MESSAGES.put(50001, "请选择商品");
        MESSAGES.put(50002, "删除成功");
        MESSAGES.put(50003, "删除失败");
    }

    private Context context;

    private CheckInputTypeUtils(Context context) {
        this.context = context;
    }

    /**
     * Creates the single instance on first use, then overwrites its context on every call, so
     * Toasts always use the context from the latest caller.
     */
    public static CheckInputTypeUtils getInstaces(Context context) {
        if (instance == null) {
            instance = new CheckInputTypeUtils(context);
        }
        instance.context = context;
        return instance;
    }

    /**
     * 内容为空时提示编号对应的文字并返回 true
     */
    public boolean setCheckInput(int code, String content, OnAdapterToastListener listener) {
        // The text is trimmed before the empty test, so a blank entry such as "   " fails just as
        // null or "" does.
        if (content == null || TextUtils.isEmpty(content.trim())) {
            // With a null listener nothing is shown, yet the method still returns true and blocks
            // submission.
            filed(listener, message(code));
            return true;
        }
        return false;
    }

    /**
     * 旧页面的用法：内容为空时直接 Toast 编号对应的文字并返回 true
     */
    public boolean setCheckInput(int code, String content) {
        if (content == null || TextUtils.isEmpty(content.trim())) {
            toast(message(code));
            return true;
        }
        return false;
    }

    /**
     * 未勾选时 Toast 编号对应的文字并返回 true
     */
    public boolean isChecked(int code, boolean checked) {
        // Works like the content check but for checkboxes: code 3001 with checked false Toasts the
        // agreement prompt and returns true.
        if (!checked) {
            toast(message(code));
            return true;
        }
        return false;
    }

    /**
     * 新密码为空或两次输入不一致时 Toast 并返回 true
     */
    public boolean newPassWord(String password, String confirm) {
        // Unlike setCheckInput, this does not trim, so a password of only spaces passes the empty
        // test. The confirmation must match exactly, and a null confirm counts as a mismatch.
        if (TextUtils.isEmpty(password)) {
            toast("请输入新密码");
        } else if (!password.equals(confirm)) {
            toast("两次输入的密码不一致");
        } else {
            return false;
        }
        return true;
    }

    /**
     * 把编号对应的文字交给 listener：50002 为成功，其余为失败
     */
    public void showTextInfo(int code, OnAdapterToastListener listener) {
        if (listener == null) {
            return;
        }
        // Only 50002 counts as success. 50003 and every other code go to onFiled, and a code
        // missing from the table sends the generic fallback text.
        if (code == 50002) {
            listener.onSuccess(message(code));
        } else {
            listener.onFiled(message(code));
        }
    }

    /**
     * 请求成功后，编号有对应文字时直接 Toast
     */
    public void showToast(int code) {
        // Reads the table directly instead of calling message(), so a code without an entry shows
        // nothing rather than the fallback text.
        String msg = MESSAGES.get(code);
        if (msg != null && context != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean checkEmail(String email, OnAdapterToastListener listener) {
        if (TextUtils.isEmpty(email)) {
            filed(listener, "邮箱不能为空");
            return true;
        }
        // Emptiness is checked first, so an empty address gets the empty message and never reaches
        // the format test.
        if (!FormatCheckUtils.isEmail(email)) {
            filed(listener, "邮箱格式不正确");
            return true;
        }
        return false;
    }

    /**
     * 收货地址：姓名、手机号、所在地区（bundle）、详细地址
     */
    public boolean checkAddress(String name, String mobile, Bundle area, String address, OnAdapterToastListener listener) {
        // Fields are checked in order and the first failure wins: a valid name with mobile "123"
        // gets the format message. The area bundle is only checked for null, not for its contents.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            filed(listener, "请输入收货人姓名");
        } else if (TextUtils.isEmpty(mobile)) {
            filed(listener, "请输入手机号码");
        } else if (!FormatCheckUtils.isPhoneLegal(mobile)) {
            filed(listener, "手机号码格式不正确");
        } else if (area == null) {
            filed(listener, "请选择所在地区");
        } else if (TextUtils.isEmpty(address) || TextUtils.isEmpty(address.trim())) {
            filed(listener, "请输入详细地址");
        } else {
            return false;
        }
        return true;
    }

    /**
     * 密保问题的三个答案都不能为空
     */
    public boolean setecurityQuestion(String answerOne, String answerTwo, String answerThree, OnAdapterToastListener listener) {
        // Answers are not trimmed, so an answer of only spaces passes.
        if (TextUtils.isEmpty(answerOne)) {
            filed(listener, "请输入第一个问题的答案");
        } else if (TextUtils.isEmpty(answerTwo)) {
            filed(listener, "请输入第二个问题的答案");
        } else if (TextUtils.isEmpty(answerThree)) {
            filed(listener, "请输入第三个问题的答案");
        } else {
            return false;
        }
        return true;
    }

    private String message(int code) {
        String msg = MESSAGES.get(code);
        // Any code not in the table, such as 9999, maps to the generic prompt.
        return msg == null ? "输入内容不能为空" : msg;
    }

    private void toast(String msg) {
        // Without a context no Toast is made, and the check still returns true.
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void filed(OnAdapterToastListener listener, String msg) {
        // A null listener drops the message without any output.
        if (listener != null) {
            listener.onFiled(msg);
        }
    }
}
